package ui.constraints;

/**
 * Hears what is asked of a clock domain crossing in the crossings table of the timing constraints
 * wizard (a count of its paths clicked).
 */
public interface TimingChangeListener {

    /**
     * @param commandId the id of the constraint of the crossing
     * @param event what was asked
     */
    void onChange(long commandId, TimingChangeEvent event);
}
