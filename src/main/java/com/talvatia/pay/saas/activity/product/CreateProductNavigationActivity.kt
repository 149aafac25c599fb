/*
 * Lets the user pick what kind of product to create, or skips the picker when the launching intent
 * already names one. onCreate reads an optional "params" JSON extra into barCode and productType.
 * When productType is set, it goes straight to the web product form (retail app) or to
 * AddNewProductActivity (type "00"), then finishes. Otherwise initViews wires one card per product
 * kind. In the retail app each card opens the web form with its own goodsType and finishes. The AI
 * entry first checks a usage count from DataManager before opening the OCR screens.
 */
package com.talvatia.pay.saas.activity.product

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.product.ocr.AiHintActivity
import com.talvatia.pay.saas.activity.product.ocr.AiSetecltProductTypeActivity
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityCreateProductSelectBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils
import org.json.JSONObject

@Route(path = "/createProduct/activity")
class CreateProductNavigationActivity : BaseActivity() {
    lateinit var binding: ActivityCreateProductSelectBinding
    /**
     * barCode and productType start empty, so with no "params" extra the card URLs carry no
     * barCode and onCreate skips direct routing.
     */
    var barCode: String = ""
    var productType: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        binding = ActivityCreateProductSelectBinding.inflate(layoutInflater)
        if (intent.hasExtra("params")) {
            val json = JSONObject(intent.getStringExtra("params"))
            barCode = json.optString("barCode")
            productType = json.optString("productType")
            // An empty productType keeps the activity open as a picker; a non-empty one tries to
            // route immediately.
            if (!TextUtils.isEmpty(productType)) {
                if (LMAppConfig.isRetailApp()) {
                    // barCode is appended only when non-empty, e.g. productType "00" and barCode
                    // "123" give "...#/goods_add?goodsType=00&barCode=123".
                    val url = LMAppConfig.getNewH5Url() + "#/goods_add?goodsType=${productType}" + (if (TextUtils.isEmpty(barCode)) "" else "&barCode=${barCode}")
                    WebViewFuncActivity.toThere(this@CreateProductNavigationActivity, url, "")
                    finish()
                } else if (productType == "00") {
                    var intent1 = Intent()
                    intent1.setClass(this, AddNewProductActivity::class.java)
                    if (intent.hasExtra("params")) {
                        // The raw params string is passed on unchanged, so AddNewProductActivity
                        // gets the same barCode and productType.
                        intent1.putExtra("params", intent.getStringExtra("params"))
                    }
                    startActivity(intent1)
                    finish()
                }

            }

        }
        // This is still reached after the finish() calls above, because finish() does not return
        // early; the activity is closed once onCreate completes.
        setContentView(binding.root)

    }

    override fun initViews() {
        // The retail app shows the spec, weight, package and pack cards and hides both AI entry
        // points.
        if (LMAppConfig.isRetailApp()) {
            binding.specCardView.visibility = View.VISIBLE
            binding.weightCardView.visibility = View.VISIBLE
            binding.packageCardView.visibility = View.VISIBLE
            binding.packCardView.visibility = View.VISIBLE
            binding.layoutAiAlert.visibility = View.GONE
            binding.aiCreateProductTv.visibility = View.GONE
        }
        binding.cardView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (LMAppConfig.isRetailApp()) {

                val url = LMAppConfig.getNewH5Url() + "#/goods_add?goodsType=00" + (if (TextUtils.isEmpty(barCode)) "" else "&barCode=${barCode}")
                WebViewFuncActivity.toThere(this@CreateProductNavigationActivity, url, "")
                finish()
            } else {
                // Outside the retail app the plain card opens the native form without finish(), so
                // going back returns to this picker.
                var intent1 = Intent()
                intent1.setClass(this, AddNewProductActivity::class.java)
                if (intent.hasExtra("params")) {
                    intent1.putExtra("params", intent.getStringExtra("params"))
                }
                startActivity(intent1)
            }
        }
        // The spec, weight, package and pack cards act only in the retail app; elsewhere their
        // clicks do nothing.
        binding.specCardView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (LMAppConfig.isRetailApp()) {
                val url = LMAppConfig.getNewH5Url() + "#/goods_add?goodsType=01" + (if (TextUtils.isEmpty(barCode)) "" else "&barCode=${barCode}")
                WebViewFuncActivity.toThere(this@CreateProductNavigationActivity, url, "")
                finish()
            }
        }
        binding.weightCardView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (LMAppConfig.isRetailApp()) {
                // Weighed goods reuse goodsType 00 and add is_weigh_goods=1, e.g.
                // "#/goods_add?goodsType=00&is_weigh_goods=1&barCode=123".
                val url = LMAppConfig.getNewH5Url() + "#/goods_add?goodsType=00&is_weigh_goods=1" + (if (TextUtils.isEmpty(barCode)) "" else "&barCode=${barCode}")
                WebViewFuncActivity.toThere(this@CreateProductNavigationActivity, url, "")
                finish()
            }
        }
        binding.packageCardView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (LMAppConfig.isRetailApp()) {

                // Unlike the other cards, the package form never receives the scanned barCode.
                val url = LMAppConfig.getNewH5Url() + "#/goods_add?goodsType=03"
                WebViewFuncActivity.toThere(this@CreateProductNavigationActivity, url, "")
                finish()
            }
        }
        binding.packCardView.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (LMAppConfig.isRetailApp()) {

                val url = LMAppConfig.getNewH5Url() + "#/goods_add?goodsType=02" + (if (TextUtils.isEmpty(barCode)) "" else "&barCode=${barCode}")
                WebViewFuncActivity.toThere(this@CreateProductNavigationActivity, url, "")
                finish()
            }
        }

        binding.aiCreateProductTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The AI flow runs only if the server call succeeds; a failed call toasts the server's
            // message instead.
            DataManager.getInstance().recognizeMenuTimes { status ->
                if (status.success) {
                    // The result object is cast to Int. A count of 9 proceeds, and 10 or more
                    // shows the limit message.
                    if ((status.obj as Int) < 10) {
                        // The hint screen is shown while the "need_ai_hint" preference is true,
                        // which is also the default when it was never stored.
                        if (MmkvUtil.get("need_ai_hint", true)) {
                            startActivity(AiHintActivity::class.java)
                        } else {
                            startActivity(AiSetecltProductTypeActivity::class.java)

                        }
                    } else {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.mei_ri_ke_shi_bie_yilingci_djin_ri_ci_shu_yi_yong_wan_e))
                    }
                } else {
                    AppInfoUtils.toast(status.msg)
                }
            }
        }
    }
}
