/*
 * Finds the device serial number and hands it to a listener as a DeviceInfo. init first logs the
 * serial values the system exposes. Models whose name starts with K or D then try the Sunmi TMS
 * service, with a three-second fallback to the common read; other models go straight to the common
 * read. The common read either regenerates the serial when refreshing or follows a vendor-specific
 * path. Results reach the listener through notifyDeviceInfo, either later through the main-looper
 * handler or directly within init. The static getSerialNo chain tries vendor reads, then extra
 * system reads, and finally the cached deviceUUID preference.
 */
package com.talvatia.pay.saas.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.utils.DeviceNmUtil;
import com.sunmi.sunmiopenservice.SunmiOpenServiceWrapper;
import com.sunmi.tms.api.TMSApi;
import com.sunmi.tms.api.TMSServiceConnection;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class ReadDeviceInfoAction implements Handler.Callback {

    public static final String TAG = "ReadDeviceInfoAction";
    /**
     * Sent 800 ms after the Sunmi open service starts. Handling it reads the service's JSON device
     * info and then falls through to the notify step.
     */
    public static final int MSG_SUNMI_DEVICE = 0x01;
    /**
     * Sent 100 ms after the TMS service supplies a serial; handling it only reports the current
     * deviceInfo.
     */
    public static final int MSG_NOTIFY_APP_SN = 0x02;
    /**
     * Milliseconds to wait for the TMS connection before falling back to the common read.
     */
    public static final int READ_TIMEOUT = 3 * 1000;
    private Context context;
    Handler handler;
    /**
     * The same instance is filled and passed on every notification, so a listener that keeps it
     * sees later changes.
     */
    private DeviceInfo deviceInfo = new DeviceInfo();
    //正在刷新
    private boolean isRefresh = false;
    //        是否读取到信息
    private boolean isReadSuccess = false;
    OnReadDeviceListener onReadDeviceListener;

    /**
     * Call setOnReadDeviceListener first: on the default vendor path and the refresh path, the
     * result is delivered before init returns.
     */
    public void init(Context context, boolean isRefresh) {
        this.context = context;
        this.isRefresh = isRefresh;
        // Bound to the main looper, so handleMessage and the TMS timeout run on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
        // Only writes a diagnostic log; it does not set deviceInfo.
        testAppSn();
        if (SSDeviceManager.DEVICE_MODEL.startsWith("K") || SSDeviceManager.DEVICE_MODEL.startsWith("D")) {
            newSunmiRead();
        } else {
            commonRead();
        }
    }

    /**
     * 常规设备读取设备信息
     */
    private void commonRead() {
        if (isRefresh) {
            newAppSn();
        } else {
            swithCompany();
        }
    }

    /**
     * 新的sunmi读取设备信息方式
     */
    private void newSunmiRead() {
        TMSApi tmsApi = new TMSApi();
        tmsApi.connect(context, new TMSServiceConnection() {
            @Override
            public void onServiceConnected() {
                // isReadSuccess lets only one of this callback and the timeout go on; a connection
                // arriving after the timeout has fired is ignored.
                if (isReadSuccess) {
                    return;
                }
                isReadSuccess = true;
                try {
                    //      读取设备序列号
                    deviceInfo.appSn = tmsApi.getDeviceInfo().getSerialNo();
                    handler.sendEmptyMessageDelayed(MSG_NOTIFY_APP_SN, 100);
                } catch (Exception e) {
                    // 读取失败时走常规的读取设备方式
                    commonRead();
                }
            }

            @Override
            public void onServiceDisconnected() {
                //      服务连接断开
            }
        });
        // 超时仍未读取到时走常规的读取设备方式
        handler.postDelayed(() -> {
            if (!isReadSuccess) {
                isReadSuccess = true;
                commonRead();
            }
        }, READ_TIMEOUT);
    }

    /**
     * 测试获取序列号方法
     */
    private void testAppSn() {
        // Each source is read in its own try so one failure does not stop the others; the
        // collected text is only logged.
        StringBuffer stringBuilder = new StringBuffer();
        DeviceLogUtils.packageLogStart(stringBuilder, "获取设备的序列号信息");
        DeviceLogUtils.packageLog(stringBuilder, "设备系统版本=Android" + Build.VERSION.RELEASE + " code=" + Build.VERSION.SDK_INT);
        try {
            // Build.getSerial needs READ_PHONE_STATE, so it is read only on Android 8 and later,
            // and only when that permission is not denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) {
                String serial = Build.getSerial();
                DeviceLogUtils.packageLog(stringBuilder, "Build.getSerial()=" + serial);
            }
        } catch (Exception e) {
        }

        try {
            DeviceLogUtils.packageLog(stringBuilder, "Build.SERIAL=" + Build.SERIAL);
        } catch (Exception e) {
        }

        try {
            DeviceLogUtils.packageLog(stringBuilder, "android.os.SystemProperties.ro.serialno=" + getMethodSerialNo());
        } catch (Exception e) {
        }

        DeviceLogUtils.packageLogEnd(stringBuilder);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUNMI_DEVICE:
                // optString gives an empty string when the JSON has no "sn" field, which sends
                // control to the system-property fallback below.
                if (SunmiOpenServiceWrapper.getInstance().isConnected()) {
                    String sn = SunmiOpenServiceWrapper.getInstance().getDeviceInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(sn);
                        deviceInfo.appSn = (jsonObject.optString("sn"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(deviceInfo.appSn)) {
                    try {
                        deviceInfo.appSn = (getSunmiSn());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            // MSG_SUNMI_DEVICE has no break, so both messages end in notifySn.
            case MSG_NOTIFY_APP_SN:
                notifySn();
                break;
        }
        return true;
    }

    private void notifySn() {
        isReadSuccess = true;
        // Success means a non-empty serial was found; on failure the listener still receives the
        // DeviceInfo.
        notifyDeviceInfo(!TextUtils.isEmpty(deviceInfo.appSn));
    }

    /**
     * On Android 11 and later this reads ro.sunmi.serial and returns null if that call fails;
     * Android 8 to 10 use Build.getSerial; older versions read ro.serialno. The reflective get is
     * static, so the class passed as receiver is ignored.
     */
    private static String getSunmiSn() throws Exception {
        String appSn = null;
        final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";
        Class<?> clazz = Class.forName(SYSTEM_PROPERTIES_CLASS);
        Method getMethod = clazz.getMethod("get", new Class<?>[]{String.class});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                appSn = (String) getMethod.invoke(clazz, "ro.sunmi.serial");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appSn = Build.getSerial();
        } else {
            appSn = (String) getMethod.invoke(clazz, "ro.serialno");
        }
        return appSn;
    }

    /**
     * 不同厂家获取方式不一样
     */
    public void swithCompany() {
        if (SSDeviceManager.DEVICE_COMPANY.equals("VELLEREL") &&
                "C20PRO".equalsIgnoreCase(SSDeviceManager.DEVICE_MODEL)) {
            getVellerelSn(context);
            return;
        }
        switch (SSDeviceManager.DEVICE_COMPANY) {
            case "SUNMI":
                // On Android 10 and later, Sunmi devices start the open service and read it 800 ms
                // later through MSG_SUNMI_DEVICE; earlier versions use the generic serial chain.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SunmiOpenServiceWrapper.getInstance().onCreate(context);
                    handler.sendEmptyMessageDelayed(MSG_SUNMI_DEVICE, 800);
                } else {
                    defaultGetAppSn();
                }
                break;
            default:
                defaultGetAppSn();
                break;
        }
    }

    private void defaultGetAppSn() {
        // Reports success even when handleAppSn fell back to a cached or generated id.
        deviceInfo.appSn = (handleAppSn(null, false));
        notifyDeviceInfo(true);
    }

    /**
     * 读取设备信息结果
     *
     * @param isSuccess
     */
    public void notifyDeviceInfo(boolean isSuccess) {
        XLog.d(TAG + " 读取设备信息结果：" + isSuccess + " deviceInfo：" + deviceInfo);
        if (onReadDeviceListener != null) {
            onReadDeviceListener.deviceNotify(isSuccess, deviceInfo);
        }
    }

    /**
     * Holds the serial found so far; appSn stays null until a read path sets it.
     */
    public static class DeviceInfo {
        private String appSn;

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "appSn='" + appSn + '\'' +
                    '}';
        }

        public String getAppSn() {
            return appSn;
        }

        public void setAppSn(String appSn) {
            this.appSn = appSn;
        }
    }

    /**
     * 回调读取结果
     */
    public interface OnReadDeviceListener {
        void deviceNotify(boolean isSuccess, DeviceInfo deviceInfo);
    }

    public void release() {
        // Only the Sunmi open service is shut down; other companies have nothing to release here.
        switch (SSDeviceManager.DEVICE_COMPANY) {
            case "SUNMI":
                try {
                    SunmiOpenServiceWrapper.getInstance().onDestroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 通过Build.getSerial读取序列号，失败时使用Build.SERIAL
     *
     * @return
     */
    public static String getSystemSerialNo() {
        // Build.getSerial is tried on Android 9 and later; an exception or an empty result falls
        // back to Build.SERIAL.
        String serialNo = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                serialNo = Build.getSerial();
                XLog.i(TAG + " android8以上读取的appSn=" + serialNo);
            }
        } catch (Exception e) {
            XLog.e(TAG + " 获取设备序列号异常", e);
        }
        if (TextUtils.isEmpty(serialNo)) {
            serialNo = Build.SERIAL;
        }
        return serialNo;
    }

    /**
     * 通过反射,直接读取ro.serialno的命令
     */
    private static String getMethodSerialNo() {
        // Returns an empty string when the reflective read fails, which isErrorSn treats as bad.
        String sn = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            sn = (String) get.invoke(c, "ro.serialno");
        } catch (Exception ignored) {
        }
        return sn;
    }

    /**
     * 获取设备序列号方式
     */
    public static String getSerialNo() {
        // Starts from Build.SERIAL and lets the company override it; ROCKCHIP always clears it.
        // Models in LCD_ERROR_LIST get two more system reads. Any serial still judged bad is
        // replaced by the cached deviceUUID, which may itself be empty.
        String serialNo = Build.SERIAL;
        switch (SSDeviceManager.DEVICE_COMPANY) {
            case "SUNMI":
                //   序列号异常时通过商米方式读取
                if (isErrorSn(serialNo)) {
                    try {
                        serialNo = getSunmiSn();
                    } catch (Exception ignored) {
                    }
                }
                break;
            case "FACEPOS":
            case "TZH":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    serialNo = getMethodSerialNo();
                }
                break;
            case "NORYOX":
                serialNo = getSystemSerialNo();
                break;
            case "MTDP":
                serialNo = getMethodSerialNo();
                break;
            case "ROCKCHIP":
                serialNo = "";
                break;
        }
        if (SSDeviceManager.LCD_ERROR_LIST.contains(SSDeviceManager.DEVICE_MODEL)) {
            serialNo = loadSystemSn(serialNo);
        }
        if (isErrorSn(serialNo)) {
            serialNo = DBSharedUtil.get("deviceUUID", "");
        }
        XLog.d(SSDeviceManager.DEVICE_COMPANY + " 获取的serialNo=" + serialNo);
        return serialNo;
    }

    private static String loadSystemSn(String serialNo) {
        if (isErrorSn(serialNo)) {
            serialNo = getMethodSerialNo();
        }
        if (isErrorSn(serialNo)) {
            serialNo = getSystemSerialNo();
        }
        return serialNo;
    }

    private static boolean isErrorSn(String serialNo) {
        // Treats empty, "unknown" and placeholder-looking values as bad; "A123456B" is rejected
        // because it contains "123456".
        return TextUtils.isEmpty(serialNo) ||
                "unknown".equalsIgnoreCase(serialNo)
                || serialNo.contains("123456")
                || serialNo.contains("ABCDE")
                || serialNo.contains("abcde");
    }

    /**
     * 获取设备序列号
     */
    public String handleAppSn(String appSn, boolean isNew) {
        // A non-empty appSn passed in is returned unchanged.
        if (TextUtils.isEmpty(appSn)) {
            String serialNo = getSerialNo();
            if (serialNo == null) {
                serialNo = "";
            }
            // With isNew, a serial equal to the cached deviceUUID is discarded too, since
            // getSerialNo returns that cache when the real serial is bad. This forces a fresh id.
            if (isErrorSn(serialNo) || (isNew && serialNo.equals(DBSharedUtil.get("deviceUUID", "")))) {
                serialNo = "";
            }
            int appSnLen = serialNo.length();
            // Serials longer than 20 characters keep only their tail: the last 12 on VELLEREL,
            // otherwise the last 20. A 24-character serial drops its first 4 characters.
            if (appSnLen > 20) {
                switch (Build.MANUFACTURER) {
                    case "VELLEREL":   //  取后12位
                        appSn = serialNo.substring(appSnLen - 12);
                        break;
                    default:
                        appSn = serialNo.substring(appSnLen - 20);
                        break;
                }
            } else {
                // An empty serial falls back to the cached deviceUUID. When isNew is set or the
                // cache is empty, it uses a new id from generateSerialNm with prefix "ZZ", which
                // is stored back as deviceUUID.
                if (TextUtils.isEmpty(serialNo)) {
                    try {
                        appSn = DBSharedUtil.get("deviceUUID", "");
                        if (isNew) {
                            appSn = "";
                        }
                        try {
                            XLog.i(TAG + " 读取缓存设备序列号： " + appSn);
                            if (TextUtils.isEmpty(appSn)) {
                                appSn = DeviceNmUtil.generateSerialNm(isNew, "ZZ");
                                DBSharedUtil.put("deviceUUID", appSn);
                                XLog.i(TAG + " 读取文件缓存设备序列号： " + appSn + " refreshSn=" + isNew);
                            }
                            DBSharedUtil.put("deviceUUID", appSn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    appSn = serialNo;
                }
            }
        }
        return appSn;
    }

    /**
     * 重新获取serialNo
     */
    public void newAppSn() {
        // Forces a fresh id through handleAppSn with isNew and reports success straight away.
        deviceInfo.appSn = handleAppSn(null, true);
        notifyDeviceInfo(true);
    }

    public void setOnReadDeviceListener(OnReadDeviceListener onReadDeviceListener) {
        this.onReadDeviceListener = onReadDeviceListener;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the given context's content resolver.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    private void getVellerelSn(Context context) {

    }
}
