/*
 * Builds a vertical, D-pad-friendly home list with up to three kinds of rows: an optional featured
 * banner, an optional special-categories row, and one row per category. Each row holds a
 * horizontal RecyclerView or a ViewPager2. The two setters replace the banner and special lists,
 * and each call triggers a full rebind. Row positions shift according to which optional rows
 * exist. The banner is a ViewPager2 with dot indicators. A main-thread Handler advances it every
 * 5000 ms, and focus on a banner page pauses the advance until focus leaves. The fields dots,
 * pageChangeCallback and autoScrollRunnable hold a single banner's state at a time.
 */
package com.example.iptvpremium

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

class ZenCategoryAdapter(
    private val categories: List<ZenCategory>,
    private val onMovieClicked: (Movie) -> Unit,
    private val onSeeAllClicked: (ZenCategory) -> Unit,
    private val onBannerClicked: (FeaturedMovie) -> Unit,
    private val onSpecialCategoryClicked: (SpecialParent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes: getItemViewType returns them, and onCreateViewHolder turns each one into a
     * holder class.
     */
    private val TYPE_BANNER = 0
    private val TYPE_SPECIAL_ROW = 1
    private val TYPE_CATEGORY = 2

    /**
     * The banner row exists only while this list is non-empty, so setting an empty list removes
     * the row and shifts every later position up by one.
     */
    private var featuredList: List<FeaturedMovie> = emptyList()
    private var specialParents: List<SpecialParent> = emptyList()
    /**
     * Only the category rows share this pool, so their movie item views can be reused from one row
     * to another; the special row keeps its own.
     */
    private val sharedRowPool = RecyclerView.RecycledViewPool()
    /**
     * Bound to the main looper, so the auto-scroll runnable changes the pager on the UI thread.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Rebuilt on each banner bind; the page callback reads this field when a page is selected, so
     * it always sees the latest array.
     */
    private var dots: Array<ImageView?> = arrayOf()

    fun setFeaturedMovies(movies: List<FeaturedMovie>) {
        this.featuredList = movies
        notifyDataSetChanged()
    }

    fun setSpecialCategories(parents: List<SpecialParent>) {
        this.specialParents = parents
        notifyDataSetChanged()
    }

    private fun hasBanner() = featuredList.isNotEmpty()

    private fun hasSpecial() = specialParents.isNotEmpty()

    /**
     * Example: 10 categories with both a banner and special parents gives 12 rows.
     */
    override fun getItemCount(): Int {
        var count = categories.size
        if (hasBanner()) count++
        if (hasSpecial()) count++
        return count
    }

    /**
     * With both optional rows, position 0 is the banner, 1 the special row and 2 onward are
     * categories; with only special parents, position 0 is the special row.
     */
    override fun getItemViewType(position: Int): Int {
        var offset = position

        if (hasBanner()) {
            if (offset == 0) return TYPE_BANNER
            offset--
        }

        if (hasSpecial() && offset == 0) return TYPE_SPECIAL_ROW

        return TYPE_CATEGORY
    }

    /**
     * The special and category rows inflate the same layout but get different holder classes, so
     * onBindViewHolder can tell them apart by type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_BANNER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_zen_banner, parent, false)
            return BannerViewHolder(view)
        } else if (viewType == TYPE_SPECIAL_ROW) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_row, parent, false)
            return SpecialRowViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_row, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var adaptedPosition = position

        if (holder is BannerViewHolder) {
            // Pause auto-scroll while a banner has focus, resume when it loses it
            val pagerListener: (Boolean) -> Unit = { isPaused ->
                if (isPaused) {
                    stopAutoScroll()
                } else {
                    startAutoScroll(holder.viewPagerFeatured)
                }
            }

            // A fresh pager adapter is built on every banner bind from the current featuredList;
            // its focus callback drives auto-scroll through pagerListener.
            val bannerAdapter = FeaturedPagerAdapter(featuredList, onBannerClicked, pagerListener)
            holder.viewPagerFeatured.adapter = bannerAdapter

            val context = holder.itemView.context
            holder.layoutDots.removeAllViews()
            // One dot per featured movie, sized 20 by 20 pixels with 8-pixel side margins.
            dots = arrayOfNulls(featuredList.size)
            for (i in dots.indices) {
                dots[i] = ImageView(context).apply {
                    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dot_inactive))
                    layoutParams = LinearLayout.LayoutParams(20, 20).apply {
                        setMargins(8, 0, 8, 0)
                    }
                }
                holder.layoutDots.addView(dots[i])
            }

            if (dots.isNotEmpty()) {
                // The first dot starts active before any page-selected event has arrived.
                dots[0]?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dot_active))
            }

            // The callback of an earlier bind is taken off first, so one callback serves the pager.
            pageChangeCallback?.let { holder.viewPagerFeatured.unregisterOnPageChangeCallback(it) }
            // Only dot i equal to the selected page gets the active drawable; all the others are
            // reset to inactive.
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    for (i in dots.indices) {
                        dots[i]?.setImageDrawable(ContextCompat.getDrawable(context,
                            if (i == position) R.drawable.dot_active else R.drawable.dot_inactive))
                    }
                }
            }
            holder.viewPagerFeatured.registerOnPageChangeCallback(pageChangeCallback!!)

            // Starting here also cancels any chain that is still pending, because startAutoScroll
            // stops the previous runnable first.
            startAutoScroll(holder.viewPagerFeatured)
        } else if (holder is SpecialRowViewHolder) {
            holder.tvCategoryTitle.text = "Catégories Spéciales"

            holder.rvMoviesHorizontal.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            holder.rvMoviesHorizontal.setHasFixedSize(true)

            // A new adapter over the current specialParents is built on each bind, so a bind after
            // setSpecialCategories shows the new list.
            val specialAdapter = SpecialCategoryItemAdapter(specialParents, onSpecialCategoryClicked)
            holder.rvMoviesHorizontal.adapter = specialAdapter

        } else if (holder is CategoryViewHolder) {
            // Subtract the rows placed before the categories; for example, position 5 with both a
            // banner and a special row reads categories[3].
            if (hasBanner()) adaptedPosition--
            if (hasSpecial()) adaptedPosition--

            val category = categories[adaptedPosition]
            holder.tvCategoryTitle.text = category.categoryName

            holder.rvMoviesHorizontal.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // The pool has to be set on each bind because the holder may be a recycled one.
            holder.rvMoviesHorizontal.setRecycledViewPool(sharedRowPool)
            holder.rvMoviesHorizontal.setHasFixedSize(true)

            // The last lambda captures this row's category, so a see-all action reports the row it
            // came from.
            val adapter = ZenMovieAdapter(
                category.movies,
                true,
                onMovieClicked,
                { onSeeAllClicked(category) }
            )

            holder.rvMoviesHorizontal.adapter = adapter
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Re-attaching the banner restarts the chain that the runnable ended when it found the
        // pager detached.
        if (holder is BannerViewHolder) startAutoScroll(holder.viewPagerFeatured)
    }

    private fun startAutoScroll(viewPager: ViewPager2) {
        // Cancelling first leaves at most one pending runnable, so repeated binds or attaches
        // don't stack several timers.
        stopAutoScroll()
        autoScrollRunnable = Runnable {
            if (featuredList.isNotEmpty() && viewPager.isAttachedToWindow) {
                // The index wraps around: with 3 featured movies and currentItem 2, the next item
                // is 0.
                val nextItem = (viewPager.currentItem + 1) % featuredList.size
                viewPager.setCurrentItem(nextItem, true)
                // Reschedules itself every 5000 ms while featured movies exist and the banner is
                // on screen; otherwise the chain ends without reposting, and the banner's return
                // to the window starts it again.
                autoScrollHandler.postDelayed(autoScrollRunnable!!, 5000)
            }
        }
        // The first advance comes 5000 ms after the start, not right away.
        autoScrollHandler.postDelayed(autoScrollRunnable!!, 5000)
    }

    private fun stopAutoScroll() {
        // Removing only the current runnable is enough, because each start cancels the previous
        // one before replacing it.
        autoScrollRunnable?.let { autoScrollHandler.removeCallbacks(it) }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val viewPagerFeatured: ViewPager2 = view.findViewById(R.id.viewPagerFeatured)
        val layoutDots: LinearLayout = view.findViewById(R.id.layoutDots)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategoryTitle: TextView = view.findViewById(R.id.tvCategoryTitle)
        val rvMoviesHorizontal: RecyclerView = view.findViewById(R.id.rvMoviesHorizontal)
    }

    class SpecialRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategoryTitle: TextView = view.findViewById(R.id.tvCategoryTitle)
        val rvMoviesHorizontal: RecyclerView = view.findViewById(R.id.rvMoviesHorizontal)
    }

    // --- IMPLEMENTATION INTERNE DE L'ADAPTATEUR BANNER ---
    inner class FeaturedPagerAdapter(
        private val list: List<FeaturedMovie>,
        private val onClick: (FeaturedMovie) -> Unit,
        private val onFocusChange: (Boolean) -> Unit
    ) : RecyclerView.Adapter<FeaturedPagerAdapter.ViewHolder>() {

        /**
         * Listeners are set once per holder in init. The click looks up bindingAdapterPosition
         * when it fires, so a recycled holder reports the movie it shows now.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivBackdrop: ImageView = view.findViewById(R.id.ivFeaturedBackdrop)
            val tvTitle: TextView = view.findViewById(R.id.tvFeaturedTitle)

            init {
                view.isFocusable = true
                view.isClickable = true

                val clickAction = View.OnClickListener {
                    val pos = bindingAdapterPosition
                    // NO_POSITION occurs while the holder is not bound to an adapter position, and
                    // such clicks are dropped.
                    if (pos != RecyclerView.NO_POSITION) onClick(list[pos])
                }

                // The backdrop and the title get the same listener, so a tap on either one opens
                // the movie just as a tap on the card does.
                view.setOnClickListener(clickAction)
                ivBackdrop.setOnClickListener(clickAction)
                tvTitle.setOnClickListener(clickAction)
                // The scale animation runs only outside touch mode, for D-pad navigation. The
                // focus state is always forwarded: gaining focus stops auto-scroll and losing it
                // restarts it.
                view.setOnFocusChangeListener { v, hasFocus ->
                    if (!v.isInTouchMode) {
                        v.animate().scaleX(if(hasFocus) 1.02f else 1.0f).scaleY(if(hasFocus) 1.02f else 1.0f).setDuration(150).start()
                    }
                    onFocusChange(hasFocus)
                }

                // Center and Enter trigger a click on key-up only; key-down returns false, so
                // other handling still sees it.
                view.setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            v.performClick()
                            true
                        } else false
                    } else false
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_featured_banner, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val movie = list[position]
            holder.tvTitle.text = movie.title
            // Glide loads the backdrop URL asynchronously into the image view of this holder.
            Glide.with(holder.itemView.context).load(movie.backdropUrl).into(holder.ivBackdrop)
        }

        override fun getItemCount() = list.size
    }

    inner class SpecialCategoryItemAdapter(
        private val list: List<SpecialParent>,
        private val onClick: (SpecialParent) -> Unit
    ) : RecyclerView.Adapter<SpecialCategoryItemAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvName: TextView = view.findViewById(R.id.tvSpecialCatName)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_special_category, parent, false)
            return ViewHolder(view)
        }

        /**
         * Listeners are set here and not in the holder, each capturing this position's item, so
         * every bind points them at the current item.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val special = list[position]
            holder.tvName.text = special.name
            holder.itemView.isFocusable = true
            holder.itemView.isClickable = true

            val clickAction = View.OnClickListener {
                onClick(special)
            }
            holder.itemView.setOnClickListener(clickAction)
            holder.tvName.setOnClickListener(clickAction)

            holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                if (!v.isInTouchMode) {
                    v.animate().scaleX(if(hasFocus) 1.05f else 1.0f).scaleY(if(hasFocus) 1.05f else 1.0f).setDuration(150).start()
                }
                // Focused items show white text and unfocused ones grey. The color is set again on
                // each focus change, so it follows focus even after the holder is recycled.
                if (hasFocus) {
                    holder.tvName.setTextColor(Color.WHITE)
                } else {
                    holder.tvName.setTextColor(Color.parseColor("#888888"))
                }
            }

            // Same key handling as the banner pages: Center or Enter on key-up runs the click
            // listener, and other keys fall through.
            holder.itemView.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        v.performClick()
                        true
                    } else false
                } else false
            }
        }

        override fun getItemCount() = list.size
    }
}
