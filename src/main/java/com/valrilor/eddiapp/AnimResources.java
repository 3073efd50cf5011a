/*
 * Declares three named int constants for animations, each fixed at compile time.
 */
package com.valrilor.eddiapp;

public final class AnimResources {
    public static final int fade_in = 2130968576;
    public static final int fade_out = 2130968577;
    public static final int shutterflash = 2130968578;
}
