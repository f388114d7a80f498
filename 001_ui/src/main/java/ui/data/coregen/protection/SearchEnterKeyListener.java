/*
 * Key listener on the search text field that runs the search action when Enter is pressed.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * Fires the search action when Enter is pressed in the search field
 *
 */
class SearchEnterKeyListener extends KeyAdapter {

    
    final  SegmentTreePanel owner;
    final ActionListener action;
    
    SearchEnterKeyListener(SegmentTreePanel segmentTreePanel, ActionListener actionListener) {
        owner = segmentTreePanel;
        this.action = actionListener;
    }
    
    
    /**
     * The action receives null, but SearchActionListener reads only the text field, so the missing
     * event does no harm.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if (SwingUtils.isEnterKey(e)) {
            action.actionPerformed(null);
        }
    }
}
