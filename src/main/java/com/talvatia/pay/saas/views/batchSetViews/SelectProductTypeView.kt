/*
 * Labeled selection row that shows a title, a hint and a tip, and passes its selection TextView to
 * a caller callback on click. setSelect records the shown text and the chosen id. Validation and
 * getData read two sources: that id and the list given at construction.
 */
package com.talvatia.pay.saas.views.batchSetViews

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ViewSelectFeedingBinding
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.utils.ClickUtils

class SelectProductTypeView<T> @JvmOverloads constructor(
    context: Context,
    var titleStr:String,
    var hintStr:String,
    var list: List<T>,
    var clickCallBack: ((TextView) -> Unit)?,
    var tipTxt:String = "",
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr),CheckAction{
    lateinit var binding: ViewSelectFeedingBinding
    var selectTypeId: String? = null
    override var view: ViewGroup? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_select_feeding, this)
        binding = ViewSelectFeedingBinding.bind(rootView)

        binding.titleTv.text = titleStr
        binding.selectTv.hint = hintStr
        binding.hintContentTv.text = tipTxt
        // Clicks that ClickUtils.isFastDoubleClick reports as too fast are dropped before the
        // callback runs.
        binding.selectTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            if (clickCallBack!=null) {
                clickCallBack?.invoke(binding.selectTv)
            }
        }
    }

    /**
     * Joins each detailDesc from every spec's detailList with commas, adding a separator only once
     * text exists; for example, specs holding descs A,B and C give "A,B,C". A null list or null
     * detailLists leave the text empty.
     */
    fun handlePropertiesOrFeedingName(list: List<ShopSpecModel>?, showTv: TextView) {
        val sb = StringBuilder()
        list?.forEach {
            it.detailList?.forEach { specItemModel ->
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",")
                }
                sb.append(specItemModel.detailDesc)
            }
        }

        if (TextUtils.isEmpty(sb.toString())) {
            showTv.text = ""
        } else {
            showTv.text = sb.toString()
        }
    }

    /**
     * Walks ContextWrapper base contexts until an AppCompatActivity is reached; the final cast
     * throws if the chain ends without one.
     */
    fun unwrap(context: Context): AppCompatActivity {
        var context: Context? = context
        while (context !is AppCompatActivity && context is ContextWrapper) {
            context = context.baseContext
        }
        return context as AppCompatActivity
    }

    /**
     * Returns the hint as the error message only when both the list and the selected id are empty;
     * an empty string means valid.
     */
    override fun checkData(): String {
        if (list.isEmpty() && selectTypeId.isNullOrEmpty()) {
            return binding.selectTv.hint.toString()
        }
        return ""
    }

    /**
     * A selected id takes priority and comes back as a one-element list of Long, so "12" gives
     * [12], and toLong throws on a non-numeric id. Otherwise a non-empty constructor list is
     * returned, else null.
     */
    override fun getData(): Any? {
        if (!selectTypeId.isNullOrEmpty()) {
            return mutableListOf( selectTypeId!!.toLong())
        }

        if(!list.isEmpty()){
            return list
        }
        return null
    }

    /**
     * The id is stored unchecked; a null or empty id makes checkData and getData fall back to the
     * list.
     */
    fun setSelect(text: String, id: String?){
        binding.selectTv.text = text
        selectTypeId = id
    }
}
