/*
 * Builds a home-page URL from the logged-in user's model and loads it, adding login, shop,
 * business-model, token and app details as query parameters. loadData lets only one build run at a
 * time by guarding it with isRun. If the user model has no token or timestamp, getToken fetches
 * them on a background dispatcher before the URL is finished. callHtml and back first ask the page
 * to handle the action itself, and fall back to a full reload or close when the script returns
 * nothing. Automatic refreshes are capped per attachment by refreshCount, which onAttachedToWindow
 * resets.
 */
package com.talvatia.pay.saas.views.webView.datahtml

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.http.HttpUtils
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.views.webView.CustomWebView
import com.talvatia.pay.translate.I18nUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DataHtmlWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomWebView(context, attrs, defStyleAttr) {

    /**
     * Set to true when the token request fails; nothing in this class sets it back to false.
     */
    var loadError: Boolean = false
    /**
     * Counts automatic refreshes only. With MAX_REFRESH_COUNT at 2, the third automatic refresh is
     * ignored, and manual refreshes are never counted.
     */
    var refreshCount = 0
    val MAX_REFRESH_COUNT = 2
    /**
     * Business model used for the last URL build; callHtml compares it with the current user's
     * value.
     */
    var busiModel = ""
    /**
     * True while a URL is being built. It is cleared when there is no user, or after loadUrl has
     * been called.
     */
    var isRun = AtomicBoolean(false)
    interface LoadPaperListener {
        fun loadError(errorCode: String)
        fun onPageStarted()
    }
    var loadListener: LoadPaperListener? = null
    var token:String = ""
    var timeStamp:String = ""
    init {
        XLog.i(" DataHtmlWebView  init  ")
        // The first load runs one second after construction, not straight away.
        rootView?.postDelayed({
            loadData()
        }, 1000)
        token = ""
        timeStamp = ""
    }


    override fun callHtml() {
        val userModel = LoginCtrl.getInstance().userModel
        userModel ?: return
        if (userModel.busiModel != busiModel) {
            // When the business model has changed, reload only if the user is isBusiNewGas or the
            // previous value was "11"; otherwise do nothing.
            if (userModel.isBusiNewGas || "11" == busiModel) {
                loadData()
            }
        } else {
            // The callback gets the script result as a string. An empty result or "null" means the
            // page did not handle the rerender, so the whole URL is rebuilt.
            evaluateJavascript("javascript:forceRerender()") { value ->
                if (TextUtils.isEmpty(value) || "null" == value) {
                    loadData()
                }
            }
        }
    }


    override fun back() {
        // If the page does not handle back itself (empty or "null" result), the view closes.
        evaluateJavascript("javascript:forceBack()") { value ->
            XLog.i(" webView  javascript:forceBack   $value")
            if (TextUtils.isEmpty(value) || "null" == value) {
                close()
            }
        }
    }

    override fun loadData() {
        // compareAndSet lets only one caller through. Calls made while a build is running are
        // dropped, not queued.
        if (isRun.compareAndSet(false, true)) {
            val userModel = LoginCtrl.getInstance().userModel
            if (userModel == null) {
                isRun.set(false)
                return
            }
            busiModel = userModel.busiModel
            val baseUrl = StringBuilder()
            baseUrl.append(LMAppConfig.getH5URL())
            baseUrl.append("home")
            token = userModel.token.toString()
            timeStamp = userModel.timestamp.toString()
            // Runs on the main dispatcher so that loadUrl is called on the UI thread.
            GlobalScope.launch(Dispatchers.Main) {
                // Fetch a fresh token in the background when the user model has none
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(timeStamp)){
                    withContext(Dispatchers.Default){
                        getToken()
                    }
                }
                // Reads token and timeStamp after getToken may have replaced them. If the request
                // failed they stay empty and the URL is still loaded.
                baseUrl.append("?loginId=${userModel.cashierId}&mchntCd=${userModel.mchntCd}&shopId=${userModel.shopId}&busiModel=${userModel.busiModel}&token=${token}&isCloud=${userModel.isCloud}&timestamp=${timeStamp}")
                baseUrl.append("&tmAppVersion=${AppInfoUtils.VERSION_NAME}")
                baseUrl.append("&tmSystem=android")
                baseUrl.append("&tmAppType=${LMAppConfig.getAppTypeStr()}")

                loadUrl(baseUrl.toString())
                isRun.set(false)
            }
        }
    }

    suspend fun getToken() {
        val params = HttpUtils.getHttpParams()
        val status = HttpUtils.syncWithUri(HttpUri.GET_TOKEN, params)
        if (status.success) {
            // Assumes a successful status carries a JSONObject. optString returns an empty string
            // for any missing key.
            val data: JSONObject = status.obj as JSONObject
            token = data.optString("token")
            timeStamp = data.optString("timeStamp")
        } else {
            loadError = true
            loadListener?.loadError(I18nUtils.getString(R.string.wu_wang_luo))
            AppInfoUtils.toast(status.msg)
        }
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshCount = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun refresh(isManual: Boolean) {
        if (!isAttachedToWindow) {
            return
        }
        // Manual taps within 500 ms of the previous one are ignored.
        if (isManual && ClickUtils.isFastDoubleClick(500)) {
            return
        }
        if (!isManual && refreshCount == MAX_REFRESH_COUNT) {
            return
        }
        if (!isManual) {
            refreshCount++
        }
        loadData()
    }


}
