/*
 * Shows one value in a label: a DataObject as underlined HTML text with the view's icon, anything
 * else as plain text with no icon. The label's click handler reads the current object at click
 * time; when it is a DataObject and a view exists, it selects it in the view's selection and names
 * this field as the source. The constructor leaves the label empty, so nothing shows until
 * setObject runs.
 */
package ui.views.schematic;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * A field of a properties panel that shows a design object as a link: its icon and name; a click
 * selects the object in the design view.
 */
public class ObjectLinkField extends JPanel {
    private static final long serialVersionUID = 1L;

    final ProjectView view;
    final Object owner;
    private final JLabel link = new JLabel();
    /**
     * Replaced on each setObject call, so a click always acts on the latest object shown.
     */
    private Object object;

    public ObjectLinkField(ProjectView view, Object owner) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.view = view;
        this.owner = owner;
        link.setForeground(new Color(0x00, 0x44, 0xCC));
        link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (object instanceof DataObject && view != null) {
                    view.getSelection().select((DataObject) object, ObjectLinkField.this);
                }
            }
        });
        add(link);
    }

    /** Shows the object (nothing for null). */
    public void setObject(Object object) {
        this.object = object;
        if (object instanceof DataObject) {
            DataObject o = (DataObject) object;
            link.setText("<html><u>" + o.getName() + "</u></html>");
            link.setIcon(view != null ? view.getIcon(o, false) : null);
        }
        else {
            // Values that are not DataObjects are shown through String.valueOf; clicking them does
            // nothing, since the click handler only acts on DataObjects.
            link.setText(object == null ? "" : String.valueOf(object));
            link.setIcon(null);
        }
    }

    public Object getObject() {
        return object;
    }
}
