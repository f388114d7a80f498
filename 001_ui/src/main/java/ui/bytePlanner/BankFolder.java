package ui.bytePlanner;

import ui.data.device.iobank.ConstraintHolder;

/**
 * The folder row of the byte planner for one I/O bank: the byte lanes of the bank are its children.
 */
public class BankFolder {

    private final ConstraintHolder bank;

    public BankFolder(ConstraintHolder bank) {
        this.bank = bank;
    }

    /** The bank, as the object of the design that the row stands for. */
    public ConstraintHolder getDataObject() {
        return bank;
    }

    public String getName() {
        return bank.getName();
    }

    /**
     * toString gives the bank's name, so a cell that shows the folder as text shows that name.
     */
    @Override
    public String toString() {
        return getName();
    }
}
