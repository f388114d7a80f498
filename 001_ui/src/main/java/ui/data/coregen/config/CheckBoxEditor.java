/*
 * Binds a check box to one boolean parameter of either a customizer model or a generated IP view
 * model. Each constructor fills one model/parameter pair and leaves the other null, and the
 * methods pick the pair by which fields are set. Refreshes read the parameter's value into the
 * box, and a click writes "true" or "false" back only when the value differs. Tooltip updates copy
 * the parameter's tooltip once per change. layoutInto and contribute hand the editor over as a
 * one-column cell.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.button.ParamWidget;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XPG_ParamInfo;

/**
 * Edits a boolean parameter in a check box, of a customizer (HACGCJModel) or of a generated IP view
 * (XPG_JModel): checking writes "true", unchecking "false".
 */
public class CheckBoxEditor extends ResourceFlowPanel implements ParamEditor, ParamEditor2, ActionListener {

    /**
     * Set only by the customizer constructor and null for a generated IP view, where viewModel and
     * viewParam are set instead.
     */
    private HACGCJModel customizerModel;
    private HACGCGuiParam customizerParam;
    private XPG_JModel viewModel;
    private XPG_GuiParam viewParam;

    public CheckBoxEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(resource);
        customizerModel = model;
        customizerParam = param;
        build(param.getName(), param.getDisplayName());
        model.addModelListener(this);
        refresh(model);
    }

    public CheckBoxEditor(XPG_JModel model, XPG_GuiParam param, Resource resource) {
        super(resource);
        viewModel = model;
        viewParam = param;
        build(param.getName(), param.getDisplayName());
        model.addListener(this);
        refresh(model);
    }

    private void build(String name, String displayName) {
        buildLayout(true);
        setOpaque(false);
        getBody().setText(displayName);
        // The name joins the display name and the parameter name, e.g. "Mode (M)", and is set only
        // when the parameter name is valid.
        if (StringUtils2.isValid(name)) {
            getBody().setName(displayName + " (" + name + ")");
        }
        getBody().addActionListener(this);
    }

    /** Check boxes have no auto/manual toggle. */
    public ParamWidget getWidget() {
        return null;
    }

    @Override
    public String getParamName() {
        // Uses the customizer parameter when the customizer constructor built the editor, else the
        // view parameter.
        return customizerParam != null ? customizerParam.getName() : viewParam.getName();
    }

    @Override
    public String getSourceName() {
        return getParamName();
    }

    @Override
    public Object getLabel() {
        return getBody().getText();
    }

    /**
     * "true" in any case or "1" checks the box; anything else, null included, clears it. Invalid
     * values are shown red.
     */
    private void showValue(String value, boolean valid, boolean enabled) {
        // The editor stops listening while the box is set, so that showing a value runs no
        // actionPerformed.
        getBody().removeActionListener(this);
        getBody().setSelected("true".equalsIgnoreCase(value) || "1".equals(value));
        getBody().addActionListener(this);
        getBody().setForeground(valid ? Color.black : Color.red);
        getBody().setEnabled(enabled);
    }

    @Override
    public void refreshState(HACGCJModel model) {
        ParamInfo info = customizerParam.getParamInfo(customizerParam.getName());
        setVisible(customizerParam.isShown());
        if (info != null) {
            // The box is enabled only while the parameter is enabled and not locked; a null info
            // leaves the box as it was.
            showValue(info.getValue(), info.isValid(), customizerParam.getEnabled() && !customizerParam.getLocked());
            ParamEditorUtils.disableIfLocked(model.getEditorView(), getBody());
        }
    }

    @Override
    public void refreshState(XPG_JModel model) {
        XPG_ParamInfo info = viewParam.findParam(viewParam.getName());
        setVisible(viewParam.isShown());
        if (info != null) {
            showValue(info.getCurrentValue(), info.isValid(), viewParam.getEnabled() && !viewParam.getLocked());
            ParamEditorUtils.disableIfLocked(model.getDialog(), getBody());
        }
    }

    @Override
    public void updateFromModel(HACGCJModel model) {
        // The flag is cleared after use, so the tooltip is formatted again only when the parameter
        // marks it changed.
        if (customizerParam.isTooltipChanged()) {
            setToolTipText("<html> " + TooltipFormatter.format(this, customizerParam.getTooltip()) + " </html>");
            customizerParam.setTooltipChanged(false);
        }
    }

    @Override
    public void updateTooltip(XPG_JModel model) {
        if (viewParam.isTooltipChanged()) {
            setToolTipText("<html> " + TooltipFormatter.format(this, viewParam.getTooltip()) + " </html>");
            viewParam.setTooltipChanged(false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Written only when it differs, ignoring case: with "TRUE" in the model and the box
        // checked nothing is written, and a missing info always writes.
        String value = getBody().isSelected() ? "true" : "false";
        if (customizerModel != null) {
            ParamInfo info = customizerParam.getParamInfo(customizerParam.getName());
            if (info == null || !value.equalsIgnoreCase(info.getValue())) {
                customizerModel.setParamValue(customizerParam.getName(), value);
            }
        } else {
            XPG_ParamInfo info = viewParam.findParam(viewParam.getName());
            if (info == null || !value.equalsIgnoreCase(info.getCurrentValue())) {
                viewModel.setParamValue(viewParam.getName(), value);
            }
        }
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        // The grow flag becomes a gap of one unit (15 pixels in ClockTreeModel), not a growable
        // cell; with span 1 the cell counts as expanding there and gets growx.
        sink.add(new ChangeEvent2(this, span || spanRow, false, grow ? 1 : 0, 1));
    }

    @Override
    public void contribute(LayoutBuilder builder, boolean hideable, boolean containSingle, boolean isLast,
            String colSpec, String rightColSpec, String optionSpec) {
        // This is the same cell for a generated IP view: the last item gets a gap of one, and span
        // 1 gives it the column constraint "[grow,fill]".
        builder.addCell(new CellConstraint(this, hideable || containSingle, false, isLast ? 1 : 0, 1));
    }
}
