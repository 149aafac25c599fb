/*
 * Gson type token used to parse a nullable list of WxUserInfo entries.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.saas.model.WxUserInfo
import com.google.gson.reflect.TypeToken

class VxBindUserTypeToken : TypeToken<List<WxUserInfo?>?>() {}
