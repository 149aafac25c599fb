/*
 * Keeps the unit picked in SelectUnitFragment in selectUnit and shows its name on unitSelectTv.
 * Submit hands that unit to the listener and closes, and refuses with a toast while none is
 * picked. The dialog opens at 80% of ViewHelps.widthPs.
 */
package com.talvatia.pay.saas.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.DialogBatchChangeProductInfoBinding
import com.talvatia.pay.saas.fragment.product.SelectUnitFragment
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * 批量更改商品信息: picks the unit that the selected products all take; confirming hands it to the
 * listener and closes the dialog.
 */
class BatchChangeProductInfoDialog(private val activity: AppCompatActivity, private val listener: ChangeListener?) :
    Dialog(activity, R.style.Dialog) {

    interface ChangeListener {
        fun callback(unitModel: UnitModel)
    }

    /**
     * Valid only from onCreate on; reading it earlier throws.
     */
    lateinit var binding: DialogBatchChangeProductInfoBinding
    private var selectUnit: UnitModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBatchChangeProductInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // For example, a widthPs of 1280 gives a dialog 1024 wide.
        window?.attributes = window?.attributes?.apply { width = (ViewHelps.widthPs * 0.8).toInt() }
        binding.unitSelectTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The picker opens on the unit chosen so far, which is null the first time.
            val fragment = SelectUnitFragment.newInstance(selectUnit)
            fragment.show(activity.supportFragmentManager, "selectUnit")
            fragment.listener = object : SelectUnitFragment.OnComfirmListener {
                override fun callback(unitModel: UnitModel?) {
                    // A null result keeps the unit already chosen.
                    if (unitModel != null) {
                        selectUnit = unitModel
                        binding.unitSelectTv.text = unitModel.unitName
                    }
                }
            }
        }
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.submitBtn.setOnClickListener {
            // Copied to a local so the null check holds for the call below.
            val unit = selectUnit
            if (unit == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_dan_wei_i))
                return@setOnClickListener
            }
            // A null listener still closes the dialog.
            listener?.callback(unit)
            dismiss()
        }
    }
}
