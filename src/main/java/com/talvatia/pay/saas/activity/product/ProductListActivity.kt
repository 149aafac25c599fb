package com.talvatia.pay.saas.activity.product

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseNfcActivity
import com.talvatia.pay.saas.delegate.HeavyActionDelegate
import com.talvatia.pay.saas.fragment.product.ProductListFragment
import com.talvatia.pay.saas.fragment.shopcart.ShopCartFragment
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.model.DeskInfoModel
import java.lang.ref.WeakReference

/**
 * The order menu (route /product/List) of the desk it is opened for (_model): the cart (ShopCartFragment) beside
 * ProductListFragment; passes member card reads,
 * scanner codes (as the ordering screen's base scan listener) and window focus on to it.
 */
@Route(path = "/product/List")
class ProductListActivity : BaseNfcActivity() {

    private var productListFragment: ProductListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)
    }

    override fun initViews() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ProductListFragment
            ?: ProductListFragment().also {
                // the desk the menu is opened for (_model), with the desk actions (change, join)
                it.setModel(model as? DeskInfoModel)
                it.setHeavyActionDelegate(HeavyActionDelegate(WeakReference(this), true))
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, it, it.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        productListFragment = fragment
        if (supportFragmentManager.findFragmentById(R.id.cartContainer) == null) {
            val cart = ShopCartFragment()
            cart.setDeskModel(model as? DeskInfoModel)
            supportFragmentManager.beginTransaction().add(R.id.cartContainer, cart).commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        useScannerKey = true
        InputScannerManager.getInstance().setOnBaseScanListener(productListFragment)
    }

    override fun onPause() {
        super.onPause()
        InputScannerManager.getInstance().removeOnBaseScanListener(productListFragment)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        productListFragment?.onWindowFocusChanged(hasFocus)
    }

        override fun readNFCCardNo(cardNo: String?) {
        productListFragment?.readNFCCardNo(cardNo)
    }
}
