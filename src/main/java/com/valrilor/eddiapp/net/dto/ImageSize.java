/*
 * Image size variants, each paired with a short code string kept in the public code field.
 */
package com.valrilor.eddiapp.net.dto;

public enum ImageSize {

    Small("s"),
    Medium("m"),
    Large("l"),
    XXLarge("xxl");

    public String code;

    ImageSize(String code) {
        this.code = code;
    }
}
