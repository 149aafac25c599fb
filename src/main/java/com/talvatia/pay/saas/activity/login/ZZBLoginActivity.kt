package com.talvatia.pay.saas.activity.login

import com.talvatia.pay.saas.activity.BaseActivity

/**
 * The login entry of the ZZB flavour. LoginDelegate drops the cached WeChat login when it runs for
 * this screen.
 */
class ZZBLoginActivity : BaseActivity() {

    override fun initViews() {}
}
