/*
 * Lists payment modes in a pull-to-refresh RecyclerView and opens PayTypeCreateOrEditActivity to
 * create a new mode or edit a tapped one. Each onResume starts an automatic refresh, whose
 * listener (set in initViews) calls loadPayTypeList. That callback refills the list, switches
 * between the empty view and the RecyclerView, stops the refresh animation and notifies the
 * adapter. The adapter's convert turns each PayMentMode into a status text, an icon and a tappable
 * or disabled row.
 */
package com.talvatia.pay.saas.activity.paytype

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityPayTypeManagerBinding
import com.talvatia.pay.saas.model.PayMentMode
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import java.util.ArrayList

@Route(path = "/payType/manager")
class PayTypeManagerActivity : BaseActivity() {
    var adapter: QuickAdapter<PayMentMode>? = null

    lateinit var binding: ActivityPayTypeManagerBinding;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, -1, false)
        binding = ActivityPayTypeManagerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in the create/edit screen appear when the user
        // returns here.
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * This same list object is handed to the adapter in initViews, and loadPayTypeList clears and
     * refills it in place rather than assigning a new list.
     */
    var list: MutableList<PayMentMode> = ArrayList<PayMentMode>()

    override fun initViews() {
        FyRoute.inject(this)
        // OEM KM builds get no create button; other builds open an empty create/edit screen,
        // guarded against fast double taps.
        if (LMAppConfig.isOEMKMApp()){
            binding.createPayTypeBtn.visibility = View.GONE;
        }else{
            binding.createPayTypeBtn.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener

                startActivity(PayTypeCreateOrEditActivity::class.java)
            }
        }
        RecyclerViewUitl.setVertcal(binding?.payTypeRw)
        adapter = object : QuickAdapter<PayMentMode>(list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_pay_type_manager
            }

            override fun convert(holder: VH?, data: PayMentMode, position: Int) {
                holder?.setText(R.id.payTypeNameTv, data.payName)
                val disableTv: TextView? = holder?.getView(R.id.disableTv) as TextView?
                val payTypeIv: ImageView? = holder?.getView(R.id.payTypeIv) as ImageView?
                if (data.isOpen()) {
                    disableTv?.setText(I18nUtils.getString(R.string.yi_qi_yong))
                } else {
                    disableTv?.setText(I18nUtils.getString(R.string.wei_qi_yong))
                }
                // Icons are chosen in this order: cash, then scan, then any of the three
                // account-like kinds. Every other mode falls through to the coupon image.
                if (data.isCashPay()) {
                    payTypeIv?.setBackgroundResource(R.mipmap.pic_new_cash)
                } else {
                    if (data.isScanPay()) {
                        payTypeIv?.setBackgroundResource(R.mipmap.pic_new_scan_type)
                    } else {
                        if (data.isAccountPay() || data.isDefineAccountPay() || data.isFreePay()) {
                            payTypeIv?.setBackgroundResource(R.mipmap.pic_new_account_type)
                        } else {
                            payTypeIv?.setBackgroundResource(R.mipmap.pic_new_coupon_type)
                        }
                    }
                }
                holder?.itemView?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    startActivity(PayTypeCreateOrEditActivity::class.java, data)
                }
                // Rows are recycled, so the enabled state is reset here before the coupon check
                // below may turn it off again for this item.
                holder?.itemView?.setEnabled(true)
                if (data.isCouponPayMentMode()) {
                    if (data.isSaasCouponPay()) {
                        disableTv?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.icon_right_jian,
                            0
                        )
                    } else {
                        // Coupon modes that are not SAAS coupons lose the arrow and are disabled,
                        // so the click listener set above does not fire for them.
                        holder?.itemView?.setEnabled(false)
                        disableTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                } else {
                    disableTv?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.icon_right_jian,
                        0
                    )
                }
            }
        }
        binding.payTypeRw.setAdapter(adapter)
        binding.smartRefreshLayout.setOnRefreshListener {
            loadPayTypeList()
        }
        // Load more is turned off, so only pull-to-refresh or autoRefresh leads to
        // loadPayTypeList.
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    private fun loadPayTypeList() {
        DataManager.getInstance().loadPayTypeList { status ->
            if (status.success) {
                list.clear()
                list.addAll(status.obj as Collection<PayMentMode>)
            } else {
                // On failure the list is not cleared, so the previous items stay on screen and
                // only a toast is shown.
                AppInfoUtils.toast(status.msg)
            }
            if (list.isEmpty()) {
                binding?.noDataView!!.setVisibility(View.VISIBLE)
                binding?.payTypeRw!!.setVisibility(View.GONE)
            } else {
                binding?.noDataView!!.setVisibility(View.GONE)
                binding?.payTypeRw!!.setVisibility(View.VISIBLE)
            }
            // Both finish calls run on success and failure alike, so the refresh indicator stops
            // once this callback runs.
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            if (adapter != null) adapter?.notifyDataSetChanged()
        }
    }
}
