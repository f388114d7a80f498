/*
 * Mouse adapter on the candidate list popup that fires the wrapped action on a primary click.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class ItemClickAdapter extends MouseAdapter {

    final SegmentTreePanel owner;
    final ActionListener action;
    
    
    ItemClickAdapter(SegmentTreePanel segmentTreePanel,
            ActionListener actionListener) {
        owner = segmentTreePanel;
        action = actionListener;
    }

    /**
     * The action gets null instead of an event, so any listener given here must not read its
     * ActionEvent; other buttons do nothing.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtils.isPrimaryClick(e)) {
            
            action.actionPerformed(null);
        }
    }
}
