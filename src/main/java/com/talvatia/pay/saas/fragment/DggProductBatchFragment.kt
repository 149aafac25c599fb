/*
 * Shows a centered dialog where the user marks each spec of one product as sold out or available,
 * then submits all choices in one batch call. The pending state lives in selloutSet and
 * cancleSelloutSet. They are seeded from the specs, changed by the row switches and the all
 * button, and read by the adapter to draw each switch. Callers must assign productModel, and
 * productIndex if needed, before the view is created. On submit, the parent product's id is placed
 * in one set and both sets go to DataManager. On success, the model is updated and broadcast over
 * EventBus.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentDggProductBatchSellOutBinding
import com.talvatia.pay.saas.message.UpdateGoodsMessage
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

import org.greenrobot.eventbus.EventBus

/**
 * 批量售罄或取消售罄
 */
class DggProductBatchFragment: AppCompatDialogFragment() {

    companion object {
        fun newInstance(): DggProductBatchFragment {
            return DggProductBatchFragment()
        }
    }

    lateinit var binding: FragmentDggProductBatchSellOutBinding

    lateinit var productModel: SpProductModel

    var productIndex: Int = 0

    private val specGoodsList = mutableListOf<SpecGoodsInfo>()
    /**
     * Goods ids to send as sold out; each spec id is kept in only one of this set and
     * cancleSelloutSet.
     */
    private val selloutSet = mutableSetOf<Long>()
    private val cancleSelloutSet = mutableSetOf<Long>()

    private val mUserModel: UserModel by lazy { DataManager.getInstance().userModel }

    private var mAdapter: QuickAdapter<SpecGoodsInfo>? = null

    /**
     * The all button compares its current text with SELL_OUT_TXT, so the label also serves as the
     * button's mode.
     */
    val SELL_OUT_TXT = I18nUtils.getString(R.string.quan_bu_gu_qing)
    val CANCEL_SELL_OUT_TXT = I18nUtils.getString(R.string.quan_bu_qu_xiao_gu_qing)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val payDialog = dialog
        val window = payDialog?.window
        // The binding is inflated without a parent, and the window below is sized to 85% by 70% of
        // ViewHelps.widthPs and heightPs, e.g. a width of 1080 gives (1080 * 0.85).toInt() = 918.
        binding = FragmentDggProductBatchSellOutBinding.inflate(inflater)
        //背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        //设置dialog的大小
        window?.setLayout((ViewHelps.widthPs * 0.85).toInt(),(ViewHelps.heightPs * 0.7).toInt())
        //设置弹窗位于屏幕中间
        window?.setGravity(Gravity.CENTER)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // productModel is lateinit, so without it the dialog closes at once with an error toast
        // instead of throwing on first access.
        if (!::productModel.isInitialized) {
            dismiss()
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_iii))
            return
        }

        RecyclerViewUitl.setVertcal(binding.productRw)
        // specGoodsInfoVOList and each goodsId must be non-null or the !! throws; a sold-out spec
        // seeds selloutSet and any other seeds cancleSelloutSet.
        specGoodsList.addAll(productModel.specGoodsInfoVOList!!)
        for (specGoodsInfo in specGoodsList) {
            if (specGoodsInfo.isSellOut()) {
                selloutSet.add(specGoodsInfo.goodsId!!)
            } else {
                cancleSelloutSet.add(specGoodsInfo.goodsId!!)
            }
        }
        // The label offers the opposite of the current state: it reads as cancel-all only when
        // every spec is sold out, e.g. A sold out and B not gives sell-all.
        if (cancleSelloutSet.isEmpty()) {
            binding.allSellOutOrCancelBtn.text = CANCEL_SELL_OUT_TXT
        } else {
            binding.allSellOutOrCancelBtn.text = SELL_OUT_TXT
        }
        binding.allSellOutOrCancelBtn.setOnClickListener {
            if (SELL_OUT_TXT == binding.allSellOutOrCancelBtn.text) {
                binding.allSellOutOrCancelBtn.text = CANCEL_SELL_OUT_TXT
                // Moving every id into one set and then calling notifyDataSetChanged makes all
                // switches redraw from selloutSet.
                selloutSet.addAll(cancleSelloutSet)
                cancleSelloutSet.clear()
            } else {
                binding.allSellOutOrCancelBtn.text = SELL_OUT_TXT
                cancleSelloutSet.addAll(selloutSet)
                selloutSet.clear()
            }
            mAdapter?.notifyDataSetChanged()
        }

        binding.cancelBtn.setOnClickListener { dismiss() }

        binding.submitBtn.setOnClickListener {

            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            ActivityManager.getInstance().showDialog()
            // The parent id, or tmpSingleShopGoodsId for a single-shop user, is sent with the spec
            // ids; removing it first keeps it out of both sets on a repeat submit.
            var goodsIdTmp = productModel.goodsId
            if (mUserModel.isSingleShop) {
                goodsIdTmp = productModel.tmpSingleShopGoodsId
            }
            selloutSet.remove(goodsIdTmp)
            cancleSelloutSet.remove(goodsIdTmp)
            // The parent is sold out only when every spec is, e.g. A and B sold out with nothing
            // to cancel puts it in selloutSet, while A sold out and B not, or no sold-out spec,
            // puts it in cancleSelloutSet.
            if (selloutSet.isEmpty()) {
                cancleSelloutSet.add(goodsIdTmp)
            } else {
                if (cancleSelloutSet.isEmpty()) {
                    selloutSet.add(goodsIdTmp)
                } else if (!cancleSelloutSet.isEmpty()) {
                    cancleSelloutSet.add(goodsIdTmp)
                }
            }
            DataManager.getInstance().batchSellOutOrCancelProduct(
                selloutSet.toMutableList(), cancleSelloutSet.toMutableList()
            ) { t ->
                AppInfoUtils.toast(t.msg)
                // The loading dialog closes for both outcomes; on failure only the toast shows,
                // and the dialog stays open with its selections kept.
                ActivityManager.getInstance().dismissDialog()
                if (t.success) {
                    // productModel is changed in place to match what was sent, so holders of the
                    // same object see the new state.
                    if (selloutSet.contains(goodsIdTmp)) {
                        productModel.isSellOut = "1"
                    } else {
                        productModel.isSellOut = "0"
                    }
                    productModel.specGoodsInfoVOList?.forEach {
                        if (selloutSet.contains(it.goodsId)) {
                            it.isSellOut = "1"
                        } else {
                            it.isSellOut = "0"
                        }
                    }
                    EventBus.getDefault().post(BaseMessage(33))
                    EventBus.getDefault().post(UpdateGoodsMessage(productModel.goodsId, productIndex).apply {
                        this.isDelete = false
                        this.editProduct = this@DggProductBatchFragment.productModel
                    })
                    dismiss()
                }

            }

        }

        // Switches read selloutSet rather than each spec's own flag, so they show pending choices;
        // the all button reaches this adapter through the nullable mAdapter.
        mAdapter = object : QuickAdapter<SpecGoodsInfo>(specGoodsList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_dgg_produtc_sell_out
            }

            override fun convert(holder: VH?, data: SpecGoodsInfo?, position: Int) {
                // Switch state is recomputed on every bind, so a recycled row never keeps another
                // row's toggle.
                val nameTv = holder?.getView(R.id.nameTv) as TextView?
                val sellOutSw = holder?.getView(R.id.sellOutSw) as Switch?
                sellOutSw?.isChecked = selloutSet.contains(data?.goodsId)
                nameTv?.text = data?.specName
                holder?.itemView?.setOnClickListener {
                    // Flips the switch and moves the id between the sets. data.sellOut is
                    // left alone until submit succeeds.
                    sellOutSw?.isChecked = !(sellOutSw?.isChecked ?: false)
                    if (sellOutSw?.isChecked == true) {
                        selloutSet.add(data?.goodsId!!)
                        cancleSelloutSet.remove(data?.goodsId!!)
                    } else {
                        cancleSelloutSet.add(data?.goodsId!!)
                        selloutSet.remove(data?.goodsId!!)
                    }
                }
            }
        }
        binding.productRw.adapter = mAdapter
    }
}
