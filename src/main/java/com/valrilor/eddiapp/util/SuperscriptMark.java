/*
 * HtmlParser opens this at <sup> and turns it into SuperscriptSpan.
 */
package com.valrilor.eddiapp.util;

@SuppressWarnings("unused")
class SuperscriptMark {}
