/*
 * Shows a programme guide as rows of a time range and a title, marking the programme airing now
 * with a progress bar and a highlighted title. Timestamps are in Unix seconds. Titles arrive
 * Base64-encoded and pass through decode, which the companion object also exposes to other
 * screens.
 */
package com.example.iptvpremium

import android.graphics.Color
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Charsets

class EpgAdapter(private val programs: List<EpgProgram>) :
    RecyclerView.Adapter<EpgAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tvEpgTime)
        val title: TextView = view.findViewById(R.id.tvEpgTitle)
        val progress: ProgressBar = view.findViewById(R.id.pbEpgProgress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_epg, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val program = programs[position]
        // Kept in seconds to match the programme timestamps it is compared with below.
        val now = System.currentTimeMillis() / 1000

        holder.title.text = decode(program.title)

        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault()) 
        // Timestamps are multiplied by 1000 because Date takes milliseconds; the hours are shown
        // in the device's default time zone.
        val startTime = sdf.format(Date(program.startTimestamp * 1000)) 
        val stopTime = sdf.format(Date(program.stopTimestamp * 1000)) 
        holder.time.text = "$startTime - $stopTime"

        // Airing means start <= now < stop; this also guarantees the duration below is positive,
        // so the division is never by zero.
        if (now < program.stopTimestamp && program.startTimestamp <= now) {
            holder.progress.visibility = View.VISIBLE
            val totalDuration = program.stopTimestamp - program.startTimestamp
            val elapsed = now - program.startTimestamp
            // Example: start 1000, stop 4600 and now 2800 give 1800 of 3600 seconds elapsed, so
            // 50; inside this branch the value stays within 0 to 99.
            val percent = ((elapsed.toFloat() / totalDuration) * 100).toInt()
            holder.progress.progress = percent

            holder.title.setTextColor(Color.parseColor("#FFD700"))
        } else {
            holder.progress.visibility = View.GONE
            holder.title.setTextColor(Color.WHITE)
        }

        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.bg_category_focus)
            } else {
                view.setBackgroundResource(R.drawable.bg_category_normal)
            }
        }
    }

    companion object {
        // Shared with TiviEpgGridActivity, which shows the same titles.
        fun decode(text: String?): String {
            return try {
                // Null or empty input yields an empty string without attempting a decode.
                if (text.isNullOrEmpty()) "" else String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
            } catch (e: Exception) {
                // Text that is not valid Base64 is returned unchanged, so plain titles still
                // display.
                text ?: ""
            }
        }
    }

    override fun getItemCount(): Int = programs.size
}
