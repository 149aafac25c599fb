/*
 * Shows a dialog for filtering an order list by sales channel, payment type, data source and
 * cashier, and hands the choices back through ScreenListener. The caller sets mParams, and usually
 * mListener, before the view is created. onViewCreated copies mParams into the local selection
 * sets and selectCasiherId, builds three single-select grids over lists that are changed in place,
 * and fills them asynchronously from DataManager, the pay-type cache and fixed code lists. Reset
 * clears only the local selections. Save writes them into the same mParams object, calls the
 * listener and dismisses.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.FragmentOrderScreenBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.CashierInfoModel
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.PayMentMode
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * mParams is lateinit and must be assigned before onViewCreated, because init reads it straight
 * away.
 */
class OrderScreenFragment : AppCompatDialogFragment() {

    companion object {
        fun newInstance(): OrderScreenFragment {
            return OrderScreenFragment()
        }

        const val THRID_SMALL_APP = "05_"
        const val THRID_SMALL_APP_TANG = "05__01"
        const val THRID_SMALL_APP_WAI = "05__02"

    }

    /**
     * Filter state shared with the caller; save changes this same instance, so the caller sees the
     * new values through its own reference.
     */
    class OrderScreenParams : Serializable {
        var selectChannelType = ""
        var selectPayType = ""
        var hasQueryShopDataPermission = true
        var isQueryShopOrder = true
        var casiherId = ""

        //内部使用
        private var initUUid = ""


        override fun toString(): String {
            return "OrderScreenParams(selectChannelType='$selectChannelType', selectPayType='$selectPayType', hasQueryShopDataPermission=$hasQueryShopDataPermission, isQueryShopOrder=$isQueryShopOrder, casiherId='$casiherId', initUUid='$initUUid')"
        }

        /**
         * Resets to defaults: both permission flags follow one permission check, channel and pay
         * type are emptied, and the current state becomes the baseline for isInitData. casiherId
         * keeps its value.
         */
        fun init() {
            if (AppPermissionHelps.actionCheckPermission(700403011300L)) {
                isQueryShopOrder = true
                hasQueryShopDataPermission = true
            } else {
                hasQueryShopDataPermission = false
                isQueryShopOrder = false
            }
            selectChannelType = ""
            selectPayType = ""
            updateUUID()
        }

        /**
         * Snapshots the current composite key so later edits can be compared against it.
         */
        fun updateUUID() {
            initUUid = currentUUID
        }

        /**
         * Joins four values with "+": isQueryShopOrder true, empty channel and pay type and
         * cashier "7" give "true+++7". hasQueryShopDataPermission is not part of the key.
         */
        private val currentUUID: String
            private get() = "$isQueryShopOrder+$selectChannelType+$selectPayType+$casiherId"

        /**
         * True while none of the keyed values has changed since the last init or updateUUID call.
         */
        val isInitData: Boolean get() = currentUUID == initUUid
    }

    interface ScreenListener {
        fun callBack(params: OrderScreenParams)
    }

    /**
     * The filter being edited; init reads it and the save button writes to it.
     */
    lateinit var mParams: OrderScreenParams
    lateinit var binding: FragmentOrderScreenBinding
    /**
     * Nullable because init creates them after the view exists; the reset handler and the async
     * loaders notify them through safe calls.
     */
    var channelAdapter: QuickAdapter<KeyValueModel>? = null
    var payTypeAdapter: QuickAdapter<KeyValueModel>? = null
    var casiherAdapter: QuickAdapter<KeyValueModel>? = null
    var mListener: ScreenListener? = null


    /**
     * The adapters are given these lists by reference, so they are cleared and refilled in place;
     * assigning new lists would leave the adapters showing the old ones.
     */
    var channelList: MutableList<KeyValueModel> = ArrayList()
    var payTypeList: MutableList<KeyValueModel> = ArrayList()
    var casiherList: MutableList<KeyValueModel> = ArrayList()

    /**
     * Key of the chosen cashier, or empty when none is chosen.
     */
    var selectCasiherId = ""

    /**
     * Each holds at most one key: init adds exactly one, and the click handlers clear before
     * adding. They therefore act as single selections that can be toggled off.
     */
    var selectChannelTypeSet = mutableSetOf<String>()
    var selectPayTypeSet = mutableSetOf<String>()

    //渠道
    private val orderScreenChannelList = listOf<String>(
        "01",
        "00",
        "02",
        "04",
        "09",
        "13",
        THRID_SMALL_APP_TANG,
        THRID_SMALL_APP_WAI
    );

    /**
     * Inflates against the dialog's content view so the root gets layout params without being
     * attached. It then makes the window transparent and sizes it to 0.9 of ViewHelps.widthPs and
     * 0.8 of heightPs; for example, a widthPs of 1000 gives 900.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mWindow = dialog?.window
        val viewGroup = mWindow?.findViewById<ViewGroup>(android.R.id.content) ?: container
        val view = inflater.inflate(R.layout.fragment_order_screen, viewGroup, false)
        binding = FragmentOrderScreenBinding.bind(view)
        mWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        mWindow?.setLayout((ViewHelps.widthPs * 0.9).toInt(), (ViewHelps.heightPs * 0.8).toInt())
        mWindow?.setGravity(Gravity.CENTER)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fast repeat taps are ignored. Otherwise the local selections are copied into mParams,
        // the listener is called and the dialog closes.
        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
            } else {
                // Taking the first element is enough because the set holds at most one key; an
                // empty set gives an empty string.
                var selectPayType = if (selectPayTypeSet.isNotEmpty()) {
                    selectPayTypeSet.toList()[0]
                } else ""

                var selectChannelType = if (selectChannelTypeSet.isNotEmpty()) {
                    selectChannelTypeSet.toList()[0]
                } else ""



                // With no listener set, mParams is left unchanged, but the dialog is still
                // dismissed.
                mListener?.let {
                    mParams.selectChannelType = selectChannelType
                    mParams.selectPayType = selectPayType
                    mParams.casiherId = selectCasiherId
                    // Without the shop-data permission the radio group is hidden, so local
                    // querying is forced whatever its checked state.
                    if (mParams.hasQueryShopDataPermission) {
                        mParams.isQueryShopOrder = binding.shopQueryRb.isChecked
                    } else {
                        mParams.isQueryShopOrder = false
                    }
                    // The cashier filter applies only to shop queries, so it is cleared whenever
                    // local data is chosen.
                    if (mParams.isQueryShopOrder == false) {
                        selectCasiherId = ""
                        mParams.casiherId = ""
                    }
                    it.callBack(mParams)
                }
                this.dismiss()
            }
        }
        binding.closeIv.setOnClickListener {
            this.dismiss()
        }
        // Clears only the working selections and switches to local query. mParams is untouched
        // until save, so closing without saving discards the reset.
        binding.reSetBtn.setOnClickListener {
            selectChannelTypeSet.clear()
            selectPayTypeSet.clear()
            selectCasiherId = ""
            binding.dataSourceRb.check(R.id.localQueryRb)
            channelAdapter?.notifyDataSetChanged()
            payTypeAdapter?.notifyDataSetChanged()
            casiherAdapter?.notifyDataSetChanged()
        }
        init()
    }

    /**
     * Copies mParams into the views and working state, wires the data source toggle, creates the
     * three grid adapters and starts loading their contents. The adapters must exist before the
     * coroutines run, because the loaders notify them.
     */
    private fun init() {
        // The data source controls and the cashier grid appear only with the shop-data permission,
        // and the cashier grid appears only while shop query is checked.
        if (mParams.hasQueryShopDataPermission) {
            binding.orderFromTv.visibility = View.VISIBLE
            binding.dataSourceRb.visibility = View.VISIBLE
            if (mParams.isQueryShopOrder) {
                binding.dataSourceRb.check(R.id.shopQueryRb)
                binding.casiherRw.visibility = View.VISIBLE
            } else {
                binding.dataSourceRb.check(R.id.localQueryRb)
                binding.casiherRw.visibility = View.GONE
            }
            selectCasiherId = mParams.casiherId
        } else {
            binding.casiherRw.visibility = View.GONE
            binding.orderFromTv.visibility = View.GONE
            binding.dataSourceRb.visibility = View.GONE
        }
        // The saved values are added even when empty, so an unset filter puts "" in the set. An
        // item shows as checked only if its key equals that value, and save returns "" again.
        selectPayTypeSet.clear()
        selectPayTypeSet.add(mParams.selectPayType)
        selectChannelTypeSet.clear()
        selectChannelTypeSet.add(mParams.selectChannelType)


        // Shows the cashier grid only while shop query is selected, so switching the source hides
        // or reveals it at once.
        binding.dataSourceRb.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.shopQueryRb.id) {
                binding.casiherRw.visibility = View.VISIBLE
            } else {
                binding.casiherRw.visibility = View.GONE
            }
        }

        RecyclerViewUitl.setGrid(binding.casiherRw, 3)

        casiherAdapter = object : QuickAdapter<KeyValueModel>(casiherList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_order_screen
            }

            override fun convert(holder: VH?, data: KeyValueModel?, position: Int) {
                val txtTv = holder?.getView<CheckedTextView>(R.id.txtTv)
                data?.let {
                    txtTv?.text = it.content
                    // The check state comes from selectCasiherId on every bind, so refreshing the
                    // whole adapter is what moves the check mark.
                    txtTv?.isChecked = it.key == selectCasiherId
                    holder?.itemView?.setOnClickListener {
                        // Tapping the selected cashier deselects it; tapping another one replaces
                        // the selection.
                        if (data.key == selectCasiherId) {
                            selectCasiherId = ""
                        } else {
                            selectCasiherId = data.key!!
                        }
                        casiherAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        binding.casiherRw.adapter = casiherAdapter
        casiherList.clear()
        // Requests cashiers only when DataManager has none yet. The grid is then built from
        // DataManager's list, not from the returned value.
        lifecycleScope.launch {
            if (DataManager.getInstance().cashierInfoList.isEmpty()) {
                loadCasiherList()
            }
            DataManager.getInstance().cashierInfoList?.forEach {

                // Skip the cashier that is currently logged in
                if (it.cashierId != LoginCtrl.getInstance().userModel?.cashierId) {
                    casiherList.add(KeyValueModel().apply {
                        key = it.cashierId
                        content = it.cashierName
                    })
                    casiherAdapter?.notifyDataSetChanged()
                }
            }

        }


        RecyclerViewUitl.setGrid(binding.recyclerView, 3)
        channelAdapter = object : QuickAdapter<KeyValueModel>(channelList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_order_screen
            }

            override fun convert(holder: VH?, data: KeyValueModel?, position: Int) {
                val txtTv = holder?.getView<CheckedTextView>(R.id.txtTv)
                data?.let {
                    txtTv?.text = it.content
                    txtTv?.isChecked = selectChannelTypeSet.contains(data.key)
                    holder?.itemView?.setOnClickListener {
                        // Same toggle as the cashier grid: tapping the selected key empties the
                        // set, and tapping another key replaces it.
                        if (selectChannelTypeSet.contains(data.key!!)) {
                            selectChannelTypeSet.clear()
                        } else {
                            selectChannelTypeSet.clear()
                            selectChannelTypeSet.add(data.key!!)
                        }
                        channelAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        binding.recyclerView.adapter = channelAdapter

        RecyclerViewUitl.setGrid(binding.payTypeRw, 3)
        payTypeAdapter = object : QuickAdapter<KeyValueModel>(payTypeList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_order_screen
            }

            override fun convert(holder: VH?, data: KeyValueModel?, position: Int) {
                val txtTv = holder?.getView<CheckedTextView>(R.id.txtTv)
                data?.let {
                    txtTv?.text = it.content
                    txtTv?.isChecked = selectPayTypeSet.contains(data.key)
                    holder?.itemView?.setOnClickListener {
                        if (selectPayTypeSet.contains(data.key!!)) {
                            selectPayTypeSet.clear()
                        } else {
                            selectPayTypeSet.clear()
                            selectPayTypeSet.add(data.key!!)
                        }
                        payTypeAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        binding.payTypeRw.adapter = payTypeAdapter

        binding.dataSourceRb.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.shopQueryRb.id) {
                binding.casiherRw.visibility = View.VISIBLE
            } else {
                binding.casiherRw.visibility = View.GONE
            }
        }
        handleData()

    }

    /**
     * Wraps the callback-based shopCashierList call as a suspend function. It resumes with
     * DataManager's list on success and an empty list otherwise, so a failed request does not
     * throw.
     */
    suspend fun loadCasiherList() = suspendCancellableCoroutine<List<CashierInfoModel>> { cot ->
        DataManager.getInstance().shopCashierList(false, object : CasiherListListener() {
            override fun callBackCasiherList(status: HttpStatus<*>?) {
                if (status?.success == true) {
                    cot.resume(DataManager.getInstance().cashierInfoList)
                } else {
                    cot.resume(listOf())
                }
            }
        })
    }


    /**
     * Rebuilds both option lists in lifecycleScope, on the main thread. Pay types are the fixed
     * keys "1" and "2", then each code in DataConstants.SSPayType.orderScreenList labelled by
     * getDetaultPayTypeStr, then the custom modes. Channels are orderScreenChannelList labelled by
     * getChannelTypeStr.
     */
    private fun handleData() {
        lifecycleScope.launch {
            payTypeList.clear()
            payTypeList.add(KeyValueModel().apply {
                key = "1"
                content = I18nUtils.getString(R.string.dialogs_ali_pay)
            })
            payTypeList.add(KeyValueModel().apply {
                key = "2"
                content = I18nUtils.getString(R.string.wei_xin_zhi_fu)
            })
            for (ssPaytype: String in DataConstants.SSPayType.orderScreenList) {
                payTypeList.add(KeyValueModel().apply {
                    key = ssPaytype
                    content = getDetaultPayTypeStr(ssPaytype)
                })
            }

            // Suspends until loadPayTypeList resumes. Only modes whose isDefineAccountPay is true
            // are added, keyed by their payId.
            loadPayTypeList().forEach {
                if (it.isDefineAccountPay()) {
                    payTypeList.add(KeyValueModel().apply {
                        key = "${it.payId}"
                        content = "${it.payName}"
                    }
                    )
                }
            }
            payTypeAdapter?.notifyDataSetChanged()

            // Channel code "00" has no branch of its own in getChannelTypeStr, so it gets the else
            // label.
            channelList.clear()
            for (channelType: String in orderScreenChannelList) {
                channelList.add(KeyValueModel().apply {
                    key = channelType
                    content = getChannelTypeStr(channelType)
                })
            }
            channelAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Serves pay types from the "cache_pay_type_list" cache when it holds any. Otherwise it
     * requests them and saves a successful result to that cache. It resumes in both cases, with an
     * empty list after a failed request.
     */
    private suspend fun loadPayTypeList() = suspendCancellableCoroutine<List<PayMentMode>> { cot ->
        var payTypeLists = mutableListOf<PayMentMode>()
        var cachePaytypes = FyStorage.getCache<List<PayMentMode>>("cache_pay_type_list")
        if (!cachePaytypes.isNullOrEmpty()) {
            payTypeLists.addAll(cachePaytypes)
        }
        if (payTypeLists.isNullOrEmpty()) {
            DataManager.getInstance()
                .loadPayTypeList(object : OnDataListener<Any> {
                    override fun callBack(status: HttpStatus<Any>) {
                        if (status.success) {
                            var cacheList = status.obj as List<PayMentMode>
                            payTypeLists.addAll(cacheList)
                            FyStorage.saveCache("cache_pay_type_list", payTypeLists)
                        }
                        cot.resume(payTypeLists)
                    }
                })
        } else {
            cot.resume(payTypeLists)
        }
    }

    //获取渠道
    fun getChannelTypeStr(channelType: String?): String {
        // "03" and "04" share one label. Any other code not listed, including null and "00", gets
        // the else label.
        return when (channelType) {
            "01" -> {
                I18nUtils.getString(R.string.shou_yin_ji)
            }
            "02" -> {
                FyRes.getString(R.string.const_channel_ele_take_out)
            }
            "03", "04" -> {
                FyRes.getString(R.string.const_channel_mt_take_out)
            }
            "13" -> {
                FyRes.getString(R.string.const_channel_dy_mini_app)
            }
            "09" -> {
                FyRes.getString(R.string.const_channel_dy_take_out)
            }
            THRID_SMALL_APP_TANG -> {
                FyRes.getString(R.string.const_channel_third_mini_app_eat_in)
            }
            THRID_SMALL_APP_WAI -> {
                FyRes.getString(R.string.const_channel_third_mini_app_take_out)
            }
            else -> {
                FyRes.getString(R.string.addproduct_mini_program)
            }
        }
    }

    /**
     * The four codes on one branch share the wei_xin_zhi_fu string. An unlisted code or null gives
     * an empty label, so such a pay type appears with blank text.
     */
    fun getDetaultPayTypeStr(payType: String?): String {
        return when (payType) {
            "ALIPAY" -> {
                I18nUtils.getString(R.string.zhi_fu_bao_bei_sao)
            }
            "WECHAT", "LETPAY", "WXWMLET", "WXTSLET" -> {
                I18nUtils.getString(R.string.wei_xin_zhi_fu)
            }
            "CASH" -> {
                I18nUtils.getString(R.string.xian_jin_zhi_fu)
            }
            "DIGICCY" -> {
                I18nUtils.getString(R.string.shu_zi_ren_min_bi)
            }
            "APPLEPAY" -> {
                I18nUtils.getString(R.string.ping_guo_zhi_fu)
            }
            "JSAPI" -> {
                I18nUtils.getString(R.string.xiao_cheng_xu_zhi_fu)
            }
            "BESTPAY" -> {
                I18nUtils.getString(R.string.yi_zhi_fu_1)
            }
            "YMSS" -> {
                I18nUtils.getString(R.string.poszhi_fu)
            }
            "BRUSHCARD" -> {
                I18nUtils.getString(R.string.yin_xing_ka_shua_ka)
            }
            "UNIONPAY" -> {
                I18nUtils.getString(R.string.yin_lian_yun_shan_fu)
            }
            "FWC" -> {
                I18nUtils.getString(R.string.shift_change_sale_alipay)
            }
            "YFK" -> {
                I18nUtils.getString(R.string.pay_type_vip)
            }
            "YQK" -> {
                I18nUtils.getString(R.string.yuan_qu_ka)
            }
            else -> {
                ""
            }
        }
    }
}
