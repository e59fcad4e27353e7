/*
 * Holds the display state of one brand row: its name, its section key, and whether the row is the
 * first of its section. That last flag comes from comparing the adapter's key-to-first-position
 * map with this row's position.
 */
package com.jd.vallario.ui.presentation.brands.adapter

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import java.util.LinkedHashMap

class BrandsListItemViewModel(
    private val name: String?,
    map: LinkedHashMap<String, Int>?,
    private val position: Int
) : ViewModel() {
    private var sectionLetter = ObservableField("")

    val selected = ObservableField(false)

    /**
     * map must be non-null. A null or empty name gives a null key, which the map never contains,
     * so selected stays false.
     */
    init {
        sectionLetter.set(sectionKey())
        if (map!!.containsKey(sectionLetter.get())) {
            val value = map[sectionLetter.get()]
            if (value != null && value == position) {
                selected.set(true)
            } else {
                selected.set(false)
            }
        }
    }


    fun sectionKey(): String? {
       return name?.firstOrNull()?.toString()?.uppercase()?.let { sectionKeyOf(it) }
    }

    fun sectionKeyOf(firstLetter: String): String {
        return if (firstLetter[0].isLetter()) {
            firstLetter.uppercase()
        } else {
            "#"
        }
    }

    fun getName(): String? {
        return name
    }

    fun getSectionLetter(): ObservableField<String> {
        return sectionLetter
    }
}
