package ui.constraints;

/**
 * Hears what is asked of a crossing in the table of the non-recommended clock domain crossing
 * constraints of the timing constraints wizard.
 */
public interface CrossingListener {

    /**
     * @param id the id of the constraint of the crossing
     * @param exemption the category of the paths of the crossing that was clicked
     */
    void apply(long id, CrossingExemption exemption);
}
