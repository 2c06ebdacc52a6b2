package cn.talmevo.common;

public final class R {
    /**
     * Holds int handles for drawable resources. Code passes them to resource lookups rather than using
     * the numbers directly. Each value must match the entry the resource table assigns to that name. A
     * lookup with a handle that matches nothing there throws, while one that matches the wrong entry
     * silently yields another drawable. Names are unique within the class, and so are the values
     * shown.
     */
    public static final class drawable {
      /**
       * Fields with an inline initializer are compile-time constants. The compiler copies their values
       * into every class that reads them, so changing a value here does not affect already-built
       * callers until they are recompiled too.
       */
      public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070008;

      public static final int abc_action_bar_item_background_material = 0x7f070009;

      public static final int abc_btn_borderless_material = 0x7f07000a;

      public static final int abc_btn_check_material = 0x7f07000b;

      public static final int abc_btn_check_material_anim = 0x7f07000c;

      public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000d;

      public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000e;

      public static final int abc_btn_colored_material = 0x7f07000f;

      public static final int abc_btn_default_mtrl_shape = 0x7f070010;

      public static final int abc_btn_radio_material = 0x7f070011;

      public static final int abc_btn_radio_material_anim = 0x7f070012;

      public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070013;

      public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070014;

      public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070015;

      public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070016;

      public static final int abc_cab_background_internal_bg = 0x7f070017;

      public static final int abc_cab_background_top_material = 0x7f070018;

      public static final int abc_cab_background_top_mtrl_alpha = 0x7f070019;

      public static final int abc_control_background_material = 0x7f07001a;

      public static final int abc_dialog_material_background = 0x7f07001b;

      public static final int abc_edit_text_material = 0x7f07001c;

      public static final int abc_ic_ab_back_material = 0x7f07001d;

      public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001e;

      public static final int abc_ic_clear_material = 0x7f07001f;

      public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070020;

      public static final int abc_ic_go_search_api_material = 0x7f070021;

      public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070022;

      public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070023;

      public static final int abc_ic_menu_overflow_material = 0x7f070024;

      public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070025;

      public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070026;

      public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070027;

      public static final int abc_ic_search_api_material = 0x7f070028;

      public static final int abc_ic_star_black_16dp = 0x7f070029;

      public static final int abc_ic_star_black_36dp = 0x7f07002a;

      public static final int abc_ic_star_black_48dp = 0x7f07002b;

      public static final int abc_ic_star_half_black_16dp = 0x7f07002c;

      public static final int abc_ic_star_half_black_36dp = 0x7f07002d;

      public static final int abc_ic_star_half_black_48dp = 0x7f07002e;

      public static final int abc_ic_voice_search_api_material = 0x7f07002f;

      public static final int abc_item_background_holo_dark = 0x7f070030;

      public static final int abc_item_background_holo_light = 0x7f070031;

      public static final int abc_list_divider_material = 0x7f070032;

      public static final int abc_list_divider_mtrl_alpha = 0x7f070033;

      public static final int abc_list_focused_holo = 0x7f070034;

      public static final int abc_list_longpressed_holo = 0x7f070035;

      public static final int abc_list_pressed_holo_dark = 0x7f070036;

      public static final int abc_list_pressed_holo_light = 0x7f070037;

      public static final int abc_list_selector_background_transition_holo_dark = 0x7f070038;

      public static final int abc_list_selector_background_transition_holo_light = 0x7f070039;

      public static final int abc_list_selector_disabled_holo_dark = 0x7f07003a;

      public static final int abc_list_selector_disabled_holo_light = 0x7f07003b;

      public static final int abc_list_selector_holo_dark = 0x7f07003c;

      public static final int abc_list_selector_holo_light = 0x7f07003d;

      public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003e;

      public static final int abc_popup_background_mtrl_mult = 0x7f07003f;

      public static final int abc_ratingbar_indicator_material = 0x7f070040;

      public static final int abc_ratingbar_material = 0x7f070041;

      public static final int abc_ratingbar_small_material = 0x7f070042;

      public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070043;

      public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070044;

      public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070045;

      public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070046;

      public static final int abc_scrubber_track_mtrl_alpha = 0x7f070047;

      public static final int abc_seekbar_thumb_material = 0x7f070048;

      public static final int abc_seekbar_tick_mark_material = 0x7f070049;

      public static final int abc_seekbar_track_material = 0x7f07004a;

      public static final int abc_spinner_mtrl_am_alpha = 0x7f07004b;

      public static final int abc_spinner_textfield_background_material = 0x7f07004c;

      public static final int abc_switch_thumb_material = 0x7f07004d;

      public static final int abc_switch_track_mtrl_alpha = 0x7f07004e;

      public static final int abc_tab_indicator_material = 0x7f07004f;

      public static final int abc_tab_indicator_mtrl_alpha = 0x7f070050;

      public static final int abc_text_cursor_material = 0x7f070051;

      public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070052;

      public static final int abc_text_select_handle_left_mtrl_light = 0x7f070053;

      public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070054;

      public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070055;

      public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070056;

      public static final int abc_text_select_handle_right_mtrl_light = 0x7f070057;

      public static final int abc_textfield_activated_mtrl_alpha = 0x7f070058;

      public static final int abc_textfield_default_mtrl_alpha = 0x7f070059;

      public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005a;

      public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005b;

      public static final int abc_textfield_search_material = 0x7f07005c;

      public static final int abc_vector_test = 0x7f07005d;

      /**
       * The values are not contiguous; the gaps between entries hold no field in this class. Code must
       * look up each handle by name and never compute one from a neighbour, e.g. 0x7f07005d + 1 does
       * not lead to avd_hide_password.
       */
      public static final int avd_hide_password = 0x7f070066;

      public static final int avd_show_password = 0x7f070067;

      public static final int back_black_icon = 0x7f070068;

      public static final int back_white_icon = 0x7f07006b;

      public static final int background_button = 0x7f07006c;

      public static final int black_close = 0x7f070072;

      public static final int bottom_dialog_background = 0x7f070073;

      public static final int brvah_sample_footer_loading = 0x7f070075;

      public static final int brvah_sample_footer_loading_progress = 0x7f070076;

      public static final int btn_checkbox_checked_mtrl = 0x7f070077;

      public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070078;

      public static final int btn_checkbox_unchecked_mtrl = 0x7f070079;

      public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07007a;

      public static final int btn_radio_off_mtrl = 0x7f07007e;

      public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07007f;

      public static final int btn_radio_on_mtrl = 0x7f070080;

      public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070081;

      public static final int cancel_button_selector = 0x7f070085;

      public static final int cat = 0x7f070086;

      public static final int complete_button_selector = 0x7f07008a;

      public static final int container_backgroud = 0x7f07008b;

      public static final int custom_progress_dialog_bg = 0x7f07008c;

      public static final int design_bottom_navigation_item_background = 0x7f070090;

      public static final int design_fab_background = 0x7f070091;

      public static final int design_ic_visibility = 0x7f070092;

      public static final int design_ic_visibility_off = 0x7f070093;

      public static final int design_password_eye = 0x7f070094;

      public static final int design_snackbar_background = 0x7f070095;

      public static final int dialog_toast_rotate_anim = 0x7f0700a6;

      public static final int edit_cursor_login_color = 0x7f0700a7;

      public static final int help_icon = 0x7f0700cf;

      public static final int ic_launcher_background = 0x7f0700d3;

      public static final int ic_mtrl_checked_circle = 0x7f0700d4;

      public static final int ic_mtrl_chip_checked_black = 0x7f0700d5;

      public static final int ic_mtrl_chip_checked_circle = 0x7f0700d6;

      public static final int ic_mtrl_chip_close_circle = 0x7f0700d7;

      public static final int icon_help_white = 0x7f0700d8;

      /**
       * Same rule: the jump after icon_help_white means arithmetic on these handles does not reach the
       * next name.
       */
      public static final int material_ic_calendar_black_24dp = 0x7f0701d0;

      public static final int material_ic_clear_black_24dp = 0x7f0701d1;

      public static final int material_ic_edit_black_24dp = 0x7f0701d2;

      public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0701d3;

      public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0701d4;

      public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0701d5;

      public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0701d6;

      /**
       * Declared without an initializer and assigned in the static block below. Unlike the other
       * entries, this value is not copied into classes that reference it.
       */
      public static final int me_public_success_icon;

      public static final int mtrl_dialog_background = 0x7f070272;

      public static final int mtrl_dropdown_arrow = 0x7f070273;

      public static final int mtrl_ic_arrow_drop_down = 0x7f070274;

      public static final int mtrl_ic_arrow_drop_up = 0x7f070275;

      public static final int mtrl_ic_cancel = 0x7f070276;

      public static final int mtrl_ic_error = 0x7f070277;

      public static final int mtrl_popupmenu_background = 0x7f070278;

      public static final int mtrl_popupmenu_background_dark = 0x7f070279;

      public static final int mtrl_tabs_default_indicator = 0x7f07027a;

      public static final int navigation_empty_icon = 0x7f07027b;

      public static final int notification_action_background = 0x7f07027f;

      public static final int notification_bg = 0x7f070280;

      public static final int notification_bg_low = 0x7f070281;

      public static final int notification_bg_low_normal = 0x7f070282;

      public static final int notification_bg_low_pressed = 0x7f070283;

      public static final int notification_bg_normal = 0x7f070284;

      public static final int notification_bg_normal_pressed = 0x7f070285;

      public static final int notification_icon_background = 0x7f070286;

      public static final int notification_template_icon_bg = 0x7f070287;

      public static final int notification_template_icon_low_bg = 0x7f070288;

      public static final int notification_tile_bg = 0x7f070289;

      public static final int notify_panel_notification_icon_bg = 0x7f07028a;

      public static final int po_seekbar = 0x7f070296;

      public static final int refresh = 0x7f0702a0;

      public static final int right = 0x7f0702a1;

      public static final int shape_gray_button_press = 0x7f0702aa;

      public static final int shape_gray_button_unpress = 0x7f0702ab;

      public static final int shape_message_input_bg = 0x7f0702ae;

      public static final int shape_red_button_press = 0x7f0702b2;

      public static final int shape_red_button_unpress = 0x7f0702b3;

      public static final int shape_toast_dialog_bg = 0x7f0702bf;

      public static final int shape_white_circle_bg = 0x7f0702c1;

      /**
       * Blank final, assigned in the static block. Code that reads it picks up the value held here
       * when this class is initialized.
       */
      public static final int stat_sys_third_app_notify;

      public static final int test_custom_background = 0x7f0702cf;

      public static final int thumb = 0x7f0702d2;

      public static final int toast_bg = 0x7f0702d7;

      public static final int toast_progress = 0x7f0702d8;

      public static final int tooltip_frame_dark = 0x7f0702dc;

      public static final int tooltip_frame_light = 0x7f0702dd;

      public static final int upload_progress_icon = 0x7f0703ca;

      public static final int white_close = 0x7f0703cd;

      public static final int wrong = 0x7f0703cf;

      public static final int xng_logo_white = 0x7f0703d3;

      /**
       * Blank final, like the two after it. All three are set in the static block, not inline.
       */
      public static final int xng_place_holder_bg;

      public static final int xng_placeholder_circle_icon;

      public static final int xng_placeholder_icon;

      static {
        // These five fields are blank finals, so each must be assigned exactly once here. A missing or
        // repeated assignment is a compile error. Because their values come from the static
        // initializer, they are not compile-time constants: callers read them at run time and cannot
        // use them as switch case labels.
        me_public_success_icon = 0x7f070270;
        stat_sys_third_app_notify = 0x7f0702cb;
        // The three placeholder handles here are consecutive, but that is only how they turned out.
        // Nothing in this class ties them together.
        xng_place_holder_bg = 0x7f0703d4;
        xng_placeholder_circle_icon = 0x7f0703d5;
        xng_placeholder_icon = 0x7f0703d6;
      }

      /**
       * Private and empty, so the class cannot be instantiated from outside. It is final as well, so
       * it cannot be subclassed either. It is used only through its static fields.
       */
      private drawable() {}
    }

    public static final class id {
      public static final int toast_custom_center_tv = 0x7f0805a1;

      public static final int xng_toast_message = 0x7f08082e;

      private id() {}
    }

    public static final class layout {
      public static final int toast_center_layout = 0x7f0b0300;

      public static final int xng_toast_layout = 0x7f0b0301;

      private layout() {}
    }
}
