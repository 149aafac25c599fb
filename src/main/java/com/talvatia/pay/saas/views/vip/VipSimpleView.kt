/*
 * Shows the current member's avatar, name, level and phone or card number in a bar that is visible
 * only while a member is set. setData stores the member and an optional desk, then redraws.
 * Tapping the bar opens the member info dialog, and a member chosen there goes back into setData
 * with the stored desk. Exiting, from the dialog or from the logout icon shown only in the ZZSY
 * project, clears the member from AppCalcManager and ShopCartManager, hides the bar through
 * setData(null) and then calls onVipExitListener.
 */
package com.talvatia.pay.saas.views.vip

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.LayoutTopVipShowBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.manager.OrderCacheManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.manager.TableCacheManager
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class VipSimpleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: LayoutTopVipShowBinding
    private var model: MemberInfoModel? = null
    var onVipExitListener: (() -> Unit)? = null

    /**
     * Desk from the last setData call; every setData call replaces it, and the default null
     * argument drops it.
     */
    private var mDeskModel: DeskInfoModel?=null;

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_top_vip_show, this)
        binding = LayoutTopVipShowBinding.bind(rootView)
        if (LMAppConfig.isZZSYProject()) {
            binding.ivLogout.visibility = View.VISIBLE
            binding.ivLogout.setOnClickListener {
                DialogUtils.showWarnDialog(
                    ActivityManager.getInstance().currentActivity,
                    null, I18nUtils.getString(R.string.que_ren_tui_chu_deng_lu_j),
                    I18nUtils.getString(R.string.exit),
                    null, null
                ) { dialog: DialogInterface, index: Int ->
                    run {
                        // Runs from the warning dialog's callback; the dialog and index arguments
                        // are not inspected.
                        exitMember()
                    }
                }
            }
        }
        setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Passing mDeskModel back into setData keeps the desk when another member is chosen;
            // the default null would otherwise drop it.
            val call = DialogUtils.showMemberInfoDialog(context, model, null,true) { member ->
                setData(member,mDeskModel)
            }
            call.showExitMember { member ->
                run {
                    // With a desk, the exit is reported against the order found by the desk's
                    // actionId and the table cache is refreshed; without one, only the light cache
                    // is saved from OrderCacheManager.dbOrderModel.
                    if (mDeskModel != null) {
                        // This local model is an order and shadows the member field of the same
                        // name.
                        val model = SqliteProductManager.getInstance().findOrder(mDeskModel!!.actionId)
                        if (model != null) {
                            //会员退出接口
                            DataManager.getInstance().customerExit(false, model, this.model?.openId, null)
                        }
                        // 缓存会员信息更新到亮灯缓存
                        TableCacheManager.getInstance().refreshCacheModel(mDeskModel, model, null, null)
                    } else {
                        // 缓存会员信息更新到亮灯缓存
                        TableCacheManager.getInstance().saveLightCache(false, OrderCacheManager.dbOrderModel, null, null, null, null)
                    }
                    // Unlike exitMember, this path does not call resetMemberData.
                    AppCalcManager.getInstance().setMemberInfoModel(null)
                    // 取消退出的会员，
                    ShopCartManager.getInstance().clearExitMember()
                    if (ShopCartManager.getInstance().hasNewProduct()) {
                        ShopCartManager.getInstance().notifyChange()
                    }
                    // setData(null) also clears mDeskModel through its default argument and sets
                    // the bar GONE.
                    setData(null)
                    onVipExitListener?.invoke()
                }


            }

        }
    }
    /**
     * Exit used by the logout icon, which makes no customerExit call and no table cache update but
     * does reset member data in AppCalcManager.
     */
    private fun exitMember() {
        AppCalcManager.getInstance().memberInfoModel = null
        AppCalcManager.getInstance().resetMemberData()
        ShopCartManager.getInstance().clearExitMember()
        if (ShopCartManager.getInstance().hasNewProduct()) {
            ShopCartManager.getInstance().notifyChange()
        }
        setData(null)
        onVipExitListener?.invoke()
    }

    /**
     * @param memberInfoModel 会员信息
     * @param deskInfoModel 台牌信息
     */
    fun setData(memberInfoModel: MemberInfoModel?,deskInfoModel: DeskInfoModel? =  null) {
        mDeskModel = deskInfoModel
        model = memberInfoModel
        val manager = GlideHelp.requestManager()
        manager.load(model?.getImgUrl()).placeholder(R.mipmap.default_head)
            .circleCrop().dontAnimate()
            .into(binding.memberHeadIv)


        model?.let {
            binding.vipNameTv.text = it.showName ?: ""
            binding.memberLevelTv.text = it.levelName ?: ""

            // For example, a member with an empty phone shows getCardNum(), while a non-empty
            // phone is shown after passing through StringHelp.keepPhoneScreat.
            if (!TextUtils.isEmpty(it.getPhone())) {
                binding.orderNumTv.text = StringHelp.keepPhoneScreat(it.getPhone(), true)
            } else {
                binding.orderNumTv.text = it.getCardNum()
            }

            visibility = View.VISIBLE
        } ?: run {
            // A null member hides the whole bar with GONE, so it takes no layout space.
            visibility = View.GONE
        }
    }
}
