package ui.boards;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.boards.widgets.BaseDialog;
import ui.views.ContentView;
import ui.views.DocumentLayout;

/**
 * Saves the arrangement of the view's windows as a layout of the given name, so it can be chosen
 * again later.
 */
public class SaveLayoutDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ContentView view;
    private JTextField nameField;

    public SaveLayoutDialog(ContentView view) {
        super(view != null ? view.getFrame() : null, "Save Layout As");
        this.view = view;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(new JLabel("Layout name:"), BorderLayout.WEST);
        nameField = new JTextField(24);
        // The view's name is offered as the layout name.
        if (view != null && view.getName() != null) {
            nameField.setText(view.getName());
        }
        panel.add(nameField, BorderLayout.CENTER);
        return panel;
    }

    public String getLayoutName() {
        // The name is trimmed, so a name of only spaces counts as empty.
        return nameField.getText().trim();
    }

    /** A name is needed; the layout of the view is then saved under it. */
    @Override
    protected void onOk() {
        String name = getLayoutName();
        // An empty name returns before super.onOk, which keeps the dialog open.
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter a name for the layout.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.onOk();
        // Without a view or a layout the dialog closes with nothing saved.
        DocumentLayout layout = view != null ? view.getLayout() : null;
        if (layout != null) {
            layout.saveLayoutDataAs(name);
        }
    }
}
