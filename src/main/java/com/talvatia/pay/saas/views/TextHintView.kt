/*
 * Shows a small banner whose text, background and icon reflect the review status of the merchant's
 * supplementary information. getIncomePartStatus fetches the status for the logged-in user and
 * passes it to checkIncomePartStaus. That method stores it in
 * CustomApplicaiton.shouldCompleteInfo, fills mobile and mchntCd, and calls one rendering method
 * per status code. In the pending and rejected states the link span first runs checkRemmondCode,
 * and only then opens the web form built from mchntCd and mobile. A per-mobile MMKV flag records
 * whether the success banner was closed; the pending, in-review and rejected states clear it.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.WebActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.ChangeRecommendCodeDialog
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShouldCompleteInfo
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.TextView.CommonClickableSpan
import com.talvatia.pay.ui.utils.FyRes

class TextHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Filled only by checkIncomePartStaus and then reused by the click handlers and the MMKV key,
     * so a rendering method called before it sees empty strings.
     */
    private var mobile = ""
    private var mchntCd = ""

    /**
     * Prefix for the MMKV key; appending mobile makes the dismissed flag separate for each
     * account.
     */
    private val FALG = "imcome_part_"
    init {
        paint.isAntiAlias = true
        text = " "
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        // Starts hidden; only a recognised status code makes the banner visible.
        visibility = View.GONE
        compoundDrawablePadding = ViewHelps.pxToDip(8)

    }

    fun getIncomePartStatus() {
        val userModel: UserModel? = LoginCtrl.getInstance().getUserModel();
        // Skipped for OEM builds or when nobody is logged in, so the view keeps its current state,
        // which is GONE right after construction.
        if (!LMAppConfig.isOEMKMApp() && userModel != null) {
            DataManager.getInstance().isShouldCompleteInfo(userModel.mobile) {
                //状态 0待完成   1待审核  2 审核通过 3 审核不通过
                if (it.success) {
                    // Failed responses are ignored and leave the banner as it was.
                    checkIncomePartStaus(it.obj as ShouldCompleteInfo)
                }

            }
        }
    }

    fun checkIncomePartStaus(it: ShouldCompleteInfo?) {
        if (it == null) {
            visibility = View.GONE;
            return
        }
        mobile = it!!.mobile.trim()
        mchntCd = it!!.mchntCd.trim()
        // Kept globally so that checkRemmondCode and its dialog callback can re-render from the
        // same object.
        CustomApplicaiton.shouldCompleteInfo = it;
        // A blank merchant code from the server falls back to the app-wide value.
        if (TextUtils.isEmpty(mchntCd)) {
            mchntCd = LMAppConfig.mchntCd
        }
        // Any status outside 0–3 hides the banner without touching the MMKV flag.
        when (it.status) {
            "0" -> CompleteInformationHint()
            "1" -> auditinformation()
            "2" -> success()
            "3" -> auditFail()
            else -> visibility = View.GONE
        }
    }

    //检查补录推荐码
    fun checkRemmondCode(): Boolean {
        // Returns false after showing the dialog, so the caller does not open the form. The
        // dialog's callback re-runs checkIncomePartStaus with the stored info. Returns true when
        // no inviter change is needed.
        if (CustomApplicaiton.shouldCompleteInfo != null
            && CustomApplicaiton.shouldCompleteInfo!!.needChangeInviter()
        ) {
            DialogUtil.showChangeRecommondCodeDialog(
                context,
                object : ChangeRecommendCodeDialog.ChangeListener {
                    override fun callback() {
                        checkIncomePartStaus(CustomApplicaiton.shouldCompleteInfo)
                    }

                });
            return false;
        } else {
            return true;
        }
    }

    ///审核不通过
    fun auditFail() {
        movementMethod = LinkMovementMethod.getInstance()
        val distanceCalculate =
            SpannableString(I18nUtils.getString(R.string.zi_liao_shen_he_shi_bai_dqing_xiu_gai_zi_liao_hou_zai_ti_jiao_edian_ji_qu_xiu_gai))
        val titleClickableSpan1: CommonClickableSpan =
            object : CommonClickableSpan(context, FyRes.getColor(R.color.member_coupon_text_red)) {
                override fun onClick(view: View) {
                    if (!ClickUtils.isFastDoubleClick()) {
                        if(checkRemmondCode()){
                            WebActivity.toThere(AppUtils.unwrap(context), LMAppConfig.getIncomePartURL(mchntCd,mobile), "");
                        }

                    }
                }
            }
        setBackgroundResource(R.drawable.bg_txt_hint_fail);
        // Offsets 17 to 22 (end exclusive) make five characters of the translated string
        // clickable, so the translation must be at least 22 characters long and have the link text
        // at that position.
        distanceCalculate.setSpan(titleClickableSpan1, 17, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.mipmap.recommendation_code_fail,
            0,
            0,
            0
        );
        text = distanceCalculate;
        visibility = View.VISIBLE;
        MmkvUtil.remove(FALG + mobile)
    }

    ///补录信息

    fun CompleteInformationHint() {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT; //清除点击后的高亮
        val  distanceCalculate =
            SpannableString(I18nUtils.getString(R.string.zi_liao_bu_qi_quan_wu_fa_shi_yong_sao_ma_shou_kuan_dqing_bu_quan_zi_liao_e))
        val titleClickableSpan: CommonClickableSpan = object: CommonClickableSpan(
            context, FyRes.getColor(R.color.fast_cashier_orange)
        ) {
            override fun onClick(widget: View) {
                if (!ClickUtils.isFastDoubleClick()) {
                    if(checkRemmondCode()){
                        WebActivity.toThere(AppUtils.unwrap(context), LMAppConfig.getIncomePartURL(mchntCd, mobile), ""); //完善资料  补充资料
                    }
                }
            }
        }
        setBackgroundResource(R.drawable.bg_txt_hint_care)
        // Offsets 15 to 20 cover five characters of the translated string; if the wording changes,
        // these indices must move with it.
        distanceCalculate.setSpan(
            titleClickableSpan,
            15,
            20,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_hint, 0, 0, 0)
        text = distanceCalculate
        visibility = VISIBLE
        MmkvUtil.remove(FALG + mobile)
    }

    ///资料审核中
    private fun auditinformation() {
        text = I18nUtils.getString(R.string.zi_liao_shen_he_zhong_e)
        setBackgroundResource(R.drawable.bg_txt_hint_care)
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_hint, 0, 0, 0)
        visibility = View.VISIBLE
        MmkvUtil.remove(FALG + mobile)

    }


    ///资料已审核
    fun success() {
        text = I18nUtils.getString(R.string.zi_liao_cheng_gong_tong_guo_shen_he_e)
        setBackgroundResource(R.drawable.bg_txt_hint_success)
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.mipmap.recommendation_code_success,
            0,
            R.mipmap.icon_small_cha,
            0
        )
        // With an empty mobile the visibility is not set here, so the banner keeps whatever state
        // it had before.
        if (!TextUtils.isEmpty(mobile)) {

            //没删除
            visibility = if (MmkvUtil.get(FALG + mobile, true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Tapping anywhere hides the banner and stores false, so later success renders for the
        // same mobile stay hidden.
        setOnClickListener {
            visibility = View.GONE
            MmkvUtil.put(FALG + mobile, false)
        }
    }
}
