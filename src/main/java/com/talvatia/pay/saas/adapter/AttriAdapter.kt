/*
 * RecyclerView adapter that lists ShopSpecModel entries. Each row shows the name, an optional
 * source label, an on/off view and a nested AttriSpecAdapter list of the spec's details. setList
 * swaps in the list and the isNotTempMenu flag, then redraws everything. onBindViewHolder stores
 * the item and its position in the holder and calls update, which fills the row. Deletion goes out
 * through OnDataListener.deleteModel with the row's index. It is triggered by the delete control
 * or by the nested list reporting that it is empty.
 */
package com.talvatia.pay.saas.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.LayoutAddAttributeBinding
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

class AttriAdapter(private val context: Context?, private val activity: AppCompatActivity) :
    RecyclerView.Adapter<AttriAdapter.MyViewHoder>() {
    /**
     * Null means delete taps do nothing.
     */
    private var dataListener: OnDataListener? = null
    /**
     * Passed to each row's nested adapter in update, so a change shows only on rows bound
     * afterwards.
     */
    var isEdit: Boolean = true
    private var isNotTempMenu: Boolean = false
    /**
     * Kept by reference from setList; changes the caller makes show only after a notify.
     */
    private var mList: MutableList<ShopSpecModel>? = null
    /**
     * Overwritten by each onCreateViewHolder, so it refers to the row inflated last, not to any
     * particular holder.
     */
    private var binding: LayoutAddAttributeBinding? = null
    /**
     * Loaded on first access and then kept; it can be null, in which case the source label is
     * hidden.
     */
    val mUserModel: UserModel? by lazy {
        DataManager.getInstance().loadCurrUser()
    }

    interface OnDataListener {
        /**
         * index is the row position recorded at its last bind.
         */
        fun deleteModel(index: Int)
    }

    fun setDataListener(listener: OnDataListener?) {
        dataListener = listener
    }

    fun setList(mList: MutableList<ShopSpecModel>?, isNotTempMenu: Boolean) {
        this.mList = mList
        this.isNotTempMenu = isNotTempMenu
        // Redraws all rows, because the whole list and flag may have changed.
        notifyDataSetChanged()
    }

    inner class MyViewHoder(var mBinding: LayoutAddAttributeBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        /**
         * Updated on every bind; the delete handlers read it when tapped.
         */
        var index = 0
        var data: ShopSpecModel? = null
        var specAdapter: AttriSpecAdapter? = null
        var specTextTitleTv: TextView? = null

        init {
            RecyclerViewUitl.setVertcal(mBinding.specItemListview)
            specAdapter = AttriSpecAdapter(context, activity)
            specTextTitleTv = binding?.root?.findViewById(R.id.specTextTitleTv)
            // Asks the nested list's parent not to intercept touch events, so the inner list keeps
            // the touches.
            mBinding.specItemListview.parent.requestDisallowInterceptTouchEvent(true)
            specAdapter?.setListener { dataModels ->
                if (dataModels.isEmpty()) {
                    // Clicks the row's delete control in code when the last detail is gone, so an
                    // empty spec is removed through the same deleteModel path, fast-click check
                    // included.
                    mBinding.moveDelTx.callOnClick()
                }
            }
            binding?.attriSpinnerTx?.setOnClickListener {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shua_xin_yi_xia_i))
                // Rebinds this row using the index from its last bind.
                notifyItemChanged(index)
            }

        }

        /**
         * Fills the row from data and does nothing when data is null. Listeners are set on each
         * call, and each new one replaces the previous one.
         */
        fun update() {
            if (data == null) {
                return
            }
            // The source label shows only for a white-list merchant with a shop id and more than
            // one shop. For example, a multi-shop user with an HQ-sourced spec sees the
            // headquarters text, and a single-shop user sees no label.
            if (mUserModel != null && mUserModel!!.isWhiteMchntFlag
                && !TextUtils.isEmpty(LMAppConfig.shopId)
            ) {
                if (mUserModel != null && mUserModel!!.isSingleShop) {
                    mBinding.sourceTypeTv.visibility = View.GONE
                } else {
                    mBinding.sourceTypeTv.visibility = View.VISIBLE
                    if (data != null && data!!.isHQSource) {
                        mBinding.sourceTypeTv.text =
                            I18nUtils.getString(R.string.zong_bu_lai_yuan)
                    } else {
                        mBinding.sourceTypeTv.text =
                            I18nUtils.getString(R.string.men_dian_lai_yuan)
                    }
                }
            } else {
                mBinding.sourceTypeTv.visibility = View.GONE
            }

            mBinding.offOnView?.setData(data!!)
            mBinding.offOnView?.updateProductCallBack = {
                if (data != null && !TextUtils.isEmpty(data!!.specId)) {
                    DataManager.getInstance().loadProduct()
                }
            }
            mBinding.moveDelTx.setOnClickListener {
                // A second tap within the fast-click window is ignored, so one delete cannot fire
                // twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                if (dataListener != null) {
                    dataListener!!.deleteModel(index)
                }
            }
            if (specAdapter != null) {
                specAdapter!!.setList(
                    data!!,
                    data!!.detailList,
                    isNotTempMenu,
                    data != null && data!!.isPracticeSpec,
                    isEdit)
            }
            mBinding.specItemListview.setAdapter(specAdapter)
            // A null or empty detailList hides the nested list; for example, 0 details gives GONE
            // and 2 give VISIBLE.
            if (data != null && data!!.detailList != null && data!!.detailList.size > 0) {
                mBinding.specItemListview.visibility = View.VISIBLE
            } else {
                mBinding.specItemListview.visibility = View.GONE
            }

            val typeStr =
                if (data != null && data!!.isPracticeSpec) if (mUserModel != null && mUserModel!!.showAddFeeding()) FyRes.getString(
                    R.string.product_add_feeding
                ) else FyRes.getString(R.string.product_add_make_way_manager) else I18nUtils.getString(
                    R.string.shu_xing)
            if (data != null) {
                data?.specName
            }
            mBinding.attriSpinnerTx.text = if (data != null) data!!.specName else null
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHoder {
        // Inflated without a parent, so the row is built without the RecyclerView as a parent;
        // each call also replaces the shared binding field.
        binding =
            LayoutAddAttributeBinding.inflate(LayoutInflater.from(viewGroup.context))
        return MyViewHoder(binding!!)
    }

    override fun onBindViewHolder(myViewHoder: MyViewHoder, i: Int) {
        myViewHoder.data = mList?.get(i)
        myViewHoder.index = i
        // The holder is marked non-recyclable on every bind, so RecyclerView does not put it back
        // into its pool for reuse.
        myViewHoder.setIsRecyclable(false)
        myViewHoder.update()
    }

    override fun getItemCount(): Int {
        // A null list counts as 0 rows, so get in onBindViewHolder is never reached on a null
        // list.
        return if (mList == null) 0 else mList!!.size
    }

    /**
     * The id is the position, so an item's id shifts when rows before it are removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
