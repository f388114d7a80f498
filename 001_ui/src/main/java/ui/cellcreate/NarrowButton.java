/*
 * Dots button whose preferred width is fixed at 20 while the height still comes from its parent
 * class, which keeps the LUT row's button narrow.
 */
package ui.cellcreate;

import java.awt.Dimension;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.DotsButton;

class NarrowButton extends DotsButton {
    final CreateCellDialog dialog;

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        dim.width = 20;
        return dim;
    }

    NarrowButton(CreateCellDialog dialog, Resource resource) {
        super(resource);
        this.dialog = dialog;
    }
}
