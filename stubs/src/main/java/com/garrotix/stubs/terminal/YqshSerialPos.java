/*
 * Stand-in for the YQSH card POS on a serial port (a device this host doesn't have): a pseudo-terminal, made
 * by util-linux `script`, whose device path (path()) goes in the pay-device settings' serial path. It answers
 * the frames the app's YqshPayWork writes (0xBB requests: length, sequence, command, version, data, CRC-16),
 * with 0xEE answers carrying a two-byte result code: handshake (0x01), transaction request (0x03), cancel
 * (0x05), query (0x06: the first finds the card not yet presented, 9252; then the payment is approved up to
 * the card's balance (cardBalance, fen) or refused above it, 9200), refund (0x08) and refund query (0x09).
 * driversTable() offers it to the app's serial port list (the setting serial.drivers); the start command does so.
 * Start: start() from a test, or main([cardBalanceFen]), which prints the path.
 */
package com.garrotix.stubs.terminal;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YqshSerialPos {
    /** The balance of the card presented, in fen. */
    public volatile long cardBalance = 100000;
    private final Process pty;
    private final String path;
    /** Transaction number -> {amount, state: 0 asked, 1 card presented, 2 paid, 3 refused, 4 cancelled, 5 refund asked, 6 refunded}. */
    private final Map<Integer, long[]> trades = new ConcurrentHashMap<>();

    private YqshSerialPos() throws IOException {
        pty = new ProcessBuilder("script", "-qfc", "tty; stty raw -echo; exec sleep 1000000", "/dev/null").start();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = pty.getInputStream().read()) != '\n' && b >= 0; ) line.write(b);
        path = line.toString().trim();
        Thread reader = new Thread(this::serve, "yqsh-serial-pos");
        reader.setDaemon(true);
        reader.start();
    }

    public static YqshSerialPos start() throws IOException {
        return new YqshSerialPos();
    }

    public static void main(String[] args) throws Exception {
        YqshSerialPos pos = start();
        if (args.length > 0) pos.cardBalance = Long.parseLong(args[0]);
        System.out.println("YQSH serial POS on " + pos.path());
        pos.pty.waitFor();
    }

    /** The serial device of the POS, e.g. /dev/pts/3. */
    public String path() {
        return path;
    }

    /**
     * The POS as the kernel lists a serial port: a node ttyYQSH0 (a link to the pseudo-terminal) in a folder of its own
     * and a copy of /proc/tty/drivers with a serial driver for it; the table's path, for the setting serial.drivers.
     */
    public String driversTable() throws IOException {
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("yqsh-pos");
        java.nio.file.Files.createSymbolicLink(dir.resolve("ttyYQSH0"), java.nio.file.Path.of(path));
        java.nio.file.Path table = dir.resolve("drivers");
        String drivers = new String(new java.io.FileInputStream("/proc/tty/drivers").readAllBytes());
        java.nio.file.Files.writeString(table, drivers + String.format("%-20s %-15s %3d %7s serial%n", "yqsh_pos", dir + "/ttyYQSH", 240, "0"));
        for (java.nio.file.Path p : new java.nio.file.Path[]{dir, dir.resolve("ttyYQSH0"), table}) p.toFile().deleteOnExit();
        return table.toString();
    }

    public void stop() {
        pty.destroy();
    }

    private void serve() {
        DataInputStream in = new DataInputStream(pty.getInputStream());
        try {
            while (true) {
                if (in.readUnsignedByte() != 0xBB) continue;
                byte[] body = new byte[in.readUnsignedByte()];
                in.readFully(body);
                in.readUnsignedShort(); // CRC
                ByteBuffer data = ByteBuffer.wrap(body, 4, body.length - 4);
                answer(body[0], body[1], data);
            }
        } catch (IOException closed) {
            // the pseudo-terminal is gone
        }
    }

    private void answer(byte sno, byte command, ByteBuffer data) throws IOException {
        int trans = data.remaining() >= 2 ? data.getShort() & 0xFFFF : 0;
        long[] trade = trades.get(trans);
        String code = "9000";
        byte[] out = new byte[0];
        switch (command) {
            case 0x03:
                trades.put(trans, new long[]{data.getInt(), 0});
                break;
            case 0x05:
                if (trade != null && trade[1] < 2) trade[1] = 4;
                break;
            case 0x06:
                if (trade == null) {
                    code = "9253";
                } else {
                    if (trade[1] == 1) {
                        trade[1] = trade[0] <= cardBalance ? 2 : 3;
                        if (trade[1] == 2) cardBalance -= trade[0];
                    } else if (trade[1] == 0) {
                        trade[1] = 1;
                    }
                    code = trade[1] == 2 ? "9000" : trade[1] == 3 ? "9200" : trade[1] == 4 ? "9254" : "9252";
                    out = ByteBuffer.allocate(16).putShort((short) trans).putInt(12345678)
                            .putInt((int) trade[0]).putInt((int) cardBalance).array();
                }
                break;
            case 0x08:
                if (trade == null || trade[1] != 2) code = "9253";
                else trade[1] = 5;
                break;
            case 0x09:
                if (trade == null || trade[1] < 5) code = "9253";
                else if (trade[1] == 5) {
                    trade[1] = 6;
                    cardBalance += trade[0];
                }
                break;
            default:
                break;
        }
        ByteBuffer frame = ByteBuffer.allocate(out.length + 10).put((byte) 0xEE).put((byte) (out.length + 6))
                .put(sno).put(command).put((byte) 0).put((byte) 1)
                .put((byte) Integer.parseInt(code.substring(0, 2), 16)).put((byte) Integer.parseInt(code.substring(2), 16)).put(out);
        int crc = 0xFFFF;
        for (int i = 0; i < frame.position(); i++) {
            crc ^= frame.get(i) & 0xFF;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
        }
        frame.put((byte) crc).put((byte) (crc >> 8));
        OutputStream o = pty.getOutputStream();
        o.write(frame.array());
        o.flush();
    }
}
