/*
 * Keeps the app's system configuration aligned between a local MMKV cache, the shared holder
 * NewConfigManager and the server. initData restores the cached JSON into NewConfigManager, or
 * applies first-run defaults, and then starts syncData. syncData fetches the cashier config and
 * the SP config on an IO coroutine, merges them into one JSON object and hands it to saveData,
 * which writes the merged result back to the cache. When a ZZSY build calls the public saveData,
 * the config and the POS setting table are also uploaded as a cloud backup. loadBackupLocalSetting
 * runs the reverse path: it fetches that backup and replaces both the cache and the local POS
 * setting rows.
 */
package com.talvatia.pay.saas.manager

import android.text.TextUtils
import android.util.Log
import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.config.NewConfigManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.config.model.SpBasicConfig
import com.talvatia.pay.saas.config.netmodel.NetConfigModel
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.model.CashierConfigModel
import com.talvatia.pay.saas.model.PosSettingModel
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * 系统参数 设置
 */
object AppSettingManager {

    private const val TAG = "AppSettingManager"
    /**
     * MMKV key for the merged config, stored as a JSON string; initData reads it, and saveData and
     * loadBackupJson write it.
     */
    private const val CACHE_CONFIG = "cache_config"

    /**
     * The same configType is used both to upload and to query the backup, so the two calls stay
     * matched.
     */
    private const val POS_LOCAL_SETTING = "POS_LOCAL_SETTING"
    /**
     * Key in the backup JSON under which the POS setting rows are stored.
     */
    private const val POS_SETTING_LIST = "posSettingList"


    fun initData() {

        Log.i("devlog_e", "  AppSettingManager initData  start  ")

        // An empty default means nothing is cached yet, so defaults are applied instead of a
        // restore.
        var configJson = MmkvUtil.get(CACHE_CONFIG, "")

        if (!TextUtils.isEmpty(configJson)) {
            val old = JSONObject(configJson)
            NewConfigManager.setData("", old)
        } else {
            initSettingData()
        }
        // Runs in both branches, so server values are passed to NewConfigManager.setData after the
        // restored or default values.
        syncData()

    }

    private fun initSettingData() {
        // Only ZZSY builds get these defaults; other projects keep whatever SSAppConfig already
        // holds.
        if (LMAppConfig.isZZSYProject()) {
            // 默认字号加大并开启加粗
            SSAppConfig.getTermInfoConfig().fontConfigureSize = 24
            SSAppConfig.getTermInfoConfig().fontBoldSwitch = "01"
        }
    }


    /**
     * Copies every declared field by reflection, including private and static ones, keyed by field
     * name; each value is put as it is, so nested objects are not turned into JSON.
     */
    private fun convertEntityToJson(entity: Any): JSONObject {
        val jsonObject = JSONObject()
        val fields = entity.javaClass.declaredFields
        for (field in fields) {
            field.isAccessible = true  // 允许访问 private 字段
            jsonObject.put(field.name, field.get(entity))
        }
        return jsonObject
    }


    /**
     * 获取收银台配置
     */
    suspend fun loadCasiherConfig(): NetConfigModel? {
        // Bridges the callback API to a suspend call; a failed load resumes with null, so syncData
        // leaves cashierDis out.
        return suspendCancellableCoroutine { continuation ->
            DataManager.getInstance()
                .loadSystemConfig(null, OnDataListener<NetConfigModel> { status ->
                    continuation.resume(if (status.success) status.obj else null)
                })
        }
    }

    /**
     * 加载SP配置
     */
    suspend fun loadSpConfig(): SpBasicConfig? {
        // Unlike loadCasiherConfig, this ignores the success flag and returns whatever obj the
        // callback carries.
        return suspendCancellableCoroutine { continuation ->
            DataManager.getInstance()
                .loadBasicConfig { config ->
                    continuation.resume(config.obj)
                }
        }
    }

    /**
     * 同步系统配置
     */
    fun syncData(callback: ((JSONObject) -> Unit)? = null) {

        // The callback is invoked on this IO dispatcher thread, not on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // 接口返回的
            var sever = JSONObject()
            // The two loads run one after the other, not in parallel.
            loadCasiherConfig()?.let {
                sever.put("cashierDis", convertEntityToJson(it.cashierDis))
            }

            // Pad and ZZSY builds skip the SP config, so only cashierDis reaches the merge there.
            if (!LMAppConfig.isPadProject() && !LMAppConfig.isZZSYProject()) {
                loadSpConfig()?.let {
                    it.termInfo?.let { termInfo ->
                        sever.put(
                            "termInfo", convertEntityToJson(termInfo)
                        )
                    }
                    it.shopInfo?.let { shopInfo ->
                        sever.put(
                            "shopInfo", convertEntityToJson(shopInfo)
                        )
                    }
                }
            }

            // Passing false means a sync never triggers the cloud backup. For example, a ZZSY
            // device running syncData makes no upload, while the public saveData(json) does.
            val newData = saveData(sever, false)
            // The callback receives the full merged config, not only the server fields.
            callback?.invoke(newData)

            Log.i("devlog_e", "  AppSettingManager initData  end  ")
        }
    }

    /**
     * 保存设置的系统配置
     */
    fun saveData(severJSONObject: JSONObject) = saveData(severJSONObject, true)

    /**
     * The input is merged first and the complete config is then read back, so the cache holds
     * merged values rather than just the input.
     */
    private fun saveData(severJSONObject: JSONObject, backupToCloud: Boolean): JSONObject {
        NewConfigManager.setData("", severJSONObject)
        val value = NewConfigManager.getDefaultConfig()
        MmkvUtil.put(CACHE_CONFIG, value.toString())
        XLog.i("  保存配置 ：$value")

        //触发备份
        if (backupToCloud && LMAppConfig.isZZSYProject()) {
            backupLocalSetting()
        }
        return value
    }

    /**
     *  加载备份的本地设置
     */
    fun loadBackupLocalSetting() {
        // Queries by this device's appSn, which backupLocalSetting stores as source.
        val cashierConfig = CashierConfigModel.ConfigQueryRequest()
        cashierConfig.configType = POS_LOCAL_SETTING
        cashierConfig.queryAppSn = LMAppConfig.appSn

        AppWorkManager.getInstance().queryConfig(cashierConfig) {
            // 1，获取备份数据
            val model = if (it.success) (it.obj as List<CashierConfigModel?>?)?.firstOrNull() else null
            model?.configContent?.let { configContent ->
                loadBackupJson(configContent)
            }
        }
    }

    /**
     * 恢复备份的配置
     */
    private fun loadBackupJson(configContent: String) {
        XLog.d("AppSettingManager 恢复本地配置: $configContent")
        // An empty backup leaves the current config untouched.
        if (TextUtils.isEmpty(configContent)) {
            return
        }

        try {
            // 0,解析并保存系统配置
            val backupJsonObject = JSONObject(configContent)
            NewConfigManager.setData("", backupJsonObject)
            val value = NewConfigManager.getDefaultConfig()
            MmkvUtil.put(CACHE_CONFIG, value.toString())

            // Unlike saveData, this also applies the merged config through setConfig.
            NewConfigManager.setConfig(value)

            // If the list is absent, the existing POS rows are kept; a present list, even an empty
            // one, clears them first.
            backupJsonObject.optJSONArray(POS_SETTING_LIST)?.let { settingList ->
                val database = SqliteProductManager.getInstance()

                //清空
                database.getAllPosSettingModel().forEach {
                    database.removePosSetting(it)
                }

                //保存
                for (i in 0 until settingList.length()) {
                    val itemJson = settingList.optJSONObject(i)
                    itemJson?.let { posSettingJson ->

                        ObjectJsonMapper.parseJsonObject(
                            posSettingJson.toString(), PosSettingModel::class.java
                        )?.let {
                            // Each restored row is saved with id 0 rather than the id it had in
                            // the backup.
                            it.id = 0L
                            database.savePosSetting(it)
                        }

                    }
                }

            }

            XLog.d("AppSettingManager 恢复本地配置成功")
        } catch (mapperExp: Exception) {
            XLog.e("AppSettingManager 恢复本地配置异常", mapperExp)
        }
    }

    /**
     *  备份本地设置
     */
    private fun backupLocalSetting() {
        // The ZZSY check is repeated so the method holds even when it is called directly.
        if (!LMAppConfig.isZZSYProject()) {
            return
        }
        try {
            // 0,获取系统配置
            val defaultJsonObject = NewConfigManager.getDefaultConfig()

            // 1,读取数据库配置，备份出去
            val list = JSONArray()
            SqliteProductManager.getInstance().getAllPosSettingModel().forEach {
                val localSettingJsonObject = JSONObject(ObjectJsonMapper.toJson(it))
                list.put(localSettingJsonObject)
            }
            defaultJsonObject.put(POS_SETTING_LIST, list)

            // 2，封装参数
            val model = CashierConfigModel()
            model.configType = POS_LOCAL_SETTING
            model.configName = I18nUtils.getString(R.string.ben_di_pei_zhi_xin_xi)
            model.source = LMAppConfig.appSn
            model.configContent = defaultJsonObject.toString()
            XLog.d("AppSettingManager 备份本地配置: ${model.configContent}")
            // 3，后台备份
            AppWorkManager.getInstance().saveConfig(model, null)

        } catch (mapperExp: Exception) {
            XLog.e("AppSettingManager 备份本地配置异常", mapperExp)
        }

    }


}
