/*
 * Lets the user create a new cloud printer or edit an existing one passed in as the screen's
 * model, then saves or deletes it through DataManager. onCreate sets edit mode from whether a
 * model arrived. initViews prefills the form from that model and wires the listeners. update()
 * shows or hides the receipt-only sections for the type selected in the spinner. Printer uses live
 * in two maps from display text to code; the adapter shows printerUseList and records ticks in
 * selectPrinterUse, which createOdEdit turns into a comma-separated code string. The paper-width
 * and cut-mode checkboxes are made to act as single-choice groups by their listeners.
 */
package com.talvatia.pay.saas.activity

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.dialog.customkeyboard.BubblePopupWindow
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityEditCloudPrintBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.model.CloudPrinterInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

/**
 * 新增或编辑云打印机
 */
class EditOrCreateCloudPrinterActivity : BaseActivity() {

    /**
     * Assigned in onCreate; the listeners and observer declared below read it, so none of them may
     * run before the layout is inflated.
     */
    lateinit var binding: ActivityEditCloudPrintBinding
    /**
     * True only when onCreate received a model; it decides delete button visibility, whether the
     * form is prefilled and whether saving clones the model.
     */
    var isEdit = false
    var model: CloudPrinterInfoModel? = null
    var printerUseAdapter: QuickAdapter<String>? = null
    /**
     * Spinner labels, and also the keys of printers, so spinner position 0 means receipt printer
     * and position 1 means label printer.
     */
    val COULD_TICKET_PRINTER = I18nUtils.getString(R.string.yun_da_yin_piao_ju_ji)
    val COULD_LABEL_PRINTER = I18nUtils.getString(R.string.yun_da_yin_biao_qian_ji)

    /**
     * Type code sent as tmReserve1 for label printers; printers reads it once while the object is
     * built, so reassigning it later does not change that map.
     */
    var COULD_LABEL = "2"

    /**
     * Receipt type code that update() and createOdEdit compare with the value picked from printers
     * by spinner position.
     */
    var COULD_TICKET = "0"
    var isFrist = true

    /*
  * 小票打印机，标签打印机
  */
    val printers = mapOf(
        COULD_TICKET_PRINTER to "0",
        COULD_LABEL_PRINTER to COULD_LABEL
    )

    /**
     * Sent as tmReserve2 when a label printer is saved.
     */
    var DEFTAULT_LABE_MODEL = "GP-TD2270"  //标签打印机默认型号

    /**
     * Sent as tmReserve2 when a receipt printer is saved.
     */
    val DEFTAULT_TICKET_MODEL = "GP-4G" //小票打印机默认型号

    //标签打印机用途
    var labelUseMap =
        mutableMapOf(
            I18nUtils.getString(R.string.tang_shi_hou_chu) to "0",
            I18nUtils.getString(R.string.wai_mai_hou_chu) to "2"
        )

    /**
     * Display text to use code for receipt printers. createOdEdit looks every selected text up
     * here, including texts picked for a label printer; both label keys are also keys here, with
     * the same codes.
     */
    var ticketsUseMap = mutableMapOf(
        I18nUtils.getString(R.string.tang_shi_hou_chu) to "0",
        I18nUtils.getString(R.string.jie_zhang_dan) to "1",
        I18nUtils.getString(R.string.wai_mai_hou_chu) to "2",
        /*交接班小票*/
        I18nUtils.getString(R.string.jiao_jie_ban_xiao_piao) to "5"
    )

    /*
   * 打印机用途集合
   * */
    var printerUseList = mutableListOf<String>()

    /**
     * Fills the use list with receipt uses so the adapter has rows before any spinner event; it
     * must come after ticketsUseMap, since property initializers and init blocks run in
     * declaration order.
     */
    init {
        printerUseList.addAll(ticketsUseMap.keys)
    }


    /**
     * Display texts the user has ticked. mutableSetOf keeps insertion order, so createOdEdit emits
     * codes in the order they were ticked or loaded.
     */
    var selectPrinterUse: MutableSet<String> = mutableSetOf()

    /*
  * 小票切单模式 集合
  * */
    var cutTypeCheckBoxList: MutableList<CheckBox> = mutableListOf()

    /*
   * 小票纸张宽度 集合
   * */
    var pagerWidthCheckBoxList: MutableList<CheckBox> = mutableListOf()


    /**
     * 纸张宽度监听
     */
    var onPaperWidthCheckListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            KeyboardUtils.hideInput(binding.printerNameEt, this)
            // Only a check event clears the other boxes, so unchecking the current one leaves none
            // checked, which createOdEdit rejects for receipt printers.
            if (isChecked) {
                pagerWidthCheckBoxList.forEach {
                    if (it.id != buttonView.id) {
                        it.isChecked = false
                    }
                }
            }
        }

    /**
     * 小票切单类型监听
     */
    var onCutTypeCheckListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        KeyboardUtils.hideInput(binding.printerNameEt, this)
        // Same single-choice rule as paper width: checking one box unchecks the rest, unchecking
        // leaves the group empty.
        if (isChecked) {
            //单选模式
            cutTypeCheckBoxList.forEach {
                if (it.id != buttonView.id) {
                    it.isChecked = false
                }
            }
        }
        // The extra-print group applies only to the one-dish-one-cut mode, so its visibility
        // follows that box after every change in the group.
        if (binding.oneDishOneCutCb.isChecked) {
            binding.extrePrintGp.visibility = View.VISIBLE
        } else {
            binding.extrePrintGp.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        // A null model means create mode; the cast throws if getModel returns a non-null object of
        // another type.
        model = getModel() as CloudPrinterInfoModel?
        isEdit = model != null
        binding = ActivityEditCloudPrintBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Runs in this order: collect the checkbox groups, wire buttons and the adapter, prefill from
     * the model or select the receipt type, and only then attach the checkbox listeners, so checks
     * set during prefill do not run the single-choice logic.
     */
    override fun initViews() {

        // List order is the search order on save: the first checked box in each list supplies the
        // saved tag.
        pagerWidthCheckBoxList.add(binding.width58mmCb)
        pagerWidthCheckBoxList.add(binding.width80mmCb)
        pagerWidthCheckBoxList.add(binding.width76mmCb)

        //切单方式
        cutTypeCheckBoxList.add(binding.oneBillOneCutCb)
        cutTypeCheckBoxList.add(binding.oneDishOneCutCb)
        cutTypeCheckBoxList.add(binding.oneGroupOneCutCb)
        cutTypeCheckBoxList.add(binding.oneMakeOneCutCb)

        if (isEdit) {
            binding.deleteBtn.visibility = View.VISIBLE

        } else {
            binding.deleteBtn.visibility = View.GONE
        }


        //*:机具类型
        showMustText(binding.cloudPrintTypeTitleTv, I18nUtils.getString(R.string.yun_da_yin_ji_lei_xing_b))

        //*:打印机序列号(SN)
        showMustText(binding.printerSnTitleTv, I18nUtils.getString(R.string.da_yin_ji_xu_lie_hao_b))

        //*:打印用途
        showMustText(binding.printerUseTv, I18nUtils.getString(R.string.da_yin_ji_yong_tu_b))

        // Printer uses are shown two per row.
        RecyclerViewUitl.setGrid(binding.printUseRw, 2)

        //删除打印机
        binding.deleteBtn.setOnClickListener {
            // Returns on fast repeat taps and in create mode, so model is non-null when the dialog
            // callback calls actionDelete.
            if (ClickUtils.isFastDoubleClick() || model == null) {
                return@setOnClickListener
            }
            //提示 删除打印机
            val dialog = CommomDialog(
                activity, I18nUtils.getString(R.string.que_shi_shan_chu_dang_qian_yun_da_yin_ji_ma_j)
            )
            dialog.setPositiveButton(I18nUtils.getString(R.string.confirm))
                .setNegativeButton(I18nUtils.getString(R.string.cancel))
            // The dialog is dismissed whether or not the user confirmed.
            dialog.setListener { dialog1, confirm ->
                if (confirm) actionDelete(model!!)
                dialog1.dismiss()
            }
            dialog.show()
        }

        //保存编辑或者添加
        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            createOdEdit()
        }


        //打印机用途 集合
        printerUseAdapter = object : QuickAdapter<String>(printerUseList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_check_zfx
            }

            override fun convert(holder: VH?, data: String, position: Int) {
                // The item layout's root view is itself the checkbox, so the cast covers the whole
                // row.
                val checkBox = holder?.itemView as AppCompatCheckBox
                checkBox.text = data
                checkBox.isChecked = selectPrinterUse.contains(data)
                checkBox.setOnClickListener {
                    // Toggles membership: add returns false when the text is already selected, so
                    // it is removed instead; the row is then rebound from the set.
                    if (!selectPrinterUse.add(data)) {
                        selectPrinterUse.remove(data)
                    }
                    notifyItemChanged(position)
                }
            }

        }
        binding.printUseRw.adapter = printerUseAdapter


        //打印sn说明
        binding.printerSnHintTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            DialogUtils.showCloudPrinterDialog(activity)
        }

        //扫描序列号
        binding.scanCodeIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Request code 2 is the one onPermissionsGranted checks before opening the scanner.
            appRequestPermissions(arrayOf(Manifest.permission.CAMERA), getString(R.string.permission_prompt_scan_camera), 2)
        }

        //机具类型
        val tSpinnerArrayAdapter = ArrayAdapter(
            activity, R.layout.simple_list_item_1, printers.keys.toTypedArray()
        )
        binding.printTypeSpinner.setAdapter(tSpinnerArrayAdapter)
        binding.printTypeSpinner.dropDownVerticalOffset = 100
        if (isEdit) {
            // In edit mode the use list is rebuilt further down from the saved printer type.
            printerUseList.clear()
            model?.apply {
                //设置纸张宽度
                for (box in pagerWidthCheckBoxList) {
                    // Each box's tag is compared with the saved paper width; the first equal tag
                    // is checked and the search stops.
                    if (paperWidth == box.tag as String) {
                        box.isChecked = true
                        break
                    }
                }
                // Saved switches use "1" for on; any other value, including null, leaves the box
                // unchecked.
                binding.printerPkgCb.setChecked("1" == tmBatchNo)
                binding.printerVoiceCb.setChecked("1" == tmMenuNo)
                binding.fastPayCb.setChecked("1" == tmPhoneNo)

                //打印用途
                val printUses = tmTmsParam.split(",")
                // When the model's isBindParcticeType() returns true, only the one-make-one-cut
                // box is shown and checked; otherwise each box is checked when printType contains
                // its tag.
                if (isBindParcticeType()) {
                    //切单方式只有一种 并且选中
                    cutTypeCheckBoxList.forEach {
                        if (it.id == binding.oneMakeOneCutCb.id) {
                            it.visibility = View.VISIBLE
                            it.isChecked = true
                        } else {
                            it.visibility = View.GONE
                            it.isChecked = false
                        }
                    }
                } else {
                    //切单方式
                    cutTypeCheckBoxList.forEach {
                        // contains is a substring test, so a tag of "1" matches any printType that
                        // contains the character 1.
                        it.isChecked = printType.contains(it.tag as String)
                    }
                }
                // The extra-print switch is restored from tmSignState only when the
                // one-dish-one-cut box ended up checked.
                if (binding.oneDishOneCutCb.isChecked) {
                    binding.extrePrintGp.visibility = View.VISIBLE
                    //外卖单品的开关是否打开
                    binding.extrePrintTicketCb.isChecked = "1" == tmSignState
                } else {
                    binding.extrePrintGp.visibility = View.GONE
                    binding.extrePrintTicketCb.isChecked = false
                }
                //设置打印用途
                if (isTicketPrinterType()) {
                    // Picks the receipt type, then maps each saved code back to its display texts,
                    // e.g. tmTmsParam "1,5" selects the texts whose codes are 1 and 5.
                    binding.printTypeSpinner.setSelection(0, false)
                    printUses.forEach { value ->
                        selectPrinterUse.addAll(
                            ticketsUseMap.filter { value == it.value }
                                .map { (key, _) -> key }
                                .toList()
                        )
                    }
                    // Both branches refill printerUseList so it matches the selected spinner type.
                    printerUseList.addAll(ticketsUseMap.keys)
                } else {
                    binding.printTypeSpinner.setSelection(1, false)
                    printUses.forEach { value ->
                        selectPrinterUse.addAll(
                            labelUseMap.filter { value == it.value }
                                .map { (key, _) -> key }
                                .toList()
                        )
                    }
                    printerUseList.addAll(labelUseMap.keys)

                }

                // update() reads the spinner position set just above, so it has to follow
                // setSelection.
                update()
                binding.printerNameEt.setText(tmNameCn)
                binding.printerSnEt.setText(tmSerialNo)
            }
        } else {
            // Create mode defaults to the receipt type.
            binding.printTypeSpinner.setSelection(0)
            update()
        }
        pagerWidthCheckBoxList.forEach {
            it.setOnCheckedChangeListener(onPaperWidthCheckListener)
        }
        cutTypeCheckBoxList.forEach {
            it.setOnCheckedChangeListener(onCutTypeCheckListener)
        }
        // Rebinds the list after the edit-mode rebuild and the restored selections.
        printerUseAdapter?.notifyDataSetChanged()


        //打印机用途
        binding.printTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Switching type discards every ticked use and swaps in the matching use list:
            // position 0 loads receipt uses, any other position loads label uses.
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                //打印机用途集合 清空
                printerUseList.clear()
                XLog.i("  onItemSelected 测试   ")
                selectPrinterUse.clear()

                if (position == 0) {
                    printerUseList.addAll(ticketsUseMap.keys)
                } else {
                    printerUseList.addAll(labelUseMap.keys)
                }
                update()
                printerUseAdapter?.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }

        //强制收银台收款单独打印
        binding.hintIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            //强制收银台收款单独打印 提示文案
            val bubblePopupWindow = BubblePopupWindow(activity)
            bubblePopupWindow.isDebug = true
            // Inflated with no parent; the popup layout's root is a TextView that holds the hint
            // text.
            val contentView: TextView = LayoutInflater.from(binding.hintIv.context).inflate(R.layout.layout_popup_view, null) as TextView
            contentView.text = I18nUtils.getString(R.string.yiawei_guan_lian_shang_pin_bmei_tuan_ae_le_me_adou_yin_wai_mai_ding_dan_zhong_de_shang_pin_dwei_yu_ben_xi_tong_shang_pin_guan_lian) + I18nUtils.getString(R.string.eraguan_lian_shang_pin_bwai_mai_shang_pin_yu_ben_xi_tong_shang_pin_tong_ming_ahuo_yi_zai_wai_mai_tuan_gou_cai_dan_zhong_shou_dong_guan_lian_shang_pin_c) + I18nUtils.getString(R.string.sanaci_gong_neng_xu_sheng_ji_dao_zui_xin_de_fu_zhang_ju_shou_yin_azhang_zhong_bao_ban_ben_e)
            contentView.textSize = 12f
            bubblePopupWindow.setWhiteBg(true)
            bubblePopupWindow.setBubbleView(contentView)
            // The bubble is anchored to the force take-out checkbox, not to the icon that was
            // tapped.
            bubblePopupWindow.show(binding.forceTakeOutSettingCb)
        }

    }

    /**
     * Receives scanned codes; assigned in the init block below, which runs after this declaration.
     */
    var observer: Observer<String>

    init {
        observer = Observer {
            // Empty scan results are ignored so an SN already typed stays in place.
            if (!TextUtils.isEmpty(it)) {
                binding.printerSnEt.setText(it)
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
        // Opens the scanner only for the camera request made by the scan icon.
        if (requestCode == 2) {
            FyAbility.openHmsScanActivity(activity as AppCompatActivity, observer)
        }
    }

    /**
     * 更新布局
     */
    fun update() {
        // Position indexes the map's values in insertion order: 0 gives "0" (receipt) and 1 gives
        // COULD_LABEL.
        val position = binding.printTypeSpinner.selectedItemPosition
        val printerType = printers.values.toMutableList()[position]

        // The force take-out group is shown only when the loaded model has isTakePrint "1", and it
        // is checked when printCompulsion is "01"; in create mode model is null, so the group is
        // hidden.
        if ("1" == model?.isTakePrint) {
            //面单是否强制收银台收款单独打印
            binding.forceTakeOutPrinterGp.visibility = View.VISIBLE
            binding.forceTakeOutSettingCb.isChecked = "01" == model?.printCompulsion
        } else {
            //面单是否强制收银台收款单独打印
            binding.forceTakeOutPrinterGp.visibility = View.GONE
            binding.forceTakeOutSettingCb.isChecked = false
        }

        if (COULD_TICKET == printerType) {
            binding.tiketGp.visibility = View.VISIBLE
            binding.cutTitleTv.visibility = View.VISIBLE

            // Same one-mode rule as the edit prefill; otherwise all cut boxes are shown again
            // after a label selection hid them.
            if (model?.isBindParcticeType() == true) {
                //切单方式只有一种 并且选中
                cutTypeCheckBoxList.forEach {
                    if (it.id == binding.oneMakeOneCutCb.id) {
                        it.visibility = View.VISIBLE
                        it.isChecked = true
                    } else {
                        it.visibility = View.GONE
                        it.isChecked = false
                    }
                }
            } else {
                cutTypeCheckBoxList.forEach {
                    it.visibility = View.VISIBLE
                }
            }


            // The extra-print switch is reset from the model each time update() runs, discarding
            // any unsaved change.
            if (binding.oneDishOneCutCb.isChecked) {
                binding.extrePrintGp.visibility = View.VISIBLE
                //外卖单品的开关是否打开
                binding.extrePrintTicketCb.isChecked = "1" == model?.tmSignState
            } else {
                binding.extrePrintGp.visibility = View.GONE
                binding.extrePrintTicketCb.isChecked = false
            }

        } else {
            // Label printers hide every receipt-only control; the hidden boxes keep their checked
            // state, but createOdEdit reads them only for receipt printers.
            binding.tiketGp.visibility = View.GONE
            binding.cutTitleTv.visibility = View.GONE
            cutTypeCheckBoxList.forEach {
                it.visibility = View.GONE
            }
            binding.extrePrintGp.visibility = View.GONE
        }

    }

    /**
     * 编辑 / 创建
     */
    fun createOdEdit() {
        // Validates in this order: SN, then uses, then paper width and cut mode for receipt
        // printers. The loading dialog is shown after the SN check, so each later failure
        // dismisses it before returning.
        val printerSn = binding.printerSnEt.text.toString()
        if (TextUtils.isEmpty(printerSn)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_xu_lie_hao_i))
            return
        }
        ActivityManager.getInstance().showDialog()
        val printerName = binding.printerNameEt.text.toString()
        val position = binding.printTypeSpinner.selectedItemPosition
        val printerType = printers.values.toMutableList()[position]

        //打印用涂
        var printerUser = StringBuilder()
        // Joins codes with commas, e.g. ticking the uses coded 1 then 2 gives "1,2"; getValue
        // throws for a text that is not a key of ticketsUseMap.
        selectPrinterUse.forEach {
            val useValue = ticketsUseMap.getValue(it)
            if (!TextUtils.isEmpty(useValue)) {
                if (!TextUtils.isEmpty(printerUser.toString())) {
                    printerUser.append(",")
                }
                printerUser.append(useValue)
            }
        }
        // An empty code string means nothing was ticked.
        if (TextUtils.isEmpty(printerUser.toString())) {
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_gou_xuan_da_yin_yong_tu_i))
            return
        }
        var body = if (isEdit) {
            // Edit mode builds on model.clone() and fills defaults: psamIssuer when empty, and
            // tmType from tmTypeStr when that is set, else "25"; tmTypeStr is then cleared.
            model?.clone()?.apply {
                if (TextUtils.isEmpty(psamIssuer)) {
                    psamIssuer = "1,1,1,1,1"
                }

                if (!model?.tmTypeStr.isNullOrEmpty()) {
                    tmType = model?.tmTypeStr!!
                } else {
                    tmType = "25"
                }
                tmTypeStr = null
            }

        } else {
            // New printers start with default psamIssuer and tmType, and with no tmTalvatiaId or
            // userCd.
            CloudPrinterInfoModel().apply {
                psamIssuer = "1,1,1,1,1"
                tmTalvatiaId = null
                userCd = null
                tmType = "25"
            }
        }
        // tmReserve1 holds the type code; tmReserve2 below holds the default model name for that
        // type.
        body?.tmReserve1 = printerType

        var cutType = ""

        if (COULD_TICKET == printerType) {
            //设置默认的打印机型号
            body?.tmReserve2 = DEFTAULT_TICKET_MODEL

            //纸张宽度
            var paperWidth = ""
            // Takes the first checked box's tag; during user interaction the listeners keep at
            // most one box checked.
            for (box in pagerWidthCheckBoxList) {
                if (box.isChecked) {
                    paperWidth = box.tag as String
                    break
                }
            }
            if (TextUtils.isEmpty(paperWidth)) {
                ActivityManager.getInstance().dismissDialog()
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_da_yin_ji_zhi_zhang_kuan_du))
                return
            }

            //切单方式
            for (box in cutTypeCheckBoxList) {
                if (box.isChecked) {
                    cutType = box.tag as String
                    break
                }
            }
            if (TextUtils.isEmpty(cutType)) {
                ActivityManager.getInstance().dismissDialog()
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_qie_dan_fang_shi_iii))
                return
            }

            body?.apply {
                this.paperWidth = paperWidth  //纸张宽度
                // Visibility of the force take-out group, set by update(), decides whether
                // isTakePrint is "1".
                if (binding.forceTakeOutPrinterGp.visibility == View.VISIBLE) {
                    this.isTakePrint = "1"  //面单是否强制收银台收款单独打印 是否开启
                    if (binding.forceTakeOutSettingCb.isChecked) {
                        this.printCompulsion = "01" //收银台收款单是否需要单独打印小票
                    } else {
                        this.printCompulsion = "00"
                    }
                } else {
                    this.isTakePrint = "0"
                    this.printCompulsion = "00"
                }
                this.printType = cutType //切单方式
                this.tmBatchNo = if (binding.printerPkgCb.isChecked) "1" else "0"
                this.tmMenuNo = if (binding.printerVoiceCb.isChecked) "1" else "0"
                this.tmPhoneNo = if (binding.fastPayCb.isChecked) "1" else "0"
                //当前开关 是否打开
                if (binding.extrePrintGp.visibility == View.VISIBLE) {
                    if (binding.extrePrintTicketCb.isChecked) {
                        tmSignState = "1"
                    } else {
                        tmSignState = "0"
                    }
                } else {
                    tmSignState = "0"
                }
            }

        } else {
            body?.tmReserve2 = DEFTAULT_LABE_MODEL
        }

        // A model value already present is kept; only an empty or null one gets the default.
        if (TextUtils.isEmpty(body?.tmModel)) {
            body?.tmModel = "HC-YDY-JB-ZDJ"
        }
        body?.tmTmsParam = printerUser.toString()
        body?.tmNameCn = printerName
        body?.tmSerialNo = printerSn

        // Runs for both printer types, so it sets the final isTakePrint and printCompulsion for
        // label printers too.
        if (binding.forceTakeOutPrinterGp.visibility == View.VISIBLE) {
            body?.isTakePrint = "1"  //面单是否强制收银台收款单独打印 是否开启
            if (binding.forceTakeOutSettingCb.isChecked) {
                body?.printCompulsion = "01" //收银台收款单是否需要单独打印小票
            } else {
                body?.printCompulsion = "00"
            }
        } else {
            body?.isTakePrint = "0"
            body?.printCompulsion = "00"
        }

        // The callback dismisses the loading dialog and shows the server message; on success the
        // screen closes 500 ms later through a post on saveBtn.
        DataManager.getInstance().editOrCreateCloudPrint(body) {
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(it.msg)
            if (it.success) {
                binding.saveBtn.postDelayed({
                    finish()
                }, 500)
            }
        }
    }

    /**
     * 删除打印机
     */
    fun actionDelete(data: CloudPrinterInfoModel) {
        // Deletes by tmTalvatiaId, userCd and tmSerialNo, finishes only on success and shows the
        // message either way.
        DataManager.getInstance().deleteCloudPrinter(data.tmTalvatiaId, data.userCd, data.tmSerialNo) {
            if (it.success) {
                finish()
            }
            AppInfoUtils.toast(it.msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard that the name field may have opened.
        KeyboardUtils.hideInput(binding.printerNameEt, this)
    }


    private fun showMustText(tv: TextView, name: String) {
        // Prefixes a star and colours only that first character red to mark a required field.
        val text = SpannableString("*$name")
        text.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = text
    }


}
