package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * A row of the board component properties: one pin of the component, as a link that selects it.
 */
public class PinRowPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ObjectLinkField field;

    public PinRowPanel(ProjectView view, Component parent) {
        super(new BorderLayout());
        // The parent becomes the link's owner. A click selects the pin in the view, so with a null
        // view the link does nothing.
        field = new ObjectLinkField(view, parent);
        add(field, BorderLayout.CENTER);
    }

    /** Shows the pin. */
    public void setItem(DataObject pin) {
        field.setObject(pin);
    }
}
