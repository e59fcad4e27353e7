package homecontent

import com.privirio.meshcommercesdk.retrofit.model.home.Body

data class Tab(
    var header: Header?,
    var body: Body?
)
