package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Play services maps (not served anywhere this project builds): with no
 * services to load, initializing always succeeds and returns 0, the success code.
 */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
