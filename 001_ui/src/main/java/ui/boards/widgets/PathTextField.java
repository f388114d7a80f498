package ui.boards.widgets;

import java.awt.Color;
import java.io.File;

import javax.swing.UIManager;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

/**
 * The text field of a FileChooserField. refreshState marks a typed path that does not exist: the
 * text turns red and the tool tip says so; an empty or existing path shows normally.
 */
public class PathTextField extends ResourceTextField {

    private static final long serialVersionUID = 1L;

    private String normalToolTip;
    private boolean marked;

    public PathTextField(Resource resource) {
        super(resource);
    }

    /** Checks the path now in the field and shows whether it exists. */
    public void refreshState() {
        String path = getText() == null ? "" : getText().trim();
        boolean missing = !path.isEmpty() && !new File(path).exists();
        // Nothing changes while the state stays the same, so normalToolTip is taken only when the
        // field turns red and is never overwritten by the warning text.
        if (missing == marked) {
            return;
        }
        if (missing) {
            // Kept so that the tool tip from before the warning is put back once the path exists
            // again or is cleared.
            normalToolTip = getToolTipText();
            setForeground(Color.RED);
            super.setToolTipText("The path does not exist: " + path);
        }
        else {
            setForeground(UIManager.getColor("TextField.foreground"));
            super.setToolTipText(normalToolTip);
        }
        marked = missing;
    }

    /** Called once the field is set up (its listeners added): shows the state of its first path. */
    public void finishSetup() {
        refreshState();
    }

    public boolean isPathMissing() {
        return marked;
    }
}
