/*
 * Runs a product management screen on top of BaseProductTypeFragment, turning the base class's
 * load hooks into suspend calls that wrap DataManager callbacks. Product types and pages of
 * products are fetched through those hooks. Row taps from both the main and search adapters share
 * one listener. That listener picks a web page, a function menu or a native editor depending on
 * the retail flag and the product kind. The id of the last tapped product is kept so the later
 * image pick can open the crop screen for it, and EventBus message 53 patches or reloads whichever
 * list is on screen.
 */
package com.talvatia.pay.saas.fragment.product

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.BatchSettingActivity
import com.talvatia.pay.saas.activity.SupportFuncMenuModel
import com.talvatia.pay.saas.activity.product.CreateProductNavigationActivity
import com.talvatia.pay.saas.activity.product.ProductPicCropActivity
import com.talvatia.pay.saas.activity.product.ProductSortActivity
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.data.SPData
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.listener.OnItemActionListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.message.UpdateGoodsMessage
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.params.RTProductFilterParams
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.utils.ProductUtils
import com.talvatia.pay.translate.I18nUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.talvatia.pay.saas.constants.AppConst

class ProductManagerFragment : BaseProductTypeFragment() {
    /**
     * Written by every row action before branching, and read later by the image select listener,
     * so the crop screen always targets the last tapped row.
     */
    var currentGoodsId: Long = 0L

    /**
     * Stays null until the filter button is first tapped, then is created once and reset. The same
     * instance is handed to the filter sheet and to every product list request.
     */
    var productFilter: RTProductFilterParams? = null
    /**
     * Holds -100 until loadShopGoodsMenu resumes, and is loaded only for white-merchant users. It
     * is passed to the native edit action and, narrowed to Int, to both adapters.
     */
    var mCurrentShopMenuId: Long = -100

    /**
     * Resolved once on first access through lazy, so later login changes are not seen here.
     * getProductQueryParams reads the user afresh instead.
     */
    val mUserModel: UserModel? by lazy { LoginCtrl.getInstance().userModel }

    /**
     * Shared by productAdapter and searchAdapter, so a row behaves the same in both lists.
     */
    private val onActionListener = object : OnItemActionListener<ProductModel> {
        override fun onItemAction(
            adapter: RecyclerView.Adapter<*>?,
            action: Int,
            model: ProductModel?,
            index: Int
        ) {
            if (ClickUtils.isFastDoubleClick()) return

            // A null model ends the action before currentGoodsId is touched.
            val productModel = model ?: return
            currentGoodsId = productModel.goodsId
            // The retail app opens the web editor keyed by model.id, not goodsId. Otherwise
            // packages go to function menu 700402050000 with goodsId as scan_id, and all other
            // products go to the native editor, which needs an SpProductModel.
            if (action == R.id.editInfoBtn) {
                if (LMAppConfig.isRetailApp()) {
                    val webUrl = LMAppConfig.getNewH5Url()
                    val id = productModel.id
                    WebViewFuncActivity.toThere(AppUtils.unwrap(context), "$webUrl#/goods_edit?goodsId=$id", "")
                } else if (productModel.isPackage) {
                    val funcMenuModel =
                        FuncMenuManager.getFuncMenuModelByID(700402050000L, false)
                    // A null menu model means the account's role lacks this menu, so only a toast
                    // is shown.
                    if (funcMenuModel != null) {
                        FuncMenuManager.funcAction(funcMenuModel, mContext, Bundle().apply {
                            putString("scan_id", productModel.goodsId.toString())
                        })
                    } else {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.gai_zhang_hao_jiao_se_quan_xian_mei_you_tao_can_guan_li_quan_xian_i))
                    }
                } else {
                    ProductUtils.prouctEditAction(mainActivity, productModel as SpProductModel, index, mCurrentShopMenuId)
                }
            } else if (action == R.id.editPriceBtn) {
                // Checked before the branch, so neither the web nor the native price editor opens
                // without this verify action.
                if (!AppPermissionHelps.hasVerityAction(VerifyAction.PRODUCT_EDIT_PRICE)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.men_dian_quan_xian_wei_kai_qi_dqing_lian_xi_guan_li_yuan_pei_zhi))
                    return
                }
                if (LMAppConfig.isRetailApp()) {
                    val webUrl = LMAppConfig.getNewH5Url()
                    val id = productModel.id
                    WebViewFuncActivity.toThere(AppUtils.unwrap(context), "$webUrl#/change_price?goodsId=$id", "")
                } else {
                    //编辑价格
                    ProductUtils.prouctEditPriceAction(mainActivity, productModel, adapter, index)
                }
            } else if (action == R.id.overStockBtn) {
                //售空
                ProductUtils.prouctSellOutAction(childFragmentManager, productModel as SpProductModel, adapter, index)
            } else if (action == R.id.picIv) {
                // The image picker opens only when product info is editable, the user model is
                // loaded and goods types are not limited; otherwise the tap does nothing.
                if (!isCanEditProductInfo) {
                    return
                }
                KeyboardUtils.hideInput(binding?.searchEt)
                mUserModel?.let {
                    if (!it.isGoodsTypeLimit) {
                        // The cached pop window is cleared before each show, as is also done on
                        // activity results and focus regain.
                        pickImgDetegate?.customPopWindow = null
                        pickImgDetegate?.showPicSelectorWindow(
                            productModel.goodsName,
                            productModel.goodsPicTiny,
                            true
                        )
                    }
                }

            }
        }
    }

    /**
     * Copied into ProductQueryParams.sceneType when the params object is first built.
     */
    override fun getScenesType(): Int = AppConst.ShopCartScenes.PRODUCT_MANAGER

    var pickImgDetegate: PickImgDetegate? = null



    /**
     * Left empty, so a plain model click does nothing on this screen.
     */
    override fun onClickModel(model: ProductModel?) {
    }

    /**
     * Left empty as well, including the delete variant.
     */
    override fun onClickModel(model: ProductModel?, isDelete: Boolean) {
    }



    override fun initView() {
        // Crop is turned off in the picker because the select listener below sends the chosen
        // picture to ProductPicCropActivity.
        pickImgDetegate = PickImgDetegate(AppUtils.unwrap(context) as BaseActivity)
        pickImgDetegate?.setEnableCrop(false)

        // Set before super.initView so the base class sees it during its own setup.
        dataFormDB = false
        // All permission results are read once here. Button visibility and adapter edit rights do
        // not change until the view is built again.
        val isEditProduct =
            AppPermissionHelps.actionCheckPermission(700402010200L)
        val isEditSeat =
            AppPermissionHelps.actionCheckPermission(700402080000L)
        val isShowBatchSetting =
            AppPermissionHelps.actionCheckPermission(700402030000L)
        val isQuickAdd =
            AppPermissionHelps.actionCheckPermission(700402010100L)
        val isShowAddTypeLayout =
            AppPermissionHelps.actionCheckPermission(700402060000L)
        // Binding and adapters are used only after the base setup has run.
        super.initView()
        binding?.topLayout?.visibility = View.GONE
        //添加过滤条件
        if (LMAppConfig.isRetailApp()) {
            // The filter entry exists only in the retail app. Closing the sheet through its
            // callback reloads the list with the current filter.
            binding?.tvFilter?.visibility = View.VISIBLE
            binding?.tvFilter?.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                val fragment = RTProductFilterFragment.newInstance
                if (productFilter == null) {
                    productFilter = RTProductFilterParams().apply { reSet() }
                }
                fragment.setFilterParams(productFilter)
                fragment.showNow(childFragmentManager, "rt_filter_fragment")
                fragment.setCallBack { updateUi() }
            }
        }


        productAdapter?.setOnActionListener(onActionListener)
        searchAdapter?.setOnActionListener(onActionListener)
        // The first flag is the seat edit right (700402080000) and the second is the product edit
        // right (700402010200).
        productAdapter?.setCanType(isEditSeat, isEditProduct)
        searchAdapter?.setCanType(isEditSeat, isEditProduct)

        productAdapter?.setUserModel(mUserModel)
        searchAdapter?.setUserModel(mUserModel)

        binding?.run {
            scanIv.visibility = View.VISIBLE
            // The camera request uses code 2, which onPermissionsGranted matches to open the
            // scanner.
            scanIv.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                // 权限校验
                this@ProductManagerFragment.appRequestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    getString(
                        R.string.permission_prompt_scan_camera
                    ),
                    2
                )
            }

            addProductManagerBottomLayout.visibility = View.VISIBLE
            addProductManagerBottomLayout1.visibility = View.VISIBLE
            // These use INVISIBLE, so hidden buttons still take space in the bottom bar. sortBtn
            // below uses GONE instead.
            addProductFy.visibility = if (isQuickAdd) View.VISIBLE else View.INVISIBLE
            addTypeFy.visibility = if (isShowAddTypeLayout) View.VISIBLE else View.INVISIBLE
            bacthSettingRl.visibility = if (isShowBatchSetting) View.VISIBLE else View.INVISIBLE
            addProductFy.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                startActivity(CreateProductNavigationActivity::class.java)
            }

            addTypeFy.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                // The retail app manages categories in the web page; other builds open the native
                // type settings menu.
                if (LMAppConfig.isRetailApp()) {
                    val webUrl = LMAppConfig.getNewH5Url()
                    WebViewFuncActivity.toThere(
                        AppUtils.unwrap(context),
                        "$webUrl#/goods_classification",
                        ""
                    )
                } else {
                    FuncMenuManager.funcAction(
                        SupportFuncMenuModel.FUNC_PRODUCT_TYPE_MANAGER_SETTING,
                        requireActivity()
                    )
                }

            }

            sortBtn.visibility = if (isEditProduct) View.VISIBLE else View.GONE
            sortBtn.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                // Sorting needs a real selected type; any typeId of 0 or less ignores the tap. The
                // Long id is narrowed to Int for the intent.
                if (typeId > 0) startActivity(
                    ProductSortActivity::class.java,
                    typeId.toInt()
                )
            }

            bacthSettingRl.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                startActivity(BatchSettingActivity::class.java)
            }
        }
        pickImgDetegate?.setSelectImgListener { pics, showType ->
            if (ClickUtils.isFastDoubleClick()) return@setSelectImgListener
            // An empty selection still opens the crop screen, with an empty picture path.
            val mPicUrl = if (pics.isNotEmpty()) pics.first() else ""
            ProductPicCropActivity.toThere(
                AppUtils.unwrap(context),
                mPicUrl,
                currentGoodsId,
                true
            )
        }

        // The menu id is fetched in lifecycleScope, so the request's coroutine ends with the
        // view's lifecycle. The adapters keep the -100 default until it resumes.
        mUserModel?.let {
            if (it.isWhiteMchntFlag) {

                lifecycleScope.launch {
                    mCurrentShopMenuId = loadShopGoodsMenu()
                    productAdapter?.setShopMenuId(mCurrentShopMenuId.toInt())
                    searchAdapter?.setShopMenuId(mCurrentShopMenuId.toInt())
                }
            }
        }

    }



    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
        // Only code 2 from the scan button is handled. The scan result reaches observer, which
        // fills the search field.
        if (requestCode == 2) {
            // 打开扫码页面
            FyAbility.openHmsScanActivity(mainActivity as AppCompatActivity, observer)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage) {
        super.onEventMainThread(message)
        // Only message 53 is handled here, and it is cast to UpdateGoodsMessage. Every message
        // still reaches the base handler first.
        if (message.what == 53) {
            message as UpdateGoodsMessage
            val productIndex = message.productIndex
            val productGoodId = message.productGoodId
            // Once set, this fragment never clears it, and later loadData calls pass it on.
            if (message.isAddFromH5 && LMAppConfig.isRetailApp()) {
                needSortByNew = true
            }
            // The list to patch is chosen by whether the search layout is visible. An index of -1
            // means reload: the search path re-queries the current text after 500 ms, and the main
            // path calls loadDataList(false).
            if (message.isDelete) {
                val isShowSearchList = binding?.searchProductLy?.isVisible == true
                if (isShowSearchList) {
                    if (message.productIndex == -1) {
                        val msg = handler?.obtainMessage().apply {
                            this?.what = SEARCH_PRODUCTS
                        }
                        msg?.obj = binding?.searchEt?.text.toString()
                        msg?.let { handler?.sendMessageDelayed(it, 500) }
                    } else {
                        if (productIndex < searchProductList.size) {
                            // The row is removed only if the goodsId at that index still matches,
                            // so a stale index leaves the list alone. For example, index 2 with a
                            // mismatched id removes nothing.
                            if (searchProductList[productIndex].goodsId == productGoodId) {
                                searchProductList.removeAt(productIndex)
                                searchAdapter?.notifyItemRemoved(productIndex)
                            }
                        }
                    }
                } else {
                    if (message.productIndex == -1) {
                        loadDataList(false)
                    } else {
                        if (productIndex < productList.size) {
                            if (productList[productIndex].goodsId == productGoodId) {
                                productList.removeAt(productIndex)
                                productAdapter?.notifyItemRemoved(productIndex)
                            }
                        }
                    }
                }
            } else {
                val updateProduct = message.editProduct
                var mSuc = false
                // A non-null edited product replaces the row only when the index is in range and
                // the goodsId matches.
                if (updateProduct != null) {
                    val isShowSearch = binding?.searchProductLy?.isVisible == true
                    if (isShowSearch) {
                        if (productIndex >= 0 && productIndex < searchProductList.size) {
                            if (searchProductList[productIndex].goodsId == productGoodId) {
                                searchProductList[productIndex] = updateProduct
                                searchAdapter?.notifyItemChanged(productIndex)
                            }
                        }
                    } else {
                        if (productIndex >= 0 && productIndex < productList.size) {
                            if (productList[productIndex].goodsId == productGoodId) {
                                productList[productIndex] = updateProduct
                                productAdapter?.notifyItemChanged(productIndex)
                            }
                        }
                    }
                    // This is set whenever an edited product is present, even if no row was
                    // replaced. For example, index 5 in a 3-item list changes nothing and triggers
                    // no reload.
                    mSuc = true
                }

                // A full reload happens only when the message carries no edited product.
                if (!mSuc) {
                    loadData(false, true, needSortByNew)
                }
            }
        }
    }

    override fun onBackAction(): Boolean {
        // When the base class reports the back press as finished, the whole host activity closes.
        // True is returned in both cases.
        if (super.onBackAction()) {
            mainActivity.finish()
        }
        return true
    }

    override fun getProductQueryParams(typeId: Long, queryTxt: String?): ProductQueryParams {
        // One params object is reused across queries. Page 1, 30 per page and the scene type are
        // set only on creation, so later calls change just the type and search text.
        if (productQueryParams == null) {
            productQueryParams = ProductQueryParams()
            productQueryParams?.type = typeId
            productQueryParams?.pageIndex = 1
            productQueryParams?.pageCount = 30
            productQueryParams?.seachText = queryTxt
            productQueryParams?.sceneType = this.getScenesType()
        } else {
            productQueryParams?.type = typeId
            productQueryParams?.seachText = queryTxt
        }
        val userModel = LoginCtrl.getInstance().userModel
        // Type limits are refreshed from the current login on every call, not taken from the lazy
        // mUserModel.
        productQueryParams?.limitTypeIds = userModel?.goodsTypeIdList
        return productQueryParams!!
    }

    override suspend fun loadProductTypeList(): MutableList<ProductTypeModel> {
        // Failure posts an error toast through the handler but still resumes, with an empty list
        // whenever obj is not a List.
        return suspendCancellableCoroutine { emitter ->
            (DataManager.getInstance() as SPData).getSpProductTypeListWithCount { status ->
                if (!status.success) {
                    handler?.post(ProductTypeListErrorToast(status as HttpStatus<MutableList<ProductTypeModel>?>))
                }
                emitter.resume((status.obj as? List<ProductTypeModel>)?.toMutableList() ?: mutableListOf())
            }
        }
    }

    override suspend fun loadProductList(queryParams: ProductQueryParams): MutableList<ProductModel> {

        // A focused search field gets the inline loading view; otherwise the global dialog is
        // shown. The callback clears both.
        if (binding?.searchEt?.isFocused == true) {
            binding?.loaddingView?.isVisible = true
        } else {
            ActivityManager.getInstance().showDialog()
        }

        // A merchant-level role with an empty shopId queries shop "0". Every other case sends
        // shopId as it is, which may be null.
        if (mUserModel?.isMchntLevelRole == true) {
            if (TextUtils.isEmpty(mUserModel?.shopId)) {
                queryParams.shopId = "0"
            } else {
                queryParams.shopId = mUserModel?.shopId
            }
        } else {
            queryParams.shopId = mUserModel?.shopId
        }
        // The channel type is fixed for every list request from this screen.
        queryParams.channelType = "01"
        return suspendCancellableCoroutine { emitter ->
            DataManager.getInstance().getSpProductList(

                queryParams,
                "1",
                null,
                productFilter,
                object : OnDataListener<Pair<Long, List<SpProductModel>>> {
                    override fun callBack(status: HttpStatus<Pair<Long, List<SpProductModel>>>) {
                        if (status.success) {
                            // On the first page the main list is cleared before the new page
                            // arrives, but not while the search field has focus.
                            if (queryParams.pageIndex <= 1) {
                                if (binding?.searchEt?.isFocused == true) {
                                    //最外层的搜索
                                } else {
                                    productList.clear()
                                }
                            }
                        } else {
                            handler?.post {
                                AppInfoUtils.toast(status.msg)
                            }

                        }
                        ActivityManager.getInstance().dismissDialog()
                        binding?.loaddingView?.isVisible = false
                        val pair =
                            status.obj as Pair<Long, List<SpProductModel>>
                        // totalCount comes from the first pair value, and the product list is
                        // returned as ProductModel.
                        totalCount = pair.first
                        emitter.resume(pair.second.toMutableList<ProductModel>())
                    }
                })
        }

    }

    /**
     * Acts only when focus is gained, dropping the cached pop window and picture fragment so the
     * next pick builds them again.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        pickImgDetegate?.apply {
            if (hasFocus) {
                customPopWindow = null
                if (selectProductPicFragment != null) {
                    selectProductPicFragment = null
                }
            }
        }
    }


    /**
     * 扫码结果填入搜索框
     */
    var observer = Observer<String> { result ->
        if (!TextUtils.isEmpty(result)) {
            // Focus is requested before text is set. The cursor is then moved to the end of the
            // scanned text.
            binding?.searchEt?.requestFocus()
            binding?.searchEt?.setText(result)
            //光标移到文字末尾
            try {
                binding?.searchEt?.text?.toString()?.let { strText ->
                    binding?.searchEt?.setSelection(strText.length)
                }
            } catch (e: NumberFormatException) {
                println(e.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 11 returning OK reloads the list and skips the picker. Every other result goes
        // to the image delegate after its pop window is cleared.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            loadData(false, true)
            return
        }
        pickImgDetegate?.customPopWindow = null
        pickImgDetegate?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 刷新界面
     */
    fun updateUi() {
        // Used as the filter sheet callback and reloads with the current sort flag.
        loadData(false, true, needSortByNew)
    }

    suspend fun loadShopGoodsMenu(): Long {
        return suspendCancellableCoroutine { emitter ->
            DataManager.getInstance().getGoodsMenu(object : OnDataListener<Long> {
                override fun callBack(status: HttpStatus<Long>) {
                    // Any non-number result, including a failed request, resumes with 0 and shows
                    // no error.
                    emitter.resume((status.obj as? Number)?.toLong() ?: 0L)
                }
            })
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle.
         */
        fun newInstance(): ProductManagerFragment {
            return ProductManagerFragment()
        }
    }
}
