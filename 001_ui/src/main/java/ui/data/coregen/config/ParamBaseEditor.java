/*
 * Shows one radio button for each value in a parameter's range and writes the chosen value to the
 * model. Two parallel lists are filled once in the constructor, so the button and value at the
 * same index belong to the same choice. refreshState selects the button whose value equals the
 * model's value and applies the enabled and locked state. actionPerformed maps a click back to its
 * value through the same index. It does nothing for the current value, and it restores the
 * selection when confirmChange refuses. Subclasses override confirmChange to ask first.
 */
package ui.data.coregen.config;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Editor of a parameter with a few values: the label of the parameter and one radio button per
 * value of its range. Choosing a button sets the value on the model once confirmChange agreed;
 * the buttons follow the model's value and the parameter's enabled and locked state.
 */
public class ParamBaseEditor extends LayoutPanel implements ParamEditor, ActionListener {

    protected final HACGCJModel model;
    private final HACGCGuiParam param;
    private final ResourceLabel label;
    private final ButtonGroup group = new ButtonGroup();
    /**
     * This list and values have the same length and order. Index i of each belongs to the same
     * choice, and refreshState and actionPerformed both depend on that.
     */
    protected final List<ResourceRadioButton> buttons = new ArrayList<ResourceRadioButton>();
    protected final List<String> values = new ArrayList<String>();

    public ParamBaseEditor(HACGCJModel model, HACGCGuiParam param) {
        this(model, param, null);
    }

    public ParamBaseEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        this.model = model;
        this.param = param;
        setOpaque(false);
        label = new ResourceLabel(param.getDisplayName(), resource);
        add(label);
        ParamInfo info = param.getParamInfo(param.getName());
        // Without info, only the label is added and the editor has no buttons.
        if (info != null) {
            for (ParamTreeNode choice : ListBoxEditor.choicesOf(info)) {
                // The button text is the node's toString, the label of the range value. The stored
                // value is what gets written to the model.
                ResourceRadioButton button = new ResourceRadioButton(choice.toString(), (Resource) null);
                button.addActionListener(this);
                group.add(button);
                buttons.add(button);
                values.add(choice.getParam().getValue());
                add(button);
            }
        }
        model.addModelListener(this);
        // Runs after the listener is registered, so the buttons start out matching the model.
        refresh(model);
    }

    /** The parameter that the editor edits. */
    public HACGCGuiParam getParam() {
        return param;
    }

    public HACGCJModel getModel() {
        return model;
    }

    @Override
    public String getParamName() {
        return param.getName();
    }

    @Override
    public Object getLabel() {
        return label;
    }

    @Override
    public void refreshState(HACGCJModel model) {
        ParamInfo info = param.getParamInfo(param.getName());
        if (info == null) {
            return;
        }
        // Unlike ListBoxEditor, visibility is not updated when there is no info, because the
        // method returns first.
        setVisible(param.isVisible());
        // This is -1 when the model's value is not in the range, and no index then matches.
        int index = values.indexOf(info.getValue());
        boolean enabled = param.getEnabled() && !param.getLocked();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == index);
            buttons.get(i).setEnabled(enabled);
        }
    }

    /** Whether the value of the button at the index may be set; by default it may. */
    protected boolean confirmChange(int index) {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        int index = buttons.indexOf(event.getSource());
        if (index < 0) {
            return;
        }
        ParamInfo info = param.getParamInfo(param.getName());
        String value = values.get(index);
        // Clicking the button of the current value returns here, so no confirmation is asked and
        // nothing is written.
        if (info != null && value.equals(info.getValue())) {
            return;
        }
        if (!confirmChange(index)) {
            // By the time the action fires, the click has already moved the group's selection.
            // refreshState moves it back to the button of the model's value.
            refreshState(model);
            return;
        }
        model.setParamValue(param.getName(), value);
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        // The label and the buttons sit inside this panel, so the editor fills a single cell.
        sink.add(new ChangeEvent2(this, span || spanRow, false, grow ? 1 : 0, 1));
    }
}
