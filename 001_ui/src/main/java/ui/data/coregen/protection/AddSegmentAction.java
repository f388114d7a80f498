/*
 * Add Segment entry of a node menu that hands its name to the panel, which then either assigns the
 * single selected item or shows the candidate popup.
 */
package ui.data.coregen.protection;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class AddSegmentAction extends BaseSegmentAction {

    final MouseEvent mouseEvent ;
    final String masterName;
    final PopupMouseListener listener;
    
    /**
     * 
     * @param listener
     * @param label
     * @param subsystemName
     * @param mode
     * @param component
     * @param mouseEvent
     * @param name
     */
    AddSegmentAction(PopupMouseListener listener, String label, String subsystemName, int mode,
            JComponent component,MouseEvent mouseEvent, String name) {
        
        // The mode is passed on to the base class unchanged; the tree menu passes 0.
        super(listener.owner, label, subsystemName, mode, component);
        
        this.listener = listener;
        this.mouseEvent = mouseEvent;
        this.masterName = name;
        
    }


    /**
     * Popup master menu event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        listener.owner.selectAndShow(mouseEvent.getLocationOnScreen(), masterName, component); 
    }
}
