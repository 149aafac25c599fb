/*
 * Shows a full-screen dialog where the user picks entries from a multi-select list and ticks a set
 * of sync options, then hands both to a listener. Callers set the listener, hideOnOFF,
 * sumitAndDismiss and setData before the view is built. onViewCreated then binds the adapter to
 * the shared chooseList and selectList and wires every click to onClick. Submit packs the
 * adapter's checked items and each checkbox state into SyncParams. The listener's default methods
 * narrow that to ShopInfoModel entries and then to their shopId values.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.ChooseListAdapter
import com.talvatia.pay.saas.databinding.FragmentProductSyncShopBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

class SelectProductSyncShopFragment : AppCompatDialogFragment(), View.OnClickListener {

    /**
     * Receives the SyncParams on submit. If it is null, submit sends nothing but may still
     * dismiss.
     */
    var listener: OnComfirmListener? = null
    /**
     * Stays null until onViewCreated, so setData called earlier only fills the lists.
     */
    private var mAdapter: ChooseListAdapter? = null
    private val chooseList: MutableList<KeyValueModel> = ArrayList()
    /**
     * The adapter is given this same list object as its checkList, so clearing or filling it here
     * changes what the adapter sees.
     */
    private val selectList: MutableList<KeyValueModel> = ArrayList()
    /**
     * It is assigned in onCreateView, so reading it earlier (for example from onClick before the
     * view exists) throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProductSyncShopBinding

    /**
     * 是否隐藏 隐藏
     */
    var hideOnOFF = false

    /**
     * 是否提交之后就关闭窗口
     */
    var sumitAndDismiss = true

    companion object {
        /**
         * The arguments bundle is empty. All configuration goes through the public fields and
         * setData instead.
         */
        fun newInstance(): SelectProductSyncShopFragment {
            val bundle = Bundle()
            val fragment = SelectProductSyncShopFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @JvmOverloads
    fun setData(list: List<KeyValueModel>, sList: List<KeyValueModel>? = null) {

        chooseList.clear()
        chooseList.addAll(list)
        selectList.clear()
        sList?.apply {
            selectList.addAll(sList)
        }
        mAdapter?.checkList = selectList
        mAdapter?.notifyDataSetChanged()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window background and padding and stretches it to MATCH_PARENT, so the
        // layout's own root decides how the dialog looks.
        var window = dialog?.window;

        binding =
            FragmentProductSyncShopBinding.inflate(inflater)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        binding.root.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
        binding.allSelectGp.visibility = View.VISIBLE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the adapter over the lists filled by setData, so setData must run before this
        // point for the initial state to show.
        RecyclerViewUitl.setVertcal(binding.rv)
        mAdapter = ChooseListAdapter(chooseList, R.layout.item_choose)
        mAdapter?.checkList = selectList
        binding.rv.adapter = mAdapter
        mAdapter?.setMuliple(true)
        mAdapter?.setOnItemClick { position, view, model ->
            mAdapter?.clickPosition = position
        }
        binding.titleTv.text = I18nUtils.getString(R.string.tong_bu_men_dian)
        binding.submitBtn.setOnClickListener(this)
        binding.cancelIv.setOnClickListener(this)
        binding.allSelectGp.visibility = View.VISIBLE
        // When the logged-in user's isOpenBatch is the string "1", the third child (index 2) of
        // settingCbGrid is dropped. A null user model leaves it in place.
        if (LoginCtrl.getInstance().userModel?.isOpenBatch == "1") {
            binding.settingCbGrid.removeViewAt(2)
        }
        binding.allSelectTv.setOnClickListener(this)
        binding.allSelectIv.setOnClickListener(this)
        // Starts the select-all icon as selected when every entry is pre-selected. With both lists
        // empty, 0 == 0, so it also starts selected.
        if (selectList.size == chooseList.size) {
            binding.allSelectIv.isSelected = true;
        }

        binding.refreshShopCountTvLl.setOnClickListener(this)
        binding.refreshShopPriceLl.setOnClickListener(this)
        binding.refreshShopSortLl.setOnClickListener(this)
        binding.syncFeedingLl.setOnClickListener(this)
        binding.syncAttributeLl.setOnClickListener(this)
        binding.coverDefGoodsLl.setOnClickListener(this)
        binding.coverCostPriceLl.setOnClickListener(this)
        binding.coverGoodsPicLl.setOnClickListener(this)

        binding.otherBtn.setOnClickListener {
            binding.otherBtn.visibility = View.GONE
            binding.offOnLl.visibility = View.VISIBLE
        }

        binding.downHideBtn.setOnClickListener {
            binding.otherBtn.visibility = View.VISIBLE
            binding.offOnLl.visibility = View.GONE
        }

        // hideOnOFF is only read here, so changing it after the view is created has no effect.
        // When the block is shown, the simulated click runs the otherBtn listener, which hides the
        // button and expands offOnLl.
        if (hideOnOFF) {
            binding.otherOperateFl.visibility = View.GONE
        } else {
            binding.otherOperateFl.visibility = View.VISIBLE
            binding.otherBtn.callOnClick()
        }


    }


    /**
     * Each row layout click inverts its checkbox, so tapping anywhere on the row toggles it.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        when (id) {
            binding.refreshShopCountTvLl.id -> {
                binding.refreshShopCountTvCb.isChecked = !binding.refreshShopCountTvCb.isChecked

            }
            binding.syncAttributeLl.id -> {
                binding.syncAttributeCb.isChecked = !binding.syncAttributeCb.isChecked

            }
            binding.syncFeedingLl.id -> {
                binding.syncFeedingCb.isChecked = !binding.syncFeedingCb.isChecked

            }

            binding.refreshShopPriceLl.id -> {
                binding.refreshShopPriceTvCb.isChecked = !binding.refreshShopPriceTvCb.isChecked

            }

            binding.refreshShopSortLl.id -> {
                binding.syncSortcb.isChecked = !binding.syncSortcb.isChecked

            }

            binding.syncFeedingLl.id -> {
                binding.syncFeedingCb.isChecked = !binding.syncFeedingCb.isChecked

            }

            binding.syncAttributeLl.id -> {
                binding.syncAttributeCb.isChecked = !binding.syncAttributeCb.isChecked

            }

            binding.coverDefGoodsLl.id -> {
                binding.coverDefGoodsSb.isChecked = !binding.coverDefGoodsSb.isChecked

            }
            binding.coverCostPriceLl.id -> {
                binding.coverCostPriceCb.isChecked = !binding.coverCostPriceCb.isChecked

            }
            binding.coverGoodsPicLl.id -> {
                binding.coverGoodsPicCb.isChecked = !binding.coverGoodsPicCb.isChecked

            }
            binding.cancelIv.id -> {
                dismiss()
            }
            binding.submitBtn.id -> {
                submit()
            }
            // Toggles based on the icon's current state rather than on the list contents. With the
            // icon unselected, every choice is copied into selectList; with it selected, the
            // adapter's checks and selectList are both cleared. Rapid repeat taps are ignored by
            // ClickUtils.isFastDoubleClick.
            binding.allSelectTv.id, binding.allSelectIv.id -> {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                var isSelect = binding.allSelectIv.isSelected
                mAdapter?.checks?.clear()
                selectList.clear()
                if (!isSelect) {
                    selectList.addAll(chooseList)
                    mAdapter?.checkList = selectList
                }
                mAdapter?.notifyDataSetChanged()
                binding.allSelectIv.isSelected = !isSelect
            }
        }
    }

    /**
     * The listener is only called when both mAdapter and listener are non-null. Dismissal depends
     * only on sumitAndDismiss.
     */
    private fun submit() {
        mAdapter?.apply {
            listener?.apply {
                val params = SyncParams()
                // Takes the adapter's checks rather than selectList, so the result reflects what
                // the adapter tracks as checked.
                params.models = checks as MutableList<Any>
                params.isCoverSalePrice = binding.refreshShopPriceTvCb.isChecked
                params.isCoverSn = binding.syncSortcb.isChecked
                params.isCoverGoodsCnt = binding.refreshShopCountTvCb.isChecked
                params.isSyncAttribute = binding.syncAttributeCb.isChecked
                params.isSyncFeeding = binding.syncFeedingCb.isChecked
                params.isCoverDefGoods = binding.coverDefGoodsSb.isChecked
                params.isCoverCostPrice = binding.coverCostPriceCb.isChecked
                params.isCoverGoodsPic = binding.coverGoodsPicCb.isChecked

                callback(
                    params
                )
            }
        }

        if (sumitAndDismiss) {
            dismiss()
        }
    }

    /**
     * The default values of true only apply if a SyncParams is built elsewhere, because submit
     * overwrites every flag from its checkbox.
     */
    class SyncParams {
        var models = mutableListOf<Any>()

        /**
         * 是否 同步商品售价
         */
        var isCoverSalePrice = true

        /**
         * 同步商品排序
         */
        var isCoverSn = true

        /**
         *  同步商品进货量
         */
        var isCoverGoodsCnt = true

        /**
         *  同步指定商品额属性
         */
        var isSyncAttribute = true

        /**
         *  同步指定商品额投料
         */
        var isSyncFeeding = true
        var isCoverDefGoods: Boolean = true
        var isCoverCostPrice: Boolean = true
        var isCoverGoodsPic: Boolean = true
    }

    override fun dismiss() {
        super.dismiss()
    }


    /**
     * Callers take the result in one of several forms; each overrides the one it needs and the
     * others pass the submitted shops on.
     */
    interface OnComfirmListener {
        /**
         * Chains the overloads: it keeps only the ShopInfoModel entries, passes them to
         * getSelectShopList, then maps them to shopId values for callback(shopIds). For example,
         * models holding two ShopInfoModel and one other item give a list of two shops and two
         * ids.
         */
        fun callback(params: SyncParams) {
            val shops = params.models.filterIsInstance<ShopInfoModel>().toMutableList()
            getSelectShopList(shops)
            callback(shops.map { it.shopId }.toMutableList())
        }

        /**
         * Reached from the default callback(params) unless that is overridden. It forwards to
         * onComfirm, whose default does nothing.
         */
        fun callback(shopIds: MutableList<Long>) {
            onComfirm(shopIds)
        }

        fun onComfirm(shopIdList: MutableList<Long>?) {
        }

        fun getSelectShopList(list: MutableList<ShopInfoModel>?) {
        }
    }
}
