package com.valrilor.eddiapp.graphics;

/**
 * MASK must be drawn before MASKED, since MASKED reads the destination alpha that MASK writes.
 */
public enum DrawMode {
    // Replaces the destination without blending
    BG,
    // Premultiplied alpha blending
    NORMAL,
    // Keeps the destination color and writes the mask into the destination alpha
    MASK,
    // Draws the source through the destination alpha written by MASK
    MASKED
}
