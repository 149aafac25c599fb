/*
 * Shows one notice's title, creation time and content, taken from the base activity's model.
 * Without a model it shows a toast and closes.
 */
package com.talvatia.pay.saas.activity

import android.os.Bundle
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ActivityNoticeDetailBinding
import com.talvatia.pay.saas.model.FyMessageModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

class NoticeDetailActivty : BaseActivity() {
    lateinit var binding: ActivityNoticeDetailBinding
    var messageModel: FyMessageModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast keeps null as null, and the check below closes the screen before
        // binding is inflated.
        messageModel = model as FyMessageModel?
        if (messageModel == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_iii))
            finish()
            return
        }
        binding = ActivityNoticeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        // Null fields in the model leave the matching text views empty.
        binding.messageTitleTv.text = messageModel?.title
        binding.msgDateTv.text = messageModel?.createTime
        binding.contentTv.text = messageModel?.content
    }
}
