/*
 * Shows a list of brands in a RecyclerView and keeps a first-letter index over it for the
 * SectionIndexer and the fast scroller. buildIndex maps each section key to the first position
 * that carries it. The adapter hands that map to every item view model it binds. A tap on a title
 * opens the product listing for that brand's filter path, and updateBrands swaps the data and
 * rebuilds the index.
 */
package com.jd.vallario.ui.presentation.brands.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BrandsListItemBinding
import app.deeplink.DeepLinkNavigator
import com.jd.vallario.ui.presentation.brands.RecyclerViewFastScroller
import com.vallario.domain.entities.brands.Brand
import java.util.LinkedHashMap

class BrandsListAdapter(brandsList: List<Brand>, private val context: Context) :
    RecyclerView.Adapter<BrandsListAdapter.ViewHolder>(), RecyclerViewFastScroller.FirstLetterGetterListener,
    SectionIndexer {

    private var mapIndex = LinkedHashMap<String, Int>()
    private lateinit var sections: Array<String>
    private var brands = ArrayList<Brand>()

    init {
        brands.addAll(brandsList)
        buildIndex()
    }

    /**
     * A key is the uppercased first character, or "#" when that character is not a letter, and
     * null or empty names get no key. Only the first position for each key is kept, and sections
     * follow the order of first appearance, not alphabetical order: names apple, Avocado, 3M, Bose
     * give A→0, #→2, B→3.
     */
    private fun buildIndex() {
        // A fresh map is assigned rather than cleared, so view models built earlier keep the map
        // they were given.
        mapIndex = linkedMapOf()
        brands.indices.forEach { i ->
            val key = brands[i].name?.takeIf { it.isNotEmpty() }?.substring(0, 1)?.sectionKey()
            if (key != null && !mapIndex.containsKey(key)) {
                mapIndex[key.toString()] = i
            }
        }
        sections = mapIndex.keys.toTypedArray()
    }

    private fun String.sectionKey(): String {
        return if (this[0].isLetter()) {
            this.uppercase()
        } else {
            "#"
        }
    }

    override fun getFirstLetter(position: Int): String? {
        return brands[position].name?.firstOrNull()?.toString()?.uppercase()?.sectionKey()
    }

    override fun getSections(): Array<String> {
        return sections
    }

    override fun getItemCount(): Int {
        return brands.size
    }

    /**
     * sections is built from the mapIndex keys, so every valid section index has an entry, while
     * an index outside sections throws.
     */
    override fun getPositionForSection(i: Int): Int {
        return mapIndex[sections[i]]!!
    }

    override fun getSectionForPosition(i: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewModel = BrandsListItemViewModel(brands[position].name?.trim { it <= ' ' }, mapIndex, position)
        holder.bind(viewModel)
        // position is fixed when the row is bound, and brands[position] is read only when the
        // click happens.
        holder.binding.title.setOnClickListener {
            openBrandProducts(brands[position].filters?.brandname)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            BrandsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun updateBrands(brands: List<Brand>) {
        this.brands.clear()
        this.brands.addAll(brands)
        notifyDataSetChanged()
        buildIndex()
    }

        fun openBrandProducts(path: String?) {
            DeepLinkNavigator.getInstance().openProductListing(
                context,
                null,
                path,
                null,
                null,
                false,
                null,
                false,
                true,
                null,
            )
    }

    inner class ViewHolder(val binding: BrandsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new view model at once, so a recycled row does not
         * briefly show the previous brand.
         */
        fun bind(viewModel: BrandsListItemViewModel) {
            // 6 is the binding variable id of the item view model
            binding.setVariable(6, viewModel)
            binding.executePendingBindings()
        }
    }

}
