/*
 * Checks the server's app version against the installed build, shows an upgrade dialog at most
 * once a day per installed build, and downloads, verifies and installs the APK. checkAppVersion
 * asks DataManager for the remote version, compares it through checkLocalVersionIsNew and
 * compareVersion, and opens an AppUpgradeFragment. upgradeApk either reuses a matching downloaded
 * file or queues a DownloadManager job. apkDownloadProgress forwards progress to the stored
 * dialog, and apkDownloadDone checks the MD5 and starts the system installer through a
 * FileProvider URI. The singleton holds the state these calls share: the dialog, the expected
 * checksum and the isRequest/isDowning flags that block overlapping work.
 */
package com.talvatia.pay.saas.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.elvishew.xlog.XLog
import com.talvatia.pay.kds.fragment.AppUpgradeFragment
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.BaseMainActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.model.UpgradeAppVersionModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.DateUtil
import com.talvatia.pay.saas.utils.FileUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * 封装应用升级相关功能
 */
object AppUpgradeManager {
    /**
     * Set by upgradeApk, updated by apkDownloadProgress and dismissed in apkDownloadDone; it is
     * never reset to null.
     */
    private var progressDialog: AppUpgradeFragment? = null
    /**
     * True only while a version request is in flight; it is cleared in the response callback or on
     * the once-a-day early return.
     */
    private var isRequest = false
    /**
     * Set once a download is queued and cleared in apkDownloadDone; while true, checkAppVersion
     * returns at once.
     */
    private var isDowning = false
    /**
     * Checksum from the latest upgradeApk call; apkDownloadDone compares the finished file against
     * it and skips the check when it is empty.
     */
    private var expectedCheckCode: String? = null
    /**
     * MMKV key holding the "date-versionName-versionCode" string saved when the dialog was last
     * shown.
     */
    const val CACHE_CHECK_TIME = "check_last_time"

    /**
     * 检测app版本
     */
    fun checkAppVersion(activity: BaseActivity) {
        checkAppVersion(activity, true, null, null)
    }

    fun checkAppVersion(activity: BaseActivity,isShowDialog: Boolean) {
        checkAppVersion(activity, isShowDialog, null, null)
    }

    fun checkAppVersion(activity: BaseActivity, isShowDialog: Boolean, cancelDismissCallback: (() -> Unit)?) {
        checkAppVersion(activity, isShowDialog, cancelDismissCallback, null)
    }

    /**
     * 检测app 是否需要升级
     */
    fun checkAppVersion(activity: BaseActivity, isShowDialog: Boolean = true, cancelDismissCallback: (() -> Unit)? = null, listener: OnDataListener<UpgradeAppVersionModel>? = null) {
        // These guards run before isRequest is set, so returning here never leaves the flag stuck
        // at true.
        if (isRequest) return
        if (CustomApplicaiton.isPosDevice) return
        if (isDowning) return
        if (!LMAppConfig.isPosProjectForMoblie() && !LMAppConfig.isDeskProject() && !LMAppConfig.isZZSYProject()) return
        isRequest = true
        //限制一天弹窗一次
        val checkSB = StringBuilder()
        // Only BaseMainActivity callers are limited to once a day; for others checkSB stays empty,
        // so nothing is saved. A new build changes the "-1.2.0-120" suffix, so the check runs
        // again on the same day.
        if (activity is BaseMainActivity) {
            checkSB.append(DateUtil.getToday().toString().trim())
                .append("-")
                .append(AppInfoUtils.VERSION_NAME).append("-").append(AppInfoUtils.VERSION_CODE)
            val lastCheckTime = MmkvUtil.get(CACHE_CHECK_TIME, "")
            if (!TextUtils.isEmpty(lastCheckTime)) {
                if (lastCheckTime == checkSB.toString()) {
                    isRequest = false
                    return
                }
            }
        }
        // isRequest is cleared first, so every path through the callback leaves it false.
        DataManager.getInstance().checkVersion{status ->
            isRequest = false
            if (status.success) {
                // If the activity is gone, the method returns before the listener is called.
                if (!activity.isActivityExist) return@checkVersion
                val info = status.obj as UpgradeAppVersionModel
                // A false result means the server has a newer version, so only then is canUpgrate
                // set and the dialog shown.
                val upgrate = checkLocalVersionIsNew(info.version)
                if (!upgrate) {
                    info.canUpgrate = true
                    if (isShowDialog){
                        AppUpgradeFragment(activity as AppCompatActivity).apply {
                            upgradeInfo = status.obj as UpgradeAppVersionModel
                            dissmissCallBack = cancelDismissCallback
                        }.show()

                        //限制一天弹窗一次
                        if (!TextUtils.isEmpty((checkSB.toString()))) {
                            // The key is saved only after the dialog is shown, so a failed request
                            // or an up-to-date result does not block a later check that day.
                            MmkvUtil.put(CACHE_CHECK_TIME, checkSB.toString())
                        }
                    }

                }
            }
            // The listener receives failures as well as successes.
            listener?.callBack(status)
        }
    }

    /**
     * 判断本地是否是最新的
     * @param couldVersion
     * @return [true] 是最新 [false]不是最新
     */
    private fun checkLocalVersionIsNew(couldVersion: String?): Boolean {
        // An empty remote version counts as "nothing to upgrade".
        if (TextUtils.isEmpty(couldVersion))return true
        // Builds a string such as "1.2.0(120)", which compareVersion reads as the segments 1, 2,
        // 0, 120.
        val localVersion = StringBuilder()
            .append(AppInfoUtils.VERSION_NAME)
            .append("(").append(AppInfoUtils.VERSION_CODE).append(")")
            .toString()

        // Example: remote "1.2.1" against 1,2,0,120 differs at the third segment (1 > 0), so the
        // result is positive and the local build is not newest. Remote "1.2.0" has no fourth
        // segment, so 0 < 120 and the local build counts as newest.
        return compareVersion(couldVersion!!, localVersion) <= 0
    }

    /**
     * 按数字段逐段比较版本号
     */
    private fun compareVersion(a: String, b: String): Int {
        // Splitting on runs of non-digits can leave an empty first piece when the string starts
        // with a letter; the filter removes it.
        val pa = a.split(Regex("\\D+")).filter { it.isNotEmpty() }
        val pb = b.split(Regex("\\D+")).filter { it.isNotEmpty() }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            // A missing segment, or one too long for a Long, counts as 0.
            val x = pa.getOrNull(i)?.toLongOrNull() ?: 0L
            val y = pb.getOrNull(i)?.toLongOrNull() ?: 0L
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    /**
     * apk 下载进度
     * @param totalSize
     * @param progressSize
     */
    fun apkDownloadProgress(totalSize: Long, progressSize: Long) {
        progressDialog?.setProgressBarTxt(totalSize, progressSize)
    }

    /**
     * 计算下载完成的安装包的md5
     */
    private fun calculateMd5(file: File): String {
        // Reads the file in 8 KB chunks, so the whole APK is never held in memory.
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var bytesRead = input.read(buffer)
            while (bytesRead != -1) {
                if (bytesRead > 0) digest.update(buffer, 0, bytesRead)
                bytesRead = input.read(buffer)
            }
        }
        val hashBytes = digest.digest()
        // Masking with 0xFF turns a signed byte such as -1 into 255 ("ff"). The output is
        // lower-case hex, so checkCode must match that form.
        return hashBytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
    }

    /**
     * 安装包已下载且校验通过则直接安装，否则重新下载
     * @param context
     * @param upgradeInfo
     * @param dialog
     */
    @JvmStatic
    fun upgradeApk(context: Context, upgradeInfo: UpgradeAppVersionModel, dialog: AppUpgradeFragment) {
        progressDialog = dialog
        expectedCheckCode = upgradeInfo.checkCode
        val dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        XLog.i("AppUpgradeManager  apk下载地址  ：  $dirFile" + "    DIRECTORY_DOWNLOADS ：  " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
        // For example, versionName "1.2.0" and version "120" give "zzb_1.2.0v120.apk". The same
        // name lets a later call find an earlier download.
        val fileName = "zzb_${upgradeInfo.versionName}v${upgradeInfo.version}.apk"
        val file = File(dirFile, fileName)
        // If hashing fails, the result is "", which forces a fresh download.
        val md5 = if (file.exists()) {
            try {
                calculateMd5(file).apply {
                    if (this != upgradeInfo.checkCode) {
                        XLog.i("AppUpgradeManager  下载的安装包 已存在 校验checkCode不对  ")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else ""
        if (file.exists() && md5 == upgradeInfo.checkCode) {
            // The reuse path still goes through apkDownloadDone, which hashes the file again
            // against expectedCheckCode.
            apkDownloadDone(context, true, "", file)
        } else {
            val downloadBean = DownloadManager.DownloadBean()
            downloadBean.downloadId = "download_app"
            // A null versionUrl throws here.
            downloadBean.url = encodeGB(upgradeInfo.versionUrl!!)
            downloadBean.fileName = fileName
            downloadBean.dirPath = dirFile.absolutePath
            // Clears whatever is at the bean's save path before queuing, so an old or mismatched
            // file cannot be mistaken for the new one.
            FileUtils.deleteFile(downloadBean.savePath)
            DownloadManager.getInstance().addDownload(downloadBean)
            isDowning = true
        }
    }

    /**
     * apk 下载完成
     * @param outFile
     */
    fun apkDownloadDone(
        context: Context,
        success: Boolean,
        message: String,
        outFile: File
    ) {
        // Runs on both success and failure, so the dialog closes and checks are allowed again.
        progressDialog?.dismiss()
        isDowning = false
        if (success) {
            val checkCode = expectedCheckCode
            if (!TextUtils.isEmpty(checkCode)) {
                val md5 = try {
                    calculateMd5(outFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (md5 != checkCode) {
                    XLog.i("AppUpgradeManager  下载的安装包 校验checkCode不对  ")
                    // The bad file is deleted, so the next upgradeApk call downloads again instead
                    // of reusing it.
                    outFile.delete()
                    AppInfoUtils.toast("安装包校验失败，请重新下载")
                    return
                }
            }
            // The authority must match the provider declared as packageName + ".fileProvider".
            val contentUri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".fileProvider",
                outFile
            )
            installAPK(
                context,
                contentUri, outFile
            )
        } else AppInfoUtils.toast(message)
    }

    /**
     * 安装apk
     * @param context
     * @param apkUri
     * @param apkFile
     */
    private fun installAPK(context: Context, apkUri: Uri, apkFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // NEW_TASK lets a non-activity context start the installer, and the read-URI grant lets
        // the installer open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val type = "application/vnd.android.package-archive"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(apkUri, type)
        // If no activity can handle the intent, the error is only printed and the user sees
        // nothing.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理下载URL，将路径各段按GB2312编码 (协议与主机:端口不编码)
     * @param string
     * @return
     */
    fun encodeGB(string: String): String {
        val split = string.split("/".toRegex()).toTypedArray()
        for (i in 1 until split.size) {
            if (i > 2) try {
                split[i] = URLEncoder.encode(split[i], "GB2312")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // Reuses split[0] as the accumulator, rebuilding the URL with "/" between the parts.
            split[0] = split[0] + "/" + split[i]
        }
        // URLEncoder writes spaces as "+", which is form encoding. Replacing "+" with "%20" gives
        // path encoding. A literal "+" was already encoded as "%2B", so it is not affected.
        split[0] = split[0].replace("\\+".toRegex(), "%20")
        return split[0]
    }

    fun isDowning(): Boolean {
        return isDowning
    }

    fun isRequest(): Boolean {
        return isRequest
    }

    /**
     * Lets outside code reset the in-flight guard used by checkAppVersion.
     */
    fun setRequest(isRequest: Boolean) {
        this.isRequest = isRequest
    }
}
