/*
 * Shows a full-screen language picker and stores the chosen locale through LanguageManager as JSON
 * with "language" and "country" keys, or removes the stored entry so the app follows the system.
 * show() lists the items from getFilteredLanguageItems, keeps the current pick in a local variable
 * that the adapter callback updates, and narrows the list as the search text changes. On confirm,
 * when LMAppConfig.isZZSYProject() is true it reloads decoration data, saves and recreates the
 * activity. Otherwise it asks for confirmation, then saves, clears FyStorage and exits the app.
 * loadSavedLocale and getCurrentLanguageLabel read the same stored JSON back.
 */
package com.talvatia.pay.saas.dialog

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.talvatia.pay.baselibrary.LanguageManager
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.fragment.config.LanguageConfigItem
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.translate.I18nUtils
import java.util.Locale

/**
 * 语言设置弹窗
 *
 * - 全屏半透明遮罩
 * - 点击遮罩 / 取消 → dismiss
 * - 确定 → 自助收银项目直接保存并重建页面，其他项目确认后保存并退出APP
 */
object LanguageSwitchDialog {

    fun show(activity: Activity) {
        val currentLocale = loadSavedLocale(activity)

        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_language_switch, null)
        dialog.setContentView(rootView)

        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.languageRw)
        val confirmBtn = rootView.findViewById<View>(R.id.confirmBtn)
        val cancelBtn = rootView.findViewById<View>(R.id.cancelBtn)
        val etSearch = rootView.findViewById<EditText>(R.id.et_language_search)
        // Starts from the saved locale; an empty language means "follow the system", and only the
        // adapter callback changes it before confirm.
        var selectedLocale = currentLocale

        // A tap on the dim backdrop closes the dialog. The empty listener on the card consumes its
        // clicks, so taps inside the card never reach the root.
        rootView.setOnClickListener { dialog.dismiss() }
        rootView.findViewById<View>(R.id.llDialogCard).setOnClickListener { }
        cancelBtn.setOnClickListener { dialog.dismiss() }

        val systemLocale = getSystemLocale(activity)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Choosing DEFAULT resolves to an empty locale, so the stored entry is removed and the
        // app keeps following the system.
        val adapter = LanguageSwitchAdapter(getFilteredLanguageItems(), selectedLocale) { item ->
            selectedLocale = if (item == LanguageConfigItem.DEFAULT) Locale("", "") else Locale(item.language, item.country)
        }
        recyclerView.adapter = adapter

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The search text is trimmed before filtering, and a null Editable becomes "",
                // which the adapter receives as the filter value.
                adapter.filter(s?.toString()?.trim() ?: "")
            }
        })

        confirmBtn.setOnClickListener {
            // The picker closes before either branch runs, so the confirmation warning appears on
            // its own.
            dialog.dismiss()
            if (LMAppConfig.isZZSYProject()) {
                // Passes the tag as "language_country", for example "zh_CN"; following the system
                // passes the device locale's tag.
                val tagLocale = if (selectedLocale.language.isEmpty()) systemLocale else selectedLocale
                DataManager.getInstance().loadSelfCashierDecorationInfo("01", "${tagLocale.language}_${tagLocale.country}", null)
                saveLanguageSetting(selectedLocale, activity)
                activity.recreate()
            } else {
                DialogUtils.showWarnDialog(
                    ActivityManager.getInstance().currentActivity as Activity,
                    I18nUtils.getString(R.string.qie_huan_yu_yan_xu_yao_zhong_xin_qi_dong_apphou_sheng_xiao_dque_ding_yao_qie_huan_yu_yan_ma_j)
                ) { _, _ ->
                    saveLanguageSetting(selectedLocale, activity)
                    FyStorage.clearAllCache()
                    // The exit runs 500 ms after the cache is cleared, on the main looper, instead
                    // of inside the warning's click callback.
                    Handler(Looper.getMainLooper()).postDelayed({ ActivityManager.getInstance().exitApp() }, 500)
                }
            }
        }

        dialog.show()
        // The full-screen layout is applied again after show(), this time with the decor padding
        // removed.
        dialog.window?.let { w ->
            w.decorView.setPadding(0, 0, 0, 0)
            w.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // ADJUST_RESIZE shrinks the window when the keyboard opens for the search field.
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * An empty language removes the stored entry. Otherwise the locale is saved as a JSON object,
     * e.g. zh and CN become language "zh", country "CN".
     */
    private fun saveLanguageSetting(selectedLocale: Locale, activity: Activity) {
        if (selectedLocale.language.isEmpty()) {
            LanguageManager.removeSavedLanguage(activity)
        } else {
            val json = JSON.toJSONString(mapOf(
                "language" to selectedLocale.language,
                "country" to selectedLocale.country
            ))
            LanguageManager.saveLanguage(activity, json)
        }
    }

    /**
     * Returns the empty locale when nothing is stored or parsing fails. A missing key gives a null
     * argument, which makes the Locale constructor throw and also ends in the empty locale.
     */
    fun loadSavedLocale(activity: Activity): Locale {
        val saved = LanguageManager.getSavedLanguage(activity) ?: return Locale("", "")
        return try {
            val obj = JSON.parseObject(saved)
            Locale(obj.getString("language"), obj.getString("country"))
        } catch (_: Exception) { Locale("", "") }
    }

    /**
     * A saved locale that matches a non-DEFAULT item shows its flag and short name. No match or
     * DEFAULT shows a fixed prefix character and the follow-system string.
     */
    fun getCurrentLanguageLabel(activity: Activity): String {
        val locale = loadSavedLocale(activity)
        val item = findItem(locale)
        return if (item != null && item != LanguageConfigItem.DEFAULT) {
            "${item.flag} ${item.shortName}"
        } else {
            "\uD83C\uDF10 ${I18nUtils.getString(R.string.gen_sui_xi_tong)}"
        }
    }

    /**
     * supportLang is a comma-separated tag list. A blank list keeps every item, and DEFAULT is
     * always kept. Tags and item fields are compared in lowercase.
     */
    private fun getFilteredLanguageItems(): List<LanguageConfigItem> {
        val supportLang = LoginCtrl.getInstance().userModel?.supportLang
        if (supportLang.isNullOrBlank()) return LanguageConfigItem.values().toList()
        val supported = supportLang.split(",").map { it.trim().lowercase() }
        return LanguageConfigItem.values().filter { item ->
            if (item == LanguageConfigItem.DEFAULT) return@filter true
            val lang = item.language.lowercase()
            val c = item.country.lowercase()
            fun norm(s: String) = if (s == "hk") "tw" else s
            // Non-zh items match on language alone, so "en_us" keeps every en item. zh items must
            // also match the country, with hk read as tw: tag "zh_hk" keeps the zh/TW item. Tag
            // "zh" gives country "" and keeps only a zh item with an empty country.
            supported.any { tag ->
                val p = tag.split("_")
                p[0] == lang && (lang != "zh" || norm(c) == norm(p.getOrElse(1) { "" }))
            }
        }
    }

    private fun findItem(locale: Locale): LanguageConfigItem? {
        // Java's Locale can report Indonesian as the legacy code "in", so it is mapped to "id"
        // before looking up items; the country must match exactly.
        val lang = if (locale.language == "in") "id" else locale.language
        return LanguageConfigItem.values().find { it.language == lang && it.country == locale.country }
    }

    private fun getSystemLocale(activity: Activity): Locale {
        // Resources.getSystem() gives the device configuration, not the app's overridden one, so
        // this is the real system locale.
        return Resources.getSystem().configuration.locale
    }
}
