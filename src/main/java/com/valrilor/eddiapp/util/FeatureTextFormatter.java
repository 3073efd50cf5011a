package com.valrilor.eddiapp.util;

import android.text.Spanned;

import org.ccil.cowan.tagsoup.Parser;

/**
 * Turns the HTML that listings, notifications and messages carry into styled text through
 * HtmlParser.
 */
public class FeatureTextFormatter {

    public static Spanned toSpanned(String html) {
        return new HtmlParser(html, null, null, new Parser()).parse();
    }

    public static Spanned formatHtml(String html) {
        return toSpanned(html);
    }

    public static Spanned format(String features) {
        return toSpanned(features);
    }
}
