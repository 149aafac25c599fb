/*
 * A RecyclerView adapter that lists languages with a flag, a short name and a localized subtitle.
 * It highlights the row whose language and country match selectedLocale. Clicking a row updates
 * selectedLocale, reports the item through onItemClick and redraws every row so the highlight
 * moves. filter narrows the rows shown, while items keeps the full list.
 */
package com.talvatia.pay.saas.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.config.LanguageConfigItem
import com.talvatia.pay.translate.I18nUtils
import java.util.Locale

/**
 * 语言切换适配器
 */
class LanguageSwitchAdapter(
    private val items: List<LanguageConfigItem>,
    private var selectedLocale: Locale,
    private val onItemClick: (LanguageConfigItem) -> Unit
) : RecyclerView.Adapter<LanguageSwitchAdapter.VH>() {

    /**
     * Starts as a copy of all items and is changed only by filter. Positions in onBindViewHolder
     * and getItemCount refer to this list.
     */
    private val filteredItems = items.toMutableList()

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFlag: TextView = itemView.findViewById(R.id.tvLanguageFlag)
        val tvName: TextView = itemView.findViewById(R.id.tv_language_name)
        val tvSubName: TextView = itemView.findViewById(R.id.tvLanguageSubName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language_switch, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = filteredItems[position]
        holder.tvFlag.text = item.flag
        // Drops everything from the first "(" on, so a name such as "English(US)" shows "English".
        // A name without "(" is shown whole.
        holder.tvName.text = item.languageName.substringBefore("(")
        holder.tvSubName.text = subtitle(item)

        // Java's Locale can report Indonesian as the legacy code "in", so it is mapped to "id"
        // before comparing with item.language.
        val current = if (selectedLocale.language == "in") "id" else selectedLocale.language
        // Language and country must both match. An item with an empty country matches only a
        // locale whose country is also empty.
        val isSelected = current == item.language && selectedLocale.country == item.country
        holder.itemView.setBackgroundResource(
            if (isSelected) R.drawable.style_view_selected else R.drawable.round_all_whilte_gray_line_bg
        )

        holder.itemView.setOnClickListener {
            // Built from the item's own codes, so the highlight moves at once without waiting for
            // the caller.
            selectedLocale = Locale(item.language, item.country)
            onItemClick(item)
            // A full refresh is needed because the row that was highlighted before must change
            // too.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = filteredItems.size

    /**
     * The when has no else branch, so each new LanguageConfigItem constant needs its own entry
     * here before the code compiles.
     */
    private fun subtitle(item: LanguageConfigItem): String {
        return when (item) {
            LanguageConfigItem.CN -> I18nUtils.getString(R.string.lang_subtitle_cn)
            LanguageConfigItem.CN_TW -> I18nUtils.getString(R.string.lang_subtitle_tw)
            LanguageConfigItem.EN -> I18nUtils.getString(R.string.lang_subtitle_en)
            LanguageConfigItem.TH -> I18nUtils.getString(R.string.lang_subtitle_th)
            LanguageConfigItem.JP -> I18nUtils.getString(R.string.lang_subtitle_jp)
            LanguageConfigItem.ID -> I18nUtils.getString(R.string.lang_subtitle_id)
            LanguageConfigItem.RU -> I18nUtils.getString(R.string.lang_subtitle_ru)
            LanguageConfigItem.VI -> I18nUtils.getString(R.string.lang_subtitle_vi)
            LanguageConfigItem.KR -> I18nUtils.getString(R.string.lang_subtitle_kr)
            LanguageConfigItem.MS -> I18nUtils.getString(R.string.lang_subtitle_ms)
            LanguageConfigItem.SI -> I18nUtils.getString(R.string.lang_subtitle_si)
            LanguageConfigItem.TA -> I18nUtils.getString(R.string.lang_subtitle_ta)
            LanguageConfigItem.HU -> I18nUtils.getString(R.string.lang_subtitle_hu)
            LanguageConfigItem.UG -> I18nUtils.getString(R.string.lang_subtitle_ug)
            LanguageConfigItem.DE -> I18nUtils.getString(R.string.lang_subtitle_de)
            LanguageConfigItem.UZ -> I18nUtils.getString(R.string.lang_subtitle_uz)
            LanguageConfigItem.FR -> I18nUtils.getString(R.string.lang_subtitle_fr)
            LanguageConfigItem.PT -> I18nUtils.getString(R.string.lang_subtitle_pt)
            LanguageConfigItem.BN -> I18nUtils.getString(R.string.lang_subtitle_bn)
            LanguageConfigItem.KM -> I18nUtils.getString(R.string.lang_subtitle_km)
            LanguageConfigItem.DEFAULT -> I18nUtils.getString(R.string.lang_subtitle_default)
        }
    }

    /**
     * Matches case-insensitively against the full languageName, including any text in parentheses,
     * or against the subtitle. An empty keyword matches every item and restores the full list.
     */
    fun filter(keyword: String) {
        filteredItems.clear()
        filteredItems.addAll(items.filter {
            it.languageName.contains(keyword, ignoreCase = true) ||
                    subtitle(it).contains(keyword, ignoreCase = true)
        })
        notifyDataSetChanged()
    }
}
