/*
 * Sets up a ticket configuration screen with two vertical lists: one of title-input rows and one
 * of other config items with a title item. The fragment owns both backing lists and hands them to
 * the adapters. Each resume runs loadData, which clears both lists and tells each adapter to
 * redraw.
 */
package com.talvatia.pay.saas.fragment.config

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.CfgFirstItemAdapter
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.config.item.BaseItem
import com.talvatia.pay.saas.config.item.TitleInputItem
import com.talvatia.pay.saas.config.item.TitleItem
import com.talvatia.pay.saas.databinding.FragmentTicketConfigBinding
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.utils.RecyclerViewUitl

class TicketConfigFragment : BaseFragment() {

    private var mAdapter: CfgFirstItemAdapter? = null
    private var onItemClickListener: CfgFirstItemAdapter.OnItemClickListener? = null
    var titleItem: TitleItem? = null
    var mInputAdapter: QuickAdapter<TitleInputItem>? = null

    /**
     * Assigned in contentViewId; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTicketConfigBinding
    private val inputTitleItems: MutableList<TitleInputItem> = mutableListOf()

    private val otherItems: MutableList<BaseItem<*>?> = mutableListOf()

    override fun contentViewId(): Any {
        binding = FragmentTicketConfigBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        RecyclerViewUitl.setVertcal(binding.printSizeRw)
        // Adapters are built only once, so if initView runs again the same adapters and backing
        // lists stay bound.
        if (mInputAdapter == null) {
            mInputAdapter = object : QuickAdapter<TitleInputItem>(inputTitleItems) {
                override fun getLayoutId(viewType: Int): Int = R.layout.item_title_input

                override fun convert(holder: QuickAdapter.VH, data: TitleInputItem, position: Int) {
                }
            }
        }

        if (null == mAdapter) {
            mAdapter = CfgFirstItemAdapter(requireActivity())
        }
        binding.printSizeRw.setAdapter(mInputAdapter)
        binding.otherRw.setAdapter(mAdapter)
        // Passes titleItem as it is at this moment; assigning it later does not reach the adapter
        // through this call.
        mAdapter?.setDataList(otherItems, titleItem)

    }

    override fun onResumeCommon() {
        super.onResumeCommon()
        loadData()
    }

    fun loadData() {
        inputTitleItems.clear()
        otherItems.clear()
        // Both adapters are notified after clearing so their views drop rows that no longer exist.
        mInputAdapter?.notifyDataSetChanged()
        mAdapter?.notifyDataSetChanged()
    }
}
