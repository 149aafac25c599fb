/*
 * Lets the user tick product groups in a two-level list of parent types and their sub types, then
 * pick and crop a photo that is sent, together with the chosen group ids, to a dish recognition
 * request. Pulling to refresh, which also fires once on start, loads the types through a coroutine
 * into list, which the outer adapter renders. Row taps change the shared typeIds selection and
 * rebind the whole outer list, which rebuilds every sub list. The capture button opens the image
 * picker only once typeIds is non-empty. The picker's listener starts ocrRecognizeDish, which
 * opens AiGetDishActivity when dishes are recognized.
 */
package com.talvatia.pay.saas.activity.product.ocr

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityAiSelectProductTypeBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.OCRDishModel
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.utils.PickImgDetegate.MIN_IGNORE_BY_SIZE
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AiSetecltProductTypeActivity : BaseActivity() {
    lateinit var binding: ActivityAiSelectProductTypeBinding

    var pickImgDetegate: PickImgDetegate? = null
    /**
     * loadData clears and refills this list in place before notifying the adapter it was passed
     * to.
     */
    var list: MutableList<ProductTypeModel> = ArrayList()
    /**
     * Selected parent and sub type ids. A parent id is present whenever any of its sub ids is,
     * because selecting a sub also adds its parent.
     */
    var typeIds: MutableList<Long> = ArrayList()

    var adapter: QuickAdapter<ProductTypeModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiSelectProductTypeBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

    }

    override fun initViews() {
        // Assigns 2048 to the MIN_IGNORE_BY_SIZE value imported from PickImgDetegate before the
        // picker is created, so the change reaches beyond this activity's delegate.
        MIN_IGNORE_BY_SIZE = 2 * 1024

        RecyclerViewUitl.setVertcal(binding.typeRw)

        adapter = object : QuickAdapter<ProductTypeModel>(list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_ai_type
            }

            override fun convert(holder: VH?, data: ProductTypeModel?, position: Int) {
                holder?.setText(R.id.typeNameTv, data?.typeName)
                val selectTypeIv = holder?.getView(R.id.selectTypeIv) as ImageView?
                selectTypeIv?.isSelected = typeIds.contains(data?.typeId)
                val view = holder?.getView(R.id.rv_sub_type_list) as RecyclerView?

                val foldView: ImageView? = holder?.getView(R.id.iv_type_fold) as ImageView?
                if (!data?.subTypeList.isNullOrEmpty()) {
                    foldView?.visibility = View.VISIBLE
                    // The sub list is shown, with the down arrow, only when isCheck is false; any
                    // other value hides it and shows the up arrow. The fold tap flips isCheck and
                    // rebinds every row.
                    if (data?.isCheck == false) {
                        foldView?.setImageResource(R.mipmap.arrow_down_black)
                        view?.visibility = View.VISIBLE
                    } else {
                        foldView?.setImageResource(R.mipmap.arrow_up_black)
                        view?.visibility = View.GONE
                    }
                    foldView?.setOnClickListener {
                        data?.isCheck = !(data?.isCheck == true)
                        notifyDataSetChanged()
                    }
                    RecyclerViewUitl.setVertcal(view)
                    // A fresh sub adapter is built on every bind over this parent's subTypeList,
                    // and its rows read and change the same typeIds.
                    var subAdapter = object : QuickAdapter<ProductTypeModel>(data?.subTypeList) {
                        override fun getLayoutId(viewType: Int): Int {
                            return R.layout.item_ai_sub_type
                        }

                        override fun convert(holder: VH?, subData: ProductTypeModel?, position: Int) {
                            holder?.setText(R.id.subTypeNameTv, subData?.typeName)
                            val selectTypeIv = holder?.getView(R.id.selectSubTypeIv) as ImageView?
                            selectTypeIv?.isSelected = typeIds.contains(subData?.typeId)
                            holder?.itemView?.setOnClickListener {
                                if (ClickUtils.isFastDoubleClick()) {
                                    return@setOnClickListener
                                }
                                // Example with parent 10 and subs 11 and 12, starting empty:
                                // tapping 11 gives [10, 11], tapping 12 gives [10, 11, 12],
                                // tapping 11 gives [10, 12], and tapping 12 then empties the list.
                                if (typeIds.contains(subData?.typeId)) {
                                    typeIds.remove(subData?.typeId)
                                    // Deselect the parent once none of its sub types stays selected
                                    if (!data?.subTypeList!!.any { typeIds.contains(it.typeId) }) {
                                        typeIds.remove(data?.typeId)
                                    }
                                } else {
                                    if (!typeIds.contains(data?.typeId)) {
                                        typeIds.add(data?.typeId!!)
                                    }
                                    if (subData != null) {
                                        typeIds.add(subData.typeId)
                                    }
                                }
                                // Refreshes the outer adapter rather than this sub adapter, so the
                                // parent's tick icon updates too; that rebind also recreates this
                                // sub adapter.
                                this@AiSetecltProductTypeActivity.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                    view?.adapter = subAdapter
                } else {
                    foldView?.visibility = View.GONE
                    view?.visibility = View.GONE
                }
                (holder?.getView(R.id.ll_type_wrap) as LinearLayout?)?.apply {
                    this.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) {
                            return@setOnClickListener
                        }
                        // A parent tap selects or clears the parent together with all of its sub
                        // types, and for a type without subs only its own id toggles. Example:
                        // with 10 having subs 11 and 12 and nothing selected, one tap gives [10,
                        // 11, 12] and a second tap gives [].
                        if (typeIds.contains(data?.typeId)) {
                            typeIds.remove(data?.typeId)
                            if (!data?.subTypeList.isNullOrEmpty()) {
                                typeIds.removeAll(data?.subTypeList!!.map { it.typeId })
                            }
                        } else {
                            typeIds.add(data?.typeId!!)
                            if (!data?.subTypeList.isNullOrEmpty()) {
                                typeIds.addAll(data?.subTypeList!!.map { it.typeId })
                            }
                        }
                        notifyDataSetChanged()
                    }
                }

            }


        }
        binding.typeRw.adapter = adapter
        // autoRefresh below fires onRefresh, so the types load once on start; load more is
        // disabled further down.
        binding.srf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })

        // Hides the add type button when the logged-in user has the type limit, and otherwise
        // shows it and wires the add type dialog. The permission check further down can still hide
        // it.
        if (LoginCtrl.getInstance().userModel != null && LoginCtrl.getInstance().userModel.isGoodsTypeLimit) {
            binding.addDishType.visibility = View.GONE
        } else {
            binding.addDishType.run {
                this.visibility = View.VISIBLE
                setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    DialogUtils.showAddTypeDialog(
                        activity,
                        supportFragmentManager, AddTypeListener(this@AiSetecltProductTypeActivity)
                    )
                }
            }
        }

        binding.srf.setEnableLoadMore(
            false
        )
        binding.srf.autoRefresh()

        pickImgDetegate = PickImgDetegate(this)
        // The crop is set to a 9:16 aspect ratio.
        pickImgDetegate!!.aspect_ratio_x = 9
        pickImgDetegate!!.aspect_ratio_y = 16
        pickImgDetegate!!.setEnableCrop(true)
        pickImgDetegate!!.setIgnoreSize(1024)
        pickImgDetegate!!.setSelectImgListener { list, use_take_photo ->
            var pic = if (list.size > 0) list[0] else ""
            ActivityManager.getInstance()
                .showDialog(I18nUtils.getString(R.string.zheng_zai_shi_bie_zhong))
            // The loading dialog is requested first, and recognition is posted 200 ms later on the
            // main thread through the refresh layout. The dialog is dismissed in the
            // ocrRecognizeDish callback.
            binding.srf.postDelayed(Runnable {
                ocrRecognizeDish(
                    pic
                )
            }, 200)
        }

        // This runs after the isGoodsTypeLimit check above, so the button is shown only when the
        // permission is granted and the type limit does not apply.
        if (AppPermissionHelps.actionCheckPermission(700402060000L) &&
            !(LoginCtrl.getInstance().userModel != null && LoginCtrl.getInstance().userModel.isGoodsTypeLimit)) {
            binding.addDishType.visibility = View.VISIBLE
        } else {
            binding.addDishType.visibility = View.GONE
        }
        binding.aiTakeDishBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Recognition needs at least one selected group, since typeIds is sent with the
            // request.
            if (typeIds.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_xuan_ze_fen_zu))
                return@setOnClickListener
            }
            pickImgDetegate?.customPopWindow = null
            pickImgDetegate?.showPicSelectorWindow()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are also handed to the image delegate after the base class, so a picker flow
        // that the delegate started can complete here.
        pickImgDetegate?.onActivityResult(requestCode, resultCode, data)

    }

    fun ocrRecognizeDish(path: String) {
        // typeIds.toList() sends a copy, so selection changes made while the request runs do not
        // alter it. The callback dismisses the loading dialog first in every branch.
        DataManager.getInstance().ocrRecognizeDish(path, typeIds.toList()) { status ->
            ActivityManager.getInstance().dismissDialog()
            if (status.success) {
                // On success, obj holds the dish list and a string, and only the string is passed
                // on to AiGetDishActivity.
                val pair = status.obj as Pair<List<OCRDishModel>, String>
                val dishes = ArrayList<OCRDishModel>()
                pair.first.forEach {
                    // Blank names and units get default values, set on the returned model objects
                    // themselves.
                    if (TextUtils.isEmpty(it.name)) it.name = I18nUtils.getString(R.string.product)
                    if (TextUtils.isEmpty(it.unit)) it.unit = "f"
                    dishes.add(it)
                }
                // A non-empty result opens the next screen and returns from the callback, skipping
                // the toast. An empty result replaces msg, so the toast below reports that nothing
                // was recognized.
                if (dishes.isNotEmpty()) {
                    AiGetDishActivity.toThere(activity, pair.second)
                    return@ocrRecognizeDish
                } else {
                    status.msg = I18nUtils.getString(R.string.wei_shi_bie_dao_cai_pin)
                }
            }
            // Reached on failure with status.msg as given, or on a success with no dishes.
            AppInfoUtils.toast(status.msg)
        }
    }

    /**
     * Runs on lifecycleScope, so it is cancelled with the activity. It suspends in getDatas,
     * replaces the list contents, switches between the list and the empty view, and ends the
     * refresh animation after 1000 ms.
     */
    private fun loadData() {
        lifecycleScope.launch {
            val temps: List<ProductTypeModel>? = getDatas("")
            list.clear()
            if (temps != null) {
                list.addAll(temps)
            }
            if (list.isEmpty()) {
                binding.typeRw.visibility = View.GONE
                binding.noDataView.visibility = View.VISIBLE
            } else {
                binding.typeRw.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
            }
            adapter?.notifyDataSetChanged()
            binding.srf.finishRefresh(1000)
        }
    }

    /**
     * Turns the callback-based DataManager request into a suspend call by passing the continuation
     * to DatasListener, and the coroutine stays suspended until that continuation is resumed. The
     * search text goes through as the second argument.
     */
    private suspend fun getDatas(search: String): List<ProductTypeModel>? = suspendCancellableCoroutine {
        SqliteProductManager.getInstance()
            .findProductTypesBySearchText("", false)
        DataManager.getInstance().getSpProductTypeListWithCount("01", search, "0",
            "", false, DatasListener<MutableList<ProductTypeModel>>(it))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
