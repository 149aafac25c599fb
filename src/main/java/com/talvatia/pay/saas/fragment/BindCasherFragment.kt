/*
 * A full-screen dialog that lists the terminal devices of one shop and cashier and binds the
 * chosen device's serial number to that cashier. newInstance stores the two ids as arguments, and
 * onViewCreated reads them back and builds a single-selection adapter over deviceModels. initView
 * then wires the buttons and starts the device list request. Submit sends the selected serial
 * through bingCashierSn; on success the dialog closes and mListener receives the serial and
 * tmTalvatiaId. defaultTermId has to be set before the list request returns, and formLogin before
 * cancel or close is pressed.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentShopCasherBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.CasherDeviceModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

class BindCasherFragment : AppCompatDialogFragment() {
    //当前选择的补录设备序列号
    var casherDeviceModel: CasherDeviceModel? = null

    companion object {
        val SHOP_ID = "intent_shop_id"
        val CASHER_ID = "intent_casher_id"
        /**
         * Both ids travel in the arguments bundle, so they are kept when the fragment is
         * recreated. A null or empty id makes onViewCreated show an error toast and dismiss at
         * once.
         */
        fun newInstance(shopId: String?, casherId: String?): BindCasherFragment {
            val fragment = BindCasherFragment()
            val bundle = Bundle()
            bundle.putString(SHOP_ID, shopId)
            bundle.putString(CASHER_ID, casherId)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: FragmentShopCasherBinding
    var mListener: BindSnListener? = null
    private val deviceModels = mutableListOf<CasherDeviceModel>()
    private var adapter: QuickAdapter<CasherDeviceModel>? = null
    private var shopId: String? = ""
    private var casherId: String? = ""
    //默认终端号
    var defaultTermId = ""

    /**
     * The window background is made fully transparent (ColorDrawable(0)) and the window fills the
     * screen, so the inflated layout alone decides where the card appears.
     */
    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    //标记是否是登录后触发的  登录触发的关闭时退出登录状态
    var formLogin = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        // The view is inflated against the dialog's content view when a window exists, and against
        // the container otherwise. attachToRoot is false because the fragment returns the view
        // itself. Padding is cleared on both the view and the decor view so the layout reaches the
        // screen edges.
        val view = inflater.inflate(R.layout.fragment_shop_casher, window?.findViewById<ViewGroup>(android.R.id.content) ?: container, false)
        view.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentShopCasherBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shopId = arguments?.getString(SHOP_ID)
        casherId = arguments?.getString(CASHER_ID)
        // When either id is missing, no adapter is set and initView never runs, so no network
        // request is made.
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(casherId)) {
            adapter = object : QuickAdapter<CasherDeviceModel>(deviceModels) {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_bind_casher
                }

                override fun convert(holder: VH?, data: CasherDeviceModel?, position: Int) {
                    holder?.setText(R.id.appSnTv, data?.tmSerialNo)
                    val selectEdIv = holder?.getView<ImageView>(R.id.selectEdIv)
                    // A row counts as selected when its model equals casherDeviceModel by ==. A
                    // tap replaces the selection and redraws every row, which clears the mark on
                    // the row chosen before.
                    if ((casherDeviceModel != null && casherDeviceModel == data)) {
                        selectEdIv?.visibility = View.VISIBLE
                        holder?.itemView?.isSelected = true
                    } else {
                        selectEdIv?.visibility = View.INVISIBLE
                        holder?.itemView?.isSelected = false
                    }
                    holder?.itemView?.setOnClickListener {
                        casherDeviceModel = data
                        notifyDataSetChanged()
                    }
                }
            }
            binding.deviceRw.adapter = adapter
            initView()
        } else {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_i))
            dismiss()
        }
    }

    fun initView() {
        RecyclerViewUitl.setVertcal(binding.deviceRw)
        binding.cancelBtn.setOnClickListener {
            if (formLogin) {
                LoginCtrl.getInstance().isLogin = false
            }
            dismiss()
        }
        binding.closeBtn.setOnClickListener {
            if (formLogin) {
                LoginCtrl.getInstance().isLogin = false
            }
            dismiss()
        }
        binding.sumbitTv.setOnClickListener {
            // This drops rapid repeat taps, so one tap does not send two bind requests.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (casherDeviceModel == null) {
                // With nothing selected, the title text is shown as a toast to prompt for a
                // choice.
                AppInfoUtils.toast(binding.titleTv.text.toString())
            } else {
                // The response message is shown as a toast whether the bind succeeds or fails. The
                // listener is called after dismiss, and only when the serial is not empty.
                DataManager.getInstance().bingCashierSn(shopId, casherId, casherDeviceModel?.tmSerialNo) {
                    AppInfoUtils.toast(it?.msg)
                    if (it != null && it.success) {
                        dismiss()
                        if (!TextUtils.isEmpty(casherDeviceModel?.tmSerialNo)) {
                            mListener?.bindCashierSn(casherDeviceModel?.tmSerialNo,casherDeviceModel?.tmTalvatiaId)
                        }
                    }
                }
            }
        }
        //获取设备列表
        DataManager.getInstance().getShopTremList(shopId, casherId) {
            if (it != null && it.success) {
                deviceModels.clear()
                // Keeps only devices whose tmTalvatiaId equals defaultTermId. An empty defaultTermId
                // keeps every device.
                deviceModels.addAll((it.obj as Collection<CasherDeviceModel>).filter {
                    TextUtils.isEmpty(defaultTermId) || it.tmTalvatiaId == defaultTermId
                })
                // If the filter matches nothing, the full list is shown. For example, with
                // defaultTermId "T1" and no device carrying that id, every returned device is
                // listed.
                if (deviceModels.isEmpty()) {
                    deviceModels.addAll(it.obj as Collection<CasherDeviceModel>)
                }
                if (deviceModels.isNotEmpty()) {
                    // The first device is preselected, so submit works without a tap.
                    casherDeviceModel = deviceModels?.first()
                }
            } else {
                AppInfoUtils.toast(it?.msg)
            }
            // This runs on both outcomes. A failed request does not clear deviceModels, so the
            // earlier list stays visible and the empty view follows what remains.
            adapter?.notifyDataSetChanged()
            if (deviceModels.isEmpty()) {
                binding.noDateView.visibility = View.VISIBLE
            } else {
                binding.noDateView.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The callback receives the serial number and tmTalvatiaId of the device that was bound.
     */
    interface BindSnListener {
        fun bindCashierSn(appSn: String?,termId: String?)
    }

    fun setListener(listener: BindSnListener) {
        mListener = listener
    }

}
