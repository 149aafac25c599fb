package com.talvatia.pay.saas.activity.product

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseNfcActivity
import com.talvatia.pay.saas.fragment.product.ProductListFragment

/**
 * The order menu (route /product/List): hosts ProductListFragment and passes member card reads
 * on to it.
 */
@Route(path = "/product/List")
class ProductListActivity : BaseNfcActivity() {

    private var productListFragment: ProductListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
    }

    override fun initViews() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ProductListFragment
            ?: ProductListFragment().also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, it, it.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        productListFragment = fragment
    }

    override fun readNFCCardNo(cardNo: String?) {
        productListFragment?.readNFCCardNo(cardNo)
    }
}
