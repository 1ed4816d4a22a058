/*
 * Each position sets the drawable resource at the same index into the slide layout's image view;
 * the list is used as passed and not changed here.
 */
package com.fenvotix.aigenerator.ui.home.adapterAlArt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenvotix.aigenerator.R

/**
 * One drawable per slide.
 */
class ImageSliderAdapter(private val images: List<Int>) :
    RecyclerView.Adapter<ImageSliderAdapter.SlideViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder =
        SlideViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_img_siler, parent, false))

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        holder.imageView.setImageResource(images[position])
    }

    override fun getItemCount(): Int = images.size

    class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Found once per holder, not on every bind; the slide layout must contain imageView.
         */
        val imageView: AppCompatImageView = view.findViewById(R.id.imageView)
    }
}
