/*
 * Configures and starts the app once, in the main process only. onCreate returns early in any
 * other process, then fills shared static settings and the main and login activity classes from
 * build constants, starts logging, and calls the base onCreate. After that it starts the settings,
 * settlement, third-party, print-template, lifecycle and storage components in a fixed order, and
 * stores the device serial number last.
 */
package com.garrotix.pay.saas;

import com.talvatia.pay.baselibrary.util.AppGlobals;
import com.talvatia.pay.log.FULog;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.manager.AppSettingManager;
import com.talvatia.pay.saas.print.template.PrintTemplateManager;
import com.talvatia.pay.saas.thirdPay.work.OctopusAutoSettleManager;
import com.talvatia.pay.saas.utils.DBSharedUtil;
import com.talvatia.pay.saas.utils.InitUtils;
import com.talvatia.pay.saas.utils.ReadDeviceInfoAction;
import com.garrotix.pay.saas.activity.LoginActivity;
import com.garrotix.pay.saas.activity.MainActivity;

public class ZzsyApplication extends CustomApplicaiton {
    @Override
    public void onCreate() {
        // In a secondary process nothing below runs, so none of these static settings are set
        // there.
        if (!canIntApplication()) {
            return;
        }
        LMAppConfig.MQTT_ENABLE =true;
        LMAppConfig.MQTT_MAKEUP =true;
        SettingConst.APPLICATION_ID = BuildConfig.APPLICATION_ID;
        AppGlobals.INSTANCE.setMainAct(MainActivity.class);
        AppGlobals.INSTANCE.setLoginAct(LoginActivity.class);
        LMAppConfig.appVersion = BuildConfig.VERSION_NAME;
        LMAppConfig.appTypeParam = BuildConfig.APP_PARAM;
        LMAppConfig.appType = AppConst.AppType.ZZSY_APP;
        bugly_appId = "YOUR_BUGLY_APP_ID";
        BUGLY_BUG_TAG = 267400;
        appLogo = R.mipmap.ic_launcher_logo;
        FULog.init(this,false,"zzsyLog");
        // Every line above runs before the base onCreate and every line below runs after it, so
        // moving a line across this call changes whether the base setup has happened yet.
        super.onCreate();
        AppSettingManager.INSTANCE.initData();
        OctopusAutoSettleManager.getInstance().init();
        InitUtils.initThreeSDK(applicaiton);
        PrintTemplateManager.getTemplast().init();
        StripeLifecycle.init(this);
        DBSharedUtil.init(this);
        // The serial is read from the device only after every other initialiser has run.
        LMAppConfig.initAppSn(ReadDeviceInfoAction.getSerialNo());
    }

    @Override
    protected boolean canIntApplication() {
        // True only when the base class's isOtherProcess reports the main process.
        return !isOtherProcess();
    }
}
