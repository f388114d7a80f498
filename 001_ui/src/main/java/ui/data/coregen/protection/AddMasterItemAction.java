/*
 * Subsystem submenu entry of the add menu that opens the partition list popup for its subsystem,
 * anchored on the component given at construction.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

class AddMasterItemAction extends BaseMasterAction {
    
    final  SegmentTreePanel owner;
    
    AddMasterItemAction(SegmentTreePanel segmentTreePanel, String l, String subsytem,
            JComponent component, Icon icon){
        super(segmentTreePanel,l,subsytem, component,icon);
        owner = segmentTreePanel;
    }
    
    /**
     * A null point is accepted because the popup is placed at the current pointer.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
          owner.showPartitionPopup(null,subsystem, component);
    }


}
