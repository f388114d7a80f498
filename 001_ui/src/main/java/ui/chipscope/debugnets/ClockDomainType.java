package ui.chipscope.debugnets;

/**
 * Lists the clock net types offered by the clock-domain search; each caption equals its constant's
 * name, and parse maps a name back to its constant.
 */
public enum ClockDomainType {
    GLOBAL_CLOCK("GLOBAL_CLOCK"), LOCAL_CLOCK("LOCAL_CLOCK"), REGIONAL_CLOCK("REGIONAL_CLOCK"), ALL_CLOCK("ALL_CLOCK");

    private String caption;

    /**
     * Enum.valueOf throws IllegalArgumentException when no constant has exactly this name.
     */
    public static ClockDomainType parse(String name) {
        return valueOf(ClockDomainType.class, name);
    }

    ClockDomainType(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

    @Override
    public String toString() {
        return this.getCaption();
    }
}
