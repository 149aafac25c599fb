/*
 * Holds the signed-in cashier's profile in a lazily created singleton whose first access restores
 * the stored profile. loadUserInfo reads the JSON record from MMKV, or from the FyStorage cache
 * when MMKV is empty, and sets the login flag. It also copies merchant, shop, device serial and
 * country settings into the global LMAppConfig and SettingConst fields. setLogin passes the flag
 * to the order, MQTT and print sync managers and, on logout, wipes the profile, globals, caches
 * and stored record. getUserModel reloads from storage whenever it finds those globals empty while
 * logged in.
 */
package com.talvatia.pay.saas.login;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.cache.FyStorage;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.manager.DeskStateManager;
import com.talvatia.pay.saas.manager.FuncMenuManager;
import com.talvatia.pay.saas.manager.OrderManager;
import com.talvatia.pay.saas.manager.PrintMakeupManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.mqtt.MQTTManager;
import com.talvatia.pay.saas.mqtt.MqttMakeupManager;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.Logger;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.google.gson.Gson;

/**
 * 用户登录 状态 控制类
 */
public class LoginCtrl {

    /**
     * Set only by setLogin and loadUserInfo; while true, getUserModel treats empty globals as a
     * reason to reload from storage.
     */
    private boolean login = false;
    /**
     * Starts as an empty model and is replaced only when loadUserInfo finds a logged-in record, so
     * before any login callers get empty values rather than null; setLogin(false) sets it to null.
     */
    private UserModel userModel = new UserModel();
    private static LoginCtrl instance;

    private String productPicVersion;

    /**
     * Synchronized so concurrent first calls create one instance; the first call also runs
     * loadUserInfo so the login state is restored after an app restart.
     */
    public static synchronized LoginCtrl getInstance() {

        if (instance == null) {
            instance = new LoginCtrl();
            instance.loadUserInfo();
        }

        return instance;
    }

    /**
     * The flag reaches the sync managers on both login and logout; the clearing below runs only
     * for logout.
     */
    public void setLogin(boolean login) {
        this.login = login;
        OrderManager.getInstance().setEnableSync(login);
        DeskStateManager.getInstance().exit();
        MqttMakeupManager.getInstance().setEnableSync(login);
        PrintMakeupManager.getInstance().setEnableSync(login);

        if (!login) {
            // Fields are blanked on the model object itself before the reference is dropped, so
            // any other holder of the same object also loses the merchant and cashier ids.
            if (userModel != null) {
                userModel.setMchntCd(null);
                userModel.setCashierId(null);
                userModel.setPhone("");
                userModel.setMobile("");
                userModel.setQrcodeUrl("");
                LMAppConfig.mchntCd = null;
                LMAppConfig.shopId = null;
                if (LMAppConfig.IS_PAD) {
                    LMAppConfig.appSn = LMAppConfig.padAppSn;
                }
                DataManager.getInstance().clearPayTypes();
                DataManager.getInstance().getStockOrderList().clear();//退出登录 清除出入库数据
                //退出登录清除缓存的商品数据
                SqliteProductManager.getInstance().clearCache();
                userModel = null;
            }
            FuncMenuManager.INSTANCE.clearData();
            // Both stores that loadUserInfo reads from are emptied here.
            FyStorage.INSTANCE.clearAllCache();
            MmkvUtil.put("UserInfo", "");
            MQTTManager.getInstance().disconnect();//退出登录 停止 MQTT 连接
            CustomApplicaiton.applicaiton.stopNotification();//停止通知提示音
        }
    }

    /**
     * Reloads from storage when logged in and either the model is null or a global it feeds is
     * empty; a model whose canSelectMchntLevelRole is true is not required to have a shopId. When
     * logged out the field is returned as is, possibly null.
     */
    public UserModel getUserModel() {
        if (isLogin()) {
            if (userModel == null) {
                loadUserInfo();
            } else {
                if (userModel.canSelectMchntLevelRole()) {
                    //老板账号 无 shopId
                    if (LMAppConfig.mchntCd == null || TextUtils.isEmpty(LMAppConfig.appSn)) {
                        loadUserInfo();
                        Logger.d("非老板账号 登录状态下，用户信息/shopId/mchntCd/app 为空，重新加载本地用户信息进行初始化");
                    }
                } else {
                    if (LMAppConfig.mchntCd == null || LMAppConfig.shopId == null || TextUtils.isEmpty(LMAppConfig.appSn)) {
                        loadUserInfo();
                        Logger.d("门店账号登录状态下，用户信息/shopId/mchntCd/app 为空，重新加载本地用户信息进行初始化");
                    }
                }
            }

        }

        return userModel;
    }

    /**
     * Writes the model to FyStorage and reloads it so the globals follow any edits; loadUserInfo
     * prefers a non-empty MMKV "UserInfo" value over this cache.
     */
    public void saveUserInfo() {

        if (userModel != null) {
            try {
                FyStorage.INSTANCE.saveCache("UserInfo", new Gson().toJson(userModel));
                loadUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public String getMntLogo() {

        return MmkvUtil.get("mntLogo", "");
    }

    /**
     * 获取金额符号
     *
     * @return
     */
    public String getMoneySymbol() {
        // Called for its reload side effect; the ￥ default applies only after logout has set the
        // model to null.
        getUserModel();
        if (userModel != null) {
            return userModel.getMoneySymbol();
        }
        return "￥";
    }

    /**
     * 金额单位
     *
     * @return
     */
    public String getMoneyUint() {
        String def = FyRes.INSTANCE.getString(R.string.dialogs_yuan);
        getUserModel();
        if (userModel != null) {
            return userModel.getMoneyUint();
        }
        return def;
    }

    /**
     * 加载 userModel 用户个人信息
     */
    private void loadUserInfo() {
        // Stays null if no record is found or parsing throws, which leaves login false.
        UserModel newModelUser = null;

        try {
            String textInfo = MmkvUtil.get("UserInfo", "");
            // MMKV is read first; when the FyStorage fallback yields a record, the MMKV key is
            // written with an empty string.
            if (TextUtils.isEmpty(textInfo)) {
                textInfo = (String) FyStorage.INSTANCE.getCache("UserInfo");
                if (!TextUtils.isEmpty(textInfo)) {
                    MmkvUtil.put("UserInfo", "");
                }
            }
            newModelUser = new Gson().fromJson(textInfo, UserModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.i("  loadUserInfo 异常 ： " + e.getMessage());
        }

        // Mobile POS builds count any parsed record as logged in; other builds also need a
        // non-empty termId.
        if (LMAppConfig.isPosProjectForMoblie()) {
            login = newModelUser != null;
        } else {
            // 这里 只判断 termId
            login = newModelUser != null && !TextUtils.isEmpty(newModelUser.getTermId());
        }
        // Globals and userModel are assigned only on success; a failed load sets login false but
        // leaves both as they were.
        if (login) {
            userModel = newModelUser;
            // Each flag is true only for an exact upper-case match, e.g. "VN" but not "vn" (HK and MO
            // shops get the Octopus settings).
            SettingConst.isCountryID = "ID".equals(userModel.getCountry());
            SettingConst.isCountryVN = "VN".equals(userModel.getCountry());
            SettingConst.isCountryHK = "HK".equals(userModel.getCountry());
            SettingConst.isCountryMO = "MO".equals(userModel.getCountry());
            SettingConst.shopGitu = userModel.getGitu();
            SettingConst.shopTitu = userModel.getTitu();
            LMAppConfig.mchntCd = userModel.getMchntCd();
            LMAppConfig.shopId = userModel.getShopId();
            // Pad builds take the serial stored in the profile; other builds read the device's own
            // through AppInfoUtils.
            if (LMAppConfig.IS_PAD) {
                LMAppConfig.appSn = userModel.getAppSn();
            } else {
                LMAppConfig.appSn = AppInfoUtils.getAppSN();
            }
            OrderManager.getInstance().setEnableSync(login);
            MqttMakeupManager.getInstance().setEnableSync(login);
            PrintMakeupManager.getInstance().setEnableSync(login);
        }
    }

    /**
     * 获取商品图片版本号
     *
     * @return
     */
    public String getProductPicVersion() {

        // Null means not yet read; after one MMKV read the cached value is returned, even when it
        // is empty.
        if (productPicVersion == null) {
            productPicVersion = MmkvUtil.get("productPicVersion", "");
        }

        return productPicVersion;
    }

    /**
     * 设置商品图片版本号
     *
     * @param productPicVersion
     */
    public void setProductPicVersion(String productPicVersion) {
        this.productPicVersion = productPicVersion;
        MmkvUtil.put("productPicVersion", productPicVersion);
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * Only swaps the reference: nothing is persisted, and the login flag and globals stay as they
     * are until saveUserInfo runs.
     */
    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
