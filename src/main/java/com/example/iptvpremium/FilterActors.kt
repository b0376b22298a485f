/*
 * Turns movie titles into plain lowercase ASCII letters and digits, and tests them against a fixed
 * keyword list for each actor tag. Titles must go through clean() before matchesActorFilter(),
 * because the keywords are already in that stripped form and the test is a plain substring check.
 */
package com.example.iptvpremium

// EXPLICATION : Helper commun pour nettoyer un titre de film et tester son appartenance à une galaxie d'acteur
object FilterActors {

    // Enlève accents + tout caractère non alphanumérique (pour matcher "Mission: Impossible" avec "missionimpossible")
    fun clean(text: String?): String {
        // A null title gives the empty string, which contains none of the non-empty keywords.
        if (text == null) return ""
        // NFD splits an accented letter into its base letter plus a combining mark, so "é" becomes
        // "e" and a mark that the next step removes.
        val decomposed = java.text.Normalizer.normalize(text.lowercase(), java.text.Normalizer.Form.NFD)
        // With the marks gone, everything outside a-z and 0-9 is dropped too, so "Mission:
        // Impossible" becomes "missionimpossible".
        return java.util.regex.Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            .matcher(decomposed)
            .replaceAll("")
            .replace(Regex("[^a-z0-9]"), "")
    }

    // Indique si le titre (déjà nettoyé avec clean()) contient un titre connu de la galaxie demandée
    fun matchesActorFilter(cleanMovieTitle: String, tag: String): Boolean {
        // An unknown tag maps to an empty list, so the result is false.
        val knowledge = when (tag) {
            "ACTEUR_WASHINGTON" -> listOf("washington", "equalizer", "trainingday", "manonfire", "insideman", "flight", "safehouse", "bookofeli", "dejavu", "fences", "gladiator")
            "ACTEUR_CHAN" -> listOf("chan", "jackiechan", "rushhour", "karatekid", "policestory", "shanghaikid", "shanghai", "theforeigner", "foreigner")
            "ACTEUR_CRUISE" -> listOf("cruise", "topgun", "maverick", "missionimpossible", "jackreacher", "oblivion", "edgetomorrow", "minorityreport", "rainman", "collateral", "valkyrie")
            "ACTEUR_NEESON" -> listOf("neeson", "taken", "nonstop", "sansidentite", "unknown", "iceroad", "thegrey")
            "ACTEUR_CLAVIER" -> listOf("clavier", "visiteurs", "justvisiting", "bronzes", "frenchfriedvacation", "bondieu", "serialbadweddings", "papyfaitdelaresistance", "asdesas", "asterix", "cleopatre", "napoleon", "corsica", "enquetecorse")
            "ACTEUR_REEVES" -> listOf("reeves", "johnwick", "matrix", "constantine", "speed", "pointbreak", "47ronin")
            "ACTEUR_WILLIS" -> listOf("willis", "diehard", "piegedecristal", "sixiemesens", "armageddon", "cinquiemeelement", "incassable", "glass")
            "ACTEUR_STATHAM" -> listOf("statham", "transporteur", "transporter", "crank", "hypertension", "mechanic", "mecanicien", "flingueur", "themeg", "eneauxtroubles", "beekeeper", "spy", "expendables", "snatch")
            "ACTEUR_JOHNSON" -> listOf("johnson", "therock", "jumanji", "blackadam", "hobbs", "sanandreas", "rampage", "skyscraper", "rednotice", "baywatch", "alerteamalibu")
            "ACTEUR_STALLONE" -> listOf("stallone", "rocky", "rambo", "expendables", "cliffhanger", "demolitionman", "creed", "tango", "cash", "escapeplan", "evasion", "copland")
            else -> emptyList()
        }
        // A keyword can sit anywhere in the title: "rushhour3" contains "rushhour", so it matches
        // ACTEUR_CHAN.
        return knowledge.any { cleanMovieTitle.contains(it) }
    }
}
