/*
 * Declares named int constants for layouts: activities, a dialog, camera screens, fragments,
 * headers and footers, inflatable rows, messenger send buttons, rollups and reusable views. The
 * 155 names are in ascending character-code order, with the underscore sorting before letters, and
 * the values rise by one along them from 2130903040 to 2130903194, so each value is 2130903040
 * plus the field's zero-based position. These values lie below every range used in the other
 * constant classes here, and no int appears in two of those classes.
 */
package com.valrilor.eddiapp;

public final class LayoutResources {
    /**
     * activity_base is the third name, so it holds 2130903040 plus 2, which is 2130903042.
     */
    public static final int activity_about = 2130903040;
    public static final int activity_abstract_list_and_content = 2130903041;
    public static final int activity_base = 2130903042;
    public static final int activity_browse_main = 2130903043;
    public static final int activity_browse_product = 2130903044;
    public static final int activity_createlisting = 2130903045;
    public static final int activity_edit_credit_card = 2130903046;
    public static final int activity_eplus = 2130903047;
    public static final int activity_filters = 2130903048;
    /**
     * activity_home_under_construction directly follows activity_home, 2130903049 then 2130903050,
     * as a longer name with the same prefix does throughout this list.
     */
    public static final int activity_home = 2130903049;
    public static final int activity_home_under_construction = 2130903050;
    public static final int activity_make_offer = 2130903051;
    public static final int activity_messages_thread = 2130903052;
    public static final int activity_myorothers_certificates_tablet_listview_certificate_view = 2130903053;
    public static final int activity_myorothers_reviews_tablet_listview_review_view = 2130903054;
    /**
     * activity_others_profile precedes activity_othersprofile_inflatable_review because the
     * underscore sorts before the letter p, giving 2130903055 and 2130903056.
     */
    public static final int activity_others_profile = 2130903055;
    public static final int activity_othersprofile_inflatable_review = 2130903056;
    public static final int activity_post_listing = 2130903057;
    public static final int activity_product_container = 2130903058;
    public static final int activity_profile_main = 2130903059;
    public static final int activity_profile_offers = 2130903060;
    public static final int activity_profile_product_seller = 2130903061;
    public static final int activity_registration_main = 2130903062;
    public static final int activity_search = 2130903063;
    public static final int activity_search_saved = 2130903064;
    /**
     * The settings group runs from activity_settings at 2130903065 through
     * activity_settings_signup_mockup at 2130903071, and activity_shopping_hero follows because h
     * sorts after e.
     */
    public static final int activity_settings = 2130903065;
    public static final int activity_settings_activate = 2130903066;
    public static final int activity_settings_change_password = 2130903067;
    public static final int activity_settings_edit_profile = 2130903068;
    public static final int activity_settings_login = 2130903069;
    public static final int activity_settings_signup = 2130903070;
    public static final int activity_settings_signup_mockup = 2130903071;
    public static final int activity_shopping_hero = 2130903072;
    public static final int activity_short_header = 2130903073;
    public static final int activity_short_header_custom = 2130903074;
    public static final int activity_tablet_user_anotheruser_profile_certificates_or_reviews_layout = 2130903075;
    public static final int activity_tall_header = 2130903076;
    public static final int activity_test_share_fb = 2130903077;
    public static final int activity_transaction_complete = 2130903078;
    public static final int activity_upgrade = 2130903079;
    public static final int activity_wizard = 2130903080;
    /**
     * alert_dialog_make_counter_offer, at 2130903081, sits between the activity and camera groups
     * purely through name order.
     */
    public static final int alert_dialog_make_counter_offer = 2130903081;
    /**
     * The bare name camera comes before its camera_ prefixed siblings, 2130903082 against
     * 2130903083 for camera_controlbar.
     */
    public static final int camera = 2130903082;
    public static final int camera_controlbar = 2130903083;
    public static final int camera_pendingimages = 2130903084;
    public static final int camera_pendingimages_no_camera = 2130903085;
    public static final int camera_ui = 2130903086;
    /**
     * Facebook layouts fall after camera_ui because co sorts after ca, taking 2130903087 to
     * 2130903089.
     */
    public static final int com_facebook_activity_layout = 2130903087;
    public static final int com_facebook_login_fragment = 2130903088;
    public static final int com_facebook_tooltip_bubble = 2130903089;
    public static final int edittext_deletable = 2130903090;
    /**
     * Fragment layouts occupy 2130903091 to 2130903139, the longest run in the class; names that
     * share a stem, such as fragment_certificate and fragment_certificates_pager, stay adjacent.
     */
    public static final int fragment_accordion = 2130903091;
    public static final int fragment_buy = 2130903092;
    public static final int fragment_certificate = 2130903093;
    public static final int fragment_certificates_pager = 2130903094;
    public static final int fragment_common_container = 2130903095;
    public static final int fragment_congratulations = 2130903096;
    public static final int fragment_create_rating = 2130903097;
    public static final int fragment_edit_credit_card = 2130903098;
    public static final int fragment_eplus_badge = 2130903099;
    public static final int fragment_fake_wizard = 2130903100;
    public static final int fragment_fb_login = 2130903101;
    public static final int fragment_filters_sortorder = 2130903102;
    public static final int fragment_filters_sortorder_items = 2130903103;
    public static final int fragment_filters_sortorder_rentals = 2130903104;
    public static final int fragment_floating_background = 2130903105;
    public static final int fragment_floating_container = 2130903106;
    public static final int fragment_forgot_password_wizard = 2130903107;
    /**
     * fragment_home_listitem precedes the fragment_list_ entries since h sorts before l, and those
     * entries then run 2130903109 to 2130903117.
     */
    public static final int fragment_home_listitem = 2130903108;
    public static final int fragment_list_categories = 2130903109;
    public static final int fragment_list_item_cart_step1 = 2130903110;
    public static final int fragment_list_item_confirm = 2130903111;
    public static final int fragment_list_item_description = 2130903112;
    public static final int fragment_list_item_post = 2130903113;
    public static final int fragment_list_item_title = 2130903114;
    public static final int fragment_list_payment_options = 2130903115;
    public static final int fragment_list_rental_location = 2130903116;
    public static final int fragment_list_with_seperators = 2130903117;
    public static final int fragment_make_report = 2130903118;
    public static final int fragment_make_user_report = 2130903119;
    public static final int fragment_notification_settings = 2130903120;
    /**
     * The six profile-main fragments are ordered bottom before top and, within each, badges,
     * default, ratings, spanning 2130903121 to 2130903126.
     */
    public static final int fragment_profile_main_bottom_badges = 2130903121;
    public static final int fragment_profile_main_bottom_default = 2130903122;
    public static final int fragment_profile_main_bottom_ratings = 2130903123;
    public static final int fragment_profile_main_top_badges = 2130903124;
    public static final int fragment_profile_main_top_default = 2130903125;
    public static final int fragment_profile_main_top_ratings = 2130903126;
    public static final int fragment_review = 2130903127;
    public static final int fragment_review_pager = 2130903128;
    public static final int fragment_share = 2130903129;
    public static final int fragment_share_all = 2130903130;
    public static final int fragment_shopping_cart_step1 = 2130903131;
    public static final int fragment_shopping_cart_step2 = 2130903132;
    /**
     * fragment_signin_wizard sorts before the signup steps because i precedes u, and
     * fragment_signup_unique_phone follows step3 because u follows s.
     */
    public static final int fragment_signin_wizard = 2130903133;
    public static final int fragment_signup_step1 = 2130903134;
    public static final int fragment_signup_step2 = 2130903135;
    public static final int fragment_signup_step3 = 2130903136;
    public static final int fragment_signup_unique_phone = 2130903137;
    public static final int fragment_wizard_camera = 2130903138;
    public static final int fragment_wizard_container = 2130903139;
    public static final int header_search_bar = 2130903140;
    public static final int include_footer_search = 2130903141;
    public static final int include_footer_watch = 2130903142;
    public static final int include_header_buttons = 2130903143;
    /**
     * Inflatable rows run 2130903144 to 2130903172; the text-input accordion group follows the
     * plain group, and the three search listing layouts go big grid, grid, plain by name.
     */
    public static final int inflatable_accordion_child = 2130903144;
    public static final int inflatable_accordion_group = 2130903145;
    public static final int inflatable_accordion_group_text_input = 2130903146;
    public static final int inflatable_category = 2130903147;
    public static final int inflatable_category_inverse = 2130903148;
    public static final int inflatable_certificate = 2130903149;
    public static final int inflatable_eddi_spinner = 2130903150;
    public static final int inflatable_eplus_badge = 2130903151;
    public static final int inflatable_header_button = 2130903152;
    public static final int inflatable_header_textview = 2130903153;
    public static final int inflatable_history_sale = 2130903154;
    public static final int inflatable_map_info_window = 2130903155;
    public static final int inflatable_messages_messagethread = 2130903156;
    public static final int inflatable_messages_messagethreads = 2130903157;
    public static final int inflatable_mylistings_listing = 2130903158;
    public static final int inflatable_notifications_notification = 2130903159;
    public static final int inflatable_offers_offer = 2130903160;
    public static final int inflatable_product_imageview = 2130903161;
    public static final int inflatable_review = 2130903162;
    public static final int inflatable_saved_search = 2130903163;
    public static final int inflatable_search_big_grid_listing = 2130903164;
    public static final int inflatable_search_grid_listing = 2130903165;
    public static final int inflatable_search_listing = 2130903166;
    public static final int inflatable_settings_item = 2130903167;
    public static final int inflatable_simple_selectable = 2130903168;
    public static final int inflatable_simple_selectable_black = 2130903169;
    public static final int inflatable_simple_selectable_checkmark = 2130903170;
    public static final int inflatable_toggle_item = 2130903171;
    public static final int inflatable_watchlist_listing = 2130903172;
    /**
     * The six messenger send buttons go blue then white, each as large, round, small, at
     * 2130903173 to 2130903178.
     */
    public static final int messenger_button_send_blue_large = 2130903173;
    public static final int messenger_button_send_blue_round = 2130903174;
    public static final int messenger_button_send_blue_small = 2130903175;
    public static final int messenger_button_send_white_large = 2130903176;
    public static final int messenger_button_send_white_round = 2130903177;
    public static final int messenger_button_send_white_small = 2130903178;
    /**
     * no_results comes before nocamera because the underscore sorts before c.
     */
    public static final int no_results = 2130903179;
    public static final int nocamera = 2130903180;
    /**
     * Rollup layouts take 2130903181 to 2130903189; rollup_choice follows the two certificate
     * rollups since ce precedes ch.
     */
    public static final int rollup_animal_rescue = 2130903181;
    public static final int rollup_certificate_achieved = 2130903182;
    public static final int rollup_certificate_progress = 2130903183;
    public static final int rollup_choice = 2130903184;
    public static final int rollup_counter_offer = 2130903185;
    public static final int rollup_invitation_code_verification = 2130903186;
    public static final int rollup_pickup_listing = 2130903187;
    public static final int rollup_push_notification = 2130903188;
    public static final int rollup_simple_message = 2130903189;
    /**
     * The closing views end the run at wizardedittext_deletable, 2130903194, the highest value in
     * the class.
     */
    public static final int textview_indicated = 2130903190;
    public static final int updatable_grid_view = 2130903191;
    public static final int updatable_list_view = 2130903192;
    public static final int view_gallery_grid_item = 2130903193;
    public static final int wizardedittext_deletable = 2130903194;
}
