package ui.constraints;

/**
 * The categories of the paths of a clock domain crossing, as the columns of counts of the
 * crossings tables of the timing constraints wizard show them.
 */
public enum CrossingExemption implements TimingChangeEvent {

    /** All the endpoints of the crossing. */
    ENDPOINTS("Endpoints"),
    /** The paths that are safely synchronized. */
    SAFE("Safe"),
    /** The paths that are not synchronized, or whose synchronization is unknown. */
    UNSAFE("Unsafe/Unknown"),
    /** The synchronizers that lack the ASYNC_REG property. */
    NO_ASYNC_REG("No ASYNC_REG"),
    /** The paths constrained by set_max_delay -datapath_only. */
    MAX_DELAY("Max Delay Datapath Only");

    private final String label;

    private CrossingExemption(String label) {
        this.label = label;
    }

    /**
     * PathTable shows this label in its Category column. toString gives the same text, so both
     * places read alike.
     */
    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
