/*
 * Declares four consecutive int constants, 2131427328 through 2131427331, named for version,
 * timing, count and frame settings.
 */
package com.valrilor.eddiapp;

public final class IntegerResources {
    public static final int google_play_services_version = 2131427328;
    public static final int listings_drawer_anim_time = 2131427329;
    public static final int browse_slider_num_sliders = 2131427330;
    public static final int eddi_spinner_frame = 2131427331;
}
