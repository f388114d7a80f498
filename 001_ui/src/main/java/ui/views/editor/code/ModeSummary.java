package ui.views.editor.code;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

/**
 * The line under the syntax check mode choice that says what the chosen mode does.
 */
public class ModeSummary extends ResourceLabel {
    private static final long serialVersionUID = 1L;

    public ModeSummary(String text, Icon icon, Resource resource) {
        super(text, icon, resource);
    }
}
