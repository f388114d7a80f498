package ui.data.coregen.config;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LayoutPanel;

/**
 * The name of a preset to save: a text field that reset fills with a name made from the name of
 * the core (for example "my_fifo_preset").
 */
public class PresetNameField extends LayoutPanel {

    private final HACGCJModel model;
    private final ResourceTextField textField = new ResourceTextField((Resource) null);

    public PresetNameField(HACGCJModel model) {
        super(new BorderLayout());
        this.model = model;
        add(textField, BorderLayout.CENTER);
    }

    public ResourceTextField getTextField() {
        return textField;
    }

    public String getText() {
        // Spaces at either end are not part of the name.
        return textField.getText().trim();
    }

    /** Fills the field with the name the preset gets by default: the core's name and "_preset". */
    public void reset() {
        String core = model.getCoreName();
        // For example, core "fifo" gives "fifo_preset", and a null or empty core name gives
        // "user_preset".
        textField.setText((core == null || core.isEmpty() ? "user" : core) + "_preset");
        // The text is selected so that typing replaces the whole name.
        textField.selectAll();
    }
}
