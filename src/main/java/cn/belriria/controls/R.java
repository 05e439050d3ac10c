package cn.belriria.controls;

public final class R {

    public static final class attr {
        public static final int actionSheetBackground = 2130772003;
        public static final int actionSheetPadding = 2130772011;
        public static final int actionSheetStyle = 2130772015;
        public static final int actionSheetTextSize = 2130772014;
        public static final int canLoop = 2130772217;
        public static final int cancelButtonBackground = 2130772004;
        public static final int cancelButtonMarginTop = 2130772013;
        public static final int cancelButtonTextColor = 2130772009;
        public static final int otherButtonBottomBackground = 2130772007;
        public static final int otherButtonMiddleBackground = 2130772006;
        public static final int otherButtonSingleBackground = 2130772008;
        public static final int otherButtonSpacing = 2130772012;
        public static final int otherButtonTextColor = 2130772010;
        public static final int otherButtonTopBackground = 2130772005;
        public static final int position = 2130771971;
        public static final int radius = 2130771972;
    }

    public static final class color {
        public static final int ActionSheet_BgColor = 2131492865;
        public static final int ActionSheet_cancelButtonTextColor = 2131492866;
        public static final int ActionSheet_itemBGColor = 2131492867;
        public static final int ActionSheet_itemBGWriteColor = 2131492868;
        public static final int ActionSheet_itemBorderColor = 2131492869;
        public static final int ActionSheet_otherButtonTextColor = 2131492870;
        public static final int ConvenientBanner_default_bg = 2131492871;
    }

    public static final class drawable {
        public static final int shape_actionsheet_bottom_bg = 2130837674;
        public static final int shape_actionsheet_cancel_bg = 2130837675;
        public static final int shape_actionsheet_middle_bg = 2130837676;
        public static final int shape_actionsheet_single_bg = 2130837677;
        public static final int shape_actionsheet_top_bg = 2130837678;
    }

    public static final class id {
        public static final int AnimationViewPager_scale_view = 2131558400;
        public static final int ConvenientBanner_item_tag = 2131558401;
        public static final int banner_imageLoop = 2131558615;
        public static final int cbLoopViewPager = 2131558606;
        public static final int left_bottom = 2131558418;
        public static final int left_top = 2131558419;
        public static final int loPageTurningPoint = 2131558607;
        public static final int right_bottom = 2131558420;
        public static final int right_top = 2131558421;
    }

    public static final class layout {
        public static final int banner_imageloop_include_viewpager = 2130968614;
        public static final int control_banner = 2130968617;
    }

    public static final class mipmap {
        public static final int ic_page_indicator = 2130903059;
        public static final int ic_page_indicator_focused = 2130903060;
    }

    public static final class string {
        public static final int app_name = 2131165226;
    }

    public static final class styleable {
        public static final int[] ActionSheet = {com.shensz.mh.teacher.R.attr.actionSheetBackground, com.shensz.mh.teacher.R.attr.cancelButtonBackground, com.shensz.mh.teacher.R.attr.otherButtonTopBackground, com.shensz.mh.teacher.R.attr.otherButtonMiddleBackground, com.shensz.mh.teacher.R.attr.otherButtonBottomBackground, com.shensz.mh.teacher.R.attr.otherButtonSingleBackground, com.shensz.mh.teacher.R.attr.cancelButtonTextColor, com.shensz.mh.teacher.R.attr.otherButtonTextColor, com.shensz.mh.teacher.R.attr.actionSheetPadding, com.shensz.mh.teacher.R.attr.otherButtonSpacing, com.shensz.mh.teacher.R.attr.cancelButtonMarginTop, com.shensz.mh.teacher.R.attr.actionSheetTextSize};
        public static final int ActionSheet_actionSheetBackground = 0;
        public static final int ActionSheet_actionSheetPadding = 8;
        public static final int ActionSheet_actionSheetTextSize = 11;
        public static final int ActionSheet_cancelButtonBackground = 1;
        public static final int ActionSheet_cancelButtonMarginTop = 10;
        public static final int ActionSheet_cancelButtonTextColor = 6;
        public static final int ActionSheet_otherButtonBottomBackground = 4;
        public static final int ActionSheet_otherButtonMiddleBackground = 3;
        public static final int ActionSheet_otherButtonSingleBackground = 5;
        public static final int ActionSheet_otherButtonSpacing = 9;
        public static final int ActionSheet_otherButtonTextColor = 7;
        public static final int ActionSheet_otherButtonTopBackground = 2;
        public static final int ActionSheets_actionSheetStyle = 0;
        public static final int[] ActionSheets = {com.shensz.mh.teacher.R.attr.actionSheetStyle};
        public static final int[] ArcMenu = {com.shensz.mh.teacher.R.attr.position, com.shensz.mh.teacher.R.attr.radius};
        public static final int ArcMenu_position = 0;
        public static final int ArcMenu_radius = 1;
        public static final int[] ConvenientBanner = {com.shensz.mh.teacher.R.attr.canLoop};
        public static final int ConvenientBanner_canLoop = 0;
    }
}
