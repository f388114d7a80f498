package ui.views;

import java.awt.event.MouseEvent;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

/**
 * The path of the file in a file view's header: a read-only field whose tool tip is the whole
 * path, with the read-only notice while the file cannot be edited.
 */
class PathField extends ResourceTextField {

    private static final long serialVersionUID = 1L;

    final FileViewPanel panel;

    PathField(FileViewPanel panel, String path, Resource resource) {
        super(path, resource);
        this.panel = panel;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String path = getText();
        // The tool tip is read on each hover, so it follows the editable state. A path "a/b.v"
        // that cannot be edited reads "a/b.v (read-only)".
        return panel.isEditable() ? path : path + " (read-only)";
    }
}
