/*
 * Maps each named string resource of the app to a fixed int identifier, held as static final int
 * fields that code passes wherever a string resource ID is expected. No method computes or changes
 * anything, so the class has no state beyond its constants and needs no order of calls. The values
 * form one unbroken run in which each field is one greater than the field declared before it. The
 * run goes from 2131886080 at the first field to 2131886296 at the last, 217 constants in all.
 */
package com.valberex.sticker.puzzle.relax;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated.
 * Callers read the fields statically, for example R$string.app_name, and get an int, never the
 * text itself.
 */
public final class R$string {
  /**
   * Every field is a static final int set from a literal, which makes it a constant variable in
   * Java. The compiler copies the number into each class that reads it, so a value changed here
   * reaches only callers that are compiled again. Any of these fields may also appear as a case
   * label in a switch.
   */
  public static final int CronetProviderClassName = 2131886080;

  /**
   * The orientation and window-size fields take the adjacent values 2131886081 to 2131886085. The
   * shared name prefix and neighbouring numbers are their only link, as nothing here groups them.
   */
  public static final int FreeformWindowOrientation_landscape = 2131886081;

  public static final int FreeformWindowOrientation_portrait = 2131886082;

  public static final int FreeformWindowSize_maximize = 2131886083;

  public static final int FreeformWindowSize_phone = 2131886084;

  public static final int FreeformWindowSize_tablet = 2131886085;

  /**
   * The abc_ fields occupy 2131886086 to 2131886112. Like every field here, each should be
   * referenced by name rather than copied as a number, since a literal copy would not follow a
   * change to the constant.
   */
  public static final int abc_action_bar_home_description = 2131886086;

  public static final int abc_action_bar_up_description = 2131886087;

  public static final int abc_action_menu_overflow_description = 2131886088;

  public static final int abc_action_mode_done = 2131886089;

  public static final int abc_activity_chooser_view_see_all = 2131886090;

  public static final int abc_activitychooserview_choose_application = 2131886091;

  public static final int abc_capital_off = 2131886092;

  public static final int abc_capital_on = 2131886093;

  /**
   * The nine shortcut-label fields, abc_menu_alt_shortcut_label to abc_menu_sym_shortcut_label,
   * hold 2131886094 to 2131886102. No array or range constant is defined over them, so a caller
   * wanting all of them must name each one.
   */
  public static final int abc_menu_alt_shortcut_label = 2131886094;

  public static final int abc_menu_ctrl_shortcut_label = 2131886095;

  public static final int abc_menu_delete_shortcut_label = 2131886096;

  public static final int abc_menu_enter_shortcut_label = 2131886097;

  public static final int abc_menu_function_shortcut_label = 2131886098;

  public static final int abc_menu_meta_shortcut_label = 2131886099;

  public static final int abc_menu_shift_shortcut_label = 2131886100;

  public static final int abc_menu_space_shortcut_label = 2131886101;

  public static final int abc_menu_sym_shortcut_label = 2131886102;

  public static final int abc_prepend_shortcut_label = 2131886103;

  public static final int abc_search_hint = 2131886104;

  public static final int abc_searchview_description_clear = 2131886105;

  public static final int abc_searchview_description_query = 2131886106;

  public static final int abc_searchview_description_search = 2131886107;

  public static final int abc_searchview_description_submit = 2131886108;

  public static final int abc_searchview_description_voice = 2131886109;

  public static final int abc_shareactionprovider_share_with = 2131886110;

  public static final int abc_shareactionprovider_share_with_application = 2131886111;

  public static final int abc_toolbar_collapse_description = 2131886112;

  /**
   * ad_identifier and adjust_token are plain resource IDs, 2131886113 and 2131886114; whatever
   * text they name lives in the resources, not in this class.
   */
  public static final int ad_identifier = 2131886113;

  public static final int adjust_token = 2131886114;

  /**
   * The al_exo_ prefix covers 54 consecutive IDs, 2131886115 to 2131886168, the longest run of one
   * prefix in this class. A value inside it can be placed by counting: al_exo_controls_show is 21
   * fields further on, so 2131886115 plus 21 gives 2131886136.
   */
  public static final int al_exo_controls_cc_disabled_description = 2131886115;

  public static final int al_exo_controls_cc_enabled_description = 2131886116;

  public static final int al_exo_controls_custom_playback_speed = 2131886117;

  public static final int al_exo_controls_fastforward_description = 2131886118;

  public static final int al_exo_controls_fullscreen_enter_description = 2131886119;

  public static final int al_exo_controls_fullscreen_exit_description = 2131886120;

  public static final int al_exo_controls_hide = 2131886121;

  public static final int al_exo_controls_next_description = 2131886122;

  public static final int al_exo_controls_overflow_hide_description = 2131886123;

  public static final int al_exo_controls_overflow_show_description = 2131886124;

  public static final int al_exo_controls_pause_description = 2131886125;

  public static final int al_exo_controls_play_description = 2131886126;

  public static final int al_exo_controls_playback_speed = 2131886127;

  public static final int al_exo_controls_playback_speed_normal = 2131886128;

  public static final int al_exo_controls_previous_description = 2131886129;

  public static final int al_exo_controls_repeat_all_description = 2131886130;

  public static final int al_exo_controls_repeat_off_description = 2131886131;

  public static final int al_exo_controls_repeat_one_description = 2131886132;

  public static final int al_exo_controls_rewind_description = 2131886133;

  public static final int al_exo_controls_seek_bar_description = 2131886134;

  public static final int al_exo_controls_settings_description = 2131886135;

  public static final int al_exo_controls_show = 2131886136;

  public static final int al_exo_controls_shuffle_off_description = 2131886137;

  public static final int al_exo_controls_shuffle_on_description = 2131886138;

  public static final int al_exo_controls_stop_description = 2131886139;

  public static final int al_exo_controls_time_placeholder = 2131886140;

  public static final int al_exo_controls_vr_description = 2131886141;

  public static final int al_exo_download_completed = 2131886142;

  public static final int al_exo_download_description = 2131886143;

  public static final int al_exo_download_downloading = 2131886144;

  public static final int al_exo_download_failed = 2131886145;

  public static final int al_exo_download_notification_channel_name = 2131886146;

  public static final int al_exo_download_paused = 2131886147;

  public static final int al_exo_download_paused_for_network = 2131886148;

  public static final int al_exo_download_paused_for_wifi = 2131886149;

  public static final int al_exo_download_removing = 2131886150;

  public static final int al_exo_item_list = 2131886151;

  public static final int al_exo_track_bitrate = 2131886152;

  public static final int al_exo_track_mono = 2131886153;

  public static final int al_exo_track_resolution = 2131886154;

  public static final int al_exo_track_role_alternate = 2131886155;

  public static final int al_exo_track_role_closed_captions = 2131886156;

  public static final int al_exo_track_role_commentary = 2131886157;

  public static final int al_exo_track_role_supplementary = 2131886158;

  public static final int al_exo_track_selection_auto = 2131886159;

  public static final int al_exo_track_selection_none = 2131886160;

  public static final int al_exo_track_selection_title_audio = 2131886161;

  public static final int al_exo_track_selection_title_text = 2131886162;

  public static final int al_exo_track_selection_title_video = 2131886163;

  public static final int al_exo_track_stereo = 2131886164;

  public static final int al_exo_track_surround = 2131886165;

  public static final int al_exo_track_surround_5_point_1 = 2131886166;

  public static final int al_exo_track_surround_7_point_1 = 2131886167;

  public static final int al_exo_track_unknown = 2131886168;

  public static final int androidx_startup = 2131886169;

  /**
   * With 90 fields declared before it, app_name is 2131886080 plus 90, giving 2131886170.
   */
  public static final int app_name = 2131886170;

  public static final int applovin_agree_message = 2131886171;

  public static final int applovin_alt_privacy_policy_text = 2131886172;

  public static final int applovin_continue_button_text = 2131886173;

  public static final int applovin_creative_debugger_disabled_text = 2131886174;

  public static final int applovin_creative_debugger_no_ads_text = 2131886175;

  public static final int applovin_list_item_image_description = 2131886176;

  public static final int applovin_pp_and_tos_title = 2131886177;

  public static final int applovin_pp_title = 2131886178;

  public static final int applovin_privacy_policy_text = 2131886179;

  public static final int applovin_terms_of_service_text = 2131886180;

  public static final int applovin_terms_of_use_text = 2131886181;

  public static final int aps_mraid_close_button = 2131886182;

  public static final int close_card_votes = 2131886183;

  /**
   * com_google_firebase_crashlytics_mapping_file_id, at 2131886184, comes before the com_facebook_
   * fields that start at 2131886185. Declarations are therefore not strictly ordered by name, and
   * a field's value cannot be found by sorting names; read it from its declaration.
   */
  public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886184;

  public static final int com_facebook_device_auth_instructions = 2131886185;

  public static final int com_facebook_image_download_unknown_error = 2131886186;

  public static final int com_facebook_internet_permission_error_message = 2131886187;

  public static final int com_facebook_internet_permission_error_title = 2131886188;

  public static final int com_facebook_like_button_liked = 2131886189;

  public static final int com_facebook_like_button_not_liked = 2131886190;

  public static final int com_facebook_loading = 2131886191;

  public static final int com_facebook_loginview_cancel_action = 2131886192;

  public static final int com_facebook_loginview_log_in_button = 2131886193;

  public static final int com_facebook_loginview_log_in_button_continue = 2131886194;

  public static final int com_facebook_loginview_log_in_button_long = 2131886195;

  public static final int com_facebook_loginview_log_out_action = 2131886196;

  public static final int com_facebook_loginview_log_out_button = 2131886197;

  public static final int com_facebook_loginview_logged_in_as = 2131886198;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131886199;

  public static final int com_facebook_send_button_text = 2131886200;

  public static final int com_facebook_share_button_text = 2131886201;

  public static final int com_facebook_smart_device_instructions = 2131886202;

  public static final int com_facebook_smart_device_instructions_or = 2131886203;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131886204;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131886205;

  public static final int com_facebook_smart_login_confirmation_title = 2131886206;

  public static final int com_facebook_tooltip_default = 2131886207;

  /**
   * The 18 common_ fields run from 2131886208 to 2131886225. Each is used by passing the int to an
   * Android resource lookup such as Resources.getString(int), which returns the text for the
   * current configuration.
   */
  public static final int common_google_play_services_enable_button = 2131886208;

  public static final int common_google_play_services_enable_text = 2131886209;

  public static final int common_google_play_services_enable_title = 2131886210;

  public static final int common_google_play_services_install_button = 2131886211;

  public static final int common_google_play_services_install_text = 2131886212;

  public static final int common_google_play_services_install_title = 2131886213;

  public static final int common_google_play_services_notification_channel_name = 2131886214;

  public static final int common_google_play_services_notification_ticker = 2131886215;

  public static final int common_google_play_services_unknown_issue = 2131886216;

  public static final int common_google_play_services_unsupported_text = 2131886217;

  public static final int common_google_play_services_update_button = 2131886218;

  public static final int common_google_play_services_update_text = 2131886219;

  public static final int common_google_play_services_update_title = 2131886220;

  public static final int common_google_play_services_updating_text = 2131886221;

  public static final int common_google_play_services_wear_update_text = 2131886222;

  public static final int common_open_on_phone = 2131886223;

  public static final int common_signin_button_text = 2131886224;

  public static final int common_signin_button_text_long = 2131886225;

  public static final int content_info_icon = 2131886226;

  public static final int copy = 2131886227;

  public static final int copy_toast_msg = 2131886228;

  public static final int deeplink_project_host_name = 2131886229;

  public static final int deeplink_project_scheme_name = 2131886230;

  public static final int expand_button_title = 2131886231;

  /**
   * facebook_app_id, facebook_client_token and the google_ fields below hold only the ID of a
   * string resource. The configured text is read at run time from the resources with this ID, so
   * changing that text needs no change here.
   */
  public static final int facebook_app_id = 2131886232;

  public static final int facebook_client_token = 2131886233;

  public static final int fallback_menu_item_copy_link = 2131886234;

  public static final int fallback_menu_item_open_in_browser = 2131886235;

  public static final int fallback_menu_item_share_link = 2131886236;

  public static final int fb_login_protocol_scheme = 2131886237;

  public static final int fcm_fallback_notification_channel_label = 2131886238;

  public static final int feedback_form = 2131886239;

  public static final int game_view_content_description = 2131886240;

  public static final int gcm_defaultSenderId = 2131886241;

  public static final int gms_ad_app_id = 2131886242;

  public static final int google_api_key = 2131886243;

  public static final int google_app_id = 2131886244;

  public static final int google_crash_reporting_api_key = 2131886245;

  public static final int google_storage_bucket = 2131886246;

  public static final int ia_str_video_error = 2131886247;

  public static final int ia_video_app_info_text = 2131886248;

  public static final int ia_video_before_skip_format = 2131886249;

  public static final int ia_video_install_now_text = 2131886250;

  public static final int ia_video_instant_install_text = 2131886251;

  public static final int ia_video_skip_text = 2131886252;

  public static final int learn_more = 2131886253;

  public static final int loading = 2131886254;

  public static final int native_body = 2131886255;

  public static final int native_headline = 2131886256;

  public static final int native_media_view = 2131886257;

  public static final int not_set = 2131886258;

  /**
   * The notifications_permission_ and offline_ fields take 2131886259 to 2131886268 in one run.
   * They are independent constants: swapping two of their values would still compile, while making
   * each lookup return the other string.
   */
  public static final int notifications_permission_confirm = 2131886259;

  public static final int notifications_permission_decline = 2131886260;

  public static final int notifications_permission_title = 2131886261;

  public static final int offline_notification_text = 2131886262;

  public static final int offline_notification_title = 2131886263;

  public static final int offline_opt_in_confirm = 2131886264;

  public static final int offline_opt_in_confirmation = 2131886265;

  public static final int offline_opt_in_decline = 2131886266;

  public static final int offline_opt_in_message = 2131886267;

  public static final int offline_opt_in_title = 2131886268;

  /**
   * The four openwrap_skip_dialog_ fields take 2131886269 to 2131886272, directly before
   * preference_copied at 2131886273.
   */
  public static final int openwrap_skip_dialog_close_btn = 2131886269;

  public static final int openwrap_skip_dialog_message = 2131886270;

  public static final int openwrap_skip_dialog_resume_btn = 2131886271;

  public static final int openwrap_skip_dialog_title = 2131886272;

  public static final int preference_copied = 2131886273;

  public static final int project_id = 2131886274;

  /**
   * s1 to s7 hold the seven adjacent values 2131886275 to 2131886281.
   */
  public static final int s1 = 2131886275;

  public static final int s2 = 2131886276;

  public static final int s3 = 2131886277;

  public static final int s4 = 2131886278;

  public static final int s5 = 2131886279;

  public static final int s6 = 2131886280;

  public static final int s7 = 2131886281;

  /**
   * sdk_applovin_key, sdk_tga_url and sdk_thinkingdata_key are 2131886282, 2131886283 and
   * 2131886284. As with every field here, these are IDs of string resources, not the key or
   * address strings themselves.
   */
  public static final int sdk_applovin_key = 2131886282;

  public static final int sdk_tga_url = 2131886283;

  public static final int sdk_thinkingdata_key = 2131886284;

  public static final int search_menu_title = 2131886285;

  /**
   * skip_ad and the four skip_rewarded_dialog_ fields take 2131886286 to 2131886290. Each must be
   * resolved separately through a resource lookup; nothing here returns them as a set.
   */
  public static final int skip_ad = 2131886286;

  public static final int skip_rewarded_dialog_close_button = 2131886287;

  public static final int skip_rewarded_dialog_keep_watching = 2131886288;

  public static final int skip_rewarded_dialog_sub_title = 2131886289;

  public static final int skip_rewarded_dialog_title = 2131886290;

  public static final int status_bar_notification_info_overflow = 2131886291;

  public static final int summary_collapsed_preference_list = 2131886292;

  public static final int v7_preference_off = 2131886293;

  public static final int v7_preference_on = 2131886294;

  public static final int wallpaper_description = 2131886295;

  /**
   * watermark_label_prefix holds the highest value, 2131886296. The compiler does not check that
   * values are unique, so a new field that repeated an existing number would compile here. A
   * switch using both fields as case labels would then fail to compile with a duplicate label.
   */
  public static final int watermark_label_prefix = 2131886296;

  /**
   * Sole constructor, private and empty, so no other class can create an instance. Together with
   * the final modifier, this leaves the static fields as the only way the class is used.
   */
  private R$string() {}
}
