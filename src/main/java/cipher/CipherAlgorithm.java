package cipher;

/**
 * The ciphers the app uses. The order matters: CipherParams.Builder.setIv picks the parameter spec
 * by position (1 = CBC, an IV; 2 = GCM, a 128-bit tag).
 */
public enum CipherAlgorithm {
    /**
     * Plain "AES" leaves the mode and padding to the provider's default. Keep the order (see
     * above).
     */
    AES("AES", "AES"),
    AES_CBC("AES/CBC/PKCS5Padding", "AES"),
    AES_GCM("AES/GCM/NoPadding", "AES");

    private final String transformation;
    private final String keyAlgorithm;

    CipherAlgorithm(String transformation, String keyAlgorithm) {
        this.transformation = transformation;
        this.keyAlgorithm = keyAlgorithm;
    }

    public String getTransformation() {
        return transformation;
    }

    public String getKeyAlgorithm() {
        return keyAlgorithm;
    }

    /** The algorithm with this enum name or transformation (case-insensitive); AES when unknown. */
    public static CipherAlgorithm fromName(String name) {
        for (CipherAlgorithm a : values()) {
            // Matches either form, e.g. "aes_gcm" and "AES/GCM/NoPadding" both give AES_GCM. A
            // null name matches nothing and gives AES.
            if (a.name().equalsIgnoreCase(name) || a.transformation.equalsIgnoreCase(name)) {
                return a;
            }
        }
        return AES;
    }
}
