package order.model;

import app.image.model.ImageAsset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.product.model.Price2;

public class OrderLine {

  @SerializedName("name")
  @Expose
  private String name;
  @Expose
  private String optionValue1;
  @SerializedName("quantity")
  @Expose
  private Integer quantity;
  @SerializedName("resizedMainImage")
  @Expose
  private ImageAsset resizedMainImage;
  @SerializedName("subtotal")
  @Expose
  private Price2 subtotal;
  @SerializedName("trackingSKU")
  @Expose
  private String trackingSKU;

  public String getName() {
    return name;
  }

  public String getOptionValue1() {
    return optionValue1;
  }

  public Integer getQuantity() {
    return quantity;
  }

  public ImageAsset getResizedMainImage() {
    return resizedMainImage;
  }

  public Price2 getSubtotal() {
    return subtotal;
  }

  public String getTrackingSKU() {
    return trackingSKU;
  }
}
