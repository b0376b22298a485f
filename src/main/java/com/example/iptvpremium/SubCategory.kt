package com.example.iptvpremium

/**
 * One child category of a SpecialParent.
 */
data class SubCategory(val id: String, val name: String)
