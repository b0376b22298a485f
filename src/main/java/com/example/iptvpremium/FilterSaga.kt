package com.example.iptvpremium

// Helper commun pour filtrer une catégorie par saga/galaxie
object FilterSaga {

    // Indique si le titre contient bien la saga demandée, ou l'année 2025/2026 selon le tag virtuel
    fun matchesSagaFilter(title: String, tag: String): Boolean {
        // Only lowercased, not cleaned, so the phrases keep their spaces and punctuation.
        val t = title.lowercase()
        // Any other tag is lowercased and stripped of "saga_", then searched as is: "SAGA_BOND"
        // looks for "bond".
        return when (tag) {
            "SAGA_FAST" -> t.contains("fast & furious") || t.contains("fast and furious")
            "SAGA_LOTR" -> t.contains("seigneur des anneaux") || t.contains("lord of the rings") || t.contains("hobbit")
            "SAGA_HP" -> t.contains("harry potter") || t.contains("animaux fantastiques")
            "SAGA_MARVEL" -> t.contains("marvel") || t.contains("avengers") || t.contains("iron man") || t.contains("spider-man")
            "SAGA_STARWARS" -> t.contains("star wars") || t.contains("skywalker") || t.contains("mandalorian")
            "virt_2025" -> t.contains("2025")
            "virt_2026" -> t.contains("2026")
            else -> t.contains(tag.lowercase().replace("saga_", ""))
        }
    }
}
