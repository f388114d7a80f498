/*
 * Add New Subsystem entry of the root menu that opens a search text popup, whose Enter key or
 * click sends the typed text to the model's search.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

class AddSubsystemAction extends BaseSubsystemAction {


    final  SegmentTreePanel owner;
    
    AddSubsystemAction(SegmentTreePanel segmentTreePanel, String label, 
            JComponent component, Icon icon){
        super (segmentTreePanel, label, component, icon);
        owner = segmentTreePanel;
    }
    
    
    /**
     * No point is passed, because the popup appears at the current pointer position.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showSearchPopup(null,component);
    }

}
