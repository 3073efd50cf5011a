/*
 * Declares named int constants for colors, grouped by the component they serve: sign-in button
 * text and background, wallet text, Facebook buttons and like views, the app's own palette, browse
 * and profile overlays, then a few extra text colors. Values rise by exactly one per line from
 * 2131361792 to 2131361853, sixty-two fields, so no two share a value. Each field is a static
 * final int with a constant initializer, so the Java compiler copies its value into every class
 * that reads it, and those classes keep the old number until they are recompiled.
 */
package com.valrilor.eddiapp;

public final class ColorResources {
    /**
     * Dark button text comes in four states in the order default, pressed, disabled, focused, and
     * the light block below repeats that order, so the same state sits four values higher, e.g.
     * dark default 2131361792 against light default 2131361796.
     */
    public static final int common_signin_btn_dark_text_default = 2131361792;
    public static final int common_signin_btn_dark_text_pressed = 2131361793;
    public static final int common_signin_btn_dark_text_disabled = 2131361794;
    public static final int common_signin_btn_dark_text_focused = 2131361795;
    public static final int common_signin_btn_light_text_default = 2131361796;
    public static final int common_signin_btn_light_text_pressed = 2131361797;
    public static final int common_signin_btn_light_text_disabled = 2131361798;
    public static final int common_signin_btn_light_text_focused = 2131361799;
    public static final int common_signin_btn_default_background = 2131361800;
    public static final int common_action_bar_splitter = 2131361801;
    /**
     * Wallet fields mix dark and light variants with no fixed pairing pattern, so look each one up
     * by name rather than by position or offset.
     */
    public static final int wallet_bright_foreground_holo_dark = 2131361802;
    public static final int wallet_dim_foreground_holo_dark = 2131361803;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131361804;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131361805;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131361806;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131361807;
    public static final int wallet_bright_foreground_holo_light = 2131361808;
    public static final int wallet_hint_foreground_holo_light = 2131361809;
    public static final int wallet_hint_foreground_holo_dark = 2131361810;
    public static final int wallet_highlighted_text_holo_light = 2131361811;
    public static final int wallet_highlighted_text_holo_dark = 2131361812;
    public static final int wallet_holo_blue_light = 2131361813;
    public static final int wallet_link_text_light = 2131361814;
    /**
     * The Facebook group spans 2131361815 to 2131361827, and each pressed or disabled variant
     * follows its base color within a step or two, e.g. button_background_color at 2131361820 with
     * its pressed variant at 2131361822.
     */
    public static final int com_facebook_blue = 2131361815;
    public static final int com_facebook_likeview_text_color = 2131361816;
    public static final int com_facebook_likeboxcountview_border_color = 2131361817;
    public static final int com_facebook_likeboxcountview_text_color = 2131361818;
    public static final int com_facebook_share_button_text_color = 2131361819;
    public static final int com_facebook_button_background_color = 2131361820;
    public static final int com_facebook_button_background_color_disabled = 2131361821;
    public static final int com_facebook_button_background_color_pressed = 2131361822;
    public static final int com_facebook_button_like_background_color_selected = 2131361823;
    public static final int com_facebook_button_login_silver_background_color = 2131361824;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131361825;
    public static final int com_facebook_button_send_background_color = 2131361826;
    public static final int com_facebook_button_send_background_color_pressed = 2131361827;
    /**
     * Palette names such as eddi_transparent_bg_93 and eddi_blue_alpha_80 carry numbers only in
     * the name; their values are just the next ints in the run, 2131361833 and 2131361844, not
     * alpha or percent amounts.
     */
    public static final int eddi_keyline = 2131361828;
    public static final int eddi_bg = 2131361829;
    public static final int eddi_accordion_bg = 2131361830;
    public static final int eddi_bg_lighter = 2131361831;
    public static final int eddi_transparent_bg = 2131361832;
    public static final int eddi_transparent_bg_93 = 2131361833;
    public static final int eddi_blue = 2131361834;
    public static final int eddi_light_blue = 2131361835;
    public static final int eddi_lighter_gray = 2131361836;
    public static final int eddi_light_gray = 2131361837;
    public static final int eddi_dark_gray = 2131361838;
    public static final int eddi_darker_gray = 2131361839;
    public static final int eddi_camera_overlay_white = 2131361840;
    public static final int eddi_rollup_negative_button = 2131361841;
    public static final int eddi_rollup_positive_button = 2131361842;
    public static final int eddi_offers_select_bg = 2131361843;
    public static final int eddi_blue_alpha_80 = 2131361844;
    public static final int eddi_dark_green = 2131361845;
    public static final int eddi_message_thread_side_bar = 2131361846;
    public static final int browse_category_overlay_top = 2131361847;
    public static final int browse_category_overlay_bottom = 2131361848;
    public static final int profile_main_fragment_bottom = 2131361849;
    /**
     * These four names echo earlier common_signin_btn and wallet fields but hold their own values,
     * 2131361850 to 2131361853, so they are separate entries, not aliases of the ones above.
     */
    public static final int common_signin_btn_text_dark = 2131361850;
    public static final int common_signin_btn_text_light = 2131361851;
    public static final int wallet_primary_text_holo_light = 2131361852;
    public static final int wallet_secondary_text_holo_dark = 2131361853;
}
