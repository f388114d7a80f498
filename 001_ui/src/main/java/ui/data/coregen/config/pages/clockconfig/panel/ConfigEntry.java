package ui.data.coregen.config.pages.clockconfig.panel;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.ParamComboEditor;
import ui.data.coregen.config.ParamTextEditor;
import ui.data.coregen.config.CheckBoxEditor;
import ui.data.coregen.protection.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

/**
 * One parameter of the clock configuration table: its description and, once bound to the model,
 * its editor (a check box, a combo box or a text field, by the description's widget) and its label.
 * While the configuration takes no changes (see ConfigListener) the entry is marked, so that its
 * cells can show it.
 */
public class ConfigEntry implements ConfigListener {

    private final ParamInfo descriptor;
    private JComponent editor;
    private ResourceLabel label;
    /**
     * An entry takes changes until setChangeHandling(false) is called.
     */
    private boolean handleChanges = true;

    public ConfigEntry(ParamInfo descriptor) {
        this.descriptor = descriptor;
    }

    public ParamInfo getDescriptor() {
        return descriptor;
    }

    /** The editor; null before the entry is bound. */
    public JComponent getEditor() {
        return editor;
    }

    /** The label of the parameter; null before the entry is bound. */
    public ResourceLabel getLabelComponent() {
        return label;
    }

    /** Makes the editor and the label; a bound entry stays as it is. */
    public void bind(HACGCJModel model, HACGCGuiParam param) {
        // Binding twice keeps the first editor. A null param leaves the entry unbound, so a later
        // bind can still succeed.
        if (editor != null || param == null) {
            return;
        }
        String widget = descriptor.getWidgetType();
        if ("checkBox".equals(widget)) { //$NON-NLS-1$
            editor = new CheckBoxEditor(model, param, (Resource) null);
        } else if ("comboBox".equals(widget)) { //$NON-NLS-1$
            editor = new ParamComboEditor(model, param, (Resource) null);
        } else {
            editor = new ParamTextEditor(model, param, (Resource) null);
        }
        // The label is made only together with the editor, so both are null or both are set.
        label = new ResourceLabel(descriptor.getName(), (Resource) null);
    }

    @Override
    public void setChangeHandling(boolean handleChanges) {
        this.handleChanges = handleChanges;
    }

    public boolean isChangeHandling() {
        return handleChanges;
    }
}
