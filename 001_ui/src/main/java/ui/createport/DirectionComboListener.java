/*
 * Passes direction combo actions to onSourceChanged, which refilters every I/O box and shows or
 * hides the direction-specific ones.
 */
package ui.createport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectionComboListener implements ActionListener
{
    final CreatePortDialog owner;

    DirectionComboListener(CreatePortDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        owner.onSourceChanged(event.getSource());
    }
}
