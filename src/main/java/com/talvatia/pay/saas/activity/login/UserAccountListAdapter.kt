/*
 * Lists saved login accounts by user name in the account pop-up of BindAccountActivity. A tap
 * writes that account's name and password into the activity's binding fields, then dismisses and
 * clears the activity's memberLevelPW pop-up. The adapter keeps no selection state of its own.
 */
package com.talvatia.pay.saas.activity.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.model.SaveLoginUserModel

/**
 * The saved-account pop-up of BindAccountActivity: a tapped account fills the account and
 * password fields, and the pop-up closes.
 */
class UserAccountListAdapter(
    private val list: List<SaveLoginUserModel>,
    private val activity: BindAccountActivity
) : RecyclerView.Adapter<UserAccountListAdapter.Holder>() {

    /**
     * The row view is the TextView itself, so no lookup of child views is needed.
     */
    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The root of android.R.layout.simple_list_item_1 is a TextView, which is what makes this cast
     * hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = list[position]
        holder.textView.text = user.userName
        holder.textView.setOnClickListener { _: View ->
            activity.binding.accountEt.setText(user.userName)
            // Moves the cursor to the end of the filled-in name.
            activity.binding.accountEt.setSelection(activity.binding.accountEt.getText().length)
            activity.binding.accountPwd.setText(user.pwd)
            // Nulling the reference after dismissing lets the activity see that no pop-up is open.
            activity.memberLevelPW?.dissmiss()
            activity.memberLevelPW = null
        }
    }
}
