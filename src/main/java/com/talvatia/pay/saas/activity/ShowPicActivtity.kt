package com.talvatia.pay.saas.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.talvatia.pay.saas.databinding.ActiviityShowPicBinding

/**
 * Shows one picture (a url or a local path) full screen; back closes it.
 */
class ShowPicActivtity : BaseActivity() {

    private lateinit var binding: ActiviityShowPicBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActiviityShowPicBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        binding.backBtn.setOnClickListener { finish() }
        Glide.with(this).load(intent.getStringExtra(INTENT_PIC_URL)).into(binding.imgIv)
    }

    companion object {
        const val INTENT_PIC_URL = "intent_pic_url"

        @JvmStatic
        fun toThere(context: Context?, picUrl: String?) {
            context ?: return
            val intent = Intent(context, ShowPicActivtity::class.java)
            intent.putExtra(INTENT_PIC_URL, picUrl)
            context.startActivity(intent)
        }
    }
}
