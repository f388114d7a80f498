/*
 * Re-runs the dialog's updateBusEnablement on each bus check box action, swapping which range and
 * location controls are enabled.
 */
package ui.createport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BusToggleListener implements ActionListener
{
    final CreatePortDialog owner;

    BusToggleListener(CreatePortDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        owner.updateBusEnablement();
    }
}
