/*
 * Builds a single-column list of child categories from the CHILDREN_JSON extra. Picking one opens
 * ZenGridActivity for that child with the same type and account, then closes this screen.
 */
package com.example.iptvpremium

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.iptvpremium.databinding.ActivityZenSubCategoryBinding
import org.json.JSONArray

/**
 * Fenêtre modale listant les sous-catégories d'un parent (CHILDREN_JSON : [{id, name}]).
 * Un choix ouvre la grille de cette sous-catégorie avec le même TYPE.
 */
class ZenSubCategoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityZenSubCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val type = intent.getStringExtra("TYPE") ?: "movie"
        val username = intent.getStringExtra("USER_NAME") ?: ""
        val password = intent.getStringExtra("PASSWORD") ?: ""
        binding.tvModalTitle.text = intent.getStringExtra("PARENT_NAME") ?: ""

        val children = mutableListOf<VodCategory>()
        try {
            // A missing extra parses as an empty array. Malformed JSON is logged and keeps
            // whatever children were read before the error.
            val array = JSONArray(intent.getStringExtra("CHILDREN_JSON") ?: "[]")
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i) ?: continue
                children.add(VodCategory(obj.optString("id"), obj.optString("name")))
            }
        } catch (e: Exception) {
            Log.e("ZEN_SUB", "Erreur parsage: ${e.message}")
        }

        binding.rvSubCategories.layoutManager = LinearLayoutManager(this)
        // The second callback is the focus report, left empty because focus here opens nothing.
        binding.rvSubCategories.adapter = VodCategoryAdapter(children, { sub ->
            startActivity(Intent(this, ZenGridActivity::class.java).apply {
                putExtra("USER_NAME", username)
                putExtra("PASSWORD", password)
                putExtra("CATEGORY_ID", sub.category_id)
                putExtra("CATEGORY_NAME", sub.category_name)
                putExtra("TYPE", type)
            })
            // Finishing puts the grid in place of this list, so Back from the grid skips the list.
            finish()
        }, { })
    }
}
