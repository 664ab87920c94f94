package com.shockwave.pdfium;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 2130903182;
    public static final int fontStyle = 2130903190;
    public static final int fontWeight = 2130903191;
    public static final int fontProviderAuthority = 2130903184;
    public static final int fontProviderPackage = 2130903188;
    public static final int fontProviderQuery = 2130903189;
    public static final int fontProviderCerts = 2130903185;
    public static final int fontProviderFetchStrategy = 2130903186;
    public static final int fontProviderFetchTimeout = 2130903187;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 2130968576;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131034189;
    public static final int notification_icon_bg_color = 2131034190;
    public static final int notification_material_background_media_default_color = 2131034191;
    public static final int primary_text_default_material_dark = 2131034197;
    public static final int ripple_material_light = 2131034203;
    public static final int secondary_text_default_material_dark = 2131034205;
    public static final int secondary_text_default_material_light = 2131034206;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131099724;
    public static final int compat_button_inset_vertical_material = 2131099725;
    public static final int compat_button_padding_horizontal_material = 2131099726;
    public static final int compat_button_padding_vertical_material = 2131099727;
    public static final int compat_control_corner_material = 2131099728;
    public static final int notification_action_icon_size = 2131099782;
    public static final int notification_action_text_size = 2131099783;
    public static final int notification_big_circle_margin = 2131099784;
    public static final int notification_content_margin_start = 2131099785;
    public static final int notification_large_icon_height = 2131099786;
    public static final int notification_large_icon_width = 2131099787;
    public static final int notification_main_column_padding_top = 2131099788;
    public static final int notification_media_narrow_margin = 2131099789;
    public static final int notification_right_icon_size = 2131099790;
    public static final int notification_right_side_padding_top = 2131099791;
    public static final int notification_small_icon_background_padding = 2131099792;
    public static final int notification_small_icon_size_as_large = 2131099793;
    public static final int notification_subtext_size = 2131099794;
    public static final int notification_top_pad = 2131099795;
    public static final int notification_top_pad_large_text = 2131099796;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131165340;
    public static final int notification_bg = 2131165341;
    public static final int notification_bg_low = 2131165342;
    public static final int notification_bg_low_normal = 2131165343;
    public static final int notification_bg_low_pressed = 2131165344;
    public static final int notification_bg_normal = 2131165345;
    public static final int notification_bg_normal_pressed = 2131165346;
    public static final int notification_icon_background = 2131165347;
    public static final int notification_template_icon_bg = 2131165348;
    public static final int notification_template_icon_low_bg = 2131165349;
    public static final int notification_tile_bg = 2131165350;
    public static final int notify_panel_notification_icon_bg = 2131165351;
  }

  public static final class id {
    private id() {}

    public static final int action0 = 2131230738;
    public static final int action_container = 2131230746;
    public static final int action_divider = 2131230748;
    public static final int action_image = 2131230749;
    public static final int action_text = 2131230756;
    public static final int actions = 2131230757;
    public static final int async = 2131230764;
    public static final int blocking = 2131230768;
    public static final int cancel_action = 2131230779;
    public static final int chronometer = 2131230786;
    public static final int end_padder = 2131230820;
    public static final int forever = 2131230830;
    public static final int icon = 2131230838;
    public static final int icon_group = 2131230839;
    public static final int info = 2131230845;
    public static final int italic = 2131230846;
    public static final int line1 = 2131230857;
    public static final int line3 = 2131230858;
    public static final int media_actions = 2131230871;
    public static final int normal = 2131230879;
    public static final int notification_background = 2131230880;
    public static final int notification_main_column = 2131230881;
    public static final int notification_main_column_container = 2131230882;
    public static final int right_icon = 2131230913;
    public static final int right_side = 2131230914;
    public static final int status_bar_latest_event_content = 2131230967;
    public static final int text = 2131230974;
    public static final int text2 = 2131230975;
    public static final int time = 2131230985;
    public static final int title = 2131230986;
  }

  public static final class integer {
    private integer() {}

    public static final int cancel_button_image_alpha = 2131296260;
    public static final int status_bar_notification_info_maxnum = 2131296266;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131361885;
    public static final int notification_action_tombstone = 2131361886;
    public static final int notification_media_action = 2131361887;
    public static final int notification_media_cancel_action = 2131361888;
    public static final int notification_template_big_media = 2131361889;
    public static final int notification_template_big_media_custom = 2131361890;
    public static final int notification_template_big_media_narrow = 2131361891;
    public static final int notification_template_big_media_narrow_custom = 2131361892;
    public static final int notification_template_custom_big = 2131361893;
    public static final int notification_template_icon_group = 2131361894;
    public static final int notification_template_lines_media = 2131361895;
    public static final int notification_template_media = 2131361896;
    public static final int notification_template_media_custom = 2131361897;
    public static final int notification_template_part_chronometer = 2131361898;
    public static final int notification_template_part_time = 2131361899;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 2131558638;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131624194;
    public static final int TextAppearance_Compat_Notification_Info = 2131624195;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131624196;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131624197;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624198;
    public static final int TextAppearance_Compat_Notification_Media = 2131624199;
    public static final int TextAppearance_Compat_Notification_Time = 2131624200;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131624201;
    public static final int TextAppearance_Compat_Notification_Title = 2131624202;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131624203;
    public static final int Widget_Compat_NotificationActionContainer = 2131624320;
    public static final int Widget_Compat_NotificationActionText = 2131624321;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = { 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189 };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = { 2130903182, 2130903190, 2130903191 };
    public static final int FontFamilyFont_font = 0;
    public static final int FontFamilyFont_fontStyle = 1;
    public static final int FontFamilyFont_fontWeight = 2;
  }
}
