package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderList {

  @SerializedName("orders")
  @Expose
  private List<Order2> orders = null;

  public List<Order2> getOrders() {
    return orders;
  }
}
