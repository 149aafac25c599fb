/*
 * Feeds MemberDisItemModel items to an AdapterView through the platform multiple-choice row, whose
 * root view is a CheckedTextView. Each row shows the name, two spaces and the value, with the tip
 * on a second line when present. The tick only follows model.checked, not the list view's own
 * choice state.
 */
package com.talvatia.pay.saas.adapter.vip

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.talvatia.pay.saas.model.vip.MemberDisItemModel

/**
 * The member discount rows of the member order dialog: label and amount, ticked when chosen.
 */
class MemberDiscountAdapter(context: Context?) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var dataList: List<MemberDisItemModel>? = null

    fun setDataList(dataList: List<MemberDisItemModel>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * A null list counts as zero rows, so getView is never asked for a row before data is set.
     */
    override fun getCount(): Int = dataList?.size ?: 0

    override fun getItem(position: Int): Any? = dataList?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
        val model = dataList!![position]
        val textView = view as CheckedTextView
        // A null name or value becomes an empty string: name "Level" with a null value shows
        // "Level  ".
        val text = SpannableStringBuilder().append(model.name ?: "").append("  ").append(model.value ?: "")
        if (!model.tip.isNullOrEmpty()) text.append("\n").append(model.tip)
        textView.text = text
        textView.isChecked = model.checked
        return view
    }
}
