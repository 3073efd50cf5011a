/*
 * Holds named int constants for styles and themes, so code can refer to a style by name rather
 * than by a bare number.
 */
package com.valrilor.eddiapp;

public final class StyleResources {
    /**
     * Each field is a compile-time constant, so code that uses one has the number copied into it
     * when compiled; after a value changes, that code must be recompiled.
     */
    public static final int AppBaseTheme = 2131230746;
    /**
     * The Eddi entries cover a button style, a text view style and text appearances in default,
     * Large, Medium and Small sizes, most with an Inverse variant.
     */
    public static final int EddiButtonStyle = 2131230750;
    public static final int EddiTextAppearance = 2131230751;
    public static final int EddiTextAppearanceButton = 2131230759;
    public static final int EddiTextAppearanceInverse = 2131230752;
    public static final int EddiTextAppearanceLarge = 2131230753;
    public static final int EddiTextAppearanceLargeInverse = 2131230756;
    public static final int EddiTextAppearanceMedium = 2131230754;
    public static final int EddiTextAppearanceMediumInverse = 2131230757;
    public static final int EddiTextAppearanceSmall = 2131230755;
    public static final int EddiTextAppearanceSmallInverse = 2131230758;
    public static final int EddiTextViewStyle = 2131230749;
    /**
     * Font families; the suffixes Bold, Medium and Roman name weight variants of the base entry.
     */
    public static final int Gotham = 2131230764;
    public static final int Gotham_Bold = 2131230766;
    public static final int Gotham_Medium = 2131230765;
    public static final int Helvetica = 2131230760;
    public static final int Helvetica_Bold = 2131230763;
    public static final int Helvetica_Medium = 2131230761;
    public static final int Helvetica_Roman = 2131230762;
    /**
     * Button styles by colour (Blue, White) and size (Large, Small), with a matching set of Text
     * styles for the button label.
     */
    public static final int MessengerButton = 2131230725;
    public static final int MessengerButtonText = 2131230732;
    public static final int MessengerButtonText_Blue = 2131230733;
    public static final int MessengerButtonText_Blue_Large = 2131230734;
    public static final int MessengerButtonText_Blue_Small = 2131230735;
    public static final int MessengerButtonText_White = 2131230736;
    public static final int MessengerButtonText_White_Large = 2131230737;
    public static final int MessengerButtonText_White_Small = 2131230738;
    public static final int MessengerButton_Blue = 2131230726;
    public static final int MessengerButton_Blue_Large = 2131230727;
    public static final int MessengerButton_Blue_Small = 2131230728;
    public static final int MessengerButton_White = 2131230729;
    public static final int MessengerButton_White_Large = 2131230730;
    public static final int MessengerButton_White_Small = 2131230731;
    public static final int NoBackgroundEditTextStyle = 2131230748;
    /**
     * The fields are grouped by name, not sorted by value.
     */
    public static final int Theme_IAPTheme = 2131230720;
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131230723;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131230722;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131230721;
    public static final int WalletFragmentDefaultStyle = 2131230724;
    public static final int com_facebook_button = 2131230740;
    public static final int com_facebook_button_like = 2131230741;
    public static final int com_facebook_button_send = 2131230744;
    public static final int com_facebook_button_share = 2131230745;
    public static final int com_facebook_loginview_default_style = 2131230742;
    public static final int com_facebook_loginview_silver_style = 2131230743;
    public static final int eddiRatingBar = 2131230747;
    public static final int tooltip_bubble_text = 2131230739;
}
