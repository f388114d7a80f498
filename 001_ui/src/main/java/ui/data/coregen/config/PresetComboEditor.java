/*
 * Lets the user pick a preset from the choices that the parameter's info lists, and keeps the
 * combo box in step with the model. refreshState rebuilds the items from ListBoxEditor.choicesOf
 * and selects the one whose value equals the parameter's current value. While it does so, the
 * loading flag makes actionPerformed ignore the events that the rebuild fires. Only a user's
 * choice of a different preset reaches the model: its name is written to the parameter, the preset
 * is applied and the whole model is refreshed.
 */
package ui.data.coregen.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;

/**
 * Chooses the preset of the core: a combo box of the presets that the parameter lists. Choosing
 * one writes its name to the parameter and applies the preset to the core.
 */
public class PresetComboEditor extends BlockDesignComboBoxBase implements ParamEditor, ActionListener {

    private final HACGCJModel model;
    private final HACGCGuiParam param;
    private final ResourceLabel label;
    /**
     * True only while refreshState fills the list; actionPerformed returns at once while it is
     * set, so rebuilding the items never writes a value or applies a preset.
     */
    private boolean loading;

    public PresetComboEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(param.getDisplayName(), resource);
        this.model = model;
        this.param = param;
        label = new ResourceLabel(param.getDisplayName(), (Resource) null);
        label.setLabelFor(this);
        setName(param.getDisplayName() + " (" + param.getName() + ")");
        addActionListener(this);
        model.addModelListener(this);
        refresh(model);
    }

    @Override
    public String getParamName() {
        return param.getName();
    }

    @Override
    public ResourceLabel getLabel() {
        return label;
    }

    @Override
    public void refreshState(HACGCJModel model) {
        setVisible(param.isShown());
        label.setVisible(param.isShown());
        ParamInfo info = param.getParamInfo(param.getName());
        if (info == null) {
            return;
        }
        // Set before the list is cleared, since removing, adding and selecting items can change
        // the selection and fire action events.
        loading = true;
        removeAllItems();
        Object selected = null;
        for (ParamTreeNode choice : ListBoxEditor.choicesOf(info)) {
            addItem(choice);
            if (choice.getParam().getValue().equals(info.getValue())) {
                selected = choice;
            }
        }
        // selected stays null when no choice's value matches the current value, so the box then
        // shows no choice.
        setSelectedItem(selected);
        setEnabled(param.getEnabled() && !param.getLocked());
        loading = false;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Skips events raised during refreshState, and events where the selection is not a
        // ParamTreeNode, such as after setSelectedItem(null).
        if (loading || !(getSelectedItem() instanceof ParamTreeNode)) {
            return;
        }
        String preset = ((ParamTreeNode) getSelectedItem()).getParam().getValue();
        ParamInfo info = param.getParamInfo(param.getName());
        // With no info the preset is always written; otherwise choosing the preset already in
        // force does nothing, so it is not applied again.
        if (info == null || !preset.equals(info.getValue())) {
            model.setParamValue(param.getName(), preset);
            model.getPresetManager().applyPreset(preset);
            // Applying a preset can change other parameters, so the whole model is refreshed
            // rather than this editor alone.
            model.refreshAll();
        }
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        // The label takes the grow weight; the combo box spans when span or spanRow is set and
        // always takes the second weight of 1.
        sink.add(new ChangeEvent2(label, false, false, grow ? 1 : 0, 0));
        sink.add(new ChangeEvent2(this, span || spanRow, false, 0, 1));
    }
}
