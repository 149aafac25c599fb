/*
 * Checks the device serial number the app shows on its login screen and the Android ID it reads.
 * The tests change Build.SERIAL or the manufacturer, launch the app through AppHost, confirm the
 * first screen and read the account_serial text view. The serial is put back to "unknown" after
 * every test, so a value set by one test does not reach the next.
 */
package com.talvatia.pay.saas.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garrotix.pay.saas.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.After;
import org.robolectric.util.ReflectionHelpers;

/** The device SN that the app reads at start (ReadDeviceInfoAction) and shows on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ReadDeviceInfoActionTest {

    private static void setSerial(String sn) {
        // Build.SERIAL is a static final field, so reflection is needed to change it; the tests
        // set it before launching so the app sees the new value.
        ReflectionHelpers.setStaticField(android.os.Build.class, "SERIAL", sn);
    }

    @After
    public void unknownAgain() {
        setSerial("unknown");
    }

    /**
     * Builds a fresh host and launches the app, then taps the confirm button and returns the text
     * of the login screen's serial field.
     */
    private String loginScreenSn() {
        AppHost host = new AppHost().grantPermissions();
        host.launch();
        host.tap(com.talvatia.pay.baselibrary.BaseLanguage.confirm);
        return ((TextView) host.find("account_serial")).getText().toString();
    }

    @Test
    public void theDevicesSerialShowsOnTheLoginScreenItsTailWhenLong() {
        setSerial("K1L2M3N4P5Q6R7S8T9U0V1W2");
        // The 24-character serial shows as its last 20 characters.
        assertEquals("M3N4P5Q6R7S8T9U0V1W2", loginScreenSn());
    }

    @Test
    public void aSunmiTerminalShowsItsSunmiSerial() throws Exception {
        // The manufacturer is saved so the finally block can put it back for later tests even if
        // an assertion fails.
        String maker = android.os.Build.MANUFACTURER;
        AppHost host = new AppHost().grantPermissions();
        host.maker("SUNMI");
        try {
            host.launch();
            host.tap(com.talvatia.pay.baselibrary.BaseLanguage.confirm);
            host.waitFor(1000); // the open service's answer is read 800 ms after it is bound
            assertEquals(AppHost.SUNMI_SERIAL, ((TextView) host.find("account_serial")).getText().toString());
        } finally {
            com.talvatia.pay.device.SSDeviceManager.getInstance().getInTicketAction().close(); // the login screen opened its printer
            host.maker(maker);
        }
    }

    @Test
    public void aFaultySerialGivesTheDevicesOwnKeptNumber() {
        setSerial("unknown");
        String sn = loginScreenSn();
        // With no usable serial, the app shows its own 18-character number that starts with "ZZ".
        assertTrue(sn, sn.startsWith("ZZ") && sn.length() == 18);
        // "…123456…" is a placeholder serial too; the kept number stays the same
        setSerial("SN0123456789");
        // handleAppSn is called directly here rather than through the login screen, and it must
        // return the same kept number.
        assertEquals(sn, new ReadDeviceInfoAction().handleAppSn(null, false));
    }

    @Test
    public void theDevicesAndroidIdIsRead() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Robolectric's secure settings hold the value, so getAndroidId can read it back through
        // the application context.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "8af3c2d1e5b7a9f0");
        assertEquals("8af3c2d1e5b7a9f0", ReadDeviceInfoAction.getAndroidId(app));
    }
}
