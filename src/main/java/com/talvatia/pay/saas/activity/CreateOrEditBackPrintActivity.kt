/*
 * Lets the user fill a form that creates or edits a CloudPrinterInfoModel and then sends it
 * through DataManager.createOrEditBackPrinter. onCreate decides between create and edit mode from
 * the optional model returned by getModel(). initViews fills the form from that model and wires
 * the listeners, and sumbit validates the form, writes the values back into the model and saves
 * it. The producer list is loaded asynchronously in lifecycleScope by wrapping a DataManager
 * callback in a suspend function, and is shared with the selection dialog through termProducerMap.
 * Each checkbox's tag holds the string code that is read from and written to the model.
 */
package com.talvatia.pay.saas.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.device.SSDeviceManager
import com.talvatia.pay.dialog.customkeyboard.BubblePopupWindow
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityCreateNetBackPrinterBinding
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.CloudPrinterInfoModel
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringUtil
import com.talvatia.pay.translate.I18nUtils
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CreateOrEditBackPrintActivity : BaseActivity() {

    lateinit var binding: ActivityCreateNetBackPrinterBinding
    /**
     * Null means create mode. sumbit creates a fresh model when this is still null, so the same
     * save path serves both modes.
     */
    var mNetPrintModel: CloudPrinterInfoModel? = null
    /**
     * Filled in initViews. For the cut-type and paper-width lists, sumbit uses the first checked
     * entry in list order. For the use list, that order sets the order of codes in the
     * comma-joined result.
     */
    var printUseCheckBoxList: MutableList<CheckBox> = mutableListOf()
    var cutTypeCheckBoxList: MutableList<CheckBox> = mutableListOf()
    var pagerWidthCheckBoxList: MutableList<CheckBox> = mutableListOf()
    /**
     * Keyed by producer code. Each KeyValueModel holds the display name as key and the code as
     * value, so the producer label shows key while its tag keeps the code that sumbit saves.
     */
    var termProducerMap: MutableMap<String, KeyValueModel> = mutableMapOf()
    /**
     * Defaults to true and is switched off in onCreate when no model was passed. It picks the
     * title and decides whether a serial number is generated.
     */
    var isEdit: Boolean = true
    /**
     * Read from the "_index" extra. After a successful save it names the network ticket whose host
     * is updated to the entered IP.
     */
    var netId = ""
    var mLocaleProductMap: Map<String, String> = mapOf(
        I18nUtils.getString(R.string.jia_bo) to "LAN-JB-CD-ZDJ",
        I18nUtils.getString(R.string.mei_heng_tong) to "LAN-MHT-CD-ZDJ",
        I18nUtils.getString(R.string.rong_da) to "LAN-RD-CD-ZDJ",
        I18nUtils.getString(R.string.fu_you) to "LAN-MHT-P80H",
        I18nUtils.getString(R.string.qi_ta_chang_shang) to "LAN-JB-CD-ZDJ",
        I18nUtils.getString(R.string.xin_ye) to "LAN-XY-CD-ZDJ",
        I18nUtils.getString(R.string.ai_yin_hu_lian) to "LAN-AYHL-CD-ZDJ",
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getModel() != null) {
            // getModel() is called twice: once for the null check and once for the cast. The cast
            // throws if it returns another type.
            mNetPrintModel = getModel() as CloudPrinterInfoModel
        }
        netId = "${intent.getStringExtra("_index")}"
        if (mNetPrintModel == null) {
            isEdit = false
        }
        // binding is lateinit, so any code that reads it, including finish() and the listeners,
        // must not run before this inflate.
        binding = ActivityCreateNetBackPrinterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        if (isEdit) {
            binding.includeTitleBarLayout.setTitle(I18nUtils.getString(R.string.bian_ji_hou_chu_da_yin_ji))
        } else {
            binding.includeTitleBarLayout.setTitle(I18nUtils.getString(R.string.tian_jia_hou_chu_da_yin_ji))
        }
        printUseCheckBoxList.add(binding.tangsiBackCb)
        printUseCheckBoxList.add(binding.takeOutBackCb)
        printUseCheckBoxList.add(binding.jzdTicketsCb)
        printUseCheckBoxList.add(binding.yjdTicketsCb)
        printUseCheckBoxList.add(binding.keTicketsCb)

        cutTypeCheckBoxList.add(binding.oneBillOneCutCb)
        cutTypeCheckBoxList.add(binding.oneDishOneCutCb)
        cutTypeCheckBoxList.add(binding.oneGroupOneCutCb)
        cutTypeCheckBoxList.add(binding.oneFenOneCutCb)
        cutTypeCheckBoxList.add(binding.oneMakeOneCutCb)

        pagerWidthCheckBoxList.add(binding.width58mmCb)
        pagerWidthCheckBoxList.add(binding.width80mmCb)
        pagerWidthCheckBoxList.add(binding.width76mmCb)

        // Edit mode only. The checkbox listeners are attached further down, so the isChecked
        // assignments here don't trigger the single-choice logic or hide the keyboard.
        mNetPrintModel?.run {
            binding.printerNameEt.setText(tmNameCn)
            binding.printerIdEt.setText(tmPhoneNo)
            for (item in printUseCheckBoxList) {
                val type = item.tag as String
                // Uses substring containment in the comma-joined tmTmsParam, so several use boxes
                // can start checked.
                item.isChecked = this.tmTmsParam.contains(type)
            }
            binding.printerVoiceCb.isChecked = "1" == tmMenuNo
            // The force-take-out group is shown only when the loaded model has isTakePrint "1".
            // sumbit later reads that visibility to decide what isTakePrint to write back.
            if ("1" == isTakePrint) {
                binding.forceTakeOutPrinterGp.visibility = View.VISIBLE
                binding.forceTakeOutSettingCb.isChecked = "01" == printCompulsion
            } else {
                binding.forceTakeOutSettingCb.isChecked = false
                binding.forceTakeOutPrinterGp.visibility = View.GONE
            }
            // Checks only the first box whose tag equals paperWidth. If none matches, no width is
            // checked and sumbit will ask for one.
            for (item in pagerWidthCheckBoxList) {
                val width = item.tag as String
                if (paperWidth == width) {
                    item.isChecked = true
                    break
                }
            }
            // When the model reports isBindParcticeType(), oneMakeOneCutCb is the only cut type
            // left visible and checked, so the user cannot pick another.
            if (isBindParcticeType()) {
                for (item in cutTypeCheckBoxList) {
                    if (item.id == binding.oneMakeOneCutCb.id) {
                        item.visibility = View.VISIBLE
                        item.isChecked = true
                    } else {
                        item.visibility = View.GONE
                        item.isChecked = false
                    }
                }

            } else {
                for (item in cutTypeCheckBoxList) {
                    val cutType = item.tag as String
                    // Also a substring test on printType. Several cut boxes may start checked, and
                    // sumbit keeps the first in list order.
                    item.isChecked = printType.contains(cutType)
                }
            }

            // The extra-print option only applies to the dish and fen cut types. When hidden, it
            // is also cleared so that sumbit writes tmSignState "0".
            if (binding.oneDishOneCutCb.isChecked || binding.oneFenOneCutCb.isChecked) {
                binding.extrePrintGp.visibility = View.VISIBLE
                binding.extrePrintTicketCb.isChecked = "1" == tmSignState
            } else {
                binding.extrePrintGp.visibility = View.GONE
                binding.extrePrintTicketCb.isChecked = false
            }
        }

        // Create-mode defaults: 80 mm width and voice on, with the force group hidden so that
        // sumbit saves isTakePrint "0".
        mNetPrintModel ?: run {
            binding.forceTakeOutPrinterGp.visibility = View.GONE
            binding.width80mmCb.isChecked = true
            binding.printerVoiceCb.isChecked = true
        }

        lifecycleScope.launch {
            //加载所有设备厂商
            termProducerMap.clear()
            // Suspends until the DataManager callback fires. A failed load yields null, which
            // leaves termProducerMap empty, and a dialog opened before this point also lists
            // nothing. Entries with an empty code are skipped.
            val tempMap = loadTermProducerMap()
            tempMap?.keys?.forEach { key ->
                tempMap[key]?.run {
                    if (!TextUtils.isEmpty(this)) {
                        termProducerMap[this] = KeyValueModel(key, this)
                    }
                }
            }
            // If the saved producer code is not in the loaded list, an entry with the
            // unknown-producer label is added under that code. That way the label shows something
            // and the dialog can still preselect it. The tag gets the code in both cases.
            var lastProducer = mNetPrintModel?.tmModel
            if (!TextUtils.isEmpty(lastProducer)) {
                if (termProducerMap.containsKey(lastProducer)) {
                    binding.printerProducterTv.text = termProducerMap[lastProducer]?.key!!
                } else {
                    termProducerMap[lastProducer!!] = KeyValueModel(
                        I18nUtils.getString(R.string.wei_zhi_chang_shang),
                        lastProducer
                    )
                    binding.printerProducterTv.text = I18nUtils.getString(R.string.wei_zhi_chang_shang)
                }
                binding.printerProducterTv.tag = lastProducer
            }

        }

        // Opens the producer picker with the whole map and preselects the entry whose code equals
        // the label's tag. The keyboard is hidden first so it doesn't cover the sheet.
        binding.printerProducterTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            KeyboardUtils.hideInput(binding.printerIdEt, this@CreateOrEditBackPrintActivity)

            val tip = I18nUtils.getString(R.string.qing_xuan_ze_chang_shang)
            val selectFragment = SelectFragment.newInstance(false, tip)
            val selectTmModel = binding.printerProducterTv.tag
            val selectedList = mutableListOf<KeyValueModel>()
            if (selectTmModel != null) {
                termProducerMap[selectTmModel as String]?.let { selectedList.add(it) }
            }
            selectFragment.setData(termProducerMap.values.toList(), selectedList)
            selectFragment.listener = object : SelectFragment.OnComfirmListener {
                // Ignores empty results, non-KeyValueModel items and blank names. Otherwise the
                // label shows the name and the tag stores the code that sumbit reads.
                override fun callback(models: List<Any>) {
                    val data = models.firstOrNull()
                    if (data == null || data !is KeyValueModel) {
                        return
                    }
                    if (TextUtils.isEmpty(data.key)) {
                        return
                    }
                    binding.printerProducterTv.text = data.key
                    binding.printerProducterTv.tag =
                        data.value.toString()
                }
            }
            selectFragment.showNow(supportFragmentManager, "select_producer")

        }

        // Attached only after the initial state is set above, so loading the model doesn't run
        // these listeners.
        cutTypeCheckBoxList.forEach {
            it.setOnCheckedChangeListener(onCutTypeCheckListener)
        }
        pagerWidthCheckBoxList.forEach {
            it.setOnCheckedChangeListener(onPaperWidthCheckListener)
        }
        binding.submitBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            sumbit()
        }
        // Builds the help text from three string resources and shows it in a bubble anchored to
        // the force-take-out checkbox.
        binding.hintIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            val popupWindow = BubblePopupWindow(this@CreateOrEditBackPrintActivity)
            popupWindow.isDebug = true
            val tv: TextView =
                LayoutInflater.from(binding.hintIv.context).inflate(R.layout.layout_popup_view, null) as TextView
            var msg =
                I18nUtils.getString(R.string.yiawei_guan_lian_shang_pin_bmei_tuan_ae_le_me_adou_yin_wai_mai_ding_dan_zhong_de_shang_pin_wei_yu_ben_xi_tong_shang_pin_guan_lian_cn) +
                        I18nUtils.getString(R.string.eraguan_lian_shang_pin_bwai_mai_shang_pin_yu_ben_xi_tong_shang_pin_tong_ming_ahuo_yi_zai_wai_mai_tuan_gou_cai_dan_zhong_shou_dong_guan_lian_shang_pin_cn) +
                        I18nUtils.getString(R.string.sanaci_gong_neng_xu_sheng_ji_dao_zui_xin_de_fu_zhang_ju_shou_yin_azhang_zhong_bao_ban_ben_en)
            tv.text = msg
            tv.textSize = 12f
            popupWindow.setWhiteBg(true)
            popupWindow.setBubbleView(tv)
            popupWindow.show(binding.forceTakeOutSettingCb)
        }

    }

    /**
     * Validates in a fixed order: name, IP format, cut type, at least one use, paper width, then
     * producer code. The first failure toasts and returns without touching the model. The IP may
     * be left empty, but a non-empty value must pass StringUtil.isValidIPAddress.
     */
    fun sumbit() {
        val printMachineName = binding.printerNameEt.text.toString()
        val nameCn = printMachineName
        if (TextUtils.isEmpty(printMachineName)) {
            // The field's hint text doubles as the error message.
            AppInfoUtils.toast(binding.printerNameEt.hint.toString())
            return
        }
        val printMachineIP = binding.printerIdEt.text.toString()
        if (!TextUtils.isEmpty(printMachineIP) && !StringUtil.isValidIPAddress(printMachineIP)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_zheng_que_da_yin_ji_ipdi_zhi_dru_yijiueryiliubasanwuba))
            return
        }

        var cutType = ""
        for (item in cutTypeCheckBoxList) {
            if (item.isChecked) {
                cutType = item.tag as String
                break
            }
        }
        if (TextUtils.isEmpty(cutType)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_qie_dan_fang_shi_iii))
            return
        }

        // Joins the tags of the checked use boxes with commas. For example, if the first and last
        // boxes are checked and their tags are "1" and "5", the result is "1,5".
        var printUse = StringBuilder()
        for (item in printUseCheckBoxList) {
            if (item.isChecked) {
                if (!TextUtils.isEmpty(printUse.toString())) {
                    printUse.append(",")
                }
                printUse.append(item.tag as String)
            }
        }
        if (TextUtils.isEmpty(printUse.toString())) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_da_yin_ji_yong_tu))
            return
        }
        var paperWidth = ""
        for (item in pagerWidthCheckBoxList) {
            if (item.isChecked) {
                paperWidth = item.tag as String
                break
            }
        }
        if (TextUtils.isEmpty(paperWidth)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_da_yin_ji_zhi_zhang_kuan_du))
            return
        }

        // The tag holds the producer code, not the label text. It stays null until either the
        // saved model or the picker sets it.
        val tmModel = binding.printerProducterTv.tag
        if (tmModel == null || tmModel == "") {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_da_yin_ji_chang_shang_i))
            return
        }

        if (mNetPrintModel == null) {
            mNetPrintModel = CloudPrinterInfoModel()
        }

        mNetPrintModel?.run {
            tmPhoneNo = printMachineIP
            tmNameCn = nameCn
            this.paperWidth = paperWidth
            // Visibility mirrors what initViews decided. Edits to a model with isTakePrint "1"
            // keep it and save the checkbox as "01" or "00". Every other case saves "0" and "00".
            if (binding.forceTakeOutPrinterGp.visibility == View.VISIBLE) {
                isTakePrint = "1"
                if (binding.forceTakeOutSettingCb.isChecked) {
                    printCompulsion = "01"
                } else {
                    printCompulsion = "00"
                }
            } else {
                isTakePrint = "0"
                printCompulsion = "00"
            }

            if (!isEdit) {
                // Only new printers get a serial number. Random.nextInt(5, 20) excludes 20, so the
                // length is 5 to 19 characters. An edit keeps the model's existing tmSerialNo.
                tmSerialNo = generateRandomString(Random.nextInt(5, 20))
            }

            printType = cutType
            tmMenuNo = if (binding.printerVoiceCb.isChecked) "1" else "0"
            this.tmModel = tmModel as String
            // tmSignState is "1" only when the extra-print group is visible and its box is
            // checked.
            if (binding.extrePrintGp.visibility == View.VISIBLE) {
                if (binding.extrePrintTicketCb.isChecked) {
                    tmSignState = "1"
                } else {
                    tmSignState = "0"
                }
            } else {
                tmSignState = "0"
            }

            tmTmsParam = printUse.toString()
            // Always "25" for printers saved from this screen.
            tmType = "25"
            createOrEditBackPrint(this)
        }


    }

    /**
     * Draws each character independently from 62 letters and digits using kotlin.random.Random. A
     * length of 0 returns an empty string.
     */
    fun generateRandomString(length: Int): String {
        val charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val sb = StringBuilder(length)
        for (i in 0 until length) {
            val index = Random.nextInt(charset.length)
            sb.append(charset[index])
        }
        return sb.toString()
    }

    /**
     * Shows the progress dialog and toasts the server message whatever the outcome. On success it
     * may update a network ticket's host and then closes the screen. The dialog is dismissed in
     * both cases, so a failed save leaves the form open for another try.
     */
    fun createOrEditBackPrint(netPrintInfoModel: CloudPrinterInfoModel) {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().createOrEditBackPrinter(netPrintInfoModel) {
            AppInfoUtils.toast(it.msg)
            if (it.success) {
                if (!TextUtils.isEmpty(netId)) {
                    // The host is updated only when netId is non-empty and SSDeviceManager knows a
                    // ticket with that id.
                    if (SSDeviceManager.getInstance().getNetworkTicketById(netId) != null) {
                        SSDeviceManager.getInstance()
                            .setNetTicketHost(netId, netPrintInfoModel.tmPhoneNo)
                    }
                }
                // finish is posted 200 ms later rather than called at once.
                mRootView.postDelayed({ finish() }, 200)
            }
            ActivityManager.getInstance().dismissDialog()
        }
    }

    override fun finish() {
        // Hides the keyboard from printerIdEt before the activity closes.
        KeyboardUtils.hideInput(binding.printerIdEt, this@CreateOrEditBackPrintActivity)
        super.finish()
    }

    /**
     * Makes the paper-width boxes act as a single choice. Checking one unchecks the rest, and
     * those uncheck events re-enter here with isChecked false and only hide the keyboard.
     * Unchecking the selected box leaves none checked, which sumbit rejects.
     */
    var onPaperWidthCheckListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        KeyboardUtils.hideInput(binding.printerIdEt, this@CreateOrEditBackPrintActivity)
        if (isChecked) {
            for (item in pagerWidthCheckBoxList) {
                if (item.id != buttonView.id) {
                    item.isChecked = false
                }
            }
        }
    }

    /**
     * Same single-choice rule as the paper-width listener. It also recomputes the extra-print
     * visibility after every change, so unchecking the dish or fen cut hides that option.
     */
    var onCutTypeCheckListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        KeyboardUtils.hideInput(binding.printerIdEt, this@CreateOrEditBackPrintActivity)
        if (isChecked) {
            for (item in cutTypeCheckBoxList) {
                if (item.id != buttonView.id) {
                    item.isChecked = false
                }
            }
        }

        if (binding.oneDishOneCutCb.isChecked || binding.oneFenOneCutCb.isChecked) {
            binding.extrePrintGp.visibility = View.VISIBLE
        } else {
            binding.extrePrintGp.visibility = View.GONE
        }
        binding.printerNameEt.setOnEditorActionListener(actionListener)
        binding.printerIdEt.setOnEditorActionListener(actionListener)
    }

    /**
     * Consumes key events whose key code is Enter. It returns false when the event is null or
     * carries another key, leaving those to default handling.
     */
    var actionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                true
            } else false
        }

    /**
     * Bridges the callback-based loadTermProducer into a suspend call. A success resumes with the
     * map, and a failure resumes with null instead of throwing. Cancelling the calling coroutine,
     * for example when lifecycleScope ends, cancels the wait.
     */
    suspend fun loadTermProducerMap(): Map<String?, String>? {
        return suspendCancellableCoroutine { cont ->
            DataManager.getInstance().loadTermProducer(
                LoadTermProducerListener(cont)
            )
        }
    }

    /**
     * Holds the continuation and resumes it exactly once from whichever callback fires. The
     * onCancellation lambdas are empty, so a value that arrives after cancellation is dropped.
     */
    private class LoadTermProducerListener(private val cont: CancellableContinuation<Map<String?, String>?>) : DataManager.UiListener<Map<String?, String>>() {
        override fun onUiSuccess(data: Map<String?, String>?) {
            cont.resume(data) { throwable ->

            }
        }

        override fun onUiFail(retCode: Int, errorMsg: String?) {
            cont.resume(null) { throwable ->

            }
        }

    }

}
