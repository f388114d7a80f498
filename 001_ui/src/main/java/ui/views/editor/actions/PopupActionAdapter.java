/*
 * Resource button that, on each mouse press, calls the find-in-files dialog's showPopupList with
 * no combo box and false, matching ButtonPopupAdapter.
 */
package ui.views.editor.actions;

import java.awt.event.MouseEvent;

import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;

class PopupActionAdapter extends ResourceButton {
    final FindInFilesDialog owner;

    PopupActionAdapter(FindInFilesDialog owner, Action a, Resource g) {
        super(a, g);
        this.owner = owner;
    }

    @Override
    public void onPress(MouseEvent e) {
        owner.showPopupList(null, false);
    }
}
