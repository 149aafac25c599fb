/*
 * A white home-screen card that shows data tiles in a two-column grid. Each tile has a value,
 * optional tb/hb chain rows, an optional help bubble and an optional link. setData refills the
 * shared datas list that the adapter reads, then shows one of three states: a no-permission
 * notice, an empty notice or the grid. It ends by calling updateRunTm, which sets the time line
 * and the retail data-type switch. The switch saves its choice under retail_app_data_type and
 * reports it through mCallBack so the owner can reload. That stored value is read again at init
 * and when picking the show type for the edit screen.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.talvatia.pay.dialog.customkeyboard.BubblePopupWindow
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.DataIllustrateActivity
import com.talvatia.pay.saas.activity.EditHomeDataActivity
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.databinding.ViewMainShowDataBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.model.DataItemModel
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringUtils
import com.talvatia.pay.saas.views.recyclerview.GridItemDecoration
import com.talvatia.pay.translate.I18nUtils

class MainDataShowView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyle : Int = 0): CardView(context,attrs, defStyle) {
    lateinit var binding : ViewMainShowDataBinding
    /**
     * Called after every change in the data-type radio group; when null, the change is only
     * stored.
     */
    var mCallBack: SelectCallBack? = null
    /**
     * This is the same list instance the adapter gets at construction, so setData must clear and
     * refill it in place rather than replace it. It is also the source of the menu ids sent to the
     * edit screen.
     */
    private val datas : MutableList<DataItemModel> = ArrayList<DataItemModel>()
    /**
     * Filled from the first element of the pair passed to setData. When it is non-empty,
     * updateRunTm shows it in preference to the user model's own time.
     */
    var homeShowTime = ""
    private var adapter: QuickAdapter<DataItemModel>? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_main_show_data, this)
        binding = ViewMainShowDataBinding.bind(rootView)
        setCardBackgroundColor(Color.WHITE)
        radius = ViewHelps.dipToPx(6f).toFloat()
        cardElevation = 0f
        RecyclerViewUitl.setGrid(binding.dataRw,2)
        val dividerItemDecoration = GridItemDecoration(
            context,
            ContextCompat.getDrawable(context,R.drawable.data_driver_line)
        )
        binding.dataRw.addItemDecoration(dividerItemDecoration)
        // "02" restores the wholesale choice, and any other stored value, including the default
        // "01", selects retail. No change listener is attached yet, so this check does not fire
        // mCallBack.
        if ("02" == MmkvUtil.get("retail_app_data_type", "01")) {
            binding.dataTypeRg.check(binding.wholesaleRb.id)
        } else {
            binding.dataTypeRg.check(binding.retailRb.id)
        }
        adapter = object : QuickAdapter<DataItemModel>(datas) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.view_data_item
            }

            // Holders are recycled, so each branch below undoes what the opposite branch sets:
            // group visibility, click listeners, the help drawable and the tooltip.
            override fun convert(
                holder: VH?,
                data: DataItemModel?,
                position: Int
            ) {

                val valueTitleTv = holder?.getView<TextView>(R.id.valueTitleTv)
                val valueTv = holder?.getView<TextView>(R.id.valueTv)
                val tbGroup = holder?.getView<Group>(R.id.tbGroup)
                val tbTitleTv = holder?.getView<TextView>(R.id.tbTitleTv)
                val tbValueTv = holder?.getView<TextView>(R.id.tbValueTv)
                val hbTitleTv = holder?.getView<TextView>(R.id.hbTitleTv)
                val hbValueTv = holder?.getView<TextView>(R.id.hbValueTv)

                if (data != null){
                    // A pre-formatted fieldVal wins. Otherwise the amount is formatted, and the
                    // third argument is true only when cache_home_simple_display holds "01"; its
                    // default is "00".
                    if (data.fieldVal.isNotEmpty()){
                        valueTv?.text = data.fieldVal
                    }else{
                        valueTv?.text = StringUtils.homeDataFormat(
                            data.amount,
                            data.isShowAmt(),
                            "01" == MmkvUtil.get("cache_home_simple_display", "00")
                        )
                    }
                    valueTitleTv?.text = data.name
                    // When chain rows are hidden, their texts are not cleared, because the whole
                    // group is GONE.
                    if (data.isShowThbChain()){
                        tbGroup?.visibility = View.VISIBLE
                        tbTitleTv?.text = data.showTbTitle()
                        hbTitleTv?.text = data.showHbTitle()
                        data.showChainValue(data.tbChain, tbValueTv)
                        data.showChainValue(data.hbChain, hbValueTv)
                    }else{
                        tbGroup?.visibility = View.GONE
                    }

                }
                // A tile with no link gets its listener removed, so a recycled holder cannot keep
                // the previous tile's target.
                if (!TextUtils.isEmpty(data?.linkUrl)) {
                    holder?.itemView?.setOnClickListener { v: View? ->
                        if (ClickUtils.isFastDoubleClick()) {
                            return@setOnClickListener
                        }
                        // In the OEM KM app, the tile with menu id 700101060000L opens the
                        // KM_DUI_ZHANG mini app through FyRoute instead of loading its link.
                        if (LMAppConfig.isOEMKMApp() && data != null && data.menuId == 700101060000L) {
                            FyRoute.startMiniApp(AppUtils.unwrap(context),FyRoute.WXMiniApp.KM_DUI_ZHANG)
                            return@setOnClickListener
                        }

                        WebViewFuncActivity.toThere(
                            AppUtils.unwrap(context),
                            data?.linkUrl!!,
                            ""
                            )
                    }
                } else {
                    holder?.itemView?.setOnClickListener(null)
                }


                if (!TextUtils.isEmpty(data?.remark)) {
                    // The tooltip, help icon and bubble are set only on API 26 and above. Below
                    // that, a tile with a remark gets none of them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        valueTitleTv?.tooltipText = data?.remark.toString()
                        valueTitleTv?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.icon_small_help,
                            0
                        )
                        valueTitleTv?.setOnClickListener { v: View? ->
                            if (ClickUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }

                            // The bubble holds the remark text on a white background and is
                            // anchored to the value text, not to the title that was tapped.
                            val popupWindow = BubblePopupWindow(context)
                            val inflate = LayoutInflater.from(context)
                                .inflate(R.layout.layout_popup_view, null) as TextView
                            inflate.text = data?.remark
                            popupWindow.whiteBg = true
                            popupWindow.bubbleOffset = 20
                            popupWindow.bubbleView = inflate // 气泡内容视图
                            popupWindow.show(valueTv)


                        }
                    }

                } else {
                    // An empty remark clears the icon, the click handler, clickability and, on API
                    // 26 and above, the tooltip left by an earlier tile.
                    valueTitleTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    valueTitleTv?.setOnClickListener(null)
                    valueTitleTv?.isClickable = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        valueTitleTv?.tooltipText = null
                    }

                }
            }
        }
        binding.dataRw.adapter = adapter

        binding.defineDataTv.setOnClickListener { view: View? ->
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Menu ids are collected in the current display order, so the edit screen receives the
            // tiles as they are shown.
            val menuIds = ArrayList<Long>()
            for (dataModel in datas) {
                menuIds.add(dataModel.menuId)
            }

            // The show type is chosen in order: the stock role wins; next, the retail app with
            // "02" stored gives wholesale; anything else keeps the home-page type.
            var dataShowType = DataConstants.DecorationData.HOME_PAGE_DATA_SHOW
            if (LoginCtrl.getInstance().getUserModel().isStockRole()) {
                dataShowType = DataConstants.DecorationData.SUPPLIER_INFO
            } else if (LMAppConfig.isRetailApp() && "02" == MmkvUtil.get(
                    "retail_app_data_type",
                    "01"
                )
            ) {
                dataShowType = DataConstants.DecorationData.WHOLESALE_INFO
            }

            EditHomeDataActivity.toThere(
                AppUtils.unwrap(context),
                menuIds,
                dataShowType
            )
        }

        binding.illustrateIv.setOnClickListener { view: View? ->
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // The activity is started from the unwrapped context, which is also used as the
            // intent's package context.
            val intent = Intent()
            intent.setClass(
                AppUtils.unwrap(context),
                DataIllustrateActivity::class.java
            )

            AppUtils.unwrap(context).startActivity(intent)
        }
    }

    /**
     * The pair's first element is the statistics time and its second is the tile list. The grid is
     * refreshed before the visibility branch, so the adapter already holds the new tiles when it
     * is shown.
     */
    fun setData(pair: Pair<String, List<DataItemModel>>) {
        datas.clear()
        datas.addAll(pair.second)

        homeShowTime = pair.first
        // These reset values are kept by the permission branch. That leaves the define button
        // INVISIBLE there, still taking space but not tappable.
        binding.noDataView.visibility = View.GONE
        binding.defineDataTv.visibility = View.INVISIBLE
        adapter?.notifyDataSetChanged()
        // A missing 700101000000L in funcMap overrides everything: even with tiles present, only
        // the no-permission notice shows.
        if (!FuncMenuManager.funcMap.keys.contains(700101000000L)) {
            binding.noDataView.setNoDataInfo(I18nUtils.getString(R.string.zan_wu_shu_ju_gai_lan_quan_xian_dqing_dao_hou_tai_pei_zhi), R.mipmap.icon_small_no_permission)
            binding.noDataView.visibility = View.VISIBLE
            binding.dataRw.visibility = View.GONE
            binding.illustrateIv.visibility = View.GONE
        }else if (datas.isEmpty()) {
            binding.noDataView.setNoDataInfo(I18nUtils.getString(R.string.no_data), R.mipmap.od_no_orders)
            binding.noDataView.setVisibility(View.VISIBLE)
            binding.dataRw.setVisibility(View.GONE)
            binding.illustrateIv.setVisibility(View.GONE)
            binding.defineDataTv.setVisibility(View.VISIBLE)


        } else {
            binding.defineDataTv.visibility = View.VISIBLE
            binding.noDataView.setVisibility(View.GONE)
            binding.illustrateIv.setVisibility(View.VISIBLE)
            binding.dataRw.setVisibility(View.VISIBLE)

        }

        // The time line and data-type switch are refreshed on every setData, not just at init.
        updateRunTm()
    }

    /**
     * 更新运营时间
     */
    fun updateRunTm() {
        val userModel = LoginCtrl.getInstance().userModel
        // A time from setData takes priority. For example, setData with a non-empty first element
        // shows the tong_ji_shi_jian_b string followed by that time.
        if (!TextUtils.isEmpty(homeShowTime)) {
            binding.eatInTmTv.setVisibility(View.VISIBLE)
            binding.eatInTmTv.setText(I18nUtils.getString(R.string.tong_ji_shi_jian_b) + homeShowTime)
        } else if (!TextUtils.isEmpty(userModel?.shopId)) {
            binding.eatInTmTv.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(userModel.homeShowTime)) {
                binding.eatInTmTv.setText(I18nUtils.getString(R.string.ying_ye_shi_jian_b) + userModel.homeShowTime)
            } else {
                binding.eatInTmTv.setText("")
            }
        } else {
            binding.eatInTmTv.setVisibility(View.INVISIBLE)
        }
        //零售版本增加数据口径切换
        if (LMAppConfig.isRetailApp() && userModel != null && !userModel.isStockRole) {
            // The group is visible only when 700104000000L is in allFuncIDSet, but the listener is
            // attached either way for a retail user without the stock role.
            if (FuncMenuManager.allFuncIDSet.contains(700104000000L)) {
                binding.dataTypeRg.setVisibility(View.VISIBLE)
            } else {
                binding.dataTypeRg.setVisibility(View.GONE)
            }
            // The listener is attached only here, after init's initial check. Each call replaces
            // the previous listener rather than adding another.
            binding.dataTypeRg.setOnCheckedChangeListener(onCheckedChangeListener)
        } else {
            binding.dataTypeRg.setVisibility(View.GONE)
        }
    }



    /**
     * The wholesale id stores "02", and every other id, including -1 from a cleared group, stores
     * "01". The owner is then notified to reload.
     */
    var onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
        if (checkedId == binding.wholesaleRb.id) {
            MmkvUtil.put("retail_app_data_type", "02")
        } else {
            MmkvUtil.put("retail_app_data_type", "01")
        }
        if (mCallBack != null) {
            mCallBack?.callBack()
        }
    }


    /**
     * Implemented by the owner of this view. It is called with no arguments after the stored data
     * type changes.
     */
    interface SelectCallBack {
        fun callBack()
    }
}
