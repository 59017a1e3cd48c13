package com.android.databinding.library;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 2130968867;
    public static final int fontProviderAuthority = 2130968870;
    public static final int fontProviderCerts = 2130968871;
    public static final int fontProviderFetchStrategy = 2130968872;
    public static final int fontProviderFetchTimeout = 2130968873;
    public static final int fontProviderPackage = 2130968874;
    public static final int fontProviderQuery = 2130968875;
    public static final int fontStyle = 2130968876;
    public static final int fontWeight = 2130968878;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131100331;
    public static final int notification_icon_bg_color = 2131100332;
    public static final int ripple_material_light = 2131100349;
    public static final int secondary_text_default_material_light = 2131100351;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165268;
    public static final int compat_button_inset_vertical_material = 2131165269;
    public static final int compat_button_padding_horizontal_material = 2131165270;
    public static final int compat_button_padding_vertical_material = 2131165271;
    public static final int compat_control_corner_material = 2131165272;
    public static final int notification_action_icon_size = 2131165461;
    public static final int notification_action_text_size = 2131165462;
    public static final int notification_big_circle_margin = 2131165463;
    public static final int notification_content_margin_start = 2131165464;
    public static final int notification_large_icon_height = 2131165465;
    public static final int notification_large_icon_width = 2131165466;
    public static final int notification_main_column_padding_top = 2131165467;
    public static final int notification_media_narrow_margin = 2131165468;
    public static final int notification_right_icon_size = 2131165469;
    public static final int notification_right_side_padding_top = 2131165470;
    public static final int notification_small_icon_background_padding = 2131165471;
    public static final int notification_small_icon_size_as_large = 2131165472;
    public static final int notification_subtext_size = 2131165473;
    public static final int notification_top_pad = 2131165474;
    public static final int notification_top_pad_large_text = 2131165475;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 2131232613;
    public static final int notification_bg = 2131232614;
    public static final int notification_bg_low = 2131232615;
    public static final int notification_bg_low_normal = 2131232616;
    public static final int notification_bg_low_pressed = 2131232617;
    public static final int notification_bg_normal = 2131232618;
    public static final int notification_bg_normal_pressed = 2131232619;
    public static final int notification_icon_background = 2131232620;
    public static final int notification_template_icon_bg = 2131232621;
    public static final int notification_template_icon_low_bg = 2131232622;
    public static final int notification_tile_bg = 2131232623;
    public static final int notify_panel_notification_icon_bg = 2131232624;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 2131296324;
    public static final int action_divider = 2131296326;
    public static final int action_image = 2131296329;
    public static final int action_text = 2131296340;
    public static final int actions = 2131296341;
    public static final int async = 2131296365;
    public static final int blocking = 2131296383;
    public static final int chronometer = 2131296475;
    public static final int dataBinding = 2131296506;
    public static final int forever = 2131296583;
    public static final int icon = 2131296604;
    public static final int icon_group = 2131296605;
    public static final int info = 2131296629;
    public static final int italic = 2131296635;
    public static final int line1 = 2131296646;
    public static final int line3 = 2131296647;
    public static final int normal = 2131296730;
    public static final int notification_background = 2131296732;
    public static final int notification_main_column = 2131296733;
    public static final int notification_main_column_container = 2131296734;
    public static final int right_icon = 2131296813;
    public static final int right_side = 2131296814;
    public static final int text = 2131296891;
    public static final int text2 = 2131296893;
    public static final int time = 2131296931;
    public static final int title = 2131296932;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131361811;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 2131493032;
    public static final int notification_action_tombstone = 2131493033;
    public static final int notification_template_custom_big = 2131493040;
    public static final int notification_template_icon_group = 2131493041;
    public static final int notification_template_part_chronometer = 2131493045;
    public static final int notification_template_part_time = 2131493046;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131689700;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131755340;
    public static final int TextAppearance_Compat_Notification_Info = 2131755341;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755343;
    public static final int TextAppearance_Compat_Notification_Time = 2131755346;
    public static final int TextAppearance_Compat_Notification_Title = 2131755348;
    public static final int Widget_Compat_NotificationActionContainer = 2131755519;
    public static final int Widget_Compat_NotificationActionText = 2131755520;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FontFamily = { 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875 };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968867, 2130968876, 2130968877, 2130968878, 2130969282 };

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    private styleable() {}
  }
}
