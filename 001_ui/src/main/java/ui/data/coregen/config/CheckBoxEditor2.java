/*
 * Binds a check box to one boolean parameter of the customizer. refreshState shows the value, a
 * click writes "true" or "false" when it differs, and updateFromModel sets the tooltip. A refresh
 * of a hidden parameter stops once the editor is hidden. Otherwise the display name is set again,
 * and the box is also disabled while ActionFactory finds the core or the parameter locked. The
 * validator's message replaces the tooltip while the value is invalid.
 */
package ui.data.coregen.config;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Edits a boolean parameter of the customizer in a check box: checking writes "true", unchecking
 * "false".
 */
public class CheckBoxEditor2 extends ResourceFlowPanel implements ParamEditor, ActionListener {

    /** The model of the customizer that the parameter belongs to. */
    protected HACGCJModel context;
    private final HACGCGuiParam param;

    public CheckBoxEditor2(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(resource);
        this.context = model;
        this.param = param;
        buildLayout(true);
        setOpaque(false);
        getBody().setText(param.getDisplayName());
        if (StringUtils2.isValid(param.getName())) {
            getBody().setName(param.getDisplayName() + " (" + param.getName() + ")");
        }
        getBody().addActionListener(this);
        model.addModelListener(this);
        refresh(model);
    }

    public HACGCGuiParam getParam() {
        return param;
    }

    public HACGCJModel getModel() {
        return context;
    }

    /** The check box. */
    public JComponent getEditorComponent() {
        return getBody();
    }

    /** Check boxes have no auto/manual toggle. */
    public ParamWidget getAutoManualButton() {
        return null;
    }

    @Override
    public String getParamName() {
        // Null when the editor holds no parameter.
        return param != null ? param.getName() : null;
    }

    @Override
    public Object getLabel() {
        return param.getDisplayName();
    }

    /** Writes the state of the box to the model when it differs from the parameter's value. */
    @Override
    public void actionPerformed(ActionEvent event) {
        String value = getBody().isSelected() ? "true" : "false";
        ParamInfo info = param.getParamInfo(param.getName());
        // A null info always writes; otherwise case is ignored, so "TRUE" in the model with the
        // box checked writes nothing.
        if (info == null || !value.equalsIgnoreCase(info.getValue())) {
            context.setParamValue(param.getName(), value);
        }
    }

    @Override
    public void refreshState(HACGCJModel model) {
        ParamInfo info = param.getParamInfo(param.getName());
        setVisible(param.isShown());
        // A hidden parameter is only hidden; its box keeps the last value shown until the
        // parameter is shown again.
        if (info == null || !param.isShown()) {
            return;
        }
        getBody().removeActionListener(this);
        getBody().setSelected("true".equalsIgnoreCase(info.getValue()) || "1".equals(info.getValue()));
        getBody().addActionListener(this);
        getBody().setText(param.getDisplayName());
        getBody().setForeground(info.isValid() ? Color.black : Color.red);
        // Enabled only when the parameter is enabled and not locked, and neither the core nor the
        // parameter is locked in the model (ActionFactory.isParamLocked).
        getBody().setEnabled(param.getEnabled() && !param.getLocked() && !ActionFactory.isParamLocked(model, param));
        ParamEditorUtils.disableIfLocked(model.getEditorView(), getBody());
    }

    @Override
    public void updateFromModel(HACGCJModel model) {
        ParamInfo info = param.getParamInfo(param.getName());
        if (info == null) {
            return;
        }
        String text = null;
        if (!info.isValid()) {
            text = info.getValidator().getMessage(info);
            // Marking the tooltip changed makes the first valid update after an invalid one put
            // the parameter's own tooltip back.
            param.setTooltipChanged(true);
        } else if (param.isTooltipChanged()) {
            text = param.getTooltip();
            param.setTooltipChanged(false);
        }
        // An empty text (a valid value whose tooltip did not change) keeps the tooltip that is
        // shown.
        if (StringUtils2.isValid(text)) {
            setToolTipText("<html> " + TooltipFormatter.format(this, text) + " </html>");
        }
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        sink.add(new ChangeEvent2(this, span || spanRow, false, grow ? 1 : 0, 1));
    }
}
