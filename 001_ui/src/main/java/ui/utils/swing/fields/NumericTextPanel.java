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

/**
 * <p>
 * This class allows efficient entry of number type fields with text controls.
 * </p>
 */
public class NumericTextPanel extends JPanel implements ResourceHolder
{
    ResourceTextField textField;
    private NumberFormat format = Formats.getNumberFormat();
    double value;
    private Resource m_resource;

    /**
     * @param value
     *            the initial value of the text field
     * @param size
     *            the width of the field in characters
     */
    public NumericTextPanel(double value, int size, boolean negatives, Resource resource)
    {
        setLayout(new BorderLayout());
        textField = new ResourceTextField(resource);
        textField.setColumns(size);
        textField.setEditable(true);
        // The mask allows only digits and the point, plus minus when negatives are enabled.
        textField.applyMask((negatives ? "-0123456789." : "0123456789."), true);
        // Must run after the mask is applied, since the formatted text goes through the field's
        // document.
        setValue(value);
        add(textField);
        setResource(resource);
    }

    /**
     * <p>
     * Shortcut for a signed, width 10 number field.
     * </p>
     *
     * @param resource
     */
    public NumericTextPanel(Resource resource)
    {
        this(0.0, 10, true, resource);
    }

    public NumericTextPanel(int size, Resource resource)
    {
        this(0.0, size, true, resource);
    }

    /**
     * @param value
     *            initial value of a signed, width 10 field.
     */
    public NumericTextPanel(double value, Resource resource)
    {
        this(value, 10, true, resource);
    }

    public boolean hasValidNumber()
    {
        return Formats.isNumber(textField.getText());
    }

    /**
     * The listener fires on every key release, whatever the key and even when the text is
     * unchanged.
     */
    public void addChangeListener(KeyChangeListener listener)
    {
        textField.addKeyListener(new KeyReleaseNotifier(this, listener));
    }

    /**
     * Forwards to the inner field, which is where key events actually arrive.
     */
    @Override
    public synchronized void addKeyListener(KeyListener l)
    {
        textField.addKeyListener(l);
    }

    public ResourceTextField getTextField()
    {
        return textField;
    }

    public String getText()
    {
        return textField.getText();
    }

    public double getValue()
    {
        return textField.getDoubleValue();
    }

    public void setValue(double value)
    {
        this.value = value;
        textField.setText(format.format(value));
        // Caret goes to the start so long numbers show their leading digits.
        textField.setCaretPosition(0);
    }

    /**
     * Delegates to the text field.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        textField.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled()
    {
        return textField.isEnabled();
    }

    /**
     * Delegates to the text field.
     */
    public void setEditable(boolean editable)
    {
        this.textField.setEditable(editable);
    }

    /**
     * The tooltip is built from the current text, so it reflects the text present when it is set.
     */
    @Override
    public void setToolTipText(String tooltipTxt)
    {
        String result = Localizer.buildToolTip(tooltipTxt, getText(), m_resource);

        textField.setToolTipText(result);
        super.setToolTipText(result);
    }

    @Override
    public void setResource(Resource resource)
    {
        m_resource = resource;
        if (resource != null)
        {
            setToolTipText(resource.getDescription());
            // Uses the resource name only when no name has been set already.
            if (!StringUtils2.isValid(getName()))
            {
                setName(resource.getEnumName());
            }
        }
    }

    @Override
    public Resource getResource()
    {
        return m_resource;
    }

    /**
     * Install a focus listener that commits a valid number on focus loss and otherwise restores the last value.
     */
    public void installFocusCommit()
    {
        textField.addFocusListener(new FocusCommitListener(this));
    }

    /**
     * Keeps the panel and field names equal.
     */
    @Override
    public void setName(String name)
    {
        super.setName(name);
        this.textField.setName(name);
    }
}
