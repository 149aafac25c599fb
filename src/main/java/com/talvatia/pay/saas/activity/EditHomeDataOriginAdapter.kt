package com.talvatia.pay.saas.activity

import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.model.DecorationModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The lower list of EditHomeDataActivity: every menu that can be shown. Tapping one not yet added
 * marks it added and appends it to the selected grid; an added one shows as added.
 */
class EditHomeDataOriginAdapter(
    private val activity: EditHomeDataActivity,
    list: MutableList<DecorationModel>
) : QuickAdapter<DecorationModel>(list) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_origin_data

    override fun convert(holder: VH, data: DecorationModel, position: Int) {
        holder.setText(R.id.titleNameTv, data.menuName)
        val addTv = holder.getView<TextView>(R.id.addTv)
        addTv.text = I18nUtils.getString(if (data.isAdd) R.string.yi_tian_jia else R.string.tian_jia)
        addTv.isEnabled = !data.isAdd
        addTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick() || data.isAdd) {
                return@setOnClickListener
            }
            data.isAdd = true
            activity.selectedList.add(data)
            activity.refreshUi()
            activity.selectedItemAdapter?.notifyDataSetChanged()
            notifyDataSetChanged()
        }
    }
}
