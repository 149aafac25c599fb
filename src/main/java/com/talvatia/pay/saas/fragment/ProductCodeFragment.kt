/*
 * Shows the merchant's product e-codes as a paged list and lets the user open one for editing or
 * bind a newly scanned code to products. Every load goes through loadQuickPayCode, which changes
 * pageParams and the same list the adapter wraps, then toggles the empty view and ends both
 * refresh states. Binding runs in order: the scan button asks for camera and storage permissions,
 * the grant opens the scanner, a scanned code opens a product picker, confirming asks for a name,
 * and bindECode saves and reloads page 1. isShow keeps a second picker from opening while one is
 * up.
 */
package com.talvatia.pay.saas.fragment

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.talvatia.pay.baselibrary.BaseLanguage
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.EditEProductCodeActivity
import com.talvatia.pay.saas.activity.ScanTableCodeActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentProudctCodeBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.fragment.product.SelectSpShopProductFragment
import com.talvatia.pay.saas.listener.SelectProductOrTypeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ProductCodeModel
import com.talvatia.pay.saas.params.PageParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import kotlin.coroutines.resume

/**
 *商品码
 */
class ProductCodeFragment : BaseFragment() {


    companion object {
        fun newInstance(): ProductCodeFragment {
            return ProductCodeFragment()
        }
    }

    /**
     * Guards the product picker: it is set true when a picker is shown from a scan result and
     * cleared only by that picker's dismissCallback, so scan callbacks that arrive in the meantime
     * are ignored.
     */
    var isShow = false

    /**
     *接口参数
     */
    var pageParams = PageParams()

    /**
     *数据列表
     */
    var list: MutableList<ProductCodeModel> = mutableListOf()

    /**
     *适配器
     */
    var adapter: QuickAdapter<ProductCodeModel>? = null

    /**
     * Assigned in contentViewId; initView and every load read it, so none of them may run before
     * the view is inflated.
     */
    lateinit var binding: FragmentProudctCodeBinding

    override fun contentViewId(): Any {
        binding = FragmentProudctCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reloads from page 1 each time the fragment resumes, so changes made on the edit screen show
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        loadQuickPayCode(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage?) {
        super.onEventMainThread(message)
        // Only a message whose what equals 48 triggers a reload; null messages and other codes go
        // to the base class and are otherwise ignored.
        if (message?.what == 48) {
            loadQuickPayCode(false)
        }
    }

    /**
     *view 的初始化，绑定对象的id、事件监听
     */
    override fun initView() {
        RecyclerViewUitl.setVertcal(binding.Rw)
        // The adapter holds the list instance itself, so loads must change list in place and never
        // reassign it, or the adapter would keep showing the old rows.
        adapter = object : QuickAdapter<ProductCodeModel>(
            list
        ) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_table_for_qr_code
            }

            override fun convert(
                holder: VH?,
                data: ProductCodeModel,
                position: Int
            ) {
                holder?.setText(R.id.tableNameTv, data.eCodeName)
                val editQrcodeTv = holder?.getView(R.id.editQrcodeTv) as ImageView?
                val qrCodeIv = holder?.getView(R.id.qrCodeIv) as ImageView?
                holder?.itemView?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    // The progress dialog shown here is dismissed inside the callback on both
                    // outcomes; on success the detail object is passed to the edit screen,
                    // otherwise the server message is toasted.
                    ActivityManager.getInstance().showDialog()
                    DataManager.getInstance().queryECodeDetal(data.eCode) {
                        ActivityManager.getInstance().dismissDialog()
                        if (it.success) {
                            startActivity(EditEProductCodeActivity::class.java, it.obj as Serializable)
                        } else {
                            AppInfoUtils.toast(it.msg)
                        }
                    }
                }
                // Both icons are made visible on every bind, for each row, regardless of its data.
                editQrcodeTv?.visibility = View.VISIBLE
                qrCodeIv?.visibility = View.VISIBLE
            }

        }
        binding.Rw.adapter = adapter

        // Pull-to-refresh restarts at page 1, while pulling up fetches the next page and appends
        // it.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadQuickPayCode(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadQuickPayCode(true)
            }

        })

        binding.scanBindBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            if (!isAlive()) return@setOnClickListener
            // Only a Boolean false tag blocks binding with the notice dialog; a null or
            // non-Boolean tag lets the permission request go ahead.
            val isNewSmallProgram = binding.root.tag
            if (isNewSmallProgram != null && isNewSmallProgram is Boolean) {
                if (!isNewSmallProgram) {
                    val dialog = CommomDialog(requireContext(), I18nUtils.getString(R.string.gai_shang_hu_bu_shi_shi_yong_xin_ban_xiao_cheng_xu_de_shang_hu_dwu_fa_bang_ding_e))
                    dialog.setTitle(BaseLanguage.tips)
                    dialog.setNegativeButton(I18nUtils.getString(R.string.zhi_dao_le))
                    dialog.setListener { _, _ ->
                        dialog.dismiss()
                    }
                    dialog.show()
                    return@setOnClickListener
                }
            }
            // Request code 2 is passed, but onPermissionsGranted opens the scanner for any grant.
            appRequestPermissions(
                arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"), I18nUtils.getString(R.string.sao_dian_zi_shang_pin_ma_bang_ding_dxu_yao_kai_qi_pai_zhao_quan_xian_e), 2
            )
        }

        // Always hidden; nothing in this fragment shows it again.
        binding.generateTableQrCodeBtn.visibility = View.GONE

        // The scan button stays visible only when the logged-in user model reports
        // isNewSmallProgram as true; a missing user model or a null flag hides it.
        val isNewSmallProgram = LoginCtrl.getInstance().userModel?.isNewSmallProgram
        if (isNewSmallProgram != null && isNewSmallProgram) {
        } else {
            binding.scanBindBtn.visibility = View.GONE
        }
    }

    /**
     * 绑定E码与商品
     * @param eCode String
     * @param name String
     */
    fun bindECode(eCode: String?, name: String?, goodsList: List<Long>?) {
        ActivityManager.getInstance().showDialog()
        // The callback dismisses the progress dialog, toasts the server message and reloads page 1
        // whether or not the save succeeded.
        DataManager.getInstance().saveECode(eCode, name, goodsList) {
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(it.msg)
            loadQuickPayCode(false)
        }
    }

    /**
     * Shared by pull-to-refresh, load-more, onResume and event reloads. Refresh resets to page 1;
     * load-more advances the page index before the request is sent, so the index moves even if
     * that page comes back empty; a failed load-more steps it back.
     */
    private fun loadQuickPayCode(isLoad: Boolean) {
        lifecycleScope.launch {
            if (isLoad) {
                pageParams.pageIndex++
            } else {
                pageParams.pageIndex = 1
            }
            // Page size is fixed at 20 on every call.
            pageParams.pageSize = 20
            val result = loadECodeList()
            // Example: at page 3, load-more raises the index to 4; if that request fails the index
            // returns to 3, but a successful empty page leaves it at 4.
            if (isLoad && result == null) {
                pageParams.pageIndex--
            }
            // A refresh clears the old rows only after the response arrives, so they stay on
            // screen while loading; a failed refresh leaves the list empty and shows the no-data
            // view.
            if (!isLoad) {
                list.clear()
            }
            if (result != null) {
                list.addAll(result)
            }
            if (list.isEmpty()) {
                binding.noDataView.visibility = View.VISIBLE
                binding.Rw.visibility = View.GONE
            } else {
                binding.noDataView.visibility = View.GONE
                binding.Rw.visibility = View.VISIBLE
            }
            adapter?.notifyDataSetChanged()
            // Both finish calls run after every load, whichever gesture started it, so neither
            // indicator is left spinning.
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
        }
    }


    //查询E码 列表
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadECodeList(): List<ProductCodeModel>? = suspendCancellableCoroutine { continuation ->
        DataManager.getInstance().loadECodeList(pageParams) { status ->
            if (status.success) {
                // A successful response whose obj is not a List resumes with null, which the
                // caller treats the same as a failure.
                continuation.resume(status.obj as? List<ProductCodeModel>)
            } else {
                continuation.resume(null)
            }
        }
    }

    /**
     * requestCode is not checked, so any granted request opens the scanner, with
     * SCAN_ACTION_PRODUCT_E_CODE.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // Each scan result arrives in this callback; a null model, or one arriving while isShow is
        // set, opens nothing.
        ScanTableCodeActivity.toThere(requireActivity() as AppCompatActivity, ScanTableCodeActivity.SCAN_ACTION_PRODUCT_E_CODE) { eCodeModel: ProductCodeModel? ->
            // The scan screen clears the shared value (null) when it closes.
            if (eCodeModel != null && !isShow) {
                isShow = true
                val productFragment = SelectSpShopProductFragment.newInstance().apply {
                    isQueryProductForBindEcode = true //查询可用于绑定E码的商品
                    inActivity = false
                    btnTxt = I18nUtils.getString(R.string.bang_ding)
                }
                productFragment.selectListener = (object : SelectProductOrTypeListener {
                    //点击确定就显示弹窗
                    override fun selectedCallback(list: List<Long>, map: Map<Long, String>, isGoodsId: Boolean) {

                        // Submitting the name saves the scanned code with the entered name and the
                        // ids selected in the picker, then dismisses the picker; the map and
                        // isGoodsId arguments are not used.
                        DialogUtil.showInputStrDialog(activity, "", I18nUtils.getString(R.string.qing_shu_ru), 6, I18nUtils.getString(R.string.qing_shu_ru_ming_cheng), 1) { content ->
                            bindECode(eCodeModel.eCode, content, list)
                            productFragment.dismiss()
                        }
                    }
                })
                // Clearing isShow here is what allows the next scan result to open a picker again.
                productFragment.dismissCallback = {
                    isShow = false
                }
                productFragment.showNow(childFragmentManager, "scan_code_fragment")
            }
        }
    }
}
