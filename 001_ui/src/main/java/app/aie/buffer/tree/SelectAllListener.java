/*
 * Listener bound to one Command kind when created. A click runs selectAllOfKind on the menu for
 * that kind.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.aie.Command;

class SelectAllListener implements ActionListener {
    AieContextMenu fThis;
    /**
     * The kind is final, so each menu item always selects the kind it was built with.
     */
    final Command kind;

    SelectAllListener(AieContextMenu fThis, Command kind) {
        this.fThis = fThis;
        this.kind = kind;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        fThis.selectAllOfKind(kind);
    }
}
