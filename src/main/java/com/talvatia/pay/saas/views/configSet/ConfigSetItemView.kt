/*
 * Adapter item for a single config row. getItemView builds an ItemTitleView from the item's name
 * and description, a right-hand control chosen by getRightView, and the params' expand view, then
 * caches it. updateUi, check and getKeyValue all delegate to that cached view. Before a view
 * exists, updateUi does nothing, check returns true and getKeyValue returns an empty map.
 */
package com.talvatia.pay.saas.views.configSet

import android.view.View
import android.view.ViewGroup
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.config.ConfigItem
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

class ConfigSetItemView(private var activity: BaseActivity, private var initParams: ViewInitParams) : FyDataItem<Any, FyViewHolder>(),
    ItemAction {

    private var itemView: ItemTitleView? = null

    override fun onBindData(holder: FyViewHolder, position: Int) {
        holder.setIsRecyclable(false)
        // The holder's view must be the ItemTitleView built by getItemView; any other view makes
        // this cast throw.
        itemView = holder.itemView as ItemTitleView
        updateUi()
    }

    override fun getItemView(parent: ViewGroup): View {
        itemView = ItemTitleView(activity, initParams.item.itemName, getRightView(), initParams.expandView, initParams.item.describe).apply {
            mInitParams = initParams
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return itemView!!
    }

    override fun getKeyValue(): MutableMap<String, Any?> {
        return itemView?.getKeyValue() ?: mutableMapOf()
    }

    override fun updateUi() {
        itemView?.updateUi()
    }

    override fun check(): Boolean {
        return itemView?.check() ?: true
    }

    private fun getRightView(): BaseRightView {
        var rightView: BaseRightView? = null
        // The flags are tested in this order, so if several are set, a text view wins over a
        // count, input, progress bar or switch.
        if (initParams.item.isRightTextView) {
            rightView = RightTextView(activity, initParams)
        } else if (initParams.item.isADCountView) {
            rightView = ADInputCountView(activity, initParams)
        } else if (initParams.item.isRightInput) {
            // Each known item gets its own value key plus string arguments that InputNumView
            // reads. The two packing-box prices also pass the currency symbol, with primaryAmount
            // true and isNumber false.
            when (initParams.item) {
                ConfigItem.RTKBSSX -> {
                    rightView = InputNumView(activity, initParams, "refundCntLimit", "", "9999", I18nUtils.getString(R.string.bi))
                }

                ConfigItem.ZNCC -> {
                    rightView = InputNumView(activity, initParams, "mealDeliveryTime", "", "60", I18nUtils.getString(R.string.time_minus))
                }

                ConfigItem.DBHJGX -> {
                    rightView = InputNumView(activity, initParams, "packBoxPrice", "", "999", SSAppConfig.getLocalConfig().moneySymbol, primaryAmount = true, isNumber = false)
                }

                ConfigItem.DBHJGD -> {
                    rightView = InputNumView(activity, initParams, "bigPackBoxPrice", "", "999", SSAppConfig.getLocalConfig().moneySymbol, primaryAmount = true, isNumber = false)
                }

                else -> {
                }
            }
        } else if (initParams.item.isRightProgressBar) {
            when (initParams.item) {
                ConfigItem.SPZTSZ -> {
                    // The ZZSY project uses 18 for both sizes and other projects use 12 and 14;
                    // the value key for this view is set here.
                    rightView = ProgressBarView(activity, initParams, defaultMinSize = if (LMAppConfig.isZZSYProject()) 18 else 12, defaultMaxSize = if (LMAppConfig.isZZSYProject()) 18 else 14, I18nUtils.getString(R.string.hao)).apply {
                        mParamsKey = "fontConfigureSize"
                    }
                }
                else -> {

                }
            }
        } else if (initParams.item.isSwitch) {
            rightView = RightSwitch(activity, initParams)
        }
        // An item with no flag set, or a flagged item not listed in its when, gets a plain
        // RightTextView.
        return rightView ?: RightTextView(activity, initParams)
    }

    fun getItemView(): ItemTitleView? {
        return itemView
    }

    /**
     * Lets a caller replace or clear the cached view that updateUi, check and getKeyValue act on.
     */
    fun setItemView(itemView: ItemTitleView?) {
        this.itemView = itemView
    }

    override fun setTrue(trueStr: String) {

    }
}
