/*
 * Shows product categories in one list and the products of the selected category in another, with
 * a search mode, pull-to-page navigation and live refresh on cart and product events. initView
 * binds the views, builds the query parameters and adapters, and starts loadProductTypes. That
 * load fills productTypelList off the main thread, then posts UPDATE_PRODUCT_TYPE to the handler,
 * which selects the first category through onProductTypeClick and loadDataList. Typing in the
 * search field is debounced through SEARCH_PRODUCTS messages into searchProduct, which fills
 * searchProductList and posts SEARCH_UPDATE_PRODUCT. Category loading and search share one
 * ProductQueryParams object, and each path overwrites the fields it needs before querying.
 * Subclasses supply the scene type, the initial query parameters and the click handling.
 */
package com.talvatia.pay.saas.fragment.zzsy

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.stock.StockReturnConfrimActivity
import com.talvatia.pay.saas.adapter.ProductAdapter
import com.talvatia.pay.saas.adapter.ProductTypeAdapter
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentSokProductListBinding
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.listener.OnItemMultiClickListener
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.OrderCacheManager
import com.talvatia.pay.saas.manager.ProductSyncManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.message.ShopCartMessage
import com.talvatia.pay.saas.model.CartActionModel
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.LevelProductModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductOrderSceneShowCountModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AnimatorUtils
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.Logger
import com.talvatia.pay.saas.utils.PromotionHelp
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.recyclerview.GridItemDecoration
import com.talvatia.pay.saas.views.recyclerview.RecycleViewDivider
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.tab.top.FyExpandTopTabView
import com.talvatia.pay.ui.tab.top.FyTabTopInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.talvatia.pay.saas.constants.AppConst

/**
 * Subclasses must implement getScenesType, getProductQueryParams and both onClickModel overloads;
 * the scene type picks the layout, the paging rules and which events are handled.
 */
abstract class BaseSokProductTypeFragment : BaseFragment(), ProductTypeAdapter.OnProductTypeClickListener, OnItemMultiClickListener {
    /**
     * loadData has a parameter with the same name, so inside loadData the argument is used, not
     * this property.
     */
    var needSortByNew: Boolean = false

    /**
     * Assigned in initView from mRootView; every view access in this class goes through safe calls
     * on it.
     */
    @JvmField
    protected var binding: FragmentSokProductListBinding? = null
    /**
     * Read from the logged-in user's model during initView.
     */
    @JvmField
    protected var isDeskBusi: Boolean = false
    /**
     * When set and the scene type is 1, loadDataList reads this desk's order once to fill
     * orderProductCountData.
     */
    @JvmField
    protected var mDeskModel: DeskInfoModel? = null

    private var productTypeLayoutManager: LinearLayoutManager? = null

    private var productLayoutManager: LinearLayoutManager? = null

    /**
     * Created lazily on the first quantity-input click and reused for later ones.
     */
    @JvmField
    protected var keyBoardDialog: KeyBoardDialog? = null

    @JvmField
    protected var productTypeAdapter: ProductTypeAdapter? = null
    @JvmField
    protected var productAdapter: ProductAdapter? = null
    @JvmField
    protected var searchAdapter: ProductAdapter? = null
    /**
     * What codes handled by the handler callback; SEARCH_PRODUCTS carries the search text in
     * Message.obj.
     */
    private val UPDATE_UI = 1
    private val SEARCH_UPDATE_PRODUCT = 3
    private val UPDATE_PRODUCT_TYPE = 2
    val SEARCH_PRODUCTS: Int = 4

    /**
     * Guards loadProductTypes so that only one category load runs at a time; it is released 200 ms
     * after the result is posted to the handler.
     */
    var isLoadType: AtomicBoolean = AtomicBoolean(false)

    /**
     * Handed to productTypeAdapter in the UPDATE_PRODUCT_TYPE branch, so the adapter shows these
     * contents; they are replaced on the main thread.
     */
    @JvmField
    protected var productTypelList: MutableList<ProductTypeModel> = ArrayList<ProductTypeModel>()
    /**
     * The same list object is given to productAdapter, so loading code clears and appends in place
     * and then notifies the adapter.
     */
    @JvmField
    protected var productList: MutableList<ProductModel> = ArrayList<ProductModel>()
    /**
     * Shared with searchAdapter in the same way; searchProduct clears it and appends the query
     * result.
     */
    @JvmField
    protected var searchProductList: MutableList<ProductModel> = ArrayList<ProductModel>()

    /**
     * Second-level tabs of the current category, built in loadDataList; in retail builds their ids
     * are joined into typeTempIdList, so the query covers the sub-types too.
     */
    private val subTypeList: MutableList<FyTabTopInfo<*>> = ArrayList<FyTabTopInfo<*>>()

    var cartActionList: MutableList<CartActionModel> = ArrayList<CartActionModel>(2)

    /**
     * Permission result taken once at construction; it decides whether the keyboard dialog shows
     * its right-hand title area.
     */
    @JvmField
    protected var showPrice: Boolean = AppPermissionHelps.actionCheckPermission("501138")

    val isCanEditProductInfo: Boolean = AppPermissionHelps.actionCheckPermission(700402010200L)

    /**
     * Index into productTypelList of the selected category; changed by category taps and by the
     * paging logic in loadData.
     */
    protected var productTypeIndex: Int = 0

    /**
     * Category id written into the query: the category at productTypeIndex, or the id of a chosen
     * sub-type tab.
     */
    protected var typeId: Long = 0

    /**
     * True while a sub-type tab is chosen; the query then sends an empty typeTempIdList, and
     * loadDataList leaves typeId and the tabs unchanged.
     */
    private var isSelectSubType = false

    /**
     * Busy flag for loadDataList: it is set before the query and cleared after the results are
     * appended, so a call made while a load is running is dropped.
     */
    private var isActive = false
    /**
     * Picture view of the last tapped product; on a cart event for ORDER_PRODUCT_SCENES it is the
     * start point of the fly-to-cart animation, and it is cleared afterwards.
     */
    private var animationView: ImageView? = null

    /**
     * Compared with productList.size in loadData to decide whether "load more" fetches the next
     * page of the same category or moves to the next category.
     */
    protected var totalCount: Long = 0

    /**
     * When not empty, scene 1 keeps only the categories whose type id is in this list, and the
     * empty-state message changes to match.
     */
    @JvmField
    protected var areaTypes: MutableList<Long> = ArrayList<Long>()

    /**
     * Goods id to quantity already on the desk's order; null means it has not been built yet, so
     * loadDataList builds it at most once.
     */
    protected var orderProductCountData: MutableMap<Long, Double>? = null

    /**
     * Picks the paging mode in loadData and whether the empty-view button syncs from the server or
     * just reloads categories.
     */
    protected var dataFormDB = true

    /**
     * 商品查询
     */
    @JvmField
    protected var productQueryParams: ProductQueryParams? = null

    /**
     * Layout inflated by the base fragment; the view binding in initView is bound to that root
     * view.
     */
    override fun contentViewId(): Any {
        return R.layout.fragment_product_list
    }

    /**
     * The query parameters must exist before loadProductTypes runs, because loadProductTypeList
     * reads and changes them.
     */
    override fun initView() {
        binding = FragmentSokProductListBinding.bind(mRootView)

        isDeskBusi = LoginCtrl.getInstance().getUserModel().isDeskBusi()

        // Starts from type 0 and empty text, then gets this fragment's scene type.
        this.productQueryParams = getProductQueryParams(0, "").apply {
            this.sceneType = this@BaseSokProductTypeFragment.getScenesType()
        }
        // Page 0 only until the first category selection, because onProductTypeClick sets the page
        // to 1.
        this.productQueryParams?.pageIndex = 0

        binding?.searchEmptyVew?.visibility = View.GONE

        binding?.backBtn?.setOnClickListener(this)

        // Paired with the unregister in onDestroyView; events arrive in onEventMainThread.
        EventBusHelp.register(this)

        // Hands the shopping cart manager this fragment's scene type; cart messages are later
        // compared with it.
        ShopCartManager.getInstance().setSceneType(this.getScenesType())

        binding?.searchEt?.clearFocus()

        // Focus on the search field switches between category mode and search mode; see
        // changeListener.
        binding?.searchEt?.onFocusChangeListener = changeListener

        binding?.searchEt?.addTextChangedListener(onTextChangeListener)
        // The cancel button only clears focus, which in turn leaves search mode.
        binding?.searchCancelTv?.setOnClickListener { this.onBackAction() }
        binding?.searchEt?.setOnKeyListener(SearchKeyListener())
        binding?.searchEt?.hint = I18nUtils.getString(R.string.qing_shu_ru_ming_cheng_gshou_zi_mu_gbian_hao)

        // Adapters must exist before loadProductTypes posts its result to them.
        this.initRecyclerView()

        if (isActive) {
            ActivityManager.getInstance().showDialog()
        }

        this.loadProductTypes()

        // Load more only runs from the user's pull: pulling up calls loadData(true) and pulling
        // down calls loadData(false).
        binding?.srf?.setEnableAutoLoadMore(false)
        binding?.srf?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })

        // Scene 1 reading from the database without auto-advance turns off both pulls, so the user
        // changes category only by tapping.
        if (getScenesType() == 1 && dataFormDB && !SSAppConfig.getLocalConfig().isCartPageAutoGoNextType()) {
            binding?.srf?.setEnableLoadMore(false)
            binding?.srf?.setEnableRefresh(false)
        }

        // The empty-view button acts only when there are no categories at all; an empty category
        // with products elsewhere does nothing here.
        binding?.emptyGoodsDataView?.setListener {
            if (productTypelList.isEmpty()) {
                ActivityManager.getInstance().showDialog()
                // From the database, shop info is synced first and the product sync starts only if
                // that succeeds; otherwise the error message is shown.
                if (dataFormDB) {
                    // 从服务器同步数据
                    DataManager.getInstance().syncShopInfo(false, false) { status ->
                        if (status.success) {
                            syncProduct()
                            ActivityManager.getInstance().dismissDialog()
                        } else {
                            ActivityManager.getInstance().dismissDialog()
                            AppInfoUtils.toast(status.msg)
                        }
                    }
                } else {
                    loadProductTypes()
                }
            }
        }
        // The coupon text is shown only for scene type 1.
        if (this.getScenesType() != 1) {
            binding?.couponConsumeTv?.visibility = View.GONE
        }
    }

    /**
     * Scene 1 with picture type "04" gets three-column grids with dividers, scene 1 in the ZZSY
     * project gets grids with the configured column count, and everything else gets vertical lists
     * with dividers.
     */
    private fun initRecyclerView() {
        this.productTypeLayoutManager = LinearLayoutManager(requireActivity())
        binding?.productTypeListView?.layoutManager = this.productTypeLayoutManager
        if (LMAppConfig.isRetailApp()) {
            productTypeAdapter = ProductTypeAdapter(this.getScenesType())
        } else {
            productTypeAdapter = ProductTypeAdapter(getScenesType(), true)
        }
        binding?.productTypeListView?.setAdapter(productTypeAdapter)
        productTypeAdapter?.setOnPositionClickListener(this)

        if (this.getScenesType() == 1 && (SSAppConfig.getTermInfoConfig().showPicType == "04")) {
            RecyclerViewUitl.setGrid(binding?.searchListView, 3)
            RecyclerViewUitl.setGrid(binding?.productGridView, 3)
            binding?.searchListView?.addItemDecoration(
                GridItemDecoration(
                    this.requireContext(),
                    ContextCompat.getDrawable(this.requireContext(), R.drawable.driver_line),
                    true
                )
            )
            binding?.productGridView?.addItemDecoration(
                GridItemDecoration(
                    this.requireContext(),
                    ContextCompat.getDrawable(this.requireContext(), R.drawable.driver_line),
                    true
                )
            )
        } else if (this.getScenesType() == 1 && LMAppConfig.isZZSYProject()) {
            RecyclerViewUitl.setGrid(binding?.searchListView, SSAppConfig.getLocalConfig().productShowColumn)
            RecyclerViewUitl.setGrid(binding?.productGridView, SSAppConfig.getLocalConfig().productShowColumn)
        } else {
            RecyclerViewUitl.setVertcal(binding?.searchListView)

            // productLayoutManager is only set in this branch, so the scroll-to-top in
            // loadDataList does nothing in the grid layouts.
            this.productLayoutManager = LinearLayoutManager(requireActivity())
            binding?.productGridView?.setLayoutManager(this.productLayoutManager)

            binding?.searchListView?.addItemDecoration(RecycleViewDivider(requireContext(), 0))
            binding?.productGridView?.addItemDecoration(RecycleViewDivider(requireContext(), 0))
        }

        // The search adapter is created only if the search list exists; later calls reach it
        // through safe calls.
        if (binding?.searchListView != null) {
            searchAdapter = ProductAdapter(this.requireContext(), this.getScenesType())
            binding?.searchListView?.adapter = searchAdapter
        }

        searchAdapter?.setDataList(searchProductList)
        searchAdapter?.setOnItemClickListener(this)

        productAdapter = ProductAdapter(this.requireContext(), this.getScenesType())
        binding?.productGridView?.setAdapter(productAdapter)

        productAdapter?.setOnItemClickListener(this)
        productAdapter?.setDataList(productList)


        // The product list cannot take focus, which keeps focus and the keyboard with the search
        // field.
        binding?.productGridView?.isFocusable = false
        binding?.productGridView?.isFocusableInTouchMode = false

        // 二级分类 选择
        binding?.expandView?.setListener(object : FyExpandTopTabView.OnTabSelectListener {
            // Tapping the current sub-type again clears the sub-type flag without reloading;
            // tapping a different one makes it the query type.
            override fun tabSelect(info: FyTabTopInfo<*>) {
                val id = info.obj as Long
                if (id == typeId) {
                    isSelectSubType = false
                    return
                }
                typeId = id
                isSelectSubType = true
                loadDataList()
            }

            // Cancelling the sub-type leads back to the whole category, since loadDataList then
            // reloads with the category id.
            override fun cancelSelect() {
                isSelectSubType = false
                loadDataList()
            }
        })
    }

    /**
     * Pull handler. Scene 1 from the database moves one category per pull: with 5 categories at
     * index 2, load more goes to 3; at index 4 it stops, and a refresh at index 0 stops. Other
     * database scenes page inside the current query, adding 1 to the page or resetting it to 1.
     * Non-database mode runs the cross-category logic below.
     */
    fun loadData(isLoadMore: Boolean, onlyUpdate: Boolean = false, needSortByNew: Boolean = false) {
        // A pull always goes back to the whole category, dropping any sub-type choice.
        isSelectSubType = false
        if (dataFormDB) {
            if (getScenesType() == 1) {
                if (isLoadMore) {
                    if (productTypelList.size <= productTypeIndex + 1) {
                        binding?.srf?.finishRefresh()
                        binding?.srf?.finishLoadMore()
                        return
                    }
                    productTypeIndex++
                } else {
                    if (productTypeIndex == 0) {
                        binding?.srf?.finishRefresh()
                        binding?.srf?.finishLoadMore()
                        return
                    }
                    productTypeIndex--
                }
            } else {
                if (productQueryParams != null) {
                    if (isLoadMore) {
                        productQueryParams!!.pageIndex++
                    } else {
                        productQueryParams!!.pageIndex = 1
                    }
                }
            }
        } else {
            // Cross-category paging runs unless onlyUpdate is set or the pull points past an edge
            // (refresh at the first category, load more at the last); at an edge it pages inside
            // the current typeId instead.
            if (!onlyUpdate && (productTypeIndex != 0 || isLoadMore) && (productTypeIndex != (productTypelList.size - 1) || !isLoadMore)) {
                if (productQueryParams != null) {
                    productQueryParams!!.seachText = ""
                    productQueryParams!!.sortByNew = needSortByNew
                    var index = productTypeIndex
                    // Example: 20 of 40 products loaded, so the next page of this category is
                    // fetched; with 40 of 40 loaded, page 1 of the next category is fetched and
                    // appended below the current products, since loadDataList keeps the list on
                    // load more.
                    if (isLoadMore) {
                        if (totalCount <= productList.size) {
                            productQueryParams!!.pageIndex = 1
                            index++
                        } else {
                            productQueryParams!!.pageIndex++
                        }
                        if (productTypelList.size <= index) {
                            binding?.srf?.finishRefresh()
                            binding?.srf?.finishLoadMore()
                            return
                        }
                        productTypeIndex = index
                    } else {
                        // A refresh moves back one category and starts at its page 1;
                        // loadDataList(false) then clears the list.
                        if (index == 0) {
                            binding?.srf?.finishRefresh()
                            binding?.srf?.finishLoadMore()
                            return
                        }
                        productTypeIndex = index - 1
                        productQueryParams!!.pageIndex = 1
                    }
                    // Keeps the highlighted category in line with the index that paging picked.
                    if (productTypeAdapter == null || productTypeAdapter!!.getSelectIndex() != productTypeIndex) {
                        productTypeAdapter?.setSelectIndex(productTypeIndex)
                    }
                    typeId = productTypelList.get(productTypeIndex).getTypeId()
                    productQueryParams!!.type = typeId
                    if (isSelectSubType) {
                        productQueryParams!!.typeTempIdList = ""
                    } else {
                        if (LMAppConfig.isRetailApp()) {
                            productQueryParams!!.typeTempIdList = subTypeList.map { it.obj }.joinToString()
                        } else {
                            productQueryParams!!.typeTempIdList = ""
                        }
                    }
                }
                // Returns here so the shared call at the end does not run a second load.
                loadDataList(isLoadMore)
                return
            } else {
                if (productQueryParams != null) {
                    productQueryParams!!.type = typeId
                    productQueryParams!!.sortByNew = needSortByNew
                    if (isSelectSubType) {
                        productQueryParams!!.typeTempIdList = ""
                    } else {
                        if (LMAppConfig.isRetailApp()) {
                            productQueryParams!!.typeTempIdList = subTypeList.map { it.obj }.joinToString()
                        } else {
                            productQueryParams!!.typeTempIdList = ""
                        }
                    }
                    productQueryParams!!.seachText = ""

                    // Same category: load more asks for the next page and refresh starts again at
                    // page 1.
                    if (isLoadMore) {
                        productQueryParams!!.pageIndex++
                    } else {
                        productQueryParams!!.pageIndex = 1
                    }
                }
            }
        }
        loadDataList(isLoadMore)
    }

    override fun onClick(v: View) {
        super.onClick(v)

        val id = v.getId()
        // Both buttons ignore fast repeat taps.
        if (id == R.id.backBtn) {
            if (ClickUtils.isFastDoubleClick()) return
            this.onBackAction()
        } else if (id == R.id.search_delete_fl) {
            if (ClickUtils.isFastDoubleClick()) return
            val editable: Editable? = binding?.searchEt?.getText()
            // Deleting does nothing when the field is already empty; otherwise the keyboard is
            // hidden and the text cleared, which fires the text listener.
            if (TextUtils.isEmpty(editable.toString())) return

            KeyboardUtils.hideInput(binding?.searchEt, this.requireContext())
            binding?.searchEt?.setText("")
        }
    }

    /**
     * Returns false when the only step was leaving search mode, and true after closing the
     * sub-type popup.
     */
    override fun onBackAction(): Boolean {
        if (binding?.searchEt?.isFocused() == true) {
            binding?.searchEt?.clearFocus()
            return false
        }
        binding?.expandView?.hidePopup()
        return true
    }

    /**
     * The sub-type popup is closed whenever the fragment is hidden or paused, so it does not stay
     * over another screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding?.expandView?.hidePopup()
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.expandView?.hidePopup()
    }

    /**
     * Unregistering before super matches the registration in initView.
     */
    override fun onDestroyView() {
        EventBusHelp.unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread. Cart messages (6, 71) are ignored unless their scene type matches
     * this fragment's; product update messages (5, 19, 33) reload the current category and, in
     * search mode, repeat the current search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage) {
        XLog.i(TAG + "   MessageType : " + message.what)
        when (message.what) {
            6 -> {
                val cartMessage = message as ShopCartMessage
                if (cartMessage.sceneType != this.getScenesType()) return

                // The search list is refreshed only while it is visible; the category and product
                // lists are always refreshed.
                if (binding?.searchProductLy?.visibility == View.VISIBLE) {
                    searchAdapter?.notifyDataSetChanged()
                }

                val editable: Editable? = binding?.searchEt?.getText()
                if (!TextUtils.isEmpty(editable.toString())) {
                    // After a cart change the search text is cleared, unless continuous search is
                    // turned on, in which case all of it is selected so the next typing replaces
                    // it.
                    if (!SSAppConfig.getLocalConfig().isSearchProductCanContine()) {
                        binding?.searchEt?.setText("")
                    } else {
                        binding?.searchEt?.setSelection(0, binding?.searchEt?.getText().toString().length)
                    }
                }

                productTypeAdapter?.notifyDataSetChanged()
                productAdapter?.notifyDataSetChanged()
                // The animation starts at the picture saved in onItemClick and ends at the cart
                // icon of the hosting activity.
                if (cartMessage.sceneType == AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES) {
                    // 显示动画
                    val startView = animationView
                    val endView = this.mainActivity.findViewById<View>(R.id.cartShopIv)
                    AnimatorUtils.playBezierAnimation(startView, endView, binding?.rootView as ViewGroup?)
                    this.animationView = null
                }
            }

            5, 19 -> {
                // Scene type 22 ignores these product update messages.
                if (getScenesType() == 22) {
                    return
                }
                this.onProductTypeClick(productTypeIndex)
                XLog.i("  商品更新通知 ：  5")
                // A new search is debounced by 500 ms, and any pending search message is removed
                // first.
                if (binding?.searchProductLy?.visibility == View.VISIBLE) {
                    handler?.removeMessages(SEARCH_PRODUCTS)
                    val searchMessage = handler?.obtainMessage()
                    searchMessage?.what = SEARCH_PRODUCTS
                    searchMessage?.obj = binding?.searchEt?.getText().toString()
                    if (searchMessage != null) {
                        handler?.sendMessageDelayed(searchMessage, 500)
                    }
                }
            }

            // 显示商品信息: a product to set up (specs, weight, package) before it goes in the cart
            71 -> {
                val cartMessage = message as ShopCartMessage
                if (cartMessage.sceneType != this.getScenesType()) return
                // Opens the product info screen with a cart line of count 1.0 built from the
                // product in the message.
                com.talvatia.pay.saas.activity.ProductInfoActivity.toThere(-1, CartProductModel(1.0, cartMessage.model as ProductModel), false)
            }

            33 -> {
                // 更新完成后，重新设置分类列表
                this.onProductTypeClick(productTypeIndex)
                // Same as messages 5 and 19, but the search repeats after 100 ms.
                if (binding?.searchProductLy?.visibility == View.VISIBLE) {
                    handler?.removeMessages(SEARCH_PRODUCTS)
                    val searchMessage = handler?.obtainMessage()
                    searchMessage?.what = SEARCH_PRODUCTS
                    searchMessage?.obj = binding?.searchEt?.getText().toString()
                    if (searchMessage != null) {
                        handler?.sendMessageDelayed(searchMessage, 100)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Main-looper handler that carries every delayed UI update; onDestroy clears its queue and
     * sets it to null, so later safe calls to it do nothing.
     */
    var handler: Handler? = Handler(Looper.getMainLooper(), Handler.Callback { msg: Message ->
        if (msg.what == UPDATE_PRODUCT_TYPE) {
            // Category result ready: the list is handed to the adapter, the progress dialog is
            // closed, and the first category is loaded.
            productTypeAdapter?.setDataList(productTypelList)
            ActivityManager.getInstance().dismissDialog()
            this.onProductTypeClick(0)

            // Scene 1 with no categories shows the sync button, with a different message when an
            // area filter is set; in every other case the empty view shows the plain no-data text
            // without the button, and loadDataList later hides the empty view if products arrive.
            if (productTypelList.isEmpty() && 1 == this.getScenesType()) {
                if (areaTypes.isEmpty()) {
                    binding?.emptyGoodsDataView?.setNoDataTv(I18nUtils.getString(R.string.wu_shang_pin_shu_ju_dqing_xian_chuang_jian_shang_pin_huo_tong_bu_shang_pin_shu_ju_shi_shi))
                } else {
                    binding?.emptyGoodsDataView?.setNoDataTv(I18nUtils.getString(R.string.gai_zhuo_tai_qu_yu_bang_le_fen_zu_dqing_que_ren_fen_zu_xia_shi_fou_you_shang_pin_huo_tong_bu_shang_pin_shu_ju_shi_shi_i))
                }
                binding?.productTypeListView?.visibility = View.GONE
                binding?.emptyGoodsDataView?.setBtnVisibility(View.VISIBLE)
                binding?.emptyGoodsDataView?.setVisibility(View.VISIBLE)
            } else {
                binding?.emptyGoodsDataView?.setNoDataTv(I18nUtils.getString(R.string.zan_wu_shu_ju_i))
                binding?.emptyGoodsDataView?.setBtnVisibility(View.GONE)
                binding?.emptyGoodsDataView?.setVisibility(View.VISIBLE)
                binding?.productTypeListView?.visibility = View.VISIBLE
            }
            // Ends any pull animation that started this load.
            binding?.srf?.finishRefresh()
            binding?.srf?.finishLoadMore()
        } else if (msg.what == SEARCH_UPDATE_PRODUCT) {
            searchAdapter?.notifyDataSetChanged()
            binding?.searchListView?.scrollToPosition(0)
            // The search empty view is shown only when the query returned nothing.
            binding?.searchEmptyVew?.visibility = if (searchProductList.isEmpty()) View.VISIBLE else View.GONE
            ActivityManager.getInstance().dismissDialog()
            binding?.srf?.finishRefresh()
            binding?.srf?.finishLoadMore()
        } else if (msg.what == SEARCH_PRODUCTS) {
            this.searchProduct(msg.obj as String)
        }
        true
    })

    private inner class SearchKeyListener : View.OnKeyListener {
        // Returns false for every key, so keys keep their default handling.
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            return false
        }
    }

    /**
     * Gaining focus shows the keyboard and search panel and hides the category card and product
     * area; losing focus does the reverse. In both cases the search text in the query and the
     * field are cleared.
     */
    var changeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            KeyboardUtils.showInput(binding?.searchEt, this.getMainActivity())
        } else {
            KeyboardUtils.hideInput(binding?.searchEt, this.getMainActivity())
        }
        binding?.searchCancelTv?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        binding?.productTypeCardView?.visibility = if (hasFocus) View.GONE else View.VISIBLE
        binding?.srf?.visibility = if (hasFocus) View.GONE else View.VISIBLE
        binding?.searchProductLy?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        // 还原商品列表
        if (productList.isEmpty() && !hasFocus) {
            // On leaving search with no products loaded, the refresh view's auto refresh is
            // started.
            binding?.srf?.autoRefresh()
        }
        binding?.expandView?.hidePopup()
        productQueryParams?.seachText = ""
        // Clearing the field fires the text listener: on focus gain this schedules a search with
        // empty text, on focus loss the listener returns early.
        binding?.searchEt?.setText("")
    }

    var onTextChangeListener: OnTextChangeListener = object : OnTextChangeListener() {
        // Changes are ignored while the search panel is hidden and the field has no focus.
        override fun onTextChange(text: String) {
            if (binding != null && binding?.searchProductLy != null && binding?.searchProductLy?.visibility == View.GONE) {
                if (binding?.searchEt != null && binding?.searchEt?.isFocused() == false) {
                    return
                }
            }

            // Debounce: any pending search is removed and a new one is posted 500 ms later, so
            // typing "abc" quickly results in one search for "abc".
            handler?.removeMessages(SEARCH_PRODUCTS)
            val message = handler?.obtainMessage()
            message?.what = SEARCH_PRODUCTS
            message?.obj = binding?.searchEt?.getText().toString()
            if (message != null) {
                handler?.sendMessageDelayed(message, 500)
            }
        }
    }

    /**
     * Selecting a category drops the sub-type choice and starts again at page 1.
     */
    override fun onProductTypeClick(position: Int) {
        this.productTypeIndex = position
        this.isSelectSubType = false

        if (productQueryParams != null) {
            productQueryParams!!.pageIndex = 1
        }

        loadDataList()
    }

    /**
     * Adapter callback with the same rule as the tab listener: the same id only clears the
     * sub-type flag, a new id loads that sub-type.
     */
    override fun onSubTypeClick(position: Int, subPosition: Int, subType: ProductTypeModel) {
        val id = subType.getTypeId()
        if (id == typeId) {
            isSelectSubType = false
            return
        }
        typeId = id
        isSelectSubType = true
        loadDataList()
    }

    /**
     * Loads products for the current selection. Scene 1 stops when the index is past the last
     * category, and any call is dropped while another load runs. In category mode the sub-type
     * tabs are rebuilt and typeId is reset from the category. The query runs in a coroutine,
     * results are appended, and the UI update is posted 100 ms later.
     */
    fun loadDataList(isLoadMore: Boolean = false) {
        if (productTypeIndex >= productTypelList.size && 1 == this.getScenesType()) {
            ActivityManager.getInstance().dismissDialog()
            binding?.srf?.finishRefresh()
            binding?.srf?.finishLoadMore()
            return
        }

        if (isActive) {
            return
        }
        Logger.d("获取商品列表数据")
        binding?.productGridView?.stopScroll()
        binding?.searchListView?.stopScroll()
        isActive = true
        if (!isSelectSubType && productTypeIndex < productTypelList.size) {
            // The category list scrolls to the selected row unless the adapter reports -1 (no
            // selection).
            if (productTypeAdapter == null || productTypeAdapter!!.getSelectIndex() != -1) {
                productTypeLayoutManager?.smoothScrollToPosition(binding?.productTypeListView, RecyclerView.State(), productTypeIndex)
            }
            productTypeAdapter?.setSelectIndex(productTypeIndex)
            val model = productTypelList.get(productTypeIndex)

            this.subTypeList.clear()
            // Only scene 1 reads sub-types from the database; other scenes hide the tab bar and
            // send an empty tab list.
            if (this.getScenesType() == 1) {
                val productTypes: List<ProductTypeModel>? =
                    SqliteProductManager.getInstance()
                        .findProductTypesWithSceneType(this.getScenesType(), model.getTypeId())
                if (productTypes == null || productTypes.isEmpty()) {
                    binding?.expandView?.visibility = View.GONE
                } else {
                    binding?.expandView?.setVisibility(View.VISIBLE)
                    val list: MutableList<FyTabTopInfo<*>> = ArrayList<FyTabTopInfo<*>>()
                    for (type in productTypes) {
                        val info = FyTabTopInfo.getDefaulInstance(type.getTypeNameMainLanguage())
                        info.obj = type.getTypeId()
                        list.add(info)
                    }
                    this.subTypeList.addAll(list)
                }
            } else {
                binding?.expandView?.visibility = View.GONE
            }
            binding?.expandView?.setData(this.subTypeList)

            // typeId stays 0 only if the index is negative.
            typeId = 0
            if (productTypeIndex >= 0) {
                typeId = productTypelList.get(productTypeIndex).getTypeId()
            }
        } else {
            if (productTypeIndex < productTypelList.size) {
                if (productTypeIndex >= 0) {
                    val model = productTypelList.get(productTypeIndex)
                }
            }
        }
        // Database scene 1 empties the visible list at once so old products disappear before the
        // query; the next line clears the list for every other refresh, while load more keeps it
        // so results are appended.
        if (dataFormDB && 1 == this.getScenesType()) {
            if (!productList.isEmpty()) {
                productList.clear()
                productAdapter?.notifyDataSetChanged()
            }
        }

        if (!isLoadMore) productList.clear()

        // lifecycleScope runs on the main thread by default, and loadProductList resumes at once,
        // so this query runs on the main thread and stops with the fragment's lifecycle.
        lifecycleScope.launch {
            // Example: two lines for goods 7 with counts 2 and 3 give 7 → 5; a weighed line counts
            // as 1, and deleted lines are skipped.
            if (mDeskModel != null && 1 == this@BaseSokProductTypeFragment.getScenesType() && orderProductCountData == null) {
                orderProductCountData = LinkedHashMap<Long, Double>()
                val orderModel = SqliteProductManager.getInstance().findOrder(mDeskModel!!.getActionId())
                if (orderModel != null) {
                    val models = orderModel.detailList
                    if (models != null) {
                        for (listModel in models) {
                            if (listModel.isDelete()) continue
                            val count = if (listModel.isWeighGoods()) 1.0 else listModel.getGoodsNumber()
                            val countTemp = orderProductCountData?.get(listModel.getGoodsId()) ?: 0.0
                            orderProductCountData?.put(listModel.getGoodsId(), count + countTemp)
                        }
                    }
                }
                productAdapter?.setOrderProductCountData(orderProductCountData)
            }

            val params = productQueryParams ?: return@launch
            params.type = typeId
            // A category query drops leftover search text, since searchProduct writes its text
            // into the same parameters.
            if (params.type != 0L) {
                params.seachText = ""
            }
            if (isSelectSubType) {
                params.typeTempIdList = ""
            } else {
                if (LMAppConfig.isRetailApp()) {
                    params.typeTempIdList = subTypeList.map { it.obj }.joinToString()
                } else {
                    params.typeTempIdList = ""
                }
            }


            val products = this@BaseSokProductTypeFragment.loadProductList(params)
            productList.addAll(products)
            // The busy flag is released before the UI update, so a new load may start during the
            // 100 ms delay.
            this@BaseSokProductTypeFragment.isActive = false
            handler?.postDelayed({
                binding?.srf?.finishRefresh()
                binding?.srf?.finishLoadMore()
                ActivityManager.getInstance().dismissDialog()
                if (productList.isEmpty()) {
                    binding?.productGridView?.visibility = View.GONE
                    binding?.emptyGoodsDataView?.visibility = View.VISIBLE
                } else {
                    binding?.productGridView?.visibility = View.VISIBLE
                    binding?.emptyGoodsDataView?.visibility = View.GONE
                }
                productAdapter?.notifyDataSetChanged()
                // Only the first page scrolls the product list back to the top; later pages keep
                // the scroll position.
                if (productQueryParams?.pageIndex == 1) {
                    productLayoutManager?.smoothScrollToPosition(binding?.productGridView, RecyclerView.State(), 0)
                }
            }, 100)
        }
    }

    override fun onItemClick(position: Int, view: View) {
        // The picture is saved so the cart-event animation can start from it.
        animationView = view.findViewById<ImageView>(R.id.picIv)
        handelProductItemClick(null, ClickProductAction.SIMPLE_CILICK, position)
    }

    override fun onItemLongClick(adapter: RecyclerView.Adapter<*>, position: Int) {
        handelProductItemClick(adapter, ClickProductAction.LONG_CLICK, position)
    }

    override fun onItemDeleteOrAddClick(position: Int, isDelete: Boolean) {
        handelProductItemClick(null, ClickProductAction.DEVICE_OR_ADD_CLICK, position, isDelete)
    }

    override fun onItemInputCountClick(position: Int) {
        handelProductItemClick(null, ClickProductAction.INPUT_COUNT, position)
    }

    /**
     * 商品点击事件处理
     *
     * @param adapter 当前操作的adapter
     * @param clickProductAction 点击事件类型
     * @param position 点击子item的位置
     * @param isDelete 是否是添加或者删除商品
     */
    private fun handelProductItemClick(
        adapter: RecyclerView.Adapter<*>?,
        clickProductAction: ClickProductAction,
        position: Int,
        isDelete: Boolean = false
    ) {
        // Which list the position refers to depends on search focus: while the search field is
        // focused it is an index into searchProductList, otherwise into productList. A position
        // past the end is ignored, for example a tap that arrives after a list was cleared.
        var model: ProductModel
        if (binding?.searchEt?.isFocused() == true) {
            if (position >= searchProductList.size) return
            // The keyboard is hidden only when continuous search is off, so with it on the user
            // can keep typing after adding a product.
            if (!SSAppConfig.getLocalConfig().isSearchProductCanContine()) {
                KeyboardUtils.hideInput(binding?.searchEt, this.getMainActivity())
            }
            model = searchProductList.get(position)
        } else {
            if (position >= productList.size) return
            model = productList.get(position)
        }

        when (clickProductAction) {
            ClickProductAction.LONG_CLICK -> this.onLongClickModel(adapter, model, position)
            ClickProductAction.SIMPLE_CILICK -> this.onClickModel(model)
            ClickProductAction.DEVICE_OR_ADD_CLICK -> this.onClickModel(model, isDelete)
            ClickProductAction.INPUT_COUNT -> this.showInputDialog(model)
        }
    }

    /**
     * Quantity dialog: it shows the product name and the current cart count. The upper limit is
     * the formatted stock count unless the product allows overselling, in which case it is empty.
     * On confirm, a non-empty value becomes the new cart count through CartHelps.
     */
    private fun showInputDialog(model: ProductModel) {
        val currentCount: Double = ShopCartManager.getInstance().getCountByProductId(model.getId())

        // Built from mContext cast to Activity, so the context must be an Activity.
        if (keyBoardDialog == null) {
            keyBoardDialog = KeyBoardDialog(mContext as Activity)
        }

        keyBoardDialog
            ?.changeSceneType(SceneType.RETURN_PRODUCT)
            ?.creat(KeyBoardDialogType.POP)
            ?.setFirstTitleLeftName(model.getGoodsName())
            ?.setSecondTitleLeftBottomNum("" + currentCount)
            ?.showSecondTitleRightLayout(true)
            ?.setEtFirstSelected(true)
            ?.setTvSecondTitleRithtTop("")
            ?.showSecondTitleRightLayout(!StockReturnConfrimActivity.isStore && showPrice)
            ?.setMaxNumber(if (!model.isOverSold()) StringHelp.formatDoubleCount(model.goodsCount) else "")
            ?.hideSoftInputMethod()
            ?.setConfirmClickListener { dialog ->
                val numStr = dialog.secondTitleLeftBottomNum
                if (!TextUtils.isEmpty(numStr)) {
                    CartHelps.cartUpdateProductCount(model, AmtHelps.strToBigDecimal(numStr).toDouble())
                }
                dialog.dismissWithAnimation()
            }
            ?.showWithDialog()
    }

    /**
     * Plus/minus button path; isDelete tells the subclass which button was pressed.
     */
    protected abstract fun onClickModel(model: ProductModel?, isDelete: Boolean)

    protected abstract fun onClickModel(model: ProductModel?)

    /**
     * Empty by default; subclasses may override it.
     */
    protected open fun onClickModelForInputNum(model: ProductModel?, inputNum: Double) {
    }

    /**
     * Sold-out test used for sorting. A product outside its validity period or marked not-for-sale
     * counts as sold out. Otherwise it is sold out only when it is not oversold, isTakeSelf is
     * true and the scene show count is 0 or less; for example show count 0 gives true, show count
     * 3 gives false.
     */
    internal fun checkGoodsIsSellOut(productModel: ProductModel): Boolean {
        if (productModel.isValidityPeriod() && !productModel.isNotSell()) {
            val currentCount = productModel.goodsCount
            //是否卖完
            val model: ProductOrderSceneShowCountModel = SqliteProductManager.getInstance().getProductOrderSceneShowCount(productModel)
            val isFutureGoodsCheck = (model.showCount > 0)
            val showCount = model.showCount
            if (!productModel.isOverSold() && productModel.isTakeSelf() && showCount <= 0 && !isFutureGoodsCheck) {
                return true
            }
            return false
        }
        return true
    }

    open fun getProductTypeView(): RecyclerView? {
        return binding?.productTypeListView
    }

    /**
     * Long-press hook; empty by default.
     */
    protected open fun onLongClickModel(adapter: RecyclerView.Adapter<*>?, model: ProductModel?, index: Int) {
    }

    /**
     * Loads categories on Dispatchers.Default, while the compare-and-set keeps a second call out
     * until the guard is released. The list and adapter are emptied first so stale categories are
     * not tapped during the load. The result is swapped in on the main thread and then posted as
     * UPDATE_PRODUCT_TYPE.
     */
    private fun loadProductTypes() {
        if (isLoadType.compareAndSet(false, true)) {
            productTypelList.clear()
            productTypeAdapter?.notifyDataSetChanged()
            ActivityManager.getInstance().showDialog()
            lifecycleScope.launch(Dispatchers.Default) {
                val temp: MutableList<ProductTypeModel> = ArrayList<ProductTypeModel>()
                val typeList = this@BaseSokProductTypeFragment.loadProductTypeList()

                if (typeList != null) {
                    temp.addAll(typeList)
                }

                if (1 == this@BaseSokProductTypeFragment.getScenesType()) {
                    val types: MutableList<ProductTypeModel> = ArrayList<ProductTypeModel>()

                    // With no categories but a temporary product present, a placeholder category
                    // named "--" with id 0 and count -1 is added so that the product can still be
                    // reached.
                    if (temp.isEmpty()) {
                        val tempProduct = SqliteProductManager.getInstance().findTempProduct()
                        if (tempProduct != null) {
                            val model = ProductTypeModel()
                            model.setTypeName("--")
                            model.setProductCount(-1.0)
                            model.setTypeId(0L)
                            model.setPid(0L)
                            temp.add(model)
                        }
                    }

                    // Works on a copy of the cart's product list, so the cart is not iterated
                    // while it is being read.
                    val cartProductModels: MutableList<CartProductModel> = ArrayList<CartProductModel>()
                    val productModels = ShopCartManager.getInstance().newProductList
                    cartProductModels.addAll(productModels)
                    // Each kept category gets the sum of cart counts of products whose type id
                    // list contains the category's getId(); for example 2 of A in type 5 plus 1.5
                    // of B in types 5 and 8 gives category 5 a count of 3.5.
                    for (model in temp) {
                        if (!areaTypes.isEmpty() && !areaTypes.contains(model.getTypeId())) {
                            continue
                        }
                        model.setProductCount(0.0)
                        model.isShowCount = false
                        for (cartProductModel in cartProductModels) {
                            val productModel = cartProductModel.getProductModel() ?: continue

                            val typeIdList = productModel.getTypeIdArray() ?: continue

                            for (typeId in typeIdList) {
                                if (typeId == model.getId()) {
                                    model.setProductCount(model.getProductCount() + cartProductModel.getCount())
                                    break
                                }
                            }
                        }
                        types.add(model)
                    }
                    // Only scene 1 filters by area and counts cart items; other scenes take the
                    // loaded list as it is.
                    cartProductModels.clear()
                    withContext(Dispatchers.Main) {
                        productTypelList.clear()
                        productTypelList.addAll(types)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        productTypelList.clear()
                        productTypelList.addAll(temp)
                    }
                }

                ActivityManager.getInstance().dismissDialog()
                // Any earlier pending update is dropped so the adapter is refreshed once, 100 ms
                // later; the guard is released only after 200 ms, after that update.
                handler?.removeMessages(UPDATE_PRODUCT_TYPE)
                handler?.sendEmptyMessageDelayed(UPDATE_PRODUCT_TYPE, 100)
                handler?.postDelayed(Runnable { isLoadType.set(false) }, 200)
            }
        }
    }


    //读取商品分类
    open suspend fun loadProductTypeList(): List<ProductTypeModel>? {
        // filterGoodsId runs first so goodsIds matches the current cached order. The shared query
        // parameters get the user's type limits and goods ids, and the lookup runs at once on the
        // caller's dispatcher (Default when called from loadProductTypes).
        filterGoodsId()
        return suspendCancellableCoroutine<List<ProductTypeModel>?> { continuation ->
            val params = productQueryParams?.apply {
                this.limitTypeIds = LoginCtrl.getInstance().userModel?.goodsTypeIdList
                this.goodsIds = this@BaseSokProductTypeFragment.goodsIds
            }
            continuation.resume(SqliteProductManager.getInstance().findProductTypesWithSceneType(0L, params))
        }
    }


    /**
     * Written by filterGoodsId and copied into every query; null when the cached order has no
     * standard model or no level entry for its goods id.
     */
    protected var goodsIds: Set<Long>? = null

    /**
     * Example: if the cached order's standard goods id maps to a level entry listing goods 3, 4
     * and 4, goodsIds becomes {3, 4}; with no entry it becomes null.
     */
    protected fun filterGoodsId() {
        val orderModel: OrderModel? = OrderCacheManager.orderModel
        val standardModel = orderModel?.standardModel
        var levelProductModel: LevelProductModel? = null
        if (standardModel != null) {
            levelProductModel = SqliteProductManager.getInstance().getLevelProductMap().get(standardModel.getGoodsId())
        }
        if (levelProductModel != null) {
            goodsIds = levelProductModel.getGoodsIdList().toHashSet()
        } else {
            goodsIds = null
        }
    }

    @Synchronized
    protected fun searchProduct(text: String) {
        if (binding?.searchProductLy?.visibility == View.VISIBLE) {
            if (!searchProductList.isEmpty()) {
                searchProductList.clear()
                searchAdapter?.notifyDataSetChanged()
            }
            // It overwrites type, typeTempIdList, search text and page in the parameters shared
            // with category loading; loadDataList sets type again and clears the text only when
            // the type is not 0.
            lifecycleScope.launch {
                val params = productQueryParams ?: return@launch
                params.type = 0
                params.typeTempIdList = ""
                params.seachText = text
                params.pageIndex = 1
                val products = loadProductList(params)
                searchProductList.addAll(products)
                handler?.sendEmptyMessage(SEARCH_UPDATE_PRODUCT)
            }
        }
    }

    /**
     * Every query gets the user's type limits and goods ids, without temporary goods. The database
     * read runs synchronously inside suspendCancellableCoroutine, so it runs on whatever thread
     * the caller uses.
     */
    open suspend fun loadProductList(queryParams: ProductQueryParams): List<ProductModel> {
        queryParams.limitTypeIds = LoginCtrl.getInstance().userModel?.goodsTypeIdList
        queryParams.goodsIds = this@BaseSokProductTypeFragment.goodsIds
        queryParams.hasTempGoods = false

        return suspendCancellableCoroutine<List<ProductModel>> { continuation ->
            val tempProducts = SqliteProductManager.getInstance().findProducts(queryParams)

            // Scene 1 parses each product's JSON and recomputes its validity before sorting,
            // because checkGoodsIsSellOut reads that validity.
            if (getScenesType() == 1) {
                // The sort is stable and false sorts before true, so available products keep their
                // order and sold-out ones move to the end.
                for (productModel in tempProducts!!) {
                    productModel.parseWithJSON()
                    productModel.isValidityPeriod = (PromotionHelp.isProductExpire(productModel))
                }
                // 售罄的商品排到后面
                tempProducts.sortWith(Comparator { first, second ->
                    checkGoodsIsSellOut(first).compareTo(checkGoodsIsSellOut(second))
                })
            }

            continuation.resume(tempProducts)
        }
    }

    /**
     * Empties the shopping cart; subclasses may extend it.
     */
    protected open fun clearData() {
        ShopCartManager.getInstance().clearProducts()
    }

    /**
     * Called once in initView with type 0 and empty text; the result is the query object that the
     * whole class shares.
     */
    protected abstract fun getProductQueryParams(typeId: Long, queryTxt: String?): ProductQueryParams

    /**
     * 获取当前应用场景
     *
     * @return 场景id
     */
    abstract fun getScenesType(): Int

    /**
     * Click kinds that handelProductItemClick routes to onLongClickModel, the two onClickModel
     * overloads or the quantity dialog.
     */
    private enum class ClickProductAction {
        SIMPLE_CILICK,

        LONG_CLICK,

        /**
         * 点击了减少或者添加按钮
         */
        DEVICE_OR_ADD_CLICK,

        /**
         * 手动输入数字
         */
        INPUT_COUNT
    }

    //刷新商品数据
    open fun syncProduct() {
        // Refuses with a toast while a product sync is running; otherwise the update dialog runs
        // and categories are reloaded in its callback whatever the result.
        if (ProductSyncManager.getInstance().isSync()) {
            toast(I18nUtils.getString(R.string.toast_product_is_sync))
            return
        }
        DialogUtils.updateProduct(mainActivity, true) { aBoolean: Boolean?, s: String?, tip: String? ->
            // 刷新类别
            this@BaseSokProductTypeFragment.loadProductTypes()
        }
    }

    /**
     * The back key calls onBackAction and returns false; any other key or action returns true.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackAction()
            return false
        }
        return true
    }

    /**
     * Pending handler messages and delayed runnables are removed and the handler set to null, so
     * posted category, search and UI updates never run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
