/*
 * Highlights the folder tree while it has focus. focusGained swaps in a new HighlightBorder, and
 * focusLost restores the border given to the constructor, so that should be the tree's normal
 * border.
 */
package ui.chooser.helpers;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.border.Border;

import ui.utils.swing.borders.HighlightBorder;

class FocusBorderListener
        implements FocusListener {
    final Border originalBorder;

    FocusBorderListener(Border border) {
        this.originalBorder = border;
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
        FolderChooserSupport.folderTree.setBorder(this.originalBorder);
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        FolderChooserSupport.folderTree.setBorder(new HighlightBorder());
    }
}
