/*
 * Binds each OCR-recognized dish to an editable row for its name, unit, price and member price,
 * plus a selection checkbox and a delete icon. Edits are written straight into the row's
 * OCRDishModel. Name edits re-check the whole list for duplicate names and update the hint. The
 * two price fields share one custom keyboard dialog and store the entered amount when it closes.
 * Positions of checked rows are kept in selectSet, and deletions are passed to deteleListener by
 * position.
 */
package com.talvatia.pay.saas.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.product.ocr.AiGetDishActivity
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.fragment.product.SelectUnitFragment
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.model.OCRDishModel
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.recyclerview.BaseAdapter
import com.talvatia.pay.saas.views.recyclerview.BaseHolder
import com.talvatia.pay.translate.I18nUtils

class OCRProductAdapter(
    list: MutableList<OCRDishModel>,
    layoutId: Int,
    var activty: AiGetDishActivity
) : BaseAdapter<OCRDishModel>(list, layoutId) {
    /**
     * Receives the adapter position of a row whose delete icon was tapped; the adapter itself does
     * not remove the item.
     */
    var deteleListener: DeteleListener? = null
    /**
     * One dialog serves the price fields of every row. It is created lazily on the first touch and
     * is re-pointed at the touched field through setEtCurrentShow on each show.
     */
    var keyBoardDialog: KeyBoardDialog? = null
    /**
     * Resolved once, when the adapter is constructed.
     */
    val SAME_DISH_HINT: String = I18nUtils.getString(R.string.dian_nei_yi_cun_zai_tong_ming_shang_pin_dbao_cun_hou_bu_hui_zai_chuang_jian_e)

    /**
     * Stores adapter positions rather than dish objects; each bind derives the checkbox state from
     * this set.
     */
    var selectSet: MutableSet<Int> = mutableSetOf()

    /**
     * Returns true only for an Enter key event, which consumes it. IME action buttons arrive with
     * a null event, return false and get the default handling.
     */
    var actionListener = TextView.OnEditorActionListener { v, actionId, event ->
        event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    }
    /**
     * Views are recycled, so every listener is reattached on each bind, and each closure captures
     * this row's data, position and hintTv.
     */
    override fun bindItemView(position: Int, holder: BaseHolder<OCRDishModel>?, data: OCRDishModel) {
        var productNameEt = holder?.getView(R.id.productNameEt) as EditText?
        var priceEt = holder?.getView(R.id.priceEt) as EditText?
        var memberPriceEt = holder?.getView(R.id.memberPriceEt) as EditText?
        var unitEt = holder?.getView(R.id.unitEt) as TextView?
        var delteIv = holder?.getView(R.id.deleteIv) as ImageView?
        var hintTv = holder?.getView(R.id.hintTv) as TextView?
        var checkCb = holder?.getView(R.id.checkCb) as CheckBox?
        unitEt?.text = StringHelp.getUnitName(data.unit)
        // Shows the tm working prices. A price field cleared on the custom keyboard is reset to
        // data.price when the keyboard is dismissed.
        priceEt?.setText(StringHelp.formatMoneyFen(data.tmPrice))
        memberPriceEt?.setText(StringHelp.formatMoneyFen(data.tmMemberPrice))


        checkCb?.isChecked = selectSet.contains(position)
        // Tapping the row toggles the position in selectSet and rebinds the row, so the checkbox
        // only mirrors the set and never writes to it.
        holder?.itemView?.setOnClickListener {
            if (selectSet.contains(position)) {
                selectSet.remove(position)
            } else {
                selectSet.add(position)
            }
            notifyItemChanged(position)
        }

        unitEt?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // A null selection is ignored. Otherwise unitEngId goes into data.unit and the rebind
            // shows it through StringHelp.getUnitName.
            val fragment: SelectUnitFragment = SelectUnitFragment.newInstance(null)
            fragment.listener = object : SelectUnitFragment.OnComfirmListener {
                override fun callback(unitModel: UnitModel?) {
                    if (unitModel == null) {
                        return
                    }
                    var unit = unitModel.unitEngId
                    data.unit = unit
                    notifyItemChanged(position)
                }
            }
            fragment.showNow(activty.getSupportFragmentManager(), "select_unit")
        }

        productNameEt?.setOnEditorActionListener(actionListener)
        productNameEt?.onEditorAction(EditorInfo.IME_ACTION_NONE)
        val textChangeListener: OnTextChangeListener = object : OnTextChangeListener() {
            override fun onTextChange(text: String?) {
                val oldName = data.name
                if (TextUtils.isEmpty(text)) {
                    // Null or empty input is stored as an empty string, which the emptiness check
                    // below reports as a missing name.
                    data.name = ""
                } else {
                    data.name = text
                }
                // Other rows sharing the old or new name rebind so their hints stay current.
                for ((index, dish) in getData().withIndex()) {
                    // The identity check skips the row being edited. Rebinding it would call
                    // setText again while the user is typing.
                    if (dish !== data && (dish.name == oldName || dish.name == data.name)) {
                        notifyItemChanged(index)
                    }
                }
                var hasNameErr = false
                if (TextUtils.isEmpty(data.name)) {
                    hintTv?.setText(I18nUtils.getString(R.string.addproduct_name_cannot_null))
                    hintTv?.setTextColor(Color.RED)
                    hasNameErr = true
                } else {
                    /**判断是否重名*/

                    val list = getData()
                    var newList: MutableList<OCRDishModel?> = mutableListOf()
                    // The count includes the edited row itself, so a size above 1 means another
                    // row has the same name. For example, with names Tea, Tea and Rice, editing
                    // the first row collects 2 entries and shows the red duplicate hint.
                    for (dish in list) {
                        // 判断当前名字是否重复
                        if (data.name.equals(dish.name)) {
                            newList.add(dish)
                        }
                    }
                    if (newList.size > 1) {
                        hasNameErr = true
                        hintTv?.setText(I18nUtils.getString(R.string.cai_pin_bu_neng_zhong_fu))
                        hintTv?.setTextColor(Color.RED)
                    }
                }
                // The blue same-name notice appears only when the model's hasnSameNameGood is true
                // and there is no red error. Red errors take priority.
                if (data.hasnSameNameGood() && !hasNameErr) {
                    hintTv?.setText(SAME_DISH_HINT)
                    hintTv?.setTextColor(ContextCompat.getColor(activty, R.color.blue_hint))
                } else if (!hasNameErr) {
                    hintTv?.visibility = View.GONE
                    // Returning early leaves the hint hidden; every other path falls through and
                    // makes it visible.
                    return
                }
                hintTv?.visibility = View.VISIBLE
            }
        }
        // The tag holds the listener added on this view's previous bind. Removing it before
        // setText stops the earlier row's listener from writing this row's text into the other
        // dish. The catch absorbs a tag of another type.
        try {
            if (productNameEt?.tag != null) {
                val textChangeListener = productNameEt.tag
                productNameEt.removeTextChangedListener(textChangeListener as OnTextChangeListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The text is set before the new listener is attached, so filling the field does not
        // trigger onTextChange.
        productNameEt?.setText(data.name)
        if (!TextUtils.isEmpty(data.name)) {
            data.name?.let { productNameEt?.setSelection(it.length) }
        }
        productNameEt?.addTextChangedListener(textChangeListener)
        delteIv?.setOnClickListener {
            // The position is dropped from selectSet before the listener is notified.
            selectSet.remove(position)
            deteleListener?.onDeteleAction(position)
        }

        productNameEt?.tag = textChangeListener
        // The listener returns false so the EditText still gets focus and cursor handling. The
        // custom keyboard is shown only on ACTION_UP, after the system keyboard is hidden.
        priceEt?.setOnTouchListener { v, event ->
            if (keyBoardDialog == null) {
                keyBoardDialog = KeyBoardDialog(activty as Activity, priceEt, SceneType.NORMAL)
            }
            if (event.action == MotionEvent.ACTION_UP) {
                // 隐藏系统键盘
                KeyboardUtils.hideInput(
                    priceEt,
                    activty as Context
                )
                keyBoardDialog!!.run {
                    setEtCurrentShow(priceEt)
                        .setEtFirstSelected(true)
                        .setTextChangeEnable(true)
                        .setMaxNumber("10000") /**设置输入框可输入的最大金额*/
                        .setMaxLength(9)
                        .changeSceneType(SceneType.AMT_INPUT)
                        .creat(KeyBoardDialogType.POP_BUBBLE)
                        .setGravity(Gravity.BOTTOM)
                        .setBubbleOffset(60f)
                        .setDismissListener {
                            // A field left empty restores data.price to both the model and the
                            // view. Any other text is converted by AmtHelps.strToAmt and truncated
                            // to Long.
                            val editAmt = priceEt!!.getText().toString()
                            if (TextUtils.isEmpty(editAmt)) {
                                data.tmPrice = data.price
                                priceEt!!.setText(StringHelp.formatMoneyFen(data.price))
                            } else {
                                data.tmPrice = AmtHelps.strToAmt(editAmt).toLong()
                            }
                        }
                        .show()
                }
            }
            false
        }
        // Uses the same keyboard flow as priceEt, but writes tmMemberPrice.
        memberPriceEt?.setOnTouchListener { v, event ->
            if (keyBoardDialog == null) {
                keyBoardDialog = KeyBoardDialog(activty as Activity, memberPriceEt, SceneType.NORMAL)
            }
            if (event.action == MotionEvent.ACTION_UP) {
                // 隐藏系统键盘
                KeyboardUtils.hideInput(
                    memberPriceEt,
                    activty as Context
                )
                keyBoardDialog!!.run {
                    setEtCurrentShow(memberPriceEt)
                        .setEtFirstSelected(true)
                        .setTextChangeEnable(true)
                        .setMaxNumber("10000") /**设置输入框可输入的最大金额*/
                        .setMaxLength(9)
                        .changeSceneType(SceneType.AMT_INPUT)
                        .creat(KeyBoardDialogType.POP_BUBBLE)
                        .setGravity(Gravity.BOTTOM)
                        .setBubbleOffset(60f)
                        .setDismissListener {
                            val editAmt = memberPriceEt!!.getText().toString()
                            if (TextUtils.isEmpty(editAmt)) {
                                // The fallback for an empty member price is data.price, not the
                                // previous tmMemberPrice.
                                data.tmMemberPrice = data.price
                                memberPriceEt!!.setText(StringHelp.formatMoneyFen(data.price))
                            } else {
                                data.tmMemberPrice = AmtHelps.strToAmt(editAmt).toLong()
                            }
                        }
                        .show()
                }
            }
            false
        }
        // Repeats the onTextChange validation so a freshly bound or recycled row shows the correct
        // hint without any typing.
        var hasNameErr = false
        if (TextUtils.isEmpty(data.name)) {
            hintTv?.setText(I18nUtils.getString(R.string.addproduct_name_cannot_null))
            hintTv?.setTextColor(Color.RED)
            hasNameErr = true
        } else {
            /**判断是否重名*/
            val list = getData()
            var newlist: MutableList<OCRDishModel?> = mutableListOf()
            for (dish in list) {
                // 判断当前名字是否重复
                if (data.name.equals(dish.name)) {
                    newlist.add(dish)
                }
            }
            // As in onTextChange, a count above 1 means a name shared with at least one other row.
            if (newlist.size > 1) {
                hasNameErr = true
                hintTv?.setText(I18nUtils.getString(R.string.cai_pin_bu_neng_zhong_fu))
                hintTv?.setTextColor(Color.RED)
            }
        }
        if (data.hasnSameNameGood() && !hasNameErr) {
            hintTv?.setText(SAME_DISH_HINT)
            hintTv?.setTextColor(ContextCompat.getColor(activty, R.color.blue_hint))
        } else if (!hasNameErr) {
            // There is no error and no same-name notice, so the hint is hidden and the method ends
            // here.
            hintTv?.visibility = View.GONE
            return
        }
        hintTv?.visibility = View.VISIBLE
    }


    /**
     * Callback to the host for row actions; onDeteleAction receives the tapped row's position.
     */
    interface DeteleListener {
        fun onDeteleAction(position: Int)
        fun updateSelect()
    }

}
