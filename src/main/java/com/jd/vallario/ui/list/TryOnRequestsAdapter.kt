/*
 * Shows a list of try-on requests, one row per request, and fills each row in two stages. The
 * request number is shown at once, and a loading overlay covers the row. The product is then
 * fetched by its PLU through the search controller, and the callback posts back to the row's view.
 * On success the image, prices, size, name and progress step are set; on error only the progress
 * step and the button are set. The "another size" button reports the request's PLU to the item
 * listener.
 */
package com.jd.vallario.ui.list

import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResultCallback
import app.imageviewer.ImageLoader
import app.imageviewer.ImageUrlBuilder
import app.logging.AppNetworkStatus
import pricing.PriceFormatter
import app.product.model.Product2 as Product
import app.instore.SizeLookup
import app.tryon.TryonRequest
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jd.vallario.ui.customviews.tryonprogress.TryonProgressView
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestItemListener
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.scotts.menswear.R
import org.json.JSONObject
import search.SearchController
import java.util.Locale

class TryOnRequestsAdapter(private val data: MutableList<TryonRequest>,
                           private val productRepository: SearchController,
                           private val tryonRequestItemListener: TryonRequestItemListener
) : RecyclerView.Adapter<TryOnRequestsAdapter.TryOnRequestsViewHolder>() {

    /**
     * Empties the same list object that was passed to the constructor, so the caller's list is
     * emptied too, and then redraws every row.
     */
    fun clearItems() {
        data.clear()
        notifyDataSetChanged()
    }
    /**
     * Each bind starts a new product lookup for that row.
     */
    override fun onBindViewHolder(holder: TryOnRequestsViewHolder, position: Int) {
        holder.bind(data[position], productRepository, tryonRequestItemListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TryOnRequestsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TryOnRequestsViewHolder(layoutInflater, parent)
    }

    override fun getItemCount() = data.size

    @Instrumented
    class TryOnRequestsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.instore_tryon_request_list_item, parent, false)) {

        private var requestNumberView: CustomTextView? = null
        private var nameView: CustomTextView? = null
        private var priceView: CustomTextView? = null
        private var salePriceView: CustomTextView? = null
        private var sizeView: CustomTextView? = null
        private var imageView: ImageView? = null
        private var progressView: TryonProgressView? = null
        private var anotherSizeButton: CustomButton? = null
        private var viewOnlineStockButton: CustomButton? = null
        private var outOfStockView: CustomTextView? = null
        private var loadingLayout : FrameLayout?
        private val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .encodeQuality(60)
            .encodeFormat(Bitmap.CompressFormat.PNG)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .dontTransform()
            .dontAnimate()
            .disallowHardwareConfig()

        /**
         * Looks up each child view once per holder. Because the holder is marked not recyclable,
         * RecyclerView will not rebind it to another position, so a late lookup callback can only
         * write into the row that started it.
         */
        init {
            requestNumberView = itemView.findViewById(R.id.instore_tryon_request_number)
            nameView = itemView.findViewById(R.id.instore_tryon_list_item_name)
            priceView = itemView.findViewById(R.id.instore_tryon_list_item_price)
            salePriceView = itemView.findViewById(R.id.instore_tryon_list_item_sale_price)
            sizeView = itemView.findViewById(R.id.instore_tryon_list_item_size)
            imageView = itemView.findViewById(R.id.instore_tryon_list_item_image)
            progressView = itemView.findViewById(R.id.instore_tryon_list_item_progress)
            anotherSizeButton = itemView.findViewById(R.id.instore_tryon_list_item_another_size_button)
            viewOnlineStockButton = itemView.findViewById(R.id.instore_tryon_list_item_view_online_stock_button)
            outOfStockView = itemView.findViewById(R.id.instore_tryon_list_item_out_of_stock)
            loadingLayout = itemView.findViewById(R.id.instore_list_item_loading)
            setIsRecyclable(false)
        }

        /**
         * Returns without loading anything when either the product or its resized main image is
         * null. Otherwise Gson serialises the image object to JSON and org.json reparses it,
         * because ImageUrlBuilder takes a JSONObject. Every "?" in the built URL is replaced as
         * written before Glide loads it with the shared request options.
         */
        private fun loadImage(product: Product?){
            if (product?.resizedMainImage == null) return
            val productJSON = Gson().toJson(product?.resizedMainImage)
            val imageJson = JSONObject(productJSON)
            val url = ImageUrlBuilder(imageJson, true).buildUrl().replace("?", "l?")
            ImageLoader.loadContextImageWithOptions(
                itemView.context,
                url,
                imageView,
                requestOptions
            )

        }

        private fun showOutOfStock(){
            outOfStockView?.visibility = View.VISIBLE
        }

        /**
         * PriceFormatter hands back two strings. When the second one is non-null, both are shown:
         * the first is struck through and the second appears in the sale view. For example, 50 and
         * 40 display as a struck-through 50 beside 40. When the second one is null, only the first
         * is shown, and the sale view keeps its layout visibility.
         */
        private fun loadPrices(product: Product?){
            PriceFormatter.formatLoyaltyPrice(itemView.context,
                product,
                false,
                "",
                { currentPrice, price ->
                    if (price != null) {
                    priceView?.text = currentPrice
                    salePriceView?.text = price
                    salePriceView?.visibility = View.VISIBLE
                    // Adds the strike-through flag to the existing paint flags rather than
                    // replacing them.
                    priceView?.paintFlags = priceView?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    priceView?.text = currentPrice
                }
                }, Locale.getDefault())
        }

        /**
         * Reads a size map keyed by SKU, so it depends on SizeLookup.rememberSizes having been
         * given this product first.
         */
        private fun setSizeText(sku: String){

            var sizeMap =  SizeLookup.getSizeMap()
            var sizeText = "${itemView.context.getString(R.string.order_summary_list_item_size_text)} ${sizeMap[sku]}"
            sizeView?.text = sizeText
        }

        private fun bindAnotherSizeClick(plu: String, listener: TryonRequestItemListener){
            anotherSizeButton?.setOnClickListener {
                listener.onRequestSelected(plu)
            }
        }

        /**
         * Maps the status string to a step index of 0 to 3. NOTFOUND also reveals the out-of-stock
         * label, and any other status leaves the progress view as it was.
         */
        private fun setStatusProgress(tryonRequest: TryonRequest, listener: TryonRequestItemListener) {
            when (tryonRequest.status) {
                "NEW" -> {
                    progressView?.setStepInProgress(0)
                }
                "INPROGRESS" -> {
                    progressView?.setStepInProgress(1)
                }
                "READY" -> {
                    progressView?.setStepInProgress(2)
                }
                "NOTFOUND" -> {
                    progressView?.setStepInProgress(3)
                    showOutOfStock()
                }
                else -> {}
            }


        }
        /**
         * The callbacks capture the request and the listener, so they must post back before
         * touching views. Both paths hide the overlay and wire the button, so the row never stays
         * covered once either callback has run.
         */
        fun bind(tryonRequestData: TryonRequest, productRepository: SearchController, tryonRequestItemListener: TryonRequestItemListener) {
            val displayRequestNumber = "${itemView.context.getString(R.string.instore_requests_request_number)} " +
                    "${tryonRequestData.customerOrderId}"

            requestNumberView?.text = displayRequestNumber
            val plu = tryonRequestData.plu
            loadingLayout?.visibility = View.VISIBLE
            productRepository.loadSearchResult(
                AppNetworkStatus(itemView.context), tryonRequestData.plu, false,
            object : ResultCallback<Product> {
                // On error no product data exists, so the name, price, image and size views keep
                // their layout defaults.
                override fun onError(errorCode : Int) {
                    itemView.post {
                    loadingLayout?.visibility = View.GONE
                    setStatusProgress(tryonRequestData, tryonRequestItemListener)
                    bindAnotherSizeClick(plu, tryonRequestItemListener)
                    }
                }
                override fun onSuccess(product : Product?) {
                    itemView.post { // the answer arrives on the network's thread
                    loadingLayout?.visibility = View.GONE
                    loadImage(product)
                    loadPrices(product)
                    // Sizes must be stored before setSizeText reads them by SKU in the next step.
                    SizeLookup.rememberSizes(product)
                    setSizeText(tryonRequestData.sku)
                    nameView?.text = product?.name
                    setStatusProgress(tryonRequestData, tryonRequestItemListener)
                    bindAnotherSizeClick(plu, tryonRequestItemListener)
                    }
                }
            })

        }
    }
}
