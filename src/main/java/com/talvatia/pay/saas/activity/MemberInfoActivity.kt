package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.vip.ChangeVipInfoActivity
import com.talvatia.pay.saas.activity.vip.VipBuyTmCardActivity
import com.talvatia.pay.saas.activity.vip.VipPointModifyActivity
import com.talvatia.pay.saas.activity.vip.VipTmCardListActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.message.VipUpdateMessage
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.vip.VipSimpleView
import com.talvatia.pay.translate.I18nUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A found member (the "data" extra): name, card, level, balance and points, and the member's
 * pages: edit the information, change the points, coupons and times cards, buy a times card. A change made there
 * (VipUpdateMessage) shows when the screen is back.
 */
class MemberInfoActivity : BaseActivity() {

    private var member: MemberInfoModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        member = intent.getSerializableExtra("data") as MemberInfoModel?
        show(member ?: run {
            finish()
            return
        })
    }

    private fun show(model: MemberInfoModel) {
        member = model
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(VipSimpleView(this).apply { setData(model) })
        root.addView(TextView(this).apply {
            text = I18nUtils.getString(R.string.hui_yuan_ka_hao_b) + (model.getCardNum() ?: "") + "\n" +
                I18nUtils.getString(R.string.hui_yuan_deng_ji_byis, model.levelName) + "\n" +
                I18nUtils.getString(R.string.yu_e_b) + StringHelp.formatMoneyFen(model.balance) + "\n" +
                I18nUtils.getString(R.string.ji_fen) + ": " + model.getTotalPoint()
        })
        root.addView(actionButton(R.string.zhang_hao_xin_xi) { ChangeVipInfoActivity.toThere(this, model) })
        root.addView(actionButton(R.string.ji_fen_diao_zheng) { VipPointModifyActivity.toThere(this, model) })
        root.addView(actionButton(R.string.you_hui_quan_you_hui) { MemberMoreCouponActivity.toThere(this, model, true) })
        root.addView(actionButton(R.string.ci_ka_2) { VipTmCardListActivity.toThere(this, model, false) })
        root.addView(actionButton(R.string.gou_ka) { VipBuyTmCardActivity.toThere(this, model) })
        setContentView(ScrollView(this).apply { addView(root) })
    }

    private fun actionButton(titleRes: Int, action: () -> Unit): Button {
        return Button(this).apply {
            text = I18nUtils.getString(titleRes)
            setOnClickListener { if (!ClickUtils.isFastDoubleClick()) action() }
        }
    }

    override fun initViews() {}

    /** A change of this member (points, recharge, account information) loads it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage?) {
        val openId = (message as? VipUpdateMessage)?.openId ?: return
        if (openId != member?.openId) return
        DataManager.getInstance().queryCustomerMultiPayWithOpenId(false, -1, openId) { status ->
            val list = status.obj as? List<*>
            if (status.success && !isFinishing) (list?.firstOrNull() as? MemberInfoModel)?.let { show(it) }
        }
    }
}
