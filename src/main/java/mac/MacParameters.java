/*
 * Holds the MAC algorithm, which is HMAC (HmacSHA256) unless set; the setter returns this so calls
 * can be chained.
 */
package mac;

public class MacParameters {

    private MacAlgorithm algorithm = MacAlgorithm.HMAC;

    public MacParameters setAlgorithm(MacAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public MacAlgorithm getAlgorithm() {
        return algorithm;
    }
}
