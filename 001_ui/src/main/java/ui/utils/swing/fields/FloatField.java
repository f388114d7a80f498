/*
 * Wraps a ResourceTextField in a panel for editing one float, and passes applyMask a mask of
 * digits, a point and, when negatives are allowed, a minus sign. setValue formats the number with
 * the shared number format, writes it to the field and records it. getValue parses the current
 * text instead, while FloatFocusLostAdapter restores the recorded value when focus leaves
 * non-numeric text. Enabled state, key listeners, names and tooltips are routed to the inner
 * field, so callers can treat the panel as the field.
 */
package ui.utils.swing.fields;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;
import java.text.NumberFormat;

import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

public class FloatField extends JPanel implements ResourceHolder {
    ResourceTextField textField;
    private NumberFormat format = Formats.getNumberFormat();
    /**
     * Last value passed to setValue; the text may have changed since, so getValue does not read
     * this.
     */
    float value;
    private Resource m_resource;

    public FloatField(final float value, final int maxLength, final boolean includeNegativeValues, final Resource resource) {
        setLayout(new BorderLayout());
        textField = new ResourceTextField(resource);
        textField.setColumns(maxLength);
        textField.setEditable(true);
        final String maskElements = includeNegativeValues? "-0123456789." : "0123456789.";
        textField.applyMask(maskElements, true);
        // Set before setResource so the tooltip that setResource builds from the current text
        // includes the formatted value.
        setValue(value);
        add(textField);
        setResource(resource);
    }
    
    public FloatField(final Resource resource) {
        this(0.0f, 10, true, resource);
    }    
    
    public FloatField(final int maxLength, final Resource resource) {
        this(0.0f, maxLength, true, resource);
    }
    
    public FloatField(final float value, final Resource resource) {
        this(value, 10, true, resource);
    }
    
    public boolean isValueValid() {
        return Formats.isNumber(textField.getText());
    }

    public void addValueListener(final ValueListener listener) {
        textField.addKeyListener(new ValueKeyReleaseAdapter(this, listener));
    }

    @Override
    public synchronized void addKeyListener(final KeyListener l) {
        textField.addKeyListener(l);
    }

    public ResourceTextField getTextField() {
        return textField;
    }

    public String getText() {
        return textField.getText();
    }

    public float getValue() {
        return textField.getFloatValue();
    }

    public void setValue(final float value) {
        this.value = value;
        textField.setText(format.format(value));
        // Puts the caret at the start so the leading digits stay visible when the text is wider
        // than the field.
        textField.setCaretPosition(0);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Only the inner field changes; the panel's own enabled flag is left as it was.
        textField.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return textField.isEnabled();
    }

    public void setEditable(final boolean isEditable) {
        textField.setEditable(isEditable);
    }

    @Override
    public void setToolTipText(final String text) {
        // The tooltip combines the given text, the current field text and the resource, and is set
        // on both panel and field so hovering either one shows it.
        final String toolTip = Localizer.buildToolTip(text, getText(), m_resource);
        textField.setToolTipText(toolTip);
        super.setToolTipText(toolTip);
    }

    @Override
    public void setResource(final Resource resource) {
        this.m_resource = resource;
        if(resource != null) {
            setToolTipText(resource.getDescription());
            if(!StringUtils2.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }
    
    @Override
    public Resource getResource() {
        return m_resource;
    }
    
    public void addFocusLostHandler() {
      textField.addFocusListener(new FloatFocusLostAdapter(this));
    }
    
    @Override
    public void setName(final String name) {
        super.setName(name);
        textField.setName(name);
    }
}
