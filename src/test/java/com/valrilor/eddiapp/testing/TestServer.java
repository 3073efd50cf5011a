package com.valrilor.eddiapp.testing;

import com.valrilor.eddiapp.net.ApiEndpoints;

import java.io.IOException;

import server.EddiServer;

/**
 * The server replacement (stubs/server), started once per JVM on a free loopback port. start()
 * also points ApiEndpoints.host() at it through the system property eddi.server.
 */
public final class TestServer {
    private static EddiServer server;

    private TestServer() {
    }

    public static synchronized EddiServer start() {
        if (server == null) {
            try {
                server = EddiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("The server replacement did not start", e);
            }
        }
        System.setProperty(ApiEndpoints.SERVER_PROPERTY, server.getBaseUrl());
        return server;
    }
}
