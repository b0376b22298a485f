/*
 * Flags categories as adult by a case-insensitive keyword match on their names, and collects the
 * ids of those categories from a categories JSON reply.
 */
package com.example.iptvpremium

import java.util.Locale
import org.json.JSONArray

object AdultContentFilter {
    private val keywords = listOf("adulte", "adult", "xxx", "18+", "porn", "charme")

    fun isAdultCategoryName(categoryName: String): Boolean {
        return keywords.any { keyword ->
            categoryName.lowercase(Locale.ROOT).contains(keyword)
        }
    }

    fun parseAdultCategoryIds(categoriesJson: String): Set<String> {
        val result = mutableSetOf<String>()
        try {
            // Parsing starts at the first '[' so any text before the array is skipped; if there is
            // no '[', substring throws and, like any other parse error, an empty set is returned.
            val jsonString = categoriesJson.substring(categoriesJson.indexOf("["))
            val jsonArray = JSONArray(jsonString)
            for (index in 0 until jsonArray.length()) {
                val item = jsonArray.optJSONObject(index) ?: continue
                val categoryName = item.optString("category_name", "")
                if (isAdultCategoryName(categoryName)) {
                    result.add(item.optString("category_id", ""))
                }
            }
        } catch (e: Exception) {
        }
        return result
    }
}
