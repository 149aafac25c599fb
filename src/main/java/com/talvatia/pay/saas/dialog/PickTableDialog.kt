/*
 * Shows a near-full-screen table picker. A horizontal strip lists dining areas, with an all-areas
 * entry added at index 0, and a three-column grid shows the tables loaded from the local database
 * for the chosen area. The dialog type from InitDiglogParams sets the button text, the prompt,
 * whether several tables may be picked, and whether the dish-count row and the print option
 * appear. Showing the dialog selects area 0, which asks DataManager to refresh table state and
 * then reloads the grid; EventBus messages reload the current area without that request. Submit
 * checks the selection and, for single-dish moves, the count, then passes them to
 * OnConfrimListener.
 */
package com.talvatia.pay.saas.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.DeskNameAdapter
import com.talvatia.pay.saas.adapter.DeskTypeSimpleAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.DialogChangeDeskNewBinding
import com.talvatia.pay.saas.listener.OnItemClickListener
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.DeskAreaModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.params.InitDiglogParams
import com.talvatia.pay.saas.params.InitDiglogParams.DiglogType
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.recyclerview.GridItemDecoration
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.DisplayUtil
import com.talvatia.pay.ui.utils.FyRes
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All configuration comes from params in init. initView runs from onCreate and creates binding and
 * both adapters, so no listener below may touch binding before onCreate.
 */
class PickTableDialog(context: Context, private val params: InitDiglogParams) : BaseDialog(context, R.style.fullDialog) {

    lateinit var binding: DialogChangeDeskNewBinding

    /**
     * Passed to findDeskAreas to limit which areas load; it only has an effect if set before
     * onCreate.
     */
    var mCanVisibleAreaSet: Set<Long>? = null
    /**
     * Also filters loaded tables by termId in loadDeskInfo; when it is null, every table the query
     * returns is kept.
     */
    var mCanVisibleList: List<String>? = null

    /**
     * Stays 0 while the all-areas entry at index 0 is selected; otherwise it holds the selected
     * area's id for the table queries.
     */
    private var areaId: Long = 0
    private val deskTypelList: MutableList<DeskAreaModel> = ArrayList()//桌台区域列表
    private val deskList: MutableList<DeskInfoModel> = ArrayList()//该区域的桌台列表
    private var deskNameAdapter: DeskNameAdapter? = null
    private var deskTypeAdapter: DeskTypeSimpleAdapter? = null
    private var onConfrimListener: OnConfrimListener? = null
    private var dialogType = DiglogType.CHANGE_TABLE      //哪种类型的选择桌台。
    /**
     * When false, each grid tap clears the selection first, so at most one table stays picked.
     */
    private var canMoreSelect = true  //是不是可多选
    private var toastTxt = ""
    private val deskStatus: Array<String>
    private val currentModel: DeskInfoModel?

    private var goodsName = ""
    private var isPartCount = true
    private var isBatch = false
    private var singleSelect = true//单选

    private var keyBoardDialog: KeyBoardDialog? = null

    /**
     * count is the amount to move. initCount is the caller's full amount; it caps the plus button
     * and the keyboard maximum, and submit compares count against it.
     */
    private var count = 0.0
    private var initCount = 0.0

    private var showChild = false
    /**
     * Guards selectArea against re-entry. It is set before loading and cleared only at the end of
     * loadDeskInfo, so taps or events that arrive while a state request is pending are dropped.
     */
    private var refresh = false;

    /**
     * Remembered so that EventBus reloads use the area currently shown.
     */
    private var selectAreaPosition: Int = 0

    init {
        dialogType = params.dialogType
        deskStatus = params.deskStatus
        currentModel = params.currentModel
        initCount = params.count
        count = initCount
        goodsName = params.str
        isPartCount = params.isPartCount
        isBatch = params.isBatch
    }

    var onClickListener = View.OnClickListener { v ->
        var id = v.id
        if (id == R.id.tvCancel) {
            // Debounces rapid repeated taps.
            if (ClickUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            dismiss()
        } else if (id == R.id.printCheckLl) {
            // A tap on the row toggles the checkbox, so the whole row acts as its target.
            if (binding.printCb.isChecked) {
                binding.printCb.isChecked = false
            } else {
                binding.printCb.isChecked = true
            }
        } else if (id == R.id.sumbitBtn) {
            if (ClickUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            // Submitting with no table picked only shows the prompt for the current mode.
            if (deskNameAdapter == null || deskNameAdapter!!.selectList == null || deskNameAdapter!!.selectList.isEmpty()) {
                AppInfoUtils.toast(toastTxt)
                return@OnClickListener
            }

            // The count checks apply only to a single-dish move; batch moves pass count through
            // unchecked.
            if (dialogType == DiglogType.DISH_CHANGE_TABLE && !isBatch) {
                if (TextUtils.isEmpty(binding.countEt.text)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.toast_please_input_change_dish_num))
                    return@OnClickListener
                }
                // Rejects a typed 0, which the keyboard allows because its minimum is "0".
                if (count == 0.0) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.toast_transfr_dish_not_be_zero))
                    return@OnClickListener
                }
            }
            if (onConfrimListener != null) {
                // isPart is true only for a non-batch move that differs from the full amount. For
                // example, initCount 3 with count 2 gives true, while count 3 gives false. The
                // dialog stays open after this call.
                onConfrimListener!!.onConfirm(deskNameAdapter!!.selectList, count, !isBatch && count != initCount, isBatch, binding.printCb.isChecked)
            }

        } else if (id == R.id.addCountTv) {
            // The plus button stops at initCount: with initCount 3, count 2 becomes 3 and a
            // further tap does nothing.
            if (count >= initCount) {
                return@OnClickListener
            }
            count+=1.0
            // In DISH_CHANGE_TABLE the text watcher parses this same text back into count.
            binding.countEt.setText(StringHelp.formatDoubleCount(count))

        } else if (id == R.id.removeCountTv) {
            // The minus button never steps below 1 on its own: count 2 becomes 1, and count 1
            // stays 1. The text is rewritten either way.
            if (count > 1.0) {
                count-=1.0
            }
            binding.countEt.setText(StringHelp.formatDoubleCount(count))

        }
    }

    /**
     * The keyboard dialog is built on the first touch and reused afterwards. Each touch
     * reconfigures it with the bounds 0 to initCount and shows it as a bubble above the field.
     */
    private var onTouchListener = View.OnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (view === binding.countEt) {
                if (keyBoardDialog == null) {
                    keyBoardDialog = KeyBoardDialog(
                        AppUtils.unwrap(context),
                        binding.countEt,
                        SceneType.NORMAL
                    )
                }
                binding.countEt.isFocusable = true
                keyBoardDialog!!.setEtCurrentShow(binding.countEt)
                    .setMaxNumber(StringHelp.formatDoubleCount(initCount))
                    .setMinNumber("0").setEtFirstSelected(true).changeSceneType(SceneType.NORMAL)
                    .creat(KeyBoardDialogType.POP_BUBBLE).setInDialog(true).setStockInput(true).setGravity(Gravity.TOP)
                    .setBubbleOffset(ViewHelps.dipToPx(165f)).show()
            }
        }
        // Returning false leaves the touch to the field's own handling.
        false
    }
    
    var onItemClickListener = OnItemClickListener { position, adapter ->
        val model = deskList[position]
        // In single-pick modes the list is cleared before the toggle. Tapping another table
        // therefore replaces the pick, and tapping the picked table clears it and then adds it
        // back, so it stays selected.
        if (!canMoreSelect && deskNameAdapter != null) {
            val selectList = deskNameAdapter!!.selectList
            selectList?.clear()
        }
        val selectList = deskNameAdapter?.selectList
        if (selectList?.contains(model) == true) {
            if (deskNameAdapter != null) {
                val selectList = deskNameAdapter!!.selectList
                selectList?.remove(model)
            }
        } else {
            if (deskNameAdapter != null) {
                val selectList = deskNameAdapter!!.selectList
                selectList?.add(model)
            }
        }
        // The submit button's selected state shows whether anything is picked.
        binding.sumbitBtn.isSelected = deskNameAdapter != null && deskNameAdapter!!.selectList != null && !deskNameAdapter!!.selectList.isEmpty()
        deskNameAdapter?.setDataList(deskList)
    }

    /**
     * Tapping an area always requests fresh table state before the reload.
     */
    private var positionClickListener = DeskTypeSimpleAdapter.OnPositionClickListener {
        selectArea(it, true)
    }

    var onTextChangeListener: OnTextChangeListener = object : OnTextChangeListener() {
        override fun onTextChange(text: String) {
            // Empty text counts as zero, which submit then rejects for DISH_CHANGE_TABLE.
            if (TextUtils.isEmpty(text)) {
                count = 0.0
                return
            }
            // Text that cannot be parsed also becomes 0.
            count = text.toDoubleOrNull() ?: 0.0
        }
    }

    /**
     * Submit reports only through this listener; with none set, a valid submit does nothing.
     */
    fun setOnConfrimListener(onConfrimListener: OnConfrimListener?) {
        this.onConfrimListener = onConfrimListener
    }

    interface OnConfrimListener {
        /**
         * count changes only through the DISH_CHANGE_TABLE count row; for other types it stays at
         * params.count.
         */
        fun onConfirm(selectList: List<DeskInfoModel>, count: Double, isPart: Boolean/*是否部分还是全部*/, isBatch: Boolean/*是否批量*/, printTicket: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChangeDeskNewBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        // A transparent window background leaves only the layout's own shape visible, and the
        // window takes 95% of the screen width and 90% of its height.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout((DisplayUtil.getDisplayWidthInPx(context) * 0.95f).toInt(),
            (DisplayUtil.getDisplayHeightInPx(context) * 0.9f).toInt())
        window?.setGravity(Gravity.CENTER)
        initView()

        // Loading waits until the dialog is shown, so the first state request and its progress
        // dialog run while the window is visible.
        setOnShowListener {
            selectArea(0, true)
        }
    }

    fun initView() {
        binding.noDataView.setNoDataTv(I18nUtils.getString(R.string.desk_no_select))
        binding.sumbitBtn.setOnClickListener(onClickListener)
        binding.tvCancel.setOnClickListener(onClickListener)
        binding.sumbitBtn.isSelected = false
        binding.countEt.setOnTouchListener(onTouchListener)
        binding.addCountTv.setOnClickListener(onClickListener)
        binding.removeCountTv.setOnClickListener(onClickListener)
        // Areas come from the database, filtered by the visibility sets, and go to
        // DeskStateManager before the all-areas entry is added.
        deskTypelList.addAll(SqliteProductManager.getInstance().findDeskAreas(false, mCanVisibleAreaSet, mCanVisibleList))
        DeskStateManager.getInstance().refreshDeskTypeList(deskTypelList)
        val allDeskArea = DeskAreaModel()
        allDeskArea.areaName = I18nUtils.getString(R.string.reserve_desk_total)
        allDeskArea.deskCount = -1
        allDeskArea.areaId = 0
        // selectArea relies on this entry being at index 0 and leaves areaId at 0 for it.
        deskTypelList.add(0, allDeskArea)
        binding.printCheckLl.visibility = View.GONE
        // Each type sets the button text, the prompt and the pick mode. Types not listed here,
        // CHANGE_TABLE among them, fall to the else branch, which shows the print option checked
        // by default.
        when (dialogType) {
            DiglogType.SHOW_ALL -> {
                binding.sumbitBtn.text = I18nUtils.getString(R.string.que_ding)
                binding.addLy.visibility = View.GONE
                canMoreSelect = false
                singleSelect = true
                toastTxt = I18nUtils.getString(R.string.qing_xuan_ze_zhuo_tai)
            }
            DiglogType.MEGER_ODER -> {
                binding.sumbitBtn.text = FyRes.getString(R.string.confirm_merge_order)
                binding.addLy.visibility = View.GONE
                canMoreSelect = false
                singleSelect = false
                toastTxt = I18nUtils.getString(R.string.qing_xuan_ze_he_dan_zhuo_tai)
                showChild = true
            }
            DiglogType.DISH_CHANGE_TABLE -> {
                binding.addLy.visibility = View.VISIBLE
                binding.goodsNameTv.text = goodsName
                // The watcher is attached before the initial text is set, so count is parsed from
                // that text as well.
                binding.countEt.addTextChangedListener(onTextChangeListener)
                binding.countEt.setText(StringHelp.formatDoubleCount(initCount))
                toastTxt = I18nUtils.getString(R.string.qing_xuan_ze_zhuo_tai)
                canMoreSelect = true
                binding.sumbitBtn.text = FyRes.getString(R.string.confirm_move_table)
                showChild = true
            }
            DiglogType.DESK_CLONE -> {
                binding.sumbitBtn.text = FyRes.getString(R.string.confirm_desk_clone)
                binding.addLy.visibility = View.GONE
                canMoreSelect = false
                singleSelect = false
                toastTxt = I18nUtils.getString(R.string.qing_xuan_ze_fu_zhi_de_zhuo_tai_ke_duo_xuan)
            }
            DiglogType.WEB_APP -> {
                binding.sumbitBtn.text = I18nUtils.getString(R.string.que_ding)
                binding.addLy.visibility = View.GONE
                // WEB_APP and TQ_BIND_TABLE take the selection mode from the caller, so
                // canMoreSelect and singleSelect are always opposite.
                canMoreSelect = params.canMoreSelect
                singleSelect = !params.canMoreSelect
                toastTxt = I18nUtils.getString(R.string.qing_xuan_ze_zhuo_tai)
            }
            DiglogType.TQ_BIND_TABLE -> {
                binding.sumbitBtn.text = I18nUtils.getString(R.string.que_ding)
                binding.addLy.visibility = View.GONE
                canMoreSelect = params.canMoreSelect
                singleSelect = !params.canMoreSelect
                toastTxt = I18nUtils.getString(R.string.qing_xuan_ze_zhuo_tai)
            }
            else-> {
                binding.addLy.visibility = View.INVISIBLE
                canMoreSelect = false
                toastTxt = I18nUtils.getString(R.string.qing_xuan_kong_xian_zhuo_wei)
                binding.sumbitBtn.text = FyRes.getString(R.string.confirm_change_table)
                binding.printCheckLl.visibility = View.VISIBLE
                binding.printCb.isChecked = true
            }
        }
        deskTypeAdapter = DeskTypeSimpleAdapter(context)
        RecyclerViewUitl.setHorizontal(binding!!.deskTypeListView)
        binding!!.deskTypeListView.adapter = deskTypeAdapter
        deskTypeAdapter?.setDataList(deskTypelList)
        deskTypeAdapter?.setOnPositionClickListener(positionClickListener)

        RecyclerViewUitl.setGrid(binding!!.deskGridView, 3)
        binding!!.deskGridView.addItemDecoration(GridItemDecoration(context, ContextCompat.getDrawable(context, R.drawable.product_driver_line_new)))
        deskNameAdapter = DeskNameAdapter(context, deskList!!)
        deskNameAdapter!!.setNeedShowMoney(params.needShowMoney)
        binding!!.deskGridView.adapter = deskNameAdapter
        deskNameAdapter!!.setOnItemClickListener(onItemClickListener)

        // With partial counts off, the count can be neither typed nor stepped; batch moves also
        // hide the field.
        if (!isPartCount) {
            binding.countEt.isEnabled = false
            binding.addCountTv.visibility = View.INVISIBLE
            binding.removeCountTv.visibility = View.INVISIBLE

            if (isBatch) {
                binding.countEt.visibility = View.INVISIBLE
            }
        }

        binding.printCheckLl.setOnClickListener(onClickListener)
    }

    override fun show() {
        // Registration happens on every show and is undone in onStop, so events arrive only while
        // the dialog is up.
        super.show()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: BaseMessage) {
        // Ignores events while the dialog is hidden.
        if (!isShowing){
            return
        }
        when (message.what) {
            23 -> {
                // Reloads the current area from local data without a new state request.
                selectArea(selectAreaPosition, false)
            }
            else -> {}
        }
    }

    private fun moveDishTableCheck(){
        if (DiglogType.DISH_CHANGE_TABLE == dialogType) {
            val size: Int = deskList.size
        }
    }

    private fun mergeTableCheck(){
        // 合单时只保留与当前桌台就餐模式相同的桌台
        if (DiglogType.MEGER_ODER == dialogType && deskList.size>=1) {
            try {
                val iter = deskList.iterator()
                while (iter.hasNext()) {
                    val deskInfo = iter.next()
                    val sellEatingModel = deskInfo.eatingModel
                    // Removing through the iterator filters the list in place without a
                    // concurrent-modification error.
                    if (sellEatingModel != currentModel!!.eatingModel ) {
                        iter.remove()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showOrHideView() {
        binding.noDataView.setVisibility(if (deskList.size > 0) View.GONE else View.VISIBLE)
        binding.deskGridView.setVisibility(if (deskList.size > 0) View.VISIBLE else View.GONE)
    }

    private fun selectArea(position: Int, needRequst: Boolean) {
        // Positions past the end of the area list are ignored.
        if (position >= deskTypelList.size) {
            return
        }

        if (refresh) {
            return
        }
        refresh = true

        selectAreaPosition = position
        deskTypeAdapter?.setSelectIndex(position)
        areaId = 0
        // 第 0 项为“全部”区域
        if (selectAreaPosition > 0) {
            areaId = deskTypelList[selectAreaPosition].id
        }
        // When needRequst is true, a progress dialog shows and loading waits for saasDeskState's
        // callback; when false, the grid reloads straight from the database.
        if (needRequst) {
            ActivityManager.getInstance().showDialog()
            DataManager.getInstance().saasDeskState {
                ActivityManager.getInstance().dismissDialog()
                loadDeskInfo()
            }
        } else {
            loadDeskInfo()
        }

    }

    private fun loadDeskInfo() {
        deskList!!.clear()
        // The current table's termId goes to every query below.
        var termIdDsc: String? = null
        if (currentModel != null) {
            termIdDsc = currentModel.termId
        }
        var dbModels: List<DeskInfoModel>?
        when (dialogType) {
            DiglogType.MEGER_ODER -> dbModels = SqliteProductManager.getInstance().findDeskInfoList(true, 0, termIdDsc, "0", deskStatus)
            DiglogType.CHANGE_TABLE ->  dbModels = SqliteProductManager.getInstance().findDeskInfoList(areaId, termIdDsc, deskStatus)
            else-> dbModels = SqliteProductManager.getInstance().findDeskInfoList(showChild, areaId, termIdDsc, "0", deskStatus)
        }
        if (dbModels != null) {
            for (model in dbModels) {
                if (mCanVisibleList != null ) {
                    if (mCanVisibleList!!.contains(model.termId)){
                        deskList.add(model)
                    }
                } else {
                    deskList.add(model)
                }
            }
        }
        moveDishTableCheck()
        // The filters run before the empty-state toggle, so in merge mode the empty view reflects
        // what remains after filtering.
        mergeTableCheck()
        showOrHideView()
        deskNameAdapter?.apply {
            notifyDataSetChanged()
        }
        // Clearing refresh here is what lets the next selectArea call go ahead.
        refresh = false
    }
}
