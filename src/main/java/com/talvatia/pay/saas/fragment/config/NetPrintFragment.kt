/*
 * Lists the network ticket printers whose MAC equals their serial number, with search, edit,
 * product binding, test print and printer creation. Every reload goes through the pull-to-refresh
 * listener: loadNetData registers a status listener and starts a check, and when the check ends
 * initData rebuilds originList and list. Search input is debounced through handle, and queryPrint
 * refilters list from originList. The adapter holds the same list instance, so list is only
 * changed in place and then redrawn.
 */
package com.talvatia.pay.saas.fragment.config

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BindProductToBackPrinterDelegate
import com.talvatia.pay.saas.activity.CreateOrEditBackPrintActivity
import com.talvatia.pay.saas.activity.EditOrCreateCloudPrinterActivity
import com.talvatia.pay.saas.activity.PrinterDeviceBindProductActivity
import com.talvatia.pay.saas.adapter.NetPrintStatusAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentCfgNetPrintBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.listener.OnNetPrintStatusListener
import com.talvatia.pay.saas.listener.OnSelectBindCodeListener
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.manager.NetPrintStatusManager
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.model.CloudPrinterInfoModel
import com.talvatia.pay.saas.model.NetPrintSatusModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import java.lang.ref.WeakReference

class NetPrintFragment : BaseFragment() {
    override fun contentViewId() = R.layout.fragment_cfg_net_print

    lateinit var binding: FragmentCfgNetPrintBinding

    private var mAdapter: NetPrintStatusAdapter? = null

    var searchEt: EditText? = null

    /**
     * The same instance is passed to the adapter, so it must be cleared and refilled in place,
     * never reassigned.
     */
    private val list = mutableListOf<NetPrintSatusModel>()

    /**
     * Holds the full result of the last initData and is the only source for search filtering.
     */
    private val originList = mutableListOf<NetPrintSatusModel>()

    var type = "005003_net"

    override fun initView() {
        binding = FragmentCfgNetPrintBinding.bind(mRootView)
        RecyclerViewUitl.setVertcal(binding.rw)

        searchEt = binding.searchLy?.searchEt
        searchEt?.inputType = InputType.TYPE_CLASS_TEXT
        searchEt?.hint = I18nUtils.getString(R.string.qing_shu_ru_da_yin_ji_ming_cheng_dxu_lie_hao)

        searchEt?.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String) {
                // Drops any pending message before posting a new one, so a burst of keystrokes
                // runs the filter once. Typing "abc" quickly filters once, 500 ms after the "c".
                handle.removeMessages(0)
                handle.sendEmptyMessageDelayed(0, 500)
            }
        })
        binding.searchLy.searchDeleteIv?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // The text watcher also sees this change, so the full list comes back after the
            // debounce.
            searchEt?.setText("")
            searchEt?.clearFocus()
        }

        if (mAdapter == null) {
            mAdapter = NetPrintStatusAdapter(
                requireActivity(),
                list,
                R.layout.recycler_net_print_status_item,
                object : NetPrintStatusAdapter.NetPrintStatusListener {
                    override fun edit(netPrintSatusModel: NetPrintSatusModel?) {

                        // Returns silently when the model, its ticket print or its device model is
                        // null.
                        val printDeviceModel =
                            netPrintSatusModel?.networkTicketPrint?.printDeviceModel
                                ?: return

                        // The loading dialog is dismissed first in the callback, on both success
                        // and failure.
                        ActivityManager.getInstance().showDialog()
                        DataManager.getInstance().loadBackPrinterDetail(
                            printDeviceModel.tmTalvatiaId!!
                        ) { status ->
                            ActivityManager.getInstance().dismissDialog()
                            if (status.success) {
                                (status.obj as CloudPrinterInfoModel?)?.let { obj ->
                                    if (printDeviceModel.isCloud) {
                                        startActivity(EditOrCreateCloudPrinterActivity::class.java, obj)
                                    } else {
                                        val intent = Intent()
                                        intent.setClass(
                                            activity!!,
                                            CreateOrEditBackPrintActivity::class.java
                                        )
                                        intent.putExtra("_index", netPrintSatusModel.networkTicketPrint.id)
                                        intent.putExtra("_model", obj)
                                        activity?.startActivity(intent)
                                    }
                                }
                            } else {
                                AppInfoUtils.toast(status.msg)
                            }
                        }
                    }

                    override fun bindProduct(netPrintSatusModel: NetPrintSatusModel?) {
                        val printDeviceModel =
                            netPrintSatusModel?.networkTicketPrint?.printDeviceModel ?: return
                        PrinterDeviceBindProductActivity.newInstance(
                            requireActivity(),
                            printDeviceModel.tmTalvatiaId!!,
                            printDeviceModel.bindType
                        )
                    }

                    override fun cloudPrintSet(tmSerialNo: String) {
                        DialogUtils.showCloudPrintDialog(activity, tmSerialNo)
                    }

                    // The search is cleared before refreshing, so the rebuilt list is not shown
                    // through an old filter.
                    override fun onRefreshData() {
                        searchEt?.setText("")
                        binding.srf.autoRefresh()
                    }

                    override fun testPrint(netPrintModel: NetPrintSatusModel) {
                        val networkTicketPrint = netPrintModel.networkTicketPrint
                        val printDeviceModel = networkTicketPrint?.printDeviceModel ?: return
                        // A cloud test is sent through DataManager, and its message is shown as a
                        // toast. Other printers are tested through PrintManager with the whole
                        // ticket print.
                        if (printDeviceModel.isCloud) {
                            DataManager.getInstance()
                                .testCloudPrint(printDeviceModel.tmTalvatiaId) { status ->
                                    AppInfoUtils.toast(status.msg)
                                }
                        } else {
                            PrintManager.getInstance().testPrint(netPrintModel.networkTicketPrint)
                        }
                    }
                })
        }
        binding.rw.adapter = mAdapter

        binding.fgNetPrintNoDataView?.let {
            it.setNoDataInfo(
                requireActivity().getString(R.string.toast_no_find_net_devices),
                R.mipmap.od_no_orders
            )
        }
        // Every reload (onResume, onRefreshData, refreshData) reaches loadNetData through this
        // listener.
        binding.srf.setOnRefreshListener {
            loadNetData()
        }
        binding.srf.setEnableRefresh(true)
        // The data arrives in one batch, so there is no paging.
        binding.srf.setEnableLoadMore(false)

        // Empties the list shared with the adapter, so rows from a previous view are not shown
        // before the first refresh ends.
        list.clear()
        mAdapter?.setData(list)

        binding?.createPrinterTv?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            DialogUtils.showSelectPrinterType(
                context,
                mainActivity.mRootView,
                object : OnSelectBindCodeListener {
                    override fun onSelectBind(bindCode: Int) {
                        // Choosing cloud creation only shows a toast. Choosing net creation opens
                        // the editor with no extras, unlike the edit path.
                        if (bindCode == BindProductToBackPrinterDelegate.CODE_BIND_CREATE_CLOUD) {
                            AppInfoUtils.toast(R.string.coming_soon)
                        } else if (bindCode == BindProductToBackPrinterDelegate.CODE_BIND_CREATE_NET) {
                            if (activity == null) return
                            startActivity(CreateOrEditBackPrintActivity::class.java)
                        }
                    }
                })
        }

        binding.bandProductTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // The delegate is created and not stored.
            BindProductToBackPrinterDelegate(WeakReference(mainActivity))
        }
    }

    /**
     * Every message dispatched on this main-thread handler, whatever its what value, runs
     * queryPrint after the normal handling.
     */
    var handle = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            queryPrint()
        }
    }

    /***
     * 搜索过滤
     */
    fun queryPrint() {
        // Matching is a case-insensitive substring test on producer, Chinese name or serial
        // number. For example, "ab" matches the serial "XAB12". An empty keyword restores all of
        // originList.
        val keyWord = "${searchEt?.text}"
        if (TextUtils.isEmpty(keyWord)) {
            list.clear()
            list.addAll(originList)
        } else {
            list.clear()
            list.addAll(
                originList.filter {
                    it.networkTicketPrint.printDeviceModel.tmProducer
                        .lowercase()
                        .contains(
                            keyWord.lowercase()
                        )
                            || it.networkTicketPrint.printDeviceModel.tmNameCn
                        .lowercase()
                        .contains(
                            keyWord.lowercase()
                        )
                            || it.networkTicketPrint.printDeviceModel.tmSerialNo
                        .lowercase()
                        .contains(
                            keyWord.lowercase()
                        )
                }
            )
        }
        // A full redraw is needed because list was changed in place behind the adapter.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-runs the status check and rebuilds the list.
        binding.srf?.autoRefresh()
    }

    private fun loadNetData() {
        // The listener is registered before startCheck so the end callback cannot be missed.
        NetPrintStatusManager.getInstance().setOnNetPrintStatusListener(object :
            OnNetPrintStatusListener {
            override fun onNetPrintCheckStart() {

            }

            override fun onNetPrintCheckProgress(progress: Float, title: String, text: String) {
            }

            // success and msg are ignored, so the list is rebuilt whatever the check result. The
            // listener removes itself first, so later checks do not call initData here.
            override fun onNetPrintCheckEnd(success: Boolean, msg: String) {
                NetPrintStatusManager.getInstance().removeOnCheckListener()
                initData()
            }
        })
        NetPrintStatusManager.getInstance().startCheck(1)
    }

    fun initData() {

        // This triggers a debounced queryPrint about 500 ms later, which copies the freshly filled
        // originList into list again.
        searchEt?.setText("")

        list.clear()
        originList.clear()
        // The !! requires getNetPrintList(0) to return a list. Null entries, and entries without a
        // ticket print or device model, are skipped.
        NetPrintSatusModel.getNetPrintList(0)!!.let {
            it.forEach { net ->
                net?.let {
                    if (net.networkTicketPrint != null && net.networkTicketPrint.printDeviceModel != null) {
                        val printDeviceModel = net.networkTicketPrint.printDeviceModel
                        // Only entries whose mac equals tmSerialNo are kept. A device with mac
                        // "A1" and serial "A1" stays, while one with serial "B2" is dropped. Both
                        // lists receive the same object references.
                        if (printDeviceModel.mac == printDeviceModel.tmSerialNo) {
                            list.add(net)
                            originList.add(net)
                        }
                    }
                }
            }
        }

        // Clears the title flag on every kept entry.
        for (index in 0 until list.size) {
            list[index].isShowTitle = false
        }

        // When nothing is kept, setData is not called and the no-data view is shown instead.
        if (list.size > 0) {
            showContent()
            mAdapter?.setData(list)
        } else {
            showNoData()
        }
        // Ends the refresh animation started by autoRefresh, on both the content and the no-data
        // path.
        binding.srf?.finishRefresh(true)
        binding.srf.finishLoadMore(true)
    }

    fun refreshData() {
        binding.srf.autoRefresh()
    }

    private fun showContent() {
        binding.srf?.visibility = View.VISIBLE
        binding.fgNetPrintNoDataView?.visibility = View.GONE
    }

    private fun showNoData() {
        binding.srf?.visibility = View.GONE
        binding.fgNetPrintNoDataView?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the soft keyboard for the search field when the view is torn down.
        KeyboardUtils.hideInput(searchEt, activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener in case a check is still running when the fragment is destroyed.
        NetPrintStatusManager.getInstance().removeOnCheckListener()
    }
}
