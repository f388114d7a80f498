/*
 * Keeps a multi-select list in step with a parameter whose value names several range values joined
 * by commas. refreshState rebuilds the list from the range and selects the entries named in the
 * value. valueChanged joins the user's selection back into one string and writes it to the model.
 * The loading flag, set only while refreshState runs, keeps the rebuild's own selection events
 * from being taken as user edits. The label is a separate component, so layoutInto hands it and
 * the editor to the sink as two cells.
 */
package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamHandle;
import ui.customizerjni.ParamInfo;
import ui.customizerjni.ParamIterator;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Edits a parameter of the customizer whose value is a comma-separated list of some of the values
 * of its range: a list of the values, the ones of the parameter's value selected.
 */
public class ListBoxEditor extends LayoutPanel implements ParamEditor, ListSelectionListener {

    private final HACGCJModel model;
    private final HACGCGuiParam param;
    private final DefaultListModel<ParamTreeNode> listModel = new DefaultListModel<ParamTreeNode>();
    private final JList<ParamTreeNode> list = new JList<ParamTreeNode>(listModel);
    private final ResourceLabel label;
    /**
     * True only between the start and end of refreshState. Clearing the list model and calling
     * setSelectedIndices fire selection events, and valueChanged returns early on them instead of
     * writing a rebuilt selection back to the model.
     */
    private boolean loading;

    public ListBoxEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(new BorderLayout());
        this.model = model;
        this.param = param;
        setOpaque(false);
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setVisibleRowCount(5);
        // Gives the list a name made of both names, for example "Width (W)" for display name Width
        // and name W.
        list.setName(param.getDisplayName() + " (" + param.getName() + ")");
        add(new JScrollPane(list), BorderLayout.CENTER);
        label = new ResourceLabel(param.getDisplayName(), resource);
        label.setLabelFor(list);
        list.addListSelectionListener(this);
        // The listener is registered before the first refresh, so the list is filled and selected
        // from the model's value while the editor is built.
        model.addModelListener(this);
        refresh(model);
    }

    /** The values of the range of the parameter, as nodes that show their labels. */
    static List<ParamTreeNode> choicesOf(ParamInfo info) {
        List<ParamTreeNode> choices = new ArrayList<ParamTreeNode>();
        // The iterator's values are read into fresh ParamDef objects, so each node holds its own
        // label and value rather than the object the iterator returned.
        ParamHandle handle = new ParamHandle();
        info.getDiscreteValues(handle);
        ParamIterator iterator = handle.iterator();
        while (iterator.hasNext()) {
            ParamDef value = iterator.next();
            ParamDef copy = new ParamDef();
            copy.setLabel(value.getLabel());
            copy.setValue(value.getValue());
            choices.add(new ParamTreeNode(copy));
        }
        return choices;
    }

    @Override
    public String getParamName() {
        return param.getName();
    }

    @Override
    public void refreshState(HACGCJModel model) {
        // Visibility is applied before the null check, so an editor whose parameter has no info
        // still follows isShown.
        setVisible(param.isShown());
        label.setVisible(param.isShown());
        ParamInfo info = param.getParamInfo(param.getName());
        if (info == null) {
            return;
        }
        loading = true;
        listModel.clear();
        // The regex also removes spaces around each comma, so a value of "a, b ,c" gives the
        // entries a, b and c.
        List<String> selected = Arrays.asList(info.getValue().split("\\s*,\\s*"));
        List<Integer> indices = new ArrayList<Integer>();
        for (ParamTreeNode choice : choicesOf(info)) {
            if (selected.contains(choice.getParam().getValue())) {
                // The size is read before addElement, so it is the index this choice is about to
                // get; for the third choice it is 2.
                indices.add(listModel.size());
            }
            listModel.addElement(choice);
        }
        int[] selection = new int[indices.size()];
        for (int i = 0; i < selection.length; i++) {
            selection[i] = indices.get(i);
        }
        list.setSelectedIndices(selection);
        // The list stays disabled while the parameter is disabled, locked on its own, or locked
        // through ActionFactory.
        list.setEnabled(param.getEnabled() && !param.getLocked() && !ActionFactory.isParamLocked(model, param));
        loading = false;
    }

    @Override
    public void updateFromModel(HACGCJModel model) {
        if (param.isTooltipChanged()) {
            list.setToolTipText("<html> " + TooltipFormatter.format(this, param.getTooltip()) + " </html>");
            param.setTooltipChanged(false);
        }
    }

    /** Writes the selected values, joined by commas, when they differ from the parameter's value. */
    @Override
    public void valueChanged(ListSelectionEvent event) {
        // Events fired during the rebuild are skipped, and so are those from a selection still
        // being dragged; only the final event of a gesture writes.
        if (loading || event.getValueIsAdjusting()) {
            return;
        }
        // Values are joined in list order with bare commas, so selecting b then a still gives
        // "a,b" when a comes first in the range.
        StringBuilder value = new StringBuilder();
        for (ParamTreeNode node : list.getSelectedValuesList()) {
            if (value.length() > 0) {
                value.append(',');
            }
            value.append(node.getParam().getValue());
        }
        ParamInfo info = param.getParamInfo(param.getName());
        // The comparison is textual, so a model value of "a, b" differs from the joined "a,b" and
        // would be written. When there is no info the value is always written.
        if (info == null || !value.toString().equals(info.getValue())) {
            model.setParamValue(param.getName(), value.toString());
        }
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        // The label goes into the sink first and the list second. Only the list's entry takes the
        // span flags.
        sink.add(new ChangeEvent2(label, false, false, grow ? 1 : 0, 0));
        sink.add(new ChangeEvent2(this, span || spanRow, false, 0, 1));
    }
}
