/*
 * Wraps a ResourceTextField in a panel for editing one int. setValue formats the number through
 * the shared number format and records it, while getValue parses the current text. Enabled state,
 * foreground, key listeners, names and tooltips go to the inner field. Focus-loss and key-release
 * handling come from IntFocusLostAdapter and IntKeyReleaseAdapter, and are added only when
 * addFocusLostHandler or addValueListener is called.
 */
package ui.utils.swing.fields;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyListener;
import java.text.NumberFormat;

import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

public class IntField extends JPanel implements ResourceHolder {
    ResourceTextField textField;
    private NumberFormat format = Formats.getNumberFormat();
    /**
     * Last value given to setValue; getValue reads the text instead.
     */
    int value;
    private Resource m_resource;
    
    public IntField(final int value, final int maxLength, final boolean includeNegativeValues, final Resource resource) {
        setLayout(new BorderLayout());
        textField = new ResourceTextField(resource);
        textField.setColumns(maxLength);
        textField.setEditable(true);
        // The mask is the decimal text of Integer.MIN_VALUE, which begins with a minus sign, or of
        // Integer.MAX_VALUE, which has none; applyMask receives that string.
        final String maskElements = includeNegativeValues? Integer.MIN_VALUE + "" : Integer.MAX_VALUE + "";
        textField.applyMask(maskElements, true);
        // Set before setResource so the tooltip it builds includes the formatted value.
        setValue(value);
        add(textField);
        setResource(resource);
    }
    
    public IntField(final int value, final Resource resource) {
        this(value, 10, true, resource);
    }
    
    public boolean isValueValid() {
        return Formats.isNumber(textField.getText());
    }    
    
    public void addValueListener(final IntFieldListener listener) {
        textField.addKeyListener(new IntKeyReleaseAdapter(this, listener));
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
    
    public int getValue() {
        return textField.getIntValue();
    }
    
    public void setValue(final int value) {
        this.value = value;
        textField.setText(format.format(value));
        // A caret at position 0 keeps the leading digits in view.
        textField.setCaretPosition(0);
    }
    
    @Override
    public void setEnabled(final boolean enabled) {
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
        // The tooltip is built from the current text as well, and is set on the panel and the
        // field alike.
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
    public void setForeground(Color color){
    	// The JPanel constructor installs look-and-feel colors through setForeground before
    	// textField is assigned, so null must be tolerated here; the panel's own foreground is
    	// never changed.
    	if(textField != null)
    		textField.setForeground(color);
    }
    
    @Override
    public Resource getResource() {
        return m_resource;
    }
    
    public void addFocusLostHandler() {
      textField.addFocusListener(new IntFocusLostAdapter(this));
    }
    
    @Override
    public void setName(final String name) {
        super.setName(name);
        textField.setName(name);
    }
}
