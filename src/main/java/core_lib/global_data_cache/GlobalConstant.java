/*
 * Holds shared constants in one class that cannot be instantiated: a string constant and nested
 * enums that pair integer codes with a description, a short name or Android resource ids. Most
 * enums offer a static valueOfCode that scans values() in declaration order and returns the first
 * constant whose code equals the argument. It returns null when nothing matches, so callers must
 * handle null. Within each enum the codes are unique as written, so the first match is the only
 * match. The broadcast enums carry no data, and only their constant names are available.
 */
package core_lib.global_data_cache;

import cn.dranovel.corelib.R;

public final class GlobalConstant {
    /**
     * Throwing here means even a reflective call cannot produce an instance, so the class serves
     * only to group its static members.
     */
    private GlobalConstant() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    public static final String COMPANY_NAME="examplecorp";


    public enum RichMediaTypeEnum{
        Text(1, "文本"),
        Image(2, "静态图片(png/jpg)"),
        GIF(3, "GIF图片"),
        Audio(4, "音频"),
        Video(5, "视频")
        ;
        private int code;
        private String description;

        RichMediaTypeEnum(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Linear scan over a fresh copy of values(). For example, valueOfCode(3) returns GIF,
         * while valueOfCode(0) or valueOfCode(6) returns null.
         */
        public static RichMediaTypeEnum valueOfCode(int code) {
            RichMediaTypeEnum[] enums = values();
            for (RichMediaTypeEnum richMediaTypeEnum : enums) {
                if (richMediaTypeEnum.code == code) {
                    return richMediaTypeEnum;
                }
            }
            return null;
        }
    }

    public enum DiaryListCellTypeEnum{
        Text(1, "文本"),
        Image(2, "图片"),
        ImageText(3, "图文")
        ;
        private int code;
        private String description;

        DiaryListCellTypeEnum(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Same scan as the other lookups: valueOfCode(3) returns ImageText, and any code outside 1
         * to 3 returns null.
         */
        public static DiaryListCellTypeEnum valueOfCode(int code) {
            DiaryListCellTypeEnum[] enums = values();
            for (DiaryListCellTypeEnum diaryListCellTypeEnum : enums) {
                if (diaryListCellTypeEnum.code == code) {
                    return diaryListCellTypeEnum;
                }
            }
            return null;
        }
    }

    /**
     * Event numbers run from 1 to 5, and unlike most enums here there is no reverse lookup from a
     * number back to a constant.
     */
    public enum LogEnum {
        AppStart(1, "应用启动"),
        Register(2, "注册"),
        Login(3, "登录"),
        GotoStarHomePageFromIcon(4, "从头像进入明星主页"),
        GotoStarHomePageFromText(5, "从文字进入明星主页");

        private int event;
        private String description;

        LogEnum(int event, String description) {
            this.event = event;
            this.description = description;
        }

        /**
         * Converts the int to its decimal string through concatenation, so Login yields "3" rather
         * than the int 3.
         */
        public String getEvent() {
            return event + "";
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * The codes are not contiguous, since Blacklist uses 100, so ordinal() cannot stand in for
     * getCode().
     */
    public enum UserTypeEnum {
        Guest(0, "游客"),
        NewRegister(1, "新注册用户"),
        Normal(2, "普通用户"),
        Blacklist(100, "黑名单");

        private int code;
        private String description;

        UserTypeEnum(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * valueOfCode(100) returns Blacklist, while a gap value such as 3 or 50 returns null.
         */
        public static UserTypeEnum valueOfCode(int code) {
            UserTypeEnum[] userTypeEnums = values();
            for (UserTypeEnum userTypeEnum : userTypeEnums) {
                if (userTypeEnum.code == code) {
                    return userTypeEnum;
                }
            }
            return null;
        }
    }

    /**
     * Here the codes 0 to 2 happen to equal the ordinals, but lookups still match on the code
     * field.
     */
    public enum PostsPropertyTypeEnum {
        All(0, "全部帖子"),
        JingHua(1, "精华帖子"),
        FanPaiZi(2, "被翻牌子帖子");

        private int code;
        private String description;

        PostsPropertyTypeEnum(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * valueOfCode(1) returns JingHua, and any code outside 0 to 2 returns null.
         */
        public static PostsPropertyTypeEnum valueOfCode(int code) {
            PostsPropertyTypeEnum[] values = values();
            for (PostsPropertyTypeEnum value : values) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * The single constant is keyed by the pair of weatherStyle 1 and weatherIcon 1, and it carries
     * a mipmap drawable id.
     */
    public enum WeatherIconEnum {
        Default(1, 1, R.mipmap.icon_flower);

        private int weatherStyle;
        private int weatherIcon;
        private int weatherIconRes;

        /**
         * The assignments run in a different order from the parameters, but each field receives
         * its same-named parameter, so the order has no effect.
         */
        WeatherIconEnum(int weatherStyle, int weatherIcon, int weatherIconRes) {
            this.weatherIcon = weatherIcon;
            this.weatherStyle = weatherStyle;
            this.weatherIconRes = weatherIconRes;
        }

        public int getWeatherStyle() {
            return weatherStyle;
        }

        public int getWeatherIcon() {
            return weatherIcon;
        }

        public int getWeatherIconRes() {
            return weatherIconRes;
        }

        /**
         * Both keys must match. (1, 1) returns Default, and any other pair, such as (1, 2),
         * returns null, so callers need their own fallback icon.
         */
        public static WeatherIconEnum valueOfWeatherStyleAndWeatherIcon(int weatherStyle, int weatherIcon) {
            WeatherIconEnum[] values = values();
            for (WeatherIconEnum weatherIconEnum : values) {
                if (weatherIconEnum.weatherStyle == weatherStyle && weatherIconEnum.weatherIcon == weatherIcon) {
                    return weatherIconEnum;
                }
            }
            return null;
        }
    }

    /**
     * Each code maps to a mipmap image resource id rather than to a text description.
     */
    public enum EventImageEnum {
        DefaultImage1(1, R.mipmap.date_details_img_star_event1),
        DefaultImage2(2, R.mipmap.date_details_img_star_event2),
        DefaultImage3(3, R.mipmap.date_details_img_star_event3);

        private int code;
        private int imageResourceId;

        EventImageEnum(int code, int imageResourceId) {
            this.code = code;
            this.imageResourceId = imageResourceId;
        }

        public int getCode() {
            return code;
        }

        public int getImageResourceId() {
            return imageResourceId;
        }

        /**
         * valueOfCode(2) returns DefaultImage2, whose getImageResourceId() gives the drawable id
         * to load. Codes outside 1 to 3 return null.
         */
        public static EventImageEnum valueOfCode(int code) {
            EventImageEnum[] values = values();
            for (EventImageEnum eventImageEnum : values) {
                if (eventImageEnum.code == code) {
                    return eventImageEnum;
                }
            }
            return null;
        }
    }

    public enum PushType {
        All(1, "全体推送"),
        Single(2, "单体推送");

        private int code;
        private String description;

        PushType(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * A code of 1 gives All and 2 gives Single. Anything else returns null.
         */
        public static PushType valueOfCode(int code) {
            PushType[] values = values();
            for (PushType value : values) {
                if (value.code == code) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Female is 0 and Male is 1, so a stored 0 must not be read as "unset".
     */
    public enum GenderEnum {
        Female(0, "女"),
        Male(1, "男");
        private int code;
        private String description;

        GenderEnum(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Any value other than 0 or 1, for example 2 or -1, returns null.
         */
        public static GenderEnum valueOfCode(int code) {
            GenderEnum[] genderEnums = values();
            for (GenderEnum genderEnum : genderEnums) {
                if (genderEnum.code == code) {
                    return genderEnum;
                }
            }
            return null;
        }
    }

    /**
     * Each constant carries a code, a localized description and a shortName that matches the
     * constant's own name.
     */
    public enum ThirdPartyPlatformEnum {
        SinaWeibo(1, "新浪微博", "SinaWeibo"),
        Weixin(2, "微信", "Weixin"),
        QQ(3, "QQ", "QQ"),
        Facebook(4, "Facebook", "Facebook");
        private int code;
        private String description;
        private String shortName;

        ThirdPartyPlatformEnum(int code, String description, String shortName) {
            this.code = code;
            this.description = description;
            this.shortName = shortName;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String getShortName() {
            return shortName;
        }

        /**
         * Codes 1 to 4 map to the constants in declaration order, and any other code returns null.
         */
        public static ThirdPartyPlatformEnum valueOfCode(int code) {
            ThirdPartyPlatformEnum[] thirdPartyPlatformEnums = values();
            for (ThirdPartyPlatformEnum thirdPartyPlatformEnum : thirdPartyPlatformEnums) {
                if (thirdPartyPlatformEnum.code == code) {
                    return thirdPartyPlatformEnum;
                }
            }
            return null;
        }
    }

    public enum BroadcastIntentExtra {

    }

    /**
     * The constants have no fields, so code that uses them can rely only on name() or the constant
     * itself.
     */
    public enum BroadcastAction {
        UserInfoUpdate,
        TokenInvalid,
        SendDiarySucceed
    }
}
