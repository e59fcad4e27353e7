package homecontent

import com.privirio.meshcommercesdk.retrofit.model.home.Banner

data class ContentDetails(
    var banner: Banner,
    var tabs: List<Tab>
)
