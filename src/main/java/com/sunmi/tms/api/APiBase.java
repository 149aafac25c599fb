/*
 * Holds the client-side proxies for the device service and its sub-managers, hands them out
 * through null-checked getters, and gates its own debug logging. buildBinders wraps the connected
 * IBinder as the device service and fetches each manager from it in turn. resetBinders clears them
 * all, after which every getter throws TmsServiceDisconnectedException until buildBinders runs
 * again. The connected and disconnected hooks forward to an optional TMSServiceConnection listener
 * set through setTMSServiceConnection. Logging goes through log and logError, which do nothing
 * unless setLoggable(true) was called.
 */
package com.sunmi.tms.api;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.sunmi.tms.exception.TmsServiceDisconnectedException;
import com.sunmi.tmsmaster.aidl.IDeviceService;
import com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.devicerunninginfo.IDeviceRunningInfo;
import com.sunmi.tmsmaster.aidl.host.IHostManager;
import com.sunmi.tmsmaster.aidl.iot.IIotInfo;
import com.sunmi.tmsmaster.aidl.kioskmanager.IKioskManager;
import com.sunmi.tmsmaster.aidl.logcat.ILogcatManager;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;
import com.sunmi.tmsmaster.aidl.pm.IPackageCTPA;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.settingsuimanager.ISettingsUIManager;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;
import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;
import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;
import com.sunmi.tmsmaster.aidl.telephonemanager.ITelephoneManager;

class APiBase implements ITmsBinder {
    private static final String TAG = "TMSApi > ";
    private ICertificateManager iCertificateManager;
    private IDeviceInfo iDeviceInfo;
    private IDeviceManager iDeviceManager;
    private INetworkManager iNetworkManager;
    private ISoftwareManager iSoftwareManager;
    private IDeviceRunningInfo iDeviceRunningInfo;
    private IKioskManager iKioskManager;
    private IServicePreference iServicePreference;
    private ISystemManager iSystemManager;
    private ISystemUIManager iSystemUIManager;
    private ITelephoneManager iTelephoneManager;
    private ILogcatManager iLogcatManager;
    private IPackageCTPA iPackageCTPA;
    private IIotInfo iIotInfo;
    private IHostManager hostManager;
    private ISettingsUIManager iSettingsUIManager;
    private IDeviceService iDeviceService;
    /**
     * Volatile so a setLoggable call on one thread is seen by log calls made on others.
     */
    private volatile boolean loggable = false;
    /**
     * May stay null; both notify methods skip the call when no listener is set.
     */
    protected TMSServiceConnection tmsServiceConnection = null;

    /**
     * These hooks only forward to the listener; they do not touch the manager fields, which
     * buildBinders and resetBinders own.
     */
    protected void onTmsServiceDisconnected() {
        if (tmsServiceConnection != null) {
            tmsServiceConnection.onServiceDisconnected();
        }
    }

    protected void onTmsServiceConnected() {
        if (tmsServiceConnection != null) {
            tmsServiceConnection.onServiceConnected();
        }
    }

    protected void buildBinders(IBinder service) {
        // Assigned outside the try, so it is kept even if every manager fetch below fails.
        iDeviceService = IDeviceService.Stub.asInterface(service);
        // All fetches share one try: if, say, the fifth call throws, the first four managers are
        // set and the remaining ones keep whatever they held before (null after a reset), so only
        // their getters throw.
        try {
            iCertificateManager = iDeviceService.getCertificateManagerBinder();
            iDeviceInfo = iDeviceService.getDeviceInfoBinder();
            iDeviceManager = iDeviceService.getDeviceManagerBinder();
            iNetworkManager = iDeviceService.getNetworkManagerBinder();
            iSoftwareManager = iDeviceService.getSoftwareManagerBinder();
            iDeviceRunningInfo = iDeviceService.getDeviceRunningInfoBinder();
            iKioskManager = iDeviceService.getKioskManagerBinder();
            iServicePreference = iDeviceService.getPreference();
            iSystemManager = iDeviceService.getSystemManagerBinder();
            iSystemUIManager = iDeviceService.getSystemUIManagerBinder();
            iTelephoneManager = iDeviceService.getTelephoneManager();
            iPackageCTPA = iDeviceService.getAllPackageInfo();
            iIotInfo = iDeviceService.getIotInfoBinder();
            hostManager = iDeviceService.getHostManager();
            iSettingsUIManager = iDeviceService.getSettingsUIManagerBinder();
            iLogcatManager = iDeviceService.getLogcatManagerBinder();
        } catch (Exception | NoSuchMethodError e) {
            logError(e);
        }
    }

    /**
     * Clears the device service and all sixteen managers; callers that already hold a returned
     * proxy keep their own reference, since only these fields are cleared.
     */
    protected void resetBinders() {
        iDeviceService = null;
        iDeviceInfo = null;
        iDeviceManager = null;
        iNetworkManager = null;
        iCertificateManager = null;
        iSoftwareManager = null;
        iDeviceRunningInfo = null;
        iKioskManager = null;
        iServicePreference = null;
        iSystemManager = null;
        iSystemUIManager = null;
        iTelephoneManager = null;
        iPackageCTPA = null;
        iIotInfo = null;
        hostManager = null;
        iSettingsUIManager = null;
        iLogcatManager = null;
        log("resetBinders finish");
    }

    /**
     * Settings whether this framework can print logs or not.
     */
    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
        // Logged after the assignment, so setLoggable(true) prints its own message while
        // setLoggable(false) prints nothing.
        log("set loggable " + loggable);
    }

    protected void log(String msg) {
        if (!loggable) {
            return;
        }
        Log.d(TAG, msg);
    }

    /**
     * Shares the gate used by log, so errors pass to Log.e with their stack trace only while
     * logging is enabled.
     */
    protected void logError(Throwable throwable) {
        if (!loggable) {
            return;
        }
        Log.e(TAG, "tms api error", throwable);
    }

    /**
     * Each getter follows the same pattern: a null field means the binding was never built, failed
     * for that manager, or was reset, and is reported as TmsServiceDisconnectedException instead
     * of returning null.
     */
    @Override
    public ICertificateManager getCertificateManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iCertificateManager);
        return iCertificateManager;
    }

    @Override
    public IDeviceInfo getDeviceInfo() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iDeviceInfo);
        return iDeviceInfo;
    }

    @Override
    public IDeviceManager getDeviceManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iDeviceManager);
        return iDeviceManager;
    }

    @Override
    public INetworkManager getNetworkManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iNetworkManager);
        return iNetworkManager;
    }

    @Override
    public ISoftwareManager getSoftwareManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iSoftwareManager);
        return iSoftwareManager;
    }

    @Override
    public IDeviceRunningInfo getDeviceRunningInfo() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iDeviceRunningInfo);
        return iDeviceRunningInfo;
    }

    @Override
    public IKioskManager getKioskManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iKioskManager);
        return iKioskManager;
    }

    @Override
    public IServicePreference getServicePreference() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iServicePreference);
        return iServicePreference;
    }

    @Override
    public ISystemManager getSystemManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iSystemManager);
        return iSystemManager;
    }

    @Override
    public ISystemUIManager getSystemUIManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iSystemUIManager);
        return iSystemUIManager;
    }

    @Override
    public ITelephoneManager getTelephoneManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iTelephoneManager);
        return iTelephoneManager;
    }

    @Override
    public IPackageCTPA getPackageCTPA() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iPackageCTPA);
        return iPackageCTPA;
    }

    @Override
    public IIotInfo getIotInfo() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iIotInfo);
        return iIotInfo;
    }

    @Override
    public ISettingsUIManager getSettingsUIManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iSettingsUIManager);
        return iSettingsUIManager;
    }

    @Override
    public ILogcatManager getLogcatManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iLogcatManager);
        return iLogcatManager;
    }

    /**
     * Same null check as the overridden getters, applied to the host manager field.
     */
    public IHostManager getHostManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(hostManager);
        return hostManager;
    }

    /**
     * The single place where a null manager becomes the checked disconnect exception; all sixteen
     * manager getters route through it.
     */
    private void checkTmsServiceDisconnectedException(IInterface manager) throws TmsServiceDisconnectedException {
        if (manager == null) {
            throw new TmsServiceDisconnectedException("TMSService is Disconnected ... ");
        }
    }

    public boolean isLoggable() {
        return loggable;
    }

    /**
     * Replaces any previous listener; passing null stops the connect and disconnect notifications.
     */
    protected void setTMSServiceConnection(TMSServiceConnection tms) {
        tmsServiceConnection = tms;
    }
}
