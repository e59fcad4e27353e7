package delivery;

/**
 * Body of CartService.updateDeliveryMethod. Its importers use it as a type only; it is
 * serialised by the DeliveryMethodTypeAdapter registered in RetrofitFactory.
 */
public class DeliveryMethodRequest {
}
