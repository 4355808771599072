/*
 * Keeps one static list: load fills it from the asset, all and fromCode read it, and release
 * empties it. Each JSON key is taken as a region and its value as the calling code. The name
 * follows the device's locale, the alpha-3 code doubles as flagName, and flag stays 0.
 */
package country

import android.content.Context
import org.json.JSONObject
import java.util.Locale

/**
 * A country of the phone regions: [code] is its ISO 3166 alpha-3 code in lower case (as the
 * country picker returns it and the flag drawables "icon_counties_rectangle_<code>" are named),
 * [dialCode] its calling code without "+".
 */
class Country(
    val id: Int,
    val dialCode: String,
    val name: String,
    val code: String,
    val flagName: String,
    val flag: Int,
) {
    companion object {
        private var countries: List<Country> = emptyList()

        /** Reads the countries and their calling codes from the asset countries.json (region to code). */
        @JvmStatic
        fun load(context: Context) {
            val json = JSONObject(context.assets.open("countries.json").bufferedReader().use { it.readText() })
            // ids count the keys from 0 in the order the JSON object returns them.
            countries = json.keys().asSequence().mapIndexed { index, region ->
                val locale = Locale("", region)
                val code = locale.isO3Country.lowercase()
                // For example, region "FR" with 33 gives dialCode "33" and code and flagName
                // "fra".
                Country(index, json.getInt(region).toString(), locale.displayCountry, code, code, 0)
            }.toList()
        }

        /** The countries [load] read, or none before it. */
        @JvmStatic
        fun all(): List<Country> = countries

        /** The country of an alpha-3 code (the picker's answer); one without a calling code has none. */
        @JvmStatic
        fun fromCode(code: String?): Country =
            countries.firstOrNull { it.code == code } ?: Country(-1, "", code.orEmpty(), code.orEmpty(), code.orEmpty(), 0)

        @JvmStatic
        fun release() {
            countries = emptyList()
        }
    }
}
