/*
 * Holds one static instance of h, created when this class is first loaded; the private constructor
 * keeps the class from being instantiated.
 */
package com.valrilor.eddiapp.util;

class ClientHolder {
    static final org.a.a.a.h client = new org.a.a.a.h();

    private ClientHolder() {
    }
}
