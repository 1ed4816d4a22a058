/*
 * Two nested adapters build the category lists: each HomeAdapter row holds a horizontal
 * StyleAdapter, and the see-all grid reuses StyleAdapter with its own item layout. A style tap in
 * any row goes through the same onStyleClick lambda back to whoever built HomeAdapter; a see-all
 * tap hands back the whole category.
 */
package com.fenvotix.aigenerator.ui.home.adapterAlArt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvotix.aigenerator.R
import com.fenvotix.aigenerator.data.StyleData
import com.fenvotix.aigenerator.ui.home.model.HomeItemData

/**
 * A row per category: its name, a see-all link and a horizontal list of its styles.
 */
class HomeAdapter(
    private val mContext: Context,
    val onStyleClick: (StyleData) -> Unit,
    val onSeeAll: (HomeItemData) -> Unit
) : RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {
    /**
     * Empty until injectData, so no rows show before the first call.
     */
    private var data: List<HomeItemData> = emptyList()

    // A copy, since the caller keeps adding to the list it passes.
    fun injectData(list: List<HomeItemData>) {
        data = list.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder =
        HomeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_style, parent, false))

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) = holder.onBind(data[position])

    override fun getItemCount(): Int = data.size

    inner class HomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(item: HomeItemData) {
            // Every row layout must contain tvTitle, tvSeeAll and rcvItem; they are looked up by
            // id on each bind.
            itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = item.name
            itemView.findViewById<AppCompatTextView>(R.id.tvSeeAll).setOnClickListener { onSeeAll(item) }
            val rcvItem: RecyclerView = itemView.findViewById(R.id.rcvItem)
            // A new layout manager and adapter on each bind, so a recycled row shows the new
            // category's styles from the first one.
            rcvItem.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            rcvItem.adapter = StyleAdapter(mContext, R.layout.item_img, item.data, onStyleClick)
        }
    }
}

/**
 * A style's thumbnail and name on the given item layout (item_img on Home, item_full_style on
 * see-all); a tap hands the style back.
 */
class StyleAdapter(
    private val mContext: Context,
    private val layout: Int,
    private val data: List<StyleData>,
    val onStyleClick: (StyleData) -> Unit
) : RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {
    /**
     * Whatever layout is given must contain imgStyle and tvTitle, which onBind looks up by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder =
        StyleViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) = holder.onBind(data[position])

    override fun getItemCount(): Int = data.size

    inner class StyleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(style: StyleData) {
            // Loads through Glide bound to mContext; the placeholder shows until the thumbnail
            // arrives.
            Glide.with(mContext).load(style.thumbnail).placeholder(R.drawable.img_place_hold)
                .into(itemView.findViewById<AppCompatImageView>(R.id.imgStyle))
            itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = style.name
            // A new listener per bind captures this position's style, so recycled views report the
            // right one.
            itemView.setOnClickListener { onStyleClick(style) }
        }
    }
}
