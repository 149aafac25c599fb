/*
 * Stand-in for ByteHook (com.bytedance:bytehook): its work is PLT hooking inside Android's native
 * libraries, which a JVM host doesn't have. init records the configuration and reports success
 * with nothing hooked.
 */
package com.bytedance.android.bytehook;

/**
 * Imitates ByteHook's Java API: init stores the config and reports STATUS_OK without loading any
 * native library or hooking anything, whereas real ByteHook loads its native library and can
 * return a failure status.
 */
public final class ByteHook {
    public static final int STATUS_OK = 0;
    private static Config config;
    private static int initStatus = -1;

    private ByteHook() {
    }

    public enum Mode { AUTOMATIC, MANUAL }

    public static final class Config {
        private final Mode mode;
        private final boolean debug;

        Config(Mode mode, boolean debug) {
            this.mode = mode;
            this.debug = debug;
        }

        public Mode getMode() {
            return mode;
        }

        public boolean getDebug() {
            return debug;
        }
    }

    public static final class ConfigBuilder {
        private Mode mode = Mode.AUTOMATIC;
        private boolean debug;

        public ConfigBuilder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public ConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Config build() {
            return new Config(mode, debug);
        }
    }

    public static synchronized int init(Config cfg) {
        if (initStatus == STATUS_OK) return initStatus;
        config = cfg;
        initStatus = STATUS_OK;
        return initStatus;
    }

    public static int init() {
        return init(new ConfigBuilder().build());
    }

    public static int getInitStatus() {
        return initStatus;
    }

    public static Mode getMode() {
        return config == null ? Mode.AUTOMATIC : config.getMode();
    }
}
