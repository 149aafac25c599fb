/*
 * Lets staff edit a member's phone, name, offline card number and payment password, then sends the
 * changes to the server. The companion launcher puts a MemberInfoModel into the intent. onCreate
 * loads it into vipModel, and initViews fills and locks fields from it. The submit button runs
 * submitUpdateInfo, which validates input, works out whether anything differs from vipModel and
 * calls DataManager.applementMemInfo while a loading dialog shows. On success it writes the phone
 * or card number back into vipModel, posts a VipUpdateMessage on EventBus and closes the screen.
 */
package com.talvatia.pay.saas.activity.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ActivtyChangeVipInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.message.VipUpdateMessage
import com.talvatia.pay.saas.params.UpdateMemberInfoParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import org.greenrobot.eventbus.EventBus

class ChangeVipInfoActivity: BaseActivity() {
    lateinit var binding: ActivtyChangeVipInfoBinding
    var vipModel: MemberInfoModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true,Color.WHITE,false)
        binding = ActivtyChangeVipInfoBinding.inflate(layoutInflater)
        // Without a member there is nothing to edit, so the screen is closed; initViews
        // dereferences vipModel with !!.
        vipModel = getModel() as MemberInfoModel?
        if (vipModel==null){
            finish()
        }
        setContentView(binding.root)
    }

    override fun initViews() {
        binding.titleBaseView.setLeftClickListener {
            KeyboardUtils.hideInput(binding.nameEt,this)
            finish()
        }
        // A member who has a phone sees it read-only. With no phone, the field stays editable and
        // the forgot-password link is hidden, so submitUpdateInfo only sends a phone that was
        // typed here.
        if (TextUtils.isEmpty(vipModel?.getPhone())){
            binding.forgetPwdTv.visibility = View.GONE
        }else{
            binding.phoneEt.setText(vipModel?.getPhone())
            binding.phoneEt.isEnabled = false
        }
        binding.nameEt.setText(vipModel?.realName)
        binding.cardNoEt.setText(vipModel?.offlineCardNo)
        // The old-password row shows only when the member already has a password; submitUpdateInfo
        // uses the same hasUserPwd check to decide whether the old password is required and sent.
        binding.originPwdLL.visibility = if (vipModel!!.hasUserPwd()) View.VISIBLE else View.GONE
        binding.forgetPwdTv.setOnClickListener(this)
        binding.cancelTextview.setOnClickListener(this)
        binding.subitTextView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == binding.cancelTextview){
            finish()
        }else if (v == binding.subitTextView){
            // Returns early when ClickUtils.isFastDoubleClick reports true, before the keyboard is
            // hidden or any request is built.
            if (ClickUtils.isFastDoubleClick()){
                return
            }
            KeyboardUtils.hideInput(binding.nameEt,this)
            this.submitUpdateInfo()
        }else if (v == binding.forgetPwdTv){
            if (ClickUtils.isFastDoubleClick()){
                return
            }
            DialogUtils.showForgetMemberDialog(this,vipModel)
        }
    }

    override fun onDestroy() {
        KeyboardUtils.hideInput(binding.nameEt,this)
        super.onDestroy()
    }

    /**
     * Sends an update only when something differs from vipModel; each failed check shows a toast
     * and returns without a request.
     */
    private fun submitUpdateInfo(){
        val phone = binding.phoneEt.text.toString()
        val cardNo = binding.cardNoEt.text.toString()
        val name = binding.nameEt.text.toString()
        // Each section below may set this; if it stays false the user gets the no-update toast
        // instead of a request.
        var isChanged = false
        // 输入检验
        if (!binding.cardNoEt.isEnabled){
            // 会员卡号不可编辑
        }else if (!TextUtils.isEmpty(cardNo)){
            // Rejects a card number of exactly 11 digits, e.g. 12345678901; the toast appends the
            // length.
            if (StringHelp.isDigit(cardNo) && cardNo.length == 11){
                AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ti_ka_hao_zhang_du_bu_neng_deng_yu)+cardNo.length)
                return
            }
            // A card number containing any letter may be at most 10 characters, so AB12345678 (10)
            // passes and AB123456789 (11) is rejected.
            if (StringHelp.hasLetter(cardNo) && cardNo.length > 10){
                AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ti_ka_hao_bao_han_zi_mu_dzhang_du_bu_neng_da_yu_yiling))
                return
            }
            // Length 17 is rejected whatever the characters are.
            if (cardNo.length == 17)
            {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shi_ti_ka_hao_zhang_du_bu_neng_deng_yu)+cardNo.length)
                return
            }
            // The card number counts as a change only when it differs from the stored
            // offlineCardNo.
            isChanged = !TextUtils.equals(cardNo, vipModel?.offlineCardNo)
        }else{
            // 卡号空了;原卡号有值，更新
            isChanged = !TextUtils.isEmpty(vipModel?.offlineCardNo)
        }
        // Any phone typed into the editable field counts as a change, because the field is only
        // left enabled when the member had no phone.
        if (binding.phoneEt.isEnabled){
            if (!TextUtils.isEmpty(phone)){
                isChanged = true
            }
        }
        if (binding.nameEt.isEnabled){
            if (!TextUtils.equals(binding.nameEt.text.toString(), vipModel?.realName)){
                isChanged = true
            }
        }
        var originPwd = binding.originPwdEt.text.toString()
        var newPwd = binding.newPwdEt.text.toString()
        var confirmPwd = binding.confirmPwdEt.text.toString()
        // Filling any one of the three password fields turns on all the password checks, so a lone
        // confirm entry still demands a new password.
        if (!TextUtils.isEmpty(newPwd) || !TextUtils.isEmpty(originPwd) || !TextUtils.isEmpty(confirmPwd)){
            isChanged = true
            if (vipModel!!.hasUserPwd()){
                // 已设置,旧密码不能为空,且不能小于六位
                if (TextUtils.isEmpty(originPwd)){
                    AppInfoUtils.toast(binding.originPwdEt.hint.toString())
                    return
                }
                if (originPwd.length < 6){
                    AppInfoUtils.toast(I18nUtils.getString(R.string.yuan_hui_yuan_zhi_fu_mi_ma_bu_neng_xiao_yu_liuwei))
                    return
                }
            }
            // The new password needs at least 6 characters and must equal the confirmation
            // exactly; 123456 against 123457 fails the match check.
            if (TextUtils.isEmpty(newPwd)){
                AppInfoUtils.toast(binding.newPwdEt.hint.toString())
                return
            }
            if (newPwd.length < 6){
                AppInfoUtils.toast(I18nUtils.getString(R.string.hui_yuan_zhi_fu_mi_ma_bu_xiao_yu_liuwei))
                return
            }
            if (TextUtils.isEmpty(confirmPwd)){
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_zai_ci_shu_ru_hui_yuan_zhi_fu_mi_ma))
                return
            }
            if (newPwd != confirmPwd){
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_mi_ma_bu_yi_zhi_dqing_que_ren))
                return
            }
        }
        if (!isChanged){
            AppInfoUtils.toast(I18nUtils.getString(R.string.vip_toast_no_info_update))
        }else{
            // 修改
            val params = UpdateMemberInfoParams("")
            // 更新手机号
            params.phone = if (binding.phoneEt.isEnabled) phone else ""
            // 姓名
            params.userName = if (binding.nameEt.isEnabled) name else ""
            // 卡号
            params.offlineCardNo = if (binding.cardNoEt.isEnabled) cardNo else ""
            params.openId = vipModel?.openId
            params.pwd = Base64.encodeToString(newPwd.toByteArray(),Base64.DEFAULT)
            params.pwdSure = Base64.encodeToString(confirmPwd.toByteArray(),Base64.DEFAULT)
            // The old password is sent only for a member who already has one, matching the checks
            // above.
            params.oldPwd = if (vipModel!!.hasUserPwd()) Base64.encodeToString(originPwd.toByteArray(),Base64.DEFAULT) else ""
            // The dialog stays up until the callback dismisses it, which happens on both success
            // and failure.
            ActivityManager.getInstance().showDialog("",true)
            DataManager.getInstance().applementMemInfo(params,"","",object :OnDataListener<Any>{
                override fun callBack(status: HttpStatus<Any>?) {
                    if (status!!.success){
                        // Picks the identifier for the update message. It is the phone text if
                        // any, including a read-only existing phone, else the card number, else
                        // empty. A member with no phone and card C100 posts C100.
                        var mobile: String = if (!TextUtils.isEmpty(phone)){
                            if (vipModel != null){
                                vipModel?.setPhone(phone)
                            }
                            phone
                        }else if(!TextUtils.isEmpty(cardNo)){
                            if (vipModel != null){
                                vipModel?.offlineCardNo = cardNo
                            }
                            cardNo
                        }else{
                            ""
                        }
                        // Posts the chosen identifier with the member's openId before the screen
                        // closes.
                        EventBus.getDefault().post(VipUpdateMessage(mobile,vipModel?.openId))
                        finish()
                    }else{
                        AppInfoUtils.toast(status.msg)
                    }
                    ActivityManager.getInstance().dismissDialog()
                }

            })
        }
    }

    companion object{

        /**
         * Starts the screen with the member put in the intent under the key _model.
         */
        public fun toThere(act: Activity,model: MemberInfoModel){
            var intent = Intent()
            intent.setClass(act,ChangeVipInfoActivity::class.java)
            intent.putExtra("_model",model)
            act.startActivity(intent)
        }
    }
}
