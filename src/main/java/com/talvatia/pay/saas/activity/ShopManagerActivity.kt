/*
 * Shows a shop's profile and lets the user switch whether the shop is open, saving that change on
 * leaving. Every onResume fetches the shop info through DataManager behind a loading dialog,
 * stores it in shopDataModel and calls updateData, which closes the dialog and redraws the name,
 * address, opening-hour rows, sales-channel labels, logo and business type. On back, the switch
 * state is compared with the loaded model. Only a difference triggers updateShopInfo, which posts
 * message 52 and finishes one second later. An unchanged state posts message 52 and finishes at
 * once.
 */
package com.talvatia.pay.saas.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityShopManagerBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopSimpleInfoModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import org.greenrobot.eventbus.EventBus

@Route(path = "/shop/manager")
class ShopManagerActivity : BaseActivity() {
    lateinit var binding: ActivityShopManagerBinding
    /**
     * Null until the first successful fetch. A later failed fetch leaves the previous value in
     * place, because the failure branch only toasts.
     */
    var shopDataModel: ShopSimpleInfoModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        FyRoute.inject(this)
        binding = ActivityShopManagerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }

    fun getShopInfo() {
        ActivityManager.getInstance().showDialog()
        // updateData runs on success and failure alike, so the dialog opened above is dismissed in
        // either case. After a failure the screen is redrawn with stale or empty values.
        DataManager.getInstance().getShopInfo { status ->
            if (status != null && status.success) {
                // Unchecked cast: a success status whose obj is not a ShopSimpleInfoModel throws
                // here.
                shopDataModel = status.obj as ShopSimpleInfoModel
            } else {
                AppInfoUtils.toast(status?.msg)
            }
            updateData()
        }
    }

    override fun onResume() {
        super.onResume()
        // The data is fetched again on every resume, including on return from
        // EditShopInfoActivity.
        getShopInfo()
    }

    fun updateData() {
        ActivityManager.getInstance().dismissDialog()
        //门店基本配置信息
        binding!!.shopNameTv.text = shopDataModel?.shopName
        binding!!.shopSiteTv.text = shopDataModel?.address
        // The old rows are cleared first so that repeated resumes do not stack duplicates. The
        // index i is passed so that only the first row keeps the default layout.
        binding!!.eatInLl.removeAllViews()
        if (shopDataModel?.eatInOpenTimeList != null) {
            for (i in shopDataModel?.eatInOpenTimeList!!.indices) {
                val tips = shopDataModel!!.eatInOpenTimeList!![i]
                binding!!.eatInLl.addView(generateTextView(tips, i))
            }
        } else {
            // A null list still shows one "--" row.
            binding!!.eatInLl.addView(generateTextView("--", 0))
        }

        binding!!.takeOutLl.removeAllViews()
        if (shopDataModel?.takeOutOpenTimeList != null) {
            for (i in shopDataModel?.takeOutOpenTimeList!!.indices) {
                val tips = shopDataModel!!.takeOutOpenTimeList!![i]
                binding!!.takeOutLl.addView(generateTextView(tips, i))
            }
        } else {
            binding!!.takeOutLl.addView(generateTextView("--", 0))
        }

        // With no model the switch stays off, and onBackAction then skips any comparison and just
        // finishes.
        binding!!.shopRunSw.isChecked = shopDataModel != null && shopDataModel!!.isOpen()
        binding!!.sellChannelXCXTangTv.visibility =
            if ((shopDataModel != null && shopDataModel!!.isSellByEatIn())) View.VISIBLE else View.GONE
        // Retail apps and catering users both get mini_progrem_zq_ts, and every other case gets
        // mini_progrem_zq.
        if (LMAppConfig.isRetailApp()) {
            binding!!.sellChannelXCXTangTv.text = FyRes.getString(R.string.mini_progrem_zq_ts)
        } else if (LoginCtrl.getInstance().userModel.isCateringBusi) {
            binding!!.sellChannelXCXTangTv.text = FyRes.getString(R.string.mini_progrem_zq_ts)
        } else {
            binding!!.sellChannelXCXTangTv.text = FyRes.getString(R.string.mini_progrem_zq)
        }
        binding!!.sellChannelXCXWaiMaiTv.visibility =
            if ((shopDataModel != null && shopDataModel!!.canSellByTakeOut())) View.VISIBLE else View.GONE
        binding!!.sellChannelCasiherTv.visibility =
            if ((shopDataModel != null && shopDataModel!!.canSellByCashierApp())) View.VISIBLE else View.GONE

        binding!!.shopContracterTv.text = shopDataModel?.contacts
        binding!!.shopPhoneTv.text = shopDataModel?.phone

        Glide.with(CustomApplicaiton.applicaiton)
            .load(shopDataModel?.shopLogo)
            .dontAnimate()
            .fitCenter()
            .placeholder(R.mipmap.icon_defaut_pic)
            .error(R.mipmap.icon_defaut_pic)
            .into(binding!!.shopImgIv)

        // The category is appended in parentheses only for isQiPaiBusi shops with a non-empty
        // secBusiModel. For example, business label A and category B give "A(B)".
        if ((shopDataModel != null) && shopDataModel!!.isQiPaiBusi() && !TextUtils.isEmpty(
                shopDataModel!!.secBusiModel
            )
        ) {
            binding!!.shopModelTv.text =
                (ConstHelps.getBusiStr(shopDataModel?.busiModel) + "("
                        + ConstHelps.getCategoryMapName(shopDataModel!!.secBusiModel) + ")")
        } else {
            binding!!.shopModelTv.text = "" + ConstHelps.getBusiStr(shopDataModel?.busiModel)
        }
    }

    /**
     * The first row (id 0) keeps the parent's default layout. Later rows fill the width and get a
     * 10dp top gap.
     */
    private fun generateTextView(mString: String?, id: Int): TextView {
        val mTextView = TextView(this)
        if (id != 0) {
            val blueParam =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            blueParam.setMargins(0, ViewHelps.dipToPx(10f), 0, 0)
            blueParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            blueParam.addRule(RelativeLayout.ALIGN_PARENT_END)
            mTextView.layoutParams = blueParam
        }
        // Each entry is forced to one centered line of 14dp text in color_c12. The dp unit means
        // the size does not follow the system font scale.
        mTextView.setLines(1)
        mTextView.setBackgroundResource(0)
        mTextView.includeFontPadding = false
        mTextView.paint.isFakeBoldText = false
        mTextView.gravity = Gravity.CENTER
        mTextView.text = mString
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mTextView.setTextColor(ContextCompat.getColor(this, R.color.color_c12))
        return mTextView
    }

    override fun initViews() {
        if (LMAppConfig.isOEMKMApp()) {
            binding!!.shopModelTv.visibility = View.GONE
            binding!!.shopModelTitleTv.visibility = View.GONE
        }
        // The shop-permission entry is shown only when the permission check for this fixed ID
        // passes. Its click opens the permissions_store H5 page under the new H5 base URL, with an
        // empty third argument.
        if (AppPermissionHelps.actionCheckPermission(700401010100L)) {
            binding!!.shopPermissionTv.visibility = View.VISIBLE
            binding!!.shopPermissionTv?.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                WebViewFuncActivity.toThere(this, "${LMAppConfig.getNewH5Url()}/#/permissions_store", "")
            }
        } else {
            binding!!.shopPermissionTv.visibility = View.GONE
        }
        binding!!.editShopTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Does nothing until shop info has loaded, because shopDataModel is null before then.
            shopDataModel?.let { it1 -> EditShopInfoActivity.toThere(activity, it1) }
        }
    }

    /**
     * Every branch returns true.
     */
    override fun onBackAction(): Boolean {
        if (shopDataModel != null) {
            // Unchanged switch: post message 52 and close without a network call.
            if (binding!!.shopRunSw.isChecked() == shopDataModel!!.isOpen()) {
                EventBus.getDefault().post(BaseMessage(52))
                finish()
                return true
            }

            // "01" is written for checked and "00" for unchecked. The loaded model is changed in
            // place and then sent.
            shopDataModel!!.openState =
                if (binding!!.shopRunSw.isChecked() == true) "01" else "00"
            updateShopInfo(shopDataModel!!)
            return true
        }
        finish()
        return true
    }

    private fun updateShopInfo(shopModel: ShopSimpleInfoModel) {
        // The status is never read, so success and failure alike dismiss the dialog, post message
        // 52 and close the screen. postDelayed on the switch view holds finish back by 1000 ms.
        DataManager.getInstance().updateShopInfo(shopModel) { status ->
            ActivityManager.getInstance().dismissDialog()
            EventBus.getDefault().post(BaseMessage(52))
            binding!!.shopRunSw.postDelayed({
                finish()
            }, 1000)
        }
    }
}
