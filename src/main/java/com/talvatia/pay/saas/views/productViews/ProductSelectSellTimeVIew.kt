/*
 * A FrameLayout panel that edits a product's sale-time rules: a switch that turns the limits on, a
 * start and end date or a forever flag, time slots kept by timeSellTimeView, a holiday checkbox
 * and a set of weekdays. updateUi copies productM's packageSetInfo into the widgets, or loads
 * defaults when productM is null. sunmit and getData read the widgets back into a new
 * PackageSetInfoModel. Within this class only handleWeekShow writes selectWeekTv's tag, a list of
 * weekday value strings that sunmit, getData and checkData read, so that tag carries the weekday
 * choice between calls.
 */
package com.talvatia.pay.saas.views.productViews

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding
import com.talvatia.pay.saas.databinding.LayoutProductSelectSellTimeBinding
import com.talvatia.pay.saas.fragment.SelectStartAndEndDateFragment
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.AddProductData
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.PackageSetInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.DateUtil
import com.talvatia.pay.saas.views.batchSetViews.CheckAction
import com.talvatia.pay.translate.I18nUtils

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * When isBatch is true, the header with the switch is hidden, the switch is forced on and defaults
 * are loaded through initData(null, null); otherwise tapping the header toggles the switch and the
 * rule area.
 */
class ProductSelectSellTimeVIew @JvmOverloads constructor(
    context: Context,
    isBatch: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProductSettingInterface, CheckAction {

    var binding: LayoutProductSelectSellTimeBinding? = null
    var addNewProductActivity: AppCompatActivity? = null

    var timeAdapter: QuickAdapter<String>? = null
    /**
     * The order of this list sets the order of the picker items and of the labels built in
     * handleWeekShow; the values "1" to "7" are matched as strings against the tag list, and the
     * "1" entry comes last.
     */
    var weekList: List<KeyValueModel> = mutableListOf<KeyValueModel>().apply {
        add(KeyValueModel(I18nUtils.getString(R.string.zhou_yi), "2"))
        add(KeyValueModel(I18nUtils.getString(R.string.zhou_er), "3"))
        add(KeyValueModel(I18nUtils.getString(R.string.zhou_san), "4"))
        add(KeyValueModel(I18nUtils.getString(R.string.zhou_si), "5"))
        add(KeyValueModel(I18nUtils.getString(R.string.zhou_wu), "6"))
        add(KeyValueModel(I18nUtils.getString(R.string.zhou_liu), "7"))
        add(KeyValueModel(I18nUtils.getString(R.string.zhou_ri), "1"))
    }
    var product: AddProductData? = null
    /**
     * Data last passed to initData; null makes updateUi load defaults.
     */
    var productM: AddProductData? = null
    override var view: ViewGroup? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_product_select_sell_time, this)
        // The view is not attached yet, so rootView resolves to this FrameLayout, which now holds
        // the inflated layout.
        binding = LayoutProductSelectSellTimeBinding.bind(rootView)
        // The context must wrap an AppCompatActivity, because the pickers below are shown on its
        // supportFragmentManager.
        addNewProductActivity = unwrap(context)

        // Checking forever hides the date row, but the date texts are kept, and sunmit ignores
        // them while the box is checked.
        binding?.foreverCb?.setOnCheckedChangeListener { _, isForever ->
            if (isForever) {
                binding?.selectDateRl?.visibility = View.GONE
            } else {
                binding?.selectDateRl?.visibility = View.VISIBLE
            }
        }
        binding?.selectDateRl?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The dates on screen are the picker's starting values, and its callback writes the
            // new ones back to the same views that sunmit and getData read.
            val fragment = SelectStartAndEndDateFragment.newInstance(
                binding?.startDateTv?.text.toString(),
                binding?.endDateTv?.text.toString()
            )
            fragment.selectDateListener = object : SelectStartAndEndDateFragment.SelectDateListener {
                override fun selectTimeCallBack(startDate: String, endDate: String) {
                    binding?.startDateTv?.text = startDate
                    binding?.endDateTv?.text = endDate
                }
            }
            //选择经营日期
            addNewProductActivity?.let {
                fragment.showNow(it.supportFragmentManager, "selecet_date")
            }


        }
        binding?.selectWeekTv?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val fragment =
                SelectFragment.newInstance(true, I18nUtils.getString(R.string.select_week))
            var selectWeekList: MutableList<KeyValueModel>? = null
            // The tag is null only before handleWeekShow has run once; in that case selectWeekList
            // stays null and nothing is preselected.
            val tag = binding?.selectWeekTv?.tag
            tag?.let {
                selectWeekList = mutableListOf()
                val selectedValues = tag as MutableList<String>
                weekList.forEach { model ->
                    if (selectedValues.contains(model.value.toString())) {
                        selectWeekList?.add(model)
                    }
                }
            }
            fragment.setData(weekList, selectWeekList)

            fragment.listener = object : SelectFragment.OnComfirmListener {
                override fun callback(models: List<Any>) {
                    // Each returned model is reduced to its value string, so the tag always holds
                    // strings such as "2" and not labels.
                    handleWeekShow(models.map { (it as KeyValueModel).value.toString() }.toMutableList())
                }
            }
            addNewProductActivity?.supportFragmentManager?.let {
                fragment.showNow(it, "select_week")
            }
        }
        if (isBatch) {
            binding?.topView?.visibility = View.GONE
            binding?.sellTimeSw?.isChecked = true
            // Here visibility is this panel's own visibility, so the rule area takes on the
            // panel's current state.
            binding?.selectRl?.visibility = visibility
            initData(null, null)
        } else {
            binding?.topView?.setOnClickListener {
                if (binding?.sellTimeSw?.isChecked == true) {
                    binding?.sellTimeSw?.isChecked = false
                    binding?.selectRl?.visibility = View.GONE
                } else {
                    binding?.sellTimeSw?.isChecked = true
                    binding?.selectRl?.visibility = visibility
                }
            }
        }
    }

    /**
     * Labels are joined with "/" in weekList order, not in the order of weeks; for weeks ["1",
     * "3"] the "3" label comes first because the "1" entry is listed last. The tag keeps weeks as
     * passed in, unless no value matches an entry, in which case both tag and text are cleared.
     */
    private fun handleWeekShow(weeks: List<String>?) {
        if (weeks == null || weeks.isEmpty()) {
            binding?.selectWeekTv?.text = ""
            binding?.selectWeekTv?.tag = mutableListOf<String>()
        } else {
            val sb = StringBuilder()
            weekList.forEach {
                if (weeks.contains(it.value.toString())) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append("/")
                    }
                    sb.append(it.key)
                }
            }
            if (TextUtils.isEmpty(sb.toString())) {
                binding?.selectWeekTv?.tag = mutableListOf<String>()
                binding?.selectWeekTv?.text = ""
            } else {
                binding?.selectWeekTv?.tag = weeks
                binding?.selectWeekTv?.text = sb.toString()
            }
        }
    }


    /**
     * Clears the switch, the forever box and the holiday box and drops productM; the dates,
     * weekday tag and time slots stay as they were.
     */
    override fun reset() {
        binding?.sellTimeSw?.isChecked = false
        binding?.selectRl?.visibility = View.GONE
        productM = null
        binding?.foreverCb?.isChecked = false
        binding?.fafingDateCb?.isChecked = false
    }


    /**
     * The activity binding is not used; the panel only stores the product and redraws.
     */
    override fun initData(productData: AddProductData?, acticityBinding: ActivityAddNewProductBinding?) {
        this.productM = productData
        updateUi()
    }

    fun updateUi() {
        productM?.let {
            val packageSetInfo = it.packageSetInfo
            packageSetInfo?.let {
                // The switch mirrors isExpire, and the rule area is shown only while it is on.
                binding?.sellTimeSw?.isChecked = it.isExpire()
                if (binding?.sellTimeSw?.isChecked == false) {
                    binding?.selectRl?.visibility = View.GONE
                } else {
                    binding?.selectRl?.visibility = View.VISIBLE
                }
                //起止日期
                if (it.isForever()) {
                    binding?.foreverCb?.isChecked = true
                    binding?.selectDateRl?.visibility = View.GONE
                    initDate()
                } else {
                    binding?.selectDateRl?.visibility = View.VISIBLE
                    binding?.foreverCb?.isChecked = false
                    // Keeps the first ten characters, the length of the yyyy-MM-dd text initDate
                    // writes; a missing or shorter value falls back to the forever state with
                    // default dates.
                    if (!TextUtils.isEmpty(it.startTm) && !TextUtils.isEmpty(it.endTm) && it.startTm.length >= 10 && it.endTm.length >= 10) {
                        binding?.startDateTv?.text = it.startTm.substring(0, 10)
                        binding?.endDateTv?.text = it.endTm.substring(0, 10)
                    } else {
                        initDate()
                        binding?.foreverCb?.isChecked = true
                        binding?.selectDateRl?.visibility = View.GONE
                    }
                }
                //时间段
                binding?.timeSellTimeView?.setData(it.sellTime.split(",").toMutableList(), addNewProductActivity)
                //法定节假日
                binding?.fafingDateCb?.isChecked = !it.hasAvailableHoliday()
                //可售卖的星期
                handleWeekShow(it.dayOfWeekList)

            }
        } ?: kotlin.run {
            // With no product the defaults are forever, all seven weekdays and no time slots.
            initDate()
            binding?.foreverCb?.isChecked = true
            binding?.selectDateRl?.visibility = View.GONE
            handleWeekShow(mutableListOf("1", "2", "3", "4", "5", "6", "7"))
            binding?.timeSellTimeView?.setData(null, addNewProductActivity)
        }

    }

    /**
     * Start is today's date from DateUtil and end is the date one year ahead as yyyy-MM-dd; the
     * variable named tomorrow holds that one-year value.
     */
    private fun initDate() {
        binding?.startDateTv?.text = DateUtil.getCurrentDate2()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 1)
        //需要用 SimpleDateFormat 将时间转换成 yyyy-MM-dd 的格式
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        //calendar.getTime() 是拿到 Calendar 现在的时间也就是 +1 年后的时间
        val tomorrow = formatter.format(calendar.time)
        binding?.endDateTv?.text = tomorrow
    }

    /**
     * Builds the model from the widgets and assigns it to addProductModel even when the check
     * fails; it returns false and shows a toast only when no weekday is chosen.
     */
    fun sunmit(addProductModel: AddProductData): Boolean {
        var isRight = true
        val packageSetInfo = PackageSetInfoModel()
        packageSetInfo.isAvailableHoliday = if (binding?.fafingDateCb?.isChecked == true) "0" else "1"
        packageSetInfo.hasExpire = if (binding?.sellTimeSw?.isChecked == true) "1" else "0"
        //起止日期
        val startDate = binding?.startDateTv?.text.toString()
        val endDate = binding?.endDateTv?.text.toString()
        // An empty start or end date is saved as forever, even when the forever box is unchecked.
        if (binding?.foreverCb?.isChecked == true || (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate))) {
            packageSetInfo.setForever()
        } else {
            packageSetInfo.startTm = startDate
            packageSetInfo.endTm = endDate
        }
        // Joins the slots with commas, the reverse of the split in updateUi; the comma is skipped
        // while the builder is still empty, so ["", "a"] gives "a".
        val builder = StringBuilder()
        binding?.timeSellTimeView?.mList?.forEach {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",")
            }
            builder.append(it)
        }
        packageSetInfo.sellTime = builder.toString()
        // The tag list is handed to the model only when it really is a list; otherwise
        // dayOfWeekList keeps whatever the new model starts with.
        if (binding?.selectWeekTv?.tag != null && binding?.selectWeekTv?.tag is MutableList<*>) {
            packageSetInfo.dayOfWeekList = binding?.selectWeekTv?.tag as MutableList<String>
        }
        if (packageSetInfo.dayOfWeekList.isEmpty()) {
            isRight = false
            AppInfoUtils.toast(I18nUtils.getString(R.string.xiao_shou_shi_duan_zhong_dqing_xuan_ze_xing_qi_i))
        }

        addProductModel.packageSetInfo = packageSetInfo
        return isRight
    }

    /**
     * Applies the same weekday rule as sunmit but returns the message instead of showing it; an
     * empty string means the data passes.
     */
    override fun checkData(): String {
        var dayOfWeekList: MutableList<String> = mutableListOf()
        if (binding?.selectWeekTv?.tag != null && binding?.selectWeekTv?.tag is MutableList<*>) {
            dayOfWeekList = binding?.selectWeekTv?.tag as MutableList<String>
        }
        if (dayOfWeekList.isEmpty()) {
            return I18nUtils.getString(R.string.xiao_shou_shi_duan_zhong_dqing_xuan_ze_xing_qi_i)
        }
        return ""
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Builds the same model as sunmit, but does no weekday check and does not attach the model to
     * a product.
     */
    override fun getData(): Any? {
        val packageSetInfo = PackageSetInfoModel()
        packageSetInfo.isAvailableHoliday = if (binding?.fafingDateCb?.isChecked == true) "0" else "1"
        packageSetInfo.hasExpire = if (binding?.sellTimeSw?.isChecked == true) "1" else "0"
        //起止日期
        val startDate = binding?.startDateTv?.text.toString()
        val endDate = binding?.endDateTv?.text.toString()
        if (binding?.foreverCb?.isChecked == true || (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate))) {
            packageSetInfo.setForever()
        } else {
            packageSetInfo.startTm = startDate
            packageSetInfo.endTm = endDate
        }
        val builder = StringBuilder()
        binding?.timeSellTimeView?.mList?.forEach {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",")
            }
            builder.append(it)
        }
        packageSetInfo.sellTime = builder.toString()
        if (binding?.selectWeekTv?.tag != null && binding?.selectWeekTv?.tag is MutableList<*>) {
            packageSetInfo.dayOfWeekList = binding?.selectWeekTv?.tag as MutableList<String>
        }
        return packageSetInfo
    }


    /**
     * Walks the baseContext chain until it reaches an AppCompatActivity; if the chain ends at
     * something else, the final cast throws.
     */
    fun unwrap(context: Context): AppCompatActivity? {
        var current = context
        while (current !is AppCompatActivity && current is ContextWrapper) {
            current = current.baseContext
        }
        return current as AppCompatActivity
    }

}
