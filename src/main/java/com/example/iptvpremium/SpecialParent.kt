/*
 * Groups a list of SubCategory children under a parent id and name.
 */
package com.example.iptvpremium

data class SpecialParent(
    val id: String,
    val name: String,
    val children: List<SubCategory>
)
