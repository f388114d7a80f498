/*
 * Forwards each mouse press on the options tree to the dialog, which records the left-clicked
 * node's path below the root named optionsRoot.
 */
package ui.nav.section;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OptionsTreeMouseAdapter extends MouseAdapter {

    final OptionsDialog dialog;

    OptionsTreeMouseAdapter(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        dialog.selectTreeNode(e, OptionsDialog.optionsTree, "optionsRoot");
    }
}
