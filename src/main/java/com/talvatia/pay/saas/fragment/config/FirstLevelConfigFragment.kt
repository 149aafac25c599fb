package com.talvatia.pay.saas.fragment.config

import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.adapter.CfgFirstItemAdapter
import com.talvatia.pay.saas.config.item.BaseItem
import com.talvatia.pay.saas.config.item.TitleItem
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.utils.RecyclerViewUitl

/**
 * The first level of a settings page (the device page of MoreSetActivity): one list of items under
 * a title. The host fills it through updata and handles taps and the sync buttons through the two
 * listeners.
 */
class FirstLevelConfigFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var mAdapter: CfgFirstItemAdapter? = null
    private var onItemClickListener: CfgFirstItemAdapter.OnItemClickListener? = null
    private var onSyncBtnListener: CfgFirstItemAdapter.OnSyncBtnListener? = null
    private var titleItem: TitleItem? = null
    private val items: MutableList<BaseItem<*>?> = mutableListOf()

    override fun contentViewId(): Any {
        val list = RecyclerView(requireContext())
        recyclerView = list
        return list
    }

    override fun initView() {
        RecyclerViewUitl.setVertcal(recyclerView)
        if (mAdapter == null) {
            mAdapter = CfgFirstItemAdapter(requireActivity())
        }
        onItemClickListener?.let { mAdapter?.setOnItemClickListener(it) }
        onSyncBtnListener?.let { mAdapter?.setOnSyncBtnListener(it) }
        recyclerView?.adapter = mAdapter
        mAdapter?.setDataList(items, titleItem)
    }

    fun setOnItemClickListener(listener: CfgFirstItemAdapter.OnItemClickListener) {
        onItemClickListener = listener
        mAdapter?.setOnItemClickListener(listener)
    }

    fun setOnSyncBtnListener(listener: CfgFirstItemAdapter.OnSyncBtnListener) {
        onSyncBtnListener = listener
        mAdapter?.setOnSyncBtnListener(listener)
    }

    /**
     * Replaces the shown items and their title.
     */
    fun updata(list: List<BaseItem<*>>?, titleItem: TitleItem) {
        this.titleItem = titleItem
        items.clear()
        list?.let { items.addAll(it) }
        mAdapter?.setDataList(items, titleItem)
        mAdapter?.notifyDataSetChanged()
    }
}
