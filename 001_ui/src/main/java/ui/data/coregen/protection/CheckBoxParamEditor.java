package ui.data.coregen.protection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamEntry;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Check-box front end for one boolean parameter of the model. It shows the value ("1" or "true"
 * checks it) and writes the new value back, in the form the parameter had ("1"/"0" or
 * "true"/"false"), when the user toggles it. With a message set (showMessage) the user is asked
 * before checking it; a "no" leaves the value as it was.
 */
public class CheckBoxParamEditor extends ResourceCheckBox implements ActionListener, ModelListener,
        MessageView {

    private final HACGCJModel model;
    private final HACGCGuiParam param;
    private final String description;
    private final Border border;
    private String messageTitle = ""; //$NON-NLS-1$
    private String message = ""; //$NON-NLS-1$

    public CheckBoxParamEditor(HACGCJModel model, HACGCGuiParam param, String description,
            Resource resource) {
        super(resource);
        this.model = model;
        this.param = param;
        this.description = description;
        if (StringUtils2.isValid(param.getName())) {
            setName(param.getName());
        }
        // The border must be taken before refresh runs, because refresh may frame the box in blue.
        // applyParamState puts this border back when the value is no longer user-set.
        border = getBorder();
        addActionListener(this);
        model.addListener(this);
        refresh(model);
        updateTooltip(model);
    }

    /** The name of the parameter that the check box edits. */
    public String getParamName() {
        return param.getName();
    }

    @Override
    public void showMessage(String title, String message) {
        this.messageTitle = title == null ? "" : title; //$NON-NLS-1$
        this.message = message == null ? "" : message; //$NON-NLS-1$
    }

    /**
     * Only "1" and "true" (in any case) count as checked; null, empty or any other text reads as
     * unchecked.
     */
    private static boolean isTrue(String value) {
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public void refresh(HACGCJModel model) {
        ParamEntry entry = param.getParamInfo(param.getName());
        // Without an entry for the parameter, the box is left as it is.
        if (entry == null) {
            return;
        }
        setVisible(param.isVisible());
        boolean checked = isTrue(entry.getValue());
        if (isSelected() != checked) {
            // The listener is off while the box follows the model, so this never writes back to
            // the model or asks the user.
            removeActionListener(this);
            setSelected(checked);
            addActionListener(this);
        }
        // A locked parameter stays disabled even when it is enabled.
        setEnabled(param.getEnabled() && !param.getLocked());
        EditorHelper.applyParamState(this, param, border);
    }

    @Override
    public void updateTooltip(HACGCJModel model) {
        ParamEntry entry = param.getParamInfo(param.getName());
        if (entry == null) {
            return;
        }
        // An invalid entry shows the validator's message instead of the description. An empty text
        // leaves the previous tooltip in place.
        String text = entry.isValid() ? description : entry.getValidator().validate(entry);
        if (StringUtils2.isValid(text)) {
            setToolTipText("<html> " + EditorHelper.formatTooltip(this, text) + " </html>"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ParamEntry entry = param.getParamInfo(param.getName());
        if (entry == null) {
            return;
        }
        // Only checking is confirmed, never unchecking. An empty message turns confirmation off.
        if (isSelected() && !message.isEmpty()) {
            int answer = CustomOptionPane.showConfirm(this, message, messageTitle, JOptionPane.YES_NO_OPTION);
            if (answer != JOptionPane.YES_OPTION) {
                // The check is undone with the listener off and nothing is written, so the model
                // keeps its value.
                removeActionListener(this);
                setSelected(false);
                addActionListener(this);
                return;
            }
        }
        String old = entry.getValue();
        // The written form follows the old value. Null, empty, "0" or "1" give "1"/"0"; any other
        // value, such as "false", gives "true"/"false".
        boolean numeric = old == null || old.isEmpty() || old.equals("0") || old.equals("1"); //$NON-NLS-1$ //$NON-NLS-2$
        String value = numeric ? (isSelected() ? "1" : "0") : Boolean.toString(isSelected()); //$NON-NLS-1$ //$NON-NLS-2$
        model.setParamValue(param.getName(), value);
    }
}
