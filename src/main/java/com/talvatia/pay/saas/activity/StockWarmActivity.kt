/*
 * Lists the goods from a stock-warning notice passed in through the intent. toThere puts the
 * StockWarmNoticeMsg into the "_model" extra as a Serializable. onCreate gets the model through
 * getModel and finishes with a toast when it is null. initViews then copies the message's goods
 * into mList, shows its formatted date, and binds a vertical StockGoodsAdapter over that list.
 */
package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ActivityStockWarmBinding
import com.talvatia.pay.saas.model.StockGoodsModel
import com.talvatia.pay.saas.model.StockWarmNoticeMsg
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import java.io.Serializable

class StockWarmActivity : BaseActivity() {
    companion object {
        fun toThere(activity: Activity, msg: StockWarmNoticeMsg) {
            val intent = Intent()
            intent.setClass(activity, StockWarmActivity::class.java)
            // The cast requires StockWarmNoticeMsg to be Serializable at runtime, or this line
            // throws.
            intent.putExtra("_model", msg as Serializable)
            activity.startActivity(intent)
        }
    }

    lateinit var binding: ActivityStockWarmBinding

    var mAdapter: QuickAdapter<StockGoodsModel>? = null
    var mStockWarmNoticeMsg: StockWarmNoticeMsg? = null
    /**
     * The backing list handed to the adapter. It is filled once in initViews, before the adapter
     * is created.
     */
    var mList: MutableList<StockGoodsModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStockWarmNoticeMsg = getModel() as StockWarmNoticeMsg?
        if (mStockWarmNoticeMsg == null) {
            toast(I18nUtils.getString(R.string.shu_ju_you_wu_i))
            finish()
            // Returning here skips inflation and setContentView, so binding stays uninitialized on
            // this path.
            return
        }
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityStockWarmBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }

    override fun initViews() {
        if (mStockWarmNoticeMsg != null) {
            // The goods are copied rather than shared, so the adapter works on mList, not on the
            // message's own list.
            mList.addAll(mStockWarmNoticeMsg!!.goods)
            binding!!.pushDateTv.text = mStockWarmNoticeMsg!!.formatDate()
        }
        RecyclerViewUitl.setVertcal(binding.stockRw)
        mAdapter = StockGoodsAdapter(mList)
        binding!!.stockRw.adapter = mAdapter
    }
}
