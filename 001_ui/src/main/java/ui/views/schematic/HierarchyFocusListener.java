/*
 * Focus listener for the hierarchy popup: whenever the popup gains focus, it activates the popup's
 * toolbar in its tool panel under the "_system_hierarchy" key.
 */
package ui.views.schematic;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.panel.selection.ListPanelBase;

class HierarchyFocusListener extends FocusAdapter {

    final HierarchyPopup popup;

	HierarchyFocusListener(HierarchyPopup popup) {
		this.popup = popup;
	}

    public void focusGained(FocusEvent e) {
        ListPanelBase.activateToolbar(popup.toolPanel, popup.toolbarPanel, popup, "_system_hierarchy", true);
    }
}
