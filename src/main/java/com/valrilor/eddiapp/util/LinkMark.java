package com.valrilor.eddiapp.util;

/**
 * Used to mark the beginning and end of regions in HTML that need to have a URL link applied.
 */
@SuppressWarnings("unused")
class LinkMark {

    /**
     * Raw href attribute; when null, no URLSpan is added at close.
     */
    public String href;

    public LinkMark(String href) {
        this.href = href;
    }
}
