package com.talvatia.pay.device.serialPort;

import java.io.File;
import java.util.Vector;

/**
 * A serial driver of /proc/tty/drivers: its name and the device root its nodes start with
 * (/dev/ttyS for /dev/ttyS0, /dev/ttyS1...).
 */
public class Driver {
    private final String name;
    private final String deviceRoot;
    private Vector<File> devices = null;

    public Driver(String name, String root) {
        this.name = name;
        this.deviceRoot = root;
    }

    /** The device nodes beside its root (in /dev) that belong to this driver, looked up once. */
    public Vector<File> getDevices() {
        if (devices == null) {
            devices = new Vector<>();
            File[] files = new File(deviceRoot).getParentFile().listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().startsWith(deviceRoot)) {
                        devices.add(file);
                    }
                }
            }
        }
        return devices;
    }
}
