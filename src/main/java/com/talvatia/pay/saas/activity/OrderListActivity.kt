/*
 * Shows the order list by placing one list fragment into the R.id.fl container. onCreate sets the
 * status bar, injects route arguments and sets the layout. initViews then looks for a fragment
 * tagged with the fragment's class simple name. It adds a new one only when none is found, so a
 * restored fragment is reused rather than doubled.
 */
package com.talvatia.pay.saas.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.order.OrderListFragment
import com.talvatia.pay.saas.route.FyRoute

@Route(path = "/order/list")
class OrderListActivity : BaseActivity() {
    private var fragmentManager: FragmentManager? = null
    var fragment: OrderListFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this,false,0,true)
        FyRoute.inject(this)
        setContentView(R.layout.activity_order_cart)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initViews() {
        fragmentManager = supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragment = supportFragmentManager.findFragmentByTag(OrderListFragment::class.java.simpleName) as? OrderListFragment
        if (fragment != null) return
        fragment = OrderListFragment.getInstance(false)

        if (fragment != null) {
            fragmentTransaction.add(R.id.fl, fragment!!, fragment!!.javaClass.simpleName)
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved, but
        // such an add is then absent from the saved state.
        fragmentTransaction.commitAllowingStateLoss()
    }

}
