/*
 * Card view listing report shortcuts from FuncMenuModel entries, each with an icon and a title.
 * setData stores the list for the edit link and hands it to the adapter, which init creates with
 * no data. Tapping an entry opens its URL in WebViewFuncActivity from the current activity. The
 * exception is one menu id in the OEM build, which opens a mini app instead.
 */
package com.talvatia.pay.saas.fragment.workspace

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.EditMainCommonReportActivity
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ViewMainCommonReportBinding
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp

class MainCommonReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding: ViewMainCommonReportBinding

    /**
     * Null until setData runs. The edit link forwards whatever is held at click time, including
     * null.
     */
    private var dataItemModels: List<FuncMenuModel>? = null

    /**
     * Rounds icon corners by 8 pixels, the unit of Glide's RoundedCorners, and shows a placeholder
     * while loading.
     */
    val options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(8)).placeholder(
        R.mipmap.pic_new_smalls)

    private lateinit var adapter: QuickAdapter<FuncMenuModel> //功能列表适配器

    init {
        // Inflated without a parent, so the root's XML layout attributes are ignored and addView
        // gives it this card's default params.
        binding = ViewMainCommonReportBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        setCardBackgroundColor(Color.WHITE)
        setRadius(ViewHelps.dipToPx(6F))
        setCardElevation(0f)

        //编辑数据
        binding.defineDataTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            EditMainCommonReportActivity.toThere(dataItemModels)
        }

        adapter = object : QuickAdapter<FuncMenuModel>(null) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_main_common_report
            }

            // The click listener is set on every bind and replaces the one from an earlier item,
            // so a recycled row opens the entry it now shows.
            override fun convert(holder: VH?, data: FuncMenuModel?, position: Int) {

                holder?.let {
                    data?.let {
                        holder.setText(R.id.titleTv, data.menuName)
                        GlideHelp.requestManager().load(data.menuIcon).apply(options)
                            .into(holder.getView(R.id.iconIv) as ImageView)

                        holder.itemView.setOnClickListener {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }
                            // Only in the OEM build, this one menu id goes to a mini app and skips
                            // the web page.
                            if (LMAppConfig.isOEMKMApp&& data.menuId==700203030000L){
                                //对账
                                FyRoute.startMiniApp(AppUtils.unwrap(context), FyRoute.WXMiniApp.KM_DUI_ZHANG)

                                return@setOnClickListener

                            }
                            // The activity to launch from comes from ActivityManager, not from
                            // this view's context.
                            val currentActivity = ActivityManager.getInstance().currentActivity
                            WebViewFuncActivity.toThere(currentActivity,
                                data.menuUrl,
                                data.menuName)
                        }

                    }
                }

            }

        }

        binding.reportRecycler.adapter = adapter

    }

    fun setData(dataItemModels:List<FuncMenuModel>){
        this.dataItemModels = dataItemModels
        adapter.setmDatas(dataItemModels)
    }

}
