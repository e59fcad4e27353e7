package com.vallario.domain.entities.storestock

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

@Instrumented
class InstoreProductDeserializer : JsonDeserializer<StoreAvailability> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StoreAvailability {
        val storeAvailability = StoreAvailability()
        val jsonObject = json as JsonObject

        for ((key) in jsonObject.entrySet()) {
            val productJsonObject = jsonObject.getAsJsonObject(key)
            val instoreProduct = GsonInstrumentation.fromJson(Gson(), productJsonObject, InstoreProduct::class.java)
            storeAvailability.add(key, instoreProduct)
        }

        return storeAvailability
    }
}
