/*
 * Lists MechanicModel entries from DataManager in a two-column grid, filtered by a horizontal
 * strip of service products whose first entry is an "all" item with id -1. The bound desk comes
 * from MMKV JSON under "TQ_BIND_TABLE" or from setModel, and its locally stored state decides
 * whether the open-table button shows and whether the selection dialog asks for a customer.
 * Focusing the search field switches to filtering a cached full list by name in memory, and losing
 * focus reloads the list for the current type. coachList is the only list the grid adapter holds,
 * so every load clears and refills it in place, then notifies the adapter. EventBus messages drive
 * reloads between initView and onDestroyView.
 */
package com.talvatia.pay.saas.fragment.zztq

import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.TQCoachAdapter
import com.talvatia.pay.saas.adapter.TQCoachTypeAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentTqCoachBinding
import com.talvatia.pay.saas.delegate.HeavyActionDelegate
import com.talvatia.pay.saas.dialog.CoachSelectDialog
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.listener.OnItemMultiClickListener
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.message.BooleanMessage
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.MechanicModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.model.CartProductModel

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as click listener for both the coach grid (onItemClick) and the type strip
 * (onProductTypeClick); the other interface callbacks are left empty.
 */
class TQCoachFragment : BaseFragment(), OnItemMultiClickListener, TQCoachTypeAdapter.OnProductTypeClickListener {

    lateinit var binding: FragmentTqCoachBinding

    /**
     * The same list instance is handed to coachAdapter once, so it must only be cleared and
     * refilled, never reassigned.
     */
    protected val coachList: MutableList<MechanicModel> = ArrayList()
    /**
     * Index 0 is always the "all" entry built in init, so positions from the type strip map
     * one-to-one onto this list.
     */
    protected val coachTypeList: MutableList<ProductModel>
    protected var coachTypeAdapter: TQCoachTypeAdapter? = null
    protected var coachAdapter: TQCoachAdapter? = null
    private var heavyActionDelegate: HeavyActionDelegate? = null
    protected var mDeskModel: DeskInfoModel? = null

    /**
     * 所有技师列表
     */
    protected val allCoachList: MutableList<MechanicModel> = ArrayList<MechanicModel>()
    /**
     * Starts at -1 to match the goodsId of the "all" entry at index 0, so the first loadData and
     * the initially selected index agree.
     */
    private var coachTypeId: Long = -1

    /**
     * Property initializers and init blocks run in source order, so this runs before the
     * search-listener init blocks further down.
     */
    init {
        val firstProductModel = ProductModel()
        firstProductModel.goodsName = I18nUtils.getString(R.string.all)
        firstProductModel.goodsId = -1L
        coachTypeList = arrayListOf(firstProductModel)
    }

    override fun contentViewId(): Any {
        return R.layout.fragment_tq_coach
    }

    override fun initView() {
        // Built first so the open-table click handler below always has a delegate to call.
        heavyActionDelegate = HeavyActionDelegate(WeakReference(mContext as BaseActivity), true)
        binding = FragmentTqCoachBinding.bind(mRootView)
        binding.tvOpenTable.setOnClickListener {
            if (mDeskModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_bang_ding_zhuo_tai))
                return@setOnClickListener
            }
            // A stored value of "00" blocks opening and shows a toast; any other value, including
            // the "01" default when nothing is stored, lets the request go on.
            val beanFilo = MmkvUtil.get("TQ_ENABLE_CUS_OPEN", "01")
            if (beanFilo == "00") {
                AppInfoUtils.toast(I18nUtils.getString(R.string.zan_bu_yun_xu_gu_ke_zi_zhu_kai_tai_dqing_lian_xi_dian_yuan))
                return@setOnClickListener
            }

            mDeskModel?.let { desk ->
                DataManager.getInstance().saasDeskState(desk.termId) {
                    val deskInfo = SqliteProductManager.getInstance()
                        .findDeskInfo(desk.termId)
                    heavyActionDelegate?.selectDesk(
                        false,
                        null,
                        deskInfo ?: desk
                    )
                }
            }
        }

        binding.let { it ->
            // 取消事件
            it.tvCancel?.setOnClickListener {
                // Clearing focus also fires changeListener's unfocused branch, which hides the
                // keyboard and reloads the typed list.
                binding.mainProductLy?.visibility = View.VISIBLE
                binding.searchProductLy?.visibility = View.GONE
                binding.searchEt?.clearFocus()
            }
        }

        binding?.searchEmptyVew?.visibility = View.GONE
        binding?.searchEt?.clearFocus()
        binding?.searchEt?.onFocusChangeListener = changeListener
        binding?.searchEt?.addTextChangedListener(onTextChangeListener)
        binding?.searchEt?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // 回车时收起键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    KeyboardUtils.hideInput(v, v.context)
                    return true
                }
                return false
            }
        })

        // Called before initRecyclerView, so coachTypeAdapter is still null here and the notify is
        // skipped; the filled list is passed to the adapter later through setDataList.
        loadCoachTypes()
        initRecyclerView()
        queryTableStatus()
        EventBusHelp.register(this)
    }

    private fun initRecyclerView() {
        val mLayoutManager = LinearLayoutManager(requireActivity())
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.productTypeListView.layoutManager = mLayoutManager
        coachTypeAdapter = TQCoachTypeAdapter()
        binding.productTypeListView.adapter = coachTypeAdapter
        coachTypeAdapter?.setSelectIndex(0)
        coachTypeAdapter?.setDataList(coachTypeList)
        coachTypeAdapter?.setOnPositionClickListener(this)

        // Two columns; item clicks come back to this fragment's onItemClick with the position in
        // coachList.
        binding.productGridView.layoutManager = GridLayoutManager(requireContext(), 2)
        coachAdapter = TQCoachAdapter(requireContext())
        coachAdapter?.onItemClickListener = this
        binding.productGridView.adapter = coachAdapter
        coachAdapter?.setDataList(coachList)
        loadData()
        binding.srf.setOnRefreshListener {
            loadData()
        }
        // Only pull-to-refresh is used, and each refresh simply calls loadData again.
        binding.srf.setEnableLoadMore(false)
    }

    private fun loadCoachTypes() {
        val data = SqliteProductManager.getInstance().findServiceProducts()
        if (data.isNotEmpty()) {
            coachTypeList.addAll(data)
        }
        coachTypeAdapter?.notifyDataSetChanged()
    }

    /**
     * coachList is cleared before success is checked, so a failed or empty response shows the
     * empty view rather than the previous results.
     */
    private fun loadData() {
        DataManager.getInstance()
            .queryMechanicListByType(false, "00", coachTypeId) {
                coachList.clear()
                if (it.success) {
                    if (it.obj.isNotEmpty()) {
                        coachList.addAll(it.obj)
                    }
                }
                if (coachList.isEmpty()) {
                    binding.emptyGoodsDataView.visibility = View.VISIBLE
                } else {
                    binding.emptyGoodsDataView.visibility = View.GONE
                }
                coachAdapter?.notifyDataSetChanged()
                binding.srf.finishRefresh()
            }
        // Rebuilds typeMap after starting the request; onItemClick reads typeMap, so it depends on
        // loadData having run at least once.
        initTypes()
    }

    /**
     * A null content fetches every entry (type -1) into allCoachList and shows it; a non-null
     * content filters that cache without a request and does nothing while the cache is empty.
     */
    private fun searchCoach(content: String? = null) {
        if (content == null) {
            //获取所有技师，然后做一个缓存
            DataManager.getInstance().queryMechanicListByType(false, "00", -1L) {
                allCoachList.clear()
                if (it.success) {
                    if (it.obj.isNotEmpty()) {
                        allCoachList.addAll(it.obj)
                    }
                }
                coachList.clear()
                if (allCoachList.isEmpty()) {
                    binding.emptyGoodsDataView.visibility = View.VISIBLE
                } else {
                    binding.emptyGoodsDataView.visibility = View.GONE
                    coachList.addAll(it.obj)
                }
                coachAdapter?.notifyDataSetChanged()
                binding.srf.finishRefresh()
            }
        } else {
            if (allCoachList.isNotEmpty()) {
                coachList.clear()
                val list = java.util.ArrayList<MechanicModel>()
                //前端筛选
                for (mechanicModel in allCoachList) {
                    // Case-sensitive substring match: with content "An", "Anna" is kept and "anna"
                    // is not.
                    if (mechanicModel.userName.contains(content)) {
                        list.add(mechanicModel)
                    }
                }
                coachList.addAll(list)
                coachAdapter?.notifyDataSetChanged()
                binding.srf.finishRefresh()
            }
        }
        if (coachList.isEmpty()) {
            binding.emptyGoodsDataView.visibility = View.VISIBLE
        } else {
            binding.emptyGoodsDataView.visibility = View.GONE
        }
    }

    /**
     * Refreshes the open-table button whenever the fragment is shown again, since the table may
     * have been opened elsewhere while it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            queryTableStatus()
        }
    }

    private fun queryTableStatus() {
        // When no user is logged in, Kotlin string concatenation puts "null" after the prefix
        // instead of a shop id.
        LMAppConfig.saveTableKey = "save_show_table_" + LoginCtrl.getInstance().userModel?.shopId
        val saveTable = MmkvUtil.get("TQ_BIND_TABLE", "")
        // An empty stored value leaves mDeskModel as it was, so a desk passed in through setModel
        // stays in use.
        if (saveTable.isNotEmpty()) {
            mDeskModel = ObjectJsonMapper.parseJsonObject(saveTable, DeskInfoModel::class.java)
        }
        if (mDeskModel != null) {
            val table = SqliteProductManager.getInstance().findDeskInfo(mDeskModel!!.termId)
            // The button hides only when a stored table has a state other than "00"; a missing
            // table or state "00" shows it.
            if (table != null && table.tableState != "00") {
                binding.tvOpenTable.visibility = View.GONE
            } else {
                binding.tvOpenTable.visibility = View.VISIBLE
            }
        }
    }

    fun updateTable() {
        queryTableStatus()
    }

    override fun onItemClick(position: Int, view: View?) {
        val coachModel = coachList[position]
        // Only a workState of exactly "1" may be chosen; any other value, null included, shows a
        // toast with the name and stops here.
        if ("1"!=coachModel.workState) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.myisnwei_shang_ban_dqing_xuan_ze_qi_ta_jiao_lian,coachModel.userName))
            return
        }

        LMAppConfig.saveTableKey = "save_show_table_" + LoginCtrl.getInstance().userModel?.shopId
        val saveTable = MmkvUtil.get("TQ_BIND_TABLE", "")
        if (saveTable.isNotEmpty()) {
            mDeskModel = ObjectJsonMapper.parseJsonObject(saveTable, DeskInfoModel::class.java)
        }
        var needCustomer = false
        if (mDeskModel != null) {
            val table = SqliteProductManager.getInstance().findDeskInfo(mDeskModel!!.termId)
            // The same state rule as queryTableStatus: a stored table whose state isn't "00" makes
            // the dialog ask for a customer.
            if (table != null && table.tableState != "00") {
                //桌台非空闲状态
                needCustomer = true
            }
        }

        val dialog = CoachSelectDialog(requireContext(), coachModel, needCustomer, typeMap) { data ->
            if (data) {
                //把技师信息写入到商品里面去
                if (coachModel.goodsIdList != null && coachModel.goodsIdList.isNotEmpty()) {
                    //目前只用第一项
                    val product = typeMap[coachModel.goodsIdList[0]]
                    // The product may be null when the first goodsId isn't among the service
                    // products in typeMap; it is passed to the cart entry as it is.
                    val model = CartProductModel(1.0, product)
                    // The chosen entry's mechanicId is stored on the cart line, which links the
                    // added service to that entry.
                    model.dishCashierId=coachModel.mechanicId
                    ShopCartManager.getInstance().addProduct(model)
                }
            }
        }
        dialog.show(requireActivity().window.decorView)
    }

    /**
     * Keyed by goodsId so onItemClick can find the service product for an entry's first
     * goodsIdList id.
     */
    private lateinit var typeMap: HashMap<Long, ProductModel>

    private fun initTypes() {
        val data = SqliteProductManager.getInstance().findServiceProducts()
        // typeMap is created only here; when the query returns null, the earlier map, or none at
        // all, is kept.
        if (data != null) {
            typeMap = HashMap()
            for (productModel in data) {
                typeMap[productModel.goodsId] = productModel
            }
        }
    }

    override fun onItemLongClick(adapter: RecyclerView.Adapter<*>?, position: Int) {

    }

    override fun onEventMainThread(message: BaseMessage) {
        super.onEventMainThread(message)
        when (message.what) {
            // Message 85 refreshes both the table button and the list for the current type.
            85 -> {
                queryTableStatus()
                loadData()
            }
            6 -> {
                coachAdapter?.notifyDataSetChanged()
            }
            87 -> {
                // Messages with what 87 are cast to BooleanMessage without a check; a false value
                // clears search focus, which restores the typed list through changeListener.
                val booleanMessage = message as BooleanMessage
                if (!booleanMessage.success) {
                    binding.searchEt.clearFocus()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Balances the register call at the end of initView, so events stop reaching a fragment
        // whose view is gone.
        EventBusHelp.unregister(this)
        super.onDestroyView()
    }
    //---------------------搜索
    var changeListener: View.OnFocusChangeListener

    init {
        // Gaining focus hides the type strip and the open-table button and loads the full cached
        // list; losing focus shows the strip again, rechecks the table, and reloads by
        // coachTypeId.
        changeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    KeyboardUtils.showInput(binding?.searchEt, mainActivity)
                    binding.productTypeListView.visibility = View.GONE
                    binding.tvOpenTable.visibility = View.GONE
                    searchCoach()
                } else {
                    KeyboardUtils.hideInput(binding?.searchEt, this.mainActivity)
                    binding.productTypeListView.visibility = View.VISIBLE
                    queryTableStatus()
                    loadData()
                }
                binding?.tvCancel?.visibility = if (hasFocus) View.VISIBLE else View.GONE
                //不管怎样清空
                binding?.searchEt?.setText("")
            }
    }

    var onTextChangeListener: OnTextChangeListener

    init {
        onTextChangeListener = object : OnTextChangeListener() {
            override fun onTextChange(text: String) {
                // Ignores text changes that come in while the field isn't focused, such as the
                // setText("") from changeListener after focus is lost, so they don't start a
                // search.
                if (binding?.searchEt?.isFocused == false) {
                    return
                }
                if (text.isNotEmpty()) {
                    searchCoach(text)
                } else {
                    // Clearing the field refetches the full list into allCoachList instead of
                    // reusing the cache.
                    searchCoach(null)
                }
            }
        }
    }

    override fun onProductTypeClick(position: Int) {
        coachTypeAdapter?.setSelectIndex(position)
        // Position 0 gives -1 for all entries; position 2 gives the goodsId of the second service
        // product loaded by loadCoachTypes.
        coachTypeId = coachTypeList[position].goodsId
        loadData()
    }

    override fun onSubTypeClick(position: Int, subPosition: Int, productTypeModel: ProductTypeModel?) {

    }

    override fun onItemDeleteOrAddClick(position: Int, isDelete: Boolean) {

    }

    override fun onItemInputCountClick(position: Int) {

    }

    /**
     * Only sets the field; the button state changes on the next queryTableStatus call, and a
     * non-empty stored "TQ_BIND_TABLE" value then replaces this model.
     */
    fun setModel(model: DeskInfoModel?) {
        mDeskModel = model
    }

}
