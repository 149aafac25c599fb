/*
 * Runs a camera scan screen that reads QR codes and, depending on the action passed by toThere,
 * collects table codes, binds a quick-pay code or checks an electronic code. Each decoded result
 * goes through showResult, which pauses scanning, extracts an id in chekCode and hands it to one
 * of three server calls on DataManager. Scanning resumes through the delayed handler message or
 * through a dialog button. Collected table ids, their URLs and, for child tables, serials are kept
 * in parallel lists, and the bind fragment receives copies of them; accepted electronic codes
 * leave through the static liveData, which toThere wires to the caller's observer.
 */
package com.talvatia.pay.saas.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.content.Intent
import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.scan.BaseScanActivity
import com.talvatia.pay.baselibrary.BaseLanguage
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityScanTableCodeBinding
import com.talvatia.pay.saas.fragment.TermIdBindTableFragment
import com.talvatia.pay.saas.model.ProductCodeModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.huawei.hms.ml.scan.HmsScan

class ScanTableCodeActivity : BaseScanActivity() {

    lateinit var binding: ActivityScanTableCodeBinding
    var adapter: QuickAdapter<String>? = null
    /**
     * Mirrors the window focus recorded in onWindowFocusChanged; while it is false, showResult
     * drops results and the handler skips resuming.
     */
    var hasFocus = false
    /**
     * Parallel lists: index i of codeList, urlList and, in child-table mode only, serialList
     * describe the same scan; they are appended together in getTableByTermId and cleared together
     * after a non-finishing bind.
     */
    var codeList: MutableList<String> = mutableListOf()
    var urlList: MutableList<String> = mutableListOf()
    var serialList: MutableList<String> = mutableListOf()
    /**
     * Read from the intent in onCreate; it selects the parsing branch in chekCode and the server
     * call in showResult.
     */
    var scanAction = SCAN_ACTION_TABLE_CODE

    /**
     * Every message, whatever its what value, drops pending what=0 messages and resumes continuous
     * scanning only if the window has focus; in this class only sendDelayMsg posts to it, so it
     * acts as a delayed resume.
     */
    var handler: Handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            removeMessages(0)
            if (hasFocus) {
                //重新开启持续扫码
                remoteView?.resumeContinuouslyScan()
            }
        }
    }

    companion object {
        const val INTENT_QUICK_CODE = "scan_quick_code"

        const val SCAN_ACTION_TABLE_CODE = 100L
        const val SCAN_ACTION_QUICK_CODE = 101L
        const val SCAN_ACTION_PRODUCT_E_CODE = 102L
        const val SCAN_ACTION_CHILD_TABLE_CODE = 103L
        /**
         * Lives in the companion, so it is shared across launches; checkECode posts the accepted
         * code here and onDestroy resets it to null.
         */
        var liveData = MutableLiveData<ProductCodeModel>()

        /**
         * Starts the scanner for the given action. The parent table id is stored only for
         * child-table scans with a non-null tableId, and the observer is bound to the caller's
         * lifecycle, so it stops receiving once the caller is destroyed.
         */
        fun toThere(
            activity: AppCompatActivity,
            scanActionType: Long,
            tableId: Long? = null,
            observer: Observer<ProductCodeModel>? = null
        ) {
            val intent = Intent()
            intent.setClass(activity, ScanTableCodeActivity::class.java)
            intent.putExtra(INTENT_QUICK_CODE, scanActionType)
            intent.putExtra("continous_scan", true)//持续扫描
            if (scanActionType == SCAN_ACTION_CHILD_TABLE_CODE && tableId != null) {
                intent.putExtra("parent_table_id", tableId)
            }
            intent.putExtra("scan_hint", "")
            observer?.let {
                liveData.observe(activity, it)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, false, 0, true)
        binding = ActivityScanTableCodeBinding.inflate(layoutInflater)
        FyStorage.deleteCache("save_area_info")
        isContinuous = true
        // A missing extra falls back to table-code scanning.
        scanAction = intent.getLongExtra(INTENT_QUICK_CODE, SCAN_ACTION_TABLE_CODE)
        delayTime = 1000
        setContentView(binding.root)
        // Only ever shows the flash button, once the callback reports true; nothing here hides it
        // again.
        remoteView?.setOnLightVisibleCallback {
            if (it && binding.flushBtn.visibility != View.VISIBLE) {
                binding.flushBtn.visibility = View.VISIBLE
            }
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The scan view fills the container at full size; onDestroy removes it again.
        remoteView?.also {
            binding.container.addView(it, params)
        }
    }

    override fun initViews() {
        // The adapter below wraps codeList itself, not a copy, so code that mutates codeList then
        // calls notifyDataSetChanged to refresh the list.
        RecyclerViewUitl.setVertcal(binding.tableCodeRw)
        // 已扫描的终端号列表
        adapter = object : QuickAdapter<String>(codeList) {
            override fun getLayoutId(viewType: Int): Int {
                return android.R.layout.simple_list_item_1
            }

            override fun convert(holder: QuickAdapter.VH, data: String, position: Int) {
                holder.setText(android.R.id.text1, data)
            }
        }.also {
            binding.tableCodeRw.adapter = it
        }
        binding.scanCompleteBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Scanning stays paused while the bind fragment is open; the listener below either
            // closes the screen or clears the lists and resumes.
            remoteView?.pauseContinuouslyScan()
            // The fragment gets copies of the lists, so clearing them in the callback leaves the
            // fragment's data intact. Serials and the parent id are passed only in child-table
            // mode, and a missing parent id extra reads as 0.
            TermIdBindTableFragment.newInstance(
                ArrayList(codeList), if (scanAction == SCAN_ACTION_CHILD_TABLE_CODE) ArrayList(
                    serialList
                ) else null, ArrayList(urlList),
                if (scanAction == SCAN_ACTION_CHILD_TABLE_CODE) intent.getLongExtra(
                    "parent_table_id",
                    0
                ) else null
            ).apply {
                mListener = object : TermIdBindTableFragment.TermBindListener {
                    override fun callBack(isFinsh: Boolean) {
                        if (isFinsh) {
                            this@ScanTableCodeActivity.finish()
                        } else {
                            // Scanned codes, serials and urls are cleared before scanning resumes, so
                            // the next batch starts from an empty list.
                            codeList.clear()
                            serialList.clear()
                            urlList.clear()
                            adapter?.notifyDataSetChanged()
                            remoteView?.resumeContinuouslyScan()
                        }

                    }
                }

                showNow(supportFragmentManager, "termbindFragment")
            }
        }

        binding.scanHint.text = scanHint

        //返回
        binding.backIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // With unbound codes in the list the user must confirm leaving; which is true for the
            // confirm button, and the dialog is dismissed either way.
            if (codeList.isNotEmpty()) {
                val hintDialog = CommomDialog(this).apply {
                    setTitle(FyRes.getString(com.talvatia.pay.saas.R.string.dialog_warm_tips))
                    setContent(
                        I18nUtils.getString(
                            R.string.yi_sao_de_yishai_mei_you_bang_ding_dque_ren_yao_tui_chu_ci_jie_mian_ma_j,
                            FyRes.getString(com.talvatia.pay.saas.R.string.table_code)
                        ),

                        )
                    setPositiveButton(FyRes.getString(R.string.confirm)).setNegativeButton(
                        FyRes.getString(
                            R.string.cancel
                        )
                    ).setListener { dialog, which ->
                        if (which) finish()
                        dismiss()
                    }
                }
                hintDialog.show()
            } else {
                finish()
            }
        }
        //开关闪光灯
        binding.flushBtn.setOnClickListener {
            // isSelected is set from the state before switchLight, so a light that is off becomes
            // selected; a null view makes the comparison false and deselects the button.
            binding.flushBtn.isSelected = remoteView?.lightStatus == false
            remoteView?.switchLight()
        }
    }

    /**
     * Debounces the resume: any earlier pending message is dropped, so only the last call within
     * 1800 ms triggers resumeContinuouslyScan.
     */
    fun sendDelayMsg() {
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, 1800L)
    }

    /**
     * 扫描成功回调
     */
    override fun showResult(hmsScan: HmsScan) {
        // Results that arrive while the window lacks focus are discarded without beeping or
        // pausing.
        if (!hasFocus) {
            return
        }
        beepManager?.playBeepSoundAndVibrate()
        // Scanning stays paused until sendDelayMsg, a dialog button or the bind flow resumes it.
        remoteView?.pauseContinuouslyScan()
        val scanContent = hmsScan.originalValue
        if (!TextUtils.isEmpty(scanContent)) {
            val url = scanContent.replace("\n", "").trim()
            //判断是否是有效地址
            val termId: String = chekCode(url)
            // An empty id means chekCode already showed a toast, and scanning resumes after 1800
            // ms.
            if (TextUtils.isEmpty(termId)) {
                sendDelayMsg()
                return
            }
            if (scanAction == SCAN_ACTION_TABLE_CODE || scanAction == SCAN_ACTION_CHILD_TABLE_CODE) {
                //根据当前扫描结果termId 获取 台桌列表数据
                getTableByTermId(termId, url)
            } else if (scanAction == SCAN_ACTION_QUICK_CODE) {
                //根据当前扫描结果termId 绑定快捷支付
                bindQuickPayCode(termId, url)
            } else if (scanAction == SCAN_ACTION_PRODUCT_E_CODE) {
                checkECode(termId, scanContent)
            }

        } else {
            sendDelayMsg()
        }
    }

    override fun finish() {
        //一定要关闭
        remoteView?.pauseContinuouslyScan()
        // Pending resume messages are removed so none restarts the camera after the screen starts
        // closing; removeCallbacksAndMessages(null) also clears anything else queued on this
        // handler.
        handler.removeMessages(0)
        handler.removeCallbacksAndMessages(null)
        super.finish()

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Losing focus only records the flag; a message that is already queued still runs but
        // skips the resume.
        this.hasFocus = hasFocus
        if (hasFocus) {
            sendDelayMsg()
        }
    }

    /**
     * 校验地址是否合法
     * @param url String
     */
    private fun chekCode(url: String): String {
        // Returns the id to act on, or an empty string after a toast when the code is a duplicate,
        // of the wrong type or unrecognised. Table and quick-pay modes read the termId query
        // parameter, while e-code mode requires type 6 and reads ecode.
        var type = ""
        var termId = ""
        val uri = Uri.parse(url)
        val protocol = uri.scheme
        if (scanAction == SCAN_ACTION_TABLE_CODE || scanAction == SCAN_ACTION_CHILD_TABLE_CODE) {//获取台桌号码
            // A termId already in codeList is rejected here, and getTableByTermId checks again
            // before adding.
            termId = uri.getQueryParameter("termId") ?: ""
            XLog.i(" 扫码  url: $url" + "  protocol: $protocol" + "    termId: ${termId}A")
            //判断是否已经扫描过了
            if (codeList.contains(termId)) {
                AppInfoUtils.toastWithIcon(
                    I18nUtils.getString(R.string.ci_ma_yi_jing_sao_guo_la_i), false
                )
                return ""
            }
        } else if (scanAction == SCAN_ACTION_QUICK_CODE) {
            termId = uri.getQueryParameter("termId") ?: ""
            XLog.i(" 扫码  url: $url" + "  protocol: $protocol" + "    termId: ${termId}A")
            //判断是否已经扫描过了
            if (codeList.contains(termId)) {
                AppInfoUtils.toastWithIcon(
                    I18nUtils.getString(R.string.ci_ma_yi_jing_sao_guo_la_i), false
                )
                return ""
            }
        } else if (scanAction == SCAN_ACTION_PRODUCT_E_CODE) {//获取电子码
            //type = 6 代表E码类型
            type = uri.getQueryParameter("type") ?: ""//码类型
            // Any other value, including a missing parameter read as empty, is rejected before
            // ecode is read.
            if ("6" != type) {
                AppInfoUtils.toastWithIcon(
                    I18nUtils.getString(R.string.ma_lei_xing_bu_pi_pei),
                    false
                )
                return ""
            }
            termId = uri.getQueryParameter("ecode") ?: ""
            XLog.i(" 扫码  url: $url" + "  protocol: $protocol" + "    ecode: ")
        }
        if (protocol != null && "https".contains(protocol) && termId.isNotEmpty()) {
            return termId
        }
        if (scanAction == SCAN_ACTION_PRODUCT_E_CODE) {
            AppInfoUtils.toastWithIcon(
                I18nUtils.getString(R.string.wei_shi_bie_dian_zi_ma_dqing_que_ren_er_wei_ma_shi_fou_zheng_que_i),
                false
            )
        } else {
            AppInfoUtils.toastWithIcon(
                I18nUtils.getString(R.string.wei_shi_bie_dao_zhong_duan_hao_dqing_que_ren_er_wei_ma_shi_fou_zheng_que_i),
                false
            )
        }
        return ""
    }

    /**
     * 根据当前扫描结果termId 获取 台桌列表数据
     * @param termId String
     */
    private fun getTableByTermId(termId: String, url: String) {
        // Looks the scanned id up on the server behind a loading dialog. On success the id, its
        // cleaned URL and, in child-table mode, the returned obj as a serial are appended
        // together, the completion button appears and scanning resumes after 1800 ms.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().getTableByTermId(termId) { result ->
            ActivityManager.getInstance().dismissDialog()
            if (result.success) {
                // Guards the add so the same id is never stored twice and the lists stay aligned;
                // a duplicate is skipped, but scanning still resumes.
                if (!codeList.contains(termId)) {
                    codeList.add(termId)
                    urlList.add(url)
                    if (scanAction == SCAN_ACTION_CHILD_TABLE_CODE) {
                        // The cast throws if the result obj is not a String.
                        serialList.add(result.obj as String)
                    }
                    adapter?.notifyDataSetChanged()
                    binding.scanCompleteBtn.visibility = View.VISIBLE
                }
                sendDelayMsg()
            } else {
                // On failure the server message is shown, and scanning stays paused until the
                // dialog's single button resumes it.
                CommomDialog(this).apply {
                    setTitle(BaseLanguage.tips)
                    setContent(result.msg)
                    setPositiveButton(null).setNegativeButton(
                        I18nUtils.getString(R.string.zhi_dao_le)
                    ).setListener { _, _ ->
                        remoteView?.resumeContinuouslyScan()
                    }
                    show()
                }

            }

        }
    }

    /**
     * 根据当前扫描结果termId 绑定快捷支付
     * @param termId String
     * @param url String
     */
    private fun bindQuickPayCode(termId: String, url: String) {
        // Binds the scanned id and URL to quick pay behind a loading dialog; this mode adds
        // nothing to codeList. Success shows a toast, and failure shows the server message with a
        // button that resumes scanning.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().bindQuickPayCode(termId, url) { result ->
            ActivityManager.getInstance().dismissDialog()
            if (result.success) {
                AppInfoUtils.toastWithIcon(I18nUtils.getString(R.string.bang_ding_cheng_gong), true)
            } else {
                CommomDialog(this).apply {
                    setTitle(BaseLanguage.tips)
                    setContent(result.msg)
                    setPositiveButton(null).setNegativeButton(
                        I18nUtils.getString(R.string.zhi_dao_le)
                    ).setListener { _, _ ->
                        remoteView?.resumeContinuouslyScan()
                    }
                    show()
                }

            }

        }
    }

    /**
     * 校验电子码是否合法
     * @param pEcode String
     */
    private fun checkECode(pEcode: String, scanUrl: String) {

        // Checks the electronic code on the server. On success the code and the raw scanned URL
        // are posted to liveData for the caller's observer and the screen closes; on failure a
        // dialog resumes scanning when its button is pressed.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().checkEcode(pEcode) { result ->
            ActivityManager.getInstance().dismissDialog()
            if (result.success) {
                liveData.value = ProductCodeModel().apply {
                    eCode = pEcode
                    qrCodeUrl = scanUrl
                }
                this.finish()
            } else {
                CommomDialog(this).apply {
                    setTitle(BaseLanguage.tips)
                    setContent(result.msg)
                    setPositiveButton(null).setNegativeButton(
                        I18nUtils.getString(R.string.zhi_dao_le)
                    ).setListener { _, _ ->
                        remoteView?.resumeContinuouslyScan()
                    }
                    show()
                }

            }

        }
    }

    /**
     * 监听手机虚拟键
     * @param keyCode Int
     * @param event KeyEvent?
     * @return Boolean
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is routed through the back button's click handler so the unbound-codes confirmation
        // applies; callOnClick returns true because a listener is set, which consumes the event.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.backIv.callOnClick()
        } else super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        binding.container.removeAllViews()
        handler.removeMessages(0)
        handler.removeCallbacksAndMessages(null)
        // LiveData delivers its current value to a newly active observer, so after this reset an
        // observer attached by a later toThere call receives null instead of the previous code,
        // and observers have to accept null.
        liveData.value = null
        super.onDestroy()

    }
}
