/*
 * Runs the process-wide startup for the app. Subclasses can veto it through canIntApplication(),
 * and it also stops early inside LeakCanary's analyzer process. Before onCreate runs,
 * attachBaseContext applies any saved locale. onCreate then publishes the static instance and
 * initializes storage, logging, language, the database, Glide, BLE, routing and HTTP. It also
 * installs the notification hook and seeds the network flags. Afterwards, other code calls the
 * setters to report connectivity. These post a NetworkMessage holding the combined state from
 * isNetworkConnect(), but only while a user is logged in.
 */
package com.talvatia.pay.saas;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.LanguageManager;
import com.talvatia.pay.baselibrary.LanguageManagerKt;
import com.talvatia.pay.baselibrary.LanguageUtils;
import com.talvatia.pay.baselibrary.TimeZoneUtils;
import com.talvatia.pay.device.ble.BleManager;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.dialog.manager.FloatWindowManager;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.message.NetworkMessage;
import com.talvatia.pay.saas.model.ShouldCompleteInfo;
import com.talvatia.pay.saas.service.AppForegroundService;
import com.talvatia.pay.saas.service.MQTTService;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.FileUtils;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.saas.utils.NotificationUtils;
import com.talvatia.pay.translate.I18nUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomApplicaiton extends Application {

    /**
     * Assigned only in onCreate. It stays null if canIntApplication() returns false or the process
     * is LeakCanary's analyzer.
     */
    public static CustomApplicaiton applicaiton;
    private static final String TAG = "CustomApplicaiton";
    /**
     * 默认公司logo
     */
    public static int appLogo = R.mipmap.ic_mer_logo_default;

    /**
     * 默认【隐私政策】 URL
     */
    public  static int privacy_policy_url = R.string.privacy_policy_url;

    /**
     * 默认【用户协议】 URL
     */
    public  static int user_agreement_url = R.string.user_agreement_url;

    public static String bugly_appId = "YOUR_BUGLY_APP_ID";

    public static int BUGLY_BUG_TAG = 213500;
    //友盟id
    public static String UMENG_ID = "";

    //友盟tag
    public static String UMENG_TAG = "";

    /**
     * Nothing in this class assigns it after this null default.
     */
    public static ShouldCompleteInfo shouldCompleteInfo = null;

    public static boolean isPosDevice = false;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // SmartRefreshLayout calls this for each layout that has no header of its own. The
            // colors are applied to the passed layout before the ClassicsHeader is built.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //如果没有设置primary颜色,使用 setPrimaryColorsId(int primaryId, int accentId),设置全局强调色，setPrimaryColorsId会改变Header|Footer的颜色。
                layout.setPrimaryColorsId(R.color.tran, R.color.gray_80);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setDrawableSize(20);
                //指定为经典Footer
                return classicsFooter;
            }
        });
    }

    /**
     * Override point for subclasses. Returning false makes onCreate return before any
     * initialization, including super.onCreate().
     */
    protected boolean canIntApplication(){
        return true;
    }

    @Override
    public void onCreate() {
        if(!canIntApplication()){
            return;
        }

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }


        // The static reference is set before the init calls below, several of which are handed it.
        applicaiton = CustomApplicaiton.this;
        MmkvUtil.init(this);
        AppInfoUtils.getVersion(applicaiton);
        super.onCreate();
        Log.init();
        AppDebug.init();
        android.util.Log.d(TAG,"Applicaiton onCreate");

        ActivityManager.getInstance().init(applicaiton);
        LanguageUtils.getInstance().init(this);

        // i18n
        I18nUtils.init(this);

        // IS_PAD is reassigned on every start, so a value left from an earlier run cannot carry
        // over.
        if (LMAppConfig.isPadProject() ) {
            LMAppConfig.IS_PAD = true;
        }else{
            LMAppConfig.IS_PAD = false;
        }

        //清除 App SN
        LMAppConfig.appSn = "";

        FileUtils.initFilePath();

        // Every diagnostic call below is wrapped, so a failure only prints a stack trace and
        // startup goes on. The inner try keeps a failed process-name lookup from skipping the
        // remaining log lines.
        try {
            XLog.i("------------------------------------------------------");
            XLog.i("Applicaiton onCreate");

            try {
                XLog.i("currentProcess: " +AppInfoUtils.getCurrentProcessName(CustomApplicaiton.this));
            }catch (Exception ex){
                XLog.e(ex.getMessage());
            }
            XLog.i("设备型号 MODEL："+ Build.MODEL+"  "+Build.VERSION.SDK_INT);
            XLog.i("APP Version："+AppInfoUtils.VERSION_NAME+"("+AppInfoUtils.VERSION_CODE+")");
            XLog.i("设备 BRAND："+ Build.BRAND);
            XLog.i("设备 DEVICE："+ Build.DEVICE);
            XLog.i("设备 MANUFACTURER："+ Build.MANUFACTURER);
            XLog.i(" AppType："+ LMAppConfig.getAppTypeStr());
            XLog.i("本地时间是否异常="+ TimeZoneUtils.getLocalTimeErrorStr());
            XLog.i("isChangeLanguage=false");
            XLog.i("------------------------------------------------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LMAppConfig.init();
        NotificationUtils.setNotificationChanl(this);

        //初始化数据库
        SqliteProductManager.getInstance().init(this,false);

        // The hook uses reflection on framework internals. If it throws, startup continues and
        // notifications are posted without filtering.
        try {
            HookManager.hookNotificationManager(CustomApplicaiton.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Glide is set to log only errors before anything in startup loads images.
        GlideBuilder builder = new GlideBuilder();
        builder.setLogLevel(android.util.Log.ERROR);
        Glide.init(CustomApplicaiton.this, builder);

        //初始化蓝牙客户端
        BleManager.init(this);

        FloatWindowManager.getInstance().init(this);

        //保存网络状态
        isNetworkAvailable();
        HttpUtils.init(applicaiton);
        //初始化路由
        ARouter.init(this);
    }

    @Override
    public void onTerminate() {
        // Android documents onTerminate as never called on production devices, so this exit path
        // only runs in emulated processes.
        ActivityManager.getInstance().exitApp();
        // 程序终止的时候执行
        super.onTerminate();
    }

    /**
     * The foreground service is started before the MQTT service. Any exception from either start
     * is printed and swallowed, so callers never see a failure.
     */
    public void startNotification() {
        try {
            startService(new Intent(this, AppForegroundService.class));
            MQTTService.startService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the services in the reverse order of startNotification().
     */
    public void stopNotification() {
        try {
            MQTTService.stopService(this);
            stopService(new Intent(this, AppForegroundService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These four flags are OR-ed by isNetworkConnect(). They are written by the setters below and
     * by isNetworkAvailable().
     */
    private boolean wifi = false;
    private boolean enablaWifi;  // 启动 AP 模式
    private boolean mobile = false;
    private boolean otherNetwork = false;

    /**
     * Fires networkChange() on every call, even when the value is unchanged.
     */
    public void setWifi(boolean wifi) {
        this.wifi = wifi;
        networkChange();
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
        networkChange();
    }

    /**
     * Unlike setWifi and setMobile, this returns without posting when the value is unchanged.
     */
    public void setOtherNetwork(boolean otherNetwork) {
        if (this.otherNetwork == otherNetwork) return;
        this.otherNetwork = otherNetwork;
        networkChange();
    }

    /**
     * Clears the three transport flags but leaves enablaWifi alone. With AP mode on,
     * isNetworkConnect() still returns true after this.
     */
    public void setNetworkDisconnct() {
        otherNetwork = false;
        mobile = false;
        wifi = false;
        networkChange();
    }

    /**
     * Nothing is posted while logged out, and a change made then is not replayed on login.
     * Subscribers only learn the state from the next change.
     */
    private void networkChange() {
        if (LoginCtrl.getInstance().isLogin()) {
            EventBus.getDefault().post(new NetworkMessage(isNetworkConnect()));
        }
    }

    /**
     * 检查网络是否可用.
     *
     * @return 网络是否可用
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == cm) {
            return false;
        }

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (null == networkInfo) {
            return false;
        }

        if (!networkInfo.isAvailable() || !networkInfo.isConnected()) {
            return false;
        }

        // Sets the matching flag directly rather than through the setters, so no NetworkMessage is
        // posted. Flags are only ever set here, never cleared. An early false return leaves them
        // as they were. On Wi-Fi, wifi becomes true and the method returns true.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            wifi = true;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            mobile = true;
        } else {
            otherNetwork = true;
        }
        return true;
    }

    public void initPush() {
    }

    /**
     * Runs before onCreate. The saved value must be JSON with "language" and "country" keys:
     * {"language":"en","country":"US"} yields Locale("en","US"), and the base context is wrapped
     * with that locale. A null value or malformed JSON, including a missing key, keeps the
     * unmodified base context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        String language = LanguageManager.INSTANCE.getSavedLanguage(base);
        if(language == null) {
            super.attachBaseContext(base);
            return;
        }

        try {
            JSONObject json = new JSONObject(language);
            Locale locale = new Locale(json.getString("language"), json.getString("country"));
            Context newContext = LanguageManagerKt.updateLocale(base, locale);
            super.attachBaseContext(newContext);
        } catch (JSONException e) {
            super.attachBaseContext(base);
        }
    }

    /**
     * 是否是其他进程
     * @return true 其他进程，false 主进程
     */
    protected boolean isOtherProcess(){
        // Defaults to false, so a failed process-name lookup treats the process as the main one.
        // The main process name is compared against the package name.
        boolean isOther = false;
        try {
            String currentProcess = AppInfoUtils.getCurrentProcessName(CustomApplicaiton.this);
            android.util.Log.d(TAG, "Application onCreate 启动"+currentProcess+" 进程");
            if(!TextUtils.equals(currentProcess,getPackageName())){
                isOther = true;
            }
        }catch (Exception ex){
            XLog.e(ex.getMessage());
        }

        return isOther;
    }

    /**
     * true  网络已连接或已启动 AP 模式
     * false 未连接网络
     *
     * @return 网络是否连接
     */
    public boolean isNetworkConnect() {
        // With wifi and mobile false but AP mode on, this still returns true.
        return wifi || mobile || enablaWifi || otherNetwork;
    }

    /**
     * No NetworkMessage is posted here, unlike the other setters.
     */
    public void setEnablaWifi(boolean enablaWifi) {
        this.enablaWifi = enablaWifi;
    }

}
