package com.pelrinex.beauty.api;

public final class R {
    private R() {}

    public static final class styleable {
        private styleable() {}
        public static final int FontFamily[] = new int[]{2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int FontFamilyFont[] = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969071, 2130969080, 2130969081, 2130969082, 2130969967};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }

    public static final class style {
        private style() {}
    	public static final int TextAppearance_Compat_Notification = 2131820952;
    	public static final int TextAppearance_Compat_Notification_Info = 2131820953;
    	public static final int TextAppearance_Compat_Notification_Line2 = 2131820955;
    	public static final int TextAppearance_Compat_Notification_Time = 2131820958;
    	public static final int TextAppearance_Compat_Notification_Title = 2131820960;
    	public static final int Widget_Compat_NotificationActionContainer = 2131821198;
    	public static final int Widget_Compat_NotificationActionText = 2131821199;
    }

    public static final class string {
        private string() {}
    	public static final int status_bar_notification_info_overflow = 2131755453;
    }

    public static final class layout {
        private layout() {}
    	public static final int notification_action = 2131493175;
    	public static final int notification_action_tombstone = 2131493176;
    	public static final int notification_template_custom_big = 2131493183;
    	public static final int notification_template_icon_group = 2131493184;
    	public static final int notification_template_part_chronometer = 2131493188;
    	public static final int notification_template_part_time = 2131493189;
    }

    public static final class integer {
        private integer() {}
    	public static final int status_bar_notification_info_maxnum = 2131361819;
    }

    public static final class id {
        private id() {}
    	public static final int action_container = 2131296341;
    	public static final int action_divider = 2131296343;
    	public static final int action_image = 2131296344;
    	public static final int action_text = 2131296350;
    	public static final int actions = 2131296351;
    	public static final int async = 2131296370;
    	public static final int blocking = 2131296390;
    	public static final int chronometer = 2131296446;
    	public static final int forever = 2131296612;
    	public static final int icon = 2131296646;
    	public static final int icon_group = 2131296648;
    	public static final int info = 2131296721;
    	public static final int italic = 2131296732;
    	public static final int line1 = 2131296833;
    	public static final int line3 = 2131296834;
    	public static final int normal = 2131297052;
    	public static final int notification_background = 2131297054;
    	public static final int notification_main_column = 2131297055;
    	public static final int notification_main_column_container = 2131297056;
    	public static final int right_icon = 2131297785;
    	public static final int right_side = 2131297787;
    	public static final int tag_transition_group = 2131297979;
    	public static final int text = 2131297987;
    	public static final int text2 = 2131297988;
    	public static final int time = 2131298035;
    	public static final int title = 2131298037;
    }

    public static final class drawable {
        private drawable() {}
    	public static final int notification_action_background = 2131230929;
    	public static final int notification_bg = 2131230930;
    	public static final int notification_bg_low = 2131230931;
    	public static final int notification_bg_low_normal = 2131230932;
    	public static final int notification_bg_low_pressed = 2131230933;
    	public static final int notification_bg_normal = 2131230934;
    	public static final int notification_bg_normal_pressed = 2131230935;
    	public static final int notification_icon_background = 2131230936;
    	public static final int notification_template_icon_bg = 2131230937;
    	public static final int notification_template_icon_low_bg = 2131230938;
    	public static final int notification_tile_bg = 2131230939;
    	public static final int notify_panel_notification_icon_bg = 2131230940;
    }

    public static final class dimen {
        private dimen() {}
        public static final int compat_button_inset_horizontal_material = 2131165300;
        public static final int compat_button_inset_vertical_material = 2131165301;
        public static final int compat_button_padding_horizontal_material = 2131165302;
        public static final int compat_button_padding_vertical_material = 2131165303;
        public static final int compat_control_corner_material = 2131165304;
        public static final int notification_action_icon_size = 2131165649;
        public static final int notification_action_text_size = 2131165650;
        public static final int notification_big_circle_margin = 2131165651;
        public static final int notification_content_margin_start = 2131165652;
        public static final int notification_large_icon_height = 2131165653;
        public static final int notification_large_icon_width = 2131165654;
        public static final int notification_main_column_padding_top = 2131165655;
        public static final int notification_media_narrow_margin = 2131165656;
        public static final int notification_right_icon_size = 2131165657;
        public static final int notification_right_side_padding_top = 2131165658;
        public static final int notification_small_icon_background_padding = 2131165659;
        public static final int notification_small_icon_size_as_large = 2131165660;
        public static final int notification_subtext_size = 2131165661;
        public static final int notification_top_pad = 2131165662;
        public static final int notification_top_pad_large_text = 2131165663;
    }

    public static final class color {
        private color() {}
        public static final int notification_action_color_filter = 2131099919;
        public static final int notification_icon_bg_color = 2131099920;
        public static final int ripple_material_light = 2131099963;
        public static final int secondary_text_default_material_light = 2131099971;
    }

    public static final class bool {
        private bool() {}
    	public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        private attr() {}
        public static final int font = 2130969071;
        public static final int fontProviderAuthority = 2130969073;
        public static final int fontProviderCerts = 2130969074;
        public static final int fontProviderFetchStrategy = 2130969075;
        public static final int fontProviderFetchTimeout = 2130969076;
        public static final int fontProviderPackage = 2130969077;
        public static final int fontProviderQuery = 2130969078;
        public static final int fontStyle = 2130969080;
        public static final int fontWeight = 2130969082;
    }

}
