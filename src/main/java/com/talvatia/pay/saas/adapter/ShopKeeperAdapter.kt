/*
 * Binds each row of a function-menu list: title, description, rounded icon, an action button, a
 * hint line and a status label. bindItemView first sets general defaults from actionName and
 * isOpen. Three menu ids then override those defaults: the SMS-supplement item follows
 * CustomApplicaiton.shouldCompleteInfo, item 700302060000L follows the logged-in user's shop role
 * plus isAuth and isOpen, and item 700303010000L follows isAuth and isOpen. The click handler
 * reads the button label that binding left behind. The SMS branch writes routeFlag and menuUrl
 * onto the model that a click later passes to FuncMenuManager.funcAction, so binding must run
 * before any click.
 */
package com.talvatia.pay.saas.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.SupportFuncMenuModel
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.ChangeRecommendCodeDialog
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.views.recyclerview.BaseAdapter
import com.talvatia.pay.saas.views.recyclerview.BaseHolder
import com.talvatia.pay.translate.I18nUtils

class ShopKeeperAdapter(list: List<FuncMenuModel>, layoutId: Int) :
    BaseAdapter<FuncMenuModel>(list, layoutId) {
    /**
     * Every view lookup is null-safe, so a layout that lacks one of these ids just skips that
     * view. Because rows are recycled, each visibility, text and background the later branches
     * depend on is reset here first.
     */
    override fun bindItemView(position: Int, holder: BaseHolder<FuncMenuModel>?, data: FuncMenuModel) {
        val tvTitle = holder?.getView(R.id.funcNameTv) as TextView?
        val tvDes = holder?.getView(R.id.menuDescTv) as TextView?
        val btnH = holder?.getView(R.id.actionBtn) as TextView?
        val ivIcon = holder?.getView(R.id.iconIv) as ImageView?
        val tvHint = holder?.getView(R.id.hintTv) as TextView?
        val tvConfirm = holder?.getView(R.id.openStateTv) as TextView?
        tvTitle?.text = data.funcName
        tvDes?.text = data.menuDesc
        // Glide shows the pic_new_smalls placeholder while menuIcon loads and falls back to
        // cacheIconResID if the load fails. The corners are rounded with a radius of 4 pixels.
        if (ivIcon != null) {
            GlideHelp.requestManager().load(data.menuIcon).error(data.cacheIconResID)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(4)).placeholder(R.mipmap.pic_new_smalls))
                .into(ivIcon)
        }
        if (btnH != null) {
            btnH.setOnClickListener {

                // Repeated taps that ClickUtils treats as a fast double click are dropped before
                // any dialog or action starts.
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener;
                }

                // After the change-inviter dialog opens, no return follows, so control still
                // reaches funcAction below for this item. The dialog's changed callback only
                // rebinds this row's position.
                if (data.menuId == SupportFuncMenuModel.FUNC_SMS_SUPPLEMENT.funcId) {
                    if (CustomApplicaiton.shouldCompleteInfo?.needChangeInviter() == true) {
                        DialogUtil.showChangeRecommondCodeDialog(it.context, object : ChangeRecommendCodeDialog.ChangeListener {
                            override fun changed(recommend: String) {
                                notifyItemChanged(position)
                            }
                        })
                    }
                } else if (data.menuId == 700302060000L) {
                    // Whether to unbind depends on the button's current label, so it follows
                    // whatever text bindItemView last wrote for this item. Any other label falls
                    // through to funcAction.
                    if (FyRes.getString(R.string.shop_keeper_go_un_bind_shop) == btnH.text.toString()) {
                        DialogUtil.showHintDialog(
                            AppUtils.unwrap(it.context),
                            FyRes.getString(R.string.hint),
                            I18nUtils.getString(
                                R.string.jing_dong_wai_mai_men_dian_bang_ding_nque_ding_jie_bang_dang_qian_men_dian_ma_j
                            ),
                            FyRes.getString(R.string.que_ding),
                            FyRes.getString(R.string.cancel)
                        ) { dialog, btnClickIndex ->
                            if (btnClickIndex) {
                                // On success the model is marked not open and the whole list is
                                // rebound, so this row is redrawn in its unbound state. The
                                // response message is shown as a toast in every case.
                                DataManager.getInstance().jdTakeOutAuthShopCancel { rcm ->
                                    AppInfoUtils.toast(rcm.msg)
                                    if (rcm.success) {
                                        data.isOpen = false
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                            // The dialog closes on either choice. Only a true flag from the
                            // callback starts the cancel request.
                            dialog.dismiss()
                        }
                        // Returning here keeps funcAction from also running for the unbind tap.
                        return@setOnClickListener
                    }
                }
                // All other items, and unbind taps whose label does not match, are handed to
                // FuncMenuManager with the row's context.
                if (holder?.itemView?.context != null) {
                    FuncMenuManager.funcAction(data, holder.itemView.context)
                }
            }
        }

        if (!TextUtils.isEmpty(data.actionName)) {
            btnH?.setText(data.actionName)
            // Only the first matching keyword sets tvConfirm. If none matches, tvConfirm is
            // cleared.
            if (data.actionName.contains(I18nUtils.getString(R.string.kai_tong))) {
                tvConfirm?.text = I18nUtils.getString(R.string.yi_kai_tong)
            } else if (data.actionName.contains(I18nUtils.getString(R.string.shou_quan))) {
                tvConfirm?.text = I18nUtils.getString(R.string.yi_shou_quan)
            } else if (data.actionName.contains(I18nUtils.getString(R.string.shen_qing))) {
                tvConfirm?.text = I18nUtils.getString(R.string.yi_shen_qing)
            } else {
                tvConfirm?.text = ""
            }
        } else {
            // With no actionName, only the button text is set, and tvConfirm keeps whatever text
            // it already has.
            btnH?.text = I18nUtils.getString(R.string.qu_kai_tong)
        }

        // Default layout: the hint is hidden, and isOpen chooses between the button and the status
        // label. Menu-specific branches below may change this.
        tvHint?.visibility = View.GONE
        if (data.isOpen) {
            btnH?.visibility = View.GONE
            tvConfirm?.visibility = View.VISIBLE
        } else {
            tvConfirm?.visibility = View.GONE
            btnH?.visibility = View.VISIBLE
        }
        // The green background is set again on every bind because some branches below switch a
        // recycled button to gray.
        btnH?.setBackgroundDrawable(FyRes.getDrawble(R.drawable.bg_green_round_btn))

        if (data.menuId == SupportFuncMenuModel.FUNC_SMS_SUPPLEMENT.funcId) {
            // routeFlag and menuUrl are stored on the model so that a later click passes them to
            // funcAction.
            data.routeFlag = SupportFuncMenuModel.FUNC_SMS_SUPPLEMENT.routeFlag
            if (CustomApplicaiton.shouldCompleteInfo != null) {
                // A merchant code that is blank after trimming falls back to LMAppConfig.mchntCd
                // before the income URL is built from it and the trimmed mobile.
                var mchntCd = CustomApplicaiton.shouldCompleteInfo.mchntCd.trim()
                if (TextUtils.isEmpty(mchntCd)) {
                    mchntCd = LMAppConfig.mchntCd
                }
                var link = LMAppConfig.getIncomePartURL(mchntCd, CustomApplicaiton.shouldCompleteInfo.mobile.trim())
                data.menuUrl = link
                // Status "0" asks for missing data and "3" asks for a correction, and both keep
                // the button and show a hint. "1" and "2" swap the button for a status label. Any
                // other status hides the button. If shouldCompleteInfo is null, none of this runs.
                when (CustomApplicaiton.shouldCompleteInfo.status) {
                    "0" -> {
                        btnH?.setText(I18nUtils.getString(R.string.bu_chong_zi_liao));
                        tvHint?.setText(I18nUtils.getString(R.string.zi_liao_bu_qi_quan_wu_fa_shi_yong_sao_ma_shou_kuan_dqing_bu_quan_zi_liao_e))
                        tvHint?.setVisibility(View.VISIBLE)
                    }
                    "1" -> {
                        btnH?.setVisibility(View.GONE)
                        tvConfirm?.setVisibility(View.VISIBLE)
                        tvConfirm?.text = I18nUtils.getString(R.string.shen_he_zhong);
                    }
                    "2" -> {
                        btnH?.setVisibility(View.GONE)
                        tvConfirm?.setVisibility(View.VISIBLE)
                        tvConfirm?.text = (I18nUtils.getString(R.string.day_order_receive_finish))
                    }
                    "3" -> {
                        btnH?.setText(I18nUtils.getString(R.string.qu_xiu_gai));
                        tvHint?.setText(I18nUtils.getString(R.string.zi_liao_shen_he_shi_bai_dqing_xiu_gai_zi_liao_hou_zai_ti_jiao_e))
                        tvHint?.setVisibility(View.VISIBLE)
                    }
                    else -> btnH?.visibility = View.GONE
                }
            }
        } else if (data.menuId == 700302060000L) {
            // The button is always shown here and the status label hidden, whatever isOpen chose
            // above. With no user model the hint stays hidden and the button keeps its actionName
            // text.
            val userModel = LoginCtrl.getInstance().userModel
            tvConfirm?.visibility = View.GONE
            btnH?.visibility = View.VISIBLE
            if (userModel != null) {
                tvHint?.visibility = View.VISIBLE
                // Single-shop user: isAuth decides between prompting to open and showing shop
                // binding. isOpen then decides between the bound state and prompting to bind.
                if (userModel.isSingleShop()) {//门店号
                    if (data.isAuth) {
                        //商户已授权京东外卖
                        tvHint?.text = I18nUtils.getString(R.string.shang_hu_yi_shou_quan_jing_dong_wai_mai)
                        //门店绑定京东外卖
                        if (data.isOpen) {
                            tvHint?.text = I18nUtils.getString(R.string.men_dian_bang_ding_jing_dong_wai_mai)
                            //清空该门店关联
                            btnH?.text = FyRes.getString(R.string.shop_keeper_go_un_bind_shop)
                            // Gray marks the bound state. The label written next replaces the
                            // unbind text just set.
                            btnH?.setBackgroundDrawable(FyRes.getDrawble(R.drawable.bg_gray_round_btn))
                            //修改商家信息
                            btnH?.text = FyRes.getString(R.string.shop_keeper_edit)
                        } else {
                            //门店去绑定
                            btnH?.text = FyRes.getString(R.string.shop_keeper_go_bind_shop);
                            tvHint?.text = I18nUtils.getString(R.string.men_dian_wei_bang_ding_jing_dong_wai_mai)
                        }
                    } else {
                        //商户去开通
                        btnH?.text = FyRes.getString(R.string.shop_keeper_go_open)
                        tvHint?.text = I18nUtils.getString(R.string.shang_hu_wei_shou_quan_jing_dong_wai_mai)
                    }
                } else {
                    // An empty shopId outside single-shop mode is the head-office case. Here only
                    // isOpen is checked and isAuth is ignored.
                    if (TextUtils.isEmpty(userModel.shopId)) {
                        //总部号(可以看见所有门店)
                        if (data.isOpen) {
                            //商户已授权京东外卖
                            tvHint?.text = I18nUtils.getString(R.string.shang_hu_yi_shou_quan_jing_dong_wai_mai)
                            //请切换到单独门店操作
                            btnH?.text = FyRes.getString(R.string.shop_keeper_operate_shop_bind)
                        } else {
                            //商户去开通
                            btnH?.text = FyRes.getString(R.string.shop_keeper_go_open)
                            tvHint?.text = I18nUtils.getString(R.string.shang_hu_wei_shou_quan_jing_dong_wai_mai);
                        }
                    } else {
                        // A specific shop under a multi-shop account follows the same isAuth and
                        // isOpen split as single-shop mode. When bound, the label stays as unbind,
                        // which the click handler treats as the unbind action.
                        if (data.isAuth) {
                            //商户已授权
                            if (data.isOpen) {
                                tvHint?.text = I18nUtils.getString(R.string.men_dian_yi_bang_ding_jing_dong_wai_mai)  //门店绑定京东外卖
                                //清空该门店关联
                                btnH?.text = FyRes.getString(R.string.shop_keeper_go_un_bind_shop)
                                btnH?.setBackgroundDrawable(FyRes.getDrawble(R.drawable.bg_gray_round_btn))
                            } else {
                                //可以绑定门店
                                btnH?.text = FyRes.getString(R.string.shop_keeper_go_bind_shop)
                                tvHint?.text = I18nUtils.getString(R.string.men_dian_wei_bang_ding_jing_dong_wai_mai)
                            }
                        } else {
                            // Without authorization, only merchant-level roles get an open button.
                            // Other roles see the unauthorized text in the status label, with the
                            // button and hint hidden.
                            if (userModel.isMchntLevelRole) {
                                //商户去开通
                                btnH?.text = FyRes.getString(R.string.shop_keeper_go_open)
                                tvHint?.text = I18nUtils.getString(R.string.shang_hu_wei_shou_quan_jing_dong_wai_mai)
                            } else {
                                //非商户级角色只展示状态
                                btnH?.visibility = View.GONE
                                tvConfirm?.visibility = View.VISIBLE
                                tvHint?.visibility = View.GONE
                                tvConfirm?.text = I18nUtils.getString(R.string.shang_hu_wei_shou_quan_jing_dong_wai_mai)
                            }
                        }
                    }
                }
            }
        } else if (data.menuId == 700303010000L) {
            // Authorized and open shows only the status text. Authorized but not open shows the
            // status label and the button together. Not authorized shows only the authorize
            // button.
            if (data.isAuth) {
                tvConfirm?.visibility = View.VISIBLE
                if (data.isOpen) {
                    btnH?.visibility = View.GONE
                    tvConfirm?.text = I18nUtils.getString(R.string.tuan_gou_yi_kai_tong_mai_dan_yi_kai_tong)
                } else {
                    btnH?.visibility = View.VISIBLE
                    tvConfirm?.text = I18nUtils.getString(R.string.tuan_gou_yi_kai_tong)
                    btnH?.text = I18nUtils.getString(R.string.mai_dan_shou_quan);
                }
            } else {
                tvConfirm?.visibility = View.GONE
                btnH?.visibility = View.VISIBLE
                btnH?.text = I18nUtils.getString(R.string.qu_shou_quan);
            }
        }
    }

}
