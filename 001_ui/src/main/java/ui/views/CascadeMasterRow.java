package ui.views;

import ui.data.device.iobank.ConstraintHolder;

/******************************************************************************
 * Class to hold io bank data for a cascade master for display in the tree.
 * The row type marks the bank as a master in a drop operation.
 ******************************************************************************/
class CascadeMasterRow extends CascadeIoBankRow
{
    /**
     * An on-row drop onto this row type puts the dragged banks at the front of this master's
     * slaves.
     */
    CascadeMasterRow(DciCascadeView owner, ConstraintHolder bank)
    {
        super(owner, bank);
        this.owner = owner;
    }

    final DciCascadeView owner;
}
