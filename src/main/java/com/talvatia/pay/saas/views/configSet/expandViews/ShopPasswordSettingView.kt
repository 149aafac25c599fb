/*
 * Binds an inflated password field to the item's fieldNameValue map: every edit is written under
 * KEY_SHOPPWD, and updateUi copies the stored password back. check reads the open flag stored
 * under KEY_SHOPPWD_OPEN. getKeyValue saves the typed password together with the menu ids already
 * in the map, which this view only passes through.
 */
package com.talvatia.pay.saas.views.configSet.expandViews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ShopPwdSettingBinding
import com.talvatia.pay.saas.views.configSet.BaseExpandView
import com.talvatia.pay.saas.views.configSet.ViewInitParams
import com.talvatia.pay.translate.I18nUtils

/**
 * The shop password under the "门店密码设置" switch: the password typed here is kept in the
 * item's map under KEY_SHOPPWD and saved with the menus it guards (KEY_MENUIDS).
 */
class ShopPasswordSettingView(root: Context, viewInitParam: ViewInitParams) : BaseExpandView(root, viewInitParam) {

    companion object {
        const val KEY_SHOPPWD_OPEN = "shopPwdOpen"
        const val KEY_SHOPPWD = "shopPwd"
        const val KEY_MENUIDS = "menuIds"
    }

    /**
     * attachToParent true adds the inflated layout as a child of this view.
     */
    private val binding = ShopPwdSettingBinding.inflate(LayoutInflater.from(root), this, true)

    init {
        binding.passwordEt.hint = I18nUtils.getString(R.string.qing_shu_ru_mi_ma)
        binding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string, never as null.
                initParams.item.fieldNameValue[KEY_SHOPPWD] = s?.toString().orEmpty()
            }
        })
    }

    override fun getKeyValue(): Map<String, Any?> {
        return linkedMapOf(
            KEY_SHOPPWD to binding.passwordEt.text.toString(),
            KEY_MENUIDS to initParams.item.fieldNameValue[KEY_MENUIDS]
        )
    }

    override fun updateUi() {
        val pwd = initParams.item.fieldNameValue[KEY_SHOPPWD]?.toString().orEmpty()
        // Only differing text is set, since setText fires the watcher above, which would write the
        // same value back to the map.
        if (binding.passwordEt.text.toString() != pwd) {
            binding.passwordEt.setText(pwd)
        }
    }

    /** With the switch on, the password can't be empty. */
    override fun check(): Boolean {
        // The flag counts as on only when its string form is exactly "1"; a missing flag skips the
        // check.
        if (initParams.item.fieldNameValue[KEY_SHOPPWD_OPEN]?.toString() == "1" && binding.passwordEt.text.isNullOrEmpty()) {
            Toast.makeText(context, I18nUtils.getString(R.string.mi_ma_bu_neng_wei_kong), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun setTrue(trueStr: String) {
    }
}
