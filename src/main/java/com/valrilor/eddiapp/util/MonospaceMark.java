package com.valrilor.eddiapp.util;

/**
 * Used to mark the beginning and end of regions in HTML that need to have the monospace font applied.
 */
@SuppressWarnings("unused")
class MonospaceMark {}
