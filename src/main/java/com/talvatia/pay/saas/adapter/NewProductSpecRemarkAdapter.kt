/*
 * Shows a row of remark chips for a product: one chip per preset remark plus a single
 * custom-remark chip, all preloaded from an existing memo string. The init block builds the chip
 * list and the selected list, then reports through calculateCallback whether all chips fit within
 * the screen width. Taps toggle preset chips in selectData, while the custom chip opens an input
 * popup that replaces its text. getRemark joins the current selection back into one memo string
 * with the same separator used for parsing.
 */
package com.talvatia.pay.saas.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.views.RemarkPopWindow
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.DisplayUtil

class NewProductSpecRemarkAdapter(
    dishCashierMemo: String,
    calculateCallback: (isFit: Boolean) -> Unit,
) : QuickAdapter<Pair<Int, String>>(ArrayList<Pair<Int, String>>()) {
    /**
     * The full-width comma is used both to split the incoming memo and to join the result in
     * getRemark.
     */
    private val point = "，"

    private val defaultStringData: List<String>
    /**
     * Holds the selected remarks in the order chosen. Pair compares by value, so convert treats a
     * chip as selected when an entry with the same type and text is here.
     */
    private val selectData: MutableList<Pair<Int, String>>

    companion object {
        const val TYPE_NORMAL = 1// 默认备注
        const val TYPE_CUSTOM = 2// 自定义备注
        // The label is read once, when the companion object is first initialized.
        val CUSTOM_VALUE = I18nUtils.getString(R.string.zi_ding_yi_bei_zhu)
    }

    init {
        // The user's remark list is used when it is non-null and non-empty; otherwise the preset
        // array from resources is used.
        defaultStringData = LoginCtrl.getInstance().userModel.orderRemarkList
            ?.takeIf { it.isNotEmpty() } ?: CustomApplicaiton.applicaiton
            .resources.getStringArray(R.array.default_remark).toMutableList()

        // Empty pieces are dropped, so a memo of "" or a trailing separator adds nothing. For
        // example, with presets [A, C], the memo "A，B，" gives (TYPE_NORMAL, A) and (TYPE_CUSTOM,
        // B).
        selectData = dishCashierMemo.split(point).filter { it.isNotEmpty() }.map {
            var type = TYPE_CUSTOM
            if (defaultStringData.contains(it)) type = TYPE_NORMAL
            return@map Pair(type, it)
        }.toMutableList()

        val stringBuilder = StringBuilder()
        val mDataList: MutableList<Pair<Int, String>> =
            defaultStringData.map { stringBuilder.append(it); Pair(TYPE_NORMAL, it) }
                .toMutableList()

        // Only the first custom entry becomes the chip; any further custom entries stay in
        // selectData and still appear in getRemark.
        val customData = selectData.find { it.first == TYPE_CUSTOM }
        customData?.apply {
            stringBuilder.append(second)
            mDataList.add(this)
        } ?: apply {
            stringBuilder.append(CUSTOM_VALUE)
            mDataList.add(Pair(TYPE_CUSTOM, ""))
        }

        mDatas = mDataList

        // The fit check allows 50dp of padding per chip plus the width of all chip texts joined,
        // measured at 15dp. For example, 4 chips give 200dp, which is 400px at density 2, plus the
        // text width, compared against the display width in pixels.
        val itemWidth = 50
        val textPaint = Paint()
        textPaint.textSize = DisplayUtil.dp2px(15f).toFloat()
        val totalItemWidth = DisplayUtil.dp2px((itemWidth * mDatas.size).toFloat())
        val textWidth = textPaint.measureText(stringBuilder.toString())
        val displayWidth = DisplayUtil.getDisplayWidthInPx(CustomApplicaiton.applicaiton)
        val isFit = totalItemWidth + textWidth <= displayWidth
        calculateCallback.invoke(isFit)

        notifyItemRangeInserted(0, mDatas.size)
    }

    fun getRemark(): String {
        // An empty selection returns an empty string.
        return selectData.joinToString(separator = point) {
            it.second
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_product_info_spec_item_remark
    }

    override fun convert(holder: VH?, data: Pair<Int, String>?, position: Int) {
        if (holder == null) {
            return
        }
        if (data == null) {
            return
        }
        val itemView = holder.itemView

        // The three states are: selected; a preset chip or a custom chip with text; and an empty
        // custom chip, shown as a hint.
        when {
            selectData.contains(data) -> {
                itemView.setBackgroundResource(R.drawable.bg_product_info_item_selected)
            }

            data.first == TYPE_NORMAL || data.second.isNotEmpty() -> {
                itemView.setBackgroundResource(R.drawable.bg_product_info_item_normal)
            }

            else -> {
                itemView.setBackgroundResource(R.drawable.bg_product_info_item_hint)
            }
        }
        itemView.setOnClickListener {
            // The custom chip is never toggled directly; its selection changes only through the
            // popup's result.
            if (data.first == TYPE_CUSTOM) {
                showInputRemarkDialog(it.context, data.second)
            } else {
                if (selectData.contains(data)) {
                    selectData.remove(data)
                } else {
                    selectData.add(data)
                }
                notifyItemChanged(position)
            }
        }
        val itemIv = holder.getView<View>(R.id.itemIv)
        itemIv.visibility = if (data.first == TYPE_NORMAL) View.GONE else View.VISIBLE
        val itemTv: TextView = holder.getView(R.id.itemTv)
        // An empty custom chip shows the label instead of blank text.
        itemTv.text = data.second.takeIf { it.isNotEmpty() } ?: CUSTOM_VALUE
        when {
            selectData.contains(data) -> {
                itemTv.setTextColor(
                    ContextCompat.getColor(
                        itemTv.context,
                        R.color.product_info_selected_text
                    )
                )
            }

            data.first == TYPE_NORMAL || data.second.isNotEmpty() -> {
                itemTv.setTextColor(
                    ContextCompat.getColor(
                        itemTv.context,
                        R.color.product_info_normal_text
                    )
                )
            }

            else -> {
                itemTv.setTextColor(
                    ContextCompat.getColor(
                        itemTv.context,
                        R.color.product_info_hint_text
                    )
                )
            }
        }

    }

    private fun showInputRemarkDialog(context: Context, oldValue: String) {
        RemarkPopWindow(
            RemarkPopWindow.TYPE_GOODS_REMARK, oldValue, false
        ) { inputRemark: String ->
            val newValue = Pair(TYPE_CUSTOM, inputRemark)
            // init always adds exactly one TYPE_CUSTOM entry to mDatas, so this finds the custom
            // chip.
            val originIndex = mDatas.indexOfFirst { it.first == TYPE_CUSTOM }
            mDatas[originIndex] = newValue
            val selectIndex = selectData.indexOfFirst { it.first == TYPE_CUSTOM }

            // Non-empty input adds or replaces the custom entry in selectData. Empty input removes
            // it, so clearing the text also unselects it.
            if (inputRemark.isNotEmpty()) {
                if (selectIndex < 0) {
                    selectData.add(newValue)
                } else {
                    selectData[selectIndex] = newValue
                }
            } else {
                if (selectIndex >= 0) {
                    selectData.removeAt(selectIndex)
                }
            }

            notifyItemChanged(originIndex)
        }.show()
    }

}
