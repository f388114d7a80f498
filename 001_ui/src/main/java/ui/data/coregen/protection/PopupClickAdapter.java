/*
 * Mouse adapter on the partition list that fires the wrapped selection action when an item is
 * clicked with the primary button.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * Launched when clicked on popup panel item  
 *
 */

class PopupClickAdapter extends MouseAdapter {

    final ActionListener action;
    final SegmentTreePanel owner;
    
    
    PopupClickAdapter(SegmentTreePanel segmentTreePanel, ActionListener actionListener){
        owner = segmentTreePanel;
        action = actionListener;
        
    }
    
    /**
     * Passing null works for PopupSelectionListener, which reads the popup content rather than the
     * event; non-primary clicks are ignored.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (   SwingUtils.isPrimaryClick(e)) {
            action.actionPerformed(null);
        }
    }
}
