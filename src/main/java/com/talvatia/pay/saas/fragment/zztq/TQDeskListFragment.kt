package com.talvatia.pay.saas.fragment.zztq

import android.view.View
import android.widget.GridView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.DeskInfoAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils

/**
 * The shop's desks of the TQ flavour, as TQDeskBindActivity shows them: a tap binds this device to the
 * desk (stored as JSON under TQ_BIND_TABLE, which the TQ goods and coach pages read), then the screen
 * closes. The desks are loaded from the server into the database each time the list comes back.
 */
class TQDeskListFragment : BaseFragment() {

    /** Whether the list shows its own title (the bind screen has a title bar of its own). */
    var needTopView = true

    private val deskList = mutableListOf<DeskInfoModel>()
    private var adapter: DeskInfoAdapter? = null

    override fun contentViewId(): Any {
        return R.layout.fragment_tq_desk_list
    }

    override fun initView() {
        mRootView.findViewById<View>(R.id.topTitleTv).visibility = if (needTopView) View.VISIBLE else View.GONE
        adapter = DeskInfoAdapter(mContext)
        adapter?.setOnItemClickListener { position, _ -> bindDesk(deskList[position]) }
        mRootView.findViewById<GridView>(R.id.deskGv).adapter = adapter
        adapter?.setDataList(deskList)
        loadDesks()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && adapter != null) {
            loadDesks()
        }
    }

    private fun loadDesks() {
        DataManager.getInstance().loadDeskArea(true) {
            if (!isAlive) return@loadDeskArea
            if (!it.success) {
                toast(it.msg)
            }
            deskList.clear()
            deskList.addAll(SqliteProductManager.getInstance().findDeskInfoList())
            adapter?.notifyDataSetChanged()
        }
    }

    private fun bindDesk(desk: DeskInfoModel) {
        MmkvUtil.put("TQ_BIND_TABLE", ObjectJsonMapper.toJson(desk))
        toast(I18nUtils.getString(R.string.bang_ding_cheng_gong))
        EventBusHelp.post(BaseMessage(85))
        activity?.finish()
    }
}
