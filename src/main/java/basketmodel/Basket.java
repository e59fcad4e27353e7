package basketmodel;

/** The basket an add to basket answers: the legacy core's cart ({@code cart.model.Cart2}) is one. */
public interface Basket {
}
