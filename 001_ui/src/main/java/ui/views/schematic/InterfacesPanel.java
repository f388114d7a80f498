/*
 * Lists design objects with a renderer that shows each object's name and the session's icon for
 * it. A settled selection in the list is passed on to the session's selection, with the panel as
 * its source. loadItems replaces the whole list, and the owner view is only stored and returned
 * here.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * A tab of the net properties page: the interfaces of the net, by name with their icons; selecting
 * one selects it in the design view.
 */
public class InterfacesPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final SchematicSession session;
    private final DefaultListModel<DataObject> items = new DefaultListModel<>();
    /**
     * The list is built on the items model, so changes made by loadItems show up in it without
     * further calls.
     */
    private final JList<DataObject> list = new JList<>(items);
    private ProjectView owner;

    public InterfacesPanel(SchematicSession session) {
        super(new BorderLayout());
        this.session = session;
        list.setCellRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focus) {
                // The super call sets the default colours and border for the selected state first;
                // only DataObject values then get their own text and icon.
                super.getListCellRendererComponent(l, value, index, selected, focus);
                if (value instanceof DataObject) {
                    setText(((DataObject) value).getName());
                    // The selected flag is passed on, so the session can return a different icon
                    // for the selected row.
                    setIcon(session.getIcon((DataObject) value, selected));
                }
                return this;
            }
        });
        list.addListSelectionListener(e -> {
            DataObject o = list.getSelectedValue();
            // Events are skipped while the selection is still adjusting, and when nothing is
            // selected, for example after loadItems clears the list.
            if (!e.getValueIsAdjusting() && o != null) {
                // Inside the lambda, this is the panel itself, so the panel becomes the source of
                // the selection.
                session.getSelection().select(o, this);
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /** The view that the page belongs to. */
    public void setOwner(ProjectView owner) {
        this.owner = owner;
    }

    public ProjectView getOwner() {
        return owner;
    }

    /** Shows the objects in place of those shown before. */
    public void loadItems(Iterator<? extends DataObject> objects) {
        items.clear();
        while (objects.hasNext()) {
            items.addElement(objects.next());
        }
    }
}
