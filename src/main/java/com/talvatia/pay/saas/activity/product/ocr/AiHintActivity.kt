/*
 * Shows the AI product hint; tapping the button records in MMKV that the hint has been seen and
 * opens product-type selection. It does not finish itself, and AiGetDishActivity removes it after
 * a successful submit.
 */
package com.talvatia.pay.saas.activity.product.ocr

import android.os.Bundle

import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.databinding.ActivityAiHintBinding
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil

/**
 * Ai商品提示页面
 */
class AiHintActivity : BaseActivity() {

    lateinit var binding: ActivityAiHintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    override fun initViews() {
        binding.iKnowBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Stores false under "need_ai_hint" before moving on to the next screen.
            MmkvUtil.put("need_ai_hint", false)

            startActivity(AiSetecltProductTypeActivity::class.java)
        }
    }

}
