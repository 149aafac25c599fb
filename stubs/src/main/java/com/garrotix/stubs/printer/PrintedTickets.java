/*
 * Stand-in for the paper that comes out of the printers around the app (the network ESC/POS printer
 * peer, and the built-in printer stand-ins): every ticket they were sent, in order, as the ESC/POS
 * bytes and as text decoded from them. Text lines keep their look as markers: [C]/[R] alignment,
 * [2x2] character size (width x height), [B] bold; [QR ...], [BARCODE ...], [IMAGE wxh] (the logo),
 * [DRAWER] (cash box kick), [BEEP] and [CUT] stand where the printer would print or do them.
 */
package com.garrotix.stubs.printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class PrintedTickets {

    /** One ticket: the printer that got it, its bytes up to and with the cut, and its text. */
    public static final class Ticket {
        public final String printer;
        public final byte[] bytes;
        public final String text;

        Ticket(String printer, byte[] bytes) {
            this.printer = printer;
            this.bytes = bytes;
            StringBuilder out = new StringBuilder();
            parse(bytes, 0, bytes.length, out, false);
            this.text = out.toString();
        }
    }

    private static final Charset TEXT = Charset.forName("GBK");
    private static final List<Ticket> TICKETS = new ArrayList<>();
    /** Tickets taken by take() so far, and all recorded, so that tests can wait for new ones. */
    private static int taken;

    private PrintedTickets() {
    }

    /** Records every whole ticket (ending with a cut) at the start of buf; returns how many bytes it used. */
    public static synchronized int addStream(String printer, byte[] buf, int len) {
        int used = 0;
        for (int end; used < len && (end = parse(buf, used, len, null, true)) > 0; used = end) {
            byte[] t = new byte[end - used];
            System.arraycopy(buf, used, t, 0, t.length);
            TICKETS.add(new Ticket(printer, t));
        }
        PrintedTickets.class.notifyAll();
        return used;
    }

    /** Records what a printer got as one or more tickets (the rest, with no cut, as one more). */
    public static synchronized void add(String printer, byte[] data) {
        int used = addStream(printer, data, data.length);
        if (used < data.length && new Ticket(printer, data).text.trim().length() > 0) {
            byte[] rest = new byte[data.length - used];
            System.arraycopy(data, used, rest, 0, rest.length);
            TICKETS.add(new Ticket(printer, rest));
        }
    }

    /** The tickets printed since the last take(). */
    public static synchronized List<Ticket> take() {
        List<Ticket> list = new ArrayList<>(TICKETS.subList(taken, TICKETS.size()));
        taken = TICKETS.size();
        return list;
    }

    /** Waits up to ms for at least n tickets not taken yet, then takes them (fewer when time runs out). */
    public static synchronized List<Ticket> await(int n, long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        while (TICKETS.size() - taken < n && System.currentTimeMillis() < until) {
            PrintedTickets.class.wait(Math.max(1, until - System.currentTimeMillis()));
        }
        return take();
    }

    /**
     * Walks ESC/POS commands in b[from, to). With out, writes the text; with stopAtCut, returns the
     * index just after the first cut, or -1 when there is none yet (or a command is cut short).
     */
    static int parse(byte[] b, int from, int to, StringBuilder out, boolean stopAtCut) {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int align = 0, size = 0;
        boolean bold = false;
        int i = from;
        while (i < to) {
            int c = b[i] & 0xFF;
            int n = i + 1 < to ? b[i + 1] & 0xFF : -1;
            int need;
            String mark = null;
            if (c == 0x0A) {
                flush(out, line, align, size, bold, true);
                need = 1;
            } else if (c == 0x1B) {
                if (n < 0) return -1;
                switch (n) {
                    case '@': need = 2; align = 0; size = 0; bold = false; break;
                    case 'a': need = 3; if (i + 2 < to) align = b[i + 2] & 3; break;
                    case 'E': need = 3; if (i + 2 < to) bold = (b[i + 2] & 1) == 1; break;
                    case '!': need = 3; if (i + 2 < to) size = ((b[i + 2] & 0x20) != 0 ? 0x10 : 0) | ((b[i + 2] & 0x10) != 0 ? 1 : 0); break;
                    case 'd': case 'J': need = 3; flush(out, line, align, size, bold, false); break;
                    case 'p': need = 5; mark = "[DRAWER]"; break;
                    case 'B': need = 4; mark = "[BEEP]"; break;
                    case '$': need = 4; break;
                    case '2': need = 2; break;
                    case '*': need = i + 4 < to ? 5 + ((b[i + 3] & 0xFF) + (b[i + 4] & 0xFF) * 256) * ((b[i + 2] & 0xFF) >= 32 ? 3 : 1) : 5; break;
                    default: need = 3;
                }
            } else if (c == 0x1D) {
                if (n < 0) return -1;
                switch (n) {
                    case '!': need = 3; if (i + 2 < to) size = b[i + 2] & 0xFF; break;
                    case 'V': need = i + 2 < to && (b[i + 2] & 0xFF) >= 65 ? 4 : 3; mark = "[CUT]"; break;
                    case 'v': {
                        if (i + 7 >= to) return -1;
                        int w = (b[i + 4] & 0xFF) + (b[i + 5] & 0xFF) * 256, h = (b[i + 6] & 0xFF) + (b[i + 7] & 0xFF) * 256;
                        need = 8 + w * h;
                        mark = "[IMAGE " + (w * 8) + "x" + h + "]";
                        break;
                    }
                    case '(': case '8': {
                        boolean big = n == '8';
                        if (i + (big ? 6 : 4) >= to) return -1;
                        int len = big ? (b[i + 3] & 0xFF) | (b[i + 4] & 0xFF) << 8 | (b[i + 5] & 0xFF) << 16 : (b[i + 3] & 0xFF) + (b[i + 4] & 0xFF) * 256;
                        int head = big ? 7 : 5;
                        need = head + len;
                        if (!big && (b[i + 2] & 0xFF) == 'k' && len > 3 && i + need <= to && (b[i + 6] & 0xFF) == 0x50) {
                            mark = "[QR " + new String(b, i + 8, len - 3, TEXT) + "]";
                        }
                        break;
                    }
                    case 'k': {
                        if (i + 3 >= to) return -1;
                        int m = b[i + 2] & 0xFF;
                        if (m >= 65) {
                            int len = b[i + 3] & 0xFF;
                            need = 4 + len;
                            if (i + need <= to) mark = "[BARCODE " + new String(b, i + 4, len, TEXT).replaceFirst("^\\{[ABC]", "") + "]";
                        } else {
                            int e = i + 3;
                            while (e < to && b[e] != 0) e++;
                            if (e >= to) return -1;
                            need = e + 1 - i;
                            mark = "[BARCODE " + new String(b, i + 3, e - i - 3, TEXT) + "]";
                        }
                        break;
                    }
                    case 'L': case 'W': need = 4; break;
                    default: need = 3;
                }
            } else if (c == 0x10 && n == 0x04) {
                need = 3;
            } else if (c == 0x1C) {
                need = n == '!' || n == '-' ? 3 : 2;
            } else if (c < 0x20 && c != 0x09) {
                need = 1;
            } else {
                line.write(c);
                need = 1;
            }
            if (i + need > to) return -1;
            i += need;
            if (mark != null) {
                flush(out, line, align, size, bold, false);
                if (out != null) out.append(mark.equals("[CUT]") || align == 0 ? "" : align == 1 ? "[C]" : "[R]").append(mark).append('\n');
                if (stopAtCut && mark.equals("[CUT]")) return i;
            }
        }
        flush(out, line, align, size, bold, false);
        return stopAtCut ? -1 : i;
    }

    private static void flush(StringBuilder out, ByteArrayOutputStream line, int align, int size, boolean bold, boolean always) {
        if (line.size() == 0 && !always) return;
        if (out != null) {
            if (line.size() > 0) {
                out.append(align == 1 ? "[C]" : align == 2 ? "[R]" : "");
                if (size != 0) out.append('[').append((size >> 4) + 1).append('x').append((size & 15) + 1).append(']');
                if (bold) out.append("[B]");
            }
            out.append(new String(line.toByteArray(), TEXT)).append('\n');
        }
        line.reset();
    }
}
