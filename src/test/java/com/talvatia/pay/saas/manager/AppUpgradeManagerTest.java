/*
 * Checks that when the server offers a newer version, tapping the upgrade prompt downloads the
 * package into the public Downloads folder and then opens an ACTION_VIEW intent on that file. The
 * test starts a BackendServer, edits its appVersion config, points the app at it through a system
 * property, logs in through AppHost, and polls the manager until the download ends. The @After
 * method undoes shared state: open activities, login, the downloader's bound service, the stored
 * check time and the server.
 */
package com.talvatia.pay.saas.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.garrotix.pay.saas.host.AppHost;
import com.garrotix.stubs.server.BackendServer;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.utils.MmkvUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The app upgrade downloads the server's package through FileDownloader, checks its MD5, installs it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeManagerTest {
    private BackendServer server;

    @After
    public void stop() {
        com.talvatia.pay.saas.ActivityManager.getInstance().exitApp();
        if (LoginCtrl.getInstance().isLogin()) LoginCtrl.getInstance().setLogin(false);
        FileDownloader.getImpl().unBindService();
        // Empties the check time that AppUpgradeManager keeps in MMKV, so it does not carry into a
        // later test.
        MmkvUtil.put(AppUpgradeManager.CACHE_CHECK_TIME, "");
        server.stop();
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalled() throws Exception {
        server = BackendServer.start(0);
        // The config object is edited in place before login, so the version check that follows
        // sees versionName 5.1.1.
        JsonObject version = server.store().config().getAsJsonObject("appVersion");
        version.addProperty("versionName", "5.1.1");
        version.addProperty("version", "5.1.1(2026121500)");
        // Must be set before AppHost logs in, because the app takes its server address from this
        // property.
        System.setProperty("saas.server.url", server.baseUrl());
        AppHost host = new AppHost().grantPermissions();
        host.login();
        host.tap("立即升级");
        // The expected name joins "zzb_", the versionName, "v" and the version: "zzb_" + "5.1.1" +
        // "v" + "5.1.1(2026121500)" + ".apk".
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zzb_5.1.1v5.1.1(2026121500).apk");
        // Waits at most 50 × 100 ms = 5 s while the manager still reports a download in progress.
        for (int i = 0; i < 50 && AppUpgradeManager.INSTANCE.isDowning(); i++) host.waitFor(100);
        assertEquals("APK 5.1.1 5.1.1(2026121500)", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The last system page the host recorded is taken to be the install request.
        Intent install = host.systemPages.get(host.systemPages.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/download/zzb_5.1.1v5.1.1(2026121500).apk"));
    }
}
