/*
 * Takes a string and ignores it; the method body is empty.
 */
package com.valrilor.eddiapp.net;

public final class NetStub {
    public static void consume(String str) {
    }
}
