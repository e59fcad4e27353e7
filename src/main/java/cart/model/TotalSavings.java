package cart.model;

/**
 * Cart2's "totalSavings"; the compiled callers use it as a type only.
 */
public class TotalSavings {
}
