/*
 * Edits one parameter of a generated view as text, paired with a label. refreshState copies the
 * parameter's current value into the field through toText, colours the text red while the value is
 * invalid, and enables the field and label only while the parameter is enabled and unlocked.
 * updateTooltip shows the error message while the value is invalid, else the parameter's tooltip
 * once it has changed. Enter, and losing focus when the model commits on focus loss, both go
 * through commitText. commitText turns the text into a value with toValue and writes it to the
 * configuration only when it differs. toText and toValue are identity here; subclasses may
 * override them to convert between shown text and stored value.
 */
package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XPG_ParamInfo;

/**
 * Edits a parameter of a generated IP view in a text field: Enter or leaving the field writes the
 * text to the model's configuration when it differs from the parameter's value.
 */
public class TextEditor extends LayoutPanel implements ParamEditor2, ActionListener, FocusListener {

    protected final XPG_JModel model;
    protected final XPG_GuiParam param;
    protected final ResourceTextField textField;
    private final ResourceLabel label;

    public TextEditor(XPG_JModel model, XPG_GuiParam param, Resource resource) {
        super(new BorderLayout());
        setOpaque(false);
        this.model = model;
        this.param = param;
        textField = new ResourceTextField(resource);
        add(textField, BorderLayout.CENTER);
        label = new ResourceLabel(param.getDisplayName(), (Resource) null);
        label.setLabelFor(textField);
        // The field is named "Display (name)" only when the parameter has a valid name; otherwise
        // it keeps no name.
        if (StringUtils2.isValid(param.getName())) {
            textField.setName(param.getDisplayName() + " (" + param.getName() + ")");
        }
        textField.addActionListener(this);
        textField.addFocusListener(this);
        model.addListener(this);
        refresh(model);
    }

    public XPG_GuiParam getParam() {
        return param;
    }

    public ResourceTextField getTextField() {
        return textField;
    }

    /** The editors of a generated view have no auto/manual toggle. */
    public ParamWidget getWidget() {
        return null;
    }

    @Override
    public String getParamName() {
        return param.getName();
    }

    /** The text of the value as the field shows it. */
    protected String toText(String value) {
        return value;
    }

    /** The value of the text that the field holds. */
    protected String toValue(String text) {
        return text;
    }

    @Override
    public void refreshState(XPG_JModel model) {
        XPG_ParamInfo info = param.findParam(param.getName());
        setVisible(param.isShown());
        label.setVisible(param.isShown());
        // Visibility is set before this check, so a hidden parameter, or one without info, still
        // hides the field and label but keeps the field's last text.
        if (info == null || !param.isShown()) {
            return;
        }
        String text = toText(info.getCurrentValue());
        // Text that already matches is not set again, since setText replaces the document and
        // would move the caret.
        if (!text.equals(textField.getText())) {
            textField.setText(text);
        }
        textField.setForeground(info.isValid() ? Color.black : Color.red);
        boolean enabled = param.getEnabled() && !param.getLocked();
        textField.setEnabled(enabled);
        label.setEnabled(enabled);
        label.setText(param.getDisplayName());
        ParamEditorUtils.disableIfLocked(model.getDialog(), textField);
    }

    @Override
    public void updateTooltip(XPG_JModel model) {
        XPG_ParamInfo info = param.findParam(param.getName());
        String text = null;
        if (info != null && !info.isValid()) {
            text = param.getErrorMessage();
            // The flag is set while the value is invalid, so once it becomes valid the next call
            // takes the else branch and puts the normal tooltip back in place of the error.
            param.setTooltipChanged(true);
        } else if (param.isTooltipChanged()) {
            text = param.getTooltip();
            param.setTooltipChanged(false);
        }
        // With no text the tooltips of the field and label keep what they showed before; they are
        // never cleared here.
        if (StringUtils2.isValid(text)) {
            String html = "<html> " + ParamEditorUtils.wrapText(this, text) + " </html>";
            textField.setToolTipText(html);
            label.setToolTipText(html);
        }
    }

    private void commitText() {
        XPG_ParamInfo info = param.findParam(param.getName());
        String value = toValue(textField.getText());
        // With no info the value is always written; otherwise an unchanged text, for example Enter
        // pressed twice, writes nothing.
        if (info == null || !value.equals(info.getCurrentValue())) {
            model.getConfiguration().setParamValue(param.getName(), value);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        commitText();
    }

    @Override
    public void focusGained(FocusEvent event) {
    }

    @Override
    public void focusLost(FocusEvent event) {
        // A disabled field never commits on focus loss, and nothing is committed at all when the
        // model does not commit on focus loss.
        if (model.isCommitOnFocusLost() && textField.isEnabled()) {
            commitText();
        }
    }

    @Override
    public void contribute(LayoutBuilder builder, boolean hideable, boolean containSingle, boolean isLast,
            String colSpec, String rightColSpec, String optionSpec) {
        // The label gets a grow weight of 1 only for the last editor; the panel spans when
        // hideable or containSingle is set.
        builder.addCell(new CellConstraint(label, false, false, isLast ? 1 : 0, 0));
        builder.addCell(new CellConstraint(this, hideable || containSingle, false, 0, 1));
    }
}
