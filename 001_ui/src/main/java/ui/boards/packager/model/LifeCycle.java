package ui.boards.packager.model;

/**
 * How far the support of an IP for a device family has come: the life-cycle that the packager
 * records for each compatible family.
 */
public enum LifeCycle {
    PRODUCTION("Production"),
    PRE_PRODUCTION("Pre-Production"),
    BETA("Beta");

    /**
     * No label holds a space, so ConfigCodec.encodeFamilies writes each one unchanged as a single
     * word.
     */
    private final String label;

    LifeCycle(String label) {
        this.label = label;
    }

    /** The name shown and stored for the life-cycle. */
    public String getLabel() {
        return label;
    }
}
