/*
 * Wraps a pair of a string and a list of DataItemModel as a list row shown by a MainDataShowView.
 * getItemView builds that view, and onBindData fills it with the pair and hands it the selection
 * callback.
 */
package com.talvatia.pay.saas.fragment.workspace

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.DataItemModel
import com.talvatia.pay.saas.views.MainDataShowView
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

class MainPagerDataItem(var pair:Pair<String,List<DataItemModel>>,var callBack: MainDataShowView.SelectCallBack) : FyDataItem<Pair<String,List<DataItemModel>>, FyViewHolder>(pair) {

    /**
     * Holds the view most recently built by getItemView. It stays null until the adapter asks for
     * a view and is replaced each time a new one is built.
     */
    var itemView: MainDataShowView?= null

    private fun flipView(view: View) {
        val flipAnimation = AnimationUtils.loadAnimation(view.context, R.anim.flip)
        flipAnimation.fillAfter = true
        view.startAnimation(flipAnimation)
    }


    override fun onBindData(holder: FyViewHolder, position: Int) {
        // The cast works only because getItemView builds this row as a MainDataShowView.
        val view = holder.getView() as MainDataShowView
        // Binds the var pair, not the data passed to the superclass, so reassigning pair changes
        // what the next bind shows.
        view.setData(pair)
        view.mCallBack = callBack
    }

    override fun getItemView(parent: ViewGroup): View {
        itemView =MainDataShowView(parent.context)
        return itemView as MainDataShowView
    }

}
