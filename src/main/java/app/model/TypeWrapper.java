/*
 * Gson model that serializes one string under the key "type".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TypeWrapper {
    @SerializedName("type") private String type;

    public TypeWrapper(String type){
        this.type = type;
    }
}
