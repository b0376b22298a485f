/*
 * Supplies the fixed actor category list for VOD browsing: a back entry built from string
 * resources, followed by six actor entries with hard-coded ids and labels, seven items on every
 * call.
 */
package com.example.iptvpremium

import android.content.Context

object CategoryActors {

    fun getActorList(context: Context): List<VodCategory> {
        return mutableListOf(
            VodCategory(context.getString(R.string.id_cat_back), context.getString(R.string.label_back)),
            VodCategory("ACTEUR_CLAVIER", "\uD83C\uDDEB\uD83C\uDDF7 Christian Clavier"),
            VodCategory("ACTEUR_WASHINGTON", "\uD83C\uDFAC Denzel Washington"),
            VodCategory("ACTEUR_STATHAM", "\uD83D\uDC4A Jason Statham"),
            VodCategory("ACTEUR_STALLONE", "\uD83E\uDD4A Sylvester Stallone"),
            VodCategory("ACTEUR_JOHNSON", "\uD83D\uDCAA Dwayne Johnson"),
            VodCategory("ACTEUR_CHAN", "\uD83E\uDD4B Jackie Chan")
        )
    }
}
