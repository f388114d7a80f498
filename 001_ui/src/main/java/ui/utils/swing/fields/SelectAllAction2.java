/*
 * Popup menu Select All action for one ResourceEditorPane; it does not override isEnabled, so its
 * state does not follow the selection.
 */
package ui.utils.swing.fields;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SelectAllAction2 extends AbstractAction {
    final ResourceEditorPane owner;
    
    SelectAllAction2(final ResourceEditorPane component, final String caption, final Icon icon) {
        super(caption, icon);
        this.owner = component;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.selectAll();
    }
}
