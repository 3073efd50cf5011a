/*
 * Declares one int constant named isTablet; the field is an int, not a boolean.
 */
package com.valrilor.eddiapp;

public final class BoolResources {
    public static final int isTablet = 2131558400;
}
