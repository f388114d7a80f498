/*
 * Edits a long text value of the customizer in a one-line field, with a button that opens the same
 * value in a wrapping text area inside an OK/Cancel dialog. Confirming the dialog copies the
 * area's text into the field and commits it. Every other event is handled by the superclass. On
 * each refresh the button is enabled exactly when the value is editable.
 */
package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.messages.Messages;
import ui.utils.swing.button.ResourceButton;

/**
 * Edits a long text value of the customizer: a text field, and a button that opens the value in a
 * text area to edit it at length.
 */
public class ExtendedTextFieldEditor extends ParamTextEditor {

    private final ResourceButton editButton;

    /**
     * The button is added on the east side of the superclass's layout, beside the field, and its
     * maximum size is capped at its preferred size.
     */
    public ExtendedTextFieldEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(model, param, resource);
        editButton = new ResourceButton(Messages.XPG_ListBoxWidget_SHOW_POSSIBLE_OPTIONS);
        editButton.setIcon(IconSet.DOT_DOT_DOT.getIcon());
        editButton.setMaximumSize(editButton.getPreferredSize());
        editButton.addActionListener(this);
        add(editButton, BorderLayout.EAST);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only clicks on the button open the dialog; events from any other source keep the
        // superclass's handling.
        if (event.getSource() != editButton) {
            super.actionPerformed(event);
            return;
        }
        // Ten rows by fifty columns, preloaded with the field's current text.
        JTextArea area = new JTextArea(getText(), 10, 50);
        area.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(area);
        scroll.setPreferredSize(new Dimension(500, 200));
        int answer = JOptionPane.showConfirmDialog(this, scroll, param.getDisplayName(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Cancel or closing the dialog leaves both the field and the model unchanged.
        if (answer == JOptionPane.OK_OPTION) {
            // The text is set first because the commit that follows writes the field's text, not
            // the area's.
            setText(area.getText());
            commitText();
        }
    }

    @Override
    public void refreshState(HACGCJModel model) {
        super.refreshState(model);
        // The field is final, but it is assigned only after the superclass constructor returns, so
        // it is null if refreshState runs during that constructor.
        if (editButton != null) {
            editButton.setEnabled(isValueEditable());
        }
    }
}
