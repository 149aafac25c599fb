package com.talvatia.pay.saas.activity.login

import android.os.Bundle
import android.widget.FrameLayout
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.activity.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The login entry of the ZZB flavour: asks WeChat to authorise this app (SendAuth); WeChat answers into
 * the app's .wxapi.WXEntryActivity (this screen again), whose auth code LoginDelegate.wxLoginIngo takes.
 * LoginDelegate drops the cached WeChat login when it runs for this screen.
 */
open class ZZBLoginActivity : BaseActivity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI
    private lateinit var loginDelegate: LoginDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }

    override fun initViews() {
        loginDelegate = LoginDelegate(this)
        api = WXAPIFactory.createWXAPI(this, LMAppConfig.wxAppId, false)
        if (!api.handleIntent(intent, this)) {
            api.registerApp(LMAppConfig.wxAppId)
            api.sendReq(SendAuth.Req().also {
                it.scope = "snsapi_userinfo"
                it.state = "zzb_login"
            })
        }
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            loginDelegate.wxLoginIngo(resp.code)
        } else {
            finish()
        }
    }
}
