/*
 * Handles pair check box toggles. onSourceChanged refilters the I/O standards for differential or
 * single use, then updateDiffPairName refreshes the pair names.
 */
package ui.createport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiffPairListener implements ActionListener
{
    final CreatePortDialog owner;

    DiffPairListener(CreatePortDialog owner)
    {
        this.owner = owner;
    }

    // update pair pin name
    @Override
    public void actionPerformed(ActionEvent event)
    {
        owner.onSourceChanged(event.getSource());
        owner.updateDiffPairName();
    }
}
