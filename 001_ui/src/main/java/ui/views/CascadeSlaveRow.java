package ui.views;

import ui.data.device.iobank.ConstraintHolder;

/******************************************************************************
 * Row of an io bank that is not in any cascade, shown under the unused node.
 ******************************************************************************/
class CascadeSlaveRow extends CascadeIoBankRow
{
    /**
     * Only rows of this type accept an on-row drop that starts a new cascade.
     */
    CascadeSlaveRow(DciCascadeView owner, ConstraintHolder bank)
    {
        super(owner, bank);
        this.owner = owner;
    }

    final DciCascadeView owner;
}
