package com.valrilor.eddiapp.util;

import android.text.Editable;

import org.xml.sax.XMLReader;

/**
 * Interface to be implemented to provide your own custom tag handling in HTML
 */
public interface TagHandler {

    /**
     * Handles tags that the parser does not handle itself. The {@param xmlReader} object is
     * currently parsing the HTML.
     *
     * @param opening     whether this is a start tag or an end tag
     * @param tag         the tag that was encountered
     * @param output      the buffer to write to
     * @param xmlReader   the reader that is parsing the HTML
     */
    public void handleTag(final boolean opening, final String tag,
                          final Editable output, final XMLReader xmlReader);
}
