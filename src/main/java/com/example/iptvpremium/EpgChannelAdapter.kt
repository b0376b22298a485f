/*
 * Binds a fixed list of channels to focusable rows that show name and logo. Focus handling and
 * focusability are set once when a row is created. The click is set on each bind to the channel at
 * that position, so a recycled row always reports the channel currently bound.
 */
package com.example.iptvpremium

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.iptvpremium.databinding.ItemEpgChannelBinding

/**
 * Channel column of the guide (item_epg_channel: logo and name); a click loads that channel's
 * programmes through onClick.
 */
class EpgChannelAdapter(
    private val channels: List<Movie>,
    private val onClick: (Movie) -> Unit
) : RecyclerView.Adapter<EpgChannelAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemEpgChannelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemEpgChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        /**
         * Lets D-pad focus land on the row, which drives the colour change below.
         */
        holder.itemView.isFocusable = true
        holder.itemView.isClickable = true
        // Focused name turns white, unfocused goes back to grey.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            holder.binding.tvEpgChannelName.setTextColor(if (hasFocus) Color.WHITE else Color.parseColor("#888888"))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channels[position]
        holder.binding.tvEpgChannelName.text = channel.title
        // The launcher icon shows while the logo loads and when loading fails.
        Glide.with(holder.itemView.context)
            .load(channel.cardImageUrl)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .fitCenter()
            .into(holder.binding.ivEpgChannelLogo)
        // Set at bind time rather than creation because the holder is reused for other positions.
        holder.itemView.setOnClickListener { onClick(channel) }
    }

    override fun getItemCount() = channels.size
}
