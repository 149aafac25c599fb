/*
 * Shows and edits one dining table: the main table QR code and its sub-table codes appear as pages
 * in a ViewPager2, and the user can rename the table, change its seat count and area, delete a
 * code, bind a new sub code or save a code image to the album. onCreate takes the table from
 * model, and initViews builds tableCodeList with the main code at index 0 followed by the sub
 * codes. codeIndex follows the selected page and decides which form fields are shown and which
 * entry delete and save act on. loadAreaList fills areaList, handleAreaInfo turns it into areaMap
 * and the spinner, and save reads the spinner position back through areaMap. Without scan-code
 * shop permission on the user model, the QR images, bind buttons and save-to-phone button are
 * hidden.
 */
package com.talvatia.pay.saas.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.elvishew.xlog.XLog
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.baselibrary.BaseLanguage
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.SaveUtils
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityEditTableQrCodeBinding
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.ChildTableModel
import com.talvatia.pay.saas.model.DeskAreaModel
import com.talvatia.pay.saas.model.TabEntity
import com.talvatia.pay.saas.model.TableInfoModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.BitmapUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 *  编辑  餐桌  用这个  页面
 *
 */
class EditTableQrCodeActivity : BaseActivity() {
    lateinit var binding: ActivityEditTableQrCodeBinding
    /**
     * Set from model in onCreate; save writes the edited name, seat count and areaId into this
     * same object before sending it.
     */
    var tableModel: TableInfoModel? = null
    /**
     * Holds areas from the server or, if that yields none, from the local database; several
     * entries may share a name, and areaMap collapses them.
     */
    var areaList = mutableListOf<DeskAreaModel>()
    /**
     * Area name to areaId in insertion order; spinner position N is the Nth key.
     */
    var areaMap = LinkedHashMap<String, Long>()
    var codeIndex = 0//当前脚标
    lateinit var qrCodeAdapter: QuickAdapter<*>
    /**
     * Index 0 is the main code built in initViews and later entries are sub codes; the pager
     * adapter reads this same list, so any removal must be followed by a notify.
     */
    val tableCodeList = mutableListOf<ChildTableModel>()
    val mUserModel: UserModel by lazy {
        DataManager.getInstance().getUserModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditTableQrCodeBinding.inflate(layoutInflater)
        // Without a TableInfoModel the screen shows an error toast and finishes before
        // setContentView.
        tableModel = model as TableInfoModel?
        if (tableModel == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_i))
            finish()
            return
        }
        setContentView(binding.root)
    }

    override fun initViews() {
        // The main code is wrapped as a ChildTableModel with subTableFlag "0" and a localized
        // main-code label, so it can sit in the same pager list as the sub codes.
        val childTableModel = ChildTableModel()
        childTableModel.subTableFlag = "0"
        childTableModel.tableId = tableModel?.tableId
        childTableModel.qrCodeUrl = tableModel?.qrCodeUrl
        childTableModel.termId = tableModel?.termId
        childTableModel.tableNm = I18nUtils.getString(R.string.zhu_zhuo_ma)
        tableCodeList.add(childTableModel)
        // A null or empty sub list leaves only the main code, which gives a single page.
        tableModel?.subTableInfoList?.let {
            if (it.isNotEmpty()) {
                tableCodeList.addAll(it)
            }
        }
        qrCodeAdapter = object : QuickAdapter<ChildTableModel>(tableCodeList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_table_qr_code
            }

            // Each bind generates a square QR code of ViewHelps.widthPs from the entry's
            // qrCodeUrl; without scan permission the image is hidden and the permission notice is
            // shown in its place.
            override fun convert(holder: VH, data: ChildTableModel, position: Int) {
                val authView = holder.getView<TextView>(R.id.shopAuthDisableTv)
                val scanAuth=mUserModel.handleScanCodeShopAuth()
                if (scanAuth) {
                    val qrBitmap = FyAbility.generateBarCode(data.qrCodeUrl, ViewHelps.widthPs, ViewHelps.widthPs)
                    holder.getView<ImageView>(R.id.tableQrCodeIv).setImageBitmap(qrBitmap)
                    authView.visibility=android.view.View.GONE
                }else{
                    holder.getView<ImageView>(R.id.tableQrCodeIv).visibility=android.view.View.GONE
                    authView.visibility=android.view.View.VISIBLE
                }

                holder.getView<TextView>(R.id.tv_table_name).text = data.tableNm
            }
        }
        binding.vpQrcodes.adapter = qrCodeAdapter
        // Keeps up to three pages on each side of the current page attached.
        binding.vpQrcodes.offscreenPageLimit = 3
        // Scale only shrinks pages vertically: position 0 gives 1.0, position ±1 gives 0.88, and
        // position 0.5 gives 0.94.
        binding.vpQrcodes.setPageTransformer { page, position -> // 为页面添加缩放变换
            val scale = 0.88f + (1 - Math.abs(position)) * 0.12f
            page.scaleY = scale
        }
        // Runs before the page callback is registered, so the dots and bind buttons are set for
        // the initial page 0.
        refreshUI()
        binding.vpQrcodes.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // codeIndex decides the target of delete and save-to-phone; page 0 shows the
                // editable table fields, and a sub page hides them and shows the sub-code notice.
                codeIndex = position
                binding.indicator.setSelected(position)

                if (codeIndex == 0) {
                    binding.qrcodeTitleTv.visibility = VISIBLE
                    binding.tableNameEt.visibility = VISIBLE
                    binding.areaTitleTv.visibility = VISIBLE
                    binding.areaSp.visibility = VISIBLE
                    binding.seatTitleTv.visibility = VISIBLE
                    binding.seatNmEt.visibility = VISIBLE
                    binding.tvChildNotice.visibility = GONE
                    // Picks between the two bind buttons by whether any sub code exists, the same
                    // rule refreshUI uses.
                    if (tableCodeList.size > 1) {
                        binding.tvBindChildCode.visibility = VISIBLE
                        binding.tvBindChildCode1.visibility = GONE
                    } else {
                        binding.tvBindChildCode.visibility = GONE
                        binding.tvBindChildCode1.visibility = VISIBLE
                    }
                } else {
                    binding.qrcodeTitleTv.visibility = GONE
                    binding.tableNameEt.visibility = GONE
                    binding.areaTitleTv.visibility = GONE
                    binding.areaSp.visibility = GONE
                    binding.seatTitleTv.visibility = GONE
                    binding.seatNmEt.visibility = GONE
                    binding.tvChildNotice.visibility = VISIBLE
                    binding.tvBindChildCode.visibility = GONE
                    binding.tvBindChildCode1.visibility = GONE
                }

                // This permission check runs last, so it overrides the bind and save visibility
                // set above.
                if(!mUserModel.handleScanCodeShopAuth()){
                    binding.tvBindChildCode.visibility=GONE
                    binding.tvBindChildCode1.visibility=GONE
                    binding.saveToPhoneBtn.visibility=GONE
                }
            }

        })
        // Pre-draws the hidden save layout with the code at codeIndex, which is 0 here, so the
        // main code.
        val qrBitmap = FyAbility.generateBarCode(tableCodeList[codeIndex].qrCodeUrl, ViewHelps.widthPs, ViewHelps.widthPs)
        binding.saveView.barCodeIv.setImageBitmap(qrBitmap)
        binding.saveView.tableNameTv.text = tableModel?.tableNm
        binding.tableNameEt.setText(tableModel?.tableNm)
        binding.seatNmEt.setText(tableModel?.seatNum.toString())
        binding.tvBindChildCode.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            //检测瞬时门店信息
            toBind()
        }
        binding.tvBindChildCode1.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            //检测瞬时门店信息
            toBind()
        }
        binding.simpleSaveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            save(false)
        }
        // Attaches the listener that swallows Enter in the seat field.
        binding.seatNmEt.setOnEditorActionListener(actionListener)
        binding.saveToPhoneBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            save(true)
        }
        // The table/take-out tab bar appears only when the user has scan permission, the take-out
        // URL is non-empty and the user is a heavy business; otherwise it is hidden and only the
        // table code view is used.
        if (mUserModel?.handleScanCodeShopAuth() == true && !TextUtils.isEmpty(tableModel?.takeOutUrl) && mUserModel?.isHeavyBusi() == true) {
            binding.takeOutCodeIv.setImageBitmap(FyAbility.generateBarCode(tableModel?.takeOutUrl, ViewHelps.widthPs, ViewHelps.widthPs))
            binding.typeTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    when (position) {
                        0 -> {
                            binding.tableCodeViewCl.visibility = VISIBLE
                            binding.takeOUtLl.visibility = GONE
                        }

                        1 -> {
                            binding.tableCodeViewCl.visibility = GONE
                            binding.takeOUtLl.visibility = VISIBLE
                        }
                    }
                }

                override fun onTabReselect(position: Int) {
                }
            })
            // Tab order here, table code first and take-out second, matches positions 0 and 1 in
            // onTabSelect.
            binding.typeTabLayout.setTabData(arrayListOf<CustomTabEntity>(TabEntity<Any>(I18nUtils.getString(R.string.zhuo_tai_ma)), TabEntity<Any>(I18nUtils.getString(R.string.wai_dai_ma))))
            binding.typeTabLayout.visibility = VISIBLE
        } else {
            binding.typeTabLayout.visibility = GONE
        }
        binding.saveTakeOutCodeTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Saves the take-out code image with a localized name formatted with the table name.
            saveToPhone(tableModel?.takeOutUrl, I18nUtils.getString(R.string.yisfwai_dai_ma, tableModel?.tableNm))
        }
        binding.deleteTableIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // On page 0 this deletes the whole table by its tableId; on a sub page it deletes that
            // sub code's tableId. Both ask for confirmation first and dismiss the dialog on either
            // answer, and the id is captured when the button is clicked.
            if (codeIndex == 0) {
                val tableId = tableModel?.tableId ?: return@setOnClickListener
                val dialog = CommomDialog(activity, I18nUtils.getString(R.string.que_shi_shan_chu_ci_zhuo_tai_ma_j))
                dialog.setPositiveButton(I18nUtils.getString(R.string.confirm)).setNegativeButton(I18nUtils.getString(R.string.cancel))
                dialog.setListener { dialog, isPositive ->
                    if (isPositive) {
                        actionDelete(tableId)
                    }
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                val tableId = tableCodeList[codeIndex].tableId ?: return@setOnClickListener
                val dialog = CommomDialog(activity, I18nUtils.getString(R.string.que_shi_shan_chu_zhuo_tai_yisma_j, tableCodeList[codeIndex].tableNm))
                dialog.setPositiveButton(I18nUtils.getString(R.string.confirm)).setNegativeButton(I18nUtils.getString(R.string.cancel))
                dialog.setListener { dialog, isPositive ->
                    if (isPositive) {
                        actionDelete(tableId.toLong())
                    }
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
        // Runs last; the progress dialog it opens is closed by handleAreaInfo.
        loadAreaList()

    }

    /**
     * Dots are set up one per entry; with only the main code, the indicator is hidden and the
     * alternate bind button is shown, and missing scan permission then hides both bind buttons and
     * the save-to-phone button.
     */
    private fun refreshUI() {
        if (tableCodeList.size > 1) {
            binding.tvBindChildCode.visibility = VISIBLE
            binding.tvBindChildCode1.visibility = GONE
            binding.indicator.visibility = VISIBLE
            binding.indicator.setupDots(tableCodeList.size)
        } else {
            binding.tvBindChildCode.visibility = GONE
            binding.tvBindChildCode1.visibility = VISIBLE
            binding.indicator.visibility = android.view.View.GONE
        }
        if(!mUserModel.handleScanCodeShopAuth()){
            binding.tvBindChildCode.visibility=GONE
            binding.tvBindChildCode1.visibility=GONE
            binding.saveToPhoneBtn.visibility=GONE
        }
    }

    /**
     * Returns true, consuming the action, only for key events with the Enter key code; other
     * actions, including those with a null event, return false and keep default handling.
     */
    private val actionListener = TextView.OnEditorActionListener { v, actionId, event ->
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // 按下的键为回车键
                return@OnEditorActionListener true
            }
        }
        false
    }

    /**
     * Only a Boolean false on the root view's tag blocks binding, with a notice dialog; a null or
     * non-Boolean tag skips the check and opens the scan screen.
     */
    private fun toBind() {
        if (binding.root.tag != null && binding.root.tag is Boolean) {
            // 是瞬时
            val isClient = binding.root.tag as Boolean
            if (!isClient) {
                //商户不是瞬时版本小程序的门店不能绑定子码
                val dialog = CommomDialog(this, I18nUtils.getString(R.string.gai_shang_hu_bu_shi_shi_yong_xin_ban_xiao_cheng_xu_de_shang_hu_dwu_fa_bang_ding_e))
                dialog.setTitle(BaseLanguage.tips)
                dialog.setNegativeButton(FyRes.getString(R.string.i_konew))
                dialog.setListener { btn, positive ->
                    dialog.dismiss()
                }
                dialog.show()
                return
            }
        }
        // Opens the scanner in child-code mode for the main table's id.
        ScanTableCodeActivity.toThere(this, ScanTableCodeActivity.SCAN_ACTION_CHILD_TABLE_CODE, tableModel?.tableId)
    }

    /**
     * Deletes by id, then on success toasts, posts BaseMessage(81) and updates the screen; on
     * failure it only toasts the server message.
     */
    private fun actionDelete(tableId: Long) {
        DataManager.getInstance().tableDelete(tableId) { data ->
            ActivityManager.getInstance().dismissDialog()
            if (data.success) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shan_chu_zhuo_tai_cheng_gong_i))
                // Removing a sub code drops it from the shared list and redraws the pager; if only
                // the main code remains, codeIndex returns to 0 and the table edit fields are
                // shown again. Deleting the main table closes the screen after 300 ms.
                if (codeIndex > 0) {
                    //删除子码
                    tableCodeList.removeAt(codeIndex)
                    qrCodeAdapter.notifyDataSetChanged()
                    refreshUI()
                    if (tableCodeList.size == 1) {
                        codeIndex = 0
                        binding.qrcodeTitleTv.visibility = VISIBLE
                        binding.tableNameEt.visibility = VISIBLE
                        binding.areaTitleTv.visibility = VISIBLE
                        binding.areaSp.visibility = VISIBLE
                        binding.seatTitleTv.visibility = VISIBLE
                        binding.seatNmEt.visibility = VISIBLE
                        binding.tvChildNotice.visibility = GONE
                    }
                } else {
                    binding.root.postDelayed({
                        finish()
                    }, 300)
                }
                EventBusHelp.post(BaseMessage(81))
            } else {
                AppInfoUtils.toast(data.msg)
            }
        }
    }

    /***
     * 加载  区域列表
     */
    fun loadAreaList() {
        // The server list replaces areaList only on success; if areaList is still empty
        // afterwards, the locally stored areas are added instead.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadDeskArea(false) { data ->
            if (data.success) {
                areaList.clear()
                areaList.addAll(data.obj as List<DeskAreaModel>)
            }
            if (areaList.isEmpty()) {
                val list = SqliteProductManager.getInstance().findDeskAreas()
                areaList.addAll(list)
            }
            handleAreaInfo()
        }
    }

    /**
     * 编辑或者保存 修改 餐桌
     */
    fun save(saveToPhone: Boolean) {
        // The name is taken as typed; an empty name or seat count shows that field's hint as a
        // toast and stops.
        val trim = binding.tableNameEt.text.toString()
        if (TextUtils.isEmpty(trim)) {
            AppInfoUtils.toast(binding.tableNameEt.hint.toString())
            return
        }
        val seatNum = binding.seatNmEt.text.toString()
        if (TextUtils.isEmpty(seatNum)) {
            AppInfoUtils.toast(binding.seatNmEt.hint.toString())
            return
        }
        val inSeatNum = seatNum.toInt()
        val selectedItemPosition = binding.areaSp.selectedItemPosition
        // A position below 0 is rejected only when the table has no area yet; otherwise it is read
        // from areaList below.
        if (selectedItemPosition < 0) {
            if (tableModel?.areaId == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_qu_yu))
                return
            }
        }
        var deskAreaModel: DeskAreaModel? = null
        // The area is found by the spinner's name key, taking the first areaList entry with that
        // name, which is the same entry areaMap took its id from. For example, with areaList
        // [A(1), B(2), A(3)], areaMap is {A=1, B=2}, and position 1 resolves to B with areaId 2.
        if (selectedItemPosition in 0 until areaMap.size) {
            deskAreaModel = areaList.first { it.areaName == areaMap.keys.elementAt(selectedItemPosition) }
        } else {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_qu_yu))
            return
        }
        // The edited values are written into tableModel before the request, so they stay on the
        // object whatever the result.
        tableModel?.seatNum = inSeatNum
        tableModel?.areaId = deskAreaModel.areaId
        tableModel?.tableNm = trim
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().changeTableQrCode(tableModel) { data ->
            ActivityManager.getInstance().dismissDialog()
            if (data.success) {
                // On success it either saves the image of the code at codeIndex under the new name
                // or toasts the message, then after 1 s reloads the desk list with no callback and
                // closes.
                if (saveToPhone) {
                    saveToPhone(tableCodeList[codeIndex].qrCodeUrl, trim)
                } else {
                    AppInfoUtils.toast(data.msg)
                }
                binding.root.postDelayed({
                    DataManager.getInstance().loadDeskInfoList(null)
                    finish()
                }, 1000)
            } else {
                AppInfoUtils.toast(data.msg)
            }
        }
    }

    /**
     * 转换区域 对应的 下标
     */
    private fun handleAreaInfo() {
        // areaMap keeps the first areaId for each area name, in list order, so the spinner shows
        // each name once. selectedIndex counts only the names kept in areaMap, matching spinner
        // positions, and stays 0 when no area matches the table.
        areaMap.clear()
        // Example: with areaList [A(1), B(2), A(3)] and table areaId 2, A gets index 0 and B gets
        // index 1, so the spinner selects 1. With areaId 3, the duplicate A is skipped and
        // selectedIndex stays 0.
        var selectedIndex = 0
        var index = 0
        XLog.i("   ")
        areaList.forEach { e ->
            if (!areaMap.containsKey(e.areaName)) {
                areaMap[e.areaName] = e.areaId
                XLog.i(" handleAreaInfo   index  : $index  e  : ${e.areaName}   ")
                if (tableModel?.areaId != null && tableModel?.areaId == e.areaId) {
                    selectedIndex = index
                }
                index++
            }
        }
        binding.areaSp.adapter = ArrayAdapter(activity, R.layout.simple_list_item_1, areaMap.keys.toTypedArray())
        XLog.i("  handleAreaInfo  index  $selectedIndex name :  ${areaMap.keys.elementAtOrNull(selectedIndex)}  2Name: ${areaList.getOrNull(selectedIndex)?.areaName}")
        binding.areaSp.setSelection(selectedIndex)
        // Closes the progress dialog opened by loadAreaList.
        ActivityManager.getInstance().dismissDialog()
    }

    /**
     * Draws the code into the hidden save layout, renders qrCodeFl to a bitmap and stores it in
     * the album as the table name plus "_code". The name parameter only sets the caption, and the
     * progress dialog is dismissed on every path, including exceptions.
     */
    private fun saveToPhone(url: String?, name: String) {
        try {
            ActivityManager.getInstance().showDialog()
            val qrBitmap = FyAbility.generateBarCode(url, ViewHelps.widthPs, ViewHelps.widthPs)
            binding.saveView.barCodeIv.setImageBitmap(qrBitmap)
            binding.saveView.tableNameTv.text = name
            val bitmap: Bitmap? = BitmapUtils.viewToBitmap(binding.qrCodeFl)
            if (bitmap == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_sheng_cheng_shi_bai_i))
                ActivityManager.getInstance().dismissDialog()
            } else if (SaveUtils.saveBitmapToAlbum(this, bitmap, "${tableModel?.tableNm}" + "_code")) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_bao_cun_cheng_gong_i))
            } else {
                AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_bao_cun_shi_bai_dke_yi_cao_zuo_jie_ping_i))
            }
            ActivityManager.getInstance().dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(I18nUtils.getString(R.string.tu_pian_sheng_cheng_shi_bai_i))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the save layout's bitmap when the screen is destroyed.
        binding.saveView.barCodeIv.setImageBitmap(null)
    }

    override fun onEventMainThread(msg: BaseMessage) {
        super.onEventMainThread(msg)
        // Message 80 closes this screen.
        if (msg.what == 80) {
            finish()
        }
    }
}
