package ui.data.coregen.clockconfig.panel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.data.coregen.config.ChangeEvent2;
import ui.data.coregen.config.ChangeSink;
import ui.data.coregen.config.ParamEditor;
import ui.data.coregen.config.TooltipFormatter;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * A general checkbox parameter editor for the input type checkbox.
 */
class ParamCheckBox
    extends ResourceCheckBox
    implements ActionListener, ParamEditor {

    /**
     * Construct a <code>ParamCheckBox</code> object.
     * @param hacgcjModel  <code>HACGCJModel</code> object
     * @param guiParam the <code>GuiParam</code> object holding a parameter data
     * @param res the <code>Resource</code> holding the resource data
     */
    public ParamCheckBox(HACGCJModel hacgcjModel, HACGCGuiParam guiParam, Resource res) {
        // The super constructor runs before model and guiParam are assigned, so nothing reached
        // from it may rely on them.
        super(res);
        model = hacgcjModel;
        this.guiParam = guiParam;
        // The listener is registered before initialize(), so refreshState must detach it while it
        // sets the initial selection or that selection would be written back to the model.
        addActionListener(this);
        // Both messages start empty so isConfirmed() asks nothing until setConfirmMessages
        // supplies text.
        unselectedMessage = "";
        selectedMessage = "";
        initialize();
        model.addModelListener(this);
    }

    protected HACGCGuiParam getGuiParam() { return guiParam; }

    /**
     * Initialize the editor component with data.
     */
    protected void initialize() {
        refreshState(model);
    }
    HACGCJModel model;
    HACGCGuiParam guiParam;
    String selectedMessage;
    String unselectedMessage;


    /**
     * Update the tooltip with the parameter's tooltip or its error message.
     *
     * @param hacgcJModel the model of the edited parameter
     */
    @Override
    public void updateTooltip(HACGCJModel hacgcJModel) {
        // Nothing is changed when the parameter has no ParamInfo.
        ParamInfo info = getGuiParam().getParamInfo(getGuiParam().getName());
        if(info != null) {
            if (info.isValid()) {
                boolean bChecked = guiParam.isErrorShown();
                // The normal tooltip is restored only once after an error was shown; while the
                // parameter stays valid, later calls leave the tooltip untouched.
                if (bChecked) {
                    setToolTipText("<html> "+ TooltipFormatter.format(this, getGuiParam().getTooltip())+" </html>");
                    setToolTipText("<html> "+ TooltipFormatter.format(this, getGuiParam().getTooltip())+" </html>");
                    guiParam.setErrorShown(false);
                }
            }
            else {
                String strErr = info.getValidator().getMessage(info);
                if(strErr != null && strErr.length() > 0) {
                    setToolTipText("<html> "+ TooltipFormatter.format(this, strErr)+" </html>");
                    setToolTipText("<html> "+ TooltipFormatter.format(this, strErr)+" </html>");
                }
                // The error flag is set even when the validator gives no message, so the next
                // valid state restores the normal tooltip.
                guiParam.setErrorShown(true);
            }

        }
    }

    /**
     * Set the confirmation messages to use for this editor
     *
     * @param strSelect When not empty, confirmation dialog emitted when selected
     * @param strUnselect When not empty, confirmation dialog emitted when unselected
     */
    public void setConfirmMessages(String strSelect, String strUnselect) {
        // Passing null here makes isConfirmed() throw on isEmpty(); pass an empty string to turn a
        // confirmation off.
        selectedMessage = strSelect;
        unselectedMessage = strUnselect;
    }

    /**
     * Refresh the checkbox with the data obtained from the param
     */
    @Override
    public void refreshState(HACGCJModel hacgcJModel) {
        ParamInfo pinfo = getGuiParam().getParamInfo(getGuiParam().getName());

        if(pinfo != null)
        {
            if(pinfo.isValid()) {
                String value = pinfo.getValue();
                // "true" in any letter case or "1" counts as checked; any other value, including
                // "0", clears the box. A null value throws here.
                boolean bChecked = (Boolean.parseBoolean(value) || value.equals("1"));
                // The listener is detached around setSelected so a refresh from the model does not
                // fire actionPerformed and write the same value back.
                removeActionListener(this);
                setSelected(bChecked);
                addActionListener(this);
                setForeground(new Color(0,0,0));
            } else {
                // An invalid value leaves the current selection as it is and only turns the text
                // red.
                setForeground(new Color(255,0,0));
            }
            // A propagated parameter also needs its parent enabled and unlocked before the box can
            // be used.
            if(guiParam.getPropagation().isPropagated()) {
                 // check for propagation data of parent as well.
                 setEnabled(getGuiParam().getEnabled() && !getGuiParam().getLocked() && (guiParam.getPropagation().isParentEnabled() && guiParam.getPropagation().isParentUnlocked()));
            } else {
                 setEnabled(getGuiParam().getEnabled() && !getGuiParam().getLocked());
            }
            setVisible(getGuiParam().isVisible());
        }
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean bParamModified, boolean showError, boolean changes, String old, String strKey, String name) {
        boolean modifiedVal = showError || bParamModified;
        // Either a modified value or a shown error counts as modified; changes is reported as 1 or
        // 0.
        sink.report(new ChangeEvent2(this, modifiedVal, false, changes ? 1: 0, 1));
    }

    /**
    * Called whenever the checkbox changes state. Writes the new state to the parameter in the GUI model,
    * or restores the previous state if the user does not confirm the change.
    * @param ae The ActionEvent that was fired
    */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // isSelected() already holds the new state, so the value is read before any rollback.
        int bChecked = isSelected() ? 1 : 0;

        if(!isConfirmed()) {
            // Rollback GUI if user cancelled operation
            removeActionListener(this);
            // The listener is detached so the rollback does not call actionPerformed again and ask
            // for confirmation a second time.
            setSelected(!isSelected());
            addActionListener(this);
        } else {
            // write the new value to the GUI model
            model.setParamValue(getGuiParam().getName(), Integer.toString(bChecked));
        }
    }

    /**
     * @return True if value changed was confirmed by user, False otherwise 
     */
    private boolean isConfirmed() {
        // With no message set for the new state the change is confirmed without a dialog.
        boolean bConfirmed = true;
        // Check if confirmation is required for the parameter when unselected
        if(!isSelected() && !unselectedMessage.isEmpty()) {
            int rc = CustomOptionPane.showConfirmDialog( model.getParentWindow(), unselectedMessage);
            // Any answer other than OK, including closing the dialog, counts as cancelling.
            if( rc == JOptionPane.OK_OPTION) {
                bConfirmed = true;
            } else {
                bConfirmed = false;
            }
        }

        // Check if confirmation is required for the parameter when selected
        if(isSelected() && !selectedMessage.isEmpty()) {
            int rc = CustomOptionPane.showConfirmDialog( model.getParentWindow(), selectedMessage);
            if( rc == JOptionPane.OK_OPTION) {
                bConfirmed = true;
            } else {
                bConfirmed = false;
            }
        }
        return bConfirmed;
    }

    public void reset(){
        
    }

    /** @see ParamEditor */
    @Override
    public String getParamName() { return getGuiParam() != null ? getGuiParam().getName() : null; }

}
