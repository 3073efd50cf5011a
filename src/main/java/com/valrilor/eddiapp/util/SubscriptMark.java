/*
 * HtmlParser opens this at <sub> and turns it into SubscriptSpan.
 */
package com.valrilor.eddiapp.util;

@SuppressWarnings("unused")
class SubscriptMark {}
