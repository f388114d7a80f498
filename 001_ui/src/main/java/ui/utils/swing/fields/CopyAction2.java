/*
 * Popup menu Copy action bound to one ResourceEditorPane; actionPerformed calls that pane's copy
 * method.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Copy action class used in the ResourceEditorPane popup menu
 * 
 */
class CopyAction2 extends AbstractAction {
    final ResourceEditorPane owner;
    
    CopyAction2(final ResourceEditorPane component, final String caption, final Icon icon) {
        super(caption, icon);
        this.owner = component;
    }
    
    @Override
    public boolean isEnabled() {
        // Computed on each query instead of stored, so the enabled state follows the pane's
        // current selection.
        return owner.getSelectedText() != null;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.copy();
    }
}
