/*
 * Validates a scanned code URL and acts on it: it parses the URI, runs it through the checks in
 * check, then either sends a cashier login request, opens a menu function with the scanned id, or
 * shows a hint dialog. analyzeScanUrl drives the flow in a coroutine on Dispatchers.Default. check
 * calls serverCheckCode, checkSign and loadShopList in turn, and each callback-based request is
 * turned into a suspend call with suspendCancellableCoroutine. The handleCode flag blocks new
 * scans while one is being processed. The exits of analyzeScanUrl traced here reset it.
 * funcToPermissionMap maps the URI host to a permission id, and that id picks the branch.
 */
package com.talvatia.pay.saas.manager

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvatia.pay.ui.utils.FyRes
import com.elvishew.xlog.XLog
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.http.utils.Convert
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.HintDialog
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.http.HttpUtils
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.translate.I18nUtils

import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * As an object this ViewModel is never owned by a ViewModelStore, so its viewModelScope is not
 * tied to the lifecycle of the activity passed in to analyzeScanUrl.
 */
object ScanCodeManager : ViewModel() {
    const val TAG = "ScanCodeManager"

    /**
     * check rejects every URI whose scheme is not this value before it makes any server call.
     */
    const val MX_SCHEME = "mx"//掌中宝二维码公共协议

    /**
     * Guard flag, set to true on entry and set back to false on the exits traced here; while it is
     * true, analyzeScanUrl returns at once and the scan is dropped.
     */
    var handleCode = false

    /**
     * The lock covers only the test-and-set of handleCode, because the rest of the work runs in
     * the launched coroutine after this method has returned.
     */
    @Synchronized
    fun analyzeScanUrl(url: String, activity: AppCompatActivity) {
        if (handleCode) return
        handleCode = true
        viewModelScope.launch(Dispatchers.Default) {
            Log.i(TAG, " url  :  $url")
            // The query parameters below are read before any validation, so they may be null or
            // malformed until check has passed.
            val pUrl = Uri.parse(url)
            val protocol = pUrl.scheme//协议
            val shopId = pUrl.getQueryParameter("s")//门店号
            val mchntCd = pUrl.getQueryParameter("m")//商户号
            val scanIdP = pUrl.getQueryParameter("id")//二维码固定标识
            val portSampleCode = pUrl.getQueryParameter("ap")//登录序列号
            Log.i(
                TAG,
                " protocol:$protocol  scanId:$scanIdP shopId:$shopId  mchntCd:$mchntCd  path:${pUrl.path}  host:${pUrl.host}  param names:${pUrl.queryParameterNames}"
            )
            //id 为字符串 undefined 时按无 id 处理
            val scanId: String? =
                if ("undefined" == scanIdP)
                    // A literal "undefined" id becomes null, so the login branch treats it as
                    // missing and no scan_id is put into the bundle.
                    null
                else
                    scanIdP
            // check reports each failure through this lambda, which resets handleCode and shows
            // the hint dialog on the UI thread. Only the shop-switch case passes a non-null
            // callback, and it gets the dialog and the button choice after dismiss.
            val check = check(url, pUrl, mchntCd, shopId) { hintMsg: String, navText: String, posButText: String, callback: ((HintDialog, Boolean) -> Unit)? ->
                activity.runOnUiThread {
                    handleCode = false
                    DialogUtil.showHintDialog(
                        activity,
                        FyRes.getString(R.string.dialog_warm_tips),
                        hintMsg,
                        navText,
                        posButText,
                        { dialog: HintDialog, isValid: Boolean ->
                            dialog.dismiss()//隐藏提示框
                            callback?.also {
                                it.invoke(dialog, isValid)
                            }
                        }
                    )
                }
            }

            // handleCode is reset here as well as in the lambda, because the lambda posts its
            // reset to the UI thread and may run later.
            if (!check) {
                handleCode = false
                return@launch
            }

            // Only hosts listed in funcToPermissionMap, or the login host, are accepted. The map
            // is refreshed by serverCheckCode during check, so this test uses the newest server
            // file.
            if (!funcToPermissionMap.containsKey(pUrl.host) && pUrl.host !in listOf(
                    LOGIN_CASHIER_FUN
                )
            ) {
                activity.runOnUiThread {
                    DialogUtil.showHintDialog(
                        activity,
                        FyRes.getString(R.string.dialog_warm_tips),
                        FyRes.getString(R.string.scan_not_support_the_fun),
                        FyRes.getString(R.string.i_konew),
                        "",
                        { dialog: HintDialog, _: Boolean ->
                            dialog.dismiss()
                        }
                    )
                    handleCode = false
                }
                return@launch
            }

            // Routing by permission id: -1 ignores the code, 0 handles only the login host, and
            // any other value is looked up in the cashier permissions. For example "cxdd" in the
            // fallback map gives 700403010000, which takes the last branch.
            val pmTypeId = funcToPermissionMap[pUrl.host]
            if (pmTypeId != null && pmTypeId == -1L) {
                //-1 不处理
                handleCode = false
                return@launch
            } else if (pmTypeId == 0L) {
                handleCode = false
                if (LOGIN_CASHIER_FUN == pUrl.host) {//登录收银机
                    var hintMsg = ""
                    var loginBtnText = ""
                    var closeBtnText = ""
                    var validHint = false
                    val userModel = LoginCtrl.getInstance().userModel
                    // A login code needs both the id and ap parameters; without them the user is
                    // told to refresh the code.
                    if (!TextUtils.isEmpty(scanId) && !TextUtils.isEmpty(portSampleCode)) {
                        // Only single-shop accounts or shop-role accounts may approve a cashier
                        // login.
                        if (userModel.isSingleShop() || userModel.isShopRole()) {
                            //调用后台申请扫码登录
                            val httpStatus = scanLogin(scanId!!, portSampleCode!!, "01")
                            // Success means the server sent its verification message, so a confirm
                            // dialog is shown instead of a hint.
                            if (httpStatus.success) {//后台发验证消息成功
                                validHint = true
                            } else {
                                hintMsg = httpStatus.msg
                                loginBtnText = FyRes.getString(R.string.i_konew)
                            }
                        } else {
                            hintMsg = I18nUtils.getString(R.string.shou_yin_ji_sao_ma_deng_lu_djin_zhi_chi_dan_dian_shang_hu_huo_men_dian_zhang_hao_deng_lu_i)
                            loginBtnText = FyRes.getString(R.string.i_konew)
                        }
                    } else {
                        hintMsg = I18nUtils.getString(R.string.wu_xiao_deng_lu_ma_dqing_shua_xin_er_wei_ma)
                        loginBtnText = FyRes.getString(R.string.i_konew)
                    }

                    // This coroutine runs on Dispatchers.Default, so every dialog is posted to the
                    // UI thread.
                    activity.runOnUiThread {
                        if (validHint) {
                            // The non-null assertions hold because validHint is set only after
                            // both values were checked as non-empty.
                            DialogUtils.showConfirmLoginDialog(
                                activity,
                                scanId!!,
                                portSampleCode!!,
                                I18nUtils.getString(R.string.deng_lu_shou_yin_ji),
                                I18nUtils.getString(R.string.xu_lie_hao_byis, portSampleCode)
                            )
                        } else {
                            // closeBtnText is never assigned on these paths, so the hint has one
                            // button.
                            DialogUtil.showHintDialog(
                                activity,
                                FyRes.getString(R.string.dialog_warm_tips),
                                hintMsg,
                                loginBtnText,
                                closeBtnText,
                                { dialog: HintDialog, _: Boolean ->
                                    dialog.dismiss()//隐藏提示框
                                }
                            )
                        }
                    }
                }
            } else {
                // Users without this permission id get a no-permission hint instead of the
                // function.
                if (FuncMenuManager.getCasiherPermissions().containsKey(pmTypeId)) {
                    handleCode = false
                    val funType = FuncMenuManager.getCasiherPermissions()[pmTypeId]!!
                    val bundle = Bundle()
                    scanId?.also {
                        bundle.putString("scan_id", it)
                    }
                    bundle.putString("scan_func_name", pUrl.host)
                    // funcAction is called directly on the coroutine's background thread, not
                    // through runOnUiThread.
                    FuncMenuManager.funcAction(funType, activity, bundle)
                } else {
                    activity.runOnUiThread {
                        DialogUtil.showHintDialog(
                            activity,
                            FyRes.getString(R.string.dialog_warm_tips),
                            FyRes.getString(R.string.scan_not_permission),
                            FyRes.getString(R.string.i_konew),
                            "",
                            { dialog: HintDialog, _: Boolean ->
                                dialog.dismiss()//隐藏提示框
                            })
                    }
                    handleCode = false
                }
            }
        }
    }

    /**
     * @param url pUrl的原始url
     * @param uri pUrl的Uri
     * @param mchntCd 商户号
     * @param shopId 门店号
     * @param checkCallBack 校验不通过回调
     * */
    suspend fun check(
        url: String,
        uri: Uri,
        mchntCd: String?,
        shopId: String?,
        checkCallBack: (String, String, String, ((HintDialog, Boolean) -> Unit)?) -> Unit
    ): Boolean {
        // The checks run in a fixed order: scheme, server check, signature, login-code shortcut,
        // merchant and shop presence, merchant match, then shop rules. The first failure reports
        // through checkCallBack and returns false.
        if (MX_SCHEME != uri.scheme) {
            checkCallBack(
                FyRes.getString(R.string.valid_code),
                FyRes.getString(R.string.i_konew),
                "",
                null
            )
            return false
        } else {
            // The server check runs before the signature check. It also refreshes
            // funcToPermissionMap, and when it fails the message shown comes from the server
            // status.
            serverCheckCode(url).also {
                if (!it.success) {
                    val hintMsg = it.msg
                    checkCallBack(
                        hintMsg,
                        FyRes.getString(R.string.i_konew),
                        "",
                        null
                    )
                    return false
                }
            }
            if (!checkSign(uri)) {
                checkCallBack(
                    FyRes.getString(R.string.check_sign_fail),
                    FyRes.getString(R.string.i_konew),
                    "",
                    null
                )
                return false
            } else if (uri.host in listOf(LOGIN_CASHIER_FUN)) {//处理登录码
                return true
            } else if (TextUtils.isEmpty(mchntCd) || TextUtils.isEmpty(shopId)) {
                checkCallBack(
                    FyRes.getString(R.string.valid_code),
                    FyRes.getString(R.string.i_konew),
                    "",
                    null
                )
                return false
            } else if (mchntCd != LoginCtrl.getInstance().userModel.mchntCd) {
                checkCallBack(
                    FyRes.getString(R.string.scan_hint_login_account_no_mnh),
                    FyRes.getString(R.string.i_konew),
                    "",
                    null
                )
                return false
            } else {
                //未绑定门店的账号需校验码中门店是否在可选门店列表中
                val myShopId = LoginCtrl.getInstance().userModel.shopId
                // A null or "0" shop id means the account is not bound to a shop. The code's shop
                // must then be in the loaded shop list, compared as strings, so ShopInfoModel
                // shopId 123 matches s=123.
                if (myShopId == null || "0" == myShopId) {
                    val shopList = loadShopList()
                    if (shopList.firstOrNull {
                            it.shopId.toString() == shopId
                        } == null) {
                        checkCallBack(
                            FyRes.getString(R.string.scan_hint_current_account_no_select_shop),
                            FyRes.getString(R.string.i_konew),
                            "",
                            null
                        )
                        return false
                    }
                }

                // A bound account may only scan codes of its own shop.
                if (myShopId != null && "0" != myShopId && shopId != myShopId) {
                    // Accounts that can pick a merchant-level role get a confirm/cancel dialog,
                    // and confirming only logs the shop id. Either way check returns false.
                    if (LoginCtrl.getInstance().userModel.canSelectMchntLevelRole()) {
                        checkCallBack(
                            FyRes.getString(R.string.scan_hint_login_account_no_shop),
                            FyRes.getString(R.string.confirm),
                            FyRes.getString(R.string.cancel),
                            { _: HintDialog, confirm: Boolean ->
                                if (confirm) {
                                    Log.i(TAG, " select shop:$shopId")
                                }
                            }
                        )
                    } else {
                        checkCallBack(
                            FyRes.getString(R.string.scan_hint_login_account_no_one_shop),
                            FyRes.getString(R.string.i_konew),
                            "",
                            null
                        )
                    }
                    return false
                }
            }
        }
        return true
    }

    /**
     * Fallback table, copied into funcToPermissionMap only when downloading the server file throws
     * while the live map is empty. Some hosts share one id, for example hcdyj and dyjbd.
     */
    val oldfuncToPermissionMap = mutableMapOf<String, Long>(
        LOGIN_CASHIER_FUN to 0L,//登录收银机
        "cxdd" to 700403010000L,//查询订单
        "fzgl" to 700402060000L,
        "spgl" to 700402010000L,
        "spxz" to 700402010100L,
        "tcbj" to 700402050000L,
        "spbj" to 700402010200L,
        "mdgl" to 700401010000L,
        "sqgn" to 700300000000L,
        "zfgl" to 700401030000L,//支付管理
        "zdlb" to 700401180000L,
        "hcdyj" to 700402130000L,
        "dyjbd" to 700402130000L,
        "qygl" to 700401070000L,//区域管理
        "ztgl" to 700401020000L,
        "zhgl" to 700401090000L,//账号管理
        "bjzh" to 700401090000L,
        "yhqff" to 700406077000L,
        "czgzsz" to 700403100000L,
    )

    /**
     * Live host-to-permission table, filled by serverCheckCode. Until a file has loaded,
     * analyzeScanUrl rejects every host except the login host.
     */
    val funcToPermissionMap = mutableMapOf<String, Long>()
    /**
     * Starts at -1, so the first response downloads the file even when fileUpdateTime is missing,
     * because optLong then gives 0 and 0 > -1.
     */
    var fileTime = -1L

    /**
     * 服务器上校验码是否存在，并在需要时更新功能权限映射
     */
    suspend fun serverCheckCode(url: String): HttpStatus<Pair<Long, Long>> {
        return suspendCancellableCoroutine { cont ->
            val httpParams = HttpUtils.getSPHttpParams()
            httpParams.put("url", url)
            HttpUtils.asyncWithUriForSP(
                HttpUri.SP_CHECH_CODE,
                httpParams,
                object : HttpCallback() {
                    // This runs before onResponse. It reads the update times and may reload the
                    // permission file. It then swaps status.obj for the time pair.
                    override fun onParseRspData(status: HttpStatus<Any>) {
                        super.onParseRspData(status)
                        val obj = JSONObject(status.obj.toString())
                        val fileUpdateTime = obj.optLong("fileUpdateTime")
                        val menuUpdateTime = obj.optLong("menuUpdateTime", 0)
                        val appDecoUpdateTime = obj.optLong("appDecoUpdateTime", 0)

                        //服务器下发的文件更新时间更新后才允许更新
                        if (fileUpdateTime > fileTime) {
                            // The file download happens only when the server's fileUpdateTime is
                            // newer than the last one applied.
                            try {
                                val url = obj.optString("fileUrl");
                                val client = OkHttpClient.Builder()
                                    .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                                    .build();

                                val request = Request.Builder().url(url).get().build()


                                // execute() is blocking: it waits on the callback's thread until
                                // the file arrives or the five-second read timeout fails it.
                                val response = client.newCall(request).execute()

                                val json = response.responseBodyStringCompat()
                                if (!TextUtils.isEmpty(json)) {
                                    // Each top-level key becomes a host, and optLong turns
                                    // non-numeric values into 0, which analyzeScanUrl reads as the
                                    // special 0 branch.
                                    val responseJson = JSONObject(json)
                                    val fkeys = responseJson.keys()
                                    val clearMap = mutableMapOf<String, Long>().also {
                                        while (fkeys.hasNext()) {
                                            val key = fkeys.next()
                                            it[key] = responseJson.optLong(key)
                                        }
                                    }

                                    // An empty or key-less file leaves the current map in place.
                                    if (clearMap.isNotEmpty()) {//有数据才覆盖
                                        funcToPermissionMap.clear()
                                        funcToPermissionMap.putAll(clearMap)
                                    }

                                }
                                // The timestamp is recorded even when the body was empty, so the
                                // same file version is not fetched again; after an exception it
                                // stays unchanged and the next check retries.
                                fileTime = fileUpdateTime
                            } catch (e: Exception) {
                                e.printStackTrace()
                                if (funcToPermissionMap.isEmpty()) {
                                    funcToPermissionMap.putAll(oldfuncToPermissionMap)
                                }
                            }
                        } else
                            XLog.i(" time :$fileUpdateTime  fileTime:$fileTime  不更新 ")
                        // Callers get the menu and decoration update times, each 0 when absent, as
                        // a Pair in place of the raw JSON.
                        status.obj = Pair<Long, Long>(menuUpdateTime, appDecoUpdateTime)
                    }

                    override fun onResponse(httpStatus: HttpStatus<Any>) {
                        // onResponse is where the suspended serverCheckCode resumes; the unchecked
                        // cast depends on onParseRspData having replaced obj first.
                        cont.resume(httpStatus as HttpStatus<Pair<Long, Long>>)
                    }

                })
        }

    }

    //扩展函数，读取响应体字符串，无响应体时返回 null
    internal fun Response.responseBodyStringCompat(): String? {
        // string() reads the whole body into memory and consumes it, so it can be read only once
        // per response.
        val body = this.body
        return body?.string()
    }

    /**
     * 调用后台申请扫码登录
     * @param verifyCode  验证码
     * @param loginSn 唯一登录号
     * @param loginState 01 - 扫码
     * @return 请求结果
     */
    suspend fun scanLogin(verifyCode: String, loginSn: String, loginState: String): HttpStatus<Any> {
        // Wraps the DataManager callback so analyzeScanUrl can wait for the login request inline.
        return suspendCancellableCoroutine { cont ->
            DataManager.getInstance()
                .scanLogin(verifyCode, loginSn, loginState, OnDataListener<Any> { status ->
                    cont.resume(status)
                })
        }
    }

    /**
     * 获取门店列表
     */
    private suspend fun loadShopList(): List<ShopInfoModel> {
        // Any failure or non-list result resumes with an empty list, which check treats as the
        // shop not being found.
        return suspendCancellableCoroutine { cont ->
            var list: List<ShopInfoModel> = ArrayList()

            DataManager.getInstance().loadSPShopList(false, OnDataListener<Any> { status ->
                //取出后台返回的门店列表
                if (status.success) {
                    if (status.obj != null && status.obj is List<*>) {
                        list = status.obj as List<ShopInfoModel>
                    }
                }
                cont.resume(list)
            })
        }
    }


    //校验MD5
    var signS: String = "" //最后的md5值

    /**
     * These hold the last signature input and hash and are overwritten by each checkSign call.
     */
    var signTxt: String = ""//md5原字符串

    /**
     * [scheme]://[host]?si=[sign]&[key1]=[value1]
     */
    fun checkSign(uri: Uri): Boolean {
        // The signature input is every query parameter except si, sorted by name and joined as key
        // then value with no separators, followed by the salt literal. For example id=ab, m=1, s=2
        // gives "idabm1s2" before the salt, which is then hashed with MD5 to hex.
        val querys = uri.queryParameterNames
        val treeSet = querys.filter {
            it != "si" && it != " "
        }.toSortedSet()//使用TreeSet排序
        // A URI with no parameter other than si cannot be verified and fails.
        if (treeSet.isEmpty())
            return false

        val signSM = uri.getQueryParameter("si") ?: ""
        val signBef = StringBuilder()

        for (key in treeSet) {
            val values = uri.getQueryParameter(key)
            if (!TextUtils.isEmpty(signBef.toString())) {
                signBef.append("")
            }
            signBef.append(key).append("").append(values)
        }
        signBef.append("YOUR_SIGN_SALT")

        signTxt = signBef.toString()
        signS = Convert.MD5EncodeToHex(signBef.toString())

        Log.i(
            TAG,
            "掌中宝 == 排序：$treeSet  掌中宝：md5值:" + signS + " "
        )
        // The last five hash characters are used only for the log line and as the minimum length
        // of si.
        val substring: String =
            signS.substring(signS.length - 5, signS.length)
        Log.i(TAG, " 验签 url si参数:$signSM  掌中宝 md5值后五位:$substring")
        // si must be at least five characters long and a suffix of the hex hash, so a code can
        // carry anything from the last five characters up to the full hash.
        return if (TextUtils.isEmpty(signSM) || signSM.length < substring.length) {
            false
        } else {
            signS.endsWith(signSM)
        }
    }

    /**
     * Host of cashier-login codes. check lets it skip the merchant and shop tests, and
     * analyzeScanUrl handles it in the permission-0 branch.
     */
    const val LOGIN_CASHIER_FUN = "dlsyj"

}
