/*
 * Renders a ShouldCompleteInfo as a TextHintView row, with no data of its own passed to
 * FyDataItem.
 */
package com.talvatia.pay.saas.fragment.workspace

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.ShouldCompleteInfo
import com.talvatia.pay.saas.views.TextHintView
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

/**
 * 入驻功能补充信息
 */
class FuncSupplementItem (var completeInfo:ShouldCompleteInfo):
    FyDataItem<Any, FyViewHolder>(){

    override fun getItemView(parent: ViewGroup): View {
        var textHint = TextHintView(parent.context)


        return textHint
    }

    override fun onBindData(holder: FyViewHolder, position: Int) {
        var textHint = holder.getView() as TextHintView
        // Layout params are reapplied on every bind, since the view is created bare: full width,
        // wrap height.
        textHint.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The view gets 10-unit padding on all sides and the color_c11 text color before
        // checkIncomePartStaus fills it from completeInfo.
        textHint.setPadding(ViewHelps.pxToDip(10),ViewHelps.pxToDip(10),ViewHelps.pxToDip(10),ViewHelps.pxToDip(10))

        textHint.setTextColor(ContextCompat.getColor(textHint.context, R.color.color_c11))
        textHint.checkIncomePartStaus(completeInfo)
    }

}
