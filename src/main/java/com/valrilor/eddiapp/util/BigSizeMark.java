package com.valrilor.eddiapp.util;

/**
 * Used to mark the beginning and end of regions in HTML that need to be increased in size.
 */
@SuppressWarnings("unused")
class BigSizeMark {}
