/*
 * Maps each drawable name to a fixed int id, using 165 public static final constants on a final
 * class with no other members. Callers read a field by name and nothing is computed at run time.
 * The class holds no mutable state, so no call order applies. Values rise down the list, with
 * jumps between runs, so only equality between two ids carries meaning.
 */
package com.custom.permission;

/**
 * The class is final and has only static members, so nothing subclasses it and nothing needs an
 * instance. Each field is initialised with an int literal, which makes it a compile-time constant
 * that the Java compiler copies into any class reading it. A changed value therefore reaches other
 * classes only after they are recompiled, and the fields can serve as case labels in a switch.
 */
public final class R$drawable {
	/**
	 * This opens an unbroken run of 79 values, from 2131230831 here to 2131230909 at
	 * abc_vector_test. That is a difference of 78, so every integer in between belongs to exactly
	 * one field of this run.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230831;
	public static final int abc_action_bar_item_background_material = 2131230832;
	public static final int abc_btn_borderless_material = 2131230833;
	public static final int abc_btn_check_material = 2131230834;
	/**
	 * This name differs from the field above only by a suffix, yet the two are separate ids that
	 * are merely adjacent (2131230834 and 2131230835). A suffix in a name implies nothing about
	 * the value beyond its position in the list.
	 */
	public static final int abc_btn_check_material_anim = 2131230835;
	/**
	 * The two fields of this pair, with suffixes 000 and 015, differ in value by one (2131230836
	 * versus 2131230837), not by fifteen, so the numeric part of a name must not be used to
	 * compute an id.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230836;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230837;
	public static final int abc_btn_colored_material = 2131230838;
	public static final int abc_btn_default_mtrl_shape = 2131230839;
	public static final int abc_btn_radio_material = 2131230840;
	public static final int abc_btn_radio_material_anim = 2131230841;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230842;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230843;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230844;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230845;
	public static final int abc_cab_background_internal_bg = 2131230846;
	public static final int abc_cab_background_top_material = 2131230847;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230848;
	public static final int abc_control_background_material = 2131230849;
	public static final int abc_dialog_material_background = 2131230850;
	public static final int abc_edit_text_material = 2131230851;
	public static final int abc_ic_ab_back_material = 2131230852;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230853;
	public static final int abc_ic_clear_material = 2131230854;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230855;
	public static final int abc_ic_go_search_api_material = 2131230856;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230857;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230858;
	public static final int abc_ic_menu_overflow_material = 2131230859;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230860;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230861;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230862;
	public static final int abc_ic_search_api_material = 2131230863;
	public static final int abc_ic_voice_search_api_material = 2131230864;
	public static final int abc_item_background_holo_dark = 2131230865;
	public static final int abc_item_background_holo_light = 2131230866;
	public static final int abc_list_divider_material = 2131230867;
	public static final int abc_list_divider_mtrl_alpha = 2131230868;
	public static final int abc_list_focused_holo = 2131230869;
	public static final int abc_list_longpressed_holo = 2131230870;
	public static final int abc_list_pressed_holo_dark = 2131230871;
	public static final int abc_list_pressed_holo_light = 2131230872;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230873;
	public static final int abc_list_selector_background_transition_holo_light = 2131230874;
	public static final int abc_list_selector_disabled_holo_dark = 2131230875;
	public static final int abc_list_selector_disabled_holo_light = 2131230876;
	public static final int abc_list_selector_holo_dark = 2131230877;
	public static final int abc_list_selector_holo_light = 2131230878;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230879;
	public static final int abc_popup_background_mtrl_mult = 2131230880;
	public static final int abc_ratingbar_indicator_material = 2131230881;
	public static final int abc_ratingbar_material = 2131230882;
	public static final int abc_ratingbar_small_material = 2131230883;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230884;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230885;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230886;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230887;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230888;
	public static final int abc_seekbar_thumb_material = 2131230889;
	public static final int abc_seekbar_tick_mark_material = 2131230890;
	public static final int abc_seekbar_track_material = 2131230891;
	public static final int abc_spinner_mtrl_am_alpha = 2131230892;
	public static final int abc_spinner_textfield_background_material = 2131230893;
	public static final int abc_star_black_48dp = 2131230894;
	public static final int abc_star_half_black_48dp = 2131230895;
	public static final int abc_switch_thumb_material = 2131230896;
	public static final int abc_switch_track_mtrl_alpha = 2131230897;
	public static final int abc_tab_indicator_material = 2131230898;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230899;
	public static final int abc_text_cursor_material = 2131230900;
	public static final int abc_text_select_handle_left_mtrl = 2131230901;
	public static final int abc_text_select_handle_middle_mtrl = 2131230902;
	public static final int abc_text_select_handle_right_mtrl = 2131230903;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230904;
	public static final int abc_textfield_default_mtrl_alpha = 2131230905;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230906;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230907;
	public static final int abc_textfield_search_material = 2131230908;
	/**
	 * This ends the first run; the next field jumps to 2131231028, a step of 119, so ids cannot be
	 * assumed to be dense across the whole class.
	 */
	public static final int abc_vector_test = 2131230909;
	/**
	 * The two fields of this pair are adjacent, at 2131231028 and 2131231029.
	 */
	public static final int avd_hide_password = 2131231028;
	public static final int avd_show_password = 2131231029;
	/**
	 * The pressed and unpressed variants take four consecutive values, 2131231046 through
	 * 2131231049, ordered by name rather than grouped by state.
	 */
	public static final int bg_standard_button_green_pressed = 2131231046;
	public static final int bg_standard_button_green_unpressed = 2131231047;
	public static final int bg_standard_button_orange_pressed = 2131231048;
	public static final int bg_standard_button_orange_unpressed = 2131231049;
	public static final int btn_background = 2131231058;
	/**
	 * After btn_background the sequence skips two numbers to 2131231061. It then runs four in a
	 * row before skipping three more to 2131231068, so code that steps through ids by adding one
	 * would reach numbers no field here holds.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231061;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231062;
	public static final int btn_checkbox_unchecked_mtrl = 2131231063;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231064;
	public static final int btn_radio_off_mtrl = 2131231068;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231069;
	public static final int btn_radio_on_mtrl = 2131231070;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231071;
	/**
	 * These are five consecutive values, 2131231094 to 2131231098.
	 */
	public static final int design_fab_background = 2131231094;
	public static final int design_ic_visibility = 2131231095;
	public static final int design_ic_visibility_off = 2131231096;
	public static final int design_password_eye = 2131231097;
	public static final int design_snackbar_background = 2131231098;
	/**
	 * The dialog names take eight consecutive values, up to 2131231111. The square check-box pair
	 * then resumes at 2131231113, one number further on.
	 */
	public static final int framework_ui_dialog_bottom_bg = 2131231104;
	public static final int framework_ui_dialog_negative_button_bg = 2131231105;
	public static final int framework_ui_dialog_positive_blue_button_bg = 2131231106;
	public static final int framework_ui_dialog_positive_green_button_bg = 2131231107;
	public static final int framework_ui_dialog_positive_orange_button_bg = 2131231108;
	public static final int framework_ui_dialog_positive_red_button_bg = 2131231109;
	public static final int framework_ui_dialog_positive_yellow_button_bg = 2131231110;
	public static final int framework_ui_dialog_regular_bg = 2131231111;
	public static final int framework_ui_square_blue_check_box_selector = 2131231113;
	public static final int framework_ui_square_green_check_box_selector = 2131231114;
	/**
	 * Values among the ic_ names are sparse: 2131231240, 2131231242, 2131231251, 2131231276 and
	 * 2131231291 come before the unbroken ic_lack_ block.
	 */
	public static final int ic_app_no_permission = 2131231240;
	public static final int ic_back = 2131231242;
	public static final int ic_clock_black_24dp = 2131231251;
	public static final int ic_framework_ui_dialog_close = 2131231276;
	public static final int ic_keyboard_black_24dp = 2131231291;
	/**
	 * These are seven consecutive values, 2131231292 to 2131231298, one per ic_lack_ name. This
	 * class only names them and links none of them to any other value.
	 */
	public static final int ic_lack_accessibility_setting_permission = 2131231292;
	public static final int ic_lack_lock_screen_permission = 2131231293;
	public static final int ic_lack_notification_permission = 2131231294;
	public static final int ic_lack_overlay_permission = 2131231295;
	public static final int ic_lack_phone_permission = 2131231296;
	public static final int ic_lack_storage_permission = 2131231297;
	public static final int ic_lack_usage_access_permission = 2131231298;
	public static final int ic_mtrl_checked_circle = 2131231302;
	public static final int ic_mtrl_chip_checked_black = 2131231303;
	public static final int ic_mtrl_chip_checked_circle = 2131231304;
	public static final int ic_mtrl_chip_close_circle = 2131231305;
	public static final int ic_square_blue_check_box_checked = 2131231328;
	public static final int ic_square_check_box_unchecked = 2131231329;
	public static final int ic_square_green_check_box_checked = 2131231330;
	/**
	 * Ten consecutive values, 2131231600 to 2131231609, begin here after a gap of 270 from
	 * 2131231330.
	 */
	public static final int material_cursor_drawable = 2131231600;
	public static final int material_ic_calendar_black_24dp = 2131231601;
	public static final int material_ic_clear_black_24dp = 2131231602;
	public static final int material_ic_edit_black_24dp = 2131231603;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231604;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231605;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231606;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231607;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231608;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231609;
	/**
	 * Ten more consecutive values, 2131231706 to 2131231715, are followed directly by
	 * navigation_empty_icon at 2131231716.
	 */
	public static final int mtrl_dialog_background = 2131231706;
	public static final int mtrl_dropdown_arrow = 2131231707;
	public static final int mtrl_ic_arrow_drop_down = 2131231708;
	public static final int mtrl_ic_arrow_drop_up = 2131231709;
	public static final int mtrl_ic_cancel = 2131231710;
	public static final int mtrl_ic_error = 2131231711;
	public static final int mtrl_navigation_bar_item_background = 2131231712;
	public static final int mtrl_popupmenu_background = 2131231713;
	public static final int mtrl_popupmenu_background_dark = 2131231714;
	public static final int mtrl_tabs_default_indicator = 2131231715;
	public static final int navigation_empty_icon = 2131231716;
	/**
	 * From here the steps are uneven: 2131231721, then 2131231724 through 2131231729, then
	 * 2131231731, and then 2131231733 to 2131231735.
	 */
	public static final int notification_action_background = 2131231721;
	public static final int notification_bg = 2131231724;
	public static final int notification_bg_low = 2131231725;
	public static final int notification_bg_low_normal = 2131231726;
	public static final int notification_bg_low_pressed = 2131231727;
	public static final int notification_bg_normal = 2131231728;
	public static final int notification_bg_normal_pressed = 2131231729;
	public static final int notification_icon_background = 2131231731;
	public static final int notification_template_icon_bg = 2131231733;
	public static final int notification_template_icon_low_bg = 2131231734;
	public static final int notification_tile_bg = 2131231735;
	/**
	 * This value sits three above notification_tile_bg, at 2131231738.
	 */
	public static final int notify_panel_notification_icon_bg = 2131231738;
	/**
	 * This is an isolated value, 2131231788, fifty above the previous field.
	 */
	public static final int permission_shape_wait_background = 2131231788;
	public static final int test_custom_background = 2131231815;
	/**
	 * These are the last two fields, adjacent at 2131231825 and 2131231826. The largest value in
	 * the class stays below Integer.MAX_VALUE of 2147483647, so every id is a positive int.
	 */
	public static final int tooltip_frame_dark = 2131231825;
	public static final int tooltip_frame_light = 2131231826;
}
