/*
 * Runs a two-step batch flow: the user picks products in a hosted SelectSpShopProductFragment,
 * then picks a product type, and the server binds the chosen products to that type. On retail apps
 * the type comes from an H5 page, which answers later through a GoodsTypeSelectMessage handled in
 * onEventMainThread. On other apps it comes from a SelectProductTypeFragment dialog. Before
 * binding, the logged-in user decides the shop list: some users pick sync shops in a dialog,
 * others send their own shop id or an empty list. Every path ends in bindProductType, which on
 * success clears the local product table and closes the activity.
 */
package com.talvatia.pay.saas.activity.product

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityBatchSellOutBinding
import com.talvatia.pay.saas.fragment.product.SelectProductSyncShopFragment
import com.talvatia.pay.saas.fragment.product.SelectProductTypeFragment
import com.talvatia.pay.saas.fragment.product.SelectSpShopProductFragment
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.message.GoodsTypeSelectMessage
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

import kotlin.Pair

class BactBindProductTypeActivity : BaseActivity() {
    lateinit var binding: ActivityBatchSellOutBinding

    /**
     * Holds the selected product ids between opening the H5 type page and receiving its
     * GoodsTypeSelectMessage; while it is empty, such messages are ignored.
     */
    var tempGoodsIds = mutableListOf<Long>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityBatchSellOutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction();
        val selectSpShopProductFragment = SelectSpShopProductFragment.newInstance()
        selectSpShopProductFragment.btnTxt = I18nUtils.getString(R.string.next)
        selectSpShopProductFragment.inActivity = true
        // The ids passed on come from the keys of idWithValSet; goodsSet is only checked for being
        // empty.
        selectSpShopProductFragment.selectListener = object : SelectProductOrTypeListener {
            override fun selectedCallback(
                goodsSet: List<Long>,
                idWithValSet: Map<Long, String>,
                noType: Boolean
            ) {

                if (goodsSet.isEmpty()) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_shang_pin_i))
                    return
                }

                // Retail apps leave this callback without binding anything; the bind happens later
                // in onEventMainThread, once the H5 page posts the chosen type.
                if (LMAppConfig.isRetailApp()) {
                    // The type is picked on the H5 page and comes back as a GoodsTypeSelectMessage
                    var url = LMAppConfig.getNewH5Url() + "#/goods_type_select"
                    WebViewFuncActivity.toThere(activity, url,"")
                    tempGoodsIds = idWithValSet.keys.toMutableList()
                } else {
                    showSelectTypeFragment(idWithValSet.keys.toMutableList())
                }
            }
        }
        fragmentTransaction.add(
            R.id.content,
            selectSpShopProductFragment,
            selectSpShopProductFragment.javaClass.simpleName
        )
        // commitAllowingStateLoss does not throw when the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss()
    }


    var selectGroupFragment: SelectProductTypeFragment? = null

    //选择商品分组
    private fun showSelectTypeFragment(goodsIdList: MutableList<Long>) {
        selectGroupFragment = SelectProductTypeFragment.newInstance(true).apply {
            canNoSelect = false
            sunmitAndDismiss = false
        }
        selectGroupFragment?.show(supportFragmentManager, "productType")
        selectGroupFragment?.listener = object :
            SelectProductTypeFragment.OnComfirmListener {
            override fun callback(model: Set<ProductTypeModel>?) {
                // Collects the typeId of each chosen model; a null set yields an empty list, which
                // is still sent on to binding.
                var typeIds = mutableListOf<Long>()
                if (model != null) {
                    for (tmp in model) {
                        typeIds.add(tmp.typeId)
                    }
                }
                var loginUser = LoginCtrl.getInstance().userModel
                // Users with an empty shopId who are not flagged by is31WhiteMchntFlag pick sync
                // shops first, and everyone else binds straight away. For example, a single-shop
                // user with shopId "42" sends syncShops [42], while a multi-shop user with a
                // shopId sends an empty list.
                if (TextUtils.isEmpty(loginUser?.shopId) && loginUser != null && !loginUser.is31WhiteMchntFlag()) {
                    selectSyncShop(goodsIdList, typeIds)
                } else {
                    bindProductType(goodsIdList, typeIds, if (loginUser != null && loginUser.isSingleShop()) {
                        mutableListOf(loginUser.shopId.toLong())
                    } else {
                        mutableListOf()
                    })
                }
            }
        }
    }


    //选择同步门店
    private fun selectSyncShop(
        goodList: MutableList<Long>,
        types: MutableList<Long>,
    ) {
        // When the shop list is non-empty, the dialog is closed before the picker shows. On a failed
        // load it is closed at once; otherwise it stays up until the bind callback dismisses it.
        ActivityManager.getInstance().showDialog()
        DataManager
            .getInstance()
            .loadSPShopList(true) {
                if (it.success) {
                    // The loader returns a Pair of shop and shop-group lists, and only the shops
                    // are offered in the picker.
                    val shopInfoModels = (it.obj as Pair<List<ShopInfoModel>, List<ShopGroupModel>>).first
                    if (shopInfoModels.isNotEmpty()) {
                        ActivityManager.getInstance().dismissDialog()
                        val fragment = SelectProductSyncShopFragment.newInstance()
                            .apply {
                                hideOnOFF = true
                                setData(shopInfoModels)
                            }
                        fragment.showNow(supportFragmentManager, "select_sync_shop")
                        fragment.listener = object : SelectProductSyncShopFragment.OnComfirmListener {
                            override fun callback(shopIds: MutableList<Long>) {
                                bindProductType(goodList, types, shopIds)
                            }
                        }

                    } else {
                        // With no shops to choose from, the bind runs with null for syncShops
                        // rather than an empty list.
                        bindProductType(goodList, types, null)
                    }
                } else {
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(it.msg)
                }
            }
    }


    fun bindProductType(
        goodsIdList: List<Long>,
        typeIds: List<Long>,
        syncShops: MutableList<Long>?
    ) {
        // The loading dialog is dismissed and the server message toasted on every result, success
        // or not.
        DataManager.getInstance().spBacthBindType(goodsIdList, typeIds, syncShops) { status ->
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(status.msg)
            if (status.success) {
                // After a successful bind, the local product table is cleared and the activity
                // finished one second after the toast is shown.
                binding.root.postDelayed({
                    //清空商品库
                    SqliteProductManager.getInstance().clearProductAll()
                    finish()
                }, 1000)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onEventMainThread(m: BaseMessage?) {
        super.onEventMainThread(m)
        // Acts only after the retail path has stored product ids, and a typeId equal to the text
        // "null" ends without binding. Otherwise the single type id is parsed to Long. The shop
        // list is the user's own shop id for single-shop users and empty for everyone else; the
        // sync-shop picker is not offered here.
        if (m is GoodsTypeSelectMessage && tempGoodsIds.isNotEmpty()) {
            if (m.typeId != "null") {
                var loginUser = LoginCtrl.getInstance().userModel
                bindProductType(
                    tempGoodsIds,
                    mutableListOf(m.typeId.toLong()),
                    if (loginUser != null && loginUser.isSingleShop()) {
                        mutableListOf(loginUser.shopId.toLong())
                    } else {
                        mutableListOf()
                    })
            }
        }
    }
}
