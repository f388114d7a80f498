/*
 * Lays out an icon, a 5-pixel gap and a text field in one row, with a Resource naming the
 * component and feeding its tooltip. The IconLabel asks this component for its icon every time, so
 * setIcon needs no reference to the label. The EditableField calls onDocumentChanged only while it
 * is editable. The field starts read-only with its border removed, and setEditable swaps between
 * that empty border and the field's original one.
 */
package ui.utils.swing.fields;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

/**
 * A text field that displays a resource icon at the left.
 * 
 */
public class LabeledTextField extends JComponent implements ResourceHolder {
    private Icon icon;
    private EditableField editor;
    private final Border defaultBorder;
    private Resource m_resource;
    
    public LabeledTextField(final Resource resource) {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(new IconLabel(this));
        add(Box.createHorizontalStrut(5));
        editor = new EditableField(this, resource);
        add(editor);
        // Captured before setEditable(false) replaces it, so the original border can be restored
        // later.
        defaultBorder = editor.getBorder();
        setEditable(false);
        setResource(resource);
    }
    
    public void onDocumentChanged(final DocumentEvent e) {
        // a subclass may override this method
        // default does noting
    }

    public void setEditable(final boolean isEditable) {
        editor.setBorder(isEditable? defaultBorder : SwingUtils.createEmptyBorder());
        editor.setEditable(isEditable);
    }
    
    public boolean isEditable() {
        return editor.isEditable();
    }
    
    public void setText(final String text) {
        editor.setText(text);
    }
    
    public String getText() {
        return editor.getText();
    }
    
    public void setIcon(final Icon icon) {
        this.icon = icon;
    }
    
    public Icon getIcon() {
        return icon;
    }
    
    public void setTextAndResource(final String text, final Resource resource) {
        setText(text);
        // Unlike setTextAndResource in HtmlLabel, a null resource here clears the stored one.
        setResource(resource);
    }
    
    public ResourceTextField getTextField() {
        return editor;
    }

    @Override
    public void setToolTipText(final String tooltip) {
        // Only the container gets the tooltip; the tooltip of the inner field is not touched.
        super.setToolTipText(Localizer.buildToolTip(tooltip, getText(), m_resource));
    }

    @Override
    public void setResource(final Resource resource) {
        m_resource = resource;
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
}
