/*
 * Lets staff set, raise or lower a member's points and submit the result. onCreate reads the
 * member that was passed in and shows its current total. initViews wires the radio group and the
 * input field so that every change reruns calcNewPoint, which keeps newPoint and its preview label
 * in step with the chosen mode. submit checks the input and the result, and skips the request when
 * the total is unchanged. Otherwise it calls DataManager.editVipPoint; on success it posts a
 * VipUpdateMessage, prints the adjustment and closes.
 */
package com.talvatia.pay.saas.activity.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityVipPointModifyBinding
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.message.VipUpdateMessage
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

class VipPointModifyActivity : BaseActivity() {
    lateinit var binding: ActivityVipPointModifyBinding
    protected var vipModel: MemberInfoModel? = null
    /**
     * Adjustment mode: 0 replaces the total, 1 adds to it, 2 subtracts from it, matching the three
     * radio buttons.
     */
    var type = 0
    /**
     * The resulting total that is shown in tvNewPoint and sent by submit; only calcNewPoint
     * changes it.
     */
    var newPoint = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityVipPointModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vipModel = model as MemberInfoModel
        binding.memberInfoView.setModel(vipModel)
        binding.tvCurrentPoint.text = vipModel!!.totalPoint.toString()
    }

    override fun initViews() {
        // This is checked before the listener is attached, so no calcNewPoint runs here and type
        // keeps its default 0.
        binding.rbTypeReset.isChecked = true
        binding.rgType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_type_reset) {
                type = 0
            } else if (checkedId == R.id.rb_type_plus) {
                type = 1
            } else if (checkedId == R.id.rb_type_minus) {
                type = 2
            }
            calcNewPoint()
        }
        binding.etEditPoint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                calcNewPoint()
            }
        })
        binding.sumbitTv.setOnClickListener { submit() }
    }


    /**
     * Derives newPoint from the current total, the mode and the input. With a total of 100 and
     * input 30, reset gives 30, add gives 130 and subtract gives 70. An empty field falls back to
     * the current total.
     */
    fun calcNewPoint() {
        val inputStr = binding.etEditPoint.text.toString()
        if (inputStr.isNotEmpty()) {
            // 只更新积分数
            if (type == 0) {
                newPoint = inputStr.toLong()
            } else if (type == 1) {
                // 积分数增加
                newPoint = vipModel!!.totalPoint + inputStr.toLong()
            } else if (type == 2) {
                // 积分数减少
                newPoint = vipModel!!.totalPoint - inputStr.toLong()
            }
        } else {
            newPoint = vipModel!!.totalPoint
        }
        binding.tvNewPoint.text = newPoint.toString()
    }


    fun submit() {
        // Once the field is non-empty, afterTextChanged has already run calcNewPoint, so newPoint
        // reflects this text and mode.
        if (binding.etEditPoint.text.toString().isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_ji_fen_diao_zheng_zhi_i))
            return
        }
        // Refuses a subtraction past zero, e.g. 100 minus 150 giving -50.
        if (newPoint < 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ji_fen_diao_zheng_hou_de_zhi_xu_da_yu_lingi))
            return
        }
        if (newPoint == vipModel!!.totalPoint) {
            // 与原来一致关闭
            finish()
            return
        }
        val remark = binding.etRemark.text.toString()
        DataManager.getInstance().editVipPoint(
            vipModel!!, newPoint, remark
        ) { status: HttpStatus<Any> ->
            if (status.success) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.ji_fen_diao_zheng_cheng_gong_i))
                // Listeners learn which member changed through its query text and openId; printing
                // uses the same newPoint and remark that were sent.
                EventBusHelp.post(VipUpdateMessage(vipModel!!.getQueryTxt(), vipModel?.openId))
                PrintManager.getInstance().printPointEditInfo(vipModel,newPoint,remark)
                finish()
            } else {
                AppInfoUtils.toast(status.msg)
            }
        }


    }

    companion object {
        @JvmStatic
        fun toThere(activity: Activity, model: MemberInfoModel) {
            val intent = Intent()
            intent.setClass(activity, VipPointModifyActivity::class.java)
            intent.putExtra("_model", model)
            activity.startActivity(intent)
        }
    }
}
