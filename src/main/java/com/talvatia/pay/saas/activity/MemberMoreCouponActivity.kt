package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.member.MemberCouponFragment
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel

/**
 * A member's coupons (MemberCouponFragment), to look at or, with canUse, to write off.
 */
class MemberMoreCouponActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        setContentView(R.layout.activity_fragment_host)
    }

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return
        val member = intent.getSerializableExtra(INTENT_MEMBER) as MemberInfoModel? ?: run {
            finish()
            return
        }
        val canUse = intent.getBooleanExtra(INTENT_CAN_USE, false)
        val fragment = MemberCouponFragment.newInstance(member, "", canUse)
        fragment.setCanHandle(canUse)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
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
