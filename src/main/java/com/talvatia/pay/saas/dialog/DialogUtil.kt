/*
 * Builds, configures and shows the app's dialogs, dialog fragments and one popup, and several
 * helpers return the created instance so callers can keep or dismiss it. Most helpers follow the
 * same order: construct the dialog with its callback, set its texts and options, then call show or
 * showNow last. Some helpers stop early on a null context or when no usable activity is tracked by
 * ActivityManager. The discount helper reads cashier permissions from SSAppConfig and shows a
 * toast instead of the dialog when they forbid it. The object holds no fields, so nothing is
 * shared between calls.
 */
package com.talvatia.pay.saas.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.talvatia.pay.baselibrary.ui.FyBaseActivity
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.constants.AppConst
import com.talvatia.pay.saas.dialog.stock.StockCheckProductDialog
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog
import com.talvatia.pay.saas.fragment.FragmentTest
import com.talvatia.pay.saas.fragment.casiher.ScanCodePayFragment
import com.talvatia.pay.saas.fragment.member.RegisterVipFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.StockCheckGoods
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils
import java.io.File

/**
 * @Description 弹框调用工具类
 */
object DialogUtil {

    /**
     * 弹出提示框
     * @param activity 当前页面
     * @param title 标题
     * @param content 内容
     * @param posBtnStr  提交按钮
     * @param navBtnStr  取消按钮
     * @param callback  回调
     */
    fun showHintDialog(
        activity: Activity, title: String, content: String,
        posBtnStr: String, navBtnStr: String,
        callback: ((HintDialog, Boolean) -> Unit)?
    ): HintDialog {
        // Adapts the nullable Kotlin lambda into a HintCallBack so this overload can share the
        // setup of the other one; when callback is null the button events reach an adapter that
        // does nothing.
        val dialog = HintDialog(activity, content, object : HintDialog.HintCallBack {
            override fun callback(dialog: HintDialog?, isSure: Boolean) {
                callback?.invoke(dialog!!, isSure)
            }
        })
        dialog.sumbitBtnTxt = posBtnStr
        dialog.cancelBtnTxt = navBtnStr
        // The title is assigned only when it is non-empty, so passing "" keeps whatever title
        // HintDialog already holds.
        if (!TextUtils.isEmpty(title))
            dialog.mTitleTxt = title
        // show is called only after every text is set, so the dialog opens with the caller's
        // labels.
        dialog.show()
        return dialog
    }

    /**
     * 弹出提示框
     * @param activity 当前页面
     * @param title 标题
     * @param content 内容
     * @param posBtnStr  提交按钮
     * @param navBtnStr  取消按钮
     * @param callback  回调
     */
    fun showHintDialog(
        activity: Activity, title: String, content: String,
        posBtnStr: String, navBtnStr: String,
        callback: HintDialog.HintCallBack
    ): HintDialog {
        // Same setup as the lambda overload, but the caller's HintCallBack is handed to the dialog
        // unchanged.
        val dialog = HintDialog(activity, content, callback)
        dialog.sumbitBtnTxt = posBtnStr
        dialog.cancelBtnTxt = navBtnStr
        if (!TextUtils.isEmpty(title))
            dialog.mTitleTxt = title
        dialog.show()
        return dialog
    }

    /**
     * 获取图片长宽和大小
     * @param filePath 图片路径
     */
    fun getImageInfo(filePath: String): Triple<Int, Int, Long>? {
        val file = File(filePath)
        // A missing file returns null before any decoding is attempted.
        if (!file.exists()) {
            return null
        }
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels, so large images are cheap to measure.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        // A file that exists but cannot be decoded leaves the bounds non-positive, so the result
        // is null rather than a zero-sized image.
        val imageSize = if (options.outWidth > 0 && options.outHeight > 0) {
            Pair(options.outWidth, options.outHeight)
        } else {
            null
        }
        return imageSize?.let {
            // The third value is the file size in bytes; a 1080 by 1920 image of 245760 bytes
            // yields Triple(1080, 1920, 245760).
            val size = file.length()
            Triple(it.first, it.second, size)
        }
    }

    /**
     * 输入文字的dialog
     **/
    fun showInputStrDialog(
        context: Context?,
        pInputStr: String,
        pInputHint: String,
        limitLenght: Int,
        pTitleStr: String,
        intputType: Int,
        callBack: (String) -> Unit
    ) = showInputStrDialog(context, pInputStr, pInputHint, limitLenght, pTitleStr, intputType, object : InputStringDialog.InputCall {
        override fun inputCall(str: String) {
            callBack.invoke(str)
        }

        // When the dialog reports the confirmed text, it is dismissed first and the text is then
        // routed through inputCall, so the caller's lambda receives only the string.
        override fun callBack(dialog: Dialog, editStr: String) {
            dialog.dismiss()
            inputCall(editStr)
        }
    })

    /**
     * 输入文字的dialog
     **/
    fun showInputStrDialog(
        context: Context?,
        pInputStr: String,
        pInputHint: String,
        limitLenght: Int,
        pTitleStr: String,
        intputType: Int,
        callBack: InputStringDialog.InputCall
    ): InputStringDialog? {
        // A null context returns null without creating a dialog, so callers of either overload
        // must handle a null result.
        if (context == null) {
            return null
        }
        // The hint, length limit, initial text and title are all applied before show.
        val dialog = InputStringDialog(context, intputType, callBack)
        dialog.setEtHint(pInputHint)
        dialog.setLimitLength(limitLenght)
        dialog.setIntputStr(pInputStr)
        dialog.setTitleStr(pTitleStr)
        dialog.show()
        return dialog
    }

    /**
     * 修改推荐码弹框
     */
    fun showChangeRecommondCodeDialog(context: Context?, callBack: ChangeRecommendCodeDialog.ChangeListener) {
        // A null context returns silently and no dialog is created.
        if (context == null) {
            return
        }
        // Only the TEST url data type selects the first code; every other value gets the second one.
        val code: String = if (LMAppConfig.getUrlDataType() == AppConst.FyUrlDataType.TEST) {
            "WYIRBR"
        } else "363540"
        // The code chosen above is passed to the dialog together with the caller's listener.
        val toChangeRecommendCodedialog = ChangeRecommendCodeDialog(context, code, callBack)
        toChangeRecommendCodedialog.show()
    }

    /**
     * 批量更改商品信息dialog
     **/
    fun showBatchChangeProductInfoDialog(activity: AppCompatActivity, listener: BatchChangeProductInfoDialog.ChangeListener) {
        val batchChangeProductInfoDialog = BatchChangeProductInfoDialog(activity, listener)
        batchChangeProductInfoDialog.show()
    }

    /**
     * 加入购物车的促销商品 更改数量的时候 需要更改 单价
     **/
    fun cartChangePromotionProduct(productModel: CartProductModel) {
        // The dialog is shown only when an activity is tracked and it is neither destroyed nor
        // finishing, because a dialog cannot be attached to such a window; the cast throws
        // ClassCastException if that activity is not an AppCompatActivity.
        if (ActivityManager.getInstance().currentActivity != null) {
            if (!ActivityManager.getInstance().currentActivity.isDestroyed && !ActivityManager.getInstance().currentActivity.isFinishing) {
                val changePromotion =
                    ChangePromotionDialog(ActivityManager.getInstance().currentActivity as AppCompatActivity, productModel)
                changePromotion.show()
            }
        }
    }

    /*
     * 显示测试用Fragmentdialog
     * */
    fun showTestFragment(activity: AppCompatActivity) {
        // The fragment is shown under the tag "show_test" in the activity's support fragment
        // manager.
        val fragmentTest = FragmentTest.newInstance()
        fragmentTest.show(activity.supportFragmentManager, "show_test")
    }

    /**
     * 显示扫码支付界面
     */
    fun showCasiherScanPayCodeDialog(
        activity: AppCompatActivity,
        orderModel: OrderModel?,
        mainCode: Boolean,
        callBack: ScanCodePayFragment.ScanCodeActionCallBack
    ): ScanCodePayFragment {
        // The order, main-code flag and callback are set before showNow, which commits the
        // fragment synchronously, so the returned instance is already added.
        val newInstance = ScanCodePayFragment()
        newInstance.mOrderModel = orderModel
        newInstance.hasMainCode = mainCode
        newInstance.scanCodeActionCallBack = callBack
        newInstance.showNow(activity.supportFragmentManager, "show_pay_code")
        return newInstance
    }

    /**
     * 快收银  显示收银台 输入金额/比例 弹框
     */
    fun showInputDiscountAmtDialog(
        activity: FyBaseActivity,
        inputType: Long,
        productAmt: Long,
        maxAmt: Long,
        curAmtValue: String,
        curCount: Double,
        curDisValue: String,
        isOrderDis: Boolean,
        callback: (Long, Boolean, Long, Double) -> Unit
    ) {
        // For an order discount the dialog is refused when the lowest-discount state is on and its
        // value is at least 100.0, or when the limit state is on and the limit is negative; for
        // example, isLowestState true with getLowestDis() 100.0 toasts and returns at the first
        // check.
        if (isOrderDis) {
            if (SSAppConfig.getCashierDisConfig().isLowestState && SSAppConfig.getCashierDisConfig().getLowestDis() >= 100.0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_shou_yin_yuan_mei_you_ding_dan_zhe_kou_quan_xian_i))
                return
            }
            if (SSAppConfig.getCashierDisConfig().isLimitState && SSAppConfig.getCashierDisConfig().getLimitDis() < 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_shou_yin_yuan_mei_you_ding_dan_zhe_kou_jin_e_quan_xian_i))
                return
            }
        } else {
            // For a single-item discount the same two refusals apply, but they use singleLowestDis
            // and singleLimitDis.
            if (SSAppConfig.getCashierDisConfig().isSingleLowestState && SSAppConfig.getCashierDisConfig().singleLowestDis >= 100.0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_shou_yin_yuan_mei_you_dan_pin_zhe_kou_quan_xian_i))
                return
            }
            if (SSAppConfig.getCashierDisConfig().isLimitState && SSAppConfig.getCashierDisConfig().singleLimitDis < 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_shou_yin_yuan_mei_you_dan_pin_zhe_kou_jin_e_quan_xian_i))
                return
            }
        }

        // The dialog is built only after the permission checks pass; the callback is set before
        // show so no result can be missed.
        val inputOrderDiscountDialog =
            InputOrderDiscountDialog(
                inputType,
                productAmt,
                maxAmt,
                curAmtValue,
                curCount,
                curDisValue,
                isOrderDis,
            )
        inputOrderDiscountDialog.setCallback(callback)
        inputOrderDiscountDialog.show(activity)
    }

    /**
     * JvmStatic lets Java callers invoke this through DialogUtil directly.
     */
    @JvmStatic
    fun showInputMember(
        activity: BaseActivity?, isPayOrder: Boolean,
        orderNo: Long, dismissListener: DialogInterface.OnDismissListener,
        onInputCustomerListener: InputMemberDialog.OnInputMemberListener?
    ): InputMemberDialog {
        val inputMemberDialog = InputMemberDialog(orderNo, isPayOrder)
        inputMemberDialog.setOnInputCustomerListener(onInputCustomerListener)
        inputMemberDialog.getDialog()?.setOnDismissListener(dismissListener)
        inputMemberDialog.show(activity)
        return inputMemberDialog
    }


    /**
     * 弹出注册会员弹框
     */
    @JvmOverloads
    fun showVipRegsiterDialog(
        activity: AppCompatActivity,
        plistener: RegisterVipFragment.RegisterListener,
        phone: String? = null,
        type: String? = null
    ): RegisterVipFragment {
        val newInstance = RegisterVipFragment.newInstance()
        // Without a type, the value goes into queryTxt; type "01" puts it into name, and any other
        // type puts it into mPhone.
        if (type == null) {
            newInstance.queryTxt = phone
        } else {
            if ("01" == type) {
                newInstance.name = phone
            } else {
                newInstance.mPhone = phone
            }
        }
        newInstance.setListener(plistener)
        // showNow commits under the tag "regsiter_vip" before the instance is returned.
        newInstance.showNow(activity.supportFragmentManager, "regsiter_vip")
        return newInstance
    }

    /**
     * 显示会员信息查询及注册对话框
     *
     * @param fragmentManager Fragment管理器
     * @param queryListener 查询会员监听器
     * @param registerListener 注册会员监听器，上层传入
     */
    fun showSokVipHomeDialog(
        fragmentManager: FragmentManager,
        queryListener: InputMemberDialog.OnInputMemberListener? = null,
        registerListener: RegisterVipFragment.RegisterListener? = null
    ): SokVipHomeDialog {
        // Everything is delegated to SokVipHomeDialog.showDialog, and both listeners may stay
        // null.
        return SokVipHomeDialog.showDialog(fragmentManager, queryListener, registerListener)
    }


    /**
     * 显示提示对话框
     *
     * @param fragmentManager FragmentManager
     * @param title 标题
     * @param message 消息内容
     * @param cancelText 取消按钮文本
     * @param confirmText 确认按钮文本
     * @param onCancel 取消回调
     * @param onConfirm 确认回调
     * @return SokTipDialog 对话框实例
     */
    @JvmOverloads
    fun showSokTipDialog(
        fragmentManager: FragmentManager,
        title: String? = null,
        message: String,
        cancelText: String? = null,
        confirmText: String? = null,
        onCancel: ((SokTipDialog) -> Unit)? = null,
        onConfirm: ((SokTipDialog) -> Unit)? = null
    ): SokTipDialog {
        // The builder takes the activity tracked by ActivityManager, while the dialog is shown in
        // the passed fragmentManager; a null title, cancel text or confirm text falls back to the
        // localized tips, cancel and confirm strings.
        return SokTipDialog.builder(ActivityManager.getInstance().currentActivity)
            .title(title ?: I18nUtils.getString(R.string.tips)) // 标题
            .message(message) // 内容
            .cancelText(cancelText ?: I18nUtils.getString(R.string.cancel)) // 取消按钮
            .confirmText(confirmText ?: I18nUtils.getString(R.string.confirm)) // 确定按钮
            .onCancel(onCancel?.let { cb -> { dialog -> cb(dialog) } }) // 取消事件
            .onConfirm(onConfirm?.let { cb -> { dialog -> cb(dialog) } }) // 确定事件
            .show(fragmentManager)
    }

    /**
     * 库存盘点商品数量弹框
     */
    fun showStockCheckProductCountDialog(
        activity: BaseActivity,
        roductModel: StockCheckGoods,
        formStockDetail: Boolean,
        callback: (StockCheckGoods) -> Unit,
    ): Dialog {
        // The concrete StockCheckProductDialog is returned as a plain Dialog, and the callback
        // receives the goods model.
        val dialog = StockCheckProductDialog(activity, roductModel, formStockDetail, callback)
        dialog.show()
        return dialog
    }

    fun showScorePopup(anchor: View, onItemClick: (Int) -> Unit) {
        // The layout is inflated without a parent because the PopupWindow becomes its container.
        val contentView = LayoutInflater.from(anchor.context).inflate(R.layout.dialog_tq_score_mode, null)

        // The list order defines the index passed to onItemClick: 0 for tv_mode_eight_ball up to 3
        // for tv_mode_nine_ball4.
        val textViews = listOf(
            R.id.tv_mode_eight_ball,
            R.id.tv_mode_nine_ball2,
            R.id.tv_mode_nine_ball3,
            R.id.tv_mode_nine_ball4
        )

        // The last argument makes the popup focusable, so it takes key and touch focus while open.
        val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        textViews.forEachIndexed { index, id ->
            contentView.findViewById<View>(id)?.setOnClickListener {
                // The choice is reported before the popup closes; an id missing from the layout
                // simply gets no listener.
                onItemClick(index)
                popup.dismiss()
            }
        }
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        popup.animationStyle = R.style.PopupAnimation
        // A background drawable is set so touches outside the popup can dismiss it.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The popup opens below the anchor, shifted 20 pixels to the left.
        popup.showAsDropDown(anchor, -20, 0)
    }
}
