/*
 * Base fragment for a menu list that shows items from a view model shared by the host activity.
 * Subclasses must set absBinding in initAbsBinding and fill itemLists in refreshUI, then call
 * finshRefresh to push the list into the adapter. A load starts when the view first appears with
 * no items, on pull-to-refresh, on a tap on the empty view, or on bus message 52. Each load that
 * changes the view model's data runs refreshUI while the fragment is alive.
 */
package com.talvatia.pay.saas.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.saas.databinding.LayoutAbsListViewBinding
import com.talvatia.pay.saas.model.FuncMenuViewModel
import com.talvatia.pay.saas.views.NoDataView
import com.talvatia.pay.saas.views.recyclerview.RecycleViewDivider
import com.talvatia.pay.ui.adapter.FyAdapter
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 功能列表fragment基类
 * **/
 abstract class AbsLsitFragment : BaseFragment() {

  // view binding
  var absBinding:LayoutAbsListViewBinding?=null
  // viewModel 共享的
  var viewModel: FuncMenuViewModel?=null
  // 分割
  var mdivider: RecycleViewDivider?=null
  // 通过adapter 展示数据
  protected var adapter:FyAdapter?=null
  // 列表数据
  protected var itemLists: MutableList<FyDataItem<*,*>> = mutableListOf()
  // 当前页面的菜单id
  protected var flag: String = ""



  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The adapter is created here, before initView, so that initView can attach it to the
    // RecyclerView.
    adapter= FyAdapter(context)
    mdivider= RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,29,0)
    // Registering here lets onEventMainThread receive bus messages.
    EventBus.getDefault().register(this)

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The activity is the scope, so every fragment of this type in the activity shares one view
    // model.
    viewModel= ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(FuncMenuViewModel::class.java)
  }

  override fun initView() {
    // This must run first, because every later call is a silent no-op while absBinding is null.
    initAbsBinding()
    absBinding?.loaddingView?.contentLoading?.setVisibility(View.VISIBLE)
    // The observer is tied to the activity, which outlives this view, so only the removal in
    // onDestroyView stops it.
    viewModel?.data?.observe(requireActivity(),observer)
    RecyclerViewUitl.setVertcal(absBinding?.funcRw)
    // The count check stops a reused RecyclerView from getting a second divider.
    if(absBinding?.funcRw?.itemDecorationCount==0&&mdivider!=null){
      absBinding?.funcRw?.addItemDecoration(mdivider!!)
    }
    if(absBinding?.funcRw?.adapter==null){
      absBinding?.funcRw?.adapter=adapter
    }
    absBinding?.srf?.setOnRefreshListener(onRefreshListener)
    absBinding?.emptyDataView?.setListener(NoDataView.DataListener{
      viewModel?.loadFuncMenuDatas(false)
    })
    // The first load is skipped when items are already held, and a restored view is redrawn later
    // by refreshUI.
    if (itemLists.isEmpty()){
      absBinding?.srf?.postDelayed({
            viewModel?.loadFuncMenuDatas()
      },300)
    }
    absBinding?.srf?.setEnableLoadMore(false)
  }
  abstract fun refreshUI()

   var observer= Observer<Int> {
    if(!isAlive){
      return@Observer
    }
    refreshUI()
  }

  /**
   * 界面刷新完要调用finishRefresh 结束刷新
   */
  fun finshRefresh() {
    absBinding?.loaddingView?.contentLoading?.setVisibility(View.GONE)
    absBinding?.srf?.finishRefresh()
    absBinding?.srf?.finishLoadMore()
    // Clearing and then adding everything keeps the adapter an exact copy of itemLists.
    adapter?.clearItems()
    adapter?.addItems(itemLists,true)
    // The empty view and the list are never shown together.
    if(adapter?.itemCount==0){
      absBinding?.emptyDataView?.setVisibility(View.VISIBLE)
      absBinding?.funcRw?.setVisibility(View.GONE)
    }else{
      absBinding?.funcRw?.setVisibility(View.VISIBLE)
      absBinding?.emptyDataView?.setVisibility(View.GONE)
    }
  }

  var onRefreshListener=
    OnRefreshListener {
      // This ends the spinner after 1000 ms even if no data arrives.
      absBinding?.srf?.finishRefresh(1000)
      viewModel?.loadFuncMenuDatas(false)
      EventBusHelp.post(BaseMessage(69))
    }

  override fun onPause() {
    // Stops the refresh animation so it does not keep running while the fragment is paused.
    absBinding?.srf?.finishRefresh()
    super.onPause()
  }

  override fun onDestroyView() {
    viewModel?.data?.removeObserver(observer)
    super.onDestroyView()
  }


  abstract fun initAbsBinding()


  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun onEventMainThread(message: BaseMessage?) {
    super.onEventMainThread(message)
    var what=message?.what
    // Only message 52 starts a reload, after 300 ms, and other messages go only to the base class.
    if (what==52){
      absBinding?.srf?.postDelayed({
        viewModel?.loadFuncMenuDatas()
      },300)
    }
  }
}
