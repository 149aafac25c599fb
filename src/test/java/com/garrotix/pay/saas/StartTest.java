package com.garrotix.pay.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrotix.pay.saas.activity.LoginActivity;
import com.garrotix.pay.saas.host.AppHost;
import com.talvatia.pay.baselibrary.BaseLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its Application and launcher, and ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startAsksForFileAccessThenShowsLogin() {
        AppHost host = new AppHost().grantPermissions();
        host.launch();
        // Welcome first asks for all-files access; the system page grants it and Welcome goes on.
        assertTrue(host.screen(), host.tap(BaseLanguage.confirm));
        assertEquals(host.screen(), LoginActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.find("user_logon") != null);
    }
}
