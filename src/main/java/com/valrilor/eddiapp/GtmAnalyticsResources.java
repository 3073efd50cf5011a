/*
 * Declares one named int constant, gtm_analytics, fixed at compile time.
 */
package com.valrilor.eddiapp;

public final class GtmAnalyticsResources {
    public static final int gtm_analytics = 2131165184;
}
