package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Customisation2 {
    @SerializedName("ID")
    @Expose
    private String productId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("icon")
    @Expose
    private Icon icon;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("customisationType")
    @Expose
    private String customisationType;
    @SerializedName("allowedCharacters")
    @Expose
    private String allowedCharacters;
    @SerializedName("allowedValues")
    @Expose
    private List<String> allowedValues;
    @SerializedName("minLength")
    @Expose
    private int minLength;
    @SerializedName("maxLength")
    @Expose
    private Integer maxLength;
    @SerializedName("value")
    @Expose
    private Object value;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("isOptional")
    @Expose
    private boolean isOptional;

    public String getAllowedCharacters() {
        return allowedCharacters;
    }

    public List<String> getAllowedValues() {
        return allowedValues;
    }

    public String getCustomisationType() {
        return customisationType;
    }

    public String getDescription() {
        return description;
    }

    public Icon getIcon() {
        return icon;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public boolean isOptional() {
        return isOptional;
    }
}
