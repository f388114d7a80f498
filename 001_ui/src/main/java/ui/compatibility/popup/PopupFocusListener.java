/*
 * Whenever AddIpPopup gains focus, activates its toolbar for the popup's tree through
 * ListPanelBase.activateToolbar.
 */
package ui.compatibility.popup;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.panel.selection.ListPanelBase;
import ui.utils.swing.toolbar.Toolbar;

class PopupFocusListener extends FocusAdapter {

    final AddIpPopup popup;
    final Toolbar toolbar;

    PopupFocusListener(AddIpPopup popup, Toolbar toolbar) {
        this.popup = popup;
        this.toolbar = toolbar;
    }

    @Override
    public void focusGained(FocusEvent e) {
        ListPanelBase.activateToolbar(popup.tree, toolbar, popup,
                                                               "__system_builder", true
        );
    }
}
