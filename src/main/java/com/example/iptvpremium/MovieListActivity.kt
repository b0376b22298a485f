/*
 * Shows a searchable five-column grid of the movies in one category. onCreate reads the
 * credentials and category from the intent, binds the views, attaches the search listener and
 * starts one GET request through Volley. The JSON array in the response is parsed into allMovies.
 * filteredMovies holds the subset that matches the search box and is the list shown by the
 * adapter; both the fetch callback and every text change rebuild it and then call updateAdapter.
 * Tapping a movie opens DetailsActivity with the credentials and that movie's fields.
 */
package com.example.iptvpremium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONArray
import java.util.Locale

class MovieListActivity : AppCompatActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var etSearch: EditText
    private lateinit var rvMovies: RecyclerView
    private lateinit var loader: ProgressBar
    
    /**
     * Full result of the last successful fetch; filtering reads from it and never changes it.
     */
    private val allMovies = mutableListOf<Movie>()
    /**
     * Cleared and refilled in place but never reassigned, because this same object is given to
     * MovieAdapter once and later refreshes only notify it.
     */
    private val filteredMovies = mutableListOf<Movie>()
    
    private var movieAdapter: MovieAdapter? = null
    private var username: String = ""
    private var password: String = ""
    private var categoryId: String = ""
    private lateinit var requestQueue: RequestQueue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_list)

        username = intent.getStringExtra("USER_NAME") ?: ""
        password = intent.getStringExtra("PASSWORD") ?: ""
        categoryId = intent.getStringExtra("CATEGORY_ID") ?: ""
        // Falls back to "FILMS" for the title when no category name was passed.
        val categoryName = intent.getStringExtra("CATEGORY_NAME") ?: "FILMS"

        tvTitle = findViewById(R.id.tvCategoryTitle)
        etSearch = findViewById(R.id.etSearch)
        rvMovies = findViewById(R.id.rvMovies)
        loader = findViewById(R.id.movieListLoader)

        tvTitle.text = categoryName
        rvMovies.layoutManager = GridLayoutManager(this, 5)

        setupSearchLogic()
        fetchMovies()
    }

    private fun setupSearchLogic() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit, so the grid is refiltered on each keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterMovies(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun fetchMovies() {
        loader.visibility = View.VISIBLE
        // Uri.encode escapes the username, password and category id so characters such as '&' or
        // spaces cannot break the query string.
        val url = "${AppConfig.SERVER_URL}player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}&action=get_vod_streams&category_id=${Uri.encode(categoryId)}"
        
        val request = StringRequest(Request.Method.GET, url, { response ->
            loader.visibility = View.GONE
            try {
                val jsonArray = JSONArray(response)
                allMovies.clear()
                
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    allMovies.add(Movie(
                        stream_id = obj.optLong("stream_id"),
                        title = obj.optString("name"),
                        cardImageUrl = obj.optString("stream_icon"),
                        container_extension = obj.optString("container_extension", "mp4"),
                        rating = obj.optString("rating", "0.0")
                    ))
                }
                
                filteredMovies.clear()
                filteredMovies.addAll(allMovies)
                updateAdapter()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
            // On a network or HTTP error only the loader is hidden, so the grid stays empty.
            loader.visibility = View.GONE
        })
        
        requestQueue = Volley.newRequestQueue(this)
        requestQueue.add(request)
    }

    private fun filterMovies(query: String) {
        val text = query.lowercase(Locale.getDefault())
        filteredMovies.clear()

        if (text.isEmpty()) {
            filteredMovies.addAll(allMovies)
        } else {
            for (movie in allMovies) {
                // Case-insensitive substring match: the query "AVA" becomes "ava" and matches the
                // title "Avatar". A movie with a null title never matches.
                if (movie.title?.lowercase(Locale.getDefault())?.contains(text) == true) {
                    filteredMovies.add(movie)
                }
            }
        }
        updateAdapter()
    }

    private fun updateAdapter() {
        // The adapter is created on the first call, either from the fetch response or from the
        // first keystroke. Every later call only refreshes it.
        if (movieAdapter == null) {
            movieAdapter = MovieAdapter(filteredMovies) { movie ->
                // Open the details screen for the selected movie
                val intent = Intent(this, DetailsActivity::class.java)
                intent.putExtra("USER_NAME", username)
                intent.putExtra("PASSWORD", password)
                // The rating is parsed but not passed to the details screen.
                intent.putExtra("STREAM_ID", movie.stream_id)
                intent.putExtra("MOVIE_TITLE", movie.title ?: "")
                intent.putExtra("MOVIE_POSTER", movie.cardImageUrl)
                intent.putExtra("EXTENSION", movie.container_extension)
                startActivity(intent)
            }
            rvMovies.adapter = movieAdapter
        } else {
            movieAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue that fetchMovies created in onCreate.
        requestQueue.stop()
    }
}
