/*
 * Edits a parameter as free text and writes the text to the model only when it differs from the
 * parameter's value. refreshState pulls the value, validity, label text, range label and lock
 * state from the model into the components. updateFromModel keeps the tooltip on either the
 * validator's message or the parameter's own text. For a propagated parameter, a toggle button
 * sets the model parameter's manual flag and pushes it to the design; while the flag is off, the
 * field is not editable. The optional label, range label and toggle are created only when needed,
 * so the code null-checks them before each use.
 */
package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.customizerjni.RangeType;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.ElfStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Edits a parameter of the customizer in a text field. Enter or leaving the field writes the text
 * to the model when it differs from the parameter's value. A propagated parameter gets a toggle
 * that switches it between the value that the system works out (auto) and one the user types
 * (manual).
 */
public class ParamTextEditor extends LayoutPanel implements ParamEditor, ActionListener, FocusListener {

    protected HACGCJModel model;
    protected HACGCGuiParam param;
    private final ResourceTextField textField;
    private ResourceLabel label;
    private ResourceLabel rangeLabel;
    private ParamWidget autoManualButton;
    private JPanel buttonPanel;
    private Icon manualIcon;
    private Icon autoIcon;
    /**
     * Captured before anything changes the field's border, so ActionFactory.updateBorder can be
     * given the original border to go back to.
     */
    private final Border defaultBorder;

    public ParamTextEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(new BorderLayout());
        setOpaque(false);
        this.model = model;
        this.param = param;
        textField = new ResourceTextField(resource);
        add(textField, BorderLayout.CENTER);
        defaultBorder = textField.getBorder();

        String displayName = param.getDisplayName();
        ParamInfo info = param.getParamInfo(param.getName());
        // With no display name, the info's name is used for the label and the field name.
        if (!StringUtils2.isValid(displayName) && info != null) {
            displayName = info.getName();
        }
        // The label exists only for parameters that show one. Each later use of it checks for
        // null.
        if (param.isLabelShown()) {
            label = new ResourceLabel(displayName, (Resource) null);
            label.setLabelFor(textField);
        }
        if (StringUtils2.isValid(param.getName())) {
            // The field is named, for example, "Clock (CLK)", or just "(CLK)" when there is no
            // display name.
            textField.setName((StringUtils2.isValid(displayName) ? displayName + " " : "") + "(" + param.getName() + ")");
        }
        // The range label is made only for a continuous range shown with a slider. refreshState
        // fills it through ParamEditorUtils.updateContinuousLabel.
        if (info != null && info.getRangeType() == RangeType.CONTINUOUS && param.showsSlider()) {
            rangeLabel = new ResourceLabel("", (Resource) null);
            add(rangeLabel, BorderLayout.EAST);
        }
        if (param.getModelParam().isPropagated()) {
            manualIcon = IconSet.SLIDER_MANUAL.getIcon();
            autoIcon = IconSet.SLIDER_AUTO.getIcon();
            boolean manual = param.getModelParam().isManual();
            // The toggle starts selected when the parameter is manual, with the icon that matches
            // its state.
            autoManualButton = new ParamWidget(manual ? manualIcon : autoIcon, null, manual, (Resource) null);
            autoManualButton.setBorder(SwingUtils.createEmptyBorder());
            autoManualButton.setBorderPainted(false);
            autoManualButton.setFocusPainted(false);
            autoManualButton.setContentAreaFilled(false);
            autoManualButton.addActionListener(this);
            buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            buttonPanel.setOpaque(false);
            buttonPanel.add(autoManualButton);
            // The label moves into the button panel beside the toggle, and layoutInto then lays
            // out the panel instead of the label.
            if (label != null) {
                buttonPanel.add(label);
            }
            updateButtonResource();
        }
        textField.addActionListener(this);
        textField.addFocusListener(this);
        model.addModelListener(this);
        refresh(model);
    }

    public ResourceTextField getTextField() {
        return textField;
    }

    /** The parameter that the editor edits. */
    public HACGCGuiParam getEditorParam() {
        return param;
    }

    /** The label of the editor; null when the parameter shows none. */
    public ResourceLabel getEditorLabel() {
        return label;
    }

    public ParamWidget getAutoManualButton() {
        return autoManualButton;
    }

    public HACGCJModel getModel() {
        return model;
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public void setEditable(boolean editable) {
        textField.setEditable(editable);
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        textField.setToolTipText(text);
    }

    @Override
    public String getParamName() {
        // Null-safe, unlike the other methods, which use param directly.
        return param != null ? param.getName() : null;
    }

    /** Whether the user may type a value: a propagated parameter only while it is manual. */
    protected boolean isValueEditable() {
        boolean enabled = param.getEnabled() && !param.getLocked() && !ActionFactory.isParamLocked(model, param);
        if (param.getModelParam().isPropagated()) {
            // A propagated parameter that is enabled and unlocked, allows manual entry, but is
            // currently auto, gives false.
            return enabled && param.isManualAllowed() && param.getModelParam().isManual();
        }
        return enabled;
    }

    /** Shows the value of the parameter, red while it is not valid. */
    @Override
    public void refreshState(HACGCJModel model) {
        ParamInfo info = param.getParamInfo(param.getName());
        boolean shown = param.isShown();
        setVisible(shown);
        if (label != null) {
            label.setVisible(shown);
        }
        if (autoManualButton != null) {
            autoManualButton.setVisible(shown && param.isManualAllowed());
        }
        // When there is no info or the editor is hidden, only visibility is updated and the text
        // and state are left as they were.
        if (info == null || !shown) {
            return;
        }
        String value = info.getValue();
        // The text is replaced only when it differs from the model's value.
        if (!value.equals(textField.getText())) {
            textField.setText(value);
        }
        textField.setForeground(info.isValid() ? Color.black : Color.red);
        boolean editable = isValueEditable();
        textField.setEnabled(editable);
        if (label != null) {
            String displayName = param.getDisplayName();
            label.setText(StringUtils2.isValid(displayName) ? displayName : info.getName());
            // The label follows only the enabled flag, not the locks that isValueEditable checks.
            label.setEnabled(param.getEnabled());
        }
        if (rangeLabel != null) {
            ParamEditorUtils.updateContinuousLabel(info, rangeLabel);
        }
        if (autoManualButton != null) {
            // Like the label, the toggle follows only the enabled flag.
            autoManualButton.setEnabled(param.getEnabled());
            autoManualButton.setSelected(param.getModelParam().isManual());
            autoManualButton.setIcon(param.getModelParam().isManual() ? manualIcon : autoIcon);
        }
        // These run after setEnabled, so the lock check and the border update see the field's
        // final enabled state.
        ParamEditorUtils.disableIfLocked(model.getEditorView(), textField);
        ActionFactory.updateBorder(textField, param, defaultBorder);
    }

    /**
     * The tooltip of the parameter while its value is valid, else the validator's message; the
     * changed flag keeps the valid tooltip from being set again on every notification.
     */
    @Override
    public void updateFromModel(HACGCJModel model) {
        ParamInfo info = param.getParamInfo(param.getName());
        if (info == null) {
            return;
        }
        String text = null;
        // The flag is set on every invalid pass, so once the value is valid again, the next pass
        // puts the parameter's own tooltip back.
        if (!info.isValid()) {
            text = info.getValidator().getMessage(info);
            param.setTooltipChanged(true);
        } else if (param.isTooltipChanged()) {
            text = param.getTooltip();
            param.setTooltipChanged(false);
        }
        // When there is no text, the tooltip set earlier stays.
        if (StringUtils2.isValid(text)) {
            String html = "<html> " + TooltipFormatter.format(this, text) + " </html>";
            setToolTipText(html);
            if (label != null) {
                label.setToolTipText(html);
            }
        }
    }

    /** Writes the text to the model when it differs from the parameter's value. */
    protected void commitText() {
        ParamInfo info = param.getParamInfo(param.getName());
        String text = textField.getText();
        // When there is no info, nothing is written.
        if (info != null && !text.equals(info.getValue())) {
            model.setParamValue(param.getName(), text);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // By now the click has flipped the toggle's selection. It is copied to the model parameter
        // and sent to the design, and the refresh then updates the field's editability and the
        // toggle's icon.
        if (event.getSource() == autoManualButton) {
            param.getModelParam().setManual(autoManualButton.isSelected());
            model.getDesign().updateParam(param.getModelParam());
            updateButtonResource();
            refresh(model);
        } else {
            // Any other source is the text field, so this is Enter.
            commitText();
        }
    }

    @Override
    public void focusGained(FocusEvent event) {
    }

    @Override
    public void focusLost(FocusEvent event) {
        // A disabled or read-only field does not write when it loses focus.
        if (textField.isEditable() && textField.isEnabled()) {
            commitText();
        }
    }

    private void updateButtonResource() {
        // The toggle is null for a parameter that is not propagated.
        if (autoManualButton != null) {
            autoManualButton.setResource(autoManualButton.isSelected()
                    ? ElfStrings.HACGCComboBox_VALUE_OF_SPECIFIED_PARAMETER_MANUAL
                    : ElfStrings.HACGCComboBox_VALUE_OF_SPECIFIED_PARAMETER);
        }
    }

    /**
     * The label takes a cell of its own (with the toggle, for a propagated parameter) and the field
     * the next one, which grows when the item spans its row.
     */
    @Override
    public void layoutInto(ChangeSink sink, boolean span, boolean spanRow, boolean grow,
            String layoutConstraint, String wrapConstraint, String gapConstraint) {
        if (buttonPanel != null) {
            // When there is a button panel it takes the label's place, so the label is not added
            // twice.
            sink.add(new ChangeEvent2(buttonPanel, false, false, grow ? 1 : 0, 0));
        } else if (label != null) {
            sink.add(new ChangeEvent2(label, false, false, grow ? 1 : 0, 0));
        }
        sink.add(new ChangeEvent2(this, span || spanRow, false, 0, 1));
    }

    @Override
    public Object getLabel() {
        // Gives the label's current text, or the parameter's name when there is no label.
        return label != null ? label.getText() : getParamName();
    }
}
