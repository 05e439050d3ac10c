package cn.dranovel.xlistview;

public final class R {

	public static final class drawable {
		public static final int ic_launcher = 0x7f020059;
		public static final int xlistview_arrow = 0x7f0200bf;
	}

	public static final class id {
		public static final int xlistview_footer_content = 0x7f0d01ad;
		public static final int xlistview_footer_hint_textview = 0x7f0d01af;
		public static final int xlistview_footer_progressbar = 0x7f0d01ae;
		public static final int xlistview_header_arrow = 0x7f0d01b3;
		public static final int xlistview_header_content = 0x7f0d01b0;
		public static final int xlistview_header_hint_textview = 0x7f0d01b2;
		public static final int xlistview_header_progressbar = 0x7f0d01b4;
		public static final int xlistview_header_text = 0x7f0d01b1;
	}

	public static final class layout {
		public static final int xlistview_footer = 0x7f040082;
		public static final int xlistview_header = 0x7f040083;
	}

	public static final class string {
		public static final int app_name = 0x7f07002a;
		public static final int hello = 0x7f070032;
		public static final int xlistview_footer_hint_normal = 0x7f0700ae;
		public static final int xlistview_footer_hint_ready = 0x7f0700af;
		public static final int xlistview_header_hint_loading = 0x7f0700b0;
		public static final int xlistview_header_hint_normal = 0x7f0700b1;
		public static final int xlistview_header_hint_ready = 0x7f0700b2;
		public static final int xlistview_header_last_time = 0x7f0700b3;
	}
}
