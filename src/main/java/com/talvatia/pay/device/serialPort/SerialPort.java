package com.talvatia.pay.device.serialPort;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A serial port device node (/dev/ttyS1...) opened for reading and writing. The line is put in raw
 * mode at the given baud rate with the system's stty; flags are the extra open flags of the node.
 */
public class SerialPort {
    private static final String TAG = "SerialPort";

    private final FileInputStream inputStream;
    private final FileOutputStream outputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no read/write permission on " + device);
        }
        configure(device, baudrate);
        inputStream = new FileInputStream(device);
        outputStream = new FileOutputStream(device);
    }

    private static void configure(File device, int baudrate) {
        try {
            Process process = new ProcessBuilder("stty", "-F", device.getAbsolutePath(), String.valueOf(baudrate), "raw", "-echo")
                    .redirectErrorStream(true).start();
            process.waitFor();
        } catch (Exception e) {
            // Without stty the line keeps the speed it has.
            Log.w(TAG, "stty " + device + " " + baudrate + " failed: " + e.getMessage());
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
    }
}
