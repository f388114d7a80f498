package ui.boards.selection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * The filter of a selection view: a text of conditions "property==value" or "property!=value",
 * joined by "&&", that the objects of the view must meet; any other text must occur in the
 * object's name. The view is told when the text changes.
 */
public class FilterField extends JTextField {

    private static final long serialVersionUID = 1L;

    /**
     * The listeners are copied when fired, so a listener may add another without disturbing the
     * loop.
     */
    private final List<Runnable> listeners = new ArrayList<Runnable>();

    public FilterField() {
        super(20);
        // Every document edit fires. setText on a non-empty field replaces the text with a remove
        // and then an insert, so listeners can run twice.
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                fireFilterChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                fireFilterChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                fireFilterChanged();
            }
        });
    }

    public void setFilterText(String text) {
        setText(text != null ? text : "");
    }

    public String getFilterText() {
        return getText().trim();
    }

    /** Runs the listener each time the filter text changes. */
    public void addFilterListener(Runnable listener) {
        listeners.add(listener);
    }

    private void fireFilterChanged() {
        for (Runnable listener : new ArrayList<Runnable>(listeners)) {
            listener.run();
        }
    }

    /** Whether the object meets the filter; every object meets an empty one. */
    public boolean accepts(DataObject object) {
        String text = getFilterText();
        if (text.isEmpty()) {
            return true;
        }
        // Every condition must hold: "type==ip && core" needs type to be ip and "core" to occur in
        // the name.
        for (String condition : text.split("&&")) {
            if (!meets(object, condition.trim())) {
                return false;
            }
        }
        return true;
    }

    private static boolean meets(DataObject object, String condition) {
        // An empty condition, as after a trailing "&&", is met.
        if (condition.isEmpty()) {
            return true;
        }
        int eq = condition.indexOf("==");
        int ne = condition.indexOf("!=");
        if (eq < 0 && ne < 0) {
            String name = object.getName();
            // The name test is case-insensitive. An object with a null name never meets it.
            return name != null && name.toLowerCase().contains(condition.toLowerCase());
        }
        // The operator that comes first wins: "a!=b==c" tests property "a" != "b==c".
        boolean equal = eq >= 0 && (ne < 0 || eq < ne);
        int at = equal ? eq : ne;
        String property = condition.substring(0, at).trim();
        String value = condition.substring(at + 2).trim();
        // "name" reads the object's name; any other property is read through DbObject.
        Object actual = "name".equals(property) ? object.getName() : DbObject.forObject(object).get(property);
        // A property the object does not have reads as false, as the database reports it.
        String actualText = actual != null ? actual.toString() : "false";
        // The values are compared as lower-case text, so "enabled==TRUE" matches a value whose
        // string form is "true".
        boolean same = Objects.equals(actualText.toLowerCase(), value.toLowerCase());
        // The result is inverted for "!=": a differing value meets it.
        return equal == same;
    }
}
