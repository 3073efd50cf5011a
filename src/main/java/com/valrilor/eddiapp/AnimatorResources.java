/*
 * Declares two int constants whose names match AnimResources but whose values differ.
 */
package com.valrilor.eddiapp;

public final class AnimatorResources {
    public static final int fade_in = 2131034112;
    public static final int fade_out = 2131034113;
}
