/*
 * Checkbox for one port, labelled with the port name and wired to the given listener. Its action
 * command carries the port and group: with name "clk" and group "All Ports" the command is
 * "checkbox clk All Ports".
 */
package ui.data.coregen.config.presets;

import java.awt.event.ActionListener;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

class PortCheckBox extends ResourceCheckBox {

    private final String groupName;
    
    final GenSettings owner;

    public PortCheckBox(GenSettings theOwner, String theName, String theGroupName, String theDesc,Resource theIcon,
            ActionListener theListener) {
        super(theIcon);
        owner = theOwner;
        groupName = theGroupName;
        setText(theName);
        // Only null gets the default text; an empty description stays empty.
        if (theDesc == null)
            theDesc = "Enable " + theName;
        
        setToolTipText(theDesc);
        setActionCommand("checkbox " + theName + " " + theGroupName);
        addActionListener(theListener);
    }

    public String getGroupName() {
        return groupName;
    }

}
