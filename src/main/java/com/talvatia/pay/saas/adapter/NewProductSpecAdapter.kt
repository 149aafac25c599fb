/*
 * Binds one row per spec group of a product (infoProductModel.specList), and each row holds a
 * four-column grid of that group's items. Count changes start in the nested
 * NewProductSpecItemAdapter and pass through an inner listener, which refreshes the row's tip text
 * before forwarding them to the outer onProductSpecListener. The clear link and the dialog opened
 * from the selected-items link both work on infoProductModel.selectSpecItems, a map keyed by
 * specId that the item adapters also write to. After a change, the row is redrawn with
 * notifyItemChanged.
 */
package com.talvatia.pay.saas.adapter

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductSpecModel
import com.talvatia.pay.saas.model.SpecItemModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class NewProductSpecAdapter(
    private val activity: BaseActivity,
    private val infoProductModel: ProductModel,
    private val onProductSpecListener: OnProductSpecListener
) : QuickAdapter<ProductSpecModel>(infoProductModel.specList) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_product_info_spec
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // getOrNull returns null for an out-of-range position instead of throwing, and convert
        // then returns without binding anything.
        val data = mDatas.getOrNull(position)
        convert(holder, data, position)
    }

    override fun convert(holder: VH?, data: ProductSpecModel?, position: Int) {
        holder ?: return
        data ?: return
        convertSpec(holder, data, position)
    }

    private fun convertSpec(holder: VH, data: ProductSpecModel, position: Int) {
        val tv = holder.getView(R.id.titleTv) as TextView
        tv.text = data.specNameMainLanguage

        updateSpecTip(holder, data)
        (holder.getView(R.id.clearTv) as TextView).apply {
            // The clear link is hidden when the spec id equals the product's goodsId, or when the
            // product is a package and this spec is must-select; for example, a package with a
            // must spec shows no clear link.
            if (data.specId != infoProductModel.goodsId && !(infoProductModel.isPackage && data.isMust)) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            setOnClickListener {
                try {
                    // Empties this spec's selected list but keeps its map entry, resets
                    // currentCount so the redrawn row shows zero, and then notifies the listener
                    // with a null item and isSelectType false.
                    infoProductModel.selectSpecItems[data.specId]?.clear()
                    data.currentCount = 0
                    notifyItemChanged(position)
                    onProductSpecListener.onSpecCountChange(infoProductModel, data, null, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        (holder.getView(R.id.showSelectedTv) as TextView).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            visibility = if (data.isHasCanSelectSpec) View.VISIBLE else View.GONE
            setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                val selectCount = infoProductModel.getSpecSelectCount(data.specId)
                // When nothing is selected under this spec, a toast is shown and the dialog is not
                // opened.
                if (selectCount <= 0.0) {
                    activity.showToast(I18nUtils.getString(R.string.yi_xuan_shang_pin_wei_kong_dqing_xuan_ze))
                    return@setOnClickListener
                }
                // The dialog's callback ignores its four arguments and only redraws this row.
                PckSpecProductSelectDialog(activity, infoProductModel, data, { _, _, _, _ ->
                    notifyItemChanged(position)
                }).show()
            }
        }


        (holder.getView(R.id.itemRecycler) as RecyclerView).apply {
            // With no item animator, the item adapter's notifyItemRangeChanged redraws cells in
            // place without change animations.
            itemAnimator = null
            layoutManager = GridLayoutManager(context, 4)
            // A new item adapter is built on every bind and is given this row's position and spec
            // group.
            adapter = NewProductSpecItemAdapter(
                infoProductModel,
                position,
                data,
                object : OnProductSpecListener {
                    override fun onSpecCountChange(
                        productModel: ProductModel,
                        productSpecModel: ProductSpecModel,
                        itemModel: SpecItemModel?,
                        isSelectType: Boolean
                    ) {
                        // Only the tip text of the holder captured at bind time is refreshed, not
                        // the whole row; the arguments are then forwarded unchanged.
                        updateSpecTip(holder, data)
                        onProductSpecListener.onSpecCountChange(
                            productModel,
                            productSpecModel,
                            itemModel,
                            isSelectType
                        )
                    }
                })
        }
    }

    /**
     * The tip is the spec type text followed by the selection count string; the count part is
     * highlighted in red only when it is non-empty.
     */
    private fun updateSpecTip(holder: VH, data: ProductSpecModel) {
        val tip = SpannableStringBuilder()
        tip.append(ConstHelps.getProductSpecTypeStr(data, true))
        val countStr = ConstHelps.getSelectCountStr(infoProductModel, data)
        if (countStr.isNotEmpty()) {
            StringHelp.hignStr(tip, countStr, Color.RED)
        }

        (holder.getView(R.id.tipTv) as TextView).setText(tip)
    }
}
