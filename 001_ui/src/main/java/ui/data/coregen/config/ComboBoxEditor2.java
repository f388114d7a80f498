/*
 * Builds and maintains a combo box that edits one parameter of a generated IP view. The
 * constructor wires a label to the box, registers the editor with the model and refreshes it once.
 * refreshState rebuilds the items from the parameter's current definition with the action listener
 * detached, so the rebuild writes nothing back. actionPerformed is the only path that writes a
 * value to the model. contribute places the label cell and then the box cell into the layout.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ParamDef;
import ui.xpeguajni.XPG_ContinousRange;
import ui.xpeguajni.XPG_DiscreteRange;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XPG_Range;

/**
 * Edits a parameter of a generated IP view in a combo box of the values of its range: the entries
 * of a discrete range, or every whole number of a continuous one. Choosing an item writes its value
 * to the model when it differs from the parameter's value.
 */
public class ComboBoxEditor2 extends BlockDesignComboBoxBase implements ParamEditor2, ActionListener {

    /**
     * The model that receives the values the user chooses and that this editor registers with in
     * the constructor.
     */
    private final XPG_JModel model;
    private final XPG_GuiParam param;
    private final ResourceLabel label;

    public ComboBoxEditor2(XPG_JModel model, XPG_GuiParam param, Resource resource) {
        super(param.getDisplayName(), resource);
        this.model = model;
        this.param = param;
        // The label is built with no resource, and setLabelFor ties it to this box so that Swing
        // moves focus to the box through the label.
        label = new ResourceLabel(param.getDisplayName(), (Resource) null);
        label.setLabelFor(this);
        if (StringUtils2.isValid(param.getName())) {
            // For a display name "Width" and a name "W", the component name becomes "Width (W)".
            setName(param.getDisplayName() + " (" + param.getName() + ")");
        }
        model.addListener(this);
        refresh(model);
    }

    public XPG_GuiParam getParam() {
        return param;
    }

    /** The editors of a generated view have no auto/manual toggle. */
    public ParamWidget getWidget() {
        return null;
    }

    @Override
    public String getParamName() {
        return param.getName();
    }

    /** Fills the items from the range of the parameter and selects its value. */
    @Override
    public void refreshState(XPG_JModel model) {
        // Visibility is set before the definition check, so a hidden parameter is hidden even when
        // it has no definition.
        setVisible(param.isShown());
        label.setVisible(param.isShown());
        ParamDef def = param.getParamDef(param.getName());
        // When there is no definition, or the parameter is hidden, the old items and selection
        // stay as they were.
        if (def == null || !param.isShown()) {
            return;
        }
        // Adding the first item and calling setSelectedItem both fire action events in JComboBox,
        // so without this the rebuild would write values to the model; the listener is added back
        // at the end.
        removeActionListener(this);
        removeAllItems();
        String value = def.getValue();
        Object selected = null;
        if (def.getRange() != null) {
            XPG_Range range = XPG_JModel.wrap(def.getRange());
            if (range instanceof XPG_DiscreteRange) {
                XPG_DiscreteRange discrete = (XPG_DiscreteRange) range;
                for (int i = 0; i < discrete.size(); i++) {
                    ParamItem item = new ParamItem(discrete.getEntry(i));
                    addItem(item);
                    if (item.getWrapped().getValue().equals(value)) {
                        selected = item;
                    }
                }
            } else if (range instanceof XPG_ContinousRange) {
                XPG_ContinousRange continuous = (XPG_ContinousRange) range;
                // The bounds are inclusive and values are compared as decimal text. With min 1,
                // max 4 and value "3", the items are "1" to "4" and the third is selected.
                for (long i = continuous.getMin(); i <= continuous.getMax(); i++) {
                    ConfigEntry entry = new ConfigEntry();
                    entry.setValue(Long.toString(i));
                    entry.setLabel(Long.toString(i));
                    ParamItem item = new ParamItem(entry);
                    addItem(item);
                    if (entry.getValue().equals(value)) {
                        selected = item;
                    }
                }
            }
        }
        // A value matching no item, for example "7" with the range 1..4, gets its own item so it
        // can still be shown selected. A null value leaves the selection cleared.
        if (selected == null && value != null) {
            ConfigEntry entry = new ConfigEntry();
            entry.setValue(value);
            entry.setLabel(value);
            selected = new ParamItem(entry);
            addItem(selected);
        }
        setSelectedItem(selected);
        setForeground(def.isValid() ? Color.black : Color.red);
        boolean enabled = param.getEnabled() && !param.getLocked();
        setEnabled(enabled);
        label.setEnabled(enabled);
        ParamEditorUtils.disableIfLocked(model.getDialog(), this);
        addActionListener(this);
    }

    @Override
    public void updateTooltip(XPG_JModel model) {
        if (param.isTooltipChanged()) {
            // The tooltip is only rewrapped when the parameter flags it as changed, and clearing
            // the flag skips that work on later calls.
            setToolTipText("<html> " + ParamEditorUtils.wrapText(this, param.getTooltip()) + " </html>");
            param.setTooltipChanged(false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object item = getSelectedItem();
        // Ignores a cleared selection.
        if (!(item instanceof ParamItem)) {
            return;
        }
        String value = ((ParamItem) item).getWrapped().getValue();
        ParamDef def = param.getParamDef(param.getName());
        // The model is written only when the value differs from the definition's value, or when
        // there is no definition.
        if (def == null || !value.equals(def.getValue())) {
            model.setParamValue(param.getName(), value);
        }
    }

    @Override
    public void contribute(LayoutBuilder builder, boolean hideable, boolean containSingle, boolean isLast,
            String colSpec, String rightColSpec, String optionSpec) {
        builder.addCell(new CellConstraint(label, false, false, isLast ? 1 : 0, 0));
        builder.addCell(new CellConstraint(this, hideable || containSingle, false, 0, 1));
    }
}
