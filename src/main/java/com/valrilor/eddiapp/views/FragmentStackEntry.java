/*
 * Plain record pairing left and right view factories with a label and a position.
 */
package com.valrilor.eddiapp.views;

public class FragmentStackEntry {
    ViewFactory leftView;
    ViewFactory rightView;
    String label;
    int position;
}
