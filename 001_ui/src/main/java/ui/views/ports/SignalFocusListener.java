/*
 * Treats the editor field becoming displayable as it gaining focus, and requests focus then. On a
 * later event-loop turn, if the hint popup is open, it clears the text and reshows the hints so
 * the whole list appears.
 */
package ui.views.ports;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

class SignalFocusListener implements HierarchyListener {

	final SignalCellEditor owner;
	SignalFocusListener (SignalCellEditor owner) {
		this.owner = owner;
	}

	@Override
	public void hierarchyChanged( HierarchyEvent evt ) {
		if ( (evt.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) > 0 &&
				owner.hints.getTextComponent().isDisplayable() ) {
			// request focus once the editor becomes displayable and refresh the hints
			owner.hints.getTextComponent().requestFocusInWindow();
			SwingUtilities.invokeLater( () -> {
				if ( owner.hints.isHintsPopupVisible() ) {
					owner.hints.getTextComponent().setText( null );
					owner.hints.showHints( true );
				}
			});
		}
	}
}
