package ui.violation.table;

/**
 * Enumeration of key prefixes, each matched against the beginning of a key name.
 *
 */
public enum KeyPrefix {

    /**
     * Each key ends in "%", the SQL LIKE wildcard, so the prefix matches any name that starts with
     * it.
     */
    URI("URI%"),
    LNG("LNG%"),
    REF("REF%"),
    ELG("ELG%"),
    GENERIC("%"),
    UNKNOWN("foobar");
    private String key;

    /**
     * Delegates to Enum.valueOf, so an unmatched name throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static KeyPrefix fromName(String n) {
        return KeyPrefix.valueOf(KeyPrefix.class, n);
    }

    /**
     * Constructor
     *
     * @param key Prefix matching beginning of key name.
     */
    private KeyPrefix(String key) {
        this.key = key;
    }

    /**
     * Key prefix matching beginning of key name.
     *
     * @return The key
     */
    public String getKey() {
        return this.key;
    }

}
