package ui.data.coregen.clockconfig.panel;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.ParamComboEditor;
import ui.data.coregen.config.ParamTextEditor;
import ui.data.coregen.protection.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

/**
 * One parameter of the clock tree table: its description and, once bound to the model, its editor
 * (a check box, a combo box or a text field, by the description's widget) and its label.
 */
public class ParamCell {

    private final ParamInfo descriptor;
    private JComponent editor;
    private ResourceLabel label;

    public ParamCell(ParamInfo descriptor) {
        this.descriptor = descriptor;
    }

    /** The description of the parameter: its id ("param"), name, widget and description. */
    public ParamInfo getDescriptor() {
        return descriptor;
    }

    /** The editor; null before the cell is bound. */
    public JComponent getEditor() {
        return editor;
    }

    /** The label of the parameter; null before the cell is bound. */
    public ResourceLabel getLabel() {
        return label;
    }

    public boolean isBound() {
        return editor != null;
    }

    /** Makes the editor and label of the parameter; a bound cell stays as it is. */
    public void bind(HACGCJModel model, HACGCGuiParam param) {
        if (editor != null || param == null) {
            return;
        }
        String widget = descriptor.getWidgetType();
        if ("checkBox".equals(widget)) { //$NON-NLS-1$
            editor = new ParamCheckBox(model, param, (Resource) null);
        } else if ("comboBox".equals(widget)) { //$NON-NLS-1$
            editor = new ParamComboEditor(model, param, (Resource) null);
        } else {
            editor = new ParamTextEditor(model, param, (Resource) null);
        }
        label = new ResourceLabel(descriptor.getName(), (Resource) null);
        String description = descriptor.getDescription();
        if (description != null && !description.isEmpty()) {
            label.setToolTipText(description);
        }
    }
}
