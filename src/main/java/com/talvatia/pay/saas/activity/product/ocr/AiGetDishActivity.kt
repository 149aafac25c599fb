/*
 * Lets the user review and edit a list of recognized dishes before adding them all at once. It
 * builds the list from a JSON array passed in the launching intent, then adds any list stashed
 * earlier in MMKV under OCR_SAVE. The adapter shares the same `list` instance. Its selectSet holds
 * list indexes and drives both the all-check box and the bulk unit change. Saving checks every
 * entry before one batch request; on success it clears the stash, closes the earlier screens of
 * the flow and finishes. "Save and continue" writes the list back to the stash instead, so the
 * next launch merges it in.
 */
package com.talvatia.pay.saas.activity.product.ocr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.product.CreateProductNavigationActivity
import com.talvatia.pay.saas.activity.product.ProductManagerActivity
import com.talvatia.pay.saas.adapter.OCRProductAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityAiGetDishBinding
import com.talvatia.pay.saas.dialog.BatchChangeProductInfoDialog
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.manager.ProductSyncManager
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.OCRDishModel
import com.talvatia.pay.saas.model.UnitModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.google.gson.reflect.TypeToken

import org.json.JSONArray
import org.json.JSONException

class AiGetDishActivity : BaseActivity() {

    
    /**
     * Shared by reference with the adapter, so every edit or removal here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    var list = mutableListOf<OCRDishModel>()
    lateinit var binding: ActivityAiGetDishBinding

   /** 保存已识别的数据字符串*/
    val OCR_SAVE = "save_ocr_data"

    /**
     * Null until initViews builds it, so the methods that use it go through safe calls.
     */
    var adapter : OCRProductAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiGetDishBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    /** 批量添加菜品信息*/
    private fun bacthAddGoodsInfo() {
        // An empty list stops here before the loading dialog is shown, so nothing needs
        // dismissing.
        if (list.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_cai_pin_yao_ti_jiao_iii))
            return
        }
        ActivityManager.getInstance().showDialog()

        // set.add returns false for a name already seen. For entries "Tea", "Rice", "Tea" the
        // check fails at index 2.
        val set = mutableSetOf<String>() // 存储唯一的元素
        val addProductDataList = mutableListOf<AddProductData>()
        // 转换
        list.forEachIndexed { index, ocrDto ->
            val name = ocrDto.name
            // 名称不能为空
            if (TextUtils.isEmpty(name)) {
                // Each failed check dismisses the loading dialog, scrolls to the bad row and
                // returns before any request is made. The first bad entry in list order therefore
                // cancels the whole batch, and entries already converted are dropped.
                ActivityManager.getInstance().dismissDialog()
                AppInfoUtils.toast(I18nUtils.getString(R.string.shang_pin_ming_cheng_bu_neng_wei_kong_dqing_shu_ru_i))

                binding.productRw.smoothScrollToPosition(index)
                adapter?.notifyDataSetChanged()

                return
            }
            // 名称不能够重复
            if (!set.add(name!!)) {
                ActivityManager.getInstance().dismissDialog()
                AppInfoUtils.toast(I18nUtils.getString(R.string.cai_pin_bu_neng_zhong_fu_dqing_zhong_xin_bian_ji_i))

                binding.productRw.smoothScrollToPosition(index)
                adapter?.notifyDataSetChanged()
                return

            }
            // 是否已设置单位
            if (TextUtils.isEmpty(ocrDto.unit)) {
                ActivityManager.getInstance().dismissDialog()
                binding.productRw.smoothScrollToPosition(index)
                AppInfoUtils.toast(I18nUtils.getString(R.string.you_cai_pin_mei_you_she_zhi_dan_wei_dqing_jian_cha_i))
                adapter?.notifyDataSetChanged()
                return
            }
            ocrDto.name = ocrDto.name

            // Only entries that passed all three checks reach the batch list, which keeps the
            // order of `list`.
            addProductDataList.add(AddProductData.newInstanceForBatch(ocrDto))
        }

        // 批量提交
        DataManager.getInstance().bacthAddGoodsInfo(addProductDataList) {

            // On success the product sync starts after 500 ms and the screen teardown after 1500
            // ms. The server message is shown as a toast in both outcomes.
            if (it.success) {
                // 立即提交同步
                binding.emptyDataView.postDelayed({
                    ProductSyncManager.getInstance().nowUpdateProduct()
                }, 500)

                binding.productRw.postDelayed({
                    ActivityManager.getInstance().dismissDialog()
                    // Clearing the stash here stops the submitted dishes from being merged into
                    // the next launch of this screen.
                    MmkvUtil.setJson(OCR_SAVE, "")

                    // Removes the earlier screens of this flow so that finishing does not return
                    // the user to them.
                    ActivityManager.getInstance().removeActivity(CreateProductNavigationActivity::class.java)
                    ActivityManager.getInstance().removeActivity(AiHintActivity::class.java)
                    ActivityManager.getInstance().removeActivity(AiSetecltProductTypeActivity::class.java)

                    // If the product manager screen is already open, it is replaced with a fresh
                    // instance so it reloads and shows the new products.
                    if (ActivityManager.getInstance().hasTheActivity(ProductManagerActivity::class.java)){
                        ActivityManager.getInstance().removeActivity(ProductManagerActivity::class.java)
                        startActivity(ProductManagerActivity::class.java)
                    }
                    finish()
                }, 1500)
            } else {
                ActivityManager.getInstance().dismissDialog()
            }
            AppInfoUtils.toast(it.msg)
        }
    }


    override fun initViews() {
        // Hides the keyboard only when a drag starts, so fling and settle states leave it alone.
        binding.productRw.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滚动时一定隐藏输入法
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // 用户拖动
                    KeyboardUtils.hideInput(binding.editEt, activity)
                }
            }
        })

        // 查询货品识别次数，如果>=10 则不显示
        DataManager.getInstance().recognizeMenuTimes { t ->
            if (t.success) {
                // The result object is cast straight to Int. A count of 10 hides the button and 9
                // shows it. On failure the visibility set in the layout is kept.
                val recognizeTimes = t.obj as Int
                if (recognizeTimes >= 10) {
                    binding.saveAndContinueBtn.visibility = View.GONE
                } else {
                    binding.saveAndContinueBtn.visibility = View.VISIBLE
                }
            }
        }

        val intent = intent
        val goodsListStr = intent.getStringExtra(INTENT_GOODS_LIST)
        try {
            // A missing or malformed extra throws JSONException, which is caught and logged.
            // Entries parsed before the error stay in `list`.
            val jsonArray = JSONArray(goodsListStr)
            for(i in 0 until jsonArray.length()){
                val jsonObject = jsonArray.getJSONObject(i)
                val goodsInfoModel = OCRDishModel()

                goodsInfoModel.parseWithJSON(jsonObject)
                list.add(goodsInfoModel)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            XLog.i("  JSONException   " + e.message)
        }

        try {
            // Stashed entries are added after the intent entries, and the stash is then emptied so
            // the merge happens only once.
            val saveStr = MmkvUtil.get(OCR_SAVE, "")
            if (!TextUtils.isEmpty(saveStr)) {
                val saveList: List<OCRDishModel> = ObjectJsonMapper.parseJsonList(
                    saveStr,
                    object : TypeToken<MutableList<OCRDishModel>>() {})

                list.addAll(saveList)
                // 取出后就清除
                MmkvUtil.put(OCR_SAVE, "")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        RecyclerViewUitl.setVertcal(binding.productRw)
        adapter =  OCRProductAdapter(list, R.layout.item_ai_get_dish, this)
        binding.productRw.adapter = adapter

        binding.productRw.isHovered

        binding.save.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            bacthAddGoodsInfo()
        }

        binding.allCheckFl.setOnClickListener {

            // The click lands on the frame around the checkbox, so its state is flipped here
            // before the selection is updated to match.
            binding.allCheckCb.isChecked = !binding.allCheckCb.isChecked

            if (binding.allCheckCb.isChecked) {
                // 全选
                list.forEachIndexed { index: Int, product: OCRDishModel ->
                    adapter?.selectSet?.add(index)
                }
            } else {
                adapter?.selectSet?.clear()
            }
            adapter?.notifyDataSetChanged()

            updateAllCheck()
        }

        binding.batchOperateTv.setOnClickListener {

            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // With nothing selected, the batch dialog is not opened.
            if (null != adapter && null != adapter?.selectSet && adapter?.selectSet!!.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_xuan_ze_yao_xiu_gai_de_shang_pin_i))
                return@setOnClickListener
            }

            DialogUtil.showBatchChangeProductInfoDialog(this@AiGetDishActivity, object : BatchChangeProductInfoDialog.ChangeListener {
                override fun callback(unitModel: UnitModel) {
                    // Each selected index is used directly as a position in `list` when the chosen
                    // unit's English id is set.
                    adapter?.selectSet?.forEach {
                        list[it].unit = unitModel.unitEngId
                    }
                    adapter?.notifyDataSetChanged()
                }
            })
        }

        // 保存当前数据，并继续保存
        binding.saveAndContinueBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.zheng_zai_bao_cun_shu_ju))
            // Copies tmPrice into price before serializing, so the stashed entries carry the price
            // the user entered.
            for (ocrDto in list) {
                ocrDto.price = ocrDto.tmPrice
                ocrDto.tmMemberPrice
            }

            // The whole list is stored, including entries that would fail the submit checks; they
            // are only checked when the list is next submitted.
            val str : String = ObjectJsonMapper.toJson(list)

            MmkvUtil.put(OCR_SAVE, str)


            binding.productRw.postDelayed({
                ActivityManager.getInstance().dismissDialog()
                finish()
            }, 500)
        }

        // Chooses between the empty view and the list once, from the merged list.
        if (list.isEmpty()) {
            binding.emptyDataView.visibility = View.VISIBLE
            binding.productRw.visibility = View.GONE
        } else {
            binding.emptyDataView.visibility = View.GONE
            binding.productRw.visibility = View.VISIBLE
        }
        binding.srf.setEnableLoadMore(false)
        binding.srf.setEnableRefresh(false)

        // The hint shows how many dishes are loaded, and it is refreshed after each delete.
        binding.hintTv.text = getString(R.string.ai_edit_products_hint, list.size.toString())

        adapter?.notifyDataSetChanged()

        adapter?.deteleListener = object : OCRProductAdapter.DeteleListener {
            override fun onDeteleAction(position: Int) {
                // Removing from the shared list and then notifying keeps the adapter's rows
                // matched to `list`.
                list.removeAt(position)

                binding.hintTv.text =  (getString(R.string.ai_edit_products_hint, list.size.toString()))
                adapter?.notifyDataSetChanged()
            }

            override fun updateSelect() {
                updateAllCheck()
            }
        }

    }

    /**
     * The box is checked only when the selection is non-empty and at least as large as the list.
     * With 3 items and 3 selected it is checked; with an empty list it stays unchecked.
     */
    fun updateAllCheck() {
        if (null != adapter) {

            val selectSet = adapter!!.selectSet
            if (null != selectSet) {
                if (!selectSet.isEmpty() && selectSet.size >= list.size) {
                    binding.allCheckCb.isChecked = true
                } else {
                    binding.allCheckCb.isChecked = false
                }
            }
        }
    }

    companion object {
        const val INTENT_GOODS_LIST = "intent_goods_list"

        /**
         * The caller passes a JSON array string, which initViews parses item by item into
         * OCRDishModel.
         */
        fun toThere(activity: Activity, listJson: String) {
            val intent = Intent()
            intent.putExtra(INTENT_GOODS_LIST, listJson)
            intent.setClass(activity, AiGetDishActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
