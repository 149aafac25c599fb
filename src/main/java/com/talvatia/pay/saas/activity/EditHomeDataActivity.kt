/*
 * Lets the user choose and order which menu items are shown for one DecorationData type, then
 * saves that choice to the server. toThere starts the screen with the type in its extras, and
 * initViews sets up two lists. The top list is a two-column grid of selected items that can be
 * dragged to reorder or deleted. The bottom list shows every candidate item. loadData fills both
 * lists once from FuncMenuManager and the server's saved selection, using the same DecorationModel
 * instances in each list with isAdd marking selection. saveData then writes the current order of
 * selectedList as sort values and submits it.
 */
package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityManageMainDataBinding
import com.talvatia.pay.saas.fragment.DataSettingFragment
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.model.DecorationModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.GridItemDecoration
import com.talvatia.pay.saas.views.recyclerview.ItemDragCallback
import com.talvatia.pay.translate.I18nUtils

import java.util.ArrayList

class EditHomeDataActivity : BaseActivity() {

    lateinit var binding: ActivityManageMainDataBinding

    /**
     * Adapter for the grid of selected items; each of its delete handlers also triggers a refresh
     * of originItemAdapter.
     */
    var selectedItemAdapter: QuickAdapter<DecorationModel>? = null

    var originItemAdapter: QuickAdapter<DecorationModel>? = null

    /**
     * Ordered selection, shared with ItemDragCallback and the delete handlers; its order at save
     * time becomes each item's sort value.
     */
    var selectedList = mutableListOf<DecorationModel>()

    /**
     * All candidate items, selected or not; an item in selectedList is the same object here.
     */
    var originList = mutableListOf<DecorationModel>()

    /**
     * Decides which decoration set is loaded and saved; initViews replaces this default from the
     * intent.
     */
    var decorationData: DataConstants.DecorationData = DataConstants.DecorationData.HOME_PAGE_DATA_SHOW


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageMainDataBinding.inflate(layoutInflater)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        setContentView(binding.root)
    }

    override fun initViews() {
        val origin: List<Long> =
            intent.extras?.get(INTENT_ORIGIN_DATA) as List<Long>
        val intentDecorationData: DataConstants.DecorationData? =
            intent.extras?.get(INTENT_DecorationData) as? DataConstants.DecorationData
        // The safe cast yields null when the extra is missing or of another type, so the screen
        // then falls back to HOME_PAGE_DATA_SHOW.
        decorationData = intentDecorationData ?: DataConstants.DecorationData.HOME_PAGE_DATA_SHOW
        RecyclerViewUitl.setGrid(binding.selectedDataRw, 2);
        RecyclerViewUitl.setVertcal(binding.originDataRw)
        binding.selectedDataRw.addItemDecoration(
            GridItemDecoration(
                this, ContextCompat.getDrawable(
                    this, R.drawable.driver_line
                )
            )
        )
        selectedItemAdapter = object : QuickAdapter<DecorationModel>(selectedList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_selected_data
            }

            override fun convert(holder: VH?, data: DecorationModel?, position: Int) {
                val deleteView: View? = holder?.getView(R.id.deleteIv)
                data?.let { d ->
                    holder?.setText(R.id.titleNameTv, d.menuName)

                    val hintTv = holder?.getView(R.id.hint_tv) as TextView?
                    if (d.menuId == 700101200000L || 700101300000L == d.menuId) {
                        hintTv?.setText(I18nUtils.getString(R.string.wu_shu_ju_dshou_ye_bu_zhan_shi))
                        hintTv?.setVisibility(View.VISIBLE)
                    } else {
                        hintTv?.setText("")
                        // The reset is needed because view holders are recycled, and INVISIBLE
                        // keeps the row height the same as rows that show the hint.
                        hintTv?.setVisibility(View.INVISIBLE)
                    }
                    // Delete is offered only while more than 4 items are selected. With 5 items,
                    // removing one leaves 4, and the notifyDataSetChanged below rebinds every row
                    // with delete hidden, so the selection cannot drop under 4 by this path.
                    if (selectedList.size > 4) {
                        deleteView?.setVisibility(View.VISIBLE)
                        deleteView?.setOnClickListener {
                            if(ClickUtils.isFastDoubleClick()){
                                return@setOnClickListener
                            }
                            // Clearing isAdd here and on the matching origin entry keeps both
                            // lists in step, since the bottom list reads that flag.
                            d.isAdd = false
                            selectedList.remove(d)
                            for (originD in originList) {
                                if (originD.menuId == d.menuId) {
                                    originD.isAdd = false
                                    break
                                }
                            }
                            refreshUi()
                            notifyDataSetChanged()
                            originItemAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        deleteView?.setVisibility(View.INVISIBLE)
                    }
                }

            }
        }
        binding.selectedDataRw.setAdapter(selectedItemAdapter)
        // The drag callback gets the same selectedList instance, so reordering in the grid changes
        // the order that saveData later writes.
        val callback = ItemDragCallback(selectedItemAdapter, selectedList)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.selectedDataRw);
        originItemAdapter =
            EditHomeDataOriginAdapter(this, originList)
        binding.originDataRw.setAdapter(originItemAdapter)

        selectedItemAdapter?.notifyDataSetChanged()
        // Runs after both adapters are attached, so the lists filled in the callback show up
        // through the notify calls at its end.
        loadData(origin)

        binding.settingTv.setOnClickListener(this)
        binding.saveBtn.setOnClickListener(this)
        binding.backIv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Each click passes to the base class first; a fast repeat click then stops here before
        // any action.
        if(ClickUtils.isFastDoubleClick()){
            return
        }
        if (v?.id == binding.saveBtn.id) {
            saveData()
        }else if (v?.id == binding.backIv.id) {
            finish()
        }else if(v?.id == binding.settingTv.id){
            // showNow adds the settings fragment at once under the tag "data_setting".
            DataSettingFragment.newInstance().showNow(supportFragmentManager,"data_setting")
        }
    }

    private fun saveData() {
        ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.bao_cun_zhong))
        // Sort becomes the position in the current list, so with [C, A, B] after dragging, C gets
        // 0, A gets 1 and B gets 2.
        var index = 0
        for (o in selectedList) {
            o.sort = index++
        }
        DataManager.getInstance().saveDecorationData(
            decorationData,
            selectedList
        ) { status ->
            ActivityManager.getInstance().dismissDialog()
            toast(status.msg)
            // On failure the toast shows the message and the screen stays open with the user's
            // edits intact.
            if (!status.success) {
                return@saveDecorationData
            }
            // The 500 ms delay lets the toast appear before BaseMessage(48) is posted and the
            // activity closes.
            binding.noDataView.postDelayed({
                EventBusHelp.post(BaseMessage(48))
                finish()
            }, 500)
        }
    }


    fun loadData(list: List<Long>) {
        // Candidate menus come from the FuncMenuManager entry keyed 700101000000L; if that entry
        // is absent the user gets a toast and nothing is loaded or shown.
        val dealModel = FuncMenuManager.funcMap[700101000000L]
        if (dealModel == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.zan_wu_shu_ju_iii))
            return
        }
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadDecorationData(
            decorationData, true, true
        ) { status ->
            ActivityManager.getInstance().dismissDialog()
            var list: MutableList<DecorationModel?> = mutableListOf()
            val serverSelectData = status.obj
            // A failed or empty server reply leaves list empty, so every candidate then ends up
            // unselected.
            if (status.success && serverSelectData != null) {
                list.addAll(serverSelectData as MutableList<DecorationModel?>)
            }
            for (model in dealModel) {
                // WHOLESALE_INFO keeps only menus related to 700104000000, other types skip them
                if (if (decorationData == DataConstants.DecorationData.WHOLESALE_INFO) model.relateMenuId != 700104000000L else model.relateMenuId == 700104000000L) {
                    continue
                }
                val decorationModel = DecorationModel()
                decorationModel.menuName = model.menuName
                decorationModel.menuId = model.menuId
                var realSort = -1
                // The rank is the index of the first server item with the same menuId; if the
                // server returns [B, A], A gets 1 and B gets 0.
                for (temple in list) {
                    if (temple?.menuId == model.menuId) {
                        realSort = list.indexOf(temple);
                        break
                    }
                }
                decorationModel.sort = realSort
                if (decorationModel.sort != -1) {
                    decorationModel.isAdd = true
                    selectedList.add(decorationModel)
                } else {
                    // Unselected items get 100, so they sort after selected items whose server
                    // index is below 100.
                    decorationModel.sort = 100
                }
                originList.add(decorationModel)
            }
            // Both lists are sorted in ascending sort order; the subtraction comparator works here
            // because sort values are small non-negative numbers.
            originList.sortWith { o1: DecorationModel, o2: DecorationModel -> o1.sort - o2.sort }
            selectedList.sortWith { o1: DecorationModel, o2: DecorationModel -> o1.sort - o2.sort }
            binding.noDataView.setVisibility(if (!selectedList.isEmpty()) View.GONE else View.VISIBLE)
            originItemAdapter?.notifyDataSetChanged()

            selectedItemAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the empty-state view while nothing is selected; the delete handler calls this after
     * every removal.
     */
    fun refreshUi() {
        if (selectedList.isEmpty()) {
            binding.noDataView.setVisibility(View.VISIBLE)
        } else {
            binding.noDataView.setVisibility(View.GONE)
        }
    }

    companion object {
        const val INTENT_ORIGIN_DATA = "intent_origin_data"
        const val INTENT_DecorationData = "intent_DecorationData"
        /**
         * Passes the candidate id list and the decoration type as intent extras; initViews reads
         * them back under the same two keys.
         */
        public fun toThere(
            activity: Activity,
            list: ArrayList<Long>,
            decorationModel: DataConstants.DecorationData
        ) {
            val intent = Intent()
            intent.putExtra(INTENT_ORIGIN_DATA, list)
            intent.putExtra(INTENT_DecorationData, decorationModel)
            intent.setClass(activity, EditHomeDataActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
