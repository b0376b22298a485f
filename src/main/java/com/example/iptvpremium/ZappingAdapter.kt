/*
 * Lists live streams as focusable RecyclerView rows, each with a name and an icon loaded by Glide,
 * and calls onStreamSelected with the row's stream on click. Focus changes only the row's
 * background and text color and reports nothing.
 */
package com.example.iptvpremium

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class ZappingAdapter(
    private val streams: List<LiveStream>,
    private val onStreamSelected: (LiveStream) -> Unit
) : RecyclerView.Adapter<ZappingAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvStreamName)
        val icon: ImageView = view.findViewById(R.id.ivStreamIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stream, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stream = streams[position]
        holder.name.text = stream.name

        // This is set on every bind, so it overrides any text size from the inflated layout.
        holder.name.textSize = 14f

        // The launcher icon shows while the image loads, and Glide replaces any earlier request on
        // this recycled ImageView with this one.
        Glide.with(holder.itemView.context)
            .load(stream.stream_icon)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.icon)

        holder.itemView.isFocusable = true
        holder.itemView.setOnClickListener { onStreamSelected(stream) }

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.bg_category_focus)
                holder.name.setTextColor(Color.parseColor("#FFD700"))
            } else {
                v.setBackgroundResource(android.R.color.transparent)
                holder.name.setTextColor(Color.WHITE)
            }
        }
    }

    override fun getItemCount() = streams.size
}
