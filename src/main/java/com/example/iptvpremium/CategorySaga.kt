/*
 * Supplies the fixed saga category list for VOD browsing: a back entry first, then five saga
 * entries whose ids are hard-coded and whose labels come from string resources, six items in all.
 */
package com.example.iptvpremium

import android.content.Context

object CategorySaga {

    fun getSagaList(context: Context): List<VodCategory> {
        return mutableListOf(
            VodCategory(context.getString(R.string.id_cat_back), context.getString(R.string.label_back)),
            VodCategory("SAGA_MARVEL", context.getString(R.string.label_saga_marvel)),
            VodCategory("SAGA_STARWARS", context.getString(R.string.label_saga_starwars)),
            VodCategory("SAGA_HP", context.getString(R.string.label_saga_hp)),
            VodCategory("SAGA_LOTR", context.getString(R.string.label_saga_lotr)),
            VodCategory("SAGA_FAST", context.getString(R.string.label_saga_fast))
        )
    }
}
