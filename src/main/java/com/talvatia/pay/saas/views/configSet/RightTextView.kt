/*
 * A settings row that shows a config item's current value as right-aligned text and, on tap, opens
 * the editor that fits the item. Depending on the item, that editor is a settings screen, a device
 * or host dialog, an Octopus query, a product multi-select or a generic single-choice selector.
 * Editors write the chosen value into the item's fieldNameValue map under mParamsKey and then call
 * updateUi. updateUi reads the map again to refresh the label and selectKeyValue, and getKeyValue
 * reports the result. The fixed-product item is different: its ids live as a comma-separated
 * string in the local config instead of matching selectList entries.
 */
package com.talvatia.pay.saas.views.configSet

import android.content.DialogInterface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.TextView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.MoreSetActivity
import com.talvatia.pay.saas.config.ConfigItem
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.InputDeviceDialog
import com.talvatia.pay.saas.dialog.InputHostDialog
import com.talvatia.pay.saas.dialog.OnCancelReasonListener
import com.talvatia.pay.saas.dialog.pay.OctopusCustomMessageDialog
import com.talvatia.pay.saas.dialog.pay.OctopusQueryResultDialog
import com.talvatia.pay.saas.dialog.pay.OctopusWifiDialog
import com.talvatia.pay.saas.dialog.pay.PayPosSettingDialog
import com.talvatia.pay.saas.fragment.heavyMeal.SelectVisibleTableFragment
import com.talvatia.pay.saas.fragment.product.ProductMultiSelectDialogFragment
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.http.HttpUtils
import com.talvatia.pay.saas.jarmodel.OctopusCardInfo
import com.talvatia.pay.saas.listener.OnRefreshDataListener
import com.talvatia.pay.saas.manager.AppSettingManager
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.thirdPay.OnThirdPayListener
import com.talvatia.pay.saas.thirdPay.ThirdOrderPayManager
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.FyRes
import org.json.JSONObject

class RightTextView(
    private val activity: BaseActivity,
    initParams: ViewInitParams
) : BaseRightView(activity, initParams) {

    /**
     * Built in init; text holds what the user sees, while updateUi stores the raw config string in
     * its tag.
     */
    var textView: TextView

    /**
     * Kept as a field so the host callback can dismiss it after a clear or a successful test,
     * because auto-dismiss is turned off.
     */
    var inputHostDialog: InputHostDialog? = null

    /**
     * Assigned by updateUi only when a selectList entry's value matches the stored config value; a
     * later non-matching value leaves it as it was.
     */
    var selectKeyValue: KeyValueModel? = null

    /**
     * Returns at most one entry. For the product item the ids are joined, so [12, 7] gives "12,7";
     * otherwise it holds the selected entry's value. The map stays empty when the key is empty or
     * nothing was selected.
     */
    override fun getKeyValue(): Map<String, Any> {
        val result = linkedMapOf<String, Any>()
        if (initParams.item == ConfigItem.SYGDSPSZ && !TextUtils.isEmpty(mParamsKey)) {
            result[mParamsKey] = getSelectedProductIds().joinToString(",")
        } else if (!TextUtils.isEmpty(mParamsKey) && selectKeyValue != null) {
            result[mParamsKey] = selectKeyValue!!.value!!
        }
        return result
    }

    override fun updateUi() {
        // Picks the first key of fieldNameValue as the parameter key, so later lookups and writes
        // use that key.
        if (TextUtils.isEmpty(mParamsKey)) {
            val uid = initParams.item.fieldNameValue.keys.toMutableList()
            mParamsKey = uid[0]
        }
        // The product item labels itself with the count of stored ids and skips the selectList
        // matching below.
        if (initParams.item == ConfigItem.SYGDSPSZ) {
            val selectedIds = getSelectedProductIds()
            textView.text = if (selectedIds.isNotEmpty()) {
                I18nUtils.getString(R.string.yi_she_zhi_x_ge_shang_pin, selectedIds.size)
            } else {
                I18nUtils.getString(R.string.wei_she_zhi)
            }
            return
        }
        // The string template turns a missing or null map value into the text "null", which
        // normally matches no entry and falls through to the blank label.
        val configValue: String = "${initParams.item.fieldNameValue[mParamsKey]}"
        textView.tag = configValue
        // The first entry whose value equals the stored string wins. For example, a stored "1"
        // matching an entry ("On", "1") shows "On" and passes that entry's isHandle to
        // expandCallBack.
        initParams.selectList?.forEach {
            if (it.value == configValue) {
                selectKeyValue = it
                textView.text = it.key
                expandCallBack?.invoke(it.isHandle)
                return
            }
        }
        // With no match the label is cleared and expandCallBack is told false.
        textView.text = ""
        expandCallBack?.invoke(false)
    }

    /**
     * Validation always passes for this row.
     */
    override fun check(): Boolean {
        return true
    }

    override fun setTrue(trueStr: String) {
    }

    /**
     * Builds the value label with a right-side arrow drawable, filling the row and sized from
     * dimension resources.
     */
    init {
        textView = TextView(activity).apply {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_right_jian, 0)
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
            height = LayoutParams.MATCH_PARENT
            width = LayoutParams.MATCH_PARENT
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.setting_value_size))
            compoundDrawablePadding = resources.getDimension(R.dimen.dp_5).toInt()
            setTextColor(FyRes.getColor(R.color.setting_value_color))
        }
        addView(textView)
        // Items are tested in this order and each special case returns early; only items with none
        // of these cases reach the generic selector at the end. Fast repeated taps are ignored
        // first.
        setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if (initParams.item == ConfigItem.ZHXX) { // 账户信息
                val activity = ActivityManager.getInstance().currentActivity
                MoreSetActivity.actionStart(activity, "TYPE_ACCOUNT")
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.GYWM) { // 关于我们
                val activity = ActivityManager.getInstance().currentActivity
                MoreSetActivity.actionStart(activity, "TYPE_ABOUT_US")
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.ZFSB) { // 支付设备
                // Only acts when a POS device is configured. It stores the device in the map and
                // replaces selectList with one "configured" entry whose value is that device, so
                // updateUi matches it and shows that label.
                PayPosSettingDialog {
                    if (!TextUtils.isEmpty(SSAppConfig.getLocalConfig().posDevice)) {
                        initParams.item.fieldNameValue[mParamsKey] = SSAppConfig.getLocalConfig().posDevice
                        initParams.selectList = mutableListOf(
                            KeyValueModel(
                                I18nUtils.getString(R.string.yi_pei_zhi),
                                SSAppConfig.getLocalConfig().posDevice
                            )
                        )
                        updateUi()
                    }
                }.show()
                return@setOnClickListener
            }
            // Both Octopus items share queryOctopus; the flag is true only for BDTJYJL, which
            // selects the card-record query instead of the discount query.
            if (initParams.item == ConfigItem.BDTJYJL || initParams.item == ConfigItem.BDTYHCX) {
                queryOctopus(initParams.item == ConfigItem.BDTJYJL)
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.BDTWIFISZ) {
                OctopusWifiDialog().show()
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.BDTZDYXX) {
                OctopusCustomMessageDialog().show()
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.BDTSDJS) {
                // Prefers the current foreground activity and falls back to the one this view was
                // built with.
                val activity = ActivityManager.getInstance().currentActivity
                    ?: activity
                ThirdOrderPayManager.getInstance().goManualSettle(activity!!) { type, payBill, status ->
                    if (status?.success == true) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.toast_operation_success))
                    } else {
                        AppInfoUtils.toast(status?.msg ?: I18nUtils.getString(R.string.zhong_duan_mang_liu_dqing_shao_hou_zhong_shi))
                    }
                }
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.XPDYJ) {
                val dialog = InputDeviceDialog(
                    initParams.item,
                    object : OnRefreshDataListener {
                        override fun onRefreshData() {
                            // On refresh an event is posted through EventBusHelp so subscribers
                            // elsewhere can react to the device change.
                            EventBusHelp.post(BaseMessage(92))
                        }
                    }
                )
                dialog.show()
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.SYJSZ) {
                showConnectCashierDialog(initParams.item.fieldNameValue, mParamsKey)
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.BDYQ) {
                DialogUtils.showBindGasGunDialog(AppUtils.unwrap(activity))
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.PZBJKJZTQY) {
                SelectVisibleTableFragment.newInstance().showNow(activity.supportFragmentManager,"SELECT_DESK_HIDE")
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.ZZSYQCMQZ || initParams.item == ConfigItem.ZZSYQCMQZALL) {
                DialogUtils.showInputDialog(
                    ActivityManager.getInstance().currentActivity,
                    "",
                    I18nUtils.getString(R.string.qing_shu_ru_qian_zhui),
                    false,
                    object : OnCancelReasonListener {
                        // The entered text becomes both key and value of a single-entry selectList
                        // and the stored value, so updateUi finds it and shows the text itself; a
                        // null input is stored as an empty string.
                        override fun onDialogClick(cancelReason: String?, dialog: DialogInterface?) {
                            dialog?.dismiss()
                            val value = cancelReason ?: ""
                            initParams.selectList = mutableListOf(KeyValueModel(value, value))
                            initParams.item.fieldNameValue[mParamsKey] = value
                            updateUi()
                        }
                    }
                )
                return@setOnClickListener
            }
            if (initParams.item == ConfigItem.SYGDSPSZ) {
                showProductSelector()
                return@setOnClickListener
            }
            // A missing or empty list stops here with a toast before the selector opens.
            if (null == initParams.selectList || initParams.selectList!!.isEmpty()) {
                AppInfoUtils.toast("selectList isEmpty !!!")
                return@setOnClickListener
            }
            // Generic single-choice selector titled with itemName, preselecting the current entry
            // when one exists. Deselecting is disabled, so a confirm normally returns one item.
            val selectFragment =
                SelectFragment.newInstance(false, initParams.item.itemName)
            val selected: MutableList<KeyValueModel> = ArrayList()
            if (null != selectKeyValue) selected.add(selectKeyValue!!)
            selectFragment.setData(initParams.selectList!!, selected)
            selectFragment.canCancelSelect = false
            selectFragment.showNow(activity.supportFragmentManager, initParams.item.itemName)
            selectFragment.listener = (object : SelectFragment.OnComfirmListener {
                override fun callback(list: List<Any>) {
                    // Only the first confirmed entry is used; its value is stored as a string and
                    // updateUi then re-matches it to refresh the label and selectKeyValue.
                    if (list.isNotEmpty()) {
                        val keyValue = list[0] as KeyValueModel
                        initParams.item.fieldNameValue[mParamsKey] = "${keyValue.value}"
                        updateUi()
                    }
                }
            })
        }
    }

    private fun showProductSelector() {
        // Fills the key from the first map key, or an empty string when the map has none, before
        // ids are saved under it.
        if (TextUtils.isEmpty(mParamsKey)) {
            mParamsKey = initParams.item.fieldNameValue?.keys?.firstOrNull().orEmpty()
        }
        val fragment = ProductMultiSelectDialogFragment.newInstance(getSelectedProductIds())
        fragment.onConfirm = { selectedIds ->
            saveSelectedProductIds(selectedIds)
            updateUi()
        }
        fragment.show(activity.supportFragmentManager, "PRODUCT_MULTI_SELECT")
    }

    /**
     * Writes the joined ids to three places: the item map, the local config field, and
     * AppSettingManager as {"localInfo": {key: "3,5"}}. getSelectedProductIds reads the local
     * config field for this item, so that write is what the label reflects.
     */
    private fun saveSelectedProductIds(selectedIds: List<Long>) {
        val saveValue = selectedIds.joinToString(",")
        initParams.item.fieldNameValue?.put(mParamsKey, saveValue)
        SSAppConfig.getLocalConfig().fixedHomeProductIds = saveValue
        val newconfig = JSONObject()
        val localInfo = JSONObject()
        localInfo.put(mParamsKey, saveValue)
        newconfig.put("localInfo", localInfo)
        AppSettingManager.saveData(newconfig)
    }

    private fun getSelectedProductIds(): List<Long> {
        val value = if (initParams.item == ConfigItem.SYGDSPSZ) {
            SSAppConfig.getLocalConfig().fixedHomeProductIds
        } else {
            initParams.item.fieldNameValue?.get(mParamsKey)
        }
        // Splits on commas, trims each part and keeps only positive numbers; " 4, x,0,9" yields
        // [4, 9], and a null value becomes "null", which yields an empty list.
        return "$value".split(',').mapNotNull { it.trim().toLongOrNull()?.takeIf { id -> id > 0 } }
    }

    private fun queryOctopus(pay: Boolean) {
        // Returns silently when the context is not a BaseActivity. Otherwise the row stays
        // disabled and shows a querying label until the callback runs.
        val activity = context as? BaseActivity ?: return
        isEnabled = false
        textView.text = I18nUtils.getString(R.string.cha_xun_zhong)
        val callback = OnThirdPayListener { type, payBill, status ->
            isEnabled = true
            updateUi()
            if (!isAttachedToWindow || activity.isFinishing || activity.isDestroyed) {
                return@OnThirdPayListener
            }
            if (status?.success != true) {
                AppInfoUtils.toast(status?.msg ?: I18nUtils.getString(R.string.lian_jie_shi_bai))
                return@OnThirdPayListener
            }
            if (pay) {
                // A card-record result must be an OctopusCardInfo; anything else only shows an
                // invalid-result toast.
                val cardInfo = status.obj as? OctopusCardInfo ?: run {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.octopus_invalid_result))
                    return@OnThirdPayListener
                }
                OctopusQueryResultDialog.forRecords(cardInfo).show(activity)
            } else {
                // Only accepted when every element is a String
                val discounts = (status.obj as? List<*>)
                    ?.takeIf { list -> list.all { it is String } }
                    ?.filterIsInstance<String>() ?: run {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.octopus_invalid_result))
                    return@OnThirdPayListener
                }
                OctopusQueryResultDialog.forDiscounts(discounts).show(activity)
            }
        }
        // The same callback serves both queries; pay decides which ThirdOrderPayManager query is
        // started.
        if (pay) {
            ThirdOrderPayManager.getInstance().goCardQuery(activity, callback)
        } else {
            ThirdOrderPayManager.getInstance().goDisQuery(activity, callback)
        }
    }

    /**
     * desc is the item's value map and key its parameter key; the dialog is prefilled with the
     * stored cashier IP.
     */
    private fun showConnectCashierDialog(
        desc: LinkedHashMap<String, Any>,
        key: String
    ) {
        inputHostDialog = InputHostDialog(
            I18nUtils.getString(R.string.qing_shu_ru_shou_yin_ji_ip),
            SSAppConfig.getDeviceConfig().cashierDeviceIp
        ) { ip, _, o ->
            if (!ip) {
                return@InputHostDialog
            }
            // The first selectList entry's label is set to the input and the map value to a fixed
            // string, so updateUi looks that string up among the list values. The stored IP is
            // then replaced by the empty input.
            if (TextUtils.isEmpty(o.toString())) { // 清空的时候不走测试 直接提示成功
                AppInfoUtils.toast(R.string.toast_operation_success)
                initParams.selectList?.getOrNull(0)?.key = o.toString()
                desc[key] = "aa"
                updateUi()
                SSAppConfig.getDeviceConfig().cashierDeviceIp = o.toString()
                inputHostDialog?.dismiss()
                return@InputHostDialog
            }
            // Non-empty input is tested by calling OFFLINE_TEST_STATE on the entered host at port
            // 16868. Only a successful response stores the IP and closes the dialog; a failure
            // shows the message and leaves the dialog open for another try.
            val connectUrl = "http://$o:16868/"
            HttpUtils.asyncWithUri(
                connectUrl,
                HttpUri.OFFLINE_TEST_STATE,
                HttpUtils.getHttpParams(),
                object : HttpCallback() {
                    override fun onResponse(resp: HttpStatus<*>?) {
                        if (resp?.success == true) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.lian_jie_cheng_gong))
                            initParams.selectList?.getOrNull(0)?.key = o.toString()
                            desc[key] = "aa"
                            updateUi()
                            SSAppConfig.getDeviceConfig().cashierDeviceIp = o.toString()
                            inputHostDialog?.dismiss()
                        } else {
                            AppInfoUtils.toast(resp?.msg ?: I18nUtils.getString(R.string.lian_jie_shi_bai))
                        }
                    }
                })
        }.also {
            // Auto-dismiss is off so the dialog stays open until a clear or a successful test
            // dismisses it.
            it.setAutoDismiss(false)
            it.setRequireData(false)
        }
        inputHostDialog?.show()
    }
}
