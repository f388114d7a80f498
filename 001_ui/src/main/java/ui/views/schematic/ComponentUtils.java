package ui.views.schematic;

/**
 * A row of the address tree table that stands for a part of the address map (a master with its
 * address spaces, a slave, or a folder of them) rather than for a single address space or segment.
 */
public abstract class ComponentUtils extends TreeTableNode {

    /**
     * Only hands the owner on to the node; this class adds no state of its own.
     */
    public ComponentUtils(AddressTreeTablePanel owner) {
        super(owner);
    }
}
