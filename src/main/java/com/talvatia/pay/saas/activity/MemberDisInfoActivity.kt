package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.dialog.PasswordDialog
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.params.VipPayParams
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.vip.VipSimpleView
import com.talvatia.pay.translate.I18nUtils

/**
 * The member found for an order being paid: confirming hands the member back for the order (the
 * same result QueryMemberActivity gives, INTENT_MEMBER with the order's VipPayParams) and closes.
 */
class MemberDisInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        val member = intent.getSerializableExtra(INTENT_MEMBER_MODEL) as MemberInfoModel? ?: run {
            finish()
            return
        }
        val orderNo = intent.getLongExtra(INTENT_ORDER_NO, 0L)
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(VipSimpleView(this).apply { setData(member) })
        root.addView(TextView(this).apply {
            text = I18nUtils.getString(R.string.hui_yuan_deng_ji_byis, member.levelName) + "\n" +
                I18nUtils.getString(R.string.yu_e_b) + StringHelp.formatMoneyFen(member.balance)
        })
        root.addView(Button(this).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener {
                val vipPayParams = VipPayParams(orderNo.toString())
                vipPayParams.openId = member.openId
                vipPayParams.memberName = member.showName
                vipPayParams.memberHeadUrl = member.getImgUrl()
                vipPayParams.tmQueryMemberContent = member.getQueryTxt()
                val handBack = {
                    setResult(RESULT_OK, Intent().putExtra(QueryMemberActivity.INTENT_MEMBER, vipPayParams))
                    finish()
                }
                if (member.hasUserPwd()) { // the member's pay password, checked by the server, goes with the member's pays
                    member.isCustomerbefourPay = true
                    val dialog = PasswordDialog(this@MemberDisInfoActivity)
                    dialog.setMemberInfoModel(member)
                    dialog.setListener { pwd -> vipPayParams.setUserPw(pwd); handBack() }
                    dialog.show()
                } else {
                    handBack()
                }
            }
        })
        setContentView(root)
    }

    override fun initViews() {}

    companion object {
        const val INTENT_NEW_PAY_CTRL = "newPayCtrl"
        const val INTENT_DISCOUNT_TYPE = "intent_discount_type"
        const val INTENT_DISCOUNT_TYPE_EXTRA = "intent_discount_type_extra"
        const val INTENT_MEMBER_MODEL = "intent_member_model"
        const val INTENT_ORDER_NO = "intent_order_no"
        const val INTENT_FROM_QUERY = "intent_from_query"

        /**
         * Started for a result (QueryMemberActivity.MEMBER_DISCOUNT), which the query screen passes
         * on to its own caller.
         */
        @JvmStatic
        fun toThere(
            newPayCtrl: Boolean, activity: Activity, discountType: String?, discountTypeExtra: String?,
            member: MemberInfoModel, orderNo: Long, fromQuery: Boolean
        ) {
            val intent = Intent(activity, MemberDisInfoActivity::class.java)
            intent.putExtra(INTENT_NEW_PAY_CTRL, newPayCtrl)
            intent.putExtra(INTENT_DISCOUNT_TYPE, discountType)
            intent.putExtra(INTENT_DISCOUNT_TYPE_EXTRA, discountTypeExtra)
            intent.putExtra(INTENT_MEMBER_MODEL, member)
            intent.putExtra(INTENT_ORDER_NO, orderNo)
            intent.putExtra(INTENT_FROM_QUERY, fromQuery)
            activity.startActivityForResult(intent, QueryMemberActivity.MEMBER_DISCOUNT)
        }
    }
}
