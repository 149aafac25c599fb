/*
 * Shows the cloud printers from the server in a refreshable list and filters them locally as the
 * user types. Pull-to-refresh calls loadCloudPrinter, which fills originList with the whole server
 * result and then calls queryPrint to copy the matching entries into list, the list the adapter
 * draws. Typing posts a delayed message to handle, which runs queryPrint again on the main thread.
 * initView must run first, because binding, searchEt and adapter are null until then. Each row's
 * buttons open the edit screen, the bind-product screen, a test print or the settings dialog for
 * that printer.
 */
package com.talvatia.pay.saas.fragment.config

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.EditOrCreateCloudPrinterActivity
import com.talvatia.pay.saas.activity.PrinterDeviceBindProductActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentCloudPrintBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.model.CloudPrinterInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import java.util.Locale

class CloudPrintFragment : BaseFragment() {

    /**
     * Null until initView binds mRootView, and every use goes through ?. so earlier calls do
     * nothing.
     */
    var binding: FragmentCloudPrintBinding? = null

    override fun contentViewId(): Any {
        return R.layout.fragment_cloud_print
    }

    override fun onResume() {
        super.onResume()
        // Starts a refresh on srf, whose listener set in initView calls loadCloudPrinter, so each
        // return to this screen reloads from the server.
        binding?.srf?.autoRefresh()
    }

    /**
     * Read by queryPrint as the filter key.
     */
    var searchEt: EditText? = null
    override fun initView() {
        binding = FragmentCloudPrintBinding.bind(mRootView)
        RecyclerViewUitl.setVertcal(binding?.printRw)

        searchEt = binding?.searchLy?.searchEt
        searchEt?.hint = I18nUtils.getString(R.string.qing_shu_ru_da_yin_ji_ming_cheng_dxu_lie_hao)
        searchEt?.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String) {
                // Debounce the search until typing pauses
                handle.removeMessages(0)
                // Any pending message with what 0 is dropped first, so typing "a" and then "b"
                // within 500 ms filters only once, 500 ms after "b".
                handle.sendEmptyMessageDelayed(0, 500)
            }
        })

        binding?.searchLy?.searchDeleteIv?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Nothing is filtered here; the list is reset only if this text change reaches the
            // watcher above.
            searchEt?.setText("")
            searchEt?.clearFocus()
        }

        // list is passed here and is later changed in place rather than reassigned, with
        // notifyDataSetChanged called after each change.
        adapter = object : QuickAdapter<CloudPrinterInfoModel>(list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.time_cloud_printer
            }

            // Runs for each bound row, and setting the listeners again on each bind replaces those
            // left on a reused row, so clicks act on this row's data.
            override fun convert(holder: VH?, data: CloudPrinterInfoModel, position: Int) {
                holder?.setText(R.id.printStatusItemNameTv, data.getShowName())
                holder?.setText(R.id.printerSnTv, data.tmSerialNo)
                val printType = holder?.getView<TextView>(R.id.printTypeTv)
                val bindProductBtn = holder?.getView<TextView>(R.id.bindProductBtn)
                val printStatusItemIsConnectTv =
                    holder?.getView<TextView>(R.id.printStatusItemIsConnectTv)


                // The status must equal the translated string for the current app language;
                // isSelected switches the view's selected-state styling.
                if (I18nUtils.getString(R.string.zai_xian) == data.status) {
                    printStatusItemIsConnectTv?.text =
                        I18nUtils.getString(R.string.ok_connect)
                    printStatusItemIsConnectTv?.isSelected = true
                } else {
                    printStatusItemIsConnectTv?.text =
                        I18nUtils.getString(R.string.no_connect)
                    printStatusItemIsConnectTv?.isSelected = false
                }

                // Only for isBackPrint printers are the bind type and the bind-product button
                // shown; otherwise printType stays INVISIBLE and keeps its space, while the button
                // is GONE and takes none.
                if (data.isBackPrint()) {
                    printType?.visibility = View.VISIBLE
                    printType?.text = I18nUtils.getString(R.string.bang_ding_lei_xing_ban_yis, data.getBindTypeName())
                    bindProductBtn?.visibility = View.VISIBLE
                } else {
                    printType?.text = ""
                    printType?.visibility = View.INVISIBLE
                    bindProductBtn?.visibility = View.GONE
                }

                val printerTestTv = holder?.getView<TextView>(R.id.printerTestTv)
                printerTestTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    actionTestPrint(data)
                }

                val printerEditTv = holder?.getView<TextView>(R.id.printerEditTv)
                printerEditTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    startActivity(EditOrCreateCloudPrinterActivity::class.java, data)
                }

                bindProductBtn?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    // Requires tmTalvatiaId to be non-null. A null throws here.
                    PrinterDeviceBindProductActivity.newInstance(
                        requireActivity(),
                        data.tmTalvatiaId!!,
                        data.bindType
                    )
                }

                val printerSettingTv = holder?.getView<TextView>(R.id.printerSettingTv)
                printerSettingTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }

                    // The settings dialog gets only the printer's serial number.
                    DialogUtils.showCloudPrintDialog(
                        this@CloudPrintFragment.activity,
                        data.tmSerialNo
                    )

                }
            }
        }
        binding?.printRw?.adapter = adapter

        binding?.addCloudPrintTv?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Called without data, so this is the create path of the same screen used by the edit
            // button.
            startActivity(EditOrCreateCloudPrinterActivity::class.java)
        }



        binding?.srf?.setOnRefreshListener {
            loadCloudPrinter()
        }
        // Pull-down refresh only, because loadCloudPrinter fetches the whole list in one request.
        binding?.srf?.setEnableLoadMore(false)
    }

    /**
     * list holds the filtered rows on screen, and originList holds the full last server result
     * that each filter is rebuilt from.
     */
    var adapter: QuickAdapter<CloudPrinterInfoModel>? = null
    var list: MutableList<CloudPrinterInfoModel> = mutableListOf()
    var originList: MutableList<CloudPrinterInfoModel> = mutableListOf()

    /**
     * The response message is shown whether or not the test print succeeded.
     */
    fun actionTestPrint(data: CloudPrinterInfoModel) {
        DataManager.getInstance().testCloudPrint(
            data.tmTalvatiaId
        ) { rsp ->
            AppInfoUtils.toast(rsp.msg)
        }
    }

    /**
     * Bound to the main looper so queryPrint touches views on the UI thread, and every message
     * runs queryPrint whatever its what value.
     */
    var handle: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            queryPrint()
        }
    }

    fun queryPrint() {

        // The key is not trimmed, so " a" matches only text that contains a space before the a.
        val key = searchEt?.text.toString()

        if (TextUtils.isEmpty(key)) {
            list.clear()
            list.addAll(originList)
        } else {
            // Match by name or serial number, ignoring case
            val queryList: MutableList<CloudPrinterInfoModel> = ArrayList()
            for (printerBean: CloudPrinterInfoModel in originList) {
                // Locale.ROOT keeps case folding the same in every device language; for example,
                // the key "Ab" matches a serial "xab1".
                if (printerBean.tmNameCn.lowercase(Locale.ROOT)
                        .contains(key.lowercase(Locale.ROOT))
                    || printerBean.tmSerialNo.lowercase(Locale.ROOT)
                        .contains(key.lowercase(Locale.ROOT))
                ) {
                    queryList.add(printerBean)
                }
            }
            list.clear()
            list.addAll(queryList)
        }
        adapter?.notifyDataSetChanged()
    }

    fun loadCloudPrinter() {
        // The reloaded list is filtered again by the current search text.
        DataManager.getInstance().getCloudPrinterList("") { rsp ->
            list.clear()
            originList.clear()
            // On failure originList stays empty, so list is empty too and the no-data view
            // appears; on success obj must be non-null, or the !! below throws.
            if (rsp.success) {
                val obj = rsp.obj as List<CloudPrinterInfoModel>?
                originList.addAll(obj!!)
                queryPrint()
            } else {
                AppInfoUtils.toast(rsp.msg)
            }
            ActivityManager.getInstance().dismissDialog()
            // The check runs after filtering, so a search with no matches shows the no-data view
            // even when printers exist.
            if (list.isEmpty()) {
                binding?.printRw?.visibility = View.GONE
                binding?.noDataView?.visibility = View.VISIBLE
            } else {
                binding?.noDataView?.visibility = View.GONE
                binding?.printRw?.visibility = View.VISIBLE
            }
            adapter?.notifyDataSetChanged()
            binding?.srf?.finishRefresh()
            binding?.srf?.finishLoadMore()
        }
    }
}
