package com.talvatia.pay.ability;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.garrotix.pay.saas.activity.LoginActivity;
import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.huawei.hms.hmsscankit.RemoteView;
import com.talvatia.pay.ability.scan.HMSScanActivity;
import com.talvatia.pay.baselibrary.BaseLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The camera scan screen (ScanKit stand-in) hands the code it reads to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Test
    public void cameraScanHandsItsCodeToTheScreenThatAsked() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("saas.server.url", server.baseUrl());
        AppHost host = new AppHost().grantPermissions();
        host.launch();
        // Leaves the login screen on top, as the final class check expects.
        host.tap(BaseLanguage.confirm);
        List<String> codes = new ArrayList<>();
        FyAbility.openHmsScanActivity((AppCompatActivity) host.top(), codes::add);
        // Gives the scan activity time to start before it is checked as the top screen.
        host.waitFor(300);
        assertEquals(HMSScanActivity.class, host.top().getClass());
        RemoteView.onCodeSeen("6900000000011");
        host.waitFor(300);
        // The single-element list proves the code was delivered once, not repeated.
        assertEquals(Collections.singletonList("6900000000011"), codes);
        assertEquals(LoginActivity.class, host.top().getClass());
        server.stop();
    }
}
