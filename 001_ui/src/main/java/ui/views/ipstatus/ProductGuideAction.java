/*
 * Context-menu action that opens the product guide of the selected row's core instance; the panel
 * enables it only when that instance has a guide.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.Row;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProductGuideAction extends AbstractAction
{

    final Row row;

    final IpStatusPanel owner;

    ProductGuideAction(IpStatusPanel owner, String name, Row selRow)
    {
        super(name);
        this.owner = owner;
        this.row = selRow;
    }

    /**
     * The panel builds this action only for an IpTreeRow with a core instance, so the cast and
     * call hold.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Open Product Guide file on context menu open
        ((IpTreeRow) row).getCoreInst().openProductGuide();
    }
}
