/*
 * Lets the user pick two sets of specs for a product on the add-product screen: attributes and a
 * second set labelled either feeding or practice. Each set is picked in a
 * ShowProductProertiesFragment dialog, and the chosen detail descriptions are shown as one
 * comma-joined summary. initData loads both lists from the product data and keeps the parent
 * screen's bidianSetView binding. A click on either row either goes to an external listener or
 * opens the dialog, whose callback replaces the list and redraws the summary. saveInfo then copies
 * the lists and the auto-show switch into cashierInfo.
 */
package com.talvatia.pay.saas.views.productViews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.product.AddNewProductActivity
import com.talvatia.pay.saas.adapter.SpecGoodsEditAdapter
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding
import com.talvatia.pay.saas.databinding.ViewAttributeAndFeedingBinding
import com.talvatia.pay.saas.fragment.product.ShowProductProertiesFragment
import com.talvatia.pay.saas.listener.ProertiesListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The hosting context must unwrap to AddNewProductActivity, because init casts it and a different
 * host throws ClassCastException.
 */
class EditAttrAndFeedingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, ProductSettingInterface {
    /**
     * Mirrors autoShowSw. It is passed into the attribute dialog and updated from its callback,
     * and reset, initData and setSpecProductData push it back into the switch.
     */
    var proertiesMust = false
    var mSpecInfoList: MutableList<ShopSpecModel>? = null
    var mPracticeSpecInfoList: MutableList<ShopSpecModel>? = null
    /**
     * Only set by setSpecProductData and only used as the argument to listener.propertiesSetting.
     */
    private var mIndex = 0
    var specGoodsInfo: SpecGoodsInfo? = null
    private var addProductData: AddProductData? = null
    /**
     * When non-null, it takes over both row clicks, and no dialog is opened here.
     */
    var listener: SpecGoodsEditAdapter.ActionListener? = null
    var feedingSettingTv: TextView? = null
    var propertiesSettingTv: TextView? = null
    var isEdit = true
    var binding: ViewAttributeAndFeedingBinding? = null
    var arrtriMainRl: View? = null
    var feedingRl: View? = null
    lateinit var activity: AddNewProductActivity
    var parentBinding: ActivityAddNewProductBinding? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_attribute_and_feeding, this
        )
        binding = ViewAttributeAndFeedingBinding.bind(rootView)
        arrtriMainRl = binding?.arrtriMainRl
        feedingRl = binding?.feedingRl
        feedingSettingTv = binding?.feedingSettingTv
        propertiesSettingTv = binding?.propertiesSettingTv
        binding?.feedingRl?.setOnClickListener(this)
        binding?.arrtriMainRl?.setOnClickListener(this)
        binding?.autoShowLl?.setOnClickListener(this)
        activity = AppUtils.unwrap(context) as AddNewProductActivity
        val userModel = LoginCtrl.getInstance().userModel
        // Which labels the feeding row and switch title get depends only on showAddFeeding(); with
        // no logged-in user model the practice wording is used.
        if (userModel != null && userModel.showAddFeeding()) {
            binding?.feedingTlTv?.text = I18nUtils.getString(R.string.product_add_feeding)
            binding?.autoShowTitleTv?.text =
                I18nUtils.getString(R.string.shu_xing_jia_liao_zi_dong_dan_chu)
        } else {
            binding?.feedingTlTv?.text = I18nUtils.getString(R.string.product_add_make_way)
            binding?.autoShowTitleTv?.text = I18nUtils.getString(R.string.product_s_m_auto_show)
        }
    }

    //是否隐藏
    fun hideFeedingAndAttr(isHide: Boolean) {
        if (isHide) {
            binding?.feedingRl?.visibility = GONE
            binding?.arrtriMainRl?.visibility = GONE
        } else {
            binding?.feedingRl?.visibility = VISIBLE
            binding?.arrtriMainRl?.visibility = VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // A tap on the whole autoShowLl row flips the switch and proertiesMust together, so the
        // two cannot drift apart.
        if (v?.id == R.id.autoShowLl) {
            if (binding?.autoShowSw?.isChecked == true) {
                binding?.autoShowSw?.isChecked = false
                proertiesMust = false
            } else {
                binding?.autoShowSw?.isChecked = true
                proertiesMust = true
            }
        } else if (v?.id == R.id.arrtriMainRl) {
            // 属性设置
            if (ClickUtils.isFastDoubleClick()) return
            // The external listener path returns before the bidianSetView check, so that block
            // only applies to the dialog path.
            if (listener != null) {
                listener?.propertiesSetting(mIndex)
                return
            }
            // While the parent's bidianSetView reports on, attributes cannot be edited and only a
            // toast is shown.
            if (parentBinding?.bidianSetView?.isOFFOn() == true) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.bi_dian_shang_pin_bu_neng_she_zhi_shu_xing_dqing_xian_guan_bi_bi_dian_kai_guan_hou_dzai_she_zhi_shang_pin_shu_xing))
                return
            }
            val dialogFragment = ShowProductProertiesFragment.newInstance(proertiesMust, isEdit)
            dialogFragment.setData(mSpecInfoList, false)
            dialogFragment.showNow(activity.supportFragmentManager, ShowProductProertiesFragment::class.simpleName)
            // mListener is assigned after showNow, so the dialog has no callback until this line
            // runs.
            dialogFragment.mListener = object : ProertiesListener {
                override fun proertiesCallBack(list: MutableList<ShopSpecModel>?, mustB: Boolean) {
                    // The attribute flag is set only on data passed to initData; if that was null,
                    // nothing is marked.
                    addProductData?.attrFlag = "01"
                    mSpecInfoList = list
                    proertiesMust = mustB
                    // The bidian switch stays enabled only when the list is empty and the price
                    // view has no spec goods. A null list fails isEmpty() == true, so it falls to
                    // the else branch and disables the switch, just like a non-empty list.
                    if (mSpecInfoList?.isEmpty() == true) {
                        val productPriceShowView = activity.priceShowView
                        if (productPriceShowView != null && !productPriceShowView.specGoodsList.isNullOrEmpty()) {
                            parentBinding?.bidianSetView?.isEnble = false
                        } else {
                            parentBinding?.bidianSetView?.isEnble = true
                        }
                    } else {
                        parentBinding?.bidianSetView?.isEnble = false
                    }
                    handlePropertiesOrFeedingName(mSpecInfoList, binding?.propertiesSettingTv)
                }
            }
        } else if (v?.id == R.id.feedingRl) {
            // 添加做法
            if (ClickUtils.isFastDoubleClick()) return
            if (listener != null) {
                listener?.propertiesSetting(mIndex, "02")
                return
            }
            // The practice dialog is tagged "02". Its callback only replaces mPracticeSpecInfoList
            // and redraws that summary, leaving proertiesMust and bidianSetView alone.
            val dialogFragment = ShowProductProertiesFragment.newInstance(proertiesMust, isEdit, "02")
            dialogFragment.setData(mPracticeSpecInfoList, false)
            dialogFragment.showNow(activity.supportFragmentManager, "add_feeding")
            dialogFragment.mListener = object : ProertiesListener {
                override fun proertiesCallBack(list: MutableList<ShopSpecModel>?, mustB: Boolean) {
                    mPracticeSpecInfoList = list
                    handlePropertiesOrFeedingName(mPracticeSpecInfoList, binding?.feedingSettingTv)
                }
            }
        }
    }

    /**
     * Clears both lists, both summaries and the required flag, and syncs the switch to false.
     */
    override fun reset() {
        proertiesMust = false
        mSpecInfoList = null
        mPracticeSpecInfoList = null
        binding?.feedingSettingTv?.text = ""
        binding?.propertiesSettingTv?.text = ""
        binding?.autoShowSw?.isChecked = proertiesMust
    }

    fun saveInfo(saveData: AddProductData) {
        val cashierInfo = saveData.cashierInfo
        if (cashierInfo != null) {
            // isRequiredAttr is written from the switch whether or not this view is visible.
            cashierInfo.isRequiredAttr = if (binding?.autoShowSw?.isChecked == true) "1" else "0"
            // Only this view's own visibility is checked. When it is hidden, "00" and empty lists
            // are saved, whatever lists are still held.
            if (visibility == VISIBLE) {
                cashierInfo.specFlag =
                    if (mSpecInfoList == null || mSpecInfoList!!.isEmpty()) "00" else "01"
                cashierInfo.specInfoList = mSpecInfoList ?: arrayListOf()
                cashierInfo.practiceSpecInfoList = mPracticeSpecInfoList ?: arrayListOf()
            } else {
                cashierInfo.specFlag = "00"
                cashierInfo.specInfoList = arrayListOf()
                cashierInfo.practiceSpecInfoList = arrayListOf()
            }
        }
    }

    /**
     * Fills the view from one spec item and hides the auto-show row. proertiesMust is not read
     * from the item, so the switch keeps the current value. A null item clears both lists and
     * summaries.
     */
    fun setSpecProductData(itemModel: SpecGoodsInfo?, index: Int) {
        mIndex = index
        binding?.autoShowLl?.visibility = GONE
        if (itemModel != null) {
            specGoodsInfo = itemModel
            mSpecInfoList = itemModel.specInfoList
            mPracticeSpecInfoList = itemModel.practiceSpecInfoList
            handlePropertiesOrFeedingName(mSpecInfoList, binding?.propertiesSettingTv)
            handlePropertiesOrFeedingName(mPracticeSpecInfoList, binding?.feedingSettingTv)
            binding?.autoShowSw?.isChecked = proertiesMust
        } else {
            specGoodsInfo = null
            binding?.propertiesSettingTv?.text = ""
            binding?.feedingSettingTv?.text = ""
            mSpecInfoList = null
            mPracticeSpecInfoList = null
        }
    }

    /**
     * isEdit ends up true only when productData is non-null. Otherwise the lists and proertiesMust
     * keep their earlier values.
     */
    override fun initData(productData: AddProductData?, acticityBinding: ActivityAddNewProductBinding?) {
        addProductData = productData
        parentBinding = acticityBinding
        isEdit = false
        if (productData != null) {
            proertiesMust = "1" == productData.cashierInfo?.isRequiredAttr
            isEdit = true
            // The cast is unchecked. The goodsInfo fallback on the next line only applies when the
            // cashierInfo list is null, so an empty cashierInfo list is kept as is.
            mSpecInfoList = productData.cashierInfo?.specInfoList as MutableList<ShopSpecModel>?
            if (mSpecInfoList == null) mSpecInfoList =
                productData.goodsInfo?.specInfoList as MutableList<ShopSpecModel>?
            if (mSpecInfoList != null && !mSpecInfoList!!.isEmpty() || !productData.specGoodsInfoVOList.isNullOrEmpty()) {
                acticityBinding?.bidianSetView?.isEnble = false
            } else {
                acticityBinding?.bidianSetView?.isEnble = true
            }
            mPracticeSpecInfoList =
                productData.cashierInfo?.practiceSpecInfoList as MutableList<ShopSpecModel>?
            if (mPracticeSpecInfoList == null) mPracticeSpecInfoList =
                productData.goodsInfo?.practiceSpecInfoList as MutableList<ShopSpecModel>?
            //处理  做法和属性
            handlePropertiesOrFeedingName(mSpecInfoList, binding?.propertiesSettingTv)
            handlePropertiesOrFeedingName(mPracticeSpecInfoList, binding?.feedingSettingTv)
        }
        // This runs even for null productData, in which case the switch takes whatever
        // proertiesMust already held.
        binding?.autoShowSw?.isChecked = proertiesMust
    }

    /**
     * Flattens every detailDesc across all models in order and puts a comma before each one after
     * the first. For example, models with details [Hot, Cold] and [Large] give "Hot,Cold,Large". A
     * null list, or models with null detailList, contribute nothing, and an empty result clears
     * the TextView.
     */
    fun handlePropertiesOrFeedingName(list: List<ShopSpecModel>?, showTv: TextView?) {
        val sb = StringBuilder()
        if (list != null) {
            for (model in list) {
                val detailList = model.detailList
                if (detailList != null) {
                    for (modelDetail in detailList) {
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append(",")
                        }
                        sb.append(modelDetail.detailDesc)
                    }
                }
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            showTv?.text = ""
        } else {
            showTv?.text = sb.toString() + ""
        }
    }
}
