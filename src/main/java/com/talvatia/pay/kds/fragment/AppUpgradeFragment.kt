package com.talvatia.pay.kds.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.manager.AppUpgradeManager
import com.talvatia.pay.saas.model.UpgradeAppVersionModel
import com.talvatia.pay.translate.I18nUtils

/**
 * The new-version prompt: the version and its notes, upgrade now (download the APK with its progress
 * shown here, or the app market for market builds) or cancel (not offered on a forced upgrade).
 */
class AppUpgradeFragment(private val act: AppCompatActivity? = null) : BaseDialogFragment() {

    /** kept in the arguments, so that a prompt the system restores shows the same version */
    var upgradeInfo: UpgradeAppVersionModel?
        get() = arguments?.getSerializable("upgradeInfo") as UpgradeAppVersionModel?
        set(value) { arguments = Bundle().apply { putSerializable("upgradeInfo", value) } }

    /** called when the prompt is cancelled */
    var dissmissCallBack: (() -> Unit)? = null

    private var progressBar: ProgressBar? = null
    private var progressTv: TextView? = null

    override fun contentViewId(): Int = R.layout.dialog_app_upgrade

    override fun initView() {
        val info = upgradeInfo ?: UpgradeAppVersionModel()
        isCancelable = false
        findViewById<TextView>(R.id.titleTv).text = I18nUtils.getString(R.string.fa_xian_xin_ban_ben_b) + info.versionName
        findViewById<TextView>(R.id.remarkTv).text = info.remark
        progressBar = findViewById(R.id.progressBar)
        progressTv = findViewById(R.id.progressTv)
        val cancelBtn = findViewById<Button>(R.id.cancelBtn)
        val confirmBtn = findViewById<Button>(R.id.confirmBtn)
        cancelBtn.visibility = if (info.isForceUpgrade()) View.GONE else View.VISIBLE
        cancelBtn.setOnClickListener {
            dismiss()
            dissmissCallBack?.invoke()
        }
        confirmBtn.setOnClickListener {
            if (info.isApkInstall()) {
                confirmBtn.isEnabled = false
                cancelBtn.visibility = View.GONE
                progressBar?.visibility = View.VISIBLE
                progressTv?.visibility = View.VISIBLE
                AppUpgradeManager.upgradeApk(requireActivity(), info, this)
            } else {
                try {
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireActivity().packageName)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** download progress of the APK */
    fun setProgressBarTxt(totalSize: Long, progressSize: Long) {
        val percent = if (totalSize > 0) (progressSize * 100 / totalSize).toInt() else 0
        progressBar?.post {
            progressBar?.max = 100
            progressBar?.progress = percent
            progressTv?.text = I18nUtils.getString(R.string.xia_zai_zhong_b) + percent + "%"
        }
    }

    override fun show() {
        show(act!!.supportFragmentManager, TAG)
    }
}
