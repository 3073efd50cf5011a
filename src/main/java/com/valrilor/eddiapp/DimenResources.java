/*
 * Declares named int constants for sizes, spacing, timings and ratios of the browse rotator and
 * slider, camera and footer tabs, product and profile views, text, offers, headers, menus and
 * Facebook widgets. The 127 fields cover each value from 2131492864 to 2131492990 once, but
 * declaration order is not numeric order: the Facebook group declared last holds the lowest
 * values, the block from eddi_spinner_size to category_footer_padding the middle ones, and the
 * browse block at the top the highest. Each value is a compile-time constant that the compiler
 * copies into the classes that read it.
 */
package com.valrilor.eddiapp;

public final class DimenResources {
    /**
     * Rotator timing fields are declared snap, fling decay, fling max ratio but numbered
     * 2131492926, 2131492928, 2131492927, while the slider group declares snap, fling max, fling
     * decay and numbers them 2131492936 to 2131492938 in that order, so matching names in the two
     * groups sit at different offsets.
     */
    public static final int browse_rotator_snap_decay_time = 2131492926;
    public static final int browse_rotator_fling_decay_time = 2131492928;
    public static final int browse_rotator_fling_max_pps_ratio = 2131492927;
    /**
     * Names ending in ratio, radians or height are still plain ints here;
     * browse_rotator_arc_visible_radians, for example, is 2131492932, so the measure itself cannot
     * be taken from these fields.
     */
    public static final int browse_rotator_hexagon_height = 2131492929;
    public static final int browse_rotator_hexagon_bg_height_ratio = 2131492930;
    public static final int browse_rotator_arc_center_y_ratio = 2131492931;
    public static final int browse_rotator_arc_visible_radians = 2131492932;
    public static final int browse_rotator_arc_segment_height_ratio = 2131492933;
    public static final int browse_rotator_arc_radius_ratio = 2131492934;
    /**
     * browse_hexagon_width, at 2131492935, sits between the rotator and slider groups both in
     * position and in value, although its name carries neither prefix.
     */
    public static final int browse_hexagon_width = 2131492935;
    public static final int browse_slider_snap_decay_time = 2131492936;
    public static final int browse_slider_fling_max_pps_ratio = 2131492937;
    public static final int browse_slider_fling_decay_time = 2131492938;
    public static final int browse_slider_slider_height = 2131492939;
    public static final int browse_slider_slider_short_height = 2131492940;
    public static final int browse_slider_slider_width = 2131492941;
    public static final int browse_slider_image_mask_height = 2131492942;
    public static final int browse_slider_image_height = 2131492943;
    public static final int browse_slider_image_width = 2131492944;
    public static final int browse_slider_image_y = 2131492945;
    public static final int browse_slider_slider_distance = 2131492946;
    public static final int browse_slider_text_ratio = 2131492947;
    public static final int browse_slider_text_size = 2131492948;
    public static final int browse_like_text_size = 2131492949;
    public static final int browse_slider_text_scale = 2131492950;
    public static final int browse_slider_likes_circle_ratio = 2131492951;
    public static final int browse_slider_likes_circle_y = 2131492952;
    public static final int browse_slider_text_scale_like_text = 2131492953;
    /**
     * Camera crop and pending-image fields take 2131492954 to 2131492956, and the footer tab
     * heights that follow take 2131492957 to 2131492959.
     */
    public static final int camera_crop_rectangle_margin = 2131492954;
    public static final int camera_crop_rectangle_stroke = 2131492955;
    public static final int camera_pending_image_size = 2131492956;
    public static final int footer_tabs_thumb_height = 2131492957;
    public static final int footer_tabs_3height = 2131492958;
    public static final int footer_tabs_2height = 2131492959;
    /**
     * The two tablet camera fields hold 2131492961 and 2131492962, while list_divider_size,
     * declared after them, holds the skipped 2131492960, so code that walks these values must not
     * assume they follow declaration order.
     */
    public static final int camera_tablet_pending_image_size = 2131492961;
    public static final int camera_tablet_footer_tabs_height_widht = 2131492962;
    public static final int list_divider_size = 2131492960;
    public static final int product_image_padding_watch = 2131492963;
    public static final int product_image_height_watch_imageview = 2131492964;
    public static final int product_image_height_watch = 2131492965;
    /**
     * Profile padding pairs run from level 4 down to level 1, each horizontal value one below its
     * vertical partner, e.g. level 4 is 2131492966 horizontal and 2131492967 vertical.
     */
    public static final int profile_level_4_padding_horizontal = 2131492966;
    public static final int profile_level_4_padding_vertical = 2131492967;
    public static final int profile_level_3_padding_horizontal = 2131492968;
    public static final int profile_level_3_padding_vertical = 2131492969;
    public static final int profile_level_2_padding_horizontal = 2131492970;
    public static final int profile_level_2_padding_vertical = 2131492971;
    public static final int profile_level_1_padding_horizontal = 2131492972;
    public static final int profile_level_1_padding_vertical = 2131492973;
    /**
     * Text size fields run 2131492974 to 2131492985 in the order shown; text_size_default, at
     * 2131492983, comes after text_size_largererer, so a higher value here says nothing about a
     * larger text.
     */
    public static final int text_size_smaller = 2131492974;
    public static final int text_size_small = 2131492975;
    public static final int text_size_medium = 2131492976;
    public static final int text_size_large = 2131492977;
    public static final int text_size_large_2 = 2131492978;
    public static final int text_size_larger = 2131492979;
    public static final int text_size_largerer = 2131492980;
    public static final int text_size_largererer = 2131492981;
    public static final int text_size_review_title = 2131492982;
    public static final int text_size_default = 2131492983;
    public static final int text_size_hero_title = 2131492984;
    public static final int text_size_header_text = 2131492985;
    /**
     * Product text and rollup text fields continue the run up to 2131492990, the highest value in
     * the class.
     */
    public static final int product_text_small = 2131492986;
    public static final int product_text_medium = 2131492987;
    public static final int product_text_large = 2131492988;
    public static final int product_text_larger = 2131492989;
    public static final int rollup_text_size = 2131492990;
    /**
     * A separate run starts here at 2131492883 and climbs by one per line to
     * category_footer_padding at 2131492925, below every browse value above.
     */
    public static final int eddi_spinner_size = 2131492883;
    public static final int offers_listing_container_size = 2131492884;
    public static final int offers_listing_width = 2131492885;
    public static final int offers_listing_height = 2131492886;
    public static final int offers_counter_offer_profile_size = 2131492887;
    /**
     * Footer tab fields appear both here and in the higher run above; footer_tabs_height here is
     * 2131492888, unrelated by value to footer_tabs_3height and footer_tabs_2height.
     */
    public static final int footer_tabs_height = 2131492888;
    public static final int footer_tabs_camera_pending_images = 2131492889;
    public static final int footer_tabs_button_radius = 2131492890;
    public static final int footer_tabs_button_radius_shadow = 2131492891;
    public static final int footer_tabs_button_radius_shadow2 = 2131492892;
    public static final int ulv_image_size = 2131492893;
    public static final int width_main = 2131492894;
    public static final int product_image_gallery_height = 2131492895;
    public static final int width_floating_fragment = 2131492896;
    public static final int width_map_info_window = 2131492897;
    public static final int height_map_info_window = 2131492898;
    public static final int e_plus_like_button = 2131492899;
    public static final int e_plus_badge_height = 2131492900;
    public static final int e_plus_badge_margin = 2131492901;
    public static final int wizard_fragment_padding = 2131492902;
    public static final int wizard_icon_size = 2131492903;
    public static final int header_image_padding = 2131492904;
    public static final int share_button_width = 2131492905;
    public static final int continue_button = 2131492906;
    public static final int counter_offer_buttons = 2131492907;
    public static final int header_right_view_buttons = 2131492908;
    public static final int shadow_height = 2131492909;
    public static final int product_image_height_short = 2131492910;
    public static final int product_image_height_mylistings = 2131492911;
    public static final int search_delete_button = 2131492912;
    public static final int header_height_short = 2131492913;
    public static final int header_height_tall_padding = 2131492914;
    public static final int header_height_tall = 2131492915;
    /**
     * Menu footer paddings span 2131492916 to 2131492923, with menu_header_padding_close placed
     * inside that block at 2131492919, between the back and menu paddings.
     */
    public static final int menu_footer_height = 2131492916;
    public static final int menu_footer_side_margin = 2131492917;
    public static final int menu_footer_padding_back = 2131492918;
    public static final int menu_header_padding_close = 2131492919;
    public static final int menu_footer_padding_menu = 2131492920;
    public static final int menu_footer_padding_category = 2131492921;
    public static final int menu_footer_padding_search = 2131492922;
    public static final int menu_footer_padding_watch = 2131492923;
    public static final int category_footer_height = 2131492924;
    public static final int category_footer_padding = 2131492925;
    /**
     * Declared last but numbered lowest, the Facebook group runs 2131492864 to 2131492882; the
     * three profile picture presets go small, normal, large as 2131492873 to 2131492875.
     */
    public static final int com_facebook_likeview_text_size = 2131492864;
    public static final int com_facebook_likeview_edge_padding = 2131492865;
    public static final int com_facebook_likeview_internal_padding = 2131492866;
    public static final int com_facebook_likeboxcountview_caret_width = 2131492867;
    public static final int com_facebook_likeboxcountview_caret_height = 2131492868;
    public static final int com_facebook_likeboxcountview_border_radius = 2131492869;
    public static final int com_facebook_likeboxcountview_border_width = 2131492870;
    public static final int com_facebook_likeboxcountview_text_size = 2131492871;
    public static final int com_facebook_likeboxcountview_text_padding = 2131492872;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131492873;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131492874;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131492875;
    /**
     * Share button paddings are listed bottom, left, right, top at 2131492877 to 2131492880, so
     * pick each side by its name, not by its offset.
     */
    public static final int com_facebook_share_button_compound_drawable_padding = 2131492876;
    public static final int com_facebook_share_button_padding_bottom = 2131492877;
    public static final int com_facebook_share_button_padding_left = 2131492878;
    public static final int com_facebook_share_button_padding_right = 2131492879;
    public static final int com_facebook_share_button_padding_top = 2131492880;
    public static final int com_facebook_share_button_text_size = 2131492881;
    public static final int com_facebook_tooltip_horizontal_padding = 2131492882;
}
