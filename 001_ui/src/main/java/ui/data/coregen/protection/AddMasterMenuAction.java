/*
 * Add Master entry of a subsystem node's context menu, which opens the partition list popup for
 * that subsystem over the panel's tree table.
 */
package ui.data.coregen.protection;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

class AddMasterMenuAction extends BaseMasterAction {


  final  SegmentTreePanel owner;
  final MouseEvent mouseEvent;
    
    AddMasterMenuAction(SegmentTreePanel segmentTreePanel, String l, String subsytem,
            JComponent component, Icon icon,MouseEvent mouseEvent){
        super(segmentTreePanel,l,subsytem, component,icon);
        this.owner =  segmentTreePanel;
        this.mouseEvent = mouseEvent;
    }
    
    /**
     * getPoint is relative to the clicked component, but showPartitionPopup uses the current
     * pointer position instead, so only the subsystem and anchor matter.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Point loc = mouseEvent.getPoint();
       owner.showPartitionPopup(loc,subsystem, owner.treeTable);
    }

}
