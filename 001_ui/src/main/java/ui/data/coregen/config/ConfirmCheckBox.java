package ui.data.coregen.config;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * A check box editor that asks for confirmation when the
 * user changes it.
 * 
 */
public class ConfirmCheckBox extends CheckBoxEditor2 {

    private String checkedMessage;
    private String uncheckedMessage;
    
    public ConfirmCheckBox(HACGCJModel mi, HACGCGuiParam param, Resource res) {
        super (mi, param, res);
    }
    
    public void setMessages(String checkedMessage, String uncheckedMessage) {
        this.checkedMessage = checkedMessage;
        this.uncheckedMessage = uncheckedMessage;
    }
    
    /** Updates this binding based on the user's entered value. */
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        // The box already shows the new state here. If the change is refused, the state is flipped
        // back and the model is never updated.
        if (!confirmChange()) {
            // Disable event while we flip the actual selection back, to prevent infinite loop:
            getBody().removeActionListener(this);
            setSelected(!isSelected()); // flip back
            getBody().addActionListener(this);
        } else
            super.actionPerformed(ae);
        
    }
    
    /** Returns true if we should allow the selection change, false otherwise. */
    private boolean confirmChange() {
        
        boolean confirmed = true;
        
        // No message for the new state means the change is allowed without a dialog.
        if (!isSelected() && StringUtils2.isValid(uncheckedMessage)) {
            // Only an OK answer allows the change. Any other return, including closing the dialog,
            // flips the box back.
            if (CustomOptionPane.showConfirmDialog(context.getParentComponent(), uncheckedMessage, "Select an Option", 
                     JOptionPane.OK_OPTION) == JOptionPane.OK_OPTION) {
                confirmed = true;
            } else
                confirmed = false;
        } else if (isSelected() && StringUtils2.isValid(checkedMessage)) {
            if (CustomOptionPane.showConfirmDialog(context.getParentComponent(), checkedMessage, "Select an Option", 
                    JOptionPane.OK_OPTION) == JOptionPane.OK_OPTION) {

                confirmed = true;
            } else 
                confirmed = false;            
        }            	
        return confirmed;
    }
    
    /** Shortcut to the state of our check box. */
    public boolean isSelected(){ 
        return getBody().isSelected();
    }
    
    /** Changes the state of our check box. */
    private void setSelected(boolean b){
        getBody().setSelected(b);
    }
    
}
