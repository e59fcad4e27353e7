package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailRequest {

    public EmailRequest(String email) {
        this.email = email;
    }

    @SerializedName("email")
    @Expose
    public String email;
}
