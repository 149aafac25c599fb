/*
 * Hosts either the product list or the product group manager in one fragment container. The choice
 * depends on the "routeAction" intent extra. The fragment is added only when the container is
 * empty.
 */
package com.talvatia.pay.saas.activity.product

import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.SupportFuncMenuModel
import com.talvatia.pay.saas.fragment.product.ProductManagerFragment
import com.talvatia.pay.saas.fragment.product.ProductTypeManagerFragment

/**
 * The products back office: the product list (ProductManagerFragment), or the product groups
 * (ProductTypeManagerFragment) when opened from the group management menu.
 */
@Route(path = "/product/manager")
class ProductManagerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        setContentView(R.layout.activity_fragment_host)
    }

    override fun initViews() {
        // After recreation the restored fragment is kept, and no second one is stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return
        val routeAction = intent.getStringExtra("routeAction") ?: ""
        // The extra must equal FUNC_PRODUCT_TYPE_MANAGER_SETTING's funcId as text, "700402060000",
        // to open the group manager. A missing or any other value opens the product list.
        val fragment = if (routeAction == SupportFuncMenuModel.FUNC_PRODUCT_TYPE_MANAGER_SETTING.funcId.toString()) {
            ProductTypeManagerFragment.newInstance()
        } else {
            ProductManagerFragment.newInstance()
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }
}
