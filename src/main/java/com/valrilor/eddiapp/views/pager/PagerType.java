/*
 * Tags which pager class a PagerWrapper holds, which decides its casts.
 */
package com.valrilor.eddiapp.views.pager;

enum PagerType {
    ViewPager,
    EddiViewPager
}
