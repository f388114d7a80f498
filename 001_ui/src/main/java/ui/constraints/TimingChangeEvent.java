package ui.constraints;

/**
 * What was asked of a clock domain crossing of the timing constraints wizard (see
 * CrossingExemption), as the crossings table tells its listeners.
 */
public interface TimingChangeEvent {

    /** The text of the change, as the wizard shows it. */
    String getLabel();
}
