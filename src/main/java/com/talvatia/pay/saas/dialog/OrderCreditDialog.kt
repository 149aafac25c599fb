package com.talvatia.pay.saas.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.model.OrderAccountModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 挂账: picks the shop's credit account an order is put on, with a remark. The accounts come from
 * the server; an account whose remaining credit is below the amount due can't be picked.
 */
class OrderCreditDialog(private val context: Context) {

    private var waitPayAmt = 0L
    private var onConfirmListener: ((OrderAccountModel) -> Unit)? = null
    private val accounts = ArrayList<OrderAccountModel>()

    fun setWaitPayAmt(waitPayAmt: Long) {
        this.waitPayAmt = waitPayAmt
    }

    fun setOnConfirmListener(listener: (OrderAccountModel) -> Unit) {
        onConfirmListener = listener
    }

    fun show() {
        DataManager.getInstance().getOrderAccountList { status ->
            if (!status.success) {
                AppInfoUtils.toast(status.msg)
                return@getOrderAccountList
            }
            accounts.clear()
            accounts.addAll(parseAccounts(status.obj))
            showAccounts()
        }
    }

    private fun parseAccounts(obj: Any?): List<OrderAccountModel> {
        if (obj is List<*>) return obj.filterIsInstance<OrderAccountModel>()
        val array: JSONArray? = when (obj) {
            is JSONArray -> obj
            is JSONObject -> obj.optJSONArray("list")
            is String -> if (obj.trim().startsWith("[")) JSONArray(obj) else JSONObject(obj).optJSONArray("list")
            else -> null
        }
        val list = ArrayList<OrderAccountModel>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val model = ObjectJsonMapper.parseJsonObject(item.toString(), OrderAccountModel::class.java)
                    ?: OrderAccountModel()
                model.parseWithDetail(item)
                list.add(model)
            }
        }
        return list
    }

    private fun showAccounts() {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (waitPayAmt > 0) {
            root.addView(TextView(context).apply {
                text = I18nUtils.getString(R.string.gua_zhang_zong_jin_e_b) + StringHelp.formatSymbolMoneyFen(waitPayAmt)
                setPadding(32, 16, 32, 16)
            })
        }
        val remarkEt = EditText(context).apply { hint = I18nUtils.getString(R.string.bei_zhu_b) }
        val listView = ListView(context)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice,
            accounts.map { it.accountName + " " + StringHelp.formatSymbolMoneyFen(it.residualCreditAmt) })
        root.addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(remarkEt)
        val dialog = AlertDialog.Builder(context)
            .setTitle(I18nUtils.getString(R.string.xuan_ze_gua_zhang_ren))
            .setView(root)
            .setPositiveButton(I18nUtils.getString(R.string.que_ding), null)
            .setNegativeButton(I18nUtils.getString(R.string.cancel)) { d, _ -> d.dismiss() }
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val position = listView.checkedItemPosition
            if (position < 0 || position >= accounts.size) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_gua_zhang_ren_i))
                return@setOnClickListener
            }
            val model = accounts[position]
            if (waitPayAmt > 0 && model.residualCreditAmt < waitPayAmt) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.gua_zhang_e_du_bu_zu_i))
                return@setOnClickListener
            }
            model.remark = remarkEt.text.toString().trim()
            dialog.dismiss()
            onConfirmListener?.invoke(model)
        }
    }
}
