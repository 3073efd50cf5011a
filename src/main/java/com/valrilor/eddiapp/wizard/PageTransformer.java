/*
 * Callback that applies a visual transform to a page view, given the page's scroll position.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

public abstract interface PageTransformer
{
    public abstract void transformPage(View page, float position);
}
