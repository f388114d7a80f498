package ui.data.coregen.clockconfig.panel;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.data.coregen.config.ChangeEvent2;
import ui.data.coregen.config.ChangeSink;
import ui.data.coregen.config.ParamEditor;
import ui.data.coregen.config.TooltipFormatter;
import ui.frmwork.resources.Resource;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * This editor is used for displaying a parameter that is a checkbox
 */
class ParamItemCheckBox
    extends ResourceRadioButton
    implements ItemListener, ParamEditor {

    /**
     * Construct a <code>ParamItemCheckBox</code> object.
     * @param hacgcjModel  <code>HACGCJModel</code> object
     * @param guiParam the <code>GuiParam</code> object holding a parameter data
     * @param res the <code>Resource</code> holding the resource data
     */
    public ParamItemCheckBox(HACGCJModel hacgcjModel, HACGCGuiParam guiParam, Resource res) {
        super(res);
        model = hacgcjModel;
        this.guiParam = guiParam;
        // Unlike ParamCheckBox, the listener stays attached during refreshState; itemStateChanged
        // filters out the disabled case, but a selection made while enabled is written to the
        // model.
        addItemListener(this);
        initialize();
        model.addModelListener(this);
    }

    /**
     * Initialize the editor component with data.
     */
    protected void initialize() {
        refreshState(model);

    }

    protected HACGCGuiParam getGuiParam() { return guiParam; }

    HACGCJModel model;
    HACGCGuiParam guiParam;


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
                // The normal tooltip is restored only once, on the first valid state after an
                // error.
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
                // The error flag is set even when the validator gives no message.
                guiParam.setErrorShown(true);
            }
        }
    }

    /**
     * Refresh the RadioButton  with the data obtained from the param
     */
    @Override
    public void refreshState(HACGCJModel hacgcJModel) {
        ParamInfo paramInfo = getGuiParam().getParamInfo(getGuiParam().getName());
        if(paramInfo != null)
        {
            if(paramInfo.isValid()) {
                String value = paramInfo.getValue();
                // "true" in any case or "1" counts as checked; a null value throws here.
                boolean bChecked = (Boolean.parseBoolean(value) || value.equals("1"));
                // A checked value selects the button, but an unchecked value never clears it here,
                // since a radio button is normally cleared by its group.
                if(bChecked) setSelected(bChecked);
                setForeground(new Color(0,0,0));
            }
            else {
                setForeground(new Color(255,0,0));
            }
            // Only enabled while the controlling parameter is enabled and set to "1"
            HACGCGuiParam guiParam = (HACGCGuiParam)HACGCJModel.toGuiParam(model.getIpCore().getParamTable().findParam( ClockParams.IO_1_ENABLE, false));
            String s1 = getGuiParam().getParamInfo(ClockParams.IO_1_ENABLE).getValue();
            // When IO_1_ENABLE is disabled or not "1", this button is disabled and cleared
            // whatever its own value is.
            if(!guiParam.getEnabled() || !s1.equals("1"))
            {
                // The condition above guarantees this evaluates to false.
                setEnabled(s1.equals("1") && guiParam.getEnabled());
                // The button is already disabled when this clear fires itemStateChanged, so the
                // cleared state is not written to the model.
                setSelected(false);
            }
            else {
                setEnabled(true);
            }
            setVisible(getGuiParam().isVisible());
        }
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean bParamModified, boolean showError, boolean changes, String old, String strKey, String name) {
        boolean modifiedVal = showError || bParamModified;
        sink.report(new ChangeEvent2(this, modifiedVal, false, changes ? 1: 0, 1));
    }


    /**
     * Enables updating the underlying GUI model with the changed value
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {
        // Changes made while disabled, such as the forced clear in refreshState, are not written
        // to the model.
        if(!isEnabled()) return;
        int iChecked = 0;
        if (isSelected()) iChecked = 1;

        // The model receives "1" or "0".
        model.setParamValue(getGuiParam().getName(), Integer.toString(iChecked));
    }

    public void reset(){
        
    }

    /** @see ParamEditor */
    @Override
    public String getParamName() { return getGuiParam() != null ? getGuiParam().getName() : null; }
}
