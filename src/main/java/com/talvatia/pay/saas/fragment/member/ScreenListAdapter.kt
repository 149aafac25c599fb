package com.talvatia.pay.saas.fragment.member

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.model.MemberLevelInfo

/**
 * The member level pop-up of RegisterVipFragment: a tapped level becomes the fragment's
 * selectMemberLevel, its name goes into textView, and the pop-up closes.
 */
class ScreenListAdapter(
    private val list: List<MemberLevelInfo>,
    private val fragment: RegisterVipFragment,
    private val textView: TextView
) : RecyclerView.Adapter<ScreenListAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** A row as small as the pop-up's: one line across the level field's width. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            isSingleLine = true
            setPadding(0, 8, 0, 8)
        })

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val level = list[position]
        holder.textView.text = level.levelName
        holder.textView.setOnClickListener { _: View ->
            fragment.selectMemberLevel = level
            textView.text = level.levelName
            fragment.memberLevelPW?.dissmiss()
        }
    }
}
