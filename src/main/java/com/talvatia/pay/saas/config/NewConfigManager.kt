/*
 * Keeps one BaseConfig per section name, loaded from SSAppConfig when the object is first used,
 * and moves values between those entities and JSON. getDefaultConfig serializes every entry by
 * reflection. setData routes the keys of an incoming JSON tree into the matching entities.
 * setConfig fills each ConfigItem's field map from the section objects. All of them share
 * configMap, so changing or reassigning it changes what later calls read.
 */
package com.talvatia.pay.saas.config

import android.util.Log
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.config.model.BaseConfig
import java.lang.reflect.Field
import org.json.JSONObject

object NewConfigManager {
    var configMap = HashMap<String, BaseConfig>()
    init {
        configMap["shopInfo"] = SSAppConfig.getSpShopInfoConfig()
        configMap["termInfo"] = SSAppConfig.getTermInfoConfig()
        configMap["cashierDis"] = SSAppConfig.getCashierDisConfig()
        configMap["localInfo"] = SSAppConfig.getLocalConfig()
        configMap["receiptSetInfo"] = SSAppConfig.getTicketConfig()
        configMap["deviceInfo"] = SSAppConfig.getDeviceConfig()
    }
    fun getDefaultConfig():JSONObject{
        val jsonObject = JSONObject()
        configMap.forEach { item ->
            jsonObject.put(item.key, convertEntityToJson(item.value))
        }

        return jsonObject
    }


    /**
     * Scalar values go to configMap[className]. A nested object recurses with its own key as the
     * section name, so {"shopInfo":{"a":1}} sends a=1 to the shopInfo entity. Keys whose section
     * has no entry are dropped without notice.
     */
    fun setData(className:String,jsonObject: JSONObject?){

        if(jsonObject == null || jsonObject.length() == 0){
            return
        }
        jsonObject.keys().forEach { key ->
            jsonObject.opt(key).run {
                if(this is JSONObject){//对象类型必须递归实现
                    setData(key, this)
                }
                else{
                    configMap[className]?.setData(key, this)
                }
            }

        }
    }

    fun setConfig(configJson:JSONObject?) {
        Log.i("config_f", "设置基础配置 : $configJson")
        val shopInfo = configJson?.optJSONObject("shopInfo")
        val termInfo = configJson?.optJSONObject("termInfo")
        val localInfo = configJson?.optJSONObject("localInfo")
        val receiptSetInfo = configJson?.optJSONObject("receiptSetInfo")
        // Both termInfo and shopInfo are required, but localInfo and receiptSetInfo may be
        // missing. For each key the sections are tried in the order term, shop, local, receipt, so
        // a key found in several takes the first section the item is flagged for.
        if(termInfo == null || shopInfo == null)
            return

        ConfigItem.values().forEach {configItem->
            configItem.fieldNameValue?.entries?.forEach{
                if(termInfo.has(it.key) && configItem.isTermInfoField){
                    // "00" and "04" pass through unchanged, and anything else, such as "02" or a
                    // non-string value, becomes "01".
                    if("showImgType" == it.key){//类型转换处理
                        if(termInfo.opt(it.key) == "00"){
                            it.setValue("00")
                        }else if(termInfo.opt(it.key) == "04"){
                            it.setValue("04")
                        }else{
                            it.setValue("01")
                        }
                    }else{
                        it.setValue(termInfo.opt(it.key))
                    }

                }else if(shopInfo.has(it.key) && configItem.isShopInfoField){//其次处理商户信息
                    it.setValue(shopInfo.opt(it.key))
                }else if(localInfo !=null && localInfo.has(it.key) && configItem.isLocalField){//其次处理本地信息
                    it.setValue(localInfo.opt(it.key))
                }else if(receiptSetInfo !=null && receiptSetInfo.has(it.key) && configItem.isTickeSetting){//其次处理小票设置
                    it.setValue(receiptSetInfo.opt(it.key))
                }else{
                    XLog.i(" 没有这项配置： ${configItem.itemName} ${it.key} = ${it.value}")
                }
            }
        }
    }

    /**
     * Reads only fields declared on the entity's own class, private ones included, and not
     * inherited ones. A field holding null leaves no key, because put with a null value removes
     * the mapping.
     */
    private fun convertEntityToJson(entity: Any): JSONObject {
        val jsonObject = JSONObject()
        val declaredFields = entity::class.java.declaredFields

        for (field: Field in declaredFields) {
            field.isAccessible = true
            val value: Any? = field.get(entity)
            jsonObject.put(field.name, value)
        }

        return jsonObject
    }
}
