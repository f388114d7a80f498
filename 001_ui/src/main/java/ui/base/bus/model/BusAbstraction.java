package ui.base.bus.model;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.InterfaceDefinition;

/**
 * A bus definition together with the abstraction definition (the ports) that a bus definition
 * editor shows and edits.
 */
public class BusAbstraction {

    private final BusDefinition busDefinition;

    private final InterfaceDefinition abstractionDefinition;

    /**
     * Both are kept as given and never change after construction.
     */
    public BusAbstraction(BusDefinition busDefinition, InterfaceDefinition abstractionDefinition) {
        this.busDefinition = busDefinition;
        this.abstractionDefinition = abstractionDefinition;
    }

    public BusDefinition getBusDefinition() {
        return busDefinition;
    }

    /** The abstraction definition, whose ports the editor lists. */
    public InterfaceDefinition getAbstractionDefinition() {
        return abstractionDefinition;
    }
}
