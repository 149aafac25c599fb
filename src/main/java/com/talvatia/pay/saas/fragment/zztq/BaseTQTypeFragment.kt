package com.talvatia.pay.saas.fragment.zztq

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.ProductAdapter
import com.talvatia.pay.saas.adapter.ProductTypeAdapter
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.databinding.FragmentTqGoodsBinding
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.listener.OnItemMultiClickListener
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.CartActionModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.utils.RecyclerViewUitl

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：
 * - TQ 的商品分类界面：左侧分类，右侧该分类的商品，搜索框，会员信息，绑定桌台未开台时的开台按钮
 */
abstract class BaseTQTypeFragment : BaseFragment(), ProductTypeAdapter.OnProductTypeClickListener,
    OnItemMultiClickListener {

  protected var binding: FragmentTqGoodsBinding? = null

  protected var productTypeAdapter: ProductTypeAdapter? = null
  protected var productAdapter: ProductAdapter? = null
  protected var searchAdapter: ProductAdapter? = null

  protected var productQueryParams: ProductQueryParams? = null

  /**
   * 产品分类
   */
  protected var productTypelList: MutableList<ProductTypeModel> = ArrayList()
  var productList: MutableList<ProductModel> = ArrayList()
  protected var searchProductList: MutableList<ProductModel> = ArrayList()

  protected var productTypeIndex = 0
  protected var typeId: Long = 0

  var cartActionList: MutableList<CartActionModel> = ArrayList(2)

  protected var isDeskBusi: Boolean = false

  protected var mDeskModel: DeskInfoModel? = null

  override fun contentViewId(): Any {
    return R.layout.fragment_tq_goods
  }

  override fun initView() {
    binding = FragmentTqGoodsBinding.bind(mRootView)
    isDeskBusi = LoginCtrl.getInstance().userModel.isDeskBusi

    val params = getProductQueryParams(0, "")
    params.sceneType = getScenesType()
    params.pageIndex = -1
    productQueryParams = params

    EventBusHelp.register(this)
    ShopCartManager.getInstance().setSceneType(getScenesType())

    binding?.titleMemberTv?.setOnClickListener(this)
    binding?.searchEt?.clearFocus()
    // Search focus swaps the product layout for the search layout.
    binding?.searchEt?.setOnFocusChangeListener { _, hasFocus ->
      binding?.mainProductLy?.visibility = if (hasFocus) View.GONE else View.VISIBLE
      binding?.searchProductLy?.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
    binding?.searchEt?.addTextChangedListener(object : OnTextChangeListener() {
      override fun onTextChange(s: String) {
        if (binding?.searchProductLy?.visibility == View.VISIBLE) searchProduct(s)
      }
    })

    RecyclerViewUitl.setVertcal(binding?.productTypeListView)
    productTypeAdapter = ProductTypeAdapter(getScenesType())
    binding?.productTypeListView?.adapter = productTypeAdapter
    productTypeAdapter?.setOnPositionClickListener(this)

    RecyclerViewUitl.setVertcal(binding?.productGridView)
    productAdapter = ProductAdapter(requireContext(), getScenesType())
    productAdapter?.setDataList(productList)
    productAdapter?.setOnItemClickListener(this)
    binding?.productGridView?.adapter = productAdapter

    RecyclerViewUitl.setVertcal(binding?.searchListView)
    searchAdapter = ProductAdapter(requireContext(), getScenesType())
    searchAdapter?.setDataList(searchProductList)
    searchAdapter?.setOnItemClickListener(this)
    binding?.searchListView?.adapter = searchAdapter

    loadProductTypes()
  }

  /**
   * 加载商品分类，选中第一个
   */
  private fun loadProductTypes() {
    lifecycleScope.launch {
      productTypelList.clear()
      productQueryParams?.let {
        it.type = 0
        it.seachText = ""
        it.limitTypeIds = LoginCtrl.getInstance().userModel?.goodsTypeIdList
        productTypelList.addAll(SqliteProductManager.getInstance().findProductTypesWithSceneType(0L, it))
      }
      productTypeAdapter?.setDataList(productTypelList)
      if (productTypelList.isNotEmpty()) onProductTypeClick(0)
    }
  }

  override fun onProductTypeClick(position: Int) {
    if (position >= productTypelList.size) return
    productTypeIndex = position
    productTypeAdapter?.setSelectIndex(position)
    typeId = productTypelList[position].typeId
    productList.clear()
    productQueryParams?.let {
      it.type = typeId
      it.seachText = ""
      productList.addAll(SqliteProductManager.getInstance().findProducts(it))
    }
    productAdapter?.notifyDataSetChanged()
  }

  override fun onSubTypeClick(typePosition: Int, subTypePosition: Int, subProductTypeModel: ProductTypeModel) {
  }

  /**
   * 过滤商品：所有分类中名称、首字母或编号匹配的
   */
  protected fun searchProduct(text: String) {
    searchProductList.clear()
    productQueryParams?.let {
      it.type = 0
      it.seachText = text
      searchProductList.addAll(SqliteProductManager.getInstance().findProducts(it))
    }
    searchAdapter?.notifyDataSetChanged()
  }

  // Search focus decides which list the position belongs to.
  private fun modelAt(position: Int): ProductModel? {
    val list = if (binding?.searchEt?.isFocused == true) searchProductList else productList
    return list.getOrNull(position)
  }

  override fun onItemClick(position: Int, animationView: View) {
    onClickModel(modelAt(position))
  }

  override fun onItemLongClick(adapter: RecyclerView.Adapter<*>, position: Int) {
    onLongClickModel(adapter, modelAt(position), position)
  }

  override fun onItemDeleteOrAddClick(position: Int, isDelete: Boolean) {
    onClickModel(modelAt(position), isDelete)
  }

  override fun onItemInputCountClick(position: Int) {
  }

  /**
   * Returns false when the press only took focus away from the search box.
   */
  override fun onBackAction(): Boolean {
    if (binding?.searchEt?.isFocused == true) {
      binding?.searchEt?.clearFocus()
      return false
    }
    return true
  }

  override fun onDestroyView() {
    EventBusHelp.unregister(this)
    super.onDestroyView()
  }

  /**
   * 商品更新通知（5、19、33）重新加载当前分类
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun onEventMainThread(message: BaseMessage) {
    when (message.what) {
      5, 19, 33 -> onProductTypeClick(productTypeIndex)
      6 -> productAdapter?.notifyDataSetChanged()
    }
  }

  protected abstract fun getProductQueryParams(typeId: Long, queryTxt: String?): ProductQueryParams

  //产品点击监听返回对象
  protected abstract fun onClickModel(model: ProductModel?)

  //产品长按监听返回对象
  protected open fun onLongClickModel(adapter: RecyclerView.Adapter<*>?, model: ProductModel?, index: Int) {
  }

  //产品点击-操作判断
  protected abstract fun onClickModel(model: ProductModel?, isDelete: Boolean)

  protected open fun onClickModelForInputNum(model: ProductModel?, inputNum: Double) {
  }

  protected open fun clearData() {
    ShopCartManager.getInstance().clearProducts()
  }

  abstract fun getScenesType(): Int
}
