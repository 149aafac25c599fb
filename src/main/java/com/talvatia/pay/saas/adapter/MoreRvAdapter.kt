package com.talvatia.pay.saas.adapter

import android.app.Activity
import android.widget.ImageView
import com.talvatia.pay.dialog.models.MoreItemModel
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.MoreSetActivity
import com.talvatia.pay.saas.utils.ClickUtils

/**
 * The "more" menu of MoreFragment: icon and name per entry; a tap opens MoreSetActivity on the
 * entry's type.
 */
class MoreRvAdapter(private val activity: Activity?, list: MutableList<MoreItemModel>?, private val layoutId: Int) :
    QuickAdapter<MoreItemModel>(list) {

    fun setData(list: MutableList<MoreItemModel>?) {
        setmDatas(list)
    }

    override fun getLayoutId(viewType: Int): Int {
        return layoutId
    }

    override fun convert(holder: VH, data: MoreItemModel, position: Int) {
        holder.setText(R.id.nameTv, data.name)
        holder.getView<ImageView>(R.id.iconIv).setImageResource(data.icon)
        holder.itemView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            activity?.let { MoreSetActivity.actionStart(it, data.type) }
        }
    }
}
