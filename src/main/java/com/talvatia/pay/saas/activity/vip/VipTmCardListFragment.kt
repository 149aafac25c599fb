/*
 * Shows a member's times cards in a dialog and can let the user pick cards for an order, reporting
 * the picks through SelectListener. newInstance writes the member, the selection flag, the order
 * and the preselected card ids straight into fields. initView then hands them to the list view.
 */
package com.talvatia.pay.saas.activity.vip

import android.view.View
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ActivityTmCardListBinding
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.member.LocalTimesCardInfo
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.views.vip.VipTimesCardListView
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo

class VipTmCardListFragment : BaseDialogFragment() {
    lateinit var binding: ActivityTmCardListBinding
    protected var timesCardListView: VipTimesCardListView? = null
    private var vipModel: MemberInfoModel? = null
    private var canSelectCard: Boolean = false
    /**
     * Preselected card ids, filled from selectSet in newInstance and passed to the list view as
     * its default selection.
     */
    private val selectIds = mutableListOf<Long>()
    private var orderModel: OrderModel? = null
    private var isGasBusi = false

    /**
     * Set by the host after newInstance. If it is null, the submit button still dismisses but
     * reports nothing.
     */
    var listener: SelectListener? = null

    /**
     * Reads the login state when the fragment object is constructed, not when it is shown, and
     * uses it only to pick the title.
     */
    init {
        val userModel = LoginCtrl.getInstance().userModel
        isGasBusi = userModel != null && userModel.isBusiGas
    }

    companion object {
        fun newInstance(model: MemberInfoModel, canSelect: Boolean): VipTmCardListFragment {
            return newInstance(model, canSelect, null, null)
        }

        fun newInstance(model: MemberInfoModel, canSelect: Boolean, orderInfo: OrderModel?): VipTmCardListFragment {
            return newInstance(model, canSelect, orderInfo,null)
        }

        fun newInstance(model: MemberInfoModel, canSelect: Boolean, orderInfo: OrderModel?,selectSet:Set<TimesCardInfo>?): VipTmCardListFragment {
            val vipTmCardListFragment = VipTmCardListFragment()
            vipTmCardListFragment.vipModel = model
            vipTmCardListFragment.canSelectCard = canSelect
            vipTmCardListFragment.orderModel = orderInfo
            vipTmCardListFragment.selectIds.clear()
            // A null selectSet leaves no card preselected.
            selectSet?.forEach { vipTmCardListFragment.selectIds.add(it.timesCardId) }
            return vipTmCardListFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun contentViewId(): Int {
        return R.layout.activity_tm_card_list
    }

    override fun initView() {
        binding = ActivityTmCardListBinding.bind(rootView)
        binding.titleBaseView.setLeftClickListener { dismiss() }
        if (isGasBusi) binding.titleBaseView.setTitle(I18nUtils.getString(R.string.wo_de_you_ka))
        else binding.titleBaseView.setTitle(I18nUtils.getString(R.string.wo_de_ci_ka))
        timesCardListView = binding.cardListView
        timesCardListView!!.setDefaulData(selectIds)
        timesCardListView!!.setData(
            vipModel!!, orderModel,
            vipModel!!.getLocalTimesCardList(), canSelectCard
        )
        // Submit appears only when selection is allowed and an order was given. The two shorter
        // newInstance overloads pass no order, so they never show it.
        if (canSelectCard && orderModel != null) {
            binding.sumbitBtn.setVisibility(View.VISIBLE)
            binding.btnFl.setVisibility(View.VISIBLE)
            binding.sumbitBtn.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                listener?.selectCallback(timesCardListView?.selectCards)
                dismiss()
            }
        }
        // Replaces the first back listener with one guarded against double clicks. Unlike the
        // activity, backing out here reports no selection.
        binding.titleBaseView.setLeftClickListener { // 返回
            if (ClickUtils.isFastDoubleClick()) return@setLeftClickListener
            dismiss()
        }
    }

    /**
     * Receives the list view's selected cards when submit is pressed.
     */
    interface SelectListener {
        fun selectCallback(selectIds: Set<LocalTimesCardInfo>?)
    }
}
