/*
 * Handles mouse events on the combo for RecentComboPopup. A left press on an enabled combo passes
 * focus on and opens or closes the popup. A release outside the combo that lands in the visible
 * list selects that row and hides the popup.
 */
package ui.chooser.helpers;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PopupMouseListener extends MouseAdapter {
	
	final RecentComboPopup popup;

	PopupMouseListener(RecentComboPopup _popup) {
		
		popup = _popup;
	}
	
	@Override
	public void mousePressed(MouseEvent anEvent) {
		
        if (!SwingUtilities.isLeftMouseButton(anEvent)) return; 

        if (!popup.ownerCombo.isEnabled()) return;

        popup.delegateFocus(anEvent);
        popup.togglePopup();
    }

	@Override
    public void mouseReleased(MouseEvent anEvent) {
		
        // Set the selected index and hide the popup
        final Dimension size = ((Component) anEvent.getSource()).getSize();
        // Width and height minus one make a release on the right or bottom edge pixel count as
        // outside the combo.
        final Rectangle bounds = new Rectangle(0, 0, size.width - 1, 
                size.height - 1);

        // Read before the update so that picking the current entry again can be detected; setting
        // an unchanged index fires no item event, so RecentItemListener would not apply it.
        final int selectedIndex = popup.ownerCombo.getSelectedIndex();

        if (!bounds.contains(anEvent.getPoint())) {
        	
            MouseEvent newEvent = popup.convertMouseEvent(anEvent);
            Point location = newEvent.getPoint();
            Rectangle r = new Rectangle();
            popup.popupList.computeVisibleRect(r);
            
            if (r.contains(location)) {

                popup.updateListBoxSelectionForEvent(newEvent, false);
                
                int newIdx = popup.popupList.getSelectedIndex();
                popup.ownerCombo.setSelectedIndex(newIdx);

                // same entry picked again: apply it anyway
                if (newIdx == selectedIndex) {
                	
                	ListChooserPanel.applyRecentSelection();
                }
            }
            popup.hide();
        }

        // Whatever the release location, the drag state ends: keepOpen is cleared and
        // autoscrolling stops.
        popup.keepOpen = false;
        popup.stopAutoScrolling();
    }
}
