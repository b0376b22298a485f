/*
 * Builds two-sided cards for Movie items: an ImageCardView front and a text back stacked in one
 * FrameLayout, which flipCard turns around its vertical axis to reveal the back.
 * onCreateViewHolder creates the views in a fixed child order that FlipViewHolder reads by index.
 * onBindViewHolder fills both sides and resets any flip left over from a recycled view. flipCard
 * keeps each holder's isFlipped in step with the animation it starts.
 */
package com.example.iptvpremium

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide

class CardPresenter : Presenter() {

    private var mDefaultCardImage: Drawable? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        // Cards are 200 by 300 density-independent units; at density 2.0 that is 400 by 600
        // pixels, used for the container and both faces.
        val cardWidth = (200 * density).toInt()
        val cardHeight = (300 * density).toInt()

        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(cardWidth, cardHeight)
            isFocusable = true
            isFocusableInTouchMode = true
            // A large camera distance flattens the perspective, so the card does not seem to bulge
            // toward the viewer while it rotates.
            cameraDistance = 15000f
        }

        val frontCard = ImageCardView(context).apply {
            layoutParams = FrameLayout.LayoutParams(cardWidth, cardHeight)
        }

        val backSide = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(cardWidth, cardHeight)
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_dark))
            gravity = Gravity.CENTER
            setPadding(12, 12, 12, 12)
            alpha = 0f 
            // The back starts mirrored and hidden: once the container turns to 180 degrees, the
            // two rotations cancel and the back text reads the right way round.
            rotationY = -180f
        }

        val tvTitle = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.gold_premium))
            textSize = 14f
            maxLines = 2
            gravity = Gravity.CENTER
        }
        backSide.addView(tvTitle)

        val tvDetails = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 10f
            maxLines = 9
            gravity = Gravity.CENTER
            setPadding(0, 8, 0, 0)
        }
        backSide.addView(tvDetails)

        // Order matters: FlipViewHolder takes child 0 as the front and child 1 as the back, and
        // the back's children 0 and 1 as the title and details.
        container.addView(frontCard)
        container.addView(backSide)

        return FlipViewHolder(container)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val movie = item as Movie
        val holder = viewHolder as FlipViewHolder
        val context = holder.view.context

        holder.frontSide.titleText = movie.title
        
        val density = context.resources.displayMetrics.density
        holder.frontSide.setMainImageDimensions((200 * density).toInt(), (300 * density).toInt())
        
        Glide.with(context)
            .load(movie.cardImageUrl)
            .centerCrop()
            .error(ContextCompat.getDrawable(context, R.drawable.movie))
            .into(holder.frontSide.mainImageView)

        holder.tvBackTitle.text = movie.title
        holder.tvBackDetails.text = "Chargement..."
        
        // Views are recycled, so a card left flipped by a previous movie is set back to its front
        // face here.
        holder.container.rotationY = 0f
        holder.frontSide.alpha = 1f
        holder.backSide.alpha = 0f
        holder.isFlipped = false
    }

    fun flipCard(vh: FlipViewHolder, showBack: Boolean) {
        // Returns when the requested side is already showing, so repeated calls do not restart the
        // animation.
        if (vh.isFlipped == showBack) return
        vh.isFlipped = showBack

        vh.container.animate()
            .rotationY(if (showBack) 180f else 0f)
            .setDuration(500)
            .setUpdateListener {
                // Faces swap only after half of the 500 ms, about 250 ms in, when the card is
                // edge-on at 90 degrees, so the swap is not seen; every later frame sets the same
                // values again.
                if (it.animatedFraction > 0.5f) {
                    vh.frontSide.alpha = if (showBack) 0f else 1f
                    vh.backSide.alpha = if (showBack) 1f else 0f
                }
            }
            .start()
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as FlipViewHolder
        // Clears the front image when the view leaves the list, so the recycled card does not keep
        // the previous movie's picture.
        holder.frontSide.mainImage = null
    }

    class FlipViewHolder(view: View) : ViewHolder(view) {
        val container = view as FrameLayout
        val frontSide = container.getChildAt(0) as ImageCardView
        val backSide = container.getChildAt(1) as LinearLayout
        val tvBackTitle = backSide.getChildAt(0) as TextView
        val tvBackDetails = backSide.getChildAt(1) as TextView
        var isFlipped = false
    }
}
