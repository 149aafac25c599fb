/*
 * Links a WeChat login to an existing account using an account name and a password. toThere starts
 * the screen with the WeChat login info and the caller's simple class name. onCreate hands that
 * info to a LoginDelegate. initViews prefills the fields from locally saved accounts and wires up
 * the title, submit, eye and selector buttons. Submitting validates the inputs and passes them to
 * loginDelegate.wxLoginBindAccount, which sends the request and handles navigation. The saved
 * accounts can also be picked from a drop-down popup whose rows come from UserAccountListAdapter.
 */
package com.talvatia.pay.saas.activity.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.baselibrary.util.Tools
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.databinding.ActivityBindAccountBinding
import com.talvatia.pay.saas.model.SaveLoginUserModel
import com.talvatia.pay.saas.model.WxLoginInfo
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.CustomPopWindow
import com.talvatia.pay.translate.I18nUtils
import com.google.gson.reflect.TypeToken

class BindAccountActivity : BaseActivity() {
    lateinit var binding: ActivityBindAccountBinding
    lateinit var loginDelegate: LoginDelegate
    /**
     * Holds the account popup while it is open. The selector's click handler checks its showing
     * state to decide between closing and opening, and resets it to null after closing.
     */
    var memberLevelPW: CustomPopWindow? = null
    /**
     * Filled once in initViews from the "savePwdNew" store. The first entry prefills both fields,
     * and the whole list is passed to the popup adapter.
     */
    private val mUserList: MutableList<SaveLoginUserModel> = ArrayList()
    /**
     * Simple class name of the activity that started this screen. It is forwarded to
     * wxLoginBindAccount, which skips reopening SelectAccountActivity when that was the caller.
     */
    var callerActivityName: String? = ""
    companion object {
        const val INTENT_CALLER = "INTENT_CALLER"

        /**
         * Puts the login info under "_model" and the caller's simple class name under
         * INTENT_CALLER, which onCreate reads back.
         */
        fun toThere(activity: Activity, wxLoginInfo: WxLoginInfo?) {
            val toThere = Intent()
            toThere.setClass(activity, BindAccountActivity::class.java)
            toThere.putExtra("_model", wxLoginInfo)
            toThere.putExtra(INTENT_CALLER, activity.javaClass.simpleName)
            activity.startActivity(toThere)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityBindAccountBinding.inflate(layoutInflater)
        // The delegate receives the WeChat info here, so bind requests can carry its loginKey,
        // unionId, openId and bindAccountkey.
        loginDelegate=LoginDelegate(this)
        loginDelegate.wxLoginInfo = getModel() as WxLoginInfo
        callerActivityName = intent.getStringExtra(INTENT_CALLER).toString()
        setContentView(binding.root)
    }

    override fun initViews() {
        binding.titleBar.setLeftClickListener { view: View? ->
            if (ClickUtils.isFastDoubleClick()) return@setLeftClickListener
            finish(); }

        binding.sumbitBtn.setOnClickListener { view: View? ->
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            KeyboardUtils.hideInput(binding.accountEt,this)
            bindAccount()
        }
        // The icon's selected state is the single source of truth. It is flipped first, and the
        // new value then chooses visible or hidden password input.
        binding.seeIv.setOnClickListener {
            it.setSelected(!it.isSelected)
            togglePassword(it.isSelected)
        }
        //获取有账户
        val list: List<SaveLoginUserModel>? = ObjectJsonMapper.parseJsonList(
            MmkvUtil.get("savePwdNew", ""),object : TypeToken<List<SaveLoginUserModel>>(){}
        )
        // A missing or empty stored list leaves mUserList empty, which takes the else branch below
        // and hides the selector.
        if (!list.isNullOrEmpty()) {
            mUserList.addAll(list)
        }
        if(mUserList.isNotEmpty()){
            // One saved account gives nothing to choose from, so the selector is hidden. Two or
            // more accounts show it.
            if(mUserList.size== 1){
                binding.selectUserIv.visibility=View.GONE
            }else{
                binding.selectUserIv.visibility=View.VISIBLE
            }
            binding.accountEt.setText(mUserList.first().userName)
            // Moves the cursor to the end of the prefilled account name.
            binding.accountEt.setSelection(binding.accountEt.getText().length)
            binding.accountPwd.setText(mUserList.first().pwd)
        }else{
            binding.selectUserIv.visibility=View.GONE
        }
        binding.selectUserIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if (Tools.isFastClick(500)) {
                // 弹窗已显示时再次点击则关闭
                val popupWindow = memberLevelPW?.popupWindow
                if (popupWindow != null && popupWindow.isShowing) {
                    memberLevelPW?.dissmiss()
                    memberLevelPW = null
                    return@setOnClickListener
                }
                selectUserAccount(mUserList)
            }
        }
    }

    private fun togglePassword(showPassWord: Boolean) {
        // The selection is read before setInputType and restored after it, so switching visibility
        // keeps the cursor or selection in place.
        val selectionEnd = binding.accountPwd.getSelectionEnd()
        val selectionStart = binding.accountPwd.getSelectionStart()
        // 如果显示密码则设置inputType为可见密码，否则为文本密码
        val stateBits =
            if (showPassWord) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.accountPwd.setInputType(stateBits)
        // 设置光标的选择位置
        binding.accountPwd.setSelection(selectionStart, selectionEnd)
    }
    /**
     * 手机窗口- 选择查询账户
     *
     */
    private fun selectUserAccount(list: List<SaveLoginUserModel>) {
        // Fills the list view first, then creates a non-focusable, full-width, wrap-height popup.
        // The popup is anchored 4 px below userRl and stored in memberLevelPW for the toggle
        // logic.
        val customView: View = LayoutInflater.from(this).inflate(R.layout.pop_login_account_list, null)
        //初始化poplistview
        handleScreenListView(customView, list)
        //处理popWindow 显示
        memberLevelPW = CustomPopWindow.PopupWindowBuilder(this)
            .setView(customView)
            .setFocusable(false)
            .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .create()
            .showAsDropDown(binding.userRl, 0, 4)
    }

    private fun handleScreenListView(contentView: View, list: List<SaveLoginUserModel>) {
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        RecyclerViewUitl.setVertcal(recyclerView)
        // The adapter gets the same list shown here, plus this activity.
        recyclerView.adapter= UserAccountListAdapter(list,this)
    }

    /**
     * 输入验证
     *
     * @return
     */
    private fun check(): Boolean {
        // Checks run in order: account empty, then password empty, then password shorter than 6.
        // The first failure shows its toast and returns false.
        if (binding.accountEt.getText() == null ||  binding.accountEt.getText().length == 0) {
            toast(I18nUtils.getString(R.string.qing_shu_ru_zhang_hao))
            return false
        }
        if (binding.accountPwd.getText()==null|| binding.accountPwd.getText().length<1){
            toast(I18nUtils.getString(R.string.mi_ma_bu_neng_wei_kong))
            return false
        }
        // Example: a 5-character password passes the empty test but fails here. A 6-character
        // password passes.
        if (binding.accountPwd.getText().length<6){
            toast(I18nUtils.getString(R.string.mi_ma_zhang_du_bu_neng_shao_yu_liuwei))
            return false
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen is paused, not only on submit.
        KeyboardUtils.hideInput(binding.accountEt,this)
    }

    private fun bindAccount() {
        // Once check passes, the password is non-empty, so the delegate sends bindType "1". The
        // empty string fills the mCd (mchntCd) argument.
        if (!check()) return
        //绑定账户

        loginDelegate.wxLoginBindAccount(binding.accountEt.getText().toString(),
            binding.accountPwd.getText().toString(),"",callerActivityName)
    }
}
