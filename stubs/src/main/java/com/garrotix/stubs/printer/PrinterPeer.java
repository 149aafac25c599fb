/*
 * Stand-in for a network ESC/POS receipt printer on the shop's LAN: a TCP listener on this machine
 * that takes print jobs on the raw print port (9100, fixed in the app's NetworkTicketPrint) and
 * accepts connections on the status port (4000), both on a free loopback address. What it receives
 * goes to PrintedTickets, a ticket per cut. It answers the status queries as a printer does:
 * DLE EOT n (0x12 ready, 0x32 paper out), GS r 1 (0 printed, paper out: 3), GS I n (model, version).
 * stop() takes it off the network, start() brings it back on the same address.
 * The address is set as the system property saas.printer.host, which the backend stand-in gives
 * the shop's printers.
 */
package com.garrotix.stubs.printer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class PrinterPeer {
    public static final int PRINT_PORT = 9100;
    public static final int STATUS_PORT = 4000;
    public static final String HOST_PROPERTY = "saas.printer.host";

    private final String host;
    private final String name;
    private final List<ServerSocket> servers = new ArrayList<>();
    private final List<Socket> clients = new ArrayList<>();
    private volatile boolean paperOut;

    private PrinterPeer(String host, String name) {
        this.host = host;
        this.name = name;
    }

    /** Starts a printer on the first loopback address whose ports are free, and names it in saas.printer.host. */
    public static PrinterPeer start(String name) throws IOException {
        int first = 1 + (int) (ProcessHandle.current().pid() % 200);
        for (int k = 0; k < 250; k++) {
            PrinterPeer peer = new PrinterPeer("127.0.0." + (1 + (first + k) % 250), name);
            try {
                peer.start();
                System.setProperty(HOST_PROPERTY, peer.host);
                return peer;
            } catch (IOException busy) {
                peer.stop();
            }
        }
        throw new IOException("no free loopback address for the printer peer");
    }

    public String host() {
        return host;
    }

    /** Puts the printer (back) on the network. */
    public synchronized void start() throws IOException {
        if (!servers.isEmpty()) return;
        for (int port : new int[]{PRINT_PORT, STATUS_PORT}) {
            ServerSocket s = new ServerSocket();
            s.setReuseAddress(true);
            servers.add(s);
            s.bind(new InetSocketAddress(InetAddress.getByName(host), port));
            Thread t = new Thread(() -> accept(s, port == PRINT_PORT), "printer-peer-" + port);
            t.setDaemon(true);
            t.start();
        }
    }

    /** Takes the printer off the network: closes the ports and every connection. */
    public synchronized void stop() {
        for (ServerSocket s : servers) close(s);
        for (Socket c : clients) close(c);
        servers.clear();
        clients.clear();
    }

    public void setPaperOut(boolean paperOut) {
        this.paperOut = paperOut;
    }

    private void accept(ServerSocket server, boolean print) {
        while (!server.isClosed()) {
            try {
                Socket c = server.accept();
                synchronized (this) {
                    clients.add(c);
                }
                if (!print) {
                    close(c);
                    continue;
                }
                Thread t = new Thread(() -> serve(c), "printer-peer-job");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket c) {
        byte[] buf = new byte[1 << 16];
        int len = 0;
        try (InputStream in = c.getInputStream(); OutputStream out = c.getOutputStream()) {
            for (int r; (r = in.read(buf, len, buf.length - len)) > 0; ) {
                answer(buf, len, r, out);
                len += r;
                if (paperOut) {
                    len = 0;
                } else {
                    int used = PrintedTickets.addStream(name, buf, len);
                    System.arraycopy(buf, used, buf, 0, len - used);
                    len -= used;
                }
                if (len == buf.length) buf = java.util.Arrays.copyOf(buf, buf.length * 2);
            }
        } catch (IOException e) {
            // the app closed the connection, or the printer was taken off the network
        } finally {
            close(c);
        }
    }

    /** Answers the status queries in a short write (a query is sent on its own and read back). */
    private void answer(byte[] b, int from, int n, OutputStream out) throws IOException {
        if (n > 12) return;
        for (int i = from; i + 2 < from + n; i++) {
            int c = b[i], d = b[i + 1], m = b[i + 2];
            if (c == 0x10 && d == 0x04) {
                out.write(paperOut && (m == 2 || m == 4) ? 0x32 : 0x12);
            } else if (c == 0x1D && d == 0x72) {
                out.write(paperOut ? 3 : 0);
            } else if (c == 0x1D && d == 0x49) {
                out.write((m == 0x43 ? "ESCPOS-PEER" : "1.0").getBytes());
            } else {
                continue;
            }
            out.flush();
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
