package ui.constraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.timing.clock.constr.constraints.DelayConstraint;
import ui.data.timing.wizard.model.ConstraintChangeInfo;

/**
 * The editor of the delay parameters of the selected rows of a delays page of the timing
 * constraints wizard: one field a parameter of the type of the rows (the rows share their type,
 * see DelayParameterView.hasUniformSelection), showing the value of the first row. The values are
 * written to all the rows when the edits are committed (Enter in a field, leaving a field, or
 * commitEdits), and the listeners hear of each row that changed.
 */
public class Design extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The panel that holds the editor. */
    private final JPanel holder;

    private final List<ConstraintListener> listeners = new ArrayList<ConstraintListener>();
    /**
     * Ordered, so the fields are laid out, committed and focused in the order of the first row's
     * parameter names.
     */
    private final Map<String, JTextField> fields = new LinkedHashMap<String, JTextField>();
    private ArrayList<DelayConstraint> constraints;

    public Design(JPanel holder) {
        super(new GridBagLayout());
        this.holder = holder;
        setOpaque(false);
    }

    public JPanel getHolder() {
        return holder;
    }

    public void addChangeListener(ConstraintListener listener) {
        // Null and a listener already added are ignored, so each listener is told once per changed
        // row.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(ConstraintListener listener) {
        listeners.remove(listener);
    }

    /** The rows to edit; null or empty for none. */
    public void setConstraints(ArrayList<DelayConstraint> constraints) {
        this.constraints = constraints;
        rebuild();
    }

    /** Drops the fields (the rows are set again after this). */
    public void resetEditors() {
        // The rows are kept. With no fields, though, commitEdits writes nothing until the rows are
        // set again.
        fields.clear();
        removeAll();
        revalidate();
        repaint();
    }

    private void rebuild() {
        resetEditors();
        if (constraints == null || constraints.isEmpty()) {
            return;
        }
        DelayConstraint first = constraints.get(0);
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.LINE_START;
        int row = 0;
        // The fields come from the first row only. The other rows are expected to share its
        // parameters, since the selection has one type.
        for (String name : first.getParameterNames()) {
            JTextField field = new JTextField(8);
            // Enter and losing the focus both commit, so one edit may commit twice. The second
            // commit finds no difference and tells no one.
            field.addActionListener(e -> commitEdits());
            field.addFocusListener(new java.awt.event.FocusAdapter() {
                @Override
                public void focusLost(java.awt.event.FocusEvent e) {
                    commitEdits();
                }
            });
            fields.put(name, field);
            c.gridx = 0;
            c.gridy = row;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            add(new JLabel(name + " (ns):"), c);
            c.gridx = 1;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            add(field, c);
            row++;
        }
        refresh();
    }

    /** The fields show the values of the first row. */
    public void refresh() {
        if (constraints == null || constraints.isEmpty()) {
            return;
        }
        DelayConstraint first = constraints.get(0);
        for (Map.Entry<String, JTextField> entry : fields.entrySet()) {
            String value = first.getParameter(entry.getKey());
            // A missing parameter shows as an empty field, and commitEdits treats an empty field
            // as equal to it.
            entry.getValue().setText(value == null ? "" : value);
        }
    }

    /** Writes the values of the fields to all the rows; the listeners hear of each row that changed. */
    public void commitEdits() {
        if (constraints == null) {
            return;
        }
        Map<DelayConstraint, ConstraintChangeInfo> changed = new LinkedHashMap<DelayConstraint, ConstraintChangeInfo>();
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (Map.Entry<String, JTextField> entry : fields.entrySet()) {
            values.put(entry.getKey(), entry.getValue().getText().trim());
        }
        for (DelayConstraint constraint : new ArrayList<DelayConstraint>(constraints)) {
            // Taken before any parameter is set, and handed to the listeners with the row.
            ConstraintChangeInfo change = constraint.getChangeInfo();
            boolean rowChanged = false;
            for (Map.Entry<String, String> value : values.entrySet()) {
                String old = constraint.getParameter(value.getKey());
                // Only trimmed text that differs is set, and an empty field over a null value
                // counts as unchanged. For example, a field holding " 1.5 " over "1.5" sets
                // nothing.
                if (!value.getValue().equals(old == null ? "" : old)) {
                    // Once any setter reports a change the row stays marked. A setter that refuses
                    // the value leaves the row unmarked.
                    rowChanged |= constraint.setParameter(value.getKey(), value.getValue());
                }
            }
            if (rowChanged) {
                changed.put(constraint, change);
            }
        }
        // Listeners are told only after every row is written, so none sees a partly committed
        // selection. A copy of the listeners lets one remove itself while being told.
        for (Map.Entry<DelayConstraint, ConstraintChangeInfo> entry : changed.entrySet()) {
            for (ConstraintListener listener : new ArrayList<ConstraintListener>(listeners)) {
                listener.onConstraintUpdated(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The parameters of the rows and the values of the first row, one a line ("name = value ns"). */
    public ArrayList<String> getHints() {
        ArrayList<String> hints = new ArrayList<String>();
        if (constraints == null || constraints.isEmpty()) {
            return hints;
        }
        DelayConstraint first = constraints.get(0);
        for (String name : first.getParameterNames()) {
            String value = first.getParameter(name);
            // A parameter without a value reads "name = ?" with no unit. One of 0.5 reads "name =
            // 0.5 ns".
            hints.add(name + " = " + ((value == null || value.isEmpty()) ? "?" : value + " ns"));
        }
        return hints;
    }

    /** Whether a field holds a value that differs from the first row's. */
    public boolean isEditing() {
        if (constraints == null || constraints.isEmpty()) {
            return false;
        }
        DelayConstraint first = constraints.get(0);
        for (Map.Entry<String, JTextField> entry : fields.entrySet()) {
            String old = first.getParameter(entry.getKey());
            // Compared as in commitEdits (trimmed, null as empty), so this is true exactly when a
            // commit would write to the first row.
            if (!entry.getValue().getText().trim().equals(old == null ? "" : old)) {
                return true;
            }
        }
        return false;
    }

    /** The first field takes the focus. */
    public void focusEditor() {
        if (!fields.isEmpty()) {
            fields.values().iterator().next().requestFocusInWindow();
        }
    }
}
