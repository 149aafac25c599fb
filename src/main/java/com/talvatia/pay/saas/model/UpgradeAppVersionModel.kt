/*
 * Serializable upgrade check result; isForceUpgrade is true only when updateType is "02", and
 * isApkInstall is true for an empty companyType or one contained in
 * AppConst.ApkMarketFrom.APK_DOWNLOAD_INSTALL.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.saas.constants.AppConst
import java.io.Serializable

class UpgradeAppVersionModel : Serializable {
    var canUpgrate: Boolean = false
    var versionName: String = ""
    var updateType: String = ""
    var remark: String = ""
    var checkCode: String = ""
    var versionUrl: String = ""
    var version: String = ""
    var companyType: String = ""

    fun isForceUpgrade(): Boolean {
        return "02" == updateType
    }

    fun isApkInstall(): Boolean {
        return TextUtils.isEmpty(companyType)
                || AppConst.ApkMarketFrom.APK_DOWNLOAD_INSTALL.contains(companyType)
    }

}
