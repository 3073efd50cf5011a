/*
 * Holds the data block of a URL shortening reply: the short URL, the original long URL and the
 * hash values, mapped from snake_case JSON names.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class ShortUrlData {

    @SerializedName("global_hash")
    private String globalHash;

    @SerializedName("hash")
    private String hash;

    @SerializedName("long_url")
    private String longUrl;

    /**
     * new_hash is kept as a plain string like the other hash fields and is not interpreted here.
     */
    @SerializedName("new_hash")
    private String newHash;

    /**
     * The JSON key url maps to shortUrl, so getShortUrl and setShortUrl read and write that key.
     */
    @SerializedName("url")
    private String shortUrl;

    public String getGlobalHash() {
        return globalHash;
    }

    public String getHash() {
        return hash;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public String getNewHash() {
        return newHash;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setGlobalHash(String globalHash) {
        this.globalHash = globalHash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public void setNewHash(String newHash) {
        this.newHash = newHash;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
