/*
 * Binds each small-spec row with its description, a product count built from specGoodsInfoList,
 * and a source label. The source label appears only for items whose isZBSource is true when the
 * user has is31WhiteMchntFlag set and is not a single-shop user. A row click, after the
 * fast-double-click check, is passed with its position to the optional mListener.
 */
package com.talvatia.pay.saas.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.views.recyclerview.BaseAdapter
import com.talvatia.pay.saas.views.recyclerview.BaseHolder
import com.talvatia.pay.translate.I18nUtils

class SmallSpecAdapter(var context: Context, list: List<ShopSpecItemModel>, layoutId: Int) :
    BaseAdapter<ShopSpecItemModel>(list, layoutId) {

    /**
     * Read from LoginCtrl once, on first access. Later binds reuse that instance, even if the
     * logged-in user changes.
     */
    val mUseModel: UserModel by lazy { LoginCtrl.getInstance().userModel }

    var mListener: ActionListener? = null

    interface ActionListener {
        fun itemClick(specItemModel: ShopSpecItemModel,position: Int)
    }

    override fun bindItemView(
        position: Int, holder: BaseHolder<ShopSpecItemModel>?, smallSpecModel: ShopSpecItemModel
    ) {
        val tvName = holder?.getView(R.id.smallSpecNameTv) as TextView?
        val tvSource = holder?.getView(R.id.productCountTv) as TextView?
        val tvProductSource = holder?.getView(R.id.sourceTypeTv) as TextView?

        tvName?.text = smallSpecModel.detailDesc
        // An empty goods list clears the count, so a recycled row does not show the previous
        // item's number.
        if (smallSpecModel.specGoodsInfoList.size>0){
            tvSource?.text = I18nUtils.getString(
                R.string.yisge_shang_pin,
                smallSpecModel.specGoodsInfoList.size
            )
        }else{
            tvSource?.text = ""
        }

        // Outside this user case, the source label's visibility is not changed here and keeps its
        // layout or recycled state.
        if(mUseModel.is31WhiteMchntFlag && !mUseModel.isSingleShop){
            if (smallSpecModel.isZBSource){
                tvProductSource?.visibility = View.VISIBLE
            }else{
                tvProductSource?.visibility = View.GONE
            }
        }
        // The listener is replaced on every bind so that it captures this row's model and
        // position. Nothing fires if mListener is null.
        holder?.itemView?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            mListener?.itemClick(smallSpecModel,position)
        }
    }

    /**
     * Each item id equals its adapter position, so ids follow positions rather than items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
