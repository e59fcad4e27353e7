/*
 * Renders a row of buttons on the home screen. setViewModel must run first: it stores the view
 * model and pushes it into the data binding. render then binds the row to that view model and
 * rebuilds the button container with one styled text view per row item. Each generated view
 * carries its item's target as its tag and passes the item back through the onClick callback given
 * to render.
 */
package com.jd.vallario.ui.home.tab.module.button

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonModuleBaseBinding as ViewHomeButtonModuleBinding
import com.jd.vallario.ui.home.tab.module.Renderable
import com.jd.vallario.util.CustomTextView
import com.privirio.meshcommercesdk.retrofit.model.home.Item
import com.privirio.meshcommercesdk.retrofit.model.home.Row
import com.scotts.menswear.R

class ButtonModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Renderable<ButtonModuleViewModel> {
    /**
     * Set only by setViewModel and read first by render, so calling render before setViewModel
     * throws because this lateinit property is still unset.
     */
    private lateinit var buttonModuleViewModel: ButtonModuleViewModel
    /**
     * The non-null assertion throws at construction if itemView is not the root of a data-binding
     * layout.
     */
    private val binding: ViewDataBinding = DataBindingUtil.bind(itemView)!!

    override fun render(row: Row, onClick: (Item) -> Unit) {
        buttonModuleViewModel.bind(row)
        (binding as ViewHomeButtonModuleBinding).buttonContainer.removeAllViews()
        row.item?.withIndex()?.forEach {
            val item = it.value
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, binding.root.context.resources.getDimension(R.dimen._45sdp).toInt())
            params.weight = 0.5f
            params.setMargins(binding.root.context.resources.getDimension(R.dimen._8sdp).toInt(), binding.root.context.resources.getDimension(R.dimen._8sdp).toInt(), binding.root.context.resources.getDimension(R.dimen._8sdp).toInt(), binding.root.context.resources.getDimension(R.dimen._8sdp).toInt())
            val button = CustomTextView(binding.root.context)
            button.layoutParams = params
            button.gravity = Gravity.CENTER
            button.text = item.buttonText
            button.isAllCaps = false
            button.setPadding(binding.root.context.resources.getDimension(R.dimen._3sdp).toInt(), 0, binding.root.context.resources.getDimension(R.dimen._3sdp).toInt(), 0)
            button.isSingleLine = true
            button.ellipsize = TextUtils.TruncateAt.END
            button.setLines(1)
            button.setBackgroundResource(R.drawable.rounded_border_standard_black)
            button.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
            button.tag = item.target
            button.setOnClickListener { onClick(item) }
            binding.buttonContainer.addView(button)
        }
    }

    fun setViewModel(viewModel: ButtonModuleViewModel) {
        buttonModuleViewModel = viewModel
        // 6 is the binding variable id of the view model
        binding.setVariable(6, buttonModuleViewModel)
        binding.executePendingBindings()
    }
}
