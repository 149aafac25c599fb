/*
 * Edits the choice rules of one ShopSpecModel (required, multi-choice, repeat selection, markup
 * type and the min/max copy counts), writing every change straight into that model. Clicks on the
 * min and max fields open one shared KeyBoardDialog, and its dismiss listener checks and clamps
 * the typed number before storing it and writing it back to the field. setData stores the model,
 * syncs the checkboxes and radio group to it, and installs the listeners that depend on it, so the
 * other handlers assume it has already run. When onBatchParams is set, its counts replace the
 * model's own detailList size as the bounds. Toggling multi-choice rewrites the counts and calls
 * setData again to redraw.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.RoundingMode
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.databinding.ViewSmallSpecOffOnBinding
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * Holds no copy of the counts; the bound ShopSpecModel is the only state, and the fields show it.
 */
class SpecOffOnSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init right after inflation, so it is set before any listener can run.
     */
    lateinit var binding: ViewSmallSpecOffOnBinding
    var mSpecMode: ShopSpecModel? = null
    /**
     * Resolved on first access; the !! throws if LoginCtrl has no user model at that moment.
     */
    val mUserModel by lazy { LoginCtrl.getInstance().userModel!! }
    /**
     * When non-null, batch limits replace the per-model detailList size in the min/max checks
     * below.
     */
    var onBatchParams: OffOnBatchParams? = null
    /**
     * One dialog serves both count fields; each click rebinds its target field and replaces its
     * dismiss listener.
     */
    val keyBoardDialog: KeyBoardDialog by lazy { KeyBoardDialog(context) }
    /**
     * Invoked only after multi-choice is switched off and every item's isDefRecommend has been
     * reset to "0".
     */
    var updateProductCallBack: (() -> Unit)? = null
    var isFeeding = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_small_spec_off_on, this)
        // Before the view is attached, rootView is this view itself, so the binding is on the
        // inflated children.
        binding = ViewSmallSpecOffOnBinding.bind(rootView)
        binding.minLimintEt.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            keyBoardDialog.setEtCurrentShow(binding.minLimintEt).setDismissListener {
                mSpecMode?.apply {
                    val lim = binding.minLimintEt.text.toString()
                    // If required is unchecked, any typed minimum is dropped and stored as 0.
                    if (binding.bidianCb.isChecked) {
                        if (!TextUtils.isEmpty(lim)) {
                            // Any fraction is dropped first; intValueExact still throws
                            // ArithmeticException for a value outside Int range.
                            var minV = AmtHelps.strToBigDecimal(lim).setScale(0, RoundingMode.DOWN).intValueExact()
                            // Batch example: minSmallCount 3, repeat selection off, typed 5 gives
                            // a toast and stores 3. With repeat on, only maxChoiceCopies caps the
                            // value.
                            if (null != onBatchParams) {// 批量修改做限制
                                if (minV > onBatchParams!!.minSmallCount && !isRepeatSelectSmallSpec) {
                                    AppInfoUtils.toast(I18nUtils.getString(R.string.pi_liang_cao_zuo_shi_dshu_ru_zui_xiao_zhi_xu_yao_xiao_yu_deng_yu_suo_you_da_lei_zhong_xiao_lei_shu_liang_zui_xiao_shu_i))
                                    minV = onBatchParams!!.minSmallCount
                                } else if (minV > maxChoiceCopies) {
                                    AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_zui_xiao_zhi_bu_neng_da_yu_shu_ru_de_zui_da_zhi_i))
                                    minV = maxChoiceCopies
                                }
                                requiredCopies = minV
                            } else {
                                // Single-model example: maxChoiceCopies 4, detailList size 2,
                                // repeat off, typed 5 is capped to 4 and then to 2.
                                if (minV > maxChoiceCopies) {
                                    AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_zui_xiao_zhi_bu_neng_da_yu_shu_ru_de_zui_da_zhi_i))
                                    minV = maxChoiceCopies
                                }
                                requiredCopies = if (!isRepeatSelectSmallSpec && minV > detailList!!.size) {
                                    detailList!!.size
                                } else {
                                    minV
                                }
                            }
                            // This clamp to 1..999 runs after either branch, so a typed 0 is
                            // stored as 1.
                            if (requiredCopies > 999) {
                                requiredCopies = 999
                            }
                            if (requiredCopies < 1) {
                                requiredCopies = 1
                            }
                        }
                    } else {
                        requiredCopies = 0
                    }
                    // If the field was empty while required is checked, requiredCopies is left as
                    // it was and shown again.
                    binding.minLimintEt.setText("$requiredCopies")
                }
                it.dismissWithAnimation()
            }
            keyBoardDialog.show()
        }
        binding.maxLimintEt.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Captured before the dialog opens, so the dismiss handler can tell whether the user
            // lowered the maximum.
            var curMaxRet = 0
            val lim = binding.maxLimintEt.text.toString()
            if (!TextUtils.isEmpty(lim)) {
                curMaxRet = AmtHelps.strToBigDecimal(lim).setScale(0, RoundingMode.DOWN).intValueExact()
            }
            keyBoardDialog.setEtCurrentShow(binding.maxLimintEt).setDismissListener {
                val lim = binding.maxLimintEt.text.toString()
                if (!TextUtils.isEmpty(lim)) {
                    var maxV = AmtHelps.strToBigDecimal(lim).setScale(0, RoundingMode.DOWN).intValueExact()
                    if (null != onBatchParams) {
                        // In batch mode the maximum cannot go below maxRemCount; the 999 cap after
                        // this still wins.
                        if (maxV < onBatchParams!!.maxRemCount) {
                            maxV = onBatchParams!!.maxRemCount
                        }
                    }
                    if (maxV > 999) {
                        maxV = 999
                    }
                    // Returns without storing, resetting the field or dismissing, so the dialog
                    // stays open with the rejected text.
                    if (mSpecMode!!.requiredCopies > maxV) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_zui_da_zhi_bu_neng_xiao_yu_zui_xiao_zhi_ii))
                        return@setDismissListener
                    }
                    // Only when the maximum was lowered: it is raised back to the number of
                    // recommended items. Example: old max 5, three recommended items, typed 2
                    // gives a toast and stores 3.
                    if (curMaxRet > maxV) {
                        var recommendNum = 0
                        mSpecMode?.detailList?.let { list ->
                            list.forEach { recommendNum = if (it.isRecommend) ++recommendNum else recommendNum }
                        }
                        if (recommendNum > maxV) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_shu_liang_bu_neng_xiao_yu_tui_jian_shu_i))
                            maxV = recommendNum
                        }
                    }
                    mSpecMode?.maxChoiceCopies = maxV
                }
                // An empty field is refilled with the stored maximum, which is unchanged in that
                // case.
                binding.maxLimintEt.setText(mSpecMode?.maxChoiceCopies?.toString())
                it.dismissWithAnimation()
            }
            keyBoardDialog.show()
        }
        // Toggling required always resets the minimum to 1 or 0; any earlier minimum is discarded.
        binding.bdianLl.setOnClickListener {
            mSpecMode?.apply {
                binding.bidianCb.isChecked = !binding.bidianCb.isChecked
                if (binding.bidianCb.isChecked) {
                    isRequired = "1"
                    requiredCopies = 1
                } else {
                    isRequired = "0"
                    requiredCopies = 0
                }
                // The min field is refreshed only while the limit inputs are visible.
                if (binding.inputLL.visibility == View.VISIBLE) {
                    binding.minLimintEt.setText("$requiredCopies")
                }
            }
        }
        binding.supportMoreSelectLl.setOnClickListener {
            mSpecMode?.apply {
                binding.mulChoicCb.isChecked = !binding.mulChoicCb.isChecked
                isSupportMulChoice = binding.mulChoicCb.isChecked
                // On: "01" with maxChoiceCopies -1, meaning no upper limit, and the minimum kept
                // at least 1 only if required. Off: "00" with a single choice, so the maximum
                // becomes 1.
                if (isSupportMulChoice) {
                    multiChoice = "01"
                    maxChoiceCopies = -1
                    if (binding.bidianCb.isChecked) {
                        if (requiredCopies < 1) {
                            requiredCopies = 1
                        }
                    } else {
                        requiredCopies = 0
                    }
                } else {
                    multiChoice = "00"
                    if (binding.bidianCb.isChecked) {
                        requiredCopies = 1
                        // The previous maximum is stashed in tmMaxChoiceCopies before being forced
                        // to 1.
                        tmMaxChoiceCopies = maxChoiceCopies
                        maxChoiceCopies = 1
                    } else {
                        requiredCopies = 0
                        tmMaxChoiceCopies = maxChoiceCopies
                        maxChoiceCopies = 1
                    }
                    detailList?.let { list ->
                        list.forEach { it.isDefRecommend = "0" }
                    }
                    updateProductCallBack?.invoke()
                }
                // Re-running setData redraws the limit views for the new counts and reinstalls the
                // model-bound listeners.
                setData(this)
            }
        }
    }

    /**
     * Each call replaces the listeners set here, and those listeners act on the model passed in.
     */
    fun setData(specModel: ShopSpecModel) {
        mSpecMode = specModel
        mSpecMode?.apply {
            // The repeat-selection row is shown only for practice specs.
            if (isPracticeSpec) {
                binding.feedingMoreSelectRl.visibility = View.VISIBLE
            } else {
                binding.feedingMoreSelectRl.visibility = View.GONE
            }
            binding.bidianCb.isChecked = isBiDian
            binding.feedingMoreChoicCb.isChecked = mSpecMode?.isRepeatSelectSmallSpec == true
            // Checked stores markupType "01", unchecked "02".
            binding.moreOnPriceRl.setOnClickListener {
                binding.moreOnPriceCb.isChecked = !binding.moreOnPriceCb.isChecked
                if (binding.moreOnPriceCb.isChecked) {
                    markupType = "01"
                } else {
                    markupType = "02"
                }
            }
            // Turning repeat selection off pulls the minimum down to what can be picked without
            // repeats. Example without batch: detailList size 4, min 6, max 3 gives 4 and then 3.
            binding.feedingMoreSelectRl.setOnClickListener {
                binding.feedingMoreChoicCb.isChecked = !binding.feedingMoreChoicCb.isChecked
                if (binding.feedingMoreChoicCb.isChecked) {
                    isRepeatSelect = "1"
                } else {
                    isRepeatSelect = "0"
                    if (null != onBatchParams) {
                        if (requiredCopies > onBatchParams!!.minSmallCount) {
                            requiredCopies = onBatchParams!!.minSmallCount
                            binding.minLimintEt.setText("$requiredCopies")
                        }
                    } else if (requiredCopies > detailList!!.size) {
                        requiredCopies = detailList!!.size
                        if (requiredCopies > maxChoiceCopies) {
                            requiredCopies = maxChoiceCopies
                        }
                        binding.minLimintEt.setText("$requiredCopies")
                    }
                }
            }
            // The checkbox shows the inverse of moreToOnPrice().
            binding.moreOnPriceCb.isChecked = !moreToOnPrice()
            // The listener is removed first so the programmatic check() calls below do not fire it
            // and rewrite the counts.
            binding.numLimitRg.setOnCheckedChangeListener(null)
            binding.mulChoicCb.isChecked = isMoreSelect()
            if (binding.mulChoicCb.isChecked) {
                binding.numLimitView.visibility = View.VISIBLE
                // -1 marks "no limit": the no-limit radio is checked and the min/max inputs are
                // hidden.
                if (maxChoiceCopies == -1) {
                    binding.numLimitRg.check(R.id.numNoLimitCb)
                    binding.inputLL.visibility = View.GONE
                } else {
                    binding.numLimitRg.check(R.id.numLimitCb)
                    binding.inputLL.visibility = View.VISIBLE
                    binding.minLimintEt.setText("$requiredCopies")
                    // A non-positive maximum in limited mode is replaced before display by
                    // detailList size, or by maxSmallCount in batch mode.
                    if (maxChoiceCopies <= 0) {
                        if (null == onBatchParams) {
                            maxChoiceCopies = detailList!!.size
                        } else {
                            maxChoiceCopies = onBatchParams!!.maxSmallCount
                        }
                    }
                    binding.maxLimintEt.setText("${maxChoiceCopies}")
                }
            } else {
                binding.numLimitView.visibility = View.GONE
            }
            binding.numLimitRg.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == binding.numNoLimitCb.id) {// 不限
                    // Switching to no limit stashes the current max and min in the tm fields, sets
                    // max to -1 and resets the minimum to 1 or 0 by the required flag.
                    tmMaxChoiceCopies = maxChoiceCopies
                    maxChoiceCopies = -1
                    tmRequiredCopies = requiredCopies
                    if (binding.bidianCb.isChecked) {
                        requiredCopies = 1
                    } else {
                        requiredCopies = 0
                    }
                    binding.inputLL.visibility = View.GONE
                } else {// 限定
                    // Switching to limited ends with max set to detailList size or maxSmallCount,
                    // and min set to 1 or 0 by the required flag, and then shows both inputs.
                    requiredCopies = tmRequiredCopies
                    maxChoiceCopies = tmMaxChoiceCopies
                    if (null == onBatchParams) {
                        maxChoiceCopies = detailList!!.size
                    } else {
                        maxChoiceCopies = onBatchParams!!.maxSmallCount
                    }
                    if (binding.bidianCb.isChecked) {
                        requiredCopies = 1
                    } else {
                        requiredCopies = 0
                    }
                    binding.minLimintEt.setText("$requiredCopies")
                    binding.maxLimintEt.setText("${maxChoiceCopies}")
                    binding.inputLL.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * maxRemCount is the floor for a typed maximum, minSmallCount caps a typed minimum when repeat
     * selection is off, and maxSmallCount is the default maximum in limited mode.
     */
    data class OffOnBatchParams(var maxRemCount: Int, var maxSmallCount: Int, var minSmallCount: Int)
}
