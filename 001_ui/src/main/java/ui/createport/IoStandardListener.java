/*
 * Passes I/O standard selection changes to onSourceChanged, which refilters the boxes that depend
 * on the standard.
 */
package ui.createport;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IoStandardListener implements ItemListener
{
    final CreatePortDialog owner;

    IoStandardListener(CreatePortDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        owner.onSourceChanged(event.getSource());
    }
}
