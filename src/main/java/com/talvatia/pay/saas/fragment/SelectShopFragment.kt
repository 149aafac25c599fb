/*
 * Shows a dialog fragment where the user picks either a shop or the merchant-level entry, and then
 * switches the app to that choice. onCreateView sizes the window as full screen or as a rounded
 * dialog, depending on an argument. onViewCreated wires the listeners and starts loading. loadData
 * fills the grouped list and a flat copy of all shops. Typing is debounced through the handler
 * into search(), which filters the flat copy and swaps which list is visible. selectShop records
 * the choice in the login cache and clears device and product data. It then either opens
 * SelectRoleActivity or updates and saves the user model, syncs, and routes to the requested
 * action. selectShopId is the shared state that both adapters use to mark the current selection.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.device.SSDeviceManager
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.SelectRoleActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.adapter.SelectShopAdapter
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentSelectShopBinding
import com.talvatia.pay.saas.databinding.IncludeSearchProductLayoutBinding
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.AppSettingManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.CacheLogionInfo
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.RecycleViewDivider
import com.talvatia.pay.translate.I18nUtils

class SelectShopFragment : AppCompatDialogFragment() {

    /**
     * Adapter for the grouped expandable list; it is handed the same list instance and told the
     * selected id through setShopId.
     */
    private var adpater: SelectShopAdapter? = null
    lateinit var binding: FragmentSelectShopBinding
    /**
     * Groups shown in the expandable list; loadData clears and refills this instance, and the
     * child click handler bounds-checks against it.
     */
    var list: MutableList<ShopGroupModel> = ArrayList()

    /**
     * Bound in onCreateView from the included search layout, so it must not be touched before that
     * runs.
     */
    lateinit var searchinding: IncludeSearchProductLayoutBinding
    /**
     * Filtered results for the search recycler; searchAdapter is built on this list, and search()
     * refills it and then notifies.
     */
    var searchList: MutableList<ShopInfoModel> = ArrayList()
    var searchAdapter: QuickAdapter<ShopInfoModel>? = null

    /**
     * 原有的数据
     */
    var originShopList: MutableList<ShopInfoModel> = ArrayList()

    /**
     * 是否在Activity展示的
     */
    var showInActicity = true

    /**
     * Argument keys written by newInstance and read back in onCreateView and selectShop.
     */
    companion object {
        private const val INTENT_ACTION = "INTENT_ACTION"
        private const val INTENT_SHOW_IN_ACTIVITY = "INTENT_SHOW_IN_ACTIVITY"

        /**
         * Puts the action path and display mode into the bundle; for example, newInstance(false,
         * b, "/x") leaves b holding INTENT_ACTION="/x" and INTENT_SHOW_IN_ACTIVITY=false.
         */
        @JvmOverloads
        fun newInstance(
            isInActivity: Boolean = false,
            routeBundle: Bundle? = null,
            actionPath: String = ""
        ): SelectShopFragment {
            var selectShopFragment = SelectShopFragment()
            // A caller's bundle is reused, so its own entries survive and are later passed on as
            // the routing extras in selectShop; the two keys overwrite any entries with the same
            // names.
            val bundle = routeBundle ?: Bundle()
            bundle.putString(INTENT_ACTION, actionPath)
            bundle.putBoolean(INTENT_SHOW_IN_ACTIVITY, isInActivity)
            selectShopFragment.arguments = bundle
            return selectShopFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectShopBinding.inflate(layoutInflater)
        searchinding = binding.inclueSearch
        val window = dialog?.window
        // Both the window and the decor view are made transparent, so only the bound root layout
        // is drawn.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // A missing argument reads as false, which selects dialog mode.
        showInActicity = arguments?.getBoolean(INTENT_SHOW_IN_ACTIVITY) == true
        if (showInActicity) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        } else {
            // Dialog mode takes 90% of the width and 80% of the height, e.g. 1080x1920 gives
            // 972x1536.
            window?.setLayout((ViewHelps.widthPs * 0.9).toInt(), (ViewHelps.heightPs * 0.8).toInt())
            binding.root.radius = 10F
        }
        window?.setGravity(Gravity.CENTER)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In activity mode, back closes the host activity and marks the user as logged out; in
        // dialog mode it only dismisses.
        binding.shopBackIv.setOnClickListener {
            if (showInActicity) {
                activity?.finish()
                LoginCtrl.getInstance().setLogin(false)
            } else {
                dismiss()
            }
        }
        searchinding.searchEt.hint = I18nUtils.getString(R.string.qing_shu_ru_men_dian_ming_cheng_gmen_dian_id)
        searchinding.searchEt.inputType = InputType.TYPE_CLASS_TEXT
        searchinding.searchLayout.setBackgroundResource(R.drawable.bg_search_bg)
        // Each edit cancels the pending message and posts a new one 800 ms later, so search runs
        // once after typing pauses for 800 ms.
        searchinding.searchEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String) {
                handler.removeMessages(0)
                handler.sendEmptyMessageDelayed(0, 800)
            }
        })

        RecyclerViewUitl.setVertcal(binding.shopRw)
        binding.shopRw.addItemDecoration(
            RecycleViewDivider(
                activity,
                1,
                10,
                0
            )
        )

        // The adapter is attached while the list may still be empty; loadData fills the list in
        // place and notifies the adapter.
        adpater = SelectShopAdapter().apply { setList(list) }
        binding.expandListView.setAdapter(adpater)
        // Returning true consumes group clicks, so groups stay expanded after loadData expands
        // them.
        binding.expandListView.setOnGroupClickListener { _, _, _, _ -> true }
        binding.srf.setOnRefreshListener {
            loadData()
        }
        // Starts a refresh whose listener calls loadData; onResume also calls loadData.
        binding.srf.autoRefresh()

        searchinding.searchDeleteIv.setOnClickListener {

            searchinding.searchEt.setText("")

        }

        // The merchant card stands for "no shop", so it passes null to selectShop.
        binding.mchntcdCv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            selectShop(null)
        }
        // The size checks stop the click from indexing past a list that loadData has just cleared
        // or shrunk; returning true marks the click as handled.
        binding.expandListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if (!ClickUtils.isFastDoubleClick() && list.size > groupPosition
                && list[groupPosition].groupItemInfoList.size > childPosition
            ) {
                selectShop(list[groupPosition].groupItemInfoList[childPosition])
            }
            true // 必须返回ture
        }


        searchAdapter = object : QuickAdapter<ShopInfoModel>(searchList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_sub_shop
            }

            override fun convert(holder: VH?, data: ShopInfoModel, position: Int) {
                val selectCl = holder?.getView<View>(R.id.selectCl)
                holder?.setText(R.id.shopNameTv, data.shopName)
                holder?.setText(R.id.shopNmTv, I18nUtils.getString(R.string.men_dian_hao_byis,data.shopId))
                val imageViewPos = holder?.getView<ImageView>(R.id.selectIv)

                holder?.itemView?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    selectShop(data)
                }

                val shopIv = holder?.getView<ImageView?>(R.id.shopIv)
                shopIv?.apply {
                    GlideHelp.requestManager().load(data.getShopLogo()).fitCenter()
                        .placeholder(R.mipmap.icon_defaut_pic).into(shopIv)

                }

                // IDs are compared as strings because shopId is converted with toString; a
                // matching row also clears the merchant-level tick and selection.
                if (selectShopId == data.shopId.toString()) {
                    imageViewPos?.visibility = View.VISIBLE
                    binding.selectIv.visibility = View.GONE
                    binding.mchntcdRL.isSelected = false
                    selectCl?.isSelected = true
                } else {
                    imageViewPos?.visibility = View.GONE
                    selectCl?.isSelected = false
                }
            }
        }



        // The merchant card always shows the merchant logo, with a placeholder until it loads.
        val userModel = LoginCtrl.getInstance().userModel
        GlideHelp.requestManager().load(userModel.merLogo).fitCenter()
            .placeholder(R.mipmap.icon_defaut_pic).into(binding.mchntcdIv)

        // The merchant-level entry appears only for roles allowed to select it; an empty shopId
        // means that entry is the current choice.
        if (userModel.canSelectMchntLevelRole()) {
            binding.mchntcdCv.visibility = View.VISIBLE
            binding.mchntcdTv.text = userModel.mchntName
            if (TextUtils.isEmpty(userModel.shopId)) {
                // shopId为空的时候表示选择默认店铺
                binding.selectIv.visibility = View.VISIBLE
                binding.mchntcdRL.isSelected = true
            } else {
                binding.selectIv.visibility = View.GONE
                binding.mchntcdRL.isSelected = false
            }
        } else {
            binding.mchntcdCv.visibility = View.GONE
            binding.mchntcdRL.isSelected = false
        }

        // The initial selection comes from the stored user shopId and may be null or empty.
        selectShopId = userModel.shopId
        adpater?.setShopId(selectShopId)
        // The search recycler gets its adapter only after the rest of the view setup is done.
        binding.shopRw.adapter = searchAdapter

    }

    /**
     * The list is reloaded every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * 记录选中的店铺id
     */
    var selectShopId: String? = ""

    /**
     * A null shopModel means the merchant level; the name and logo are cached under
     * "save_login_info" before anything else changes.
     */
    private fun selectShop(shopModel: ShopInfoModel?) {

        if (shopModel == null) {
            selectShopId = ""
            val logionInfo = CacheLogionInfo()
            logionInfo.isWxLogin = false
            val userModel = LoginCtrl.getInstance().userModel
            logionInfo.nmhNm = userModel?.mchntName.toString()
            logionInfo.imgURL = LoginCtrl.getInstance().userModel?.merLogo
            MmkvUtil.saveObject("save_login_info", logionInfo)
        } else {
            selectShopId = shopModel.shopId.toString()
            val logionInfo = CacheLogionInfo()
            logionInfo.isWxLogin = false
            logionInfo.nmhNm = shopModel.shopName.toString()
            logionInfo.imgURL = shopModel.shopLogo
            MmkvUtil.saveObject("save_login_info", logionInfo)
        }

        adpater?.setShopId(selectShopId)

        // The print device list and the product database are emptied so the new choice starts
        // without entries from the previous one.
        var list = SSDeviceManager.getInstance().allPrintDeviceList
        list?.clear()
        SqliteProductManager.getInstance().clearData()
        // The data manager is told about the shop change only when a device id is available.
        FyAbility.getDeviceId()?.let {
            DataManager.getInstance().changeShop(it, selectShopId, null)
        }
        // In activity mode, the stored shop id and the shop and stall caches are reset, and the
        // choice (null for merchant) is handed to SelectRoleActivity.
        if (showInActicity) {
            LMAppConfig.shopId = ""
            FyStorage.deleteCache("cache_shop_data")
            FyStorage.deleteCache("save_stall_info")
            SelectRoleActivity.toThere(requireActivity(), shopModel, false)
        } else {
            // In dialog mode, the choice is written into the shared user model and saved before
            // syncing.
            var action = arguments?.getString(INTENT_ACTION)
            //更新当前用户的默认店铺信息
            val userModel = LoginCtrl.getInstance().userModel
            if (shopModel != null) {
                userModel.shopId = shopModel.shopId.toString()
                userModel.shopName = shopModel.shopName
                userModel.shopCode = shopModel.shopCode
                userModel.ticket = shopModel.ticket
            } else {
                userModel.shopId = null
                userModel.shopCode = null
                userModel.shopName = ""
                userModel.ticket = ""
                userModel.shopCode = userModel.shopCode
            }

            LoginCtrl.getInstance().saveUserInfo()
            //切换商户

            if (!TextUtils.isEmpty(userModel.shopId)) {
                FyStorage.deleteCache("cache_shop_data")
                FyStorage.deleteCache("save_stall_info")
                ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.huo_qu_men_dian_shu_ju))
                AppSettingManager.syncData()
                DataManager.getInstance().syncShopInfo(false, true) {
                    ActivityManager.getInstance().dismissDialog()
                    EventBusHelp.post(BaseMessage(52))
                    //跳转页面
                    dismiss()
                    if (!TextUtils.isEmpty(action)) {
                        // The !! holds because TextUtils.isEmpty returned false, so action is
                        // non-null; the same arguments bundle is forwarded as extras.
                        FyRoute.startActivity(activity, action!!, arguments)
                    }
                }
            } else {
                ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.huo_qu_shang_hu_xin_xi))
                DataManager.getInstance().queryStoreInfo {
                    ActivityManager.getInstance().dismissDialog()
                    EventBusHelp.post(BaseMessage(52))
                    //跳转页面
                    dismiss()
                    if (!TextUtils.isEmpty(action)) {
                        FyRoute.startActivity(activity, action!!, arguments)
                    }
                }
            }
        }
    }


    /**
     * The callback always stops the refresh indicator, then drops the result if the fragment is no
     * longer added.
     */
    fun loadData() {
        DataManager.getInstance().loadSPShopList(false) {
            binding.srf.finishRefresh()
            binding.srf.finishLoadMore()
            if (!isAdded) {
                return@loadSPShopList
            }
            if (it.success) {
                list.clear()
                originShopList.clear()
                // If obj is not a Pair, both lists stay empty after the clears; first is the flat
                // list of shops for search, and second is the grouped list.
                if (it.obj is Pair<*, *>) {
                    val get = it.obj as Pair<List<ShopInfoModel>, List<ShopGroupModel>>
                    list.addAll(get.second)
                    originShopList.addAll(get.first)
                }
                adpater?.notifyDataSetChanged()
                // Expands groups at indices 0 to size-1, so every group shows its shops.
                for (i in 0 until list.size) {
                    binding.expandListView.expandGroup(i)
                }
            } else {
                AppInfoUtils.toast(it.msg)
            }
        }
    }


    /**
     * Runs on the main looper, so search touches views on the UI thread; any message triggers it
     * whatever its what value is.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            search()
        }
    }

    /**
     * Empty text brings back the grouped list. Otherwise the name is matched case-insensitively
     * and the id as a substring, so "12" matches shopId 3120.
     */
    private fun search() {
        val text: String = searchinding.searchEt.text.toString()
        if (TextUtils.isEmpty(text)) {
            searchList.clear()
            binding.shopRw.visibility = View.GONE
            binding.expendRl.visibility = View.VISIBLE
        } else {
            binding.expendRl.visibility = View.GONE
            binding.shopRw.visibility = View.VISIBLE
            searchList.clear()
            searchList.addAll(originShopList.filter {
                if (TextUtils.isEmpty(text)) {
                    return@filter true
                } else {
                    return@filter it.shopName.lowercase().contains(text.lowercase()) || it.shopId.toString()
                        .contains(text)
                }
            }.toMutableList())
        }
        // Both adapters are notified, so the selection tick stays consistent whichever list is
        // visible.
        adpater?.notifyDataSetChanged()
        searchAdapter?.notifyDataSetChanged()
    }
}
