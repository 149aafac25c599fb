/*
 * Forwards trace sections to android.os.Trace.
 */
package androidx.tracing;

/** Stand-in for androidx.tracing.Trace: sections of the platform Trace. */
public final class Trace {
    private Trace() {
    }

    public static void beginSection(String label) {
        android.os.Trace.beginSection(label.length() > 127 ? label.substring(0, 127) : label);
    }

    public static void endSection() {
        android.os.Trace.endSection();
    }

    public static boolean isEnabled() {
        return android.os.Trace.isEnabled();
    }
}
