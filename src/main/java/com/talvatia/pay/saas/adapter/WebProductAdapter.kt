/*
 * Binds a product list where tapping a row toggles its selection, kept in three maps keyed by
 * goodsId: one with names, one with full models, and one with the specs chosen for parent
 * products. When isNeedSelectSpec is on, tapping a parent SpProductModel opens a SelectFragment
 * dialog instead of toggling, and the dialog's confirm callback rewrites all three maps. After
 * each change, only the touched row is rebound with notifyItemChanged and mListener is notified,
 * so outside code reads the maps to get the current selection. The status text under each item is
 * styled from tmpGoodsSn, or lists the chosen spec names.
 */
package com.talvatia.pay.saas.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.recyclerview.BaseAdapter
import com.talvatia.pay.saas.views.recyclerview.BaseHolder
import com.talvatia.pay.translate.I18nUtils

class WebProductAdapter(list: List<ProductModel>, layoutId: Int) :
    BaseAdapter<ProductModel>(list, layoutId) {

    /**
     * Glide options shared by every row: corners rounded with radius 8 and a placeholder image
     * while goodsLogo loads.
     */
    var options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(8)).placeholder(R.mipmap.pic_new_smalls)

    /**
     * goodsId to goodsName for every selected product; its keys alone decide the select icon state
     * during binding.
     */
    var selectGoodsMap = mutableMapOf<Long,String>()
    /**
     * goodsId to the selected ProductModel, added and removed together with selectGoodsMap.
     */
    var selectGoodsInfoMap = mutableMapOf<Long,ProductModel>()
    /**
     * Parent goodsId to the spec entries picked in the dialog; only the dialog's confirm callback
     * writes or clears it.
     */
    var selectGoodsSpecMap = mutableMapOf<Long,List<SpecGoodsInfo>>()

    /**
     * When true, parent SpProductModel rows open the spec dialog on tap and show their chosen
     * specs as status text.
     */
    var isNeedSelectSpec = false
    var isAddFeeding = false

    interface OnSelectListener{
        fun callback()
    }

    /**
     * Called after every selection change, whether from a direct tap or from the spec dialog.
     */
    var mListener:OnSelectListener? = null

    var mPrinterList:List<PrintDeviceModel>? = null

    fun setPrintList(list: List<PrintDeviceModel>){
        this.mPrinterList = list
        notifyDataSetChanged()
    }

    override fun bindItemView(i: Int, baseHodler: BaseHolder<ProductModel>?, productModel: ProductModel) {
        with(productModel) {
            val nameTV = baseHodler?.getView<TextView>(R.id.productNameTv)
            val imgIv = baseHodler?.getView<ImageView>(R.id.imgIv)
            val priceTv = baseHodler?.getView<TextView>(R.id.priceAndUnitTv)
            val selectIv = baseHodler?.getView<ImageView>(R.id.select_iv)
            val unitTv = baseHodler?.getView<TextView>(R.id.unintTv)
            val tmpTv = baseHodler?.getView<TextView>(R.id.contentTv)
            nameTV?.text = productModel.goodsName
            // A parent product with chosen specs is also in selectGoodsMap, so its icon shows as
            // selected too.
            selectIv?.isSelected = selectGoodsMap.containsKey(productModel.goodsId)
            imgIv?.let {
                GlideHelp.requestManager()
                    .load(productModel.goodsLogo)
                    .apply(options)
                    .into(imgIv)
            }
            unitTv?.text = "/" + productModel.stockZhUnit
            priceTv?.text = StringHelp.formatSymbolMoneyFen(productModel.discountPrice)
            baseHodler?.itemView?.setOnClickListener {
                // The is check smart-casts productModel so the dialog receives it as
                // SpProductModel.
                if(productModel.isParentProduct && isNeedSelectSpec && productModel is SpProductModel){
                    //多规格商品需要先弹出规格选择弹窗
                    showProductSpecSelectDialog(i,productModel)
                }else{
                    //切换商品的选中状态
                    if(selectGoodsMap.containsKey(productModel.goodsId)){
                        selectGoodsMap.remove(productModel.goodsId)
                        selectGoodsInfoMap.remove(productModel.goodsId)
                    }else{
                        selectGoodsMap[productModel.goodsId] = productModel.goodsName
                        selectGoodsInfoMap[productModel.goodsId] = productModel
                    }
                    // Rebinds just this row so the icon flips, then tells the listener.
                    notifyItemChanged(i)
                    mListener?.callback()
                }
            }

            // tmpGoodsSn picks one of four status styles, matched in order; a value matching none
            // is shown as plain text.
            if (!TextUtils.isEmpty(productModel.tmpGoodsSn)) {
                if ("沽清正常" == productModel.tmpGoodsSn) {
                    tmpTv?.setTextColor(ContextCompat.getColor(tmpTv.context, R.color.color_c12))
                    val builder = SpannableString(I18nUtils.getString(R.string.zhuang_tai_bzheng_chang))
                    val redSpan = ForegroundColorSpan(Color.RED)
                    // Colours the characters at indexes 3 and 4 of the translated text (the end
                    // index is exclusive); setSpan throws if that text is shorter than five
                    // characters.
                    builder.setSpan(redSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tmpTv?.setText(builder)
                } else if ("沽清" == productModel.tmpGoodsSn) {
                    tmpTv?.setTextColor(ContextCompat.getColor(tmpTv.context, R.color.color_c12))
                    val builder = SpannableString(I18nUtils.getString(R.string.zhuang_tai_bgu_qing))
                    val greenSpan = ForegroundColorSpan(Color.GREEN)
                    builder.setSpan(greenSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tmpTv?.setText(builder)
                } else if (productModel.tmpGoodsSn.contains(I18nUtils.getString(R.string.ting_shou))) {
                    tmpTv?.setTextColor(ContextCompat.getColor(tmpTv.context, R.color.color_c12))
                    val builder = SpannableString(productModel.tmpGoodsSn)
                    val bgSpan =  BackgroundColorSpan(FyRes.getColor(R.color.color_c11))
                    builder.setSpan(bgSpan, 0, productModel.tmpGoodsSn.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tmpTv?.setText(builder)
                    // Overrides the colour set a few lines above, so this status text ends up
                    // white.
                    tmpTv?.setTextColor(FyRes.getColor(R.color.white))
                    imgIv?.foreground = FyRes.getDrawble(R.drawable.bg_mask)
                } else {
                    imgIv?.foreground = FyRes.getDrawble(R.drawable.bg_tran)
                    tmpTv?.setTextColor(ContextCompat.getColor(tmpTv.context, R.color.color_c12))
                    tmpTv?.text=productModel.tmpGoodsSn
                }
            }else{
                // Restores the transparent foreground, because a reused holder may still carry the
                // mask from an item bound earlier.
                imgIv?.foreground = FyRes.getDrawble(R.drawable.bg_tran)
                tmpTv?.setTextColor(ContextCompat.getColor(tmpTv.context, R.color.color_c12))
                // In spec mode a parent product lists its picked specs here; with no stored entry
                // the text is empty.
                if(productModel.isParentProduct && isNeedSelectSpec && productModel is SpProductModel){
                    tmpTv?.text = getSelectSpecName(productModel)
                }else{
                    tmpTv?.text=""
                }
            }
        }
    }

    /**
     * Builds the dialog from the product's spec list, pre-checks the specs stored earlier, and on
     * confirm writes the result into all three maps.
     */
    private fun showProductSpecSelectDialog(position:Int,productModel:SpProductModel) {
        val selectFragment = SelectFragment.newInstance(true,I18nUtils.getString(R.string.qing_xuan_ze_gui_ge))
        // Each spec becomes a KeyValueModel with specName as label and its goodsId as value; a
        // null spec list gives an empty dialog.
        val list = productModel.specGoodsInfoVOList?.map {
            KeyValueModel(it.specName,it.goodsId)
        } ?: listOf()
        // Null when nothing was chosen before, so no entry starts checked.
        val checkList = selectGoodsSpecMap[productModel.goodsId]?.map {
            KeyValueModel(it.specName,it.goodsId)
        }
        selectFragment.setData(list,checkList)
        selectFragment.listener = object : SelectFragment.OnComfirmListener {
            override fun callback(models: List<Any>) {
                // Confirming with nothing checked deselects the product completely, specs
                // included.
                if (models.isEmpty()) {
                    //未选择任何规格，取消选中
                    selectGoodsSpecMap.remove(productModel.goodsId)
                    selectGoodsMap.remove(productModel.goodsId)
                    selectGoodsInfoMap.remove(productModel.goodsId)
                } else {
                    //有选择的元素
                    selectGoodsMap[productModel.goodsId] = productModel.goodsName
                    selectGoodsInfoMap[productModel.goodsId] = productModel
                    //将商品的多规格也保存下来
                    val selectSpecList = mutableListOf<SpecGoodsInfo>()
                    // Maps each returned model back to its SpecGoodsInfo by goodsId; a value that
                    // matches no spec is dropped.
                    models.forEach { model ->
                        if(model is KeyValueModel){
                            productModel.specGoodsInfoVOList?.firstOrNull {
                                it.goodsId == model.value as Long
                            }?.let {
                                selectSpecList.add(it)
                            }
                        }
                    }
                    // Replaces the earlier choice rather than merging with it.
                    selectGoodsSpecMap[productModel.goodsId] = selectSpecList
                }
                // Uses the position captured when the dialog was opened.
                notifyItemChanged(position)
                mListener?.callback()
            }

        }
        // showNow adds the dialog to the current activity's fragment manager at once rather than
        // queuing it.
        selectFragment.showNow(ActivityManager.getInstance().currentActivity.supportFragmentManager,"SelectFragment")
    }


    /**
     * Joins the stored spec names after the yi_xuan_b prefix, e.g. specs Small and Large give
     * prefix + "Small/Large".
     */
    private fun getSelectSpecName(productModel: SpProductModel): String {
        // A product with no stored entry yields an empty string.
        val selectNameList = selectGoodsSpecMap[productModel.goodsId] ?: return ""
        val builder = StringBuilder()
        builder.append(I18nUtils.getString(R.string.yi_xuan_b))
        for ((index,selectSpec) in selectNameList.withIndex()) {
            // Puts a slash before every name except the first.
            if(index > 0){
                builder.append("/")
            }
            builder.append(selectSpec.specName)
        }
        return builder.toString()
    }
}
