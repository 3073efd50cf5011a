/*
 * Holds named int constants for raw resources.
 */
package com.valrilor.eddiapp;

public final class RawResources {
    public static final int analytics = 2131099648;
    public static final int fonts = 2131099649;
}
