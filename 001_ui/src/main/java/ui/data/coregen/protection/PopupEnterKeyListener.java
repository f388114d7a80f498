/*
 * Key listener on the partition list popup that shares its action with PopupClickAdapter, so Enter
 * and a primary click take the same path.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * Fires the action when Enter is pressed in the popup list
 *
 */
class PopupEnterKeyListener extends KeyAdapter {

  
    
    final  SegmentTreePanel owner;
    final ActionListener action;
    
    PopupEnterKeyListener(SegmentTreePanel segmentTreePanel, ActionListener actionListener) {
        owner = segmentTreePanel;
        this.action = actionListener;
    }
    
    
    /**
     * Only keyPressed is handled and the action gets a null event; any other key is ignored here.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if (SwingUtils.isEnterKey(e)) {
            action.actionPerformed(null);
        }
    }
}
