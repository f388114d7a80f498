package ui.views;

/**
 *  Provides the levels a banner can be shown at.
 */
public enum BannerLevel {
    STATUS, INFO, WARNING, ERROR, BUSY;

    /**
     * Returns the BannerLevel with the given constant name.
     *
     * @param name          Name of the BannerLevel.
     * @return             The corresponding BannerLevel.
     */
    public static BannerLevel fromName(String name) {
        // Throws IllegalArgumentException for an unknown name, NullPointerException for null;
        // names are case-sensitive.
        return Enum.valueOf(BannerLevel.class, name);
    }
}
