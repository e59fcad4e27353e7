package mac;

/** The MAC algorithms; HMAC means HMAC-SHA256. */
public enum MacAlgorithm {
    /**
     * HMAC and HMAC_SHA256 share "HmacSHA256"; forName("HmacSHA256") returns HMAC because it comes
     * first.
     */
    HMAC("HmacSHA256"),
    HMAC_SHA1("HmacSHA1"),
    HMAC_SHA256("HmacSHA256"),
    HMAC_SHA512("HmacSHA512");

    private final String name;

    MacAlgorithm(String name) {
        this.name = name;
    }

    /** The JCA name, also used as the key spec's algorithm. */
    public String getName() {
        return name;
    }

    /** The algorithm with this enum name or JCA name (case-insensitive); HMAC when unknown. */
    public static MacAlgorithm forName(String name) {
        // Null or an unknown name matches nothing and gives HMAC.
        for (MacAlgorithm a : values()) {
            if (a.name().equalsIgnoreCase(name) || a.name.equalsIgnoreCase(name)) {
                return a;
            }
        }
        return HMAC;
    }
}
