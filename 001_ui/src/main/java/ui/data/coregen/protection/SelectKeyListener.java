/*
 * Runs the given action when a key press in the component it listens to passes
 * SwingUtils.isEnterKey, and ignores every other key.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * Fires the action when Enter is pressed in the candidate list.
 */
class SelectKeyListener extends KeyAdapter {

    final SegmentTreePanel owner;
    final ActionListener action;

    SelectKeyListener(SegmentTreePanel owner, ActionListener action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (SwingUtils.isEnterKey(e)) {
            // The action receives a null event, so it must not read anything from its argument.
            action.actionPerformed(null);
        }
    }
}
