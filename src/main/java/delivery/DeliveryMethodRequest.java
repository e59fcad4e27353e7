package delivery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.cart.request.DeliveryMethodRequestBody;

/**
 * Body of CartService.updateDeliveryMethod: the chosen delivery (cf. the domain's DeliveryPayLoad) and the
 * delivery type; RetrofitFactory registers a DeliveryMethodTypeAdapter for it.
 */
public class DeliveryMethodRequest {

    @Expose
    @SerializedName("delivery")
    private final DeliveryMethodRequestBody delivery;
    @Expose
    @SerializedName("deliveryType")
    private final String deliveryType;

    /**
     * The fields are final: make a new request to change the delivery or its type.
     */
    public DeliveryMethodRequest(DeliveryMethodRequestBody delivery, String deliveryType) {
        this.delivery = delivery;
        this.deliveryType = deliveryType;
    }

    public DeliveryMethodRequestBody getDelivery() {
        return delivery;
    }

    public String getDeliveryType() {
        return deliveryType;
    }
}
