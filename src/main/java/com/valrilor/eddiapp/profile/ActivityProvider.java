/*
 * Supplies an Activity to code that holds no fragment or activity reference.
 */
package com.valrilor.eddiapp.profile;

import android.app.Activity;

public interface ActivityProvider {

    public Activity getActivity();
}
