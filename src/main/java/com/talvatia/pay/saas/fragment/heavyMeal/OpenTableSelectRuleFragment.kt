/*
 * Lets the user pick a fee rule, a duration option and a guest count for a desk in a dialog, then
 * passes those choices to callBack. The host calls initData with the desk and its rules before the
 * view is created. onViewCreated then wires the clicks, binds the duration grid to mItemList and
 * calls refreshRuleUi. refreshRuleUi rebuilds the duration options for selectRuleModel through
 * getTimeItem, picks a default selectItem and redraws; picking another rule in SelectFragment
 * repeats that path. The open button checks the rule and duration, reads the guest count and calls
 * callBack with the dialog, so the caller decides when to close it.
 */
package com.talvatia.pay.saas.fragment.heavyMeal

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.baselibrary.util.CalendarUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.FragmentRecOpenTableBinding
import com.talvatia.pay.saas.dialog.InputDeskGuestCountDialog
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.keyboard.OnKeyboardListener
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.model.DeskFeeRuleModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.TimeItem
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The fragment is its own View.OnClickListener, so every clickable view here goes to the single
 * onClick below and is told apart by view id.
 */
class OpenTableSelectRuleFragment : AppCompatDialogFragment(), View.OnClickListener {
    companion object {
        fun newInstance(): OpenTableSelectRuleFragment {
            return OpenTableSelectRuleFragment()
        }
    }

    /**
     * Assigned in onCreateView; any method that touches binding before then, including caleAmt
     * called from outside, throws.
     */
    lateinit var binding: FragmentRecOpenTableBinding
    var deskInfoModel: DeskInfoModel? = null
    /**
     * Must be assigned before the open button is pressed, or reading this lateinit property
     * throws.
     */
    lateinit var callBack: (guestCount: Long, rule: DeskFeeRuleModel, timeNum: Long, dialog: Dialog?) -> Unit
    /**
     * Filled only by initData, which appends, so calling initData twice leaves every rule in the
     * list twice.
     */
    var mList = mutableListOf<DeskFeeRuleModel>() //全部规则
    /**
     * The same instance is handed to SelectTimeAdapter, so getTimeItem clears and refills it in
     * place; assigning a new list here would leave the grid showing the old one.
     */
    var mItemList = mutableListOf<TimeItem>() //全部时长
    var selectRuleModel: DeskFeeRuleModel? = null
    var selectItem: TimeItem? = null
    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates against the dialog window's content view when there is one, so the root's
        // layout params resolve against it; attachToRoot is false.
        val dialog = dialog
        val window = dialog?.window
        val view = inflater.inflate(
            R.layout.fragment_rec_open_table, window?.findViewById<ViewGroup>(android.R.id.content)
                ?: container, false
        )
        // Both window backgrounds are made transparent so only the layout's own background shows;
        // the width is 95% of ViewHelps.widthPs and the height wraps the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.setLayout((ViewHelps.widthPs * 0.95).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        binding = FragmentRecOpenTableBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.openTableBtn.setOnClickListener(this)
        binding.closeIv.setOnClickListener(this)
        binding.inputGuestCountTv.setOnClickListener(this)
        // The adapter shares mItemList, so later changes to that list only need a
        // notifyDataSetChanged.
        binding.selectTimeGw.adapter = SelectTimeAdapter(this, mItemList)
        // Relies on initData having run already; otherwise mList is empty and the rule, price and
        // grid stay as laid out.
        refreshRuleUi()
    }

    /**
     * 计算收费时长
     */
    fun caleAmt() {
        // Does nothing while selectItem is null; a getTimeNum of -1 shows the fixed lingfen_zhong
        // text, any other value is narrowed to Int and formatted by CalendarUtils.getConvertTime.
        selectItem?.apply {
            if (this.getTimeNum() == -1L) {

                binding.totalTimeTv.text = I18nUtils.getString(R.string.lingfen_zhong)
            } else {
                binding.totalTimeTv.text = CalendarUtils.getConvertTime(this.getTimeNum().toInt())
            }

        }
    }

    /**
     * Integer division truncates, e.g. 135 gives 2.
     */
    fun convertMinutesToHours(minutes: Int): Int {
        return minutes / 60
    }

    /**
     * For 135 this gives 15; a negative input keeps its sign, e.g. -75 gives -15.
     */
    fun getRemainingMinutes(minutes: Int): Int {
        return minutes % 60
    }


    fun initData(
        deskModel: DeskInfoModel, list: List<DeskFeeRuleModel>
    ) {
        this.deskInfoModel = deskModel
        mList.addAll(list)
        // The first rule whose defaultRule() is true wins; if none is, the first rule is used, and
        // an empty list leaves selectRuleModel null, which makes the open button ask for a rule.
        for (model in mList) {
            if (model.defaultRule()) {
                selectRuleModel = model
                break
            }
        }
        if (selectRuleModel == null && mList.isNotEmpty()) {//没有默认规则时取第一条
            selectRuleModel = mList.first()
        }
    }


    private fun refreshRuleUi() {
        // The arrow icon and the click listener are both set only when there is more than one
        // rule, so with zero or one rule the selector cannot be opened.
        binding.selectRuleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (mList.size > 1) R.mipmap.icon_right_jian else 0,
            0
        )// 多条规则时右侧显示icon
        if (mList.size > 1) {
            binding.selectRuleTv.setOnClickListener(this)
        } else {
            binding.selectRuleTv.setOnClickListener(null)
        }
        // With no rule selected, the rule text, price and duration grid keep their previous
        // content.
        selectRuleModel?.let { rule ->
            binding.selectRuleTv.text = rule.ruleName
            binding.priceTv.text = rule.chargeDetail()
            // getTimeItem must run before caleAmt because it resets and picks selectItem; the
            // adapter is notified last because the list was changed in place.
            getTimeItem()
            caleAmt()
            binding.selectTimeGw.adapter?.notifyDataSetChanged()
        }


    }

    private fun showInputGuestDialog() {
        // The current text is passed in as the starting value; a confirmed empty value leaves the
        // text unchanged, and the text is parsed only when opening.
        InputDeskGuestCountDialog(binding.inputGuestCountTv.text.toString(),
            object : OnKeyboardListener() {
                override fun onKeyboardConfirm(`val`: String?) {
                    super.onKeyboardConfirm(`val`)
                    if (!TextUtils.isEmpty(`val`)) {
                        binding.inputGuestCountTv.text = `val`
                    }
                }
            }).showNow(childFragmentManager, "inpunt_guest_count")
    }

    override fun onClick(v: View?) {
        // A fast repeated tap is ignored entirely, whatever view it hit.
        if (ClickUtils.isFastDoubleClick()) {
            //防止快速重复点击
            return
        }
        val id = v?.id
        if (id == binding.inputGuestCountTv.id) {
            showInputGuestDialog()
        } else if (id == binding.selectRuleTv.id) {//切换规则
            // The picker cannot clear its selection and starts with the current rule chosen; on
            // confirm the first returned model becomes the rule and the duration list is rebuilt,
            // while an empty result keeps the current rule.
            SelectFragment.newInstance(false, I18nUtils.getString(R.string.qing_xuan_ze_ji_shi_gui_ze))
                .let {
                    it.canCancelSelect = false
                    it.setData(mList, selectRuleModel?.let { listOf(it) })
                    it.show(childFragmentManager, "select_rule")
                    it.listener = (object : SelectFragment.OnComfirmListener {
                        override fun callback(models: List<Any>) {
                            if (models.isNotEmpty()) {
                                selectRuleModel = models.first() as DeskFeeRuleModel
                                refreshRuleUi()
                            }
                        }
                    })
                }
        } else if (id == binding.closeIv.id) {//关闭弹框
            dismiss()
        } else if (id == binding.openTableBtn.id) {//开台
            // Without a rule the user is asked to pick one. For chargeType "02" a duration is
            // required only when regulateTimeFeeList has entries; every other type always requires
            // selectItem.
            selectRuleModel?.let {
                if (it.chargeType == "02") {
                    if (it.regulateTimeFeeList.isNotEmpty() && selectItem == null) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_xiao_fei_shi_duan_iii))
                        return
                    }
                } else if (selectItem == null) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_xiao_fei_shi_zhang_iii))
                    return
                }
            } ?: let {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_gui_ze_i))
                return
            }
            // The fallback item with value 0 is reached only for chargeType "02" with an empty
            // regulateTimeFeeList, since every other case returned above when selectItem was null.
            val num = (selectItem ?: TimeItem().apply {
                chargeType = selectRuleModel?.chargeType ?: ""
                value = 0
            }).getTimeNum()
            // The guest count defaults to 1; empty text, or text that does not parse as a Long,
            // keeps 1, while 0 or a negative number is passed on unchanged.
            var guestCount: Long = 1
            val guestStr = binding.inputGuestCountTv.text.toString()
            if (!TextUtils.isEmpty(guestStr)) {
                try {
                    guestCount = guestStr.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // selectRuleModel is non-null here because of the checks above; the fragment does not
            // dismiss itself, so the dialog is handed over for the caller to close.
            callBack(guestCount, selectRuleModel!!, num, dialog)
        }
    }

    /**
     * Clears selectItem first so every rule change picks a new default. A failure while looking up
     * the desk state for deskInfoModel?.termId is rethrown wrapped in a RuntimeException out of
     * refreshRuleUi. A chargeType not listed below leaves the list empty and selectItem null, so
     * opening then asks for a duration.
     */
    private fun getTimeItem(): MutableList<TimeItem> {
        selectItem = null
        var stateModel = try {
            DeskStateManager.getInstance().getDeskStateModel(deskInfoModel?.termId)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        mItemList.clear()

        selectRuleModel?.let {
            //按收费类型生成可选时长列表
            when (it.chargeType) {
                "01" -> {
                    // When eatingModel is "02": six items, the first is selected, items 1 to 5
                    // carry values 1 to 5, and the sixth has value 0 with isDefine set. A null
                    // state model takes the else branch.
                    if ("02" == stateModel?.eatingModel) {
                        mItemList.addAll(
                            (1..6).map {
                                val item = TimeItem()
                                item.chargeType = selectRuleModel?.chargeType ?: ""
                                if (selectItem == null) {
                                    selectItem = item
                                }
                                if (it < 6) {
                                    item.showTxt = I18nUtils.getString(R.string.yisxiao_shi, it)
                                    item.value = it
                                } else {
                                    item.showTxt = ""
                                    item.value = 0
                                    item.isDefine = true
                                    //自定义

                                }
                                item
                            })
                    } else {
                        // Traced: 1, 2, 4 and 6 get labels and values equal to themselves; 7
                        // becomes the bu_gu_ding_shi_zhang item with value 0; 8 becomes an
                        // isDefine item worth 8 × regulateTime, e.g. 24 for a regulateTime of 3.
                        // The item with value 1 is selected.
                        mItemList.addAll(listOf(1, 2, 4, 6, 7, 8)
                            .map {
                                val item = TimeItem()
                                item.chargeType = selectRuleModel?.chargeType ?: ""
                                if (it < 7) {
                                    if (selectItem == null) {
                                        selectItem = item
                                    }
                                    item.showTxt = I18nUtils.getString(R.string.yisxiao_shi, it)
                                    item.value = it
                                    item.isDefine = false
                                } else if (it == 8) {
                                    var time = it * selectRuleModel!!.regulateTime
                                    item.showTxt = ""
                                    item.value = time
                                    item.isDefine = true
                                } else {
                                    item.showTxt = I18nUtils.getString(R.string.bu_gu_ding_shi_zhang)
                                    item.value = 0
                                    item.isDefine = false

                                }

                                item
                            }

                        )
                    }
                }

                "02" -> {
                    // One item per regulateTimeFeeList entry, labelled with the entry's time and
                    // with value 0; isCanSelect sets isEnable, and the first enabled item is
                    // selected, so if none is enabled selectItem stays null.
                    mItemList.addAll((selectRuleModel!!.regulateTimeFeeList).map {
                        val item = TimeItem()
                        item.chargeType = selectRuleModel?.chargeType ?: ""
                        item.isEnable = it.isCanSelect
                        if (item.isEnable) {
                            if (selectItem == null) {
                                selectItem = item
                            }
                        }
                        item.showTxt = it.time
                        item.value = 0
                        item
                    })
                }

                "03" -> {
                    // Builds the same options as "01", with the same split on eatingModel.
                    if ("02" == stateModel?.eatingModel) {
                        mItemList.addAll(
                            (1..6).map {
                                val item = TimeItem()
                                item.chargeType = selectRuleModel?.chargeType ?: ""
                                if (selectItem == null) {
                                    selectItem = item
                                }

                                if (it < 6) {
                                    item.showTxt = I18nUtils.getString(R.string.yisxiao_shi, it)
                                    item.value = it
                                } else {
                                    item.showTxt = ""
                                    item.value = 0
                                    item.isDefine = true
                                    //自定义
                                }


                                item
                            })
                    } else {
                        mItemList.addAll(listOf(1, 2, 4, 6, 7, 8)
                            .map {
                                val item = TimeItem()
                                item.chargeType = selectRuleModel?.chargeType ?: ""
                                if (it < 7) {
                                    if (selectItem == null) {
                                        selectItem = item
                                    }
                                    item.showTxt = I18nUtils.getString(R.string.yisxiao_shi, it)
                                    item.value = it
                                    item.isDefine = false
                                } else if (it == 8) {
                                    var time = it * selectRuleModel!!.regulateTime
                                    item.showTxt = ""
                                    item.value = time
                                    item.isDefine = true
                                } else {
                                    item.showTxt = I18nUtils.getString(R.string.bu_gu_ding_shi_zhang)
                                    item.value = 0
                                    item.isDefine = false

                                }

                                item
                            }

                        )
                    }
                }

                "04" -> {
                    mItemList.addAll(
                        (1..6).map {
                            val item = TimeItem()
                            item.chargeType = selectRuleModel?.chargeType ?: ""
                            if (it < 6) {
                                var time = it * selectRuleModel!!.regulateTime
                                item.showTxt = I18nUtils.getString(R.string.yisxiao_shi, time)
                                item.value = time
                                item.isDefine = false
                            } else {
                                var time = it * selectRuleModel!!.regulateTime
                                item.showTxt = ""
                                item.value = time
                                item.isDefine = true
                            }
                            if (it == 1) {
                                selectItem = item
                            }
                            item
                        })
                }
            }
        }



        // Returns the shared list instance itself, not a copy.
        return mItemList
    }


}
