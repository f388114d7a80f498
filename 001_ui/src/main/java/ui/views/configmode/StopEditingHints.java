/*
 * Hint list for the IOStdEditor text field. After the base class applies a chosen hint, it stops
 * cell editing, so the table takes the chosen value at once.
 */
package ui.views.configmode;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.ArrayList;

import javax.swing.text.JTextComponent;

class StopEditingHints extends ListDataIntelliHints {

    final IOStdEditor owner;

    @SuppressWarnings("unchecked")
    public StopEditingHints(IOStdEditor owner, JTextComponent comp) {
        // Starts with an empty list; IOStdEditor loads the completions for each edit.
        super(comp, new ArrayList());
        this.owner = owner;
    }

    @Override
    public void acceptHint(Object o) {
        super.acceptHint(o);
        owner.stopCellEditing();
    }

}
