package com.valrilor.eddiapp.net;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
 * The request that carries an action's JSON body. The action (type) is named in the URL, so the
 * HTTP verb is POST for all of them.
 */
public class CustomHttpRequest extends HttpEntityEnclosingRequestBase {
    public CustomHttpRequest(RequestType type, String url) {
        setURI(URI.create(url));
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
