package com.talvatia.pay.saas.fragment.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.calc.AppCalcUtils
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.model.vip.MemberDisItemModel
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.DisTimesCardInfo

/**
 * Picks the member's coupons and times cards for the order. The selection lives in the shared CouponSelectDelegate
 * (coupon id to the number used); every change goes back through the update callback, which
 * recalculates the member discount and then calls refreshBottomInfo.
 */
class SelectVipCouponFragment : AppCompatDialogFragment() {

    private var memberInfoModel: MemberInfoModel? = null
    private var delegate: CouponSelectDelegate? = null
    private var updateCallBack: ((MemberDisItemModel) -> Unit)? = null

    private var listLayout: LinearLayout? = null
    private var bottomTv: TextView? = null

    fun setVipInfoModel(memberInfoModel: MemberInfoModel) {
        this.memberInfoModel = memberInfoModel
    }

    fun setDelegate(delegate: CouponSelectDelegate) {
        this.delegate = delegate
    }

    fun setUpdateCallBack(callBack: (MemberDisItemModel) -> Unit) {
        updateCallBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(TextView(requireContext()).apply { text = memberInfoModel?.userName ?: "" })
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        listLayout = list
        root.addView(ScrollView(requireContext()).apply { addView(list) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        bottomTv = TextView(requireContext()).also { root.addView(it) }
        root.addView(Button(requireContext()).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener { dismissAllowingStateLoss() }
        })
        refreshBottomInfo()
        return root
    }

    /**
     * Shows the coupons again with their current selection, and the selected and effective
     * counts.
     */
    fun refreshBottomInfo() {
        val couponDelegate = delegate ?: return
        val list = listLayout ?: return
        list.removeAllViews()
        AppCalcUtils.getMemberCouponList(true, couponDelegate.orderMemberDisData)?.forEach { coupon ->
            val box = CheckBox(requireContext())
            box.text = "${coupon.couponName ?: ""} x${coupon.totalSum}"
            box.isChecked = couponDelegate.couponSelectMap.containsKey(coupon.mchntCouponId)
            box.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    couponDelegate.couponSelectMap[coupon.mchntCouponId] = 1L
                } else {
                    couponDelegate.couponSelectMap.remove(coupon.mchntCouponId)
                }
                couponDelegate.couponItemModel.checked = couponDelegate.couponSelectMap.isNotEmpty()
                updateCallBack?.invoke(couponDelegate.couponItemModel)
            }
            list.addView(box)
        }
        // The member's times cards that cover goods of the order: a pick asks the card for those goods.
        couponDelegate.orderMemberDisData?.timesCardDisData?.timesCardList?.forEach { card ->
            val box = CheckBox(requireContext())
            box.text = I18nUtils.getString(R.string.ci_ka_yis, card.cardName ?: "")
            box.isChecked = couponDelegate.timeSelectMap.containsKey(card.timesCardId)
            box.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    val goods = card.requireGoodsDisList ?: card.goodsRelateList
                    couponDelegate.timeSelectMap[card.timesCardId] = DisTimesCardInfo().apply {
                        timesCardId = card.timesCardId
                        requireGoodsDisList = goods
                        requireTimes = goods?.sumOf { it.disTimes } ?: 0L
                    }
                } else {
                    couponDelegate.timeSelectMap.remove(card.timesCardId)
                }
                couponDelegate.timeItemModel.checked = couponDelegate.timeSelectMap.isNotEmpty()
                updateCallBack?.invoke(couponDelegate.timeItemModel)
            }
            list.addView(box)
        }
        bottomTv?.text = I18nUtils.getString(R.string.yi_xuan_b) + couponDelegate.selectCouponCount +
            I18nUtils.getString(if (couponDelegate.timeSelectMap.isEmpty()) R.string.zhang_you_hui_quan else R.string.zhang_ci_ka) + " , " + couponDelegate.vaildCouponCount +
            I18nUtils.getString(R.string.zhang_yi_sheng_xiao)
    }
}
