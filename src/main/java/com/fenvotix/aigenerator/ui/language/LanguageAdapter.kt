/*
 * Builds a fixed list of seven languages and shows it as a single-choice RecyclerView list. init
 * marks as selected the entry whose code equals the language saved in PrefManager; if none
 * matches, no row is highlighted. Tapping a row first reports its locale code and display name
 * through onLanguageSelected. updateLanguage then moves the selection to that row and redraws
 * every row.
 */
package com.fenvotix.aigenerator.ui.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.helper.sharepreferences.PrefManager
import com.fenvotix.aigenerator.helper.view.gone
import com.fenvotix.aigenerator.helper.view.visible

class LanguageAdapter(
    private val mContext: Context,
    val onLanguageSelected: (String,String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The insertion order is the display order, and adapter positions index directly into this
     * list.
     */
    private val data = ArrayList<LanguageModel>()

    init {

        val lang = PrefManager.getInstance(mContext).currentLanguage

        // Each entry is (display name, locale code, flag drawable, selected). The code, not the
        // name, is compared with the saved language.
        data.add(LanguageModel(mContext.getString(R.string.locale_en),"en",R.drawable.fl_england,"en"==lang))
        data.add(LanguageModel(mContext.getString(R.string.locale_in),"in",R.drawable.fl_indonesia,"in"==lang))
        data.add(LanguageModel(mContext.getString(R.string.locale_es),"es",R.drawable.fl_spain,"es"==lang))
        data.add(LanguageModel(mContext.getString(R.string.locale_hi),"hi",R.drawable.fl_india,"hi"==lang))
        data.add(LanguageModel(mContext.getString(R.string.locale_ge),"de",R.drawable.fl_germany,"de"==lang))
        data.add(LanguageModel(mContext.getString(R.string.locale_pt),"pt",R.drawable.fl_portugal,"pt"==lang))
        data.add(LanguageModel(mContext.getString(R.string.locale_fr),"fr",R.drawable.fl_france,"fr"==lang))
    }

    /**
     * Example: tapping position 2 selects item 2 ("es") and unselects all others, so at most one
     * item is selected. notifyDataSetChanged then rebinds every row.
     */
    private fun updateLanguage(position:Int){
        data.forEachIndexed { index, item ->
            item.isSelected = index == position
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only LanguageViewHolder is ever created, so this check always passes.
        if (holder is LanguageViewHolder) {
            holder.onBind(data[position])
        }
    }

    override fun getItemCount(): Int = data.size

    inner class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(language: LanguageModel) {
            // Views are looked up on every bind rather than cached in the holder.
            val imgLanguage: AppCompatImageView = itemView.findViewById(R.id.imgLanguage)
            val imgChecked: AppCompatImageView = itemView.findViewById(R.id.imgChecked)
            val txtLanguage: AppCompatTextView = itemView.findViewById(R.id.txtLanguage)
            val layoutContainer:LinearLayoutCompat = itemView.findViewById(R.id.layoutContainer)
            txtLanguage.text = language.language
            imgLanguage.setImageResource(language.img)
            // Both branches set every styled property, so a recycled view never keeps a previous
            // row's highlight.
            if (language.isSelected) {
                layoutContainer.setBackgroundResource(R.drawable.bg_round_12_item)
                imgChecked.visible()
                txtLanguage.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            } else {
                layoutContainer.setBackgroundResource(0)
                imgChecked.gone()
                txtLanguage.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }

            // The listener is reattached on each bind. layoutPosition is read at tap time, so it
            // reflects the row's current position.
            itemView.setOnClickListener {
                onLanguageSelected.invoke(language.locale,language.language)
                updateLanguage(layoutPosition)
            }

        }
    }
}
