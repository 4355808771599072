// Stand-in for the country picker library (com.sahooz.library.countrypicker), which the registry
// does not serve: a screen listing the countries by name (in the device's language); picking one
// finishes it with RESULT_OK and the country's code (ISO 3166 alpha-3, lower case) as the extra
// "country". Back finishes it with RESULT_CANCELED.
package com.sahooz.library.countrypicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import java.util.Locale

class PickActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val countries = Locale.getISOCountries().map { Locale("", it) }
            .mapNotNull { locale -> runCatching { locale.displayCountry to locale.isO3Country.lowercase() }.getOrNull() }
            .sortedBy { it.first }
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { it.first })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("country", countries[position].second))
            finish()
        }
        setContentView(list)
    }
}
