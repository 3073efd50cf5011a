/*
 * Maps several hundred names to fixed int values that the layouts use as view ids, with no
 * methods, no instance state and no call order to respect. Every field is public, static and final
 * with a literal initializer, so each is a compile-time constant: a class that reads one embeds
 * the number in its own compiled code, and that class must be rebuilt after a value here changes.
 * Because they are constant expressions, the fields can also serve as switch case labels. The
 * fields are listed in character-code order of their names, so capitalised names come first, and
 * the values follow no order down the list.
 */
package com.valrilor.eddiapp;

//View id constants used by the layouts
public final class ViewIds 
{
	/**
	 * Capitalised names sort ahead of lowercase ones, which is why the Camera and ForgotPassword
	 * entries open the list. List position says nothing about value. CameraControlBar is listed
	 * first yet holds 2131624317, the last value of the unbroken camera run.
	 * CameraUI_FlipCameraBtn (2131624301) is one below CameraUI_CancelBtn (2131624302) even though
	 * it is listed after it.
	 */
	public static final int CameraControlBar = 2131624317;
	public static final int CameraUI_CameraCropFrame = 2131624314;
	public static final int CameraUI_CancelBtn = 2131624302;
	public static final int CameraUI_FlipCameraBtn = 2131624301;
	public static final int CameraUI_ToggleFlashBtn = 2131624313;
	public static final int Camera_ConfirmBtn = 2131624308;
	/**
	 * Camera_Image1 to Camera_Image3 hold the consecutive values 2131624305 to 2131624307.
	 * Camera_TrashBtn sits just below at 2131624304 and Camera_ConfirmBtn just above at
	 * 2131624308, so Camera_ImageN equals 2131624304 + N for N from 1 to 3. Nothing in the class
	 * enforces that pattern, so editing one value breaks it without warning.
	 */
	public static final int Camera_Image1 = 2131624305;
	public static final int Camera_Image2 = 2131624306;
	public static final int Camera_Image3 = 2131624307;
	public static final int Camera_TrashBtn = 2131624304;
	/**
	 * ForgotPasswordWizardFragment_btn_savechanges (2131624397) is one above
	 * forgot_password_dtv_confirm_password (2131624396), although the two names sit far apart in
	 * the list, because uppercase F sorts before every lowercase letter.
	 */
	public static final int ForgotPasswordWizardFragment_btn_savechanges = 2131624397;
	public static final int TransactionCompleteFragment_probook_button_ID = 2131624286;
	/**
	 * accordion (2131624438) and accordion_elv (2131624328) lie far from the other accordion_ ids.
	 * Those form the run 2131624500 to 2131624504, from accordion_child_container through
	 * accordion_group_tv, so a shared prefix does not mean neighbouring values.
	 */
	public static final int accordion = 2131624438;
	public static final int accordion_child_container = 2131624500;
	public static final int accordion_child_lv = 2131624501;
	public static final int accordion_elv = 2131624328;
	public static final int accordion_group_title = 2131624503;
	public static final int accordion_group_tv = 2131624504;
	public static final int accordion_itv = 2131624502;
	/**
	 * The certificate-or-review ids for one entry occupy 2131624265 to 2131624269 in the order
	 * ImageView, title, UserName, date, description, which differs from the alphabetical order of
	 * their suffixes. The two column labels and list views sit elsewhere, at 2131624261,
	 * 2131624262, 2131624282 and 2131624283.
	 */
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_ImageView_ID = 2131624265;
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_UserName_text_ID = 2131624267;
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_date_text_ID = 2131624268;
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_description_text_ID = 2131624269;
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_title_text_ID = 2131624266;
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_RightColumnListViewLabel_text_ID = 2131624282;
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_leftColumnListViewLabel_text_ID = 2131624261;
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_leftColumnListView_ID = 2131624262;
	public static final int activity_tablet_user_anotheruser_certificate_or_reviews_layout_rightColumnListView_ID = 2131624283;
	/**
	 * The six requirement description ids step by two and interleave with the cert_requirement
	 * checkmark ids: description N is 2131624268 + 2N and checkmark N is 2131624269 + 2N. For N =
	 * 1 that gives 2131624270 and 2131624271, and for N = 6 it gives 2131624280 and 2131624281,
	 * matching the declared values.
	 */
	public static final int activity_tablet_user_certificate_requirement1_description_text_ID = 2131624270;
	public static final int activity_tablet_user_certificate_requirement2_description_text_ID = 2131624272;
	public static final int activity_tablet_user_certificate_requirement3_description_text_ID = 2131624274;
	public static final int activity_tablet_user_certificate_requirement4_description_text_ID = 2131624276;
	public static final int activity_tablet_user_certificate_requirement5_description_text_ID = 2131624278;
	public static final int activity_tablet_user_certificate_requirement6_description_text_ID = 2131624280;
	/**
	 * adjust_height (2131623936) and adjust_width (2131623937) hold the two smallest values in the
	 * class. Like every entry here they are plain int ids, not sizes or flags, whatever their
	 * names suggest.
	 */
	public static final int adjust_height = 2131623936;
	public static final int adjust_width = 2131623937;
	/**
	 * automatic, display_always and never_display hold 2131623960 to 2131623962. This is the start
	 * of a run that continues through large, small, open_graph, page, unknown, box_count, button,
	 * standard, bottom, inline, top, center, left, right, bold and italic, up to 2131623978.
	 */
	public static final int automatic = 2131623960;
	/**
	 * The base_ rollup ids are scattered, and no single offset relates them. The two option
	 * buttons are 2131624588 and 2131624595, the rollup containers are 2131623994 and 2131623995,
	 * and base_editText_rollup is 2131624596.
	 */
	public static final int base_btn_negative_options_rollup = 2131624588;
	public static final int base_btn_positive_options_rollup = 2131624595;
	public static final int base_container_content = 2131623989;
	public static final int base_container_custom_rollup = 2131623994;
	public static final int base_container_rollup = 2131623995;
	public static final int base_editText_rollup = 2131624596;
	public static final int base_floating_fragments_container = 2131623990;
	public static final int base_menu_iv_profile = 2131623993;
	public static final int base_message_button_edit_container_rollup_layout = 2131624583;
	public static final int base_overlay_menu = 2131623992;
	public static final int base_overlay_white = 2131623991;
	/**
	 * base_root through base_menu_iv_profile run from 2131623988 to 2131623993 in the order root,
	 * container_content, floating_fragments_container, overlay_white, overlay_menu,
	 * menu_iv_profile. The run comes directly after vertical_line (2131623986) and
	 * container_fragment_content (2131623987).
	 */
	public static final int base_root = 2131623988;
	public static final int base_tv_rollup = 2131624594;
	public static final int bg_item_card = 2131624562;
	public static final int bold = 2131623977;
	public static final int book_now = 2131623952;
	public static final int bottom = 2131623971;
	public static final int bottom_content = 2131624584;
	public static final int box_count = 2131623968;
	/**
	 * The browse overlay buttons hold 2131624006 to 2131624011 in the order all, eddi_choice, diy,
	 * vehicle, items, rental, which is not their order in this list. browse_btn_category
	 * (2131624017) likewise comes one above browse_btn_main_menu (2131624016) although it is
	 * listed before it.
	 */
	public static final int browse_back = 2131624015;
	public static final int browse_btn_category = 2131624017;
	public static final int browse_btn_local = 2131624000;
	public static final int browse_btn_main_menu = 2131624016;
	public static final int browse_btn_overlay_all = 2131624006;
	public static final int browse_btn_overlay_diy = 2131624008;
	public static final int browse_btn_overlay_eddi_choice = 2131624007;
	public static final int browse_btn_overlay_items = 2131624010;
	public static final int browse_btn_overlay_rental = 2131624011;
	public static final int browse_btn_overlay_vehicle = 2131624009;
	public static final int browse_btn_social = 2131623997;
	public static final int browse_category_overlay_top = 2131624004;
	public static final int browse_container_bottom_bar = 2131624014;
	public static final int browse_main_frame = 2131623996;
	public static final int browse_shadow_above_gl = 2131624012;
	public static final int browse_shadow_below_gl = 2131624013;
	public static final int browse_temp_items_container = 2131624215;
	public static final int browse_wheel = 2131624001;
	/**
	 * The generic btn_ names do not group by value. btn_back is 2131624080 and btn_cart is
	 * 2131624081, but btn_home is 2131624256 and btn_main_menu is 2131624495, so each must be
	 * looked up by name rather than derived from a neighbour.
	 */
	public static final int btn_apply = 2131624454;
	public static final int btn_back = 2131624080;
	public static final int btn_cart = 2131624081;
	public static final int btn_delete = 2131624327;
	public static final int btn_home = 2131624256;
	public static final int btn_home_browse = 2131624099;
	public static final int btn_home_browse_circle = 2131624100;
	public static final int btn_home_profile = 2131624102;
	public static final int btn_home_profile_shadow = 2131624103;
	public static final int btn_home_search = 2131624098;
	public static final int btn_home_sell = 2131624101;
	public static final int btn_items = 2131624094;
	public static final int btn_like = 2131624024;
	public static final int btn_like_align = 2131624066;
	public static final int btn_main_menu = 2131624495;
	public static final int btn_open_browse = 2131624217;
	public static final int btn_open_postListing = 2131624218;
	public static final int btn_overlay_close = 2131624258;
	public static final int btn_profile_alerts = 2131624176;
	public static final int btn_profile_history = 2131624184;
	public static final int btn_profile_messages = 2131624181;
	public static final int btn_profile_mylistings = 2131624188;
	public static final int btn_profile_sell = 2131624173;
	public static final int btn_profile_watching = 2131624186;
	public static final int btn_register_device = 2131624216;
	public static final int btn_rentals = 2131624095;
	public static final int btn_save = 2131624078;
	public static final int btn_save_creditcard_info_ID = 2131624373;
	public static final int btn_send_message = 2131624119;
	public static final int btn_share = 2131624381;
	public static final int btn_upgrade = 2131624291;
	public static final int btn_vehicles = 2131624093;
	public static final int btn_view = 2131624496;
	public static final int btn_watch = 2131624497;
	/**
	 * btn_wizardtext_delete holds 2131624613, the largest value here, which leaves 15,859,034
	 * below Integer.MAX_VALUE (2147483647). Any int arithmetic that adds more than that to it
	 * wraps to a negative number.
	 */
	public static final int btn_wizardtext_delete = 2131624613;
	/**
	 * build_number_text, version_number_text and fb_name hold 2131623980 to 2131623982, right
	 * after environment_url_text at 2131623979. These four text ids are therefore consecutive,
	 * although their names are spread across the list.
	 */
	public static final int build_number_text = 2131623980;
	public static final int button = 2131623969;
	/**
	 * button1 (2131624223) is not one below button2 (2131624398). Only button2 to button4 are
	 * consecutive, running 2131624398 to 2131624400 directly after
	 * ForgotPasswordWizardFragment_btn_savechanges, while button1 ends the run that starts at
	 * browse_temp_items_container.
	 */
	public static final int button1 = 2131624223;
	public static final int button2 = 2131624398;
	public static final int button3 = 2131624399;
	public static final int button4 = 2131624400;
	public static final int button_unique_phone_completed = 2131624491;
	public static final int buttons_container = 2131624147;
	/**
	 * buyButton (2131623948) and selectionDetails (2131623949) sit between strict_sandbox
	 * (2131623947) and match_parent (2131623950). They are separate from buy_now (2131623953) and
	 * from the buy_product_ ids, which start at 2131624329.
	 */
	public static final int buyButton = 2131623948;
	public static final int buy_now = 2131623953;
	/**
	 * The buy_product_ ids form the run 2131624329 to 2131624335 in the order image, information
	 * label, price label, distance label, payment method label, payment method, confirm purchase
	 * button.
	 */
	public static final int buy_product_confirm_purchase_button_ID = 2131624335;
	public static final int buy_product_distance_label_ID = 2131624332;
	public static final int buy_product_image_ID = 2131624329;
	public static final int buy_product_information_label_ID = 2131624330;
	public static final int buy_product_payment_method_ID = 2131624334;
	public static final int buy_product_payment_method_label_ID = 2131624333;
	public static final int buy_product_price_label_ID = 2131624331;
	/**
	 * book_now, buy_now, buy_with_google and donate_with_google hold 2131623952 to 2131623955,
	 * followed by classic, grayscale, monochrome and slide at 2131623956 to 2131623959.
	 */
	public static final int buy_with_google = 2131623954;
	/**
	 * The camera ids fill one unbroken run, 2131624294 to 2131624317. It mixes the camera_,
	 * Camera_, CameraUI_ and cameraUI prefixes with drawerHandle (2131624309), primaryCameraUI,
	 * topCameraNav, container_gallery and gallery_grid. camera_flip (2131624298) and
	 * CameraUI_FlipCameraBtn (2131624301) are two separate ids despite their similar names, so
	 * swapping one for the other refers to a different id.
	 */
	public static final int cameraUI = 2131624310;
	public static final int camera_bottomBar = 2131624297;
	public static final int camera_flip = 2131624298;
	public static final int camera_gray = 2131624295;
	public static final int camera_pendingImages = 2131624303;
	public static final int camera_photoCount = 2131624300;
	public static final int camera_preview = 2131624294;
	public static final int camera_takePhoto = 2131624299;
	public static final int camera_ui_container = 2131624296;
	/**
	 * cash, check, credit and epay hold 2131624070 to 2131624073 in that order. The
	 * list_cb_accept_ checkboxes use a different order: cash 2131624429, credit 2131624430, check
	 * 2131624431, epayment 2131624432. An offset taken from one set therefore cannot be carried
	 * over to the other.
	 */
	public static final int cash = 2131624070;
	public static final int category_tv_name = 2131624505;
	public static final int cb_current_location = 2131624409;
	public static final int cb_saved_location = 2131624408;
	public static final int cb_share = 2131624456;
	public static final int cb_share_test = 2131624457;
	public static final int cb_zip = 2131624410;
	public static final int center = 2131623974;
	/**
	 * Each cert_requirement checkmark sits one above its matching activity_tablet_ description id.
	 * For requirement 3, the description is 2131624274 and the checkmark is 2131624275.
	 */
	public static final int cert_requirement1_checkmark_imageview_ID = 2131624271;
	public static final int cert_requirement2_checkmark_imageview_ID = 2131624273;
	public static final int cert_requirement3_checkmark_imageview_ID = 2131624275;
	public static final int cert_requirement4_checkmark_imageview_ID = 2131624277;
	public static final int cert_requirement5_checkmark_imageview_ID = 2131624279;
	public static final int cert_requirement6_checkmark_imageview_ID = 2131624281;
	public static final int certificate_big = 2131624591;
	public static final int certificate_date = 2131624340;
	public static final int certificate_desc = 2131624341;
	/**
	 * certificate_iv through certificate_desc run 2131624336 to 2131624341.
	 * fragment_certificate_UI_including_title_desc_userName_date_view_ID sits at 2131624337,
	 * between certificate_iv and certificate_title, and the fragment requirement table at
	 * 2131624342 carries the run on.
	 */
	public static final int certificate_iv = 2131624336;
	public static final int certificate_progress = 2131624593;
	public static final int certificate_progress_container = 2131624590;
	public static final int certificate_title = 2131624338;
	/**
	 * The remaining certificate_ ids run from certificate_tv_name (2131624585) through
	 * certificate_progress (2131624593). The order is name, unlocked, tv_next, then
	 * base_btn_negative_options_rollup at 2131624588, then u_shadow, progress_container, big,
	 * tv_progress and progress.
	 */
	public static final int certificate_tv_name = 2131624585;
	public static final int certificate_tv_next = 2131624587;
	public static final int certificate_tv_progress = 2131624592;
	public static final int certificate_u_shadow = 2131624589;
	public static final int certificate_unlocked = 2131624586;
	public static final int certificate_user = 2131624339;
	public static final int check = 2131624071;
	public static final int classic = 2131623956;
	/**
	 * The com_facebook_ ids form the run 2131624318 to 2131624324: fragment container, login
	 * progress bar, body frame, tooltip top pointer, button_xout, tooltip text body, tooltip
	 * bottom pointer. The two pointer ids, 2131624321 and 2131624324, are not adjacent.
	 */
	public static final int com_facebook_body_frame = 2131624320;
	public static final int com_facebook_button_xout = 2131624322;
	public static final int com_facebook_fragment_container = 2131624318;
	public static final int com_facebook_login_activity_progress_bar = 2131624319;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131624324;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131624323;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131624321;
	/**
	 * The cong_ ids run 2131624356 to 2131624364 in the order product image, indication text,
	 * product information, contact person, message seller, my profile, purchase date, purchase
	 * total, payment method.
	 */
	public static final int cong_fragment_contact_person_to_text_ID = 2131624359;
	public static final int cong_fragment_indication_text_ID = 2131624357;
	public static final int cong_message_seller_button_ID = 2131624360;
	public static final int cong_my_profile_button_ID = 2131624361;
	public static final int cong_payment_method_text_ID = 2131624364;
	public static final int cong_product_image_ID = 2131624356;
	public static final int cong_product_information_label_ID = 2131624358;
	public static final int cong_purchase_date_text_ID = 2131624362;
	public static final int cong_purchase_total_text_ID = 2131624363;
	/**
	 * container is a bare name holding 2131624158, right after post_listing_uploadImage
	 * (2131624157) and before container_footer (2131624159). The container_ names otherwise range
	 * widely, from container_bottom_bar at 2131623984 to container_no_results at 2131624577.
	 */
	public static final int container = 2131624158;
	public static final int container_accept_counter = 2131624112;
	public static final int container_alerts = 2131624175;
	public static final int container_alerts_count = 2131624177;
	public static final int container_bottom_bar = 2131623984;
	public static final int container_browse_no_results = 2131624002;
	public static final int container_browse_overlay = 2131624003;
	public static final int container_browse_overlay_bottom = 2131624005;
	public static final int container_buttons = 2131624092;
	public static final int container_filters = 2131624494;
	public static final int container_footer = 2131624159;
	public static final int container_fragment_content = 2131623987;
	public static final int container_fragment_list = 2131623983;
	public static final int container_gallery = 2131624315;
	public static final int container_header = 2131624260;
	public static final int container_messaages_count = 2131624182;
	public static final int container_messages = 2131624180;
	public static final int container_no_results = 2131624577;
	public static final int container_parent = 2131624259;
	public static final int container_spinner = 2131624121;
	public static final int container_text = 2131624568;
	public static final int content_container = 2131624105;
	/**
	 * The counter_offer_ and offer_ ids follow the same sequence. counter_offer_ runs 2131624545
	 * to 2131624551 (container, iv_profile, user_name, progress_bar, time_remaining, price,
	 * price_expired). offer_ runs 2131624552 to 2131624558 (iv_profile_selected, iv_profile,
	 * user_name, progress_bar, time_remaining, offer, declined_or_expired). From iv_profile
	 * onward, corresponding ids differ by 7.
	 */
	public static final int counter_offer_container = 2131624545;
	public static final int counter_offer_iv_profile = 2131624546;
	public static final int counter_offer_progress_bar = 2131624548;
	public static final int counter_offer_tv_price = 2131624550;
	public static final int counter_offer_tv_price_expired = 2131624551;
	public static final int counter_offer_tv_time_remaining = 2131624549;
	public static final int counter_offer_tv_user_name = 2131624547;
	public static final int couponCode = 2131624406;
	public static final int couponPromoCodeTitle = 2131624412;
	/**
	 * createlisting_layout, createlisting_title and createlisting_description hold 2131624067 to
	 * 2131624069. createlisting_price (2131624074) and createlisting_image_GUIDs (2131624075) come
	 * after the four payment ids cash to epay, so the createlisting_ fields are not one block.
	 */
	public static final int createlisting_description = 2131624069;
	public static final int createlisting_image_GUIDs = 2131624075;
	public static final int createlisting_layout = 2131624067;
	public static final int createlisting_price = 2131624074;
	public static final int createlisting_title = 2131624068;
	public static final int credit = 2131624072;
	public static final int display_always = 2131623961;
	public static final int donate_with_google = 2131623955;
	public static final int drawerHandle = 2131624309;
	public static final int dtv_zip = 2131624411;
	public static final int eddi_spinner = 2131624507;
	public static final int editText1 = 2131624219;
	public static final int editText3 = 2131624221;
	public static final int edittext = 2131624326;
	/**
	 * Each indicated or indicatedView id sits one below its edit field.
	 * enter_offer_amount_edit_text_indicated is 2131624110 and enter_offer_amount_edit_text is
	 * 2131624111; likewise enter_counter_offer_amount_edit_text_indicatedView is 2131624292 and
	 * make_counter_offer_editTextField_ID is 2131624293.
	 */
	public static final int enter_counter_offer_amount_edit_text_indicatedView = 2131624292;
	public static final int enter_offer_amount_edit_text = 2131624111;
	public static final int enter_offer_amount_edit_text_indicated = 2131624110;
	public static final int environment_url_text = 2131623979;
	public static final int epay = 2131624073;
	/**
	 * The eplus_ ids are split into several groups. eplus_tv_cart, eplus_fragment_pager,
	 * eplus_btn_pay_now and eplus_fragment_badge run 2131624082 to 2131624085. header and
	 * header_view_right then interrupt before eplus_lv_store, eplus_fragment and eplus_lv_cart at
	 * 2131624088 to 2131624090. The badge row ids lie far off at 2131624374 to 2131624377, and
	 * eplus_badge_buy is 2131624508.
	 */
	public static final int eplus_badge_buy = 2131624508;
	public static final int eplus_badge_desc = 2131624377;
	public static final int eplus_badge_iv = 2131624374;
	public static final int eplus_badge_price = 2131624376;
	public static final int eplus_badge_title = 2131624375;
	public static final int eplus_btn_pay_now = 2131624084;
	public static final int eplus_fragment = 2131624089;
	public static final int eplus_fragment_badge = 2131624085;
	public static final int eplus_fragment_pager = 2131624083;
	public static final int eplus_lv_cart = 2131624090;
	public static final int eplus_lv_store = 2131624088;
	public static final int eplus_tv_cart = 2131624082;
	public static final int fb_name = 2131623982;
	public static final int filters_btn_diy = 2131624383;
	public static final int filters_btn_sortorder = 2131624382;
	public static final int filters_tv_search_radius = 2131624384;
	/**
	 * The floating_ ids run 2131624385 to 2131624390: background, header, header back button,
	 * header centre view, header right view, container. The plain header ids do not mirror this:
	 * header_btn_back and header_view_center are 2131624498 and 2131624499, while header and
	 * header_view_right are 2131624086 and 2131624087.
	 */
	public static final int floating_background = 2131624385;
	public static final int floating_fragment_container = 2131624390;
	public static final int floating_fragment_header = 2131624386;
	public static final int floating_fragment_header_btn_back = 2131624387;
	public static final int floating_fragment_header_view_center = 2131624388;
	public static final int floating_fragment_header_view_right = 2131624389;
	/**
	 * In the forgot-password form, each itv id sits one below its dtv partner. The pairs are
	 * security code 2131624391 and 2131624392, new password 2131624393 and 2131624394, and confirm
	 * password 2131624395 and 2131624396.
	 */
	public static final int forgot_password_dtv_confirm_password = 2131624396;
	public static final int forgot_password_dtv_new_password = 2131624394;
	public static final int forgot_password_dtv_security_code = 2131624392;
	public static final int forgot_password_itv_confirm_password = 2131624395;
	public static final int forgot_password_itv_new_password = 2131624393;
	public static final int forgot_password_itv_security_code = 2131624391;
	/**
	 * The fragment_ requirement ids repeat the interleaving of the activity_tablet_ set but from a
	 * different base: description N is 2131624341 + 2N and checkmark N is 2131624342 + 2N.
	 * Requirement 1 is therefore 2131624343 and 2131624344, and requirement 6 is 2131624353 and
	 * 2131624354.
	 */
	public static final int fragment_cert_requirement1_checkmark_imageview_ID = 2131624344;
	public static final int fragment_cert_requirement2_checkmark_imageview_ID = 2131624346;
	public static final int fragment_cert_requirement3_checkmark_imageview_ID = 2131624348;
	public static final int fragment_cert_requirement4_checkmark_imageview_ID = 2131624350;
	public static final int fragment_cert_requirement5_checkmark_imageview_ID = 2131624352;
	public static final int fragment_cert_requirement6_checkmark_imageview_ID = 2131624354;
	public static final int fragment_certificate_UI_including_title_desc_userName_date_view_ID = 2131624337;
	public static final int fragment_fb_login = 2131624284;
	/**
	 * fragment_share_all (2131624062) stands apart from the other fragment_share_ ids. Those run
	 * 2131624459 to 2131624463 as email, sms, twitter, instagram, facebook, right after
	 * share_fragment_layout at 2131624458.
	 */
	public static final int fragment_share_all = 2131624062;
	public static final int fragment_share_email = 2131624459;
	public static final int fragment_share_facebook = 2131624463;
	public static final int fragment_share_instagram = 2131624462;
	public static final int fragment_share_sms = 2131624460;
	public static final int fragment_share_twitter = 2131624461;
	public static final int fragment_signup_step3_termsandconditions_checkbox_ID = 2131624487;
	public static final int fragment_user_certificate_requirement1_description_text_ID = 2131624343;
	public static final int fragment_user_certificate_requirement2_description_text_ID = 2131624345;
	public static final int fragment_user_certificate_requirement3_description_text_ID = 2131624347;
	public static final int fragment_user_certificate_requirement4_description_text_ID = 2131624349;
	public static final int fragment_user_certificate_requirement5_description_text_ID = 2131624351;
	public static final int fragment_user_certificate_requirement6_description_text_ID = 2131624353;
	public static final int fragment_user_certificate_requirementandcheckmarkimage_tableview_ID = 2131624342;
	public static final int gallery_grid = 2131624316;
	public static final int gallery_grid_imageView = 2131624611;
	/**
	 * gcm_reg_id (2131624222) and server_reg_id (2131624220) sit in the run 2131624215 to
	 * 2131624223. The same run holds browse_temp_items_container, btn_register_device,
	 * btn_open_browse, btn_open_postListing, editText1, editText3 and button1. editText1 and
	 * editText3 are two apart, with server_reg_id between them.
	 */
	public static final int gcm_reg_id = 2131624222;
	public static final int grayscale = 2131623957;
	public static final int header = 2131624086;
	public static final int header_btn_back = 2131624498;
	public static final int header_keyline = 2131624091;
	public static final int header_view_center = 2131624499;
	public static final int header_view_right = 2131624087;
	public static final int hero_overlay = 2131624257;
	public static final int holo_dark = 2131623943;
	public static final int holo_light = 2131623944;
	public static final int home_activity_layout_ID = 2131624096;
	/**
	 * none, hybrid, normal, satellite and terrain hold 2131623938 to 2131623942. They are followed
	 * by holo_dark, holo_light, production, sandbox and strict_sandbox at 2131623943 to
	 * 2131623947.
	 */
	public static final int hybrid = 2131623939;
	public static final int ico_check = 2131624601;
	public static final int ico_circle = 2131624599;
	public static final int icon = 2131624380;
	public static final int icon_share = 2131624455;
	public static final int imageView1 = 2131624097;
	public static final int img_search = 2131624492;
	public static final int inline = 2131623972;
	public static final int invite_code = 2131624597;
	public static final int invite_code_tv = 2131624598;
	public static final int italic = 2131623978;
	public static final int iv_product = 2131624254;
	public static final int large = 2131623963;
	public static final int left = 2131623975;
	public static final int list_and_content_fragment_container = 2131623985;
	public static final int list_categories_lv = 2131624401;
	public static final int list_cb_accept_cash = 2131624429;
	public static final int list_cb_accept_check = 2131624431;
	public static final int list_cb_accept_credit = 2131624430;
	public static final int list_cb_accept_epayment = 2131624432;
	public static final int list_cb_betteroffer = 2131624427;
	/**
	 * The list_item_, list_title, list_title_accept, list_title_asking_price, list_cb_ and
	 * list_rental_ ids, together with accordion, fill the unbroken run 2131624414 to 2131624441
	 * ending at list_view. A title usually sits next to its editable field, as with
	 * list_item_title_title at 2131624422 and list_item_et_title at 2131624423.
	 */
	public static final int list_item_btn_confirm = 2131624414;
	public static final int list_item_btn_home = 2131624420;
	public static final int list_item_btn_listing = 2131624418;
	public static final int list_item_btn_profile = 2131624419;
	public static final int list_item_btn_profile_image = 2131624421;
	public static final int list_item_et_description = 2131624416;
	public static final int list_item_et_price = 2131624426;
	public static final int list_item_et_title = 2131624423;
	public static final int list_item_title_description = 2131624415;
	public static final int list_item_title_location = 2131624433;
	public static final int list_item_title_title = 2131624422;
	public static final int list_item_tv_chars = 2131624424;
	public static final int list_rental_title_city = 2131624436;
	public static final int list_rental_title_location = 2131624434;
	public static final int list_rental_title_zip = 2131624439;
	public static final int list_rental_tv_city = 2131624437;
	public static final int list_rental_tv_location = 2131624435;
	public static final int list_rental_tv_zip = 2131624440;
	public static final int list_title = 2131624407;
	public static final int list_title_accept = 2131624428;
	public static final int list_title_asking_price = 2131624425;
	public static final int list_top_center_icon = 2131624417;
	public static final int list_view = 2131624441;
	/**
	 * The listview_listing_ ids come in scattered blocks. imageview through title are 2131624509
	 * to 2131624513, offers and type are 2131624536 and 2131624537, make_offer is 2131624569, and
	 * starburst and status are 2131624574 and 2131624575.
	 */
	public static final int listview_listing_imageview = 2131624509;
	public static final int listview_listing_offers_starburst = 2131624574;
	public static final int listview_listing_tv_description = 2131624510;
	public static final int listview_listing_tv_make_offer = 2131624569;
	public static final int listview_listing_tv_offers = 2131624536;
	public static final int listview_listing_tv_price = 2131624512;
	public static final int listview_listing_tv_status = 2131624575;
	public static final int listview_listing_tv_timestamp = 2131624511;
	public static final int listview_listing_tv_title = 2131624513;
	public static final int listview_listing_tv_type = 2131624537;
	public static final int local_selected_shadow_image_ID = 2131623999;
	public static final int lv_notification_settings = 2131624453;
	/**
	 * The make-offer screen ids run 2131624106 to 2131624116, from makeOffer_product_label_text_ID
	 * through recent_offers_list. The offer entry fields, container_accept_counter and
	 * submit_offer_button are interleaved among the makeOffer_ names.
	 */
	public static final int makeOffer_accept_counter_offer_button_ID = 2131624113;
	public static final int makeOffer_counter_counter_offer_button_ID = 2131624114;
	public static final int makeOffer_imageview_product_image = 2131624108;
	public static final int makeOffer_product_label_text_ID = 2131624106;
	public static final int makeOffer_product_price_text_ID = 2131624107;
	public static final int makeOffer_user_profile_picture = 2131624109;
	/**
	 * makeUserReport_ and makereport_ are distinct prefixes with distinct values. Their spam, risk
	 * and notOnEddi buttons run in the same order, makereport_ at 2131624445 to 2131624447 and
	 * makeUserReport_ at 2131624450 to 2131624452, so each pair differs by 5.
	 */
	public static final int makeUserReport_notOnEddiReport_button_ID = 2131624452;
	public static final int makeUserReport_riskReport_button_ID = 2131624451;
	public static final int makeUserReport_spamReport_button_ID = 2131624450;
	public static final int makeUserReport_user_name_text_ID = 2131624448;
	public static final int makeUserReport_user_profile_imageview_ID = 2131624449;
	public static final int make_counter_offer_editTextField_ID = 2131624293;
	public static final int makereport_commentTextField_ID = 2131624444;
	public static final int makereport_notOnEddiReport_button_ID = 2131624447;
	public static final int makereport_product_image_ID = 2131624442;
	public static final int makereport_product_information_label_ID = 2131624443;
	public static final int makereport_riskReport_button_ID = 2131624446;
	public static final int makereport_spamReport_button_ID = 2131624445;
	/**
	 * map_info_window_tv_1 to map_info_window_tv_4 are consecutive, 2131624520 to 2131624523, so
	 * tv_N equals 2131624519 + N. The value 2131624519 itself is map_info_window_listing_image.
	 */
	public static final int mapWindow = 2131624514;
	public static final int map_info_window_content = 2131624515;
	public static final int map_info_window_listing_image = 2131624519;
	public static final int map_info_window_listing_marker = 2131624517;
	public static final int map_info_window_tv_1 = 2131624520;
	public static final int map_info_window_tv_2 = 2131624521;
	public static final int map_info_window_tv_3 = 2131624522;
	public static final int map_info_window_tv_4 = 2131624523;
	public static final int map_info_window_tv_address = 2131624516;
	public static final int map_info_window_tv_price = 2131624518;
	public static final int match_parent = 2131623950;
	public static final int message_thread_unread_side_bar = 2131624531;
	public static final int messages_container = 2131624526;
	public static final int messages_container_bottom_bar = 2131624117;
	public static final int messages_imageview = 2131624532;
	public static final int messages_imageview_arrow_left = 2131624525;
	public static final int messages_imageview_arrow_right = 2131624529;
	public static final int messages_imageview_icon = 2131624534;
	public static final int messages_imageview_left = 2131624524;
	public static final int messages_imageview_right = 2131624530;
	public static final int messages_input = 2131624118;
	public static final int messages_tv_description = 2131624533;
	public static final int messages_tv_message = 2131624528;
	public static final int messages_tv_timesince = 2131624527;
	public static final int messages_tv_timesince_num = 2131624535;
	public static final int messenger_send_button = 2131624576;
	public static final int monochrome = 2131623958;
	public static final int myOrOthersCertificatesTabletActivity_certificate_listview_item_imageview_ID = 2131624122;
	public static final int myOrOthersCertificatesTabletActivity_review_listview_item_imageview_ID = 2131624123;
	public static final int my_product_detail_likeIcon = 2131624212;
	public static final int never_display = 2131623962;
	public static final int no_results_iv = 2131624578;
	public static final int none = 2131623938;
	public static final int normal = 2131623940;
	/**
	 * notifications_imageview_icon, icon2 and icon3 hold 2131624540 to 2131624542, with the
	 * unsuffixed icon first. notifications_imageview (2131624538) and notifications_tv_description
	 * (2131624539) precede them.
	 */
	public static final int notifications_imageview = 2131624538;
	public static final int notifications_imageview_icon = 2131624540;
	public static final int notifications_imageview_icon2 = 2131624541;
	public static final int notifications_imageview_icon3 = 2131624542;
	public static final int notifications_tv_description = 2131624539;
	public static final int notifications_tv_timesince = 2131624543;
	public static final int notifications_tv_timesince_num = 2131624544;
	public static final int offer_iv_profile = 2131624553;
	public static final int offer_iv_profile_selected = 2131624552;
	public static final int offer_progress_bar = 2131624555;
	public static final int offer_tv_offer = 2131624557;
	public static final int offer_tv_offer_declined_or_expired = 2131624558;
	public static final int offer_tv_time_remaining = 2131624556;
	public static final int offer_tv_user_name = 2131624554;
	/**
	 * offers_btn_accept, offers_btn_decline and offers_btn_counter hold 2131624200 to 2131624202
	 * in that order. offers_btn_container_decline_counter is 2131624058, nowhere near the buttons
	 * its name mentions.
	 */
	public static final int offers_btn_accept = 2131624200;
	public static final int offers_btn_container_decline_counter = 2131624058;
	public static final int offers_btn_counter = 2131624202;
	public static final int offers_btn_decline = 2131624201;
	public static final int offers_container_content = 2131624191;
	public static final int offers_imageview_shadow_bottom = 2131624205;
	public static final int offers_imageview_shadow_top = 2131624204;
	public static final int offers_iv_buyer_profile = 2131624195;
	public static final int offers_iv_listing = 2131624194;
	public static final int offers_listview_offers = 2131624203;
	public static final int offers_progress_bar = 2131624198;
	public static final int offers_tv_listing_price = 2131624193;
	public static final int offers_tv_listing_title = 2131624192;
	public static final int offers_tv_offer1 = 2131624196;
	public static final int offers_tv_offer2 = 2131624197;
	public static final int offers_tv_time_remaining = 2131624199;
	public static final int open_graph = 2131623965;
	public static final int othersProfile_aboutme_text_ID = 2131624146;
	public static final int othersProfile_badgecount_text_ID = 2131624133;
	public static final int othersProfile_badges_listings_reviews_listview_ID = 2131624138;
	public static final int othersProfile_certificates_button_ID = 2131624132;
	public static final int othersProfile_iv_no_reviews_listings = 2131624140;
	public static final int othersProfile_listings_button_ID = 2131624134;
	public static final int othersProfile_listings_label_ID = 2131624135;
	public static final int othersProfile_review_starImagesUI_ID = 2131624149;
	public static final int othersProfile_reviews_button_ID = 2131624136;
	public static final int othersProfile_reviews_label_ID = 2131624137;
	public static final int othersProfile_tv_user_info = 2131624139;
	public static final int othersProfile_userName_text_ID = 2131624144;
	public static final int othersProfile_user_background_image_ID = 2131624141;
	public static final int othersProfile_user_join_date_text_ID = 2131624130;
	public static final int othersProfile_user_location_text_ID = 2131624131;
	public static final int othersProfile_user_profile_picture_ID = 2131624129;
	public static final int page = 2131623966;
	public static final int parent = 2131624378;
	public static final int pick_it_up_icon_ImageView_ID = 2131624365;
	public static final int post_listing_camera = 2131624156;
	public static final int post_listing_debugtext = 2131624154;
	public static final int post_listing_reload = 2131624155;
	public static final int post_listing_uploadImage = 2131624157;
	public static final int primaryCameraUI = 2131624311;
	public static final int product_btn_buy = 2131624055;
	public static final int product_btn_complete_process = 2131624206;
	public static final int product_btn_delete = 2131624210;
	public static final int product_btn_delete_bigger = 2131624207;
	public static final int product_btn_edit_complete = 2131624208;
	public static final int product_btn_makeoffer = 2131624060;
	public static final int product_btn_message = 2131624059;
	public static final int product_btn_offers = 2131624213;
	public static final int product_btn_offers_offerscount_text = 2131624214;
	public static final int product_btn_report = 2131624061;
	public static final int product_btn_review = 2131624288;
	public static final int product_btn_unlistItem = 2131624209;
	public static final int product_container_content = 2131624020;
	public static final int product_container_eplus = 2131624023;
	public static final int product_container_features = 2131624048;
	public static final int product_container_gallery = 2131624021;
	public static final int product_container_list_delete = 2131624057;
	public static final int product_container_message_and_makeoffer = 2131624056;
	public static final int product_container_profile = 2131624035;
	public static final int product_container_profile_badges = 2131624040;
	public static final int product_container_profile_info = 2131624037;
	public static final int product_detail_likeCount = 2131624211;
	/**
	 * product_hexagon_divider2 (2131624145) breaks the pattern of the other dividers. Those hold
	 * 2131624034, 2131624046, 2131624051 and 2131624054 inside the product_ screen range, so a
	 * divider's number says nothing about its value.
	 */
	public static final int product_hexagon_divider1 = 2131624034;
	public static final int product_hexagon_divider2 = 2131624145;
	public static final int product_hexagon_divider3 = 2131624046;
	public static final int product_hexagon_divider4 = 2131624051;
	public static final int product_hexagon_divider5 = 2131624054;
	public static final int product_image_load_spinner_container = 2131624027;
	public static final int product_imageview_product = 2131624285;
	public static final int product_imageview_profile = 2131624036;
	public static final int product_imageview_shadow_above_bottom_bar = 2131624064;
	public static final int product_imageview_shadow_above_title = 2131624025;
	public static final int product_imageview_shadow_below_title = 2131624029;
	public static final int product_imageview_shadow_top = 2131624063;
	public static final int product_paginator_controller = 2131624026;
	public static final int product_parent = 2131624018;
	public static final int product_parent_scrollview_vertical = 2131624019;
	public static final int product_textview_date = 2131624289;
	public static final int product_textview_description = 2131624050;
	public static final int product_textview_description_header = 2131624047;
	public static final int product_textview_features = 2131624049;
	public static final int product_textview_location = 2131624039;
	public static final int product_textview_paymentmethod = 2131624053;
	public static final int product_textview_paymentmethod_header = 2131624052;
	public static final int product_textview_product_distance = 2131624033;
	public static final int product_textview_product_ended = 2131624030;
	public static final int product_textview_product_price = 2131624031;
	public static final int product_textview_product_price_per_month = 2131624032;
	public static final int product_textview_product_title = 2131624028;
	public static final int product_textview_seller = 2131624038;
	public static final int product_textview_total = 2131624290;
	public static final int product_tv_title = 2131624287;
	public static final int product_viewpager_gallery = 2131624022;
	public static final int product_viewpager_gallery_overlay = 2131624065;
	public static final int production = 2131623945;
	public static final int profile_edit_creditCard_relative_layout_ID = 2131624372;
	/**
	 * The profile_height_ suffixes do not follow value order. Suffixes 1 and 2 are 2131624171 and
	 * 2131624172, 3 is 2131624179, and 4 is 2131624168, the lowest of the four.
	 */
	public static final int profile_height_1 = 2131624171;
	public static final int profile_height_2 = 2131624172;
	public static final int profile_height_3 = 2131624179;
	public static final int profile_height_4 = 2131624168;
	public static final int profile_image_container = 2131624142;
	public static final int profile_info_container = 2131624143;
	public static final int profile_main_btn_badges = 2131624161;
	public static final int profile_main_btn_ratings = 2131624164;
	public static final int profile_main_container_fragment_bottom = 2131624166;
	public static final int profile_main_container_fragment_top = 2131624165;
	public static final int profile_main_imgview_userbg = 2131624167;
	public static final int profile_main_imgview_userpicture = 2131624163;
	public static final int profile_main_imgview_userpicture_container = 2131624190;
	public static final int profile_main_tv_badgecount = 2131624162;
	public static final int profile_main_tv_fullname = 2131624160;
	public static final int profile_main_tv_joined = 2131624169;
	public static final int profile_main_tv_location = 2131624170;
	public static final int promoCouponCodeEditText = 2131624413;
	public static final int recent_offers_list = 2131624116;
	public static final int rentalGroupSelection_checkMark_ImageView_ID = 2131624571;
	public static final int review_author = 2131624152;
	public static final int review_btn_submit = 2131624371;
	public static final int review_date = 2131624153;
	public static final int review_desc = 2131624151;
	public static final int review_et_desc = 2131624369;
	public static final int review_pager = 2131624355;
	public static final int review_profile_pic = 2131624148;
	public static final int review_rating = 2131624367;
	/**
	 * review_star_0 to review_star_4 are consecutive and count from zero, so review_star_N equals
	 * 2131624124 + N. For N = 4 that gives 2131624128, the last of the five.
	 */
	public static final int review_star_0 = 2131624124;
	public static final int review_star_1 = 2131624125;
	public static final int review_star_2 = 2131624126;
	public static final int review_star_3 = 2131624127;
	public static final int review_star_4 = 2131624128;
	public static final int review_title = 2131624150;
	public static final int review_tv_characters = 2131624370;
	public static final int review_tv_rating = 2131624366;
	public static final int review_tv_title = 2131624368;
	public static final int reviews_iv_none_placeholder = 2131624263;
	public static final int right = 2131623976;
	/**
	 * The animal-rescue rollup ids run 2131624579 to 2131624582 as checkbox, options rollup,
	 * cancel, continue. base_message_button_edit_container_rollup_layout follows at 2131624583.
	 */
	public static final int rollup_animal_rescue_cb = 2131624579;
	public static final int rollup_animal_rescue_options_cancel = 2131624581;
	public static final int rollup_animal_rescue_options_continue = 2131624582;
	public static final int rollup_animal_rescue_options_rollup = 2131624580;
	public static final int sandbox = 2131623946;
	public static final int satellite = 2131623941;
	public static final int save_button_container = 2131624236;
	/**
	 * scroll_view (2131624104), scrollview (2131624264) and settings_scrollview (2131624232) are
	 * three separate ids. The near-identical first two names are not aliases.
	 */
	public static final int scroll_view = 2131624104;
	public static final int scrollview = 2131624264;
	public static final int search_btn_edit = 2131624561;
	public static final int search_btn_search = 2131624559;
	public static final int search_et = 2131624225;
	public static final int search_iv = 2131624224;
	public static final int search_listing_distance_container = 2131624564;
	public static final int search_listing_fragment_distance_TextView_ID = 2131624566;
	public static final int search_listing_fragment_distance_dot1_ImageView_ID = 2131624565;
	public static final int search_listing_fragment_distance_dot2_ImageView_ID = 2131624567;
	public static final int search_listing_fragment_dividier_ImageView_ID = 2131624563;
	public static final int search_lv_saved = 2131624226;
	public static final int search_results_et = 2131624493;
	public static final int search_tv_title = 2131624560;
	public static final int selectionDetails = 2131623949;
	public static final int server_reg_id = 2131624220;
	/**
	 * settings_btn_gender_male and settings_btn_gender_female are consecutive, 2131624251 then
	 * 2131624252, with male first. The settings_tv_ address fields run from settings_tv_address at
	 * 2131624244 through address2, city, state and zip to settings_tv_country at 2131624249.
	 */
	public static final int settings_btn_complete = 2131624488;
	public static final int settings_btn_continue = 2131624480;
	public static final int settings_btn_gender_female = 2131624252;
	public static final int settings_btn_gender_male = 2131624251;
	public static final int settings_btn_savechanges = 2131624237;
	public static final int settings_listview = 2131624227;
	public static final int settings_login_loginbtn = 2131624231;
	public static final int settings_login_signup = 2131624253;
	public static final int settings_profile_pic = 2131624238;
	public static final int settings_scrollview = 2131624232;
	/**
	 * The signup and phone-verification ids form the run 2131624475 to 2131624491. The order is
	 * first name, last name, email, password, password confirm, continue, phone prompt, phone
	 * title, phone field, code prompt, code title, code field, terms checkbox, complete,
	 * unique_phone, its terms checkbox, and finally button_unique_phone_completed.
	 */
	public static final int settings_signup_email = 2131624477;
	public static final int settings_signup_first_name = 2131624475;
	public static final int settings_signup_last_name = 2131624476;
	public static final int settings_signup_password = 2131624478;
	public static final int settings_signup_password_confirm = 2131624479;
	public static final int settings_title_activation_code = 2131624485;
	public static final int settings_title_phone = 2131624482;
	public static final int settings_tv_about = 2131624250;
	public static final int settings_tv_activation_code = 2131624230;
	public static final int settings_tv_address = 2131624244;
	public static final int settings_tv_address2 = 2131624245;
	public static final int settings_tv_alternate_cell = 2131624242;
	public static final int settings_tv_cell = 2131624241;
	public static final int settings_tv_city = 2131624246;
	public static final int settings_tv_code = 2131624486;
	public static final int settings_tv_country = 2131624249;
	public static final int settings_tv_email = 2131624243;
	public static final int settings_tv_first_name = 2131624239;
	public static final int settings_tv_last_name = 2131624240;
	public static final int settings_tv_name = 2131624570;
	public static final int settings_tv_password = 2131624229;
	public static final int settings_tv_password_confirm = 2131624235;
	public static final int settings_tv_password_current = 2131624233;
	public static final int settings_tv_password_new = 2131624234;
	public static final int settings_tv_phone = 2131624483;
	public static final int settings_tv_signup_please_enter_code = 2131624484;
	public static final int settings_tv_signup_please_enter_phone = 2131624481;
	public static final int settings_tv_state = 2131624247;
	public static final int settings_tv_username = 2131624228;
	public static final int settings_tv_zip = 2131624248;
	public static final int share_fragment_layout = 2131624458;
	/**
	 * The shopping_cart_ ids split in two. Total, card type, card number and edit card sit at
	 * 2131624402 to 2131624405; confirm purchase, tv_reciept and see listing sit at 2131624464 to
	 * 2131624466.
	 */
	public static final int shopping_cart_btn_confirm_purchase = 2131624464;
	public static final int shopping_cart_btn_edit_card = 2131624405;
	public static final int shopping_cart_btn_see_listing = 2131624466;
	public static final int shopping_cart_tv_card_number = 2131624404;
	public static final int shopping_cart_tv_card_type = 2131624403;
	public static final int shopping_cart_tv_reciept = 2131624465;
	public static final int shopping_cart_tv_total = 2131624402;
	/**
	 * In the sign-in wizard, each indicatedView id sits one below its editText: email at
	 * 2131624468 and 2131624469, password at 2131624470 and 2131624471. This matches the pattern
	 * of the offer entry fields.
	 */
	public static final int signin_wizard_fragment_email_editText_ID = 2131624469;
	public static final int signin_wizard_fragment_email_indicatedView = 2131624468;
	public static final int signin_wizard_fragment_forgot_password_button_ID = 2131624474;
	public static final int signin_wizard_fragment_password_editText_ID = 2131624471;
	public static final int signin_wizard_fragment_password_indicatedView = 2131624470;
	public static final int signin_wizard_fragment_signIn_button_ID = 2131624472;
	public static final int signin_wizard_fragment_signUp_button_ID = 2131624473;
	public static final int signin_wizard_tv_message = 2131624467;
	public static final int sizable_container = 2131624379;
	public static final int slide = 2131623959;
	public static final int small = 2131623964;
	public static final int social_selected_shadow_image_ID = 2131623998;
	public static final int spacer = 2131624325;
	public static final int spinner_layout_id = 2131624506;
	public static final int standard = 2131623970;
	public static final int strict_sandbox = 2131623947;
	public static final int submit_offer_button = 2131624115;
	public static final int tb_toggle = 2131624573;
	public static final int terrain = 2131623942;
	public static final int textview = 2131624600;
	public static final int top = 2131623973;
	public static final int topCameraNav = 2131624312;
	public static final int tv_listing_title = 2131624255;
	public static final int tv_name = 2131624572;
	/**
	 * Each tv_profile_ id is its btn_profile_ id plus 1 for sell, history, watching and
	 * mylistings, but plus 2 for alerts and messages. The extra step comes from
	 * container_alerts_count (2131624177) and container_messaages_count (2131624182) sitting
	 * between, so btn_profile_alerts is 2131624176 and tv_profile_alerts is 2131624178.
	 */
	public static final int tv_profile_alerts = 2131624178;
	public static final int tv_profile_history = 2131624185;
	public static final int tv_profile_messages = 2131624183;
	public static final int tv_profile_mylistings = 2131624189;
	public static final int tv_profile_sell = 2131624174;
	public static final int tv_profile_watching = 2131624187;
	/**
	 * ulv_btn_1 to ulv_btn_3 hold 2131624603 to 2131624605, and ulv_tv_1 to ulv_tv_3 hold
	 * 2131624607 to 2131624609. So ulv_tv_N equals ulv_btn_N + 4, with
	 * ulv_container_bottom_bar_text_overlay filling the gap at 2131624606.
	 */
	public static final int ulv_btn_1 = 2131624603;
	public static final int ulv_btn_2 = 2131624604;
	public static final int ulv_btn_3 = 2131624605;
	public static final int ulv_container_bottom_bar = 2131624602;
	public static final int ulv_container_bottom_bar_text_overlay = 2131624606;
	public static final int ulv_listview = 2131624120;
	public static final int ulv_thumb = 2131624610;
	public static final int ulv_tv_1 = 2131624607;
	public static final int ulv_tv_2 = 2131624608;
	public static final int ulv_tv_3 = 2131624609;
	public static final int unique_phone = 2131624489;
	public static final int unique_phone_tos_checkbox = 2131624490;
	public static final int unknown = 2131623967;
	/**
	 * user_certificate_image1_ID to user_certificate_image5_ID are consecutive, so image N equals
	 * 2131624040 + N. The value 2131624040 is product_container_profile_badges.
	 */
	public static final int user_certificate_image1_ID = 2131624041;
	public static final int user_certificate_image2_ID = 2131624042;
	public static final int user_certificate_image3_ID = 2131624043;
	public static final int user_certificate_image4_ID = 2131624044;
	public static final int user_certificate_image5_ID = 2131624045;
	public static final int version_number_text = 2131623981;
	public static final int vertical_line = 2131623986;
	/**
	 * wizard_edittext (2131624612) and btn_wizardtext_delete (2131624613) are consecutive.
	 * wizard_header_icon, wizard_viewpager and wizard_paginator_controller hold 2131624076,
	 * 2131624077 and 2131624079, with btn_save at 2131624078 between them.
	 */
	public static final int wizard_edittext = 2131624612;
	public static final int wizard_header_icon = 2131624076;
	public static final int wizard_paginator_controller = 2131624079;
	public static final int wizard_viewpager = 2131624077;
	/**
	 * wrap_content (2131623951) is one above match_parent (2131623950). Both are positive id
	 * values like every field here, unlike the negative size constants of ViewGroup.LayoutParams,
	 * so they are not interchangeable with those constants.
	 */
	public static final int wrap_content = 2131623951;
}
