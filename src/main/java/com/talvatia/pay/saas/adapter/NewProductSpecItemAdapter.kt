/*
 * Binds one spec option row of a product detail screen and turns taps on it into selection, count,
 * replace-goods or product-detail actions. The parent NewProductSpecBaseAdapter supplies the
 * shared models and the count helpers (getSelectCount, addCount, decCount, updateCount), which
 * this class calls. convert reads the item's current select count once and uses it to choose the
 * background, label, price, count controls and check icon. Item taps pass through
 * isNeedChangeGoods and then selectOrUnSelect, which uses handleOtherProductSelect to decide
 * whether the count is set to 1 here or the tap goes to another screen.
 */
package com.talvatia.pay.saas.adapter

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.FindProductActivity
import com.talvatia.pay.saas.activity.ProductInfoActivity
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductSpecModel
import com.talvatia.pay.saas.model.SpecItemModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.ClickableSpanWithTextViewClick
import com.talvatia.pay.translate.I18nUtils

class NewProductSpecItemAdapter(
    infoProductModel: ProductModel,
    private val productSpecIndex: Int,
    productSpecModel: ProductSpecModel,
    onProductSpecListener: OnProductSpecListener
) :
    NewProductSpecBaseAdapter(infoProductModel, productSpecModel, onProductSpecListener, productSpecModel.specItemList) {


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_product_info_spec_item
    }

    override fun convert(holder: QuickAdapter.VH?, specItemModel: SpecItemModel?, position: Int) {
        if (holder == null) {
            return
        }
        if (specItemModel == null) {
            return
        }
        // Captured once per bind; every listener below acts on this value until the row is bound
        // again.
        val selectCount = getSelectCount(specItemModel.specDetailId)
        val isRepeatSelect = productSpecModel.isRepeatSelect
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            // Repeat-select rows ignore item taps once selected, so their count changes only
            // through the +/- buttons. Single-select rows let a count of 1 through so that
            // selectOrUnSelect can unselect it, and ignore anything above 1.
            if (isRepeatSelect) {
                if (selectCount > 0) {
                    return@OnClickListener
                }
            } else {
                if (selectCount > 1) {
                    return@OnClickListener
                }
            }
            // Runs before selectOrUnSelect, so for package specs a not-for-sale product gets the
            // replace dialog, not the sold-out toast from handleOtherProductSelect.
            if (isNeedChangeGoods(position)) {
                return@OnClickListener
            }
            selectOrUnSelect(holder, specItemModel, position, selectCount)
        })
        // isNotSell on the item takes precedence over selection: a disabled row never shows the
        // selected background, even when its count is above 0.
        val bgResID: Int = if (specItemModel.isNotSell) {
            R.drawable.bg_product_info_item_disabled
        } else {
            if (selectCount > 0) R.drawable.bg_product_info_item_selected else R.drawable.bg_product_info_item_normal
        }
        holder.itemView.setBackgroundResource(bgResID)
        val goodsPicTiny: String? = specItemModel.productModel?.goodsPicTiny
        val goodsImageIv: ImageView = holder.getView(R.id.goodsImageIv)
        if (specItemModel.productModel != null) {
            goodsImageIv.setVisibility(View.VISIBLE)
            GlideHelp.requestManager().load(goodsPicTiny)
                .apply(
                    RequestOptions.bitmapTransform(RoundedCorners(20))
                        .placeholder(R.mipmap.pic_new_smalls)
                        .error(R.mipmap.pic_new_smalls)
                ).into(goodsImageIv)
        } else {
            goodsImageIv.setVisibility(View.GONE)
        }
        val builder = SpannableStringBuilder()
        // Evaluates as (product present and not for sale) or item oversold, so isOverSell shows
        // the sold-out text even when productModel is null.
        if (specItemModel.productModel != null && specItemModel.productModel.isNotSell || specItemModel.isOverSell) {
            StringHelp.hignStr(
                builder,
                I18nUtils.getString(R.string.yi_gu_qing_1),
                Color.RED,
                12
            )
        } else {
            // The replace label is only added when the item is not sold out and has a
            // changedSpecDetailId above 0.
            if (specItemModel.changedSpecDetailId > 0) {
                val geng_huan = I18nUtils.getString(R.string.geng_huan)
                builder.append(geng_huan)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        FindProductActivity.launch(
                            productSpecModel.specId,
                            specItemModel.specDetailId
                        )
                    }
                }
                // The span covers only the prefix, so the description appended next is not
                // clickable through this span.
                builder.setSpan(clickableSpan, 0, geng_huan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        builder.append(specItemModel.detailDescMainLanguage)
        // The unit suffix is only added for package specs with more than one unit, e.g.
        // packageNumber 2.0 gives "(" + formatted 2 + unit + ")".
        if (productSpecModel.isPackageSpec && specItemModel.packageNumber > 1) {
            builder.append("(" + StringHelp.formatDoubleCount(specItemModel.packageNumber) + specItemModel.productModel.stockUnitMainLanguage + ")")
        }
        var textColor = 0
        if (selectCount > 0) {
            textColor =
                ContextCompat.getColor(holder.itemView.context, R.color.product_info_selected_text)
        } else {
            textColor =
                ContextCompat.getColor(holder.itemView.context, R.color.product_info_normal_text)
        }
        val specNameTv: TextView = holder.getView(R.id.specNameTv)
        specNameTv.setTextColor(textColor)
        specNameTv.setText(builder)
        // Clicks on the text outside a span are passed on to the item
        specNameTv.setMovementMethod(ClickableSpanWithTextViewClick {
            holder.itemView.performClick()
        })
        var pkgGoodsExtraPrice: Long = 0
        // Package products show the item's extra package price; other products show its base
        // price. In both cases the "+" amount is hidden when the value is 0 or less.
        if (infoProductModel.isPackage) {
            pkgGoodsExtraPrice = specItemModel.pkgGoodsExtraPrice
        } else {
            pkgGoodsExtraPrice = specItemModel.basePrice
        }
        val amountTv: TextView = holder.getView(R.id.amountTv)
        amountTv.setText("+" + StringHelp.formatSymbolMoneyFen(pkgGoodsExtraPrice))
        amountTv.setVisibility(if (pkgGoodsExtraPrice > 0) View.VISIBLE else View.GONE)
        val countLayout = holder.getView<View>(R.id.countLayout)
        // Count controls appear only for repeat-select specs. Single-select specs use the check
        // icon instead.
        if (isRepeatSelect) {
            countLayout.setVisibility(View.VISIBLE)
            val decCountTv: ImageView = holder.getView(R.id.decCountTv)
            decCountTv.setVisibility(View.VISIBLE)
            decCountTv.setOnClickListener(View.OnClickListener {
                // Decrement does nothing on an unselected row, so the count cannot go below 0 from
                // this button.
                if (selectCount > 0) {
                    decCount(holder, specItemModel, position)
                }
            })
            val goodsCountTv: TextView = holder.getView(R.id.goodsCountTv)
            goodsCountTv.setVisibility(View.VISIBLE)
            goodsCountTv.setText(StringHelp.formatDoubleCount(selectCount))
            val addCountTv: ImageView = holder.getView(R.id.addCountTv)
            addCountTv.setVisibility(View.VISIBLE)
            addCountTv.setOnClickListener(View.OnClickListener {

                // With a count of 0, "+" acts like an item tap, so the not-for-sale, replace and
                // product-detail checks also apply to the first unit.
                if (selectCount <= 0) {
                    //未选中 增加回到item点击
                    holder.itemView.performClick()
                    return@OnClickListener
                }
                // Items that can be chosen as another product open the product detail page with a
                // copy of the item's product, plus productSpecIndex and position, instead of
                // increasing the count here.
                if (specItemModel.isCanSelect) {
                    ProductInfoActivity.toThere(
                        -1,
                        CartProductModel(
                            0.0,
                            specItemModel.copyNewItemModel().productModel
                        ),
                        false,
                        true,
                        productSpecIndex,
                        position
                    )
                } else {
                    addCount(holder, specItemModel, position)
                }
            })
        } else {
            countLayout.setVisibility(View.GONE)
        }
        val canSelectBtn: TextView = holder.getView(R.id.canSelectBtn)
        canSelectBtn.setVisibility(if (specItemModel.isCanSelect) View.VISIBLE else View.GONE)
        // The button goes through "+" for repeat-select specs and through the item tap otherwise,
        // so it follows the same rules as those controls.
        canSelectBtn.setOnClickListener(View.OnClickListener {
            if (isRepeatSelect) {
                (holder.getView<View>(R.id.addCountTv) as ImageView).performClick()
            } else {
                holder.itemView.performClick()
            }
        })
        val recommendTv: TextView = holder.getView(R.id.recommendTv)
        // isDefSelect only controls this tag; it does not preselect the row.
        recommendTv.setVisibility(if (specItemModel.isDefSelect) View.VISIBLE else View.GONE)
        val checkIv: ImageView = holder.getView(R.id.checkIv)
        if (isRepeatSelect) {
            checkIv.setVisibility(View.GONE)
        } else {
            checkIv.setVisibility(View.VISIBLE)
            checkIv.setImageResource(
                if (selectCount > 0) {
                    R.mipmap.check_ok
                } else {
                    R.mipmap.check_normal
                }
            )
        }
    }

    /**
     * Returns true only after showing the replace dialog. That happens when the app is not the
     * ZZSY project, the spec is a package spec, the index is within specItemList, and that item's
     * product is present and not for sale. In every other case it returns false and the tap
     * continues.
     */
    private fun isNeedChangeGoods(specDetailIndex: Int): Boolean {
        if (LMAppConfig.isZZSYProject()) {
            return false
        }
        if (!productSpecModel.isPackageSpec) {
            return false
        }
        if (specDetailIndex >= 0 && specDetailIndex <= productSpecModel.specItemList.size - 1) {
            val data = productSpecModel.specItemList[specDetailIndex]
            if (data.productModel != null && data.productModel.isNotSell) {
                showChangeGoodsAlert(productSpecModel.specId, data.specDetailId)
                return true
            }
        }
        return false
    }

    private fun showChangeGoodsAlert(specId: Long, specDetailId: Long) {
        // Shown on the activity ActivityManager reports as current. The first callback only
        // dismisses; the second dismisses and opens FindProductActivity for this spec and detail.
        DialogUtils.showWarnDialog(
            ActivityManager.getInstance().currentActivity as Activity,
            "",
            I18nUtils.getString(R.string.shi_fou_xu_yao_geng_huan_shang_pin),
            { dialog, which -> dialog.dismiss() },
            { dialog, which ->
                dialog.dismiss()
                FindProductActivity.launch(specId, specDetailId)
            }
        )
    }

    private fun selectOrUnSelect(
        holder: VH?,
        specItemModel: SpecItemModel,
        position: Int,
        selectCount: Double
    ) {
        // A count above 0 reaching here means unselect: a single-select row at 1, since item taps
        // on selected repeat-select rows are ignored earlier.
        if (selectCount > 0) { //移除
            decCount(holder, specItemModel, position)
            return
        }

        // When this returns false it has already shown a toast or opened another screen, so the
        // count is left unchanged.
        if (!handleOtherProductSelect(specItemModel, position)) {
            return
        }
        // Selection always starts at exactly one unit before updateCount is called with true.
        specItemModel.count = 1.0
        updateCount(specItemModel, position, true)
    }

    /**
     * Returns true only when the item may be selected in place. It returns false after a sold-out
     * toast for a product that is not for sale, or after opening the product detail page for an
     * item that can be chosen as another product.
     */
    private fun handleOtherProductSelect(specItemModel: SpecItemModel, position: Int): Boolean {
        //未上下架商品不允许选择
        if (specItemModel.productModel != null && specItemModel.productModel.isNotSell) {
            AppInfoUtils.toast(
                CustomApplicaiton.applicaiton
                    .getString(R.string.product_sell_out)
            )
            return false
        }
        //选择其他组合或商品 直接跳商品详情页
        if (specItemModel.isCanSelect) {
            ProductInfoActivity.toThere(
                -1,
                CartProductModel(
                    0.0,
                    specItemModel.copyNewItemModel().productModel
                ),
                false,
                true,
                productSpecIndex,
                position
            )
            return false
        }
        return true
    }
}
