/*
 * Shows a column of product types beside a product list, with both read from local SQLite queries,
 * plus a search box that swaps the product list for a list of search results. initView builds the
 * shared ProductQueryParams, registers for EventBus messages and starts loadProductTypes.
 * loadProductTypes fills productTypelList on a background coroutine, then uses the main-thread
 * handler to select type 0, so that loadDataList fetches that type's products. Type taps, sub-type
 * tabs, pull-to-refresh and load-more each adjust productTypeIndex, typeId, isSelectSubType and
 * the page index before calling loadDataList, and the isActive flag lets only one such load run at
 * a time. Searches are debounced through the same handler, and handelProductItemClick routes item
 * taps to the onClickModel hooks that subclasses supply along with getScenesType and
 * getProductQueryParams.
 */
package com.talvatia.pay.saas.fragment.product

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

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
import com.talvatia.pay.saas.databinding.FragmentProductListBinding
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.BaseFragment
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
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AnimatorUtils
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.Logger
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.recyclerview.GridItemDecoration
import com.talvatia.pay.saas.views.recyclerview.RecycleViewDivider
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.tab.top.FyExpandTopTabView
import com.talvatia.pay.ui.tab.top.FyTabTopInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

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
 * 描述：
 * - 基础的产品或者产品分类界面
 */
abstract class BaseProductTypeFragment : BaseFragment(), ProductTypeAdapter.OnProductTypeClickListener,
    OnItemMultiClickListener {

  private val UPDATE_UI = 1
  /**
   * Message codes for the main-thread handler below. UPDATE_PRODUCT_TYPE applies a freshly loaded
   * type list and SEARCH_UPDATE_PRODUCT shows search results; SEARCH_PRODUCTS, declared further
   * down as 4, runs a debounced search. The codes must stay distinct because removeMessages clears
   * pending messages by code.
   */
  private val SEARCH_UPDATE_PRODUCT = 3
  private val UPDATE_PRODUCT_TYPE = 2

  /**
   * View of the last tapped product item. It is kept only so the cart-change event (what 6) can
   * start the add animation from it, and that event clears it.
   */
  private var animationView: View? = null

  protected var binding: FragmentProductListBinding? = null

  protected var productTypeAdapter: ProductTypeAdapter? = null

  /**
   * Created on the first quantity-input request and reused for every later one.
   */
  protected var keyBoardDialog: KeyBoardDialog? = null

  /**
   * 产品分类索引
   */
  protected var productTypeIndex = 0

  //产品分类对应的产品数据
  protected var productQueryParams: ProductQueryParams? = null

  /**
   * Used by loadDataList to scroll the type column to the selected type.
   */
  private var productTypeLayoutManager: LinearLayoutManager? = null

  //===============================================================================================  商品
  protected var productAdapter: ProductAdapter? = null

  /**
   * Only created in the plain list layout of initRecyclerView; loadDataList uses it to scroll back
   * to the top when page 1 loads.
   */
  private var productLayoutManager: LinearLayoutManager? = null
  /**
   * Adapter for search results, bound to searchProductList. It is separate from productAdapter, so
   * searching leaves the browsed product list untouched.
   */
  protected var searchAdapter: ProductAdapter? = null

  /**
   * 产品分类
   */
  protected var productTypelList: MutableList<ProductTypeModel> = ArrayList()

  //===============================================================================================  商品

  /**
   * 产品列表数据
   */
  var productList: MutableList<ProductModel> = ArrayList()

  /**
   * 产品列表数据
   */
  protected var searchProductList: MutableList<ProductModel> = ArrayList()

  /**
   * Tabs for the sub types of the selected type, rebuilt by loadDataList. Their obj values (type
   * ids) are also joined into typeTempIdList, so a retail-app query of the parent type covers its
   * sub types.
   */
  private val subTypeList = mutableListOf<FyTabTopInfo<*>>()
  /**
   * The type id actually queried. It is the selected type's id, or a sub type's id while
   * isSelectSubType is true.
   */
  protected var typeId: Long = 0

  /**
   * True while loadDataList has a query in flight. A second call during that time returns at once
   * instead of waiting.
   */
  private var isActive = false

  /**
   * 按时间顺序排序
   */
  var needSortByNew = false
  var cartActionList: MutableList<CartActionModel> = ArrayList(2)

  /**
   * Permission check evaluated once, when the fragment is constructed. Together with
   * StockReturnConfrimActivity.isStore, it decides whether the quantity dialog shows its
   * right-hand area.
   */
  protected var showPrice = AppPermissionHelps.actionCheckPermission("501138")

  /**
   * Also read once at construction. In scene 22 it decides whether the sort button is visible or
   * only keeps its space as INVISIBLE.
   */
  val isCanEditProductInfo =
      AppPermissionHelps.actionCheckPermission(700402010200L)


  /**
   * In scene 1, a non-empty list limits the shown types to those whose typeId it contains; an
   * empty list shows every type. It also chooses which empty-data message appears.
   */
  protected var areaTypes = mutableListOf<Long>()

  /**
   * 从哪里加载的标记
   */
  protected var dataFormDB = true

  /**
   * Compared with productList.size in the non-DB load-more path. Once the loaded rows reach this
   * count, load-more moves on to the next type instead of fetching another page.
   */
  protected var totalCount: Long = 0

  protected var isDeskBusi: Boolean = false

  override fun contentViewId(): Any {
    return R.layout.fragment_product_list
  }


  /**
   * When set in scene 1, loadDataList builds orderProductCountData from the order found by this
   * model's actionId.
   */
  protected var mDeskModel: DeskInfoModel? = null

  /**
   * Goods restriction produced by filterGoodsId and copied into every type and product query; null
   * when filterGoodsId found no matching level entry.
   */
  protected var goodsIds: MutableSet<Long>? = null

  /**
   * Must run before any loading. It creates productQueryParams, which every later query reads and
   * mutates, and it registers with EventBus, which onDestroyView undoes.
   */
  override fun initView() {
    binding = FragmentProductListBinding.bind(mRootView)

    isDeskBusi = LoginCtrl.getInstance().userModel.isDeskBusi

    // The page index starts at 0 here; every load path sets it to 1 or increments it before
    // querying.
    val params = getProductQueryParams(0, "")
    params.sceneType = getScenesType()
    productQueryParams = params
    productQueryParams?.pageIndex = 0

    binding?.searchEmptyVew?.visibility = View.GONE

    binding?.backBtn?.setOnClickListener(this)

    EventBusHelp.register(this)

    ShopCartManager.getInstance().setSceneType(getScenesType())

    //取消焦点 取消默认搜索框焦点
    binding?.searchEt?.clearFocus()

    // Focus on the search box swaps the main product area for the search area (see
    // changeListener), and each text change schedules a debounced search.
    binding?.searchEt?.onFocusChangeListener = changeListener
    binding?.searchEt?.addTextChangedListener(onTextChangeListener)

    binding?.searchEt?.setOnKeyListener(object : View.OnKeyListener {
      override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        //回车键收起软键盘
        if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN) {
          KeyboardUtils.hideInput(v, v?.context)
          return true
        }
        return false
      }
    })

    binding?.searchEt?.hint = I18nUtils.getString(R.string.qing_shu_ru_ming_cheng_gshou_zi_mu_gbian_hao)

    initRecyclerView()

    if (isActive) {
      ActivityManager.getInstance().showDialog()
    }
    // Starts the type load. The first product list is fetched only after it completes, through the
    // UPDATE_PRODUCT_TYPE handler message.
    loadProductTypes()

    // Load-more fires only from an explicit pull-up, never automatically at the end of the list.
    // Both gestures go through loadData, which in type-paged cases moves to the next or previous
    // type.
    binding?.srf?.setEnableAutoLoadMore(false)

    binding?.srf?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

      override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(true)
      }

      override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(false)
      }
    })
    // In scene 1 with database data, the pull gestures are disabled unless the config enables
    // automatically moving on to the next type.
    if (getScenesType() == 1 && dataFormDB && !SSAppConfig.getLocalConfig().isCartPageAutoGoNextType()) {
      binding?.srf?.setEnableLoadMore(false)
      binding?.srf?.setEnableRefresh(false)
    }

    // The empty view's button acts only while no types are loaded. With database data it first
    // resyncs shop info and then syncs products; otherwise it just reloads the type list.
    binding?.emptyGoodsDataView?.setListener {
      if (productTypelList.isEmpty()) {
        ActivityManager.getInstance().showDialog()
        if (dataFormDB) {
          DataManager.getInstance().syncShopInfo(false, false) {
            if (it.success) {
              syncProduct()
              ActivityManager.getInstance().dismissDialog()
            } else {
              ActivityManager.getInstance().dismissDialog()
              AppInfoUtils.toast(it.msg)
            }
          }
        } else {
          loadProductTypes()
        }

      }
    }

    // The coupon label is shown only in scene 1.
    if (getScenesType() != 1) {
      binding?.couponConsumeTv?.visibility = View.GONE
    }
  }


  /**
   * 初始化资源配置recyclerView
   */
  private fun initRecyclerView() {

    // The type column is always a vertical list. The product and search lists share one layout
    // choice, made below.
    productTypeLayoutManager = LinearLayoutManager(requireActivity())
    binding?.productTypeListView?.layoutManager = productTypeLayoutManager

    productTypeAdapter = if (LMAppConfig.isRetailApp()) {
      ProductTypeAdapter(getScenesType())
    } else {
      ProductTypeAdapter(getScenesType(), true)
    }

    binding?.productTypeListView?.adapter = productTypeAdapter
    productTypeAdapter?.setOnPositionClickListener(this)

    // Scene 1 with showPicType "04" gets three-column grids with line decorations, and the ZZSY
    // project in scene 1 gets three-column grids without them. Every other case gets vertical
    // lists with dividers.
    if (getScenesType() == 1 && SSAppConfig.getTermInfoConfig().showPicType == "04") {
      RecyclerViewUitl.setGrid(binding?.searchListView, 3)
      RecyclerViewUitl.setGrid(binding?.productGridView, 3)
      binding?.searchListView?.addItemDecoration(
          GridItemDecoration(
              requireContext(), ContextCompat.getDrawable(
              requireContext(), R.drawable.driver_line
          ), true
          )
      )

      binding?.productGridView?.addItemDecoration(
          GridItemDecoration(
              requireContext(), ContextCompat.getDrawable(
              requireContext(), R.drawable.driver_line
          ), true
          )
      )

    } else if (getScenesType() == 1 && LMAppConfig.isZZSYProject()) {
      RecyclerViewUitl.setGrid(binding?.searchListView, 3)
      RecyclerViewUitl.setGrid(binding?.productGridView, 3)
    } else {
      RecyclerViewUitl.setVertcal(binding?.searchListView)
      productLayoutManager = LinearLayoutManager(requireActivity())
      binding?.productGridView?.layoutManager = productLayoutManager
      binding?.searchListView?.addItemDecoration(RecycleViewDivider(requireContext(), 0))
      binding?.productGridView?.addItemDecoration(RecycleViewDivider(requireContext(), 0))
    }

    // searchAdapter is handed searchProductList here. The rest of the code only changes that list
    // in place and then notifies the adapter, and productList is handled the same way below.
    binding?.searchListView?.adapter = ProductAdapter(requireContext(), getScenesType()).also { searchAdapter = it }
    searchAdapter?.setDataList(searchProductList)
    searchAdapter?.setOnItemClickListener(this)

    productAdapter = ProductAdapter(requireContext(), getScenesType())
    binding?.productGridView?.adapter = productAdapter
    productAdapter?.setOnItemClickListener(this)
    productAdapter?.setDataList(productList)
    binding?.productGridView?.isFocusable = false
    binding?.productGridView?.isFocusableInTouchMode = false

    // Choosing the tab of the type already being queried only leaves sub-type mode, without
    // reloading; any other tab queries that sub type alone. Cancelling reloads the parent type,
    // because loadDataList resets typeId from productTypeIndex when isSelectSubType is false.
    binding?.expandView?.setListener(object : FyExpandTopTabView.OnTabSelectListener {
      override fun tabSelect(indo: FyTabTopInfo<*>) {
        val selectedTypeId = (indo.obj as Long)
        if (selectedTypeId == typeId) {
          isSelectSubType = false
          return
        }

        isSelectSubType = true
        typeId = selectedTypeId
        loadDataList()
      }

      override fun cancelSelect() {
        isSelectSubType = false
        loadDataList()
      }
    })
  }

  /**
   * 是否选择了次类
   */
  private var isSelectSubType = false

  override fun onClick(v: View) {
    super.onClick(v)
    when (v.id) {

      R.id.backBtn -> {
        if (ClickUtils.isFastDoubleClick()) {
          return
        }
        onBackAction()
      }

      // Clearing a non-empty search hides the keyboard first. setText then fires
      // onTextChangeListener, which schedules a search for the empty text.
      R.id.search_delete_fl -> {
        if (ClickUtils.isFastDoubleClick()) {
          return
        }
        val text = binding?.searchEt?.text
        if (TextUtils.isEmpty(text.toString())) {
          return
        }
        KeyboardUtils.hideInput(binding?.searchEt, requireContext())
        binding?.searchEt?.setText("")
      }
    }
  }

  /**
   * Returns false when the back press was used only to drop search focus, which also hides the
   * search area through changeListener. Otherwise it closes the sub-type popup and returns true.
   */
  override fun onBackAction(): Boolean {
    if (binding?.searchEt?.isFocused == true) {
      binding?.searchEt?.clearFocus()
      return false
    }
    binding?.expandView?.hidePopup()
    return true
  }

  /**
   * The sub-type popup is closed whenever the fragment is hidden, and onPause below does the same.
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
   * Undoes the EventBus registration made in initView.
   */
  override fun onDestroyView() {
    EventBusHelp.unregister(this)
    super.onDestroyView()
  }

  /**
   * Dispatches on message.what. 5 and 19 reload the current type except in scene 22, 6 refreshes
   * the views after a cart change in this scene, and 33 reloads the current type in every scene.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun onEventMainThread(message: BaseMessage) {
    //收到商品更新通知刷新商品-----------------------------------
    XLog.i("$TAG   MessageType : ${message.what}")
    when (message.what) {
      5, 19 -> {
        if (getScenesType() == 22) {
          return
        }
        // Reloading through onProductTypeClick restarts at page 1 and leaves sub-type mode.
        onProductTypeClick(productTypeIndex)
        XLog.i("  商品更新通知 ：  5")

        // If the search area is showing, its results are refreshed 500 ms later, replacing any
        // search still pending.
        if (binding?.searchProductLy?.visibility == View.VISIBLE) {
          handler?.removeMessages(SEARCH_PRODUCTS)
          val message1 = handler?.obtainMessage()
          message1?.what = SEARCH_PRODUCTS
          message1?.obj = binding?.searchEt?.text.toString()
          if (message1 != null) {
            handler?.sendMessageDelayed(message1, 500)
          }
        }
      }
      //更新了购物车中的商品  通知刷新商品界面
      6 -> {
        // Treats every message with what 6 as a ShopCartMessage, and ignores messages that belong
        // to another scene.
        val cartMessage = message as ShopCartMessage
        if (cartMessage.sceneType != getScenesType()) {
          return
        }

        // The add animation runs only in ORDER_PRODUCT_SCENES, from the item view stored by
        // onItemClick to noView. animationView is then cleared, so a later cart change from
        // elsewhere does not animate a stale view.
        if (cartMessage.sceneType == AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES) {
          AnimatorUtils.playParabolicAnimation(
              animationView,
              binding?.noView,
              binding?.rootView as ViewGroup?,
              R.mipmap.icon_add
          )
        }

        animationView = null
        if (binding?.searchProductLy?.visibility == View.VISIBLE) {
          searchAdapter?.notifyDataSetChanged()
        }

        // When the box holds text, the config decides between selecting all of it, so the next
        // typed character replaces it, and clearing it.
        val text = binding?.searchEt?.text
        if (!TextUtils.isEmpty(text.toString())) {
          //保留搜索内容  选中
          if (SSAppConfig.getLocalConfig().isSearchProductCanContine()) {
            binding?.searchEt?.setSelection(0, binding?.searchEt?.text.toString().length)
          } else {
            binding?.searchEt?.setText("")
          }
        }

        productTypeAdapter?.notifyDataSetChanged()
        productAdapter?.notifyDataSetChanged()
      }

      //内部商品数据更新通知每个fragment
      33 -> {
        // The same reload as 5 and 19, but applied in every scene and with a shorter 100 ms delay
        // before the re-search.
        onProductTypeClick(productTypeIndex)

        if (binding?.searchProductLy?.visibility == View.VISIBLE) {
          handler?.removeMessages(SEARCH_PRODUCTS)
          val message = handler?.obtainMessage()
          message?.what = SEARCH_PRODUCTS
          message?.obj = binding?.searchEt?.text.toString()
          if (message != null) {
            handler?.sendMessageDelayed(message, 100)
          }
        }
      }

      else -> {
      }
    }
  }

  /**
   * Handler code for a debounced search; the message's obj carries the search text.
   */
  val SEARCH_PRODUCTS = 4


  /**
   * Guards loadProductTypes against overlapping runs. It is released 200 ms after a run ends,
   * after the 100 ms UPDATE_PRODUCT_TYPE message has been posted.
   */
  var isLoadType = AtomicBoolean(false)

  /**
   * Entry point for pull-to-refresh (isLoadMore false) and load-more (true), and it always drops
   * sub-type mode first. With database data in scene 1 each gesture moves by one type: with three
   * types at index 2, load-more just stops the spinner, and refresh at index 1 moves to index 0.
   * Other database scenes page within the current type, while non-DB data pages within a type and
   * moves to the next type once that one is used up.
   */
  fun loadData(isLoadMore: Boolean, onlyUpdate: Boolean = false, needSortByNew: Boolean = false) {

    isSelectSubType = false

    if (dataFormDB) {
      if (getScenesType() == 1) {
        if (isLoadMore) {
          if (productTypelList.size <= productTypeIndex + 1) {
            binding?.srf?.finishRefresh()
            binding?.srf?.finishLoadMore()
            return
          } else {
            productTypeIndex++
          }
        } else {
          if (productTypeIndex == 0) {
            binding?.srf?.finishRefresh()
            binding?.srf?.finishLoadMore()
            return
          } else {
            productTypeIndex--
          }
        }
      } else {
        productQueryParams?.let {
          if (isLoadMore) {
            it.pageIndex++
          } else {
            it.pageIndex = 1
          }
        }
      }

    } else {
      if (!onlyUpdate) {
        //已经是第一项时不能下拉，已经是最后一项时不能上拉
        if ((productTypeIndex != 0 || isLoadMore) && (productTypeIndex != productTypelList.size - 1 || !isLoadMore)) {
          // Reached unless the gesture would go past the first or last type; those cases fall
          // through to the in-type paging below. Example: with totalCount 40 and 40 rows loaded,
          // load-more at index 1 resets pageIndex to 1 and moves to index 2, while with 20 rows
          // loaded it asks for the next page of index 1.
          productQueryParams?.let {
            it.seachText = ""
            it.sortByNew = needSortByNew

            if (isLoadMore) {
              var index = productTypeIndex
              if (totalCount <= productList.size) {
                it.pageIndex = 1
                index++
              } else {
                it.pageIndex++
              }
              if (productTypelList.size <= index) {
                binding?.srf?.finishRefresh()
                binding?.srf?.finishLoadMore()
                return
              }
              productTypeIndex = index
            } else {
              if (productTypeIndex == 0) {
                binding?.srf?.finishRefresh()
                binding?.srf?.finishLoadMore()
                return
              }
              it.pageIndex = 1
              productTypeIndex--
            }

            // Keeps the highlight in the type column on the type being loaded.
            if (productTypeAdapter == null || productTypeAdapter!!.selectIndex != productTypeIndex) {
              productTypeAdapter?.selectIndex = productTypeIndex
            }
            it.type = productTypelList[productTypeIndex].typeId

            typeId = productTypelList[productTypeIndex].typeId

            // In the retail app, a query of a parent type also passes its sub-type ids, joined by
            // joinToString with its default ", " separator; ids 3 and 4 give "3, 4". In sub-type
            // mode or outside the retail app the value is empty.
            if (!isSelectSubType && LMAppConfig.isRetailApp()) {
              val typeTempIdList = subTypeList.map { it.obj }
              it.typeTempIdList = typeTempIdList.joinToString()
            } else {
              it.typeTempIdList = ""
            }
          }
          // Returns here so the in-type paging below does not change pageIndex a second time.
          loadDataList(isLoadMore)
          return
        }
      }

      // When onlyUpdate is set or the gesture hits the first or last type, the current typeId is
      // reloaded. Refresh goes back to page 1 and load-more asks for the next page.
      productQueryParams?.let {
        it.type = typeId
        it.sortByNew = needSortByNew

        if (!isSelectSubType && LMAppConfig.isRetailApp()) {
          val typeTempIdList = subTypeList.map { it.obj }
          it.typeTempIdList = typeTempIdList.joinToString()
        } else {
          it.typeTempIdList = ""
        }


        it.seachText = ""
        if (isLoadMore) {
          it.pageIndex++
        } else {
          it.pageIndex = 1
        }
      }
    }
    loadDataList(isLoadMore)
  }

  /**
   * 点击click
   */
  override fun onProductTypeClick(position: Int) {
    // Used for user taps and for internal reloads from events and the handler. It always restarts
    // at page 1 of the main type, never a sub type.
    productTypeIndex = position
    isSelectSubType = false

    productQueryParams?.pageIndex = 1
    loadDataList()
  }

  /**
   * Tapping the sub type already queried only leaves sub-type mode, without reloading.
   * isSelectSubType must be set before loadDataList runs, because otherwise that method resets
   * typeId to the parent type.
   */
  override fun onSubTypeClick(position: Int, subPosition: Int, subType: ProductTypeModel) {
    if (subType.typeId == typeId) {
      isSelectSubType = false
      return
    }
    typeId = subType.typeId
    isSelectSubType = true
    loadDataList()
  }

  /**
   * 加载商品分类
   */
  private fun loadProductTypes() {
    // Only one load runs at a time, and a call made while isLoadType is set is dropped, not
    // queued. The visible list is emptied at once, the query runs on Dispatchers.Default, and the
    // result replaces productTypelList on the main thread.
    if (isLoadType.compareAndSet(false, true)) {
      productTypelList.clear()
      productTypeAdapter?.notifyDataSetChanged()
      ActivityManager.getInstance().showDialog()
      lifecycleScope.launch(Dispatchers.Default) {
        val mTypes = mutableListOf<ProductTypeModel>()
        val findProducts = loadProductTypeList()
        if (findProducts != null) {
          mTypes.addAll(findProducts)
        }
        val newTypes = mutableListOf<ProductTypeModel>()
        if (getScenesType() == 1) {
          val showCountTypes = mutableListOf<ProductTypeModel>()

          // In scene 1, when no types are found but a temp product exists, one placeholder type is
          // added with the name "--", typeId 0 and productCount -1.
          if (mTypes.isEmpty() && SqliteProductManager.getInstance().findTempProduct() != null) {
            val model = ProductTypeModel()
            model.typeName = "--"
            model.productCount = -1.0
            model.typeId = 0
            model.pid = 0
            mTypes.add(model)
          }

          // Per-type counts are built from a copy of the cart's new-product list.
          val newProductList: MutableList<CartProductModel> = mutableListOf()
          newProductList.addAll(ShopCartManager.getInstance().newProductList)
          mTypes.forEach {
            if (areaTypes.isEmpty() || areaTypes.contains(it.typeId)) {
              it.productCount = 0.0
              it.isShowCount = false
              // A cart product adds its count to a type once if any of its typeIdArray entries
              // equals the type's id field. For example, a product with count 2 listed under ids 5
              // and 7 adds 2 to the type with id 7, and the break stops a repeated id from adding
              // it twice.
              for (cp in newProductList) {
                val typeIdArray = cp.productModel?.typeIdArray ?: continue
                for (typeId in typeIdArray) {
                  if (typeId == it.id) {
                    it.productCount += cp.count
                    break
                  }
                }
              }
              showCountTypes.add(it)
            }
          }
          newProductList.clear()

          newTypes.addAll(showCountTypes)
        } else {
          newTypes.addAll(mTypes)
        }
        // The list is changed and the adapter notified on the main thread, because the type
        // adapter displays productTypelList.
        withContext(Dispatchers.Main) {
          productTypelList.clear()
          productTypelList.addAll(newTypes)
          productTypeAdapter?.notifyDataSetChanged()
        }
        ActivityManager.getInstance().dismissDialog()
        // The follow-up work (binding the list, selecting type 0, setting the empty-state views)
        // runs from the handler 100 ms later. Removing earlier messages keeps a single such update
        // when loads come close together.
        handler?.removeMessages(UPDATE_PRODUCT_TYPE)
        handler?.sendEmptyMessageDelayed(UPDATE_PRODUCT_TYPE, 100)
        handler?.postDelayed({
          isLoadType.set(false)
        }, 200)

      }
    }
  }

  /**
   * 过滤商品
   */
  @Synchronized
  protected fun searchProduct(text: String) {
    // Ignored unless the search area is visible. Old results are cleared at once, then a
    // lifecycleScope coroutine queries with type 0, no sub-type ids and page 1, so the search
    // spans all types. The results are shown through SEARCH_UPDATE_PRODUCT, and loadDataList
    // rewrites the type fields of the shared params before its next query.
    if (binding?.searchProductLy?.visibility != View.VISIBLE) {
      return
    }
    if (searchProductList.isNotEmpty()) {
      searchProductList.clear()
      searchAdapter?.notifyDataSetChanged()
    }

    lifecycleScope.launch() {
      productQueryParams?.let {
        it.type = 0
        it.typeTempIdList = ""
        it.seachText = text
        it.pageIndex = 1
        val findProducts = loadProductList(it)

        searchProductList.addAll(findProducts)
        handler?.sendEmptyMessage(SEARCH_UPDATE_PRODUCT)
      }

    }
  }

  /**
   * Remembers the tapped view for the add animation that the resulting cart event starts.
   */
  override fun onItemClick(position: Int, animationView: View) {
    this.animationView = animationView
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

  private enum class ClickProductAction {
    SIMPLE_CILICK, LONG_CLICK, DEVICE_OR_ADD_CLICK, INPUT_COUNT
  }

  /**
   * Positions are looked up in searchProductList while the search box has focus, and in
   * productList otherwise. An index past the end of the chosen list is ignored. Unless the config
   * keeps searching active, tapping a search result also hides the keyboard.
   */
  private fun handelProductItemClick(
    adapter: RecyclerView.Adapter<*>?, action: ClickProductAction, position: Int, isDelete: Boolean = false
  ) {
    val model = if (binding?.searchEt?.isFocused == true) {
      if (position >= searchProductList.size) {
        return
      }

      if (!SSAppConfig.getLocalConfig().isSearchProductCanContine()) {
        KeyboardUtils.hideInput(binding?.searchEt, mainActivity)
      }

      searchProductList[position]

    } else {
      if (position >= productList.size) {
        return
      }
      productList[position]
    }

    when (action) {
      ClickProductAction.LONG_CLICK -> {
        onLongClickModel(adapter, model, position)
      }

      ClickProductAction.SIMPLE_CILICK -> {
        onClickModel(model)
      }

      ClickProductAction.DEVICE_OR_ADD_CLICK -> {
        onClickModel(model, isDelete)
      }

      ClickProductAction.INPUT_COUNT -> {

        showInputDialog(model)
      }

      else -> {}
    }

  }

  /**
   * The dialog opens with the product name and its current cart count. It passes the stock count
   * as the maximum, or an empty maximum when the product allows overselling. On confirm, a
   * non-empty entry is parsed through BigDecimal to a double and written to the cart as the
   * product's count; an empty entry leaves the cart unchanged.
   */
  private fun showInputDialog(model: ProductModel) {

    val countByProductId = ShopCartManager.getInstance().getCountByProductId(model.id)

    if (keyBoardDialog == null) {
      keyBoardDialog = KeyBoardDialog(mContext as Activity)
    }
    keyBoardDialog?.let {
      it.changeSceneType(SceneType.RETURN_PRODUCT)
          .creat(KeyBoardDialogType.POP)
          .setFirstTitleLeftName(model.goodsNameMainLanguage)
          .setSecondTitleLeftBottomNum("$countByProductId")
          .showSecondTitleRightLayout(true)
          .setEtFirstSelected(true)
          .setTvSecondTitleRithtTop("")
          .showSecondTitleRightLayout(!StockReturnConfrimActivity.isStore && showPrice)
          .setMaxNumber(if (model.isOverSold) "" else StringHelp.formatDoubleCount(model.goodsCount))
          .hideSoftInputMethod()
          .setConfirmClickListener {

            val keyContent: String = it.getSecondTitleLeftBottomNum()
            if (!TextUtils.isEmpty(keyContent)) {
              CartHelps.cartUpdateProductCount(
                  model, AmtHelps.strToBigDecimal(keyContent).toDouble()
              )
            }
            it.dismissWithAnimation()
          }.showWithDialog()
    }

  }

  /**
   * Handles only a back-key press: it runs onBackAction and returns false whatever that returns.
   * Every other key event, including back-key releases, returns true.
   */
  fun onKeyDown(
    keyCode: Int, event: KeyEvent
  ): Boolean {
    //表示按下
    if (event.action == KeyEvent.ACTION_DOWN) {
      when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
          onBackAction()
          return false
        }
      }
    }
    return true

  }

  /**
   * Gaining focus shows the keyboard and the search area in place of the main product area. Losing
   * focus does the reverse and, if no products are loaded, starts an auto refresh that reaches
   * loadData(false). Either way the popup closes and the text is cleared. On focus gain that
   * clearing schedules an empty search, while on focus loss onTextChangeListener returns early
   * because the search area is already gone.
   */
  var changeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
    if (hasFocus) {
      KeyboardUtils.showInput(binding?.searchEt, mainActivity)
    } else {
      KeyboardUtils.hideInput(binding?.searchEt, mainActivity)
    }

    binding?.mainProductLy?.visibility = if (hasFocus) {
      View.GONE
    } else {
      View.VISIBLE
    }

    binding?.searchProductLy?.visibility = if (hasFocus) {
      View.VISIBLE
    } else {
      View.GONE
    }

    if (productList.isEmpty() && !hasFocus) {
      binding?.srf?.autoRefresh()
    }

    binding?.expandView?.hidePopup()

    productQueryParams?.seachText = ""
    binding?.searchEt?.setText("")
  }

  /**
   * Main-looper handler for all delayed UI work and debounced searches. onDestroy clears and nulls
   * it, and every caller uses ?., so posts made after that are skipped.
   */
  var handler: Handler? = Handler(Looper.getMainLooper(), Handler.Callback {
    when (it.what) {
      UPDATE_PRODUCT_TYPE -> {
        // Selecting type 0 starts the first product load for the new type list.
        productTypeAdapter?.setDataList(productTypelList)
        ActivityManager.getInstance().dismissDialog()

        onProductTypeClick(0)

        // In scene 1, an empty type list hides the type column and shows the empty view with its
        // button, worded by whether areaTypes is set. Otherwise the empty view is shown without
        // the button, and loadDataList later sets its visibility from the product count.
        if (productTypelList.isEmpty() && 1 == getScenesType()) {
          if (areaTypes.isEmpty()) {
            binding?.emptyGoodsDataView?.setNoDataTv(I18nUtils.getString(R.string.wu_shang_pin_shu_ju_dqing_xian_chuang_jian_shang_pin_huo_tong_bu_shang_pin_shu_ju_shi_shi))
          } else {
            binding?.emptyGoodsDataView?.setNoDataTv(I18nUtils.getString(R.string.gai_zhuo_tai_qu_yu_bang_le_fen_zu_dqing_que_ren_fen_zu_xia_shi_fou_you_shang_pin_huo_tong_bu_shang_pin_shu_ju_shi_shi_i))
          }
          binding?.productTypeListView?.visibility = View.GONE
          binding?.emptyGoodsDataView?.setBtnVisibility(View.VISIBLE)
          binding?.emptyGoodsDataView?.visibility = View.VISIBLE
        } else {
          binding?.emptyGoodsDataView?.setNoDataTv(I18nUtils.getString(R.string.zan_wu_shu_ju_i))
          binding?.emptyGoodsDataView?.setBtnVisibility(View.GONE)
          binding?.emptyGoodsDataView?.visibility = View.VISIBLE
          binding?.productTypeListView?.visibility = View.VISIBLE
        }


        binding?.srf?.finishRefresh()
        binding?.srf?.finishLoadMore()
      }

      // The search empty view is shown only when nothing matched.
      SEARCH_UPDATE_PRODUCT -> {
        searchAdapter?.notifyDataSetChanged()
        binding?.productGridView?.scrollToPosition(0)
        binding?.searchEmptyVew?.visibility = if (searchProductList.isEmpty()) {
          View.VISIBLE
        } else {
          View.GONE
        }

        ActivityManager.getInstance().dismissDialog()

        binding?.srf?.finishRefresh()
        binding?.srf?.finishLoadMore()
      }

      SEARCH_PRODUCTS -> {
        searchProduct(it.obj as String)
      }
    }

    true
  })

  /**
   * Debounces searching: each change cancels the pending SEARCH_PRODUCTS message and posts a new
   * one 500 ms later with the current text. Typing "abc" quickly therefore yields one search, for
   * "abc". Changes made while the search area is gone and the box is unfocused are ignored.
   */
  var onTextChangeListener: OnTextChangeListener = object : OnTextChangeListener() {
    override fun onTextChange(
      s: String
    ) {
      if (binding?.searchProductLy?.visibility == View.GONE && binding?.searchEt?.isFocused == false) {
        return
      }
      handler?.removeMessages(SEARCH_PRODUCTS)
      val message = handler?.obtainMessage()
      message?.what = SEARCH_PRODUCTS
      message?.obj = binding?.searchEt?.text.toString()
      if (message != null) {
        handler?.sendMessageDelayed(message, 500)
      }
    }
  }

  /**
   * Loads the products of the current type, or of typeId in sub-type mode, into productList. It
   * returns early in scene 1 when the index is past the type list, and whenever another load is
   * running. In main-type mode it highlights the type, rebuilds the sub-type tabs and sets typeId
   * from productTypeIndex. It then clears productList unless loading more, queries, appends the
   * results and finishes the refresh UI 100 ms later.
   */
  fun loadDataList(isLoadMore: Boolean = false) {
    if (productTypeIndex >= productTypelList.size && getScenesType() == 1) {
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

      if (productTypeAdapter == null || productTypeAdapter!!.selectIndex != -1) {
        productTypeLayoutManager?.smoothScrollToPosition(
            binding?.productTypeListView, RecyclerView.State(), productTypeIndex
        )
      }
      productTypeAdapter?.selectIndex = productTypeIndex
      val typeModel = productTypelList[productTypeIndex]

      subTypeList.clear()

      // Scene 1 reads sub types from the database, and retail apps use the type model's own
      // subTypeList. All other cases hide the tab view.
      if (getScenesType() == 1) {
        val findProductTypesWithSceneType = SqliteProductManager.getInstance()
            .findProductTypesWithSceneType(getScenesType(), typeModel.typeId)
        if (findProductTypesWithSceneType.isNullOrEmpty()) {
          binding?.expandView?.setVisibility(View.GONE)
        } else {
          binding?.expandView?.setVisibility(View.VISIBLE)
          findProductTypesWithSceneType.forEach {
            val info = FyTabTopInfo.getDefaulInstance(it.typeName)
            info.obj = it.typeId
            subTypeList.add(info)
          }
        }
      } else if (LMAppConfig.isRetailApp()) {
        binding?.reTopViewLl?.visibility = View.VISIBLE

        if (typeModel.subTypeList.isNullOrEmpty()) {
          binding?.expandView?.setVisibility(View.GONE)
        } else {
          binding?.expandView?.setVisibility(View.VISIBLE)
        }

        typeModel.subTypeList.forEach {
          val info = FyTabTopInfo.getDefaulInstance(it.typeName)
          info.obj = it.typeId
          subTypeList.add(info)
        }
      } else {
        binding?.expandView?.setVisibility(View.GONE)
      }

      binding?.expandView?.setData(subTypeList)
      typeId = 0

      val typeIndex = productTypeIndex
      if (typeIndex >= 0) {
        typeId = productTypelList[typeIndex].typeId
        // Scene 22 shows the type name as a header and keeps the sort button hidden until products
        // arrive.
        if (getScenesType() == 22) {
          binding?.topTypeNameTv?.text =
              productTypelList[typeIndex].typeNameMainLanguage
          binding?.sortBtn?.visibility = View.INVISIBLE
          binding?.reTopViewLl?.visibility = View.VISIBLE
        }
      } else {
        binding?.topTypeNameTv?.text = ""
      }
    } else {
      if (productTypeIndex >= productTypelList.size || productTypeIndex < 0) {

        binding?.topTypeNameTv?.text = ""
      } else {
        val typeModel = productTypelList[productTypeIndex]
        if (getScenesType() == 22) {
          binding?.topTypeNameTv?.text =
              typeModel.typeNameMainLanguage
          binding?.reTopViewLl?.visibility = View.VISIBLE
        }
      }
    }

    // With database data in scene 1 the list is cleared even for load-more, because each load-more
    // there switches to another type.
    if (dataFormDB && getScenesType() == 1 && productList.isNotEmpty()) {
      productList.clear()
      productAdapter?.notifyDataSetChanged()
    }

    if (!isLoadMore) {
      productList.clear()
      productAdapter?.notifyDataSetChanged()
    }

    lifecycleScope.launch() {

      // Ordered counts for the desk are built only once per fragment. Deleted order lines are
      // skipped and a weighed line counts as 1. For example, lines of 2.0 and 1.5 for goodsId 9
      // plus a weighed 0.8 line for goodsId 12 give 9 → 3.5 and 12 → 1.0.
      if (mDeskModel != null && getScenesType() == 1 && orderProductCountData == null) {
        //更新菜品已点数量
        orderProductCountData = mutableMapOf()

        val findOrder =
          SqliteProductManager.getInstance().findOrder(mDeskModel!!.actionId)
        findOrder?.let {
          it.detailList?.forEach {
            if (it.isDelete) {
              return@forEach
            }

            val productCount =
                if (it.isWeighGoods) 1.0 else it.goodsNumber

            val count = orderProductCountData?.get(it.goodsId) ?: 0.0

            orderProductCountData?.put(it.goodsId, count + productCount)
          }

        }

        productAdapter?.setOrderProductCountData(orderProductCountData)
      }

      productQueryParams?.also {

        it.type = typeId
        // A specific type clears any search text left in the shared params, while type 0 keeps it.
        if (it.type != 0L) {
          it.seachText = ""
        }
        if (!isSelectSubType && LMAppConfig.isRetailApp()) {
          val typeTempIdList = subTypeList.map { it.obj }
          it.typeTempIdList = typeTempIdList.joinToString()
        } else {
          it.typeTempIdList = ""
        }
        // lifecycleScope.launch uses the main dispatcher, and loadProductList resumes inside its
        // block, so this query runs on the main thread.
        val products = loadProductList(it)
        productList.addAll(products)
        productAdapter?.notifyDataSetChanged()
        isActive = false

        // The final UI work is deferred 100 ms. An empty result hides the product grid and shows
        // the empty view, and page 1 scrolls back to the top.
        handler?.postDelayed({
          binding?.srf?.finishRefresh()
          binding?.srf?.finishLoadMore()
          ActivityManager.getInstance().dismissDialog()
          //界面更新
          val empty: Boolean = productList.isEmpty()
          if (empty) {
            binding?.sortBtn?.visibility = View.GONE
          } else {
            if (getScenesType() == 22) {
              // In scene 22 the sort button changes only when there is more than one product,
              // becoming visible if product info may be edited and INVISIBLE otherwise.
              if (productList.size > 1) {
                binding?.reTopViewLl?.visibility = View.VISIBLE
                binding?.sortBtn?.visibility = if (isCanEditProductInfo) {
                  View.VISIBLE
                } else {
                  View.INVISIBLE
                }
              }
            }
          }

          binding?.productGridView?.visibility =
              if (empty) View.GONE else View.VISIBLE
          binding?.emptyGoodsDataView?.visibility =
              if (empty) View.VISIBLE else View.GONE

          productAdapter?.notifyDataSetChanged()
          if (productQueryParams?.pageIndex == 1) {
            productLayoutManager?.smoothScrollToPosition(
                binding?.productGridView, RecyclerView.State(), 0
            )
          }
        }, 100)

      }
    }

  }

  /**
   * Refreshes goodsIds, then copies the user's allowed type ids and goodsIds into the shared
   * params and queries types with scene 0. The continuation resumes inside its block, so the query
   * runs on the caller's thread, which is Dispatchers.Default when called from loadProductTypes.
   */
  open suspend fun loadProductTypeList(): List<ProductTypeModel>? {
    filterGoodsId()

    return suspendCancellableCoroutine<List<ProductTypeModel>?> { continuation ->
      val params = productQueryParams?.apply {
        limitTypeIds = LoginCtrl.getInstance().userModel?.goodsTypeIdList
        goodsIds = this@BaseProductTypeFragment.goodsIds
      }
      continuation.resume(
          SqliteProductManager.getInstance().findProductTypesWithSceneType(0L, params)
      )
    }
  }

  /**
   * When the cached order has a standard model and levelProductMap holds an entry for that model's
   * goodsId, goodsIds becomes that entry's goods ids as a set. In every other case goodsIds is
   * reset to null.
   */
  protected fun filterGoodsId() {
    //处理智能选档
    val orderModel = OrderCacheManager.orderModel
    var levelProductModel: LevelProductModel? = null
    orderModel?.standardModel?.let {
      levelProductModel =
        SqliteProductManager.getInstance().levelProductMap[orderModel.standardModel.goodsId]
    }
    levelProductModel?.let {
      goodsIds = it.goodsIdList.toHashSet()
    } ?: let {
      goodsIds = null
    }
  }

  /**
   * Adds the user's allowed type ids and goodsIds to the given params, then queries SQLite on the
   * caller's thread. In scene 1 only, it parses each product's JSON and sorts the list with
   * GoodsSellOutComparator. The list it returns is the one findProducts produced.
   */
  open suspend fun loadProductList(queryParams: ProductQueryParams): MutableList<ProductModel> {

    queryParams.limitTypeIds = LoginCtrl.getInstance().userModel?.goodsTypeIdList
    queryParams.goodsIds = goodsIds
    return suspendCancellableCoroutine<MutableList<ProductModel>> { continuation ->
      val findProducts =
        SqliteProductManager.getInstance().findProducts(queryParams)

      //解析json
      if (getScenesType() == 1) {
        findProducts.forEach {
          it.parseWithJSON()
        }
        findProducts.sortWith { o1, o2 ->
          GoodsSellOutComparator(this).compare(o1, o2)
        }
      }

      continuation.resume(findProducts)
    }
  }

  /**
   * Delisted goods (isNotSell) count as sold out at once. Other goods get the show-count check
   * only when they are take-self and not oversold, and return false otherwise.
   */
  fun checkGoodsIsSellOut(goodsModel: ProductModel): Boolean {

    //是否下架
    if (goodsModel.isNotSell) {
      return true
    }
    val goodsCount = goodsModel.goodsCount
    val showCountModel =
        SqliteProductManager.getInstance().getProductOrderSceneShowCount(goodsModel)
    val isSellOut = showCountModel.showCount > 0
    val showCount = showCountModel.showCount
    if (!goodsModel.isOverSold && goodsModel.isTakeSelf){
      return showCount <= 0 && !isSellOut
    }

    return false
  }

  /**
   * Builds the query params used for every load; initView calls it once with type 0 and empty
   * text.
   */
  protected abstract fun getProductQueryParams(typeId: Long, queryText: String?): ProductQueryParams

  //产品点击监听返回对象
  protected abstract fun onClickModel(model: ProductModel?)

  //产品长安监听返回对象
  protected open fun onLongClickModel(
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder?>?,
    model: ProductModel?,
    index: Int
  ) {
  }

  //产品点击-操作判断
  protected abstract fun onClickModel(model: ProductModel?, isDelete: Boolean)

  protected open fun onClickModelForInputNum(model: ProductModel?, inputNum: Double) {

  }

  /**
   * Overridable hook whose default empties the cart through ShopCartManager.
   */
  protected open fun clearData() {
    ShopCartManager.getInstance().clearProducts()
  }

  /**
   * Scene number that steers many branches here: scenes 1 and 22 get their own handling, and cart
   * messages are matched against it.
   */
  abstract fun getScenesType(): Int

  open fun getProductTypeView(): RecyclerView? {
    return binding?.productTypeListView
  }

  /**
   * A sync already running only shows a toast. Otherwise the update dialog runs, and its callback
   * reloads the type list whatever arguments it receives.
   */
  open fun syncProduct() {
    if (ProductSyncManager.getInstance().isSync) {
      toast(I18nUtils.getString(R.string.toast_product_is_sync))
    } else {
      DialogUtils.updateProduct(mainActivity as Activity, true) { r, t, u ->
        loadProductTypes()
      }
    }
  }

  // 桌位订单菜品， key:goodsId, value: 数量
  protected var orderProductCountData: MutableMap<Long, Double>? = null

  /**
   * Removing all callbacks and nulling the handler stops pending searches, reloads and the
   * isLoadType reset from running after destruction.
   */
  override fun onDestroy() {
    super.onDestroy()
    handler?.removeCallbacksAndMessages(null)
    handler = null
  }
}
