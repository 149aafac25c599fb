/*
 * Lets the user select products and mark them sold out in one batch request. initViews hosts a
 * SelectSpShopProductFragment whose callback either opens a sync-shop picker through
 * selectSyncShop or calls sellOut directly, depending on the logged-in user. sellOut sends the
 * product ids and shop ids to the server. On success it flags the matching local product rows as
 * sold out, if at least one shop id was sent, and then closes the activity.
 */
package com.talvatia.pay.saas.activity.product

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityBatchSellOutBinding
import com.talvatia.pay.saas.fragment.product.SelectProductSyncShopFragment
import com.talvatia.pay.saas.fragment.product.SelectSpShopProductFragment
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

import kotlin.Pair

class BactSellOutActivity : BaseActivity() {

    lateinit var binding: ActivityBatchSellOutBinding
    var mUserModel: UserModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityBatchSellOutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val selectSpShopProductFragment = SelectSpShopProductFragment.newInstance()
        selectSpShopProductFragment.inActivity = true
        selectSpShopProductFragment.btnTxt = I18nUtils.getString(R.string.function_inventory)
        mUserModel = LoginCtrl.getInstance().userModel
        selectSpShopProductFragment.selectListener = object : SelectProductOrTypeListener {
            override fun selectedCallback(
                goodsSet: List<Long>,
                idWithValSet: Map<Long, String>,
                noType: Boolean
            ) {
                var userModel = LoginCtrl.getInstance().userModel
                // An empty shopId without is31WhiteMchntFlag leads to the shop picker. Otherwise a
                // single-shop user sends their own shop id and anyone else an empty list. Only the
                // keys of idWithValSet are used as product ids, and there is no empty-selection
                // check here.
                if (TextUtils.isEmpty(userModel?.shopId) && userModel != null && !userModel.is31WhiteMchntFlag()) {
                    selectSyncShop(idWithValSet.keys.toMutableList())
                } else {
                    sellOut(idWithValSet.keys.toMutableList(), if (userModel != null && userModel.isSingleShop()) {
                        mutableListOf(userModel.shopId.toLong())
                    } else {
                        mutableListOf()
                    })
                }
            }
        }
        fragmentTransaction.add(
            R.id.content,
            selectSpShopProductFragment,
            selectSpShopProductFragment.javaClass.simpleName
        )
        fragmentTransaction.commitAllowingStateLoss()
    }

    //选择同步门店
    private fun selectSyncShop(goodList: MutableList<Long>) {
        // The loading dialog is dismissed before the picker is shown, or on a failed load. A
        // picker choice, or an empty shop list, goes on to sellOut.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadSPShopList(true) {
            if (it.success) {
                // The loader returns a Pair of shop and shop-group lists, and only the shops are
                // offered.
                val shopInfoModels = (it.obj as Pair<List<ShopInfoModel>, List<ShopGroupModel>>).first
                if (shopInfoModels.isNotEmpty()) {
                    ActivityManager.getInstance().dismissDialog();
                    val fragment = SelectProductSyncShopFragment.newInstance()
                        .apply {
                            hideOnOFF = true
                            setData(shopInfoModels)
                        }
                    fragment.showNow(supportFragmentManager, "select_sync_shop")
                    fragment.listener = object : SelectProductSyncShopFragment.OnComfirmListener {
                        override fun callback(shopIds: MutableList<Long>) {
                            sellOut(goodList, shopIds)
                        }
                    }

                } else {
                    // With no shops returned, sellOut gets an empty list, so it leaves the local
                    // rows unchanged.
                    sellOut(goodList, mutableListOf())
                }
            } else {
                ActivityManager.getInstance().dismissDialog()
                AppInfoUtils.toast(it.msg)
            }
        }

    }

    fun sellOut(idList: List<Long>, syncShops: List<Long>) {
        DataManager.getInstance().spSellOut(true, idList, syncShops) {
            if (it.success) {
                // Mark the local copies as sold out when shops were synced
                if (syncShops.isNotEmpty()) {
                    // For example, idList [7, 9] with syncShops [3] looks up each id by related
                    // goods id. If only 7 has a local row, only that row is saved with the
                    // sell-out value "1". An id with no local row is skipped.
                    idList.forEach {
                        val findByRelateGoodsId =
                            SqliteProductManager.getInstance().findProductByRelateGoodsId(it)
                        findByRelateGoodsId?.let {
                            it.setIsSellOut("1")
                            SqliteProductManager.getInstance().saveOrUpdateProduct(it)
                        }
                    }
                }

                // The success toast uses a fixed string. On failure the server message is toasted
                // and the activity stays open.
                AppInfoUtils.toast(I18nUtils.getString(R.string.gu_qing_cheng_gong_ii));
                activity.finish()
            } else {
                AppInfoUtils.toast(it.msg)
            }
        }

    }

    companion object {
        const val SELL_OUT_ON = "沽清"
        const val SELL_OUT_OFF = "沽清正常"
    }
}
