package com.garrotix.pay.saas.wxapi

import com.talvatia.pay.saas.activity.login.ZZBLoginActivity

/** Where WeChat answers this app (the open SDK's fixed <package>.wxapi.WXEntryActivity): the WeChat login screen. */
class WXEntryActivity : ZZBLoginActivity()
