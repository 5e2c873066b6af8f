package ane.api.qihoo;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int background = 0x7f020000;
		public static final int ic_launcher = 0x7f020001;
		public static final int layout_border = 0x7f020002;
	}
	public static final class string {
		public static final int anti_addiction_query_exception = 0x7f030006;
		public static final int anti_addiction_query_result_0 = 0x7f030003;
		public static final int anti_addiction_query_result_1 = 0x7f030004;
		public static final int anti_addiction_query_result_2 = 0x7f030005;
		public static final int app_name = 0x7f030000;
		public static final int data_format_error = 0x7f030001;
		public static final int pay_callback_toast = 0x7f030002;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f040000;
		public static final int AppTheme = 0x7f040001;
	}
}
