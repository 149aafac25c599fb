/*
 * A dialog listing the options already chosen under one package spec of a product, each with a
 * count control. SelectedAdapter builds on NewProductSpecBaseAdapter and is given the dialog as
 * its OnProductSpecListener. Changes reported there go to onSpecCountChange, which refreshes the
 * selected-count label and forwards the change to onChange. The submit button only closes the
 * dialog.
 */
package com.talvatia.pay.saas.adapter

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.databinding.DialogPckSpecProductSelectBinding
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductSpecModel
import com.talvatia.pay.saas.model.SpecItemModel
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

/**
 * The options chosen under one package spec, each with its count to lower or raise; every change
 * goes to onChange as the spec rows report theirs.
 */
class PckSpecProductSelectDialog(
    activity: BaseActivity,
    private val infoProductModel: ProductModel,
    private val specModel: ProductSpecModel,
    private val onChange: (ProductModel, ProductSpecModel, SpecItemModel?, Boolean) -> Unit
) : Dialog(activity, R.style.Dialog), OnProductSpecListener {

    lateinit var binding: DialogPckSpecProductSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before updateSelectCount writes into it; binding is lateinit and
        // throws if read earlier.
        binding = DialogPckSpecProductSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The dialog is made 80% of ViewHelps.widthPs wide.
        window?.attributes = window?.attributes?.apply { width = (ViewHelps.widthPs * 0.8).toInt() }
        binding.titleTv.text = specModel.specNameMainLanguage
        updateSelectCount()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A spec with no entry in selectSpecItems shows an empty list.
        binding.recyclerView.adapter = SelectedAdapter(infoProductModel.selectSpecItems[specModel.specId] ?: mutableListOf())
        // Changes are forwarded as they are reported, so closing needs no further step.
        binding.submit.setOnClickListener { dismiss() }
    }

    private fun updateSelectCount() {
        binding.selectCountTv.text = I18nUtils.getString(
            R.string.yi_xuan_yisge,
            StringHelp.formatDoubleCount(infoProductModel.getSpecSelectCount(specModel.specId))
        )
    }

    /**
     * The label is read back from getSpecSelectCount before the caller hears of the change, so
     * both see the same count.
     */
    override fun onSpecCountChange(productModel: ProductModel, productSpecModel: ProductSpecModel, itemModel: SpecItemModel?, isSelectType: Boolean) {
        updateSelectCount()
        onChange(productModel, productSpecModel, itemModel, isSelectType)
    }

    /** The chosen options of the spec; counts change as on the spec rows. */
    private inner class SelectedAdapter(items: List<SpecItemModel>) :
        NewProductSpecBaseAdapter(infoProductModel, specModel, this@PckSpecProductSelectDialog, items) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_info_spec_item_linear
        }

        override fun convert(holder: VH?, specItemModel: SpecItemModel?, position: Int) {
            // Nothing is bound for a null holder or item.
            holder ?: return
            specItemModel ?: return
            holder.setText(R.id.specNameTv, specItemModel.detailDescMainLanguage)
            holder.setText(R.id.goodsCountTv, StringHelp.formatDoubleCount(specItemModel.count))
            // The amount and recommendation views of the shared row layout are hidden here.
            holder.setViewVisibilityGone(R.id.amountTv, true)
            holder.setViewVisibilityGone(R.id.recommendTv, true)
            // decCount and addCount come from NewProductSpecBaseAdapter and are given this row's
            // holder, item and position.
            holder.getView<ImageView>(R.id.decCountTv).setOnClickListener {
                decCount(holder, specItemModel, position)
            }
            holder.getView<ImageView>(R.id.addCountTv).setOnClickListener {
                addCount(holder, specItemModel, position)
            }
        }
    }
}
