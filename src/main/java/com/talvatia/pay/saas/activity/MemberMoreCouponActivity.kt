package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.fragment.member.MemberCouponFragment
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.translate.I18nUtils

/**
 * A member's coupons (MemberCouponFragment): the usable ones, written off here with canUse, and
 * (the second tab, loaded again from the server) the used or expired ones.
 */
class MemberMoreCouponActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val tabs = LinearLayout(this)
        for ((title, usable) in listOf(R.string.ke_yong to true, R.string.bu_ke_yong to false)) {
            tabs.addView(Button(this).apply {
                text = I18nUtils.getString(title)
                setOnClickListener { reload(usable) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(tabs)
        root.addView(layoutInflater.inflate(R.layout.activity_fragment_host, root, false),
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return
        val member = intent.getSerializableExtra(INTENT_MEMBER) as MemberInfoModel? ?: run {
            finish()
            return
        }
        show(member, true)
    }

    /** The member as the server keeps it now, then its usable or unusable coupons. */
    private fun reload(usable: Boolean) {
        val member = intent.getSerializableExtra(INTENT_MEMBER) as MemberInfoModel? ?: return
        DataManager.getInstance().queryCustomerMultiPayWithOpenId(false, -1, member.openId) { status ->
            val found = (status.obj as? List<*>)?.firstOrNull() as? MemberInfoModel
            if (status.success && found != null && !isFinishing) show(found, usable)
        }
    }

    private fun show(member: MemberInfoModel, usable: Boolean) {
        val fragment = MemberCouponFragment.newInstance(member, "", usable)
        fragment.setCanHandle(usable && intent.getBooleanExtra(INTENT_CAN_USE, false))
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    companion object {
        const val INTENT_MEMBER = "intent_member"
        const val INTENT_CAN_USE = "intent_can_use"

        @JvmStatic
        fun toThere(activity: Activity, member: MemberInfoModel?, canUse: Boolean) {
            val intent = Intent(activity, MemberMoreCouponActivity::class.java)
            intent.putExtra(INTENT_MEMBER, member)
            intent.putExtra(INTENT_CAN_USE, canUse)
            activity.startActivity(intent)
        }
    }
}
