/*
 * Builds the restaurant-style home content inside the host container and drives two parts of it: a
 * timed background image carousel and the dine-in and take-away buttons. onAttach must run first
 * to create the binding, and initViews then wires the buttons to open the product list with a dine
 * type. onResume and message 93 reapply decoration data from DataManager; only onResume falls back
 * to the shop's meal-type setting when no decoration was applied. The carousel state (URL list,
 * index, interval and preloaded drawables) is shared by applyBackground, the main-thread Handler
 * runnable and the Glide preload targets. onDestroy stops the runnable and releases those targets.
 */
package com.garrotix.pay.saas.activity.delegate

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvatia.pay.saas.activity.zzsy.SokProductListActivity
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.model.SelfCashierDiningMenuItemModel
import com.talvatia.pay.saas.utils.GlideHelp
import com.garrotix.pay.saas.R
import com.garrotix.pay.saas.activity.MainActivity
import com.garrotix.pay.saas.databinding.ActivityMainRestaurantContentBinding

/**
 * 餐饮主页委托。
 * 加载 activity_main_restaurant_content，负责餐饮风格的动态内容：
 *  - 背景图轮播
 *  - 就餐方式按钮配置
 */
class RestaurantMainDelegate : IMainDelegate {

    /**
     * Set in onAttach and used only to launch the product list.
     */
    private lateinit var activity: MainActivity
    private lateinit var binding: ActivityMainRestaurantContentBinding

    // 背景轮播
    private val bgHandler = Handler(Looper.getMainLooper())
    /**
     * Replaced whole by applyBackground after the old carousel is stopped; the runnable is only
     * posted when this holds more than one URL, so the modulo below never divides by zero.
     */
    private var bgUrls: List<String> = emptyList()
    /**
     * Reset to 0 by each applyBackground, because the first URL is loaded directly before any
     * switch.
     */
    private var bgCurrentIndex = 0
    private var bgSwitchIntervalMs = 3000L
    /**
     * Filled by preload callbacks and keyed by URL; a missing entry means the image has not
     * finished loading or was cleared.
     */
    private val bgPreloadedDrawables = mutableMapOf<String, android.graphics.drawable.Drawable>()
    /**
     * Kept so clearBgPreloads can cancel every preload request, whether pending or finished.
     */
    private val bgPreloadTargets = mutableListOf<CustomTarget<android.graphics.drawable.Drawable>>()

    private val bgRunnable = object : Runnable {
        override fun run() {
            // Wraps around: with 3 URLs the index goes 0, 1, 2, 0.
            bgCurrentIndex = (bgCurrentIndex + 1) % bgUrls.size
            val url = bgUrls[bgCurrentIndex]
            val drawable = bgPreloadedDrawables[url]
            if (drawable != null) {
                binding.ivBackground.setImageDrawable(drawable)
            } else {
                // Falls back to a direct load when the preload for this URL has not finished yet.
                GlideHelp.requestManager().load(url).dontAnimate().into(binding.ivBackground)
            }
            // Reschedules itself, so the loop runs until stopBgCarousel removes it.
            bgHandler.postDelayed(this, bgSwitchIntervalMs)
        }
    }

    override fun onAttach(activity: MainActivity, container: FrameLayout) {
        this.activity = activity
        // attachToRoot is true, so the content is added to container here. Every later call uses binding
        // and needs this to have run first.
        binding = ActivityMainRestaurantContentBinding.inflate(
            LayoutInflater.from(activity), container, true
        )
    }

    override fun initViews() {
        binding.llDineIn.setOnClickListener { goToProductList(1) }
        binding.llTakeAway.setOnClickListener { goToProductList(2) }

        // 按钮点击表现：按下半透明，松手/取消复原（对装修自定义图标同样生效）
        binding.llDineIn.setOnTouchListener(pressAlphaListener)
        binding.llTakeAway.setOnTouchListener(pressAlphaListener)
    }

    override fun onResume() {
        // Decoration takes precedence. Without it, zzsyMealType "02" hides dine-in, "01" hides
        // take-away, and any other value shows both buttons.
        if (!applyDecorationConfig()) {
            val diningFlag = SSAppConfig.getSpShopInfoConfig().zzsyMealType
            binding.llDineIn.visibility = if (diningFlag == "02") View.GONE else View.VISIBLE
            binding.llTakeAway.visibility = if (diningFlag == "01") View.GONE else View.VISIBLE
        }
    }

    override fun onDestroy() {
        // The runnable is removed before the cache is cleared, so it cannot fire against an
        // emptied cache.
        stopBgCarousel()
        clearBgPreloads()
    }

    override fun onEventMainThread(message: com.talvatia.pay.baselibrary.Messaage.BaseMessage) {
        // If no background component exists, the carousel stays stopped. No meal-type fallback is
        // applied here, unlike onResume.
        if (message.what == 93) {
            stopBgCarousel()
            applyDecorationConfig()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {}

    // ========== 装修配置 ==========

    /**
     * 从 DataManager 读取装修数据，应用背景图和就餐方式。
     * @return true 表示使用了装修数据，false 表示无装修数据
     */
    private fun applyDecorationConfig(): Boolean {
        val components = DataManager.getInstance().decorationComponentList
        if (components.isNullOrEmpty()) {
            return false
        }

        var applied = false

        // 000 背景图（轮播）
        val bgModel = components.firstOrNull { it.componentType == "000" }
        if (bgModel != null) {
            // carouselTime is in seconds, and a missing, zero or negative value becomes 3. For
            // example, 5 gives 5000 ms and 0 gives 3000 ms.
            val interval = (bgModel.bgJsonData?.carouselTime?.takeIf { it > 0 } ?: 3) * 1000L
            applyBackground(bgModel.linkContentUrls, interval)
            applied = true
        }

        // 007 就餐选择方式（00=堂食, 01=外卖）
        val diningModel = components.firstOrNull { it.componentType == "007" }
        if (diningModel != null) {
            val diningJson = diningModel.diningJsonData
            if (diningJson != null) {
                // A null menu or a missing key counts as hidden.
                val menu = diningJson.menu ?: emptyMap()
                val eatInItem = menu["00"]
                val takeOutItem = menu["01"]
                val eatInShow = eatInItem?.isShow() == true
                val takeOutShow = takeOutItem?.isShow() == true

                // 选择提示语 + 两按钮一起控制：任一按钮展示 → 显示提示语和按钮，都隐藏 → 都隐藏
                applyDiningSection(diningJson.tips, diningJson.tipsColor, eatInShow, takeOutShow)

                // Text, colour and icon are only applied to a button that is shown; a hidden
                // button keeps its previous content.
                if (eatInShow && eatInItem != null) {
                    applyDiningButton(binding.llDineIn, binding.tvDineIn, eatInItem)
                }
                if (takeOutShow && takeOutItem != null) {
                    applyDiningButton(binding.llTakeAway, binding.tvTakeAway, takeOutItem)
                }
                // This counts as applied even when both buttons end up hidden, so onResume does
                // not fall back to the meal-type setting.
                applied = true
            }
        }

        return applied
    }

    /**
     * 应用背景图（轮播）
     * Glide 预加载所有图片到内存，切换时直接用缓存的 Drawable，无闪烁。
     */
    fun applyBackground(urls: List<String>, intervalMs: Long) {
        stopBgCarousel()
        clearBgPreloads()

        this.bgUrls = urls
        this.bgSwitchIntervalMs = intervalMs
        bgCurrentIndex = 0

        // An empty list shows the bundled default background and schedules no carousel.
        if (urls.isEmpty()) {
            binding.ivBackground.setImageResource(R.drawable.main_bg)
            return
        }

        // 加载第一张图
        GlideHelp.requestManager()
            .load(urls[0])
            .placeholder(R.drawable.main_bg)
            .dontAnimate()
            .into(binding.ivBackground)

        // Glide 内部预加载：下载到磁盘 + 缓存，切换时走内存缓存
        for (url in urls) {
            preloadBgImage(url)
        }

        // A single image needs no carousel. The first switch happens one interval after the first
        // image is requested.
        if (urls.size > 1) {
            bgHandler.postDelayed(bgRunnable, intervalMs)
        }
    }

    /**
     * Glide 内部预加载所有背景图的解码结果到内存缓存
     */
    private fun preloadBgImage(url: String) {
        val target = object : CustomTarget<android.graphics.drawable.Drawable>() {
            override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: Transition<in android.graphics.drawable.Drawable>?) {
                // Cached so bgRunnable can swap images without issuing a new request.
                bgPreloadedDrawables[url] = resource
            }
            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                // Removed when Glide clears this target, so the map does not keep a drawable Glide
                // has released.
                bgPreloadedDrawables.remove(url)
            }
        }
        bgPreloadTargets.add(target)
        GlideHelp.requestManager()
            .load(url)
            .into(target)
    }

    private fun stopBgCarousel() {
        bgHandler.removeCallbacks(bgRunnable)
    }

    private fun clearBgPreloads() {
        // Clearing a target invokes its onLoadCleared; the map is still cleared afterwards to
        // cover targets that never loaded.
        bgPreloadTargets.forEach { GlideHelp.requestManager().clear(it) }
        bgPreloadTargets.clear()
        bgPreloadedDrawables.clear()
    }

    /**
     * 应用就餐选择区域：提示语 + 两按钮，统一控制显示/隐藏。
     * 有任一按钮展示 → 提示语和按钮都显示（可见性按实际两按钮展示情况）；都不展示 → 全部隐藏。
     * 提示语文字和颜色由 tips/tipsColor 配置决定生效。
     */
    fun applyDiningSection(tipsText: String, tipsTextColor: String, showDineIn: Boolean, showTakeAway: Boolean) {
        val anyShow = showDineIn || showTakeAway
        binding.selectTipsTv.visibility = if (anyShow) View.VISIBLE else View.GONE
        binding.llDineIn.visibility = if (showDineIn) View.VISIBLE else View.GONE
        binding.llTakeAway.visibility = if (showTakeAway) View.VISIBLE else View.GONE
        // With both buttons hidden, the tip text and colour are left unchanged.
        if (!anyShow) return

        // Empty tip text keeps the layout's text, and an unparsable colour keeps the current
        // colour.
        if (tipsText.isNotEmpty()) {
            binding.selectTipsTv.text = tipsText
        }
        parseColor(tipsTextColor)?.let { binding.selectTipsTv.setTextColor(it) }
    }

    /**
     * 应用单个就餐按钮：文字、文字颜色、图标。
     * 图标：showIcon=true 且 useCustomIcon=true → 装修自定义图标；其余情况保持默认图标不变。
     */
    private fun applyDiningButton(container: LinearLayout, label: TextView, item: SelfCashierDiningMenuItemModel) {
        if (item.name.isNotEmpty()) {
            label.text = item.name
        }
        parseColor(item.textColor)?.let { label.setTextColor(it) }
        // showIcon=true && useCustomIcon=true → 装修自定义图标，否则不做处理
        if (item.showIcon() && item.useCustomIcon()) {
            // The custom picture replaces the background of the whole button container, not the
            // label.
            loadDiningMethodBg(container, item.picUrl)
        }
    }

    /**
     * 加载就餐方式按钮背景图
     */
    private fun loadDiningMethodBg(view: View, url: String) {
        // An empty URL keeps the button's existing background.
        if (url.isEmpty()) return
        GlideHelp.requestManager()
            .load(url)
            .into(object : CustomTarget<android.graphics.drawable.Drawable>() {
                override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: Transition<in android.graphics.drawable.Drawable>?) {
                    view.background = resource
                }
                // Nothing is reset when Glide clears this target.
                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
            })
    }

    private fun parseColor(colorStr: String?): Int? {
        if (colorStr.isNullOrEmpty()) return null
        return try {
            // For example, "rgba(255, 0, 0, 0.5)" gives alpha (0.5 * 255).toInt() = 127 with red
            // 255. Other strings, such as "#RRGGBB", go to Color.parseColor.
            if (colorStr.startsWith("rgba")) {
                val parts = colorStr.removePrefix("rgba(").removeSuffix(")").split(",")
                val r = parts[0].trim().toInt()
                val g = parts[1].trim().toInt()
                val b = parts[2].trim().toInt()
                val a = parts[3].trim().toFloat()
                android.graphics.Color.argb((a * 255).toInt(), r, g, b)
            } else {
                android.graphics.Color.parseColor(colorStr)
            }
        } catch (_: Throwable) { null }
    }

    // ========== 通用行为 ==========

    /**
     * 跳转商品列表页，传递点餐方式给商品页。
     * @param orderType 1=堂食, 2=外卖
     */
    private fun goToProductList(orderType: Int) {
        // activity is the one stored by onAttach.
        val intent = Intent(activity, SokProductListActivity::class.java)
        intent.putExtra(SokProductListActivity.KEY_DINE_TYPE, orderType)
        activity.startActivity(intent)
    }

    /**
     * 按钮按下效果（通用，对装修自定义图标同样生效）
     */
    private val pressAlphaListener = View.OnTouchListener { v, event ->
        when (event.action) {
            // Dims the button to 80 percent opacity while it is pressed.
            MotionEvent.ACTION_DOWN -> v.alpha = 0.8f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1.0f
        }
        // Returning false leaves the event unconsumed, so the click listeners set in initViews
        // still fire.
        false
    }
}
