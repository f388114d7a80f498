/*
 * Ties an editable combo box to one customizer parameter through a ChoiceParamBinding built over
 * the box's own list model. The constructor selects the binding's current value before the action
 * listener is attached, so the first selection writes nothing. After that, actionPerformed hands
 * each selection, picked or typed, to the binding. refreshState sets visibility, colour and
 * enabled state; updateFromModel refreshes the tooltip; layoutInto places an optional label and
 * the box.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;

/**
 * Edits a parameter of the customizer in an editable combo box: the user picks one of the values
 * of its range or types another. The values come from a ChoiceParamBinding, which also writes the
 * chosen value to the model.
 */
public class EditableComboEditor extends BlockDesignComboBoxBase implements ParamEditor, ActionListener {

    private final HACGCJModel model;
    private final HACGCGuiParam param;
    private final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
    private final ChoiceParamBinding binding;
    private ResourceLabel label;

    public EditableComboEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(param.getDisplayName(), resource);
        this.model = model;
        this.param = param;
        binding = new ChoiceParamBinding(model, param, comboModel, null);
        setModel(comboModel);
        setEditable(true);
        if (param.isLabelShown()) {
            label = new ResourceLabel(param.getDisplayName(), (Resource) null);
            label.setLabelFor(this);
        }
        if (StringUtils2.isValid(param.getName())) {
            setName(param.getDisplayName() + " (" + param.getName() + ")");
        }
        // With an empty value list the selection is null rather than the binding's current value.
        comboModel.setSelectedItem(binding.getValues().isEmpty() ? null : binding.getCurrentValue());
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
    public void actionPerformed(ActionEvent event) {
        // Skips events raised while the binding is loading its values, so a reload does not write
        // back to the model, and skips a null selection; a typed entry arrives as the selected
        // item.
        if (!binding.isLoading() && getSelectedItem() != null) {
            binding.setCurrentValue(getSelectedItem());
        }
    }

    @Override
    public void refreshState(HACGCJModel model) {
        setVisible(param.isShown());
        if (label != null) {
            label.setVisible(param.isShown());
        }
        // Without parameter info, only visibility is updated; colour and enabled state keep their
        // last values.
        ParamInfo info = param.getParamInfo(param.getName());
        if (info == null) {
            return;
        }
        setForeground(info.isValid() ? Color.black : Color.red);
        // Enabled only when the parameter is enabled, not locked, and not locked according to
        // ActionFactory.
        setEnabled(param.getEnabled() && !param.getLocked() && !ActionFactory.isParamLocked(model, param));
        ParamEditorUtils.disableIfLocked(model.getEditorView(), this);
    }

    @Override
    public void updateFromModel(HACGCJModel model) {
        if (param.isTooltipChanged()) {
            setToolTipText("<html> " + TooltipFormatter.format(this, param.getTooltip()) + " </html>");
            param.setTooltipChanged(false);
        }
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        // The label cell is added only when the parameter shows a label, so the row then has one
        // cell instead of two.
        if (label != null) {
            sink.add(new ChangeEvent2(label, false, false, grow ? 1 : 0, 0));
        }
        sink.add(new ChangeEvent2(this, span || spanRow, false, 0, 1));
    }
}
