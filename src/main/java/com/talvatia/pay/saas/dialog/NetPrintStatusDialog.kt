/*
 * Shows a dialog listing network ticket printers, grouped into three sections, with
 * pull-to-refresh and a per-row test print. onCreate sets the layout, wires the list and refresh
 * views in initViews, then fills the list with initData. Pulling to refresh asks
 * NetPrintStatusManager to re-check printer status, and the list reloads when that check ends. The
 * adapter's onRefreshData callback reloads the list the same way. Closing the dialog asks
 * DataManager to update all network ticket devices.
 */
package com.talvatia.pay.saas.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.ui.utils.DisplayUtil
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.NetPrintStatusAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.listener.OnNetPrintStatusListener
import com.talvatia.pay.saas.manager.NetPrintStatusManager
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.model.NetPrintSatusModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.views.NoDataView
import com.talvatia.pay.saas.views.recyclerview.RecycleViewDivider
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NetPrintStatusDialog : Dialog, View.OnClickListener {
    private var netPrintCloseIv: ImageView? = null
    private var netPrintSmartRefreshLayout: SmartRefreshLayout? = null
    private var netPrintRecyclerView: RecyclerView? = null
    private var netPrintNoDataView: NoDataView? = null

    /**
     * Created in initViews and read with !! in initData, so initData must not run before onCreate.
     */
    private var list: MutableList<NetPrintSatusModel>? = null

    private var mAdapter: NetPrintStatusAdapter? = null
    private var activity: Activity? = null

    /**
     * Defaults to the fullDialog style; show() then sets the window width itself.
     */
    constructor(context: Activity) : this(context, R.style.fullDialog) {}
    constructor(context: Activity, themeResId: Int) : super(context, themeResId) {
        activity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_net_print)
        initViews()
        initData()
    }

    private fun initViews() {
        netPrintCloseIv = findViewById(R.id.netPrintCloseIv)
        netPrintSmartRefreshLayout = findViewById(R.id.netPrintSmartRefreshLayout)
        netPrintRecyclerView = findViewById(R.id.netPrintRecyclerView)
        netPrintNoDataView = findViewById(R.id.netPrintNoDataView)
        netPrintCloseIv?.setOnClickListener(this)
        list = ArrayList()
        netPrintRecyclerView?.layoutManager = LinearLayoutManager(context)
        netPrintRecyclerView?.addItemDecoration(RecycleViewDivider(context, 1))
        // The adapter is built once per dialog. In this dialog the edit, bindProduct and
        // cloudPrintSet callbacks do nothing; only testPrint and onRefreshData act.
        if (mAdapter == null) {
            mAdapter = NetPrintStatusAdapter(context, list, R.layout.recycler_net_print_status_item, object : NetPrintStatusAdapter.NetPrintStatusListener {
                override fun edit(netPrintModel: NetPrintSatusModel?) {}
                override fun bindProduct(netPrintModel: NetPrintSatusModel?) {}
                // Rows without a printDeviceModel are ignored. Cloud devices are tested through
                // DataManager by tmTalvatiaId, with the result message toasted; others print locally
                // through PrintManager.
                override fun testPrint(netPrintModel: NetPrintSatusModel) {
                    val device = netPrintModel.networkTicketPrint?.printDeviceModel?: return
                    if(device.isCloud){
                        DataManager.getInstance().testCloudPrint(device.tmTalvatiaId){
                            AppInfoUtils.toast(it.msg)
                        }
                    }else{
                        PrintManager.getInstance().testPrint(netPrintModel.networkTicketPrint)
                    }
                }

                override fun cloudPrintSet(tmSerialNo: String) {
                }

                override fun onRefreshData() {
                    initData()
                }
            })
            mAdapter!!.setDialogShow(true)
        }

        netPrintRecyclerView?.adapter = mAdapter
        netPrintNoDataView?.setNoDataInfo(context.getString(R.string.toast_no_find_net_devices),R.mipmap.od_no_orders)
        // A pull starts a status check rather than reading the current list. initData ends the
        // refresh animation once the check reports back.
        netPrintSmartRefreshLayout?.setOnRefreshListener({ loadNetData() })
        netPrintSmartRefreshLayout?.setEnableRefresh(true) //是否启用下拉刷新功能
        netPrintSmartRefreshLayout?.setEnableLoadMore(false) //是否启用上拉加载功能
    }

    private fun loadNetData() {
        // Registering replaces any listener the shared manager already held. It is removed again
        // when the check ends, so later checks no longer call into this dialog.
        NetPrintStatusManager.getInstance().setOnNetPrintStatusListener(object : OnNetPrintStatusListener {
            override fun onNetPrintCheckStart() {}
            override fun onNetPrintCheckProgress(progress: Float, title: String, text: String) {}
            override fun onNetPrintCheckEnd(success: Boolean, msg: String) {
                NetPrintStatusManager.getInstance().removeOnCheckListener()
                initData()
            }
        })
        NetPrintStatusManager.getInstance().startCheck(1)
    }

    fun initData() {

        // Rebuilt from scratch on every call: the list is cleared, then refilled group by group.
        list!!.clear()
        handleLocalPrinterList()

        // The adapter only receives the list when it has rows. With none, the refresh layout is
        // hidden and the no-data view is shown instead.
        if (list!!.size > 0) {
            showContent()
            mAdapter!!.setData(list)
        } else {
            showNoData()
        }

        // Both the refresh and load-more indicators are always ended, whichever path called this,
        // including the first load from onCreate.
        netPrintSmartRefreshLayout!!.finishRefresh(true)
        netPrintSmartRefreshLayout!!.finishLoadMore(true)
    }

    private fun handleLocalPrinterList() {
        var lis1= mutableListOf<NetPrintSatusModel>()
        var lis2= mutableListOf<NetPrintSatusModel>()
        var lis3= mutableListOf<NetPrintSatusModel>()
        var netList = NetPrintSatusModel.getNetPrintList(1)
        netList.forEach {

            // Entries without a device model are skipped and appear in no group.
            if(it.networkTicketPrint.printDeviceModel==null) return@forEach

            // newType "0" and "2" go to the first group; "1", "3" and "4" go to the second. Any
            // other value goes to the third if isBackOrDesk, otherwise to the first. Example:
            // types "3", "0", "9" (back/desk), "2" give the order "0", "2", "3", "9", with titles
            // on "0", "3" and "9".
            when(it.networkTicketPrint.printDeviceModel.newType){
                "0"->{
                    lis1.add(it)
                }
                "1"->{
                    lis2.add(it)
                }
                "2"->{
                    lis1.add(it)
                }
                "3"->{
                    lis2.add(it)
                }
                "4"->{
                    lis2.add(it)
                }
                else->{

                    if(it.networkTicketPrint.printDeviceModel.isBackOrDesk){
                        lis3.add(it)
                    }else{
                        lis1.add(it)
                    }

                }

            }
        }
        list!!.addAll(lis1)
        // Marks the first row of each non-empty group with isShowTitle. Setting it after addAll
        // still takes effect because the list holds the same objects.
        if (lis1!!.size > 0) {
            lis1[0].isShowTitle = true
        }
        list!!.addAll(lis2)
        if (lis2!!.size > 0) {
            lis2[0].isShowTitle = true
        }
        list!!.addAll(lis3)
        if (lis3!!.size > 0) {
            lis3[0].isShowTitle = true
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.netPrintCloseIv ->                 //关闭
                dismiss()
        }
    }

    override fun show() {
        super.show()
        val attributes = window?.attributes
        // Width is forced to 90% of the display width after super.show(), while height keeps its
        // current value; for example, a 1080 px wide display gives 972 px.
        attributes?.width = (DisplayUtil.getDisplayWidthInPx(context) * 0.9).toInt()
        window?.attributes = attributes
    }

    override fun dismiss() {
        // If super.dismiss() throws, the device update is skipped; any exception from either call
        // is printed and swallowed.
        try {
            super.dismiss()
            //刷新出单机
            DataManager.getInstance().netTicketUpdateAll(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showContent() {
        netPrintSmartRefreshLayout!!.setVisibility(View.VISIBLE)
        netPrintNoDataView!!.setVisibility(View.GONE)
    }

    private fun showNoData() {
        netPrintSmartRefreshLayout!!.setVisibility(View.GONE)
        netPrintNoDataView!!.setVisibility(View.VISIBLE)
    }
}
