/*
 * Refreshes the owner's buttons on every selection change, so their enabled state follows the
 * current selection.
 */
package ui.utils.swing.panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listener of list selection updates the buttons.
 */
class ChooserSelectionListener implements ListSelectionListener
{
    final ListChooser owner;

    ChooserSelectionListener( final ListChooser owner_ )
    {
        this.owner = owner_;
    }

    @Override
    public void valueChanged( final ListSelectionEvent lse_ )
    {
        owner.updateButtons();
    }
}
