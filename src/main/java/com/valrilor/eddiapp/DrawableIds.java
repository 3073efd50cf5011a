/*
 * Maps 560 lower-case asset names to int identifiers, one static final constant per name, with no
 * methods or state. The values form one unbroken run: each constant is one greater than the one
 * declared above it, from 2130837505 up to 2130838064. The names run in ascending character-code
 * order, so a name's position in that order fixes its value. The last field, firstDrawableId, sits
 * one below the run. Subtracting it from any identifier gives that name's 1-based position, and
 * the run's own bounds give a range test.
 */
package com.valrilor.eddiapp;

/**
 * The class is final, so nothing can subclass it, and every member is static, so code reads the
 * values as DrawableIds.name without an instance. Every field is a static final int set from a
 * literal, which makes each one a compile-time constant. Java copies such values into each class
 * that reads them, so a changed value reaches other classes only when they are recompiled. Such
 * constants can also serve directly as switch case labels.
 */
public final class DrawableIds {
    /**
     * Lowest value in the run, exactly firstDrawableId + 1. The value grows by one for each later
     * name, in the same order the names sort by character code. If that pattern is to hold, a name
     * added in the middle shifts every value after it by one.
     */
    public static final int badge_cellular_icon = 2130837505;
    public static final int badge_cellular_selected_0 = 2130837506;
    /**
     * Suffixes sort as text, not as numbers, so _100 comes right after _0 and before _16. Here
     * _100 is 2130837507 and _16 is 2130837508, so stepping the value up by one does not step
     * through the numbers 0, 16, 33 and onward in numeric order.
     */
    public static final int badge_cellular_selected_100 = 2130837507;
    public static final int badge_cellular_selected_16 = 2130837508;
    public static final int badge_cellular_selected_33 = 2130837509;
    public static final int badge_cellular_selected_50 = 2130837510;
    public static final int badge_cellular_selected_66 = 2130837511;
    public static final int badge_cellular_selected_83 = 2130837512;
    /**
     * Each badge group has fifteen entries: the icon, seven selected, then seven unselected, with
     * suffixes in the same text order 0, 100, 16, 33, 50, 66, 83. An unselected entry is therefore
     * always its selected twin plus 7. Example: selected_0 is 2130837506 and unselected_0 is
     * 2130837513.
     */
    public static final int badge_cellular_unselected_0 = 2130837513;
    public static final int badge_cellular_unselected_100 = 2130837514;
    public static final int badge_cellular_unselected_16 = 2130837515;
    public static final int badge_cellular_unselected_33 = 2130837516;
    public static final int badge_cellular_unselected_50 = 2130837517;
    public static final int badge_cellular_unselected_66 = 2130837518;
    public static final int badge_cellular_unselected_83 = 2130837519;
    /**
     * The second badge group starts fifteen above the first icon (2130837505 + 15 = 2130837520).
     * Within any group, selected at suffix index i is icon + 1 + i and unselected is icon + 8 + i,
     * where i counts the suffixes in text order from zero.
     */
    public static final int badge_community_icon = 2130837520;
    public static final int badge_community_selected_0 = 2130837521;
    public static final int badge_community_selected_100 = 2130837522;
    public static final int badge_community_selected_16 = 2130837523;
    public static final int badge_community_selected_33 = 2130837524;
    public static final int badge_community_selected_50 = 2130837525;
    public static final int badge_community_selected_66 = 2130837526;
    public static final int badge_community_selected_83 = 2130837527;
    public static final int badge_community_unselected_0 = 2130837528;
    public static final int badge_community_unselected_100 = 2130837529;
    public static final int badge_community_unselected_16 = 2130837530;
    public static final int badge_community_unselected_33 = 2130837531;
    public static final int badge_community_unselected_50 = 2130837532;
    public static final int badge_community_unselected_66 = 2130837533;
    public static final int badge_community_unselected_83 = 2130837534;
    /**
     * The third badge group's icon is 2130837505 + 2 × 15. Its internal layout matches the groups
     * before it: seven selected, then seven unselected.
     */
    public static final int badge_eddi_verified_icon = 2130837535;
    public static final int badge_eddi_verified_selected_0 = 2130837536;
    public static final int badge_eddi_verified_selected_100 = 2130837537;
    public static final int badge_eddi_verified_selected_16 = 2130837538;
    public static final int badge_eddi_verified_selected_33 = 2130837539;
    public static final int badge_eddi_verified_selected_50 = 2130837540;
    public static final int badge_eddi_verified_selected_66 = 2130837541;
    public static final int badge_eddi_verified_selected_83 = 2130837542;
    public static final int badge_eddi_verified_unselected_0 = 2130837543;
    public static final int badge_eddi_verified_unselected_100 = 2130837544;
    public static final int badge_eddi_verified_unselected_16 = 2130837545;
    public static final int badge_eddi_verified_unselected_33 = 2130837546;
    public static final int badge_eddi_verified_unselected_50 = 2130837547;
    public static final int badge_eddi_verified_unselected_66 = 2130837548;
    public static final int badge_eddi_verified_unselected_83 = 2130837549;
    /**
     * The fourth badge group's icon is 2130837505 + 3 × 15. Worked check on this group:
     * unselected_50 has suffix index 4, so its value is 2130837550 + 8 + 4 = 2130837562, which
     * matches the declaration below.
     */
    public static final int badge_identity_icon = 2130837550;
    public static final int badge_identity_selected_0 = 2130837551;
    public static final int badge_identity_selected_100 = 2130837552;
    public static final int badge_identity_selected_16 = 2130837553;
    public static final int badge_identity_selected_33 = 2130837554;
    public static final int badge_identity_selected_50 = 2130837555;
    public static final int badge_identity_selected_66 = 2130837556;
    public static final int badge_identity_selected_83 = 2130837557;
    public static final int badge_identity_unselected_0 = 2130837558;
    public static final int badge_identity_unselected_100 = 2130837559;
    public static final int badge_identity_unselected_16 = 2130837560;
    public static final int badge_identity_unselected_33 = 2130837561;
    public static final int badge_identity_unselected_50 = 2130837562;
    public static final int badge_identity_unselected_66 = 2130837563;
    public static final int badge_identity_unselected_83 = 2130837564;
    /**
     * The fifth and final badge group's icon is 2130837505 + 4 × 15. The group ends at
     * unselected_83 = 2130837565 + 14 = 2130837579, after which the bg_ names begin.
     */
    public static final int badge_participation_icon = 2130837565;
    public static final int badge_participation_selected_0 = 2130837566;
    public static final int badge_participation_selected_100 = 2130837567;
    public static final int badge_participation_selected_16 = 2130837568;
    public static final int badge_participation_selected_33 = 2130837569;
    public static final int badge_participation_selected_50 = 2130837570;
    public static final int badge_participation_selected_66 = 2130837571;
    public static final int badge_participation_selected_83 = 2130837572;
    public static final int badge_participation_unselected_0 = 2130837573;
    public static final int badge_participation_unselected_100 = 2130837574;
    public static final int badge_participation_unselected_16 = 2130837575;
    public static final int badge_participation_unselected_33 = 2130837576;
    public static final int badge_participation_unselected_50 = 2130837577;
    public static final int badge_participation_unselected_66 = 2130837578;
    public static final int badge_participation_unselected_83 = 2130837579;
    /**
     * Names starting bg_ follow all badge_ names because 'g' sorts after 'a' in the second
     * character. The ordering rule stays purely lexical across prefixes.
     */
    public static final int bg_camera_crop_region = 2130837580;
    public static final int bg_common_item_card_mask_shadow = 2130837581;
    public static final int bg_common_item_card_noshadow = 2130837582;
    public static final int bg_common_item_card_shadow = 2130837583;
    public static final int bg_messages_input = 2130837584;
    public static final int bg_profile_emptybox_nine = 2130837585;
    public static final int bg_profile_profilebox_nine = 2130837586;
    public static final int bg_settings_tv_no_padding = 2130837587;
    /**
     * Sorts between the bg_ and browse_ names because "bl" falls between "bg" and "br" by
     * character code.
     */
    public static final int black_cursor = 2130837588;
    public static final int browse_localtabselected_shadow = 2130837589;
    public static final int browse_socialtabselected_shadow = 2130837590;
    /**
     * Start of the longest prefix run. Names beginning btn_ occupy 2130837591 through 2130837776,
     * 186 consecutive values.
     */
    public static final int btn_alerts_buy_animal_rescue = 2130837591;
    public static final int btn_browse_local_selected = 2130837592;
    public static final int btn_browse_local_unselected = 2130837593;
    public static final int btn_browse_overlay_all = 2130837594;
    public static final int btn_browse_overlay_items = 2130837595;
    public static final int btn_browse_overlay_rental = 2130837596;
    public static final int btn_browse_overlay_vehicle = 2130837597;
    public static final int btn_browse_social_selected = 2130837598;
    public static final int btn_browse_social_unselected = 2130837599;
    public static final int btn_buy_flow_accept_counteroffer = 2130837600;
    public static final int btn_camera_cancel_normal = 2130837601;
    public static final int btn_camera_checkmark_highlighted = 2130837602;
    public static final int btn_camera_checkmark_normal = 2130837603;
    public static final int btn_camera_delete_normal = 2130837604;
    public static final int btn_camera_drag_normal = 2130837605;
    /**
     * The flash off and on names are adjacent, so here the "on" value is the "off" value plus one
     * (2130837606 and 2130837607). That holds only because no other name sorts between them.
     */
    public static final int btn_camera_flash_off_normal = 2130837606;
    public static final int btn_camera_flash_on_normal = 2130837607;
    public static final int btn_camera_gallery_normal = 2130837608;
    public static final int btn_camera_shutter_normal = 2130837609;
    public static final int btn_camera_switch_normal = 2130837610;
    public static final int btn_checkbox_light_normal = 2130837611;
    public static final int btn_checkbox_light_selected = 2130837612;
    public static final int btn_checkbox_normal = 2130837613;
    public static final int btn_checkbox_selected = 2130837614;
    public static final int btn_checkmark_radio_button = 2130837615;
    public static final int btn_checkmark_white = 2130837616;
    public static final int btn_common_delete_circular_normal = 2130837617;
    public static final int btn_common_home_hexagon_normal = 2130837618;
    public static final int btn_common_profile_hexashade = 2130837619;
    public static final int btn_common_search_hexagon_normal = 2130837620;
    public static final int btn_dismiss_hero_overlay = 2130837621;
    public static final int btn_diy_overlay = 2130837622;
    public static final int btn_e_plus_shopping_cart = 2130837623;
    public static final int btn_eddi_choice_overlay = 2130837624;
    public static final int btn_eplus_bought = 2130837625;
    public static final int btn_eplus_buy_disabled = 2130837626;
    public static final int btn_eplus_buy_normal = 2130837627;
    public static final int btn_eplus_pay_now_normal = 2130837628;
    public static final int btn_eplus_remove_normal = 2130837629;
    public static final int btn_filters = 2130837630;
    public static final int btn_footer_back_normal = 2130837631;
    public static final int btn_footer_options_normal = 2130837632;
    public static final int btn_footer_statebutton_label_selected = 2130837633;
    public static final int btn_footer_statebutton_label_unselected = 2130837634;
    public static final int btn_footer_statebutton_shape_selected = 2130837635;
    public static final int btn_footer_statebutton_shape_unselected = 2130837636;
    /**
     * The switch_view names sort as 3x3, 4x4, 5x5, highlighted, map, normal, single, split. The
     * three grid sizes are consecutive (2130837637 to 2130837639), but highlighted and normal are
     * two apart with map between them.
     */
    public static final int btn_footer_switch_view_3x3 = 2130837637;
    public static final int btn_footer_switch_view_4x4 = 2130837638;
    public static final int btn_footer_switch_view_5x5 = 2130837639;
    public static final int btn_footer_switch_view_highlighted = 2130837640;
    public static final int btn_footer_switch_view_map = 2130837641;
    public static final int btn_footer_switch_view_normal = 2130837642;
    public static final int btn_footer_switch_view_single = 2130837643;
    public static final int btn_footer_switch_view_split = 2130837644;
    public static final int btn_footer_watch_normal = 2130837645;
    public static final int btn_footer_watch_selected = 2130837646;
    public static final int btn_header_close = 2130837647;
    public static final int btn_header_gear = 2130837648;
    public static final int btn_home_browse_circle = 2130837649;
    public static final int btn_home_browse_text_only = 2130837650;
    public static final int btn_home_browse_up_wtext = 2130837651;
    public static final int btn_home_list_back = 2130837652;
    public static final int btn_home_list_back_shorter = 2130837653;
    public static final int btn_home_list_items = 2130837654;
    public static final int btn_home_list_items_selected = 2130837655;
    public static final int btn_home_list_rental = 2130837656;
    public static final int btn_home_list_rental_selected = 2130837657;
    public static final int btn_home_list_sell = 2130837658;
    public static final int btn_home_list_vehicle = 2130837659;
    public static final int btn_home_list_vehicle_selected = 2130837660;
    public static final int btn_home_search_normal = 2130837661;
    public static final int btn_home_search_up = 2130837662;
    public static final int btn_home_search_up_shorter = 2130837663;
    public static final int btn_home_sell_up = 2130837664;
    public static final int btn_incomplete_complete_process = 2130837665;
    public static final int btn_incomplete_delete_item = 2130837666;
    public static final int btn_like = 2130837667;
    public static final int btn_like_square = 2130837668;
    public static final int btn_listing_confirm = 2130837669;
    public static final int btn_listing_delete_item_normal = 2130837670;
    public static final int btn_listing_eddi_plus_normal = 2130837671;
    public static final int btn_listing_edit_normal = 2130837672;
    public static final int btn_listing_offers_counter_normal = 2130837673;
    public static final int btn_listing_offers_normal = 2130837674;
    public static final int btn_listing_offers_normal_with_circle = 2130837675;
    public static final int btn_listing_see_listing = 2130837676;
    public static final int btn_listing_show_home = 2130837677;
    public static final int btn_listing_show_profile = 2130837678;
    public static final int btn_listing_unlist_normal = 2130837679;
    public static final int btn_listings_confirm = 2130837680;
    public static final int btn_listings_confirm_purchase = 2130837681;
    public static final int btn_listings_message_buyer = 2130837682;
    public static final int btn_listings_message_seller = 2130837683;
    public static final int btn_listings_my_profile = 2130837684;
    public static final int btn_listings_relist_item = 2130837685;
    public static final int btn_message_send = 2130837686;
    public static final int btn_messages_refresh = 2130837687;
    public static final int btn_new_account = 2130837688;
    /**
     * btn_off and btn_on are not neighbours. The three btn_offers_ names sort between them, since
     * "off" then "offe" come before "on". So btn_on (2130837693) is btn_off plus 4.
     */
    public static final int btn_off = 2130837689;
    public static final int btn_offers_back = 2130837690;
    public static final int btn_offers_submit_counter_offer = 2130837691;
    public static final int btn_offers_submit_offer = 2130837692;
    public static final int btn_on = 2130837693;
    public static final int btn_post_list_profile_button = 2130837694;
    public static final int btn_product_accept = 2130837695;
    public static final int btn_product_buy = 2130837696;
    public static final int btn_product_makeoffer = 2130837697;
    public static final int btn_product_message = 2130837698;
    public static final int btn_profile_alerts_no_text_highlighted = 2130837699;
    public static final int btn_profile_alerts_no_text_normal = 2130837700;
    public static final int btn_profile_alerts_normal = 2130837701;
    public static final int btn_profile_badges_normal = 2130837702;
    public static final int btn_profile_badges_selected = 2130837703;
    public static final int btn_profile_change_image_indicator_normal = 2130837704;
    public static final int btn_profile_history_no_text_highlighted = 2130837705;
    public static final int btn_profile_history_no_text_normal = 2130837706;
    public static final int btn_profile_history_normal = 2130837707;
    public static final int btn_profile_home_normal = 2130837708;
    public static final int btn_profile_messages_no_text_highlighted = 2130837709;
    public static final int btn_profile_messages_no_text_normal = 2130837710;
    public static final int btn_profile_messages_normal = 2130837711;
    public static final int btn_profile_my_listing_no_text_highlighted = 2130837712;
    public static final int btn_profile_my_listing_no_text_normal = 2130837713;
    public static final int btn_profile_my_listings_normal = 2130837714;
    public static final int btn_profile_offers_accept = 2130837715;
    public static final int btn_profile_offers_counter = 2130837716;
    public static final int btn_profile_offers_decline = 2130837717;
    public static final int btn_profile_profile = 2130837718;
    public static final int btn_profile_profile_mask = 2130837719;
    /**
     * The rating names sort as 05, 0, 15, 1, 25, 2, 35, 3, 45, 4, 5 because '5' is below '_'. For
     * n from 0 to 4, n5_stars is 2130837720 + 2n and n_stars is 2130837721 + 2n. Example: 3_stars
     * = 2130837721 + 6 = 2130837727. The value 5_stars = 2130837730 ends the pattern.
     */
    public static final int btn_profile_rating_05_stars = 2130837720;
    public static final int btn_profile_rating_0_stars = 2130837721;
    public static final int btn_profile_rating_15_stars = 2130837722;
    public static final int btn_profile_rating_1_stars = 2130837723;
    public static final int btn_profile_rating_25_stars = 2130837724;
    public static final int btn_profile_rating_2_stars = 2130837725;
    public static final int btn_profile_rating_35_stars = 2130837726;
    public static final int btn_profile_rating_3_stars = 2130837727;
    public static final int btn_profile_rating_45_stars = 2130837728;
    public static final int btn_profile_rating_4_stars = 2130837729;
    public static final int btn_profile_rating_5_stars = 2130837730;
    /**
     * Follows 5_stars because "n" sorts above any digit. The plural ratings_selected comes next
     * because "ratings" extends "rating_" at a character above '_'.
     */
    public static final int btn_profile_rating_normal = 2130837731;
    public static final int btn_profile_ratings_selected = 2130837732;
    public static final int btn_profile_sell_no_text_highlighted = 2130837733;
    public static final int btn_profile_sell_no_text_normal = 2130837734;
    public static final int btn_profile_sell_normal = 2130837735;
    public static final int btn_profile_watch_no_text_highlighted = 2130837736;
    public static final int btn_profile_watch_no_text_normal = 2130837737;
    public static final int btn_profile_watchlist_normal = 2130837738;
    public static final int btn_report = 2130837739;
    public static final int btn_report_item_not_allowed = 2130837740;
    public static final int btn_report_item_risk = 2130837741;
    public static final int btn_report_item_spam = 2130837742;
    public static final int btn_saved_searches = 2130837743;
    public static final int btn_search = 2130837744;
    public static final int btn_search_product_types_items_normal = 2130837745;
    public static final int btn_search_product_types_items_selected = 2130837746;
    public static final int btn_search_product_types_rental_normal = 2130837747;
    public static final int btn_search_product_types_rental_selected = 2130837748;
    public static final int btn_search_product_types_vehicle_normal = 2130837749;
    public static final int btn_search_product_types_vehicle_selected = 2130837750;
    /**
     * Each gender pair is adjacent, with selected one above deselected: female is 2130837751 and
     * 2130837752. btn_settings_forward falls between the two pairs, so male starts at 2130837754,
     * not 2130837753.
     */
    public static final int btn_settings_female_deselected = 2130837751;
    public static final int btn_settings_female_selected = 2130837752;
    public static final int btn_settings_forward = 2130837753;
    public static final int btn_settings_male_deselected = 2130837754;
    public static final int btn_settings_male_selected = 2130837755;
    public static final int btn_settings_save_changes = 2130837756;
    public static final int btn_sign_in_forgot_password = 2130837757;
    public static final int btn_sign_up_complete = 2130837758;
    public static final int btn_sign_up_continue = 2130837759;
    public static final int btn_signin = 2130837760;
    public static final int btn_signup = 2130837761;
    public static final int btn_social_email = 2130837762;
    public static final int btn_social_facebook = 2130837763;
    public static final int btn_social_instagram = 2130837764;
    public static final int btn_social_share = 2130837765;
    public static final int btn_social_text = 2130837766;
    public static final int btn_social_twitter = 2130837767;
    public static final int btn_submit = 2130837768;
    public static final int btn_submit_counter_offer = 2130837769;
    public static final int btn_unlike = 2130837770;
    public static final int btn_unlike_square = 2130837771;
    public static final int btn_update = 2130837772;
    public static final int btn_user_report = 2130837773;
    public static final int btn_user_report_not_allowed = 2130837774;
    public static final int btn_user_report_risk = 2130837775;
    public static final int btn_user_report_spam = 2130837776;
    /**
     * The camera_ names follow all btn_ names because 'c' sorts above 'b'. Values continue
     * unbroken from 2130837776 to 2130837777.
     */
    public static final int camera_delete_button_no_text = 2130837777;
    public static final int camera_gallery_glow = 2130837778;
    public static final int camera_glows_selected = 2130837779;
    public static final int camera_image_placeholder = 2130837780;
    public static final int camera_pending_image_mask = 2130837781;
    public static final int circle_bad = 2130837782;
    public static final int circle_good = 2130837783;
    /**
     * The com_ prefixed names come before the common_ names because '_' (0x5F) sorts below 'm'.
     * This run of eighteen values covers 2130837784 to 2130837801.
     */
    public static final int com_facebook_button_background = 2130837784;
    public static final int com_facebook_button_icon = 2130837785;
    public static final int com_facebook_button_like_background = 2130837786;
    public static final int com_facebook_button_like_icon_selected = 2130837787;
    public static final int com_facebook_button_login_silver_background = 2130837788;
    public static final int com_facebook_button_send_background = 2130837789;
    public static final int com_facebook_button_send_icon = 2130837790;
    public static final int com_facebook_close = 2130837791;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837792;
    public static final int com_facebook_profile_picture_blank_square = 2130837793;
    public static final int com_facebook_tooltip_black_background = 2130837794;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837795;
    public static final int com_facebook_tooltip_black_topnub = 2130837796;
    public static final int com_facebook_tooltip_black_xout = 2130837797;
    public static final int com_facebook_tooltip_blue_background = 2130837798;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837799;
    public static final int com_facebook_tooltip_blue_topnub = 2130837800;
    public static final int com_facebook_tooltip_blue_xout = 2130837801;
    /**
     * Start of the common_ prefixed names, placed after com_ and before dot by the same
     * character-code order.
     */
    public static final int common_full_open_on_phone = 2130837802;
    public static final int common_ic_googleplayservices = 2130837803;
    /**
     * The sign-in names form two blocks of twelve, icon then text, with identical suffix order in
     * each. Every text_X is therefore icon_X plus 12. Example: icon_dark is 2130837804 and
     * text_dark is 2130837816; icon_pressed_light is 2130837815 and text_pressed_light is
     * 2130837827.
     */
    public static final int common_signin_btn_icon_dark = 2130837804;
    public static final int common_signin_btn_icon_disabled_dark = 2130837805;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837806;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837807;
    public static final int common_signin_btn_icon_disabled_light = 2130837808;
    public static final int common_signin_btn_icon_focus_dark = 2130837809;
    public static final int common_signin_btn_icon_focus_light = 2130837810;
    public static final int common_signin_btn_icon_light = 2130837811;
    public static final int common_signin_btn_icon_normal_dark = 2130837812;
    public static final int common_signin_btn_icon_normal_light = 2130837813;
    public static final int common_signin_btn_icon_pressed_dark = 2130837814;
    public static final int common_signin_btn_icon_pressed_light = 2130837815;
    /**
     * First of the twelve text variants. The offset of 12 from the matching icon variant holds
     * only while both blocks keep the same set of suffixes.
     */
    public static final int common_signin_btn_text_dark = 2130837816;
    public static final int common_signin_btn_text_disabled_dark = 2130837817;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837818;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837819;
    public static final int common_signin_btn_text_disabled_light = 2130837820;
    public static final int common_signin_btn_text_focus_dark = 2130837821;
    public static final int common_signin_btn_text_focus_light = 2130837822;
    public static final int common_signin_btn_text_light = 2130837823;
    public static final int common_signin_btn_text_normal_dark = 2130837824;
    public static final int common_signin_btn_text_normal_light = 2130837825;
    public static final int common_signin_btn_text_pressed_dark = 2130837826;
    public static final int common_signin_btn_text_pressed_light = 2130837827;
    /**
     * A single-word name sorts by its letters like any other. "dot" falls after every "com" name
     * and before "e_plus".
     */
    public static final int dot = 2130837828;
    /**
     * For n from 1 to 7, e_plus_badge_n_unselected is 2130837828 + n. Example: n = 5 gives
     * 2130837833. The single-digit numbers keep text order and numeric order the same here.
     */
    public static final int e_plus_badge_1_unselected = 2130837829;
    public static final int e_plus_badge_2_unselected = 2130837830;
    public static final int e_plus_badge_3_unselected = 2130837831;
    public static final int e_plus_badge_4_unselected = 2130837832;
    public static final int e_plus_badge_5_unselected = 2130837833;
    public static final int e_plus_badge_6_unselected = 2130837834;
    public static final int e_plus_badge_7_unselected = 2130837835;
    /**
     * The eddi_ names follow the e_plus_ names because '_' sorts below 'd' in the second
     * character.
     */
    public static final int eddi_divider_hexagon_20x20px = 2130837836;
    public static final int eddi_home_logo = 2130837837;
    public static final int eddi_logo = 2130837838;
    public static final int eddi_speech_bubble_left = 2130837839;
    public static final int eddi_speech_bubble_right = 2130837840;
    public static final int eddi_spinner = 2130837841;
    public static final int footer_buttonbar_buttons_selected = 2130837842;
    public static final int footer_buttonbar_buttons_unselected = 2130837843;
    /**
     * For N from 1 to 6, hexagonNbar is 2130837843 + N. Example: hexagon4bar = 2130837847. Text
     * order matches numeric order because every N is one digit.
     */
    public static final int hexagon1bar = 2130837844;
    public static final int hexagon2bar = 2130837845;
    public static final int hexagon3bar = 2130837846;
    public static final int hexagon4bar = 2130837847;
    public static final int hexagon5bar = 2130837848;
    public static final int hexagon6bar = 2130837849;
    /**
     * The ic_ names come before ico_, and ico_ before icon_, because '_' sorts below both 'o' and
     * 'n'. That splits three prefix groups that share their first letters.
     */
    public static final int ic_launcher = 2130837850;
    public static final int ic_plusone_medium_off_client = 2130837851;
    public static final int ic_plusone_small_off_client = 2130837852;
    public static final int ic_plusone_standard_off_client = 2130837853;
    public static final int ic_plusone_tall_off_client = 2130837854;
    public static final int ico_alerts_starburst = 2130837855;
    public static final int ico_alerts_tag = 2130837856;
    public static final int ico_alerts_tag_facebook = 2130837857;
    public static final int ico_alerts_tag_instagram = 2130837858;
    public static final int ico_alerts_tag_twitter = 2130837859;
    public static final int ico_category_commercial_medical = 2130837860;
    public static final int ico_category_commercial_multifamily = 2130837861;
    public static final int ico_category_commercial_office = 2130837862;
    public static final int ico_category_commercial_retail = 2130837863;
    public static final int ico_category_commercial_warehouse = 2130837864;
    public static final int ico_category_item_3d = 2130837865;
    public static final int ico_category_item_accessories = 2130837866;
    public static final int ico_category_item_animal = 2130837867;
    public static final int ico_category_item_animal_rescue = 2130837868;
    public static final int ico_category_item_box = 2130837869;
    public static final int ico_category_item_furniture = 2130837870;
    public static final int ico_category_item_office = 2130837871;
    public static final int ico_category_item_outdoor = 2130837872;
    public static final int ico_category_item_pickup = 2130837873;
    public static final int ico_category_land_commercial = 2130837874;
    public static final int ico_category_land_industrial = 2130837875;
    public static final int ico_category_land_multifamily = 2130837876;
    public static final int ico_category_land_single_family = 2130837877;
    /**
     * This name sorts before the residential_ names because its letters after "residenta" compare
     * lower than "residenti". It therefore sits between land_single_family and
     * residential_apartments.
     */
    public static final int ico_category_residentail_townhome = 2130837878;
    public static final int ico_category_residential_apartments = 2130837879;
    public static final int ico_category_residential_condo = 2130837880;
    public static final int ico_category_residential_roommate = 2130837881;
    public static final int ico_category_residential_single_family = 2130837882;
    public static final int ico_category_residential_studio = 2130837883;
    public static final int ico_common_drawer_pull = 2130837884;
    public static final int ico_header_settings = 2130837885;
    public static final int ico_messaging_new_message_blue = 2130837886;
    public static final int ico_messaging_new_message_gray = 2130837887;
    public static final int ico_primary_image_indicator = 2130837888;
    /**
     * The bare name ico_product_cat_auto comes first. For k from 0 to 3, ico_product_cat_auto_000k
     * is then 2130837890 + k. Example: _0002 is 2130837892.
     */
    public static final int ico_product_cat_auto = 2130837889;
    public static final int ico_product_cat_auto_0000 = 2130837890;
    public static final int ico_product_cat_auto_0001 = 2130837891;
    public static final int ico_product_cat_auto_0002 = 2130837892;
    public static final int ico_product_cat_auto_0003 = 2130837893;
    /**
     * The item_ category names run alphabetically from 2130837894 to 2130837911.
     */
    public static final int ico_product_cat_item_aircraft_parts = 2130837894;
    public static final int ico_product_cat_item_arts_and_collectibles = 2130837895;
    public static final int ico_product_cat_item_athletics_and_sports = 2130837896;
    public static final int ico_product_cat_item_auto_parts = 2130837897;
    public static final int ico_product_cat_item_baby = 2130837898;
    public static final int ico_product_cat_item_bike = 2130837899;
    public static final int ico_product_cat_item_books = 2130837900;
    public static final int ico_product_cat_item_clothing_and_jewelry = 2130837901;
    public static final int ico_product_cat_item_electrical_and_lighting = 2130837902;
    public static final int ico_product_cat_item_electronics = 2130837903;
    public static final int ico_product_cat_item_games_toys_and_hobbies = 2130837904;
    public static final int ico_product_cat_item_health_and_beauty = 2130837905;
    public static final int ico_product_cat_item_home_and_garden = 2130837906;
    public static final int ico_product_cat_item_motorcycle_parts = 2130837907;
    public static final int ico_product_cat_item_pets = 2130837908;
    public static final int ico_product_cat_item_tools_equipment_and_construction = 2130837909;
    public static final int ico_product_cat_item_vintage_and_craft = 2130837910;
    public static final int ico_product_cat_item_watercraft_parts = 2130837911;
    /**
     * ico_product_cat_items follows every item_ name because 's' sorts above '_' at the point
     * where the names part.
     */
    public static final int ico_product_cat_items = 2130837912;
    public static final int ico_product_cat_rental = 2130837913;
    /**
     * The review star names sort as 50percent, complete, complete_32x32padding, incomplete,
     * incomplete_32x32padding. Each padded variant is one above its plain name, for example
     * 2130837915 and 2130837916.
     */
    public static final int ico_profile_review_star_50percent = 2130837914;
    public static final int ico_profile_review_star_complete = 2130837915;
    public static final int ico_profile_review_star_complete_32x32padding = 2130837916;
    public static final int ico_profile_review_star_incomplete = 2130837917;
    public static final int ico_profile_review_star_incomplete_32x32padding = 2130837918;
    /**
     * The three ico_social_ names run 2130837919 to 2130837921 in the order facebook, instagram,
     * twitter.
     */
    public static final int ico_social_facebook = 2130837919;
    public static final int ico_social_instagram = 2130837920;
    public static final int ico_social_twitter = 2130837921;
    /**
     * Start of the icon_ run. It follows every ico_ name because 'n' sorts above '_'.
     */
    public static final int icon_arrow_l = 2130837922;
    public static final int icon_arrow_r = 2130837923;
    public static final int icon_badge_normal = 2130837924;
    public static final int icon_browse_current_all = 2130837925;
    public static final int icon_browse_current_diy = 2130837926;
    public static final int icon_browse_current_items = 2130837927;
    public static final int icon_browse_current_rental = 2130837928;
    public static final int icon_browse_current_vehicle = 2130837929;
    public static final int icon_browse_horizontal_shadow_down = 2130837930;
    public static final int icon_browse_horizontal_shadow_up = 2130837931;
    public static final int icon_eddi_choice_current = 2130837932;
    public static final int icon_header_alerts = 2130837933;
    public static final int icon_header_buysell = 2130837934;
    public static final int icon_header_listings = 2130837935;
    public static final int icon_header_messges = 2130837936;
    public static final int icon_header_sell = 2130837937;
    public static final int icon_header_watching = 2130837938;
    public static final int icon_hexagon_blue_shadow = 2130837939;
    public static final int icon_hexagon_shadow = 2130837940;
    public static final int icon_hexagon_shadow_blue_darker = 2130837941;
    public static final int icon_hexagon_white_shadow = 2130837942;
    public static final int icon_likes = 2130837943;
    /**
     * The number inside these names is not a fixed offset from the value. For 00001 to 00003 the
     * value is 2130837943 + n. For 00005 to 00008 the value is 2130837942 + n; 00005 is
     * 2130837947, just one above 00003.
     */
    public static final int icon_listings_00001 = 2130837944;
    public static final int icon_listings_00002 = 2130837945;
    public static final int icon_listings_00003 = 2130837946;
    public static final int icon_listings_00005 = 2130837947;
    public static final int icon_listings_00006 = 2130837948;
    public static final int icon_listings_00007 = 2130837949;
    public static final int icon_listings_00008 = 2130837950;
    /**
     * "check" follows the zero-padded numbered names because letters sort above digits.
     */
    public static final int icon_listings_check = 2130837951;
    /**
     * The paginator pair is adjacent, selected at 2130837952 and unselected one above it.
     */
    public static final int icon_paginator_selected = 2130837952;
    public static final int icon_paginator_unselected = 2130837953;
    public static final int icon_pull_down = 2130837954;
    public static final int icon_rating_normal = 2130837955;
    public static final int icon_small = 2130837956;
    public static final int ipad_shutter_button = 2130837957;
    public static final int like_mylisting_background = 2130837958;
    public static final int like_mylisting_icon_normal = 2130837959;
    public static final int listing_image_container = 2130837960;
    /**
     * Eleven names with five-digit zero-padded counters, so text order equals counter order and
     * 00010 follows 00009. Frame k is 2130837961 + k for k from 0 to 10. Example: frame 7 is
     * 2130837968.
     */
    public static final int loadingseranim_00000 = 2130837961;
    public static final int loadingseranim_00001 = 2130837962;
    public static final int loadingseranim_00002 = 2130837963;
    public static final int loadingseranim_00003 = 2130837964;
    public static final int loadingseranim_00004 = 2130837965;
    public static final int loadingseranim_00005 = 2130837966;
    public static final int loadingseranim_00006 = 2130837967;
    public static final int loadingseranim_00007 = 2130837968;
    public static final int loadingseranim_00008 = 2130837969;
    public static final int loadingseranim_00009 = 2130837970;
    public static final int loadingseranim_00010 = 2130837971;
    /**
     * locked and unlocked are far apart in value, 2130837972 against 2130838054. No arithmetic
     * ties them together.
     */
    public static final int locked = 2130837972;
    public static final int map_info_marker_blue = 2130837973;
    public static final int map_info_marker_purple = 2130837974;
    public static final int map_info_window = 2130837975;
    public static final int mask_common_item_card = 2130837976;
    /**
     * The messenger_ names run 2130837977 to 2130837985. Bubbles come before buttons, and within
     * each, large before small and blue before white, all by text order.
     */
    public static final int messenger_bubble_large_blue = 2130837977;
    public static final int messenger_bubble_large_white = 2130837978;
    public static final int messenger_bubble_small_blue = 2130837979;
    public static final int messenger_bubble_small_white = 2130837980;
    public static final int messenger_button_blue_bg_round = 2130837981;
    public static final int messenger_button_blue_bg_selector = 2130837982;
    public static final int messenger_button_send_round_shadow = 2130837983;
    public static final int messenger_button_white_bg_round = 2130837984;
    public static final int messenger_button_white_bg_selector = 2130837985;
    /**
     * The six no_..._found_placeholder names run 2130837986 to 2130837991, ordered by the word
     * after no_.
     */
    public static final int no_alerts_found_placeholder = 2130837986;
    public static final int no_history_found_placeholder = 2130837987;
    public static final int no_images_found_placeholder = 2130837988;
    public static final int no_listings_found_placeholder = 2130837989;
    public static final int no_messages_found_placeholder = 2130837990;
    public static final int no_reviews_found_placeholder = 2130837991;
    public static final int offers_circle_bg = 2130837992;
    public static final int offers_progress_bar_counter = 2130837993;
    public static final int offers_progress_bar_offer = 2130837994;
    /**
     * The dark and light variants are adjacent, dark first because 'd' sorts below 'l'.
     */
    public static final int powered_by_google_dark = 2130837995;
    public static final int powered_by_google_light = 2130837996;
    public static final int profile_camera_hexagon = 2130837997;
    public static final int profile_image_shadow = 2130837998;
    /**
     * profile_mask2 is profile_mask plus one because the longer name extends the shorter one.
     */
    public static final int profile_mask = 2130837999;
    public static final int profile_mask2 = 2130838000;
    public static final int profile_notification_badge = 2130838001;
    public static final int profile_user_hexagon_overlay = 2130838002;
    public static final int profile_watchlist_image_tile_shadow = 2130838003;
    public static final int profile_watchlist_listing_image_faders = 2130838004;
    /**
     * pulltorefresh (2130838005) and releasetorefresh (2130838011) are six apart. The four
     * radio_button_ names sort between "pu" and "re".
     */
    public static final int pulltorefresh = 2130838005;
    /**
     * The off/on pairs each differ by one, off first: 2130838006 and 2130838007, then share_off
     * 2130838008 and share_on 2130838009.
     */
    public static final int radio_button_off = 2130838006;
    public static final int radio_button_on = 2130838007;
    public static final int radio_button_share_off = 2130838008;
    public static final int radio_button_share_on = 2130838009;
    /**
     * Sorts after the radio_button_ names because "rat" compares above "rad".
     */
    public static final int ratingstars = 2130838010;
    public static final int releasetorefresh = 2130838011;
    /**
     * Start of the selector_ run, 38 values from 2130838012 to 2130838049. The run ends with
     * selector_toggle.
     */
    public static final int selector_browse_local = 2130838012;
    public static final int selector_browse_social = 2130838013;
    public static final int selector_browse_social_background = 2130838014;
    public static final int selector_checkbox = 2130838015;
    public static final int selector_checkbox_flat = 2130838016;
    public static final int selector_checkbox_square = 2130838017;
    public static final int selector_checkbox_square_light = 2130838018;
    public static final int selector_eplus_badge_buy = 2130838019;
    public static final int selector_footer_button = 2130838020;
    public static final int selector_footer_button_bg = 2130838021;
    public static final int selector_gallery_grid_item = 2130838022;
    public static final int selector_listview_blank_sel_black = 2130838023;
    public static final int selector_listview_blank_sel_blue_check = 2130838024;
    public static final int selector_listview_blank_sel_white_check = 2130838025;
    public static final int selector_listview_listing = 2130838026;
    public static final int selector_listview_text_black = 2130838027;
    public static final int selector_listview_text_black_sel_blue = 2130838028;
    public static final int selector_listview_text_blue = 2130838029;
    public static final int selector_listview_text_grey = 2130838030;
    public static final int selector_listview_text_grey_on_gray = 2130838031;
    public static final int selector_offers_profile_bg = 2130838032;
    public static final int selector_profile_main_alerts = 2130838033;
    public static final int selector_profile_main_badges = 2130838034;
    public static final int selector_profile_main_history = 2130838035;
    public static final int selector_profile_main_messages = 2130838036;
    public static final int selector_profile_main_mylistings = 2130838037;
    public static final int selector_profile_main_ratings = 2130838038;
    public static final int selector_profile_main_sell = 2130838039;
    public static final int selector_profile_main_watching = 2130838040;
    public static final int selector_saved_search = 2130838041;
    public static final int selector_search_items = 2130838042;
    public static final int selector_search_rentals = 2130838043;
    public static final int selector_search_vehicles = 2130838044;
    /**
     * The gender pair here is female then male, the same relative order as the btn_settings_
     * gender names above.
     */
    public static final int selector_settings_gender_female = 2130838045;
    public static final int selector_settings_gender_male = 2130838046;
    public static final int selector_settings_item = 2130838047;
    public static final int selector_share_radio = 2130838048;
    public static final int selector_toggle = 2130838049;
    /**
     * The two speech bubble arrow names are adjacent, left one below right.
     */
    public static final int speech_bubble_arrow_hq_left = 2130838050;
    public static final int speech_bubble_arrow_hq_right = 2130838051;
    public static final int star_empty = 2130838052;
    public static final int under_construction = 2130838053;
    public static final int unlocked = 2130838054;
    public static final int updating = 2130838055;
    /**
     * user_profile_default comes before the userprofile_ names because '_' sorts below 'p'. The
     * five userprofile_background_image_ names follow in text order, 2130838057 to 2130838061.
     */
    public static final int user_profile_default = 2130838056;
    public static final int userprofile_background_image_bird = 2130838057;
    public static final int userprofile_background_image_blueplanet = 2130838058;
    public static final int userprofile_background_image_eddi = 2130838059;
    public static final int userprofile_background_image_fireman = 2130838060;
    public static final int userprofile_background_image_smallflowers = 2130838061;
    /**
     * ushadow_cropped is ushadow plus one because the longer name extends the shorter one.
     */
    public static final int ushadow = 2130838062;
    public static final int ushadow_cropped = 2130838063;
    /**
     * Last and highest value in the run: 2130838064, which equals firstDrawableId + 560. That 560
     * matches the number of name constants declared above.
     */
    public static final int white = 2130838064;

    /**
     * One below the lowest value, so it marks the run's lower edge rather than any name. id -
     * firstDrawableId gives a 1-based position; for example, white gives 560 and selector_toggle
     * gives 2130838049 - 2130837504 = 545. An int x is inside the run when x > firstDrawableId and
     * x <= white. Its place after the other fields does not matter, since no initializer reads
     * another field.
     */
    public static final int firstDrawableId = 2130837504;
}
