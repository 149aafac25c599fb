/*
 * Runs a batch sell-state change for products: the user picks products, chooses two sell flags in
 * a dialog, and the choice is sent as one update request. initViews adds the product picker, whose
 * callback passes the chosen goods ids to showChangeSellStateFragment. That dialog's callback
 * picks the target shops from the logged-in user model, optionally through selectSyncShop's shop
 * picker. Every path ends in syncUpdateGoodsFiled, which builds the request and closes the
 * activity only when it succeeds.
 */
package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityBatchSellOutBinding
import com.talvatia.pay.saas.fragment.product.BatchChangeSellFragment
import com.talvatia.pay.saas.fragment.product.SelectProductSyncShopFragment
import com.talvatia.pay.saas.fragment.product.SelectSpShopProductFragment
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.params.SyncUpdateGoodsFiledParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * 简述: 批量上下架
 */
class BatchProductUpDownSellActivity : BaseActivity() {
    /**
     * Inflated in onCreate and used as the content view; the picker fragment is later added on top
     * of it through android.R.id.content.
     */
    lateinit var binding: ActivityBatchSellOutBinding

    //批量操作状态弹框
    var batchChangeSellStateFragment: BatchChangeSellFragment? = null

    var mUserModel: UserModel? = null

    companion object {
        const val SELL_OUT_ON = "沽清"
        const val SELL_OUT_OFF = "沽清正常"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityBatchSellOutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        val trans = supportFragmentManager.beginTransaction()
        // The picker runs in activity mode, and its confirm button reads "next".
        val fragment = SelectSpShopProductFragment.newInstance()
        fragment.inActivity = true
        fragment.btnTxt = I18nUtils.getString(R.string.next)
        mUserModel = LoginCtrl.getInstance().userModel
        fragment.selectListener = object : SelectProductOrTypeListener {
            override fun selectedCallback(
                list: MutableList<Long>,
                map: MutableMap<Long, String>,
                isGoodsId: Boolean
            ) {
                // Only the map's keys are used as goods ids; the list and isGoodsId arguments are
                // ignored.
                val goodsIdList = map.keys.toMutableList()
                showChangeSellStateFragment(goodsIdList)
            }
        }
        trans.add(android.R.id.content, fragment, fragment.javaClass.simpleName)
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        trans.commitAllowingStateLoss()
    }


    /**
     * Shows a loading dialog and loads the shop list. A non-empty list opens a shop picker, an
     * empty list submits with no sync shops, and a failed load only closes the dialog without
     * submitting.
     */
    private fun selectSyncShop(goodList: MutableList<Long>, isCashierSell: Boolean, isXcxSell: Boolean) {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadSPShopList(true) {
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                // Only the first element of the pair, the shops, is used; the groups are dropped.
                val shopList = (it.obj as Pair<List<ShopInfoModel>, List<ShopGroupModel>>).first
                if (shopList.isNotEmpty()) {
                    ActivityManager.getInstance().dismissDialog()
                    val fragment = SelectProductSyncShopFragment.newInstance().apply {
                        hideOnOFF = true
                        setData(shopList)
                    }
                    fragment.showNow(supportFragmentManager, "select_sync_shop")
                    // The listener is attached after showNow, and the picked ids, possibly null,
                    // are passed on unchanged.
                    fragment.listener = object : SelectProductSyncShopFragment.OnComfirmListener {
                        override fun onComfirm(shopIdList: MutableList<Long>?) {
                            syncUpdateGoodsFiled(goodList, shopIdList, isCashierSell, isXcxSell)
                        }
                    }
                } else {
                    syncUpdateGoodsFiled(goodList, null, isCashierSell, isXcxSell)
                }
            }
        }
    }

    /**
    展示批量上下架弹框
     */
    private fun showChangeSellStateFragment(goodList: MutableList<Long>) {
        // A new dialog is built on each call, and the selected ids are copied into its own list.
        batchChangeSellStateFragment = BatchChangeSellFragment.newInstance()
            .apply {
                selectGoodsIdList.clear()
                selectGoodsIdList.addAll(goodList)
            }
        batchChangeSellStateFragment?.show(supportFragmentManager, "BatchChangeSellFragment")
        batchChangeSellStateFragment?.listener = object : BatchChangeSellFragment.OnActionListener {
            override fun callBack(isCashierSell: Boolean, isXcxSell: Boolean) {
                val loginModel = LoginCtrl.getInstance().userModel
                // An empty shopId together with a false flag leads to choosing shops; every other
                // case uses the login model directly.
                if (TextUtils.isEmpty(loginModel?.shopId) && loginModel?.is31WhiteMchntFlag == false) {
                    //小微总店、地市小微总店
                    selectSyncShop(goodList, isCashierSell, isXcxSell)
                } else {
                    //单店或经营店铺
                    if (loginModel!!.isSingleShop) {
                        // A single shop sends only its own id, which requires shopId to be
                        // non-null and numeric.
                        syncUpdateGoodsFiled(
                            goodList,
                            mutableListOf(loginModel.shopId!!.toLong()),
                            isCashierSell,
                            isXcxSell
                        )
                    } else {
                        // Sends a null sync list, so no explicit shops go with the request.
                        syncUpdateGoodsFiled(goodList, null, isCashierSell, isXcxSell)
                    }
                }
            }

        }
    }

    /**
     * 请求修改商品状态
     */
    fun syncUpdateGoodsFiled(
        goods: MutableList<Long>,
        syncShops: MutableList<Long>?,
        isCashierSell: Boolean,
        isXcxSell: Boolean
    ) {
        // Each flag maps to a code, for example isCashierSell=true and isXcxSell=false give
        // cashierSellState "01" and sellState "00".
        val params = SyncUpdateGoodsFiledParams().also {
            it.goodsIdList = goods
            it.syncShopIdList = syncShops
            if (isCashierSell) {
                it.cashierSellState = "01"
            } else {
                it.cashierSellState = "00"
            }
            if (isXcxSell) {
                it.sellState = "01"
            } else {
                it.sellState = "00"
            }
            val login = LoginCtrl.getInstance().userModel
            // An empty shopId sends senOpeShopId 0; otherwise shopId is parsed as a Long.
            if (TextUtils.isEmpty(login.shopId)) {
                it.senOpeShopId = 0
            } else {
                it.senOpeShopId = login.shopId!!.toLong()
            }
        }
        // The server message is always shown in a toast, but the screen closes only on success, so
        // the user can retry after a failure.
        DataManager.getInstance().syncUpdateGoodsFiled(params) {
            AppInfoUtils.toast(it.msg)
            if (it.success) {
                finish()
            }
        }
    }

}
