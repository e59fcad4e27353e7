/*
 * Holds the observable text and light/dark flag bound into the share sheet layout, plus the list
 * of share targets.
 */
package com.jd.vallario.ui.banners.views.sharestory

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class ShareToStoryViewModel: ViewModel() {

    val lightScheme = ObservableField(false)
    /**
     * The getter builds new Facebook and Instagram instances on every access.
     */
    val shareOptions: List<ShareToStory>
        get() = listOf(FaceBookShareToStory(), InstagramShareToStory())
    val shareText = ObservableField("")
    /**
     * A value matching neither scheme leaves lightScheme at its previous value, false by default.
     */
    fun setColourScheme(colourScheme: String) {
        if (colourScheme == COLORSCHEME.LIGHT.value) {
            lightScheme.set(true)
        } else if(colourScheme == COLORSCHEME.DARK.value){
            lightScheme.set(false)
        }
    }

    fun bindStory(shareToStoryData: com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory) {
        shareText.set(shareToStoryData.text)

        shareToStoryData.colorScheme.run {
            setColourScheme(this)
        }
    }
}
