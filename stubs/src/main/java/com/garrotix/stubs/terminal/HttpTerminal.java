/*
 * What the LAN pay-terminal stand-ins beside it share (no device itself): an HTTP server on this machine that
 * answers the terminal's API with JSON, and the balance of the card presented at the terminal, which a payment
 * may take up to.
 */
package com.garrotix.stubs.terminal;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public abstract class HttpTerminal {
    protected final HttpServer server;
    /** The balance of the card presented at the terminal, in cents (fen). */
    public volatile long cardBalance = 100000;

    protected HttpTerminal(int port, String path) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(path, this::handle);
        server.start();
    }

    protected abstract void handle(HttpExchange ex) throws IOException;

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    protected static void reply(HttpExchange ex, int code, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    protected static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
