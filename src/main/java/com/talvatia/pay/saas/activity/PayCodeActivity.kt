/*
 * Shows two payment-code pages, quick-pay code and electronic product code, under a top tab bar
 * over a ViewPager. initViews builds the two tab infos and the two fragments in matching order, so
 * index 0 and 1 mean the same page in mTopTabList, fragments and the pager. Tab selection moves
 * the pager through tabSelectedListener. Pager selection moves the tab back through
 * onPageSelected. When the user model fails handleScanCodeShopAuth, the pager and tabs are hidden
 * and a disabled notice is shown, though the adapter is still set.
 */
package com.talvatia.pay.saas.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ActivityPayCodeBinding
import com.talvatia.pay.saas.fragment.ProductCodeFragment
import com.talvatia.pay.saas.fragment.QuickPayCodeFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.tab.common.IFyTabLayout
import com.talvatia.pay.ui.tab.top.FyTabTopInfo
import me.jessyan.autosize.internal.CancelAdapt

class PayCodeActivity : BaseActivity(), CancelAdapt {
    /**
     * Starting page index; stays 0 unless changed before initViews, so the quick-pay page opens
     * first.
     */
    protected var fragmentIndex = 0
    var mTopTabList: MutableList<FyTabTopInfo<*>> = ArrayList()
    lateinit var binding: ActivityPayCodeBinding
    var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Resolved on first access, which happens in initViews when the shop-auth check runs.
     */
    val mUserModel by lazy { LoginCtrl.getInstance().userModel }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FyRoute.inject(this)
        binding = ActivityPayCodeBinding.inflate(layoutInflater)
        HiStatusBar.setStatusBar(this,true,-1,false)
        setContentView(binding.root)
    }

    override fun initViews() {
        val quickPayCodeInfo = FyTabTopInfo<Any>(
            I18nUtils.getString(R.string.kuai_su_mai_dan_ma),
            FyRes.getColor(R.color.color_c11),
            FyRes.getColor(R.color.color_c12),
            FyRes.getColor(R.color.nav_color)
        )
        val productInfo = FyTabTopInfo<Any>(
            I18nUtils.getString(R.string.dian_zi_shang_pin_ma),
            FyRes.getColor(R.color.color_c11),
            FyRes.getColor(R.color.color_c12),
            FyRes.getColor(R.color.nav_color)
        )
        mTopTabList.add(quickPayCodeInfo)
        mTopTabList.add(productInfo)
        // inflateInfo must run before defaultSelected, which looks up mTopTabList[0] among the
        // inflated tabs.
        binding.titleTopTab.inflateInfo(mTopTabList)
        /** 设置默认选择 */
        binding.titleTopTab.defaultSelected(mTopTabList[0])
        binding.viewPager.currentItem = fragmentIndex
        /** 监听 */
        binding.titleTopTab.addTabSelectedChangeListener(tabSelectedListener)
        binding.viewPager.setNoScroll(true)


        fragments.add(QuickPayCodeFragment.newInstance())
        fragments.add(ProductCodeFragment.newInstance())
        // Hiding only changes visibility: both fragments are already in the list and the adapter
        // below is still attached.
        if(!mUserModel.handleScanCodeShopAuth()){
            binding.viewPager.visibility= View.GONE
            binding.titleTopTab.visibility= View.GONE
            binding.shopAuthDisableTv.visibility= View.VISIBLE
        }
        // Serves pages straight from the fragments list, so page order is the add order above: 0
        // is quick pay, 1 is product code.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            override fun onPageSelected(position: Int) {
                // Keeps the tab highlight in step when the page changes; position indexes
                // mTopTabList directly, which only works because both lists have the same order
                // and length.
                binding.titleTopTab.defaultSelected(mTopTabList[position])
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.viewPager.adapter?.notifyDataSetChanged()

    }

    /** 顶部Tab监听 */
    var tabSelectedListener = IFyTabLayout.OnTabSelectedListener<FyTabTopInfo<*>> { index, prevInfo, nextInfo ->
        binding.viewPager.currentItem = index
    }
}
