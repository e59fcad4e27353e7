package customer;

/** The customer source the product overview is handed; the overview calls none of its members. */
public class CustomerRepository {
}
