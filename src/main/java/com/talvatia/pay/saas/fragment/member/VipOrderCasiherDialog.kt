/*
 * Lets the cashier choose which member discounts, coupons and time cards apply to an order for one
 * member, and shows the resulting savings. The caller supplies the member and order through
 * setMemberInfoModel, and initView runs the first updateData 200 ms after the views are bound.
 * Every change in selection rebuilds selectDiscountList and calls updateDiscountSelect. That
 * method asks AppCalcManager.queryMemberDis for a result, rebuilds the rows and summary texts from
 * it, and updateCouponList then refreshes the counts. couponSelectDelegate holds the coupon and
 * time-card maps and counters that this dialog and SelectVipCouponFragment both use. memberDismiss
 * ends the flow by locking the discount type, committing on confirm and reporting to
 * OnMemberListener.
 */
package com.talvatia.pay.saas.fragment.member

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.vip.MemberDiscountAdapter
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.calc.AppCalcUtils
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.databinding.DialogMemberOrderLayouNewBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.MemberInfoDialog
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.model.vip.MemberDisItemModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

/**
 * Description:新版下单会员选择弹框
 */
class VipOrderCasiherDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Bound in initView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: DialogMemberOrderLayouNewBinding

    /**
     * When true, cancelling through memberDismiss(false) sets memberInfoModel to null before it is
     * passed to the listener, so the caller receives no member.
     */
    var isFromInput = false//是否是手动输入，取消时清除会员信息

    /**
     * Primary discount key; updateItemModel keeps it separate from discountExtraType, and both are
     * copied into selectDiscountList.
     */
    var discountType: String? = null//主折扣类型
    var memberInfoModel: MemberInfoModel? = null

    var selectVipCouponFragment: SelectVipCouponFragment? = null
    var vipInfoFragment: MemberInfoDialog? = null

    /**
     * Secondary discount key; updateItemModel clears it whenever it is also a primary-type key.
     */
    var discountExtraType: String? = null//额外折扣类型
    var tableTermId: String? = null
    var orderModel: OrderModel? = null//下单数据

    /**
     * Created once per dialog and passed to SelectVipCouponFragment through setDelegate, so the
     * fragment and this dialog read and write the same selection maps, counters and texts.
     */
    val couponSelectDelegate: CouponSelectDelegate by lazy { CouponSelectDelegate() }

    /**
     * The same list instance is handed to the adapter in initView; updateDiscountSelect clears and
     * refills it in place instead of replacing it.
     */
    var disItemList: MutableList<MemberDisItemModel> = ArrayList(8)
    /**
     * Discount keys sent to queryMemberDis: the primary key first, then the extra key.
     */
    var selectDiscountList: MutableList<String> = ArrayList(5)

    var memberDiscountAdapter: MemberDiscountAdapter? = null
    private var onMemberListener: OnMemberListener? = null

    override fun contentViewId(): Int {
        return R.layout.dialog_member_order_layou_new
    }

    override fun initView() {
        binding = DialogMemberOrderLayouNewBinding.bind(rootView)
        binding.memberErrorTv.setText("")
        binding.submitBtn.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
        binding.useCouponRb.setOnClickListener(this)
        binding.useNotCouponRb.setOnClickListener(this)
        binding.exitVipInfoTv.setOnClickListener(this)
        memberDiscountAdapter = MemberDiscountAdapter(activity)
        binding.memberDiscountListView.setAdapter(memberDiscountAdapter)
        memberDiscountAdapter?.setDataList(disItemList)
        // Opens the member info dialog; its callback replaces memberInfoModel and reruns the full
        // updateData. Exiting from that dialog notifies the listener and closes this one.
        binding.vipSimpleView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            vipInfoFragment =
                DialogUtils.showMemberInfoDialog(context, memberInfoModel, orderModel, true) {
                    memberInfoModel = it
                    updateData()
                }
            vipInfoFragment?.showExitMember {
                onMemberListener?.exitVip(this)
                dismiss()
            }
        }
        // Exiting from the header view notifies the listener first and then closes this dialog.
        binding.vipSimpleView.onVipExitListener = {
            onMemberListener?.exitVip(this@VipOrderCasiherDialog)
            dismiss()
        }
        // The title bar's back action behaves the same as cancel.
        binding.includeTitleBarLayout.setLeftClickListener {
            memberDismiss(false)
        }
        binding.memberDiscountListView.postDelayed({ updateData() }, 200)
        // The checked flag is flipped before updateItemModel runs, because updateItemModel reads
        // the new state to decide whether the key is being chosen or dropped.
        binding.memberDiscountListView.setOnItemClickListener { parent, view, position, id ->
            val disItemModel = disItemList[position]
            disItemModel.checked = !disItemModel.checked
            updateItemModel(disItemModel)
        }
        binding.couponView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // A new picker is built on every tap and needs memberInfoModel to be set. Items chosen
            // in it come back through updateItemModel, just like taps on list rows.
            selectVipCouponFragment = SelectVipCouponFragment()
            selectVipCouponFragment?.setVipInfoModel(memberInfoModel!!)
            selectVipCouponFragment?.setDelegate(couponSelectDelegate)
            selectVipCouponFragment?.setUpdateCallBack {
                updateItemModel(it)
            }
            selectVipCouponFragment?.showNow(childFragmentManager, "select_coupon")
        }
    }

    private fun updateData() {
        // The notice row is shown only when noticeMsg is non-empty and the locale is Chinese;
        // otherwise it is hidden.
        if (!TextUtils.isEmpty(memberInfoModel?.noticeMsg) && I18nUtils.isChineseLocale()) {
            binding.memberErrorTv.visibility = View.VISIBLE
            binding.memberErrorTv.setText(memberInfoModel?.noticeMsg)
        } else {
            binding.memberErrorTv.visibility = View.GONE
        }
        binding.useCouponRb.isChecked = true
        binding.vipSimpleView.setData(memberInfoModel)
        // Must run before updateDiscountSelect, so that the list and maps hold the stored
        // selection when the query is made.
        loadLastDiscountList()
        updateDiscountSelect()
        updateCouponList()
    }

    /**
     * 根据选中项更新折扣类型
     */
    internal fun updateItemModel(itemModel: MemberDisItemModel) {

        val itemKey = itemModel.key

        //清除所有记录，重新计算折扣
        if ("Time" == itemModel.key) {
            selectDiscountList.clear()
            discountType = "00"

            discountExtraType = "00"
            selectDiscountList.add(discountType!!)
            selectDiscountList.add(discountExtraType!!)
        } else {
            // For a one-discount member, checking any row first drops both current keys, so only
            // the new key can remain.
            if (itemModel.checked && memberInfoModel != null && memberInfoModel!!.isOneDiscount) {
                //只有一种折扣时，需要清除所有选择
                discountType = null
                discountExtraType = null
            }

            if (DataConstants.DiscountType.discountTypeList.contains(itemKey)) {
                // Example: the primary key is A, which is also an extra-type key, and the user
                // checks primary key B. A moves to discountExtraType and B becomes the primary;
                // the next check then drops A again if A is also a primary-type key.
                if (itemModel.checked && DataConstants.DiscountType.discountTypeExtraList.contains(
                        discountType
                    )
                ) {
                    //原折扣可作为额外优惠时，转为额外折扣
                    discountExtraType = discountType
                }
                // Unchecking the row that is the current primary leaves no primary.
                discountType = if (itemModel.checked) itemKey else null

                if (DataConstants.DiscountType.discountTypeList.contains(discountExtraType)) {
                    //额外折扣不能是主折扣类型
                    discountExtraType = null
                }

                // isMemberPricePoint is set in loadLastDiscountList from goodsMemberPoints > 0 in
                // the last computed result.
                if (couponSelectDelegate.isMemberPricePoint && "04" == discountType) {
                    //会员价含积分时，不可叠加额外优惠
                    discountExtraType = null
                }
            }

            // A key found in both lists passes through both blocks, so the extra-type handling
            // runs last and decides the final state.
            if (DataConstants.DiscountType.discountTypeExtraList.contains(itemKey)) {
                //额外优惠类型的折扣
                discountExtraType = if (itemModel.checked) itemKey else null
                if (DataConstants.DiscountType.discountTypeExtraList.contains(
                        discountType
                    )
                ) {
                    //主折扣不能再是额外优惠类型
                    discountType = null
                }

                // Here the primary is dropped instead of the extra, so the extra the user just
                // chose wins.
                if (couponSelectDelegate.isMemberPricePoint && "04" == discountType) {
                    //会员价含积分时，不可与额外优惠叠加
                    discountType = null
                }
            }


            // Any non-time change discards time-card selections. The list is then rebuilt with the
            // primary first and the extra second, skipping nulls, so it holds zero to two keys.
            couponSelectDelegate.timeSelectMap.clear()
            selectDiscountList.clear()
            discountType?.let {
                selectDiscountList.add(it)
            }
            discountExtraType?.let {
                selectDiscountList.add(it)
            }
        }


        // Both branches end with a recalculation followed by a count refresh.
        updateDiscountSelect()
        updateCouponList()
    }

    /**
     * Rebuilds the selection state from the last computed discount data: both keys, the coupon
     * map, the time-card map and the two counters, all starting from empty and zero.
     */
    private fun loadLastDiscountList() {
        selectDiscountList.clear()

        couponSelectDelegate.couponSelectMap.clear()
        couponSelectDelegate.timeSelectMap.clear()

        couponSelectDelegate.vaildCouponCount = 0
        couponSelectDelegate.selectCouponCount = couponSelectDelegate.vaildCouponCount


        // With no result on the delegate yet, the data stored on AppCalcManager is used.
        if (couponSelectDelegate.orderMemberDisData == null) {
            couponSelectDelegate.orderMemberDisData = AppCalcManager.getInstance().memberDisData
        }

        if (couponSelectDelegate.orderMemberDisData != null) {
            discountType = couponSelectDelegate.orderMemberDisData?.getDiscountType()
            discountExtraType = couponSelectDelegate.orderMemberDisData?.getDiscountTypeExtra()
            selectDiscountList.add(couponSelectDelegate.orderMemberDisData!!.getDiscountType())
            selectDiscountList.add(couponSelectDelegate.orderMemberDisData!!.getDiscountTypeExtra())

            val memberDisData = couponSelectDelegate.orderMemberDisData!!.memberDisData

            if (memberDisData != null) {
                // Only updated when memberDisData is present; otherwise the previous flag stays.
                val goodsMemberPoints = memberDisData.getGoodsMemberPoints()
                couponSelectDelegate.isMemberPricePoint = goodsMemberPoints > 0
            }


            // Starts true and becomes false as soon as any selected coupon has multiUse other than
            // "1".
            couponSelectDelegate.couponMulti = true
            if (AppCalcUtils.isCouponVaild(couponSelectDelegate.orderMemberDisData!!.couponDisData)) {
                for (detailData in couponSelectDelegate.orderMemberDisData!!.couponDisData.getDetailList()) {

                    val totalSum = detailData.getTotalSum()

                    val requireCouponSum = detailData.requireCouponSum

                    // Only details marked selected with requireCouponSum ≥ 1 count. Example: two
                    // such details with requireCouponSum 2 and 1 and disSum 2 and 0 give
                    // selectCouponCount 3 and vaildCouponCount 2.
                    if ("1" == detailData.getHasSelected() && requireCouponSum >= 1) {
                        couponSelectDelegate.couponSelectMap.put(
                            detailData.mchntCouponId,
                            requireCouponSum
                        )
                        couponSelectDelegate.selectCouponCount += requireCouponSum.toInt()
                        couponSelectDelegate.vaildCouponCount += detailData.disSum.toInt()

                        if ("1" != detailData.multiUse) {
                            couponSelectDelegate.couponMulti = false
                        }
                    }
                }
            }

            couponSelectDelegate.timeSelectMap.putAll(
                AppCalcUtils.parseTimeCardData(
                    false,
                    couponSelectDelegate.orderMemberDisData?.timesCardDisData
                )
            )
            // Each time-card entry adds one to both counters, whatever its value.
            for (time in couponSelectDelegate.timeSelectMap.values) {
                couponSelectDelegate.selectCouponCount += 1
                couponSelectDelegate.vaildCouponCount += 1
            }

        }
        // These flags are also set when there is no data, and they come out false in that case.
        couponSelectDelegate.timeItemModel.checked = couponSelectDelegate.timeSelectMap.size > 0
        couponSelectDelegate.couponItemModel.checked =
            couponSelectDelegate.couponSelectMap.size > 0

    }

    /**
     * Recomputes discounts for the current selection, rebuilds the four rows in a fixed order with
     * keys "04", "03", "05" and "01", and rewrites the savings and coupon summaries.
     */
    private fun updateDiscountSelect() {
        //数据录入防重
        disItemList.clear()

        val mainColor = resources.getColor(R.color.amt_hign_color)

        // The new result replaces orderMemberDisData, which loadLastDiscountList reads further
        // down.
        couponSelectDelegate.orderMemberDisData =
            AppCalcManager.getInstance().queryMemberDis(
                false,
                memberInfoModel,
                selectDiscountList,
                couponSelectDelegate.couponSelectMap,
                couponSelectDelegate.timeSelectMap,
                orderModel
            )

        if (couponSelectDelegate.orderMemberDisData != null) {
            val memberDisData = couponSelectDelegate.orderMemberDisData!!.memberDisData
            val memberPriceStr = SpannableStringBuilder()
            memberPriceStr.append(
                StringHelp.formatSymbolMoneyFen(memberDisData.memberPriceDisAmt),
                ForegroundColorSpan(mainColor),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Points are appended after the amount only when goodsMemberPoints > 0, and the row
            // title then also gets "+" and the points label.
            val havePointPrice = memberDisData.getGoodsMemberPoints() > 0
            if (havePointPrice) {
                memberPriceStr.append(" ")
                    .append(
                        "" + memberDisData.getGoodsMemberPoints(),
                        ForegroundColorSpan(mainColor),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    ).append(I18nUtils.getString(R.string.ji_fen_10))
            }

            var memberPriceTip = I18nUtils.getString(R.string.hui_yuan_jia_you_hui)
            if (havePointPrice) {
                memberPriceTip =
                    memberPriceTip + "+" + I18nUtils.getString(R.string.ji_fen_you_hui)
            }
            disItemList.add(
                MemberDisItemModel(
                    "04",
                    memberPriceTip, memberPriceStr
                )
            )

            disItemList.add(
                MemberDisItemModel(
                    "03",
                    I18nUtils.getString(R.string.hui_yuan_deng_ji_you_hui),
                    SpannableStringBuilder().append(
                        StringHelp.formatSymbolMoneyFen(memberDisData.memberLevelDisAmt),
                        ForegroundColorSpan(mainColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                )
            )

            disItemList.add(
                MemberDisItemModel(
                    "05",
                    I18nUtils.getString(R.string.hui_yuan_huo_dong_you_hui),
                    SpannableStringBuilder().append(
                        StringHelp.formatSymbolMoneyFen(memberDisData.memberDayDisAmt),
                        ForegroundColorSpan(mainColor),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                )
            )

            val integralDisData = couponSelectDelegate.orderMemberDisData!!.integralDisData
            // Unlike the other rows, this row has a second line showing the usable points and the
            // amount they offset.
            disItemList.add(
                MemberDisItemModel(
                    "01",
                    I18nUtils.getString(R.string.ji_fen_di_kou),
                    SpannableStringBuilder().append(
                        StringHelp.formatSymbolMoneyFen(
                            integralDisData.integralDisAmt
                        ),
                        ForegroundColorSpan(mainColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    ),
                    SpannableStringBuilder().append(I18nUtils.getString(R.string.ben_ci_ke_yong_ji_fen))
                        .append(
                            "" + integralDisData.integralDisItg,
                            ForegroundColorSpan(mainColor),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        .append(I18nUtils.getString(R.string.ji_fen_10))
                        .append(I18nUtils.getString(R.string.dke_di_kou))
                        .append(
                            StringHelp.formatSymbolMoneyFen(
                                integralDisData.integralDisAmt
                            ),
                            ForegroundColorSpan(mainColor),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                )
            )

        }

        // Reloads the selection from the just-computed result, so what the calculation accepted,
        // not what was requested, decides the checked rows and counters.
        loadLastDiscountList()
        for (memberDisItemModel in disItemList) {
            memberDisItemModel.checked = selectDiscountList.contains(memberDisItemModel.key)
        }

        memberDiscountAdapter?.notifyDataSetChanged()

        // Both builders belong to the delegate and are cleared and refilled here, so the coupon
        // picker can display the same texts.
        val disAmtSb = couponSelectDelegate.disAmtStr
        disAmtSb.clear()
        disAmtSb.append(I18nUtils.getString(R.string.ben_ci_you_hui_b))
        // The savings shown are totalMemberAmt plus totalPointAmt, read from AppCalcManager after
        // the query.
        StringHelp.hignStr(
            disAmtSb,
            StringHelp.formatSymbolMoneyFen(
                AppCalcManager.getInstance().totalMemberAmt + AppCalcManager.getInstance().totalPointAmt
            ),
            mainColor
        )

        val couponSb = couponSelectDelegate.couponStr
        couponSb.clear()
        // With a selection, the unit is the time-card label when any time card is chosen and the
        // coupon label otherwise, followed by the effective count. With none selected, it reads as
        // zero coupons.
        if (couponSelectDelegate.selectCouponCount > 0) {
            couponSb.append(I18nUtils.getString(R.string.yi_xuan_b))
            StringHelp.hignStr(couponSb, "" + couponSelectDelegate.selectCouponCount, mainColor)

            if (!couponSelectDelegate.timeSelectMap.isEmpty()) {
                couponSb.append(I18nUtils.getString(R.string.zhang_ci_ka))
            } else {
                couponSb.append(I18nUtils.getString(R.string.zhang_you_hui_quan))
            }
            couponSb.append(" , ")
            StringHelp.hignStr(couponSb, "" + couponSelectDelegate.vaildCouponCount, mainColor)
            couponSb.append(I18nUtils.getString(R.string.zhang_yi_sheng_xiao))
        } else {
            couponSb.append(I18nUtils.getString(R.string.yi_xuan_b))
            StringHelp.hignStr(couponSb, "" + couponSelectDelegate.selectCouponCount, mainColor)
            couponSb.append(I18nUtils.getString(R.string.zhang_you_hui_quan))
        }
        binding.couponTv.setText(couponSb)

        binding.disAmtTv.setText(disAmtSb)

        // Keeps an open coupon picker's bottom summary in step with this recalculation.
        if (selectVipCouponFragment != null) {
            selectVipCouponFragment?.refreshBottomInfo()
        }
    }

    /**
     * Sets the availability line to the sum of totalSum over the coupon list, for example 2 + 1 +
     * 4 = 7, and adds a second line with the time-card count when there are time cards.
     */
    private fun updateCouponList() {
        val couponList = AppCalcUtils.getMemberCouponList(
            true,
            couponSelectDelegate.orderMemberDisData
        )
        var count = 0L
        // A null list leaves the count at 0.
        if (couponList != null) {
            for (data in couponList) {
                count += data.totalSum
            }
        }

        val title = StringBuilder(
            I18nUtils.getString(
                R.string.yiszhang_you_hui_quan_ke_yong,
                count
            )
        )

        if (couponSelectDelegate.orderMemberDisData != null) {
            val timesCardDisData = couponSelectDelegate.orderMemberDisData!!.timesCardDisData
            if (timesCardDisData != null) {
                val timesCardList = timesCardDisData.timesCardList
                if (timesCardList != null && !timesCardList.isEmpty()) {
                    title.append("\n")
                    title.append(
                        I18nUtils.getString(
                            R.string.yiszhang_ci_ka_ke_yong,
                            timesCardList.size
                        )
                    )
                }
            }
        }

        binding.countInfoTv.text = title.toString()
    }

    override fun onClick(v: View) {
        // Fast repeat taps on any of these views are ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            // Only refreshes the counts and leaves the selection unchanged.
            R.id.useCouponRb -> updateCouponList()
            R.id.useNotCouponRb -> {
                // Clears coupon choices but keeps time-card choices, then recomputes.
                couponSelectDelegate.couponSelectMap.clear()
                updateDiscountSelect()
                updateCouponList()
            }
            R.id.exitVipInfoTv ->
                DialogUtils.showWarnDialog(
                    activity, I18nUtils.getString(R.string.que_ren_tui_chu_hui_yuan_j),
                    null,
                    I18nUtils.getString(R.string.exit),
                    null,
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        // Here the dialog closes before the listener is told, the reverse of the
                        // other exit paths.
                        dismiss()
                        onMemberListener?.exitVip(this@VipOrderCasiherDialog)
                    })
            R.id.submitBtn -> memberDismiss(true)
            R.id.cancelBtn -> memberDismiss(false)
            else -> {
            }
        }
    }

    private fun memberDismiss(confirm: Boolean) {
        // The discount type is locked on both confirm and cancel.
        AppCalcManager.getInstance().setLockMemberDiscountType(true)
        if (confirm) {
            // Confirm repeats the query with true as its first argument for the final selection;
            // its return value is not used here.
            AppCalcManager.getInstance().queryMemberDis(
                true,
                memberInfoModel,
                selectDiscountList,
                couponSelectDelegate.couponSelectMap,
                couponSelectDelegate.timeSelectMap,
                orderModel
            )
        } else {
            if (isFromInput) {
                memberInfoModel = null
            }
        }

        // The listener is called on both confirm and cancel, receiving the member or null.
        onMemberListener?.onMemberDisAmtChange(memberInfoModel)
        dismiss()
    }

    fun setOnMemberListener(onMemberListener: OnMemberListener?) {
        this.onMemberListener = onMemberListener
    }

    /**
     * Needs to be called before the first updateData, which initView posts 200 ms after binding.
     */
    fun setMemberInfoModel(
        isFromInput: Boolean,
        tableTermId: String?,
        memberInfoModel: MemberInfoModel?,
        orderModel: OrderModel?
    ) {
        this.isFromInput = isFromInput
        this.tableTermId = tableTermId
        this.memberInfoModel = memberInfoModel
        this.orderModel = orderModel
    }


    /**
     * exitVip receives this dialog; onMemberDisAmtChange is called from memberDismiss on every
     * submit or cancel.
     */
    interface OnMemberListener {
        fun exitVip(memberOrderDialog: VipOrderCasiherDialog)
        fun onMemberDisAmtChange(memberInfoModel: MemberInfoModel?)
    }
}
