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
    /** The loopback address the next terminal listens on (startAll moves it off 127.0.0.1). */
    static volatile String bindHost = "127.0.0.1";

    protected HttpTerminal(int port, String path) throws IOException {
        server = HttpServer.create(new InetSocketAddress(bindHost, port), 0);
        server.createContext(path, this::handle);
        server.start();
    }

    protected abstract void handle(HttpExchange ex) throws IOException;

    /**
     * The start command's card terminals: on the first loopback address 127.100.100.1xx whose ports are free, each at the port
     * its work class calls by default: YedPay :5000 (api key key-1), QFPay :9001 (the seed's POS-KEY), Adyen
     * :8443 (AMS1-123), BBMSL :80 (account shop1, password pw1), Stripe's API :12111 (the seed's key and
     * location, reader WSC1), in that order. The card at each holds the setting terminal.cardBalance (fen) when set.
     */
    public static java.util.List<HttpTerminal> startAll() throws IOException {
        int first = (int) (ProcessHandle.current().pid() % 150);
        for (int k = 0; k < 150; k++) {
            // three digits a part, as the settings' four IP fields take them (each moves on after three)
            bindHost = "127.100.100." + (100 + (first + k) % 150);
            java.util.List<HttpTerminal> started = new java.util.ArrayList<>();
            try {
                started.add(YedPayTerminal.start(5000, "key-1"));
                started.add(QFPayTerminal.start(9001, "0123456789ABCDEF"));
                started.add(AdyenTerminal.start(8443, "AMS1-123"));
                started.add(BBMSLTerminal.start(80, "shop1", "pw1"));
                started.add(StripeTerminal.start(12111, "sk_test_1", "tml_1", "WSC1"));
                started.forEach(t -> t.cardBalance = Long.getLong("terminal.cardBalance", t.cardBalance));
                return started;
            } catch (IOException busy) {
                started.forEach(HttpTerminal::stop);
            } finally {
                bindHost = "127.0.0.1";
            }
        }
        throw new IOException("no free loopback address for the card terminals");
    }

    public String host() {
        return server.getAddress().getHostString();
    }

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
