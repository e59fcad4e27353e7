/*
 * Gson model of one order line: name, option value, quantity, resized main image, subtotal and
 * tracking SKU, exposed through read-only getters.
 */
package order.model;

import app.image.model.ImageAsset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.product.Price;

public class OrderLine {

  @SerializedName("name")
  @Expose
  private String name;
  @Expose
  private String optionValue1;
  /**
   * Boxed, so a missing quantity stays null rather than 0.
   */
  @SerializedName("quantity")
  @Expose
  private Integer quantity;
  @SerializedName("resizedMainImage")
  @Expose
  private ImageAsset resizedMainImage;
  @SerializedName("subtotal")
  @Expose
  private Price subtotal;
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

  public Price getSubtotal() {
    return subtotal;
  }

  public String getTrackingSKU() {
    return trackingSKU;
  }
}
