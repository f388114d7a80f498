package ui.design.dialogs.options;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.common.AttrSpec;
import ui.data.common.AttrType;
import ui.data.common.AutomationRule;
import ui.data.experiment.Run;
import ui.data.experiment.Strategy;
import ui.experiment.table.IncrementalCheckpointPanel;
import ui.experiment.table.IncrementalImplementationPanel;
import ui.experiment.table.IncrementalSynthesisPanel;
import ui.project.Project;
import ui.views.workspace.DialogOwner;

/**
 * The options of a run's strategy, step by step, in a table of option and value whose values can
 * be edited: a list of values as a choice, a flag as a check box, anything else as text. An edit
 * goes to the strategy shown at once (onSettingsChanged follows); a strategy chosen for the run
 * goes to the run when the panel applies it. Above the table the title (and a filter of the
 * options by name), below it the description of the option chosen.
 */
public class OptionsPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The property fired by notifyDesignChanged. */
    public static final String DESIGN_CHANGED = "designChanged";

    private OptionsSet optionsSet;
    private Object owner;
    private Project project;
    private boolean showSteps = true;
    private boolean editable = true;
    private boolean showTooltips = true;
    private boolean modified;
    /** Whether the text of the search field filters the options (see setFiltered). */
    private boolean filtered = true;

    private final JLabel titleLabel = new JLabel("Options:");
    private final JTextField filterField = new JTextField(16);
    private final JTextArea descriptionArea = new JTextArea(3, 40);
    private final List<Object> rows = new ArrayList<Object>();
    private final OptionsTableModel model = new OptionsTableModel();
    private final JTable table;
    private final JScrollPane scrollPane;
    private IncrementalCheckpointPanel checkpointPanel;

    /** The options of the run's strategy, for a settings page of the window. */
    public OptionsPanel(DialogOwner window, Run run, boolean showDescription, boolean showToolbar, boolean showFilter) {
        this(run, null, showDescription, showToolbar, showFilter);
        // The window is set only after the chained constructor has built the rows.
        this.owner = window;
    }

    /**
     * The options of a strategy of the run (its own when null), for the properties of the run.
     */
    public OptionsPanel(Project context, Run run, Strategy strategy, boolean showSteps, boolean editable,
            boolean showDescriptions, boolean showTooltips) {
        this(run, strategy, showDescriptions, false, false);
        this.project = context;
        this.showSteps = showSteps;
        this.editable = editable;
        this.showTooltips = showTooltips;
        // The rows are built again because showSteps, editable and showTooltips were set after the
        // chained constructor built them.
        rebuildRows();
    }

    private OptionsPanel(Run run, Strategy strategy, boolean showDescription, boolean showToolbar, boolean showFilter) {
        super(new BorderLayout(0, 4));
        optionsSet = new OptionsSet(run, strategy);
        table = new JTable(model) {
            private static final long serialVersionUID = 1L;

            @Override
            public TableCellEditor getCellEditor(int row, int column) {
                // A heading row has no editor of its own and falls back to the table's default.
                TableCellEditor editor = editorFor(row);
                return editor != null ? editor : super.getCellEditor(row, column);
            }

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                // One renderer draws every cell; it decides by row and column.
                return renderer;
            }

            @Override
            public String getToolTipText(java.awt.event.MouseEvent event) {
                if (!showTooltips) {
                    return null;
                }
                int row = rowAtPoint(event.getPoint());
                Object at = row >= 0 && row < rows.size() ? rows.get(row) : null;
                return at instanceof OptionsSet.Option ? ((OptionsSet.Option) at).getSpec().getDescription() : null;
            }
        };
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A value being typed is committed when focus leaves the table, e.g. for a button press,
        // instead of being lost.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.getSelectionModel().addListSelectionListener(e -> showDescription());
        scrollPane = new JScrollPane(table);
        titleLabel.setLabelFor(table);

        JPanel top = new JPanel(new BorderLayout(6, 0));
        top.add(titleLabel, BorderLayout.WEST);
        // Without toolbar or filter the search field is never shown or listened to; it stays empty
        // and hides nothing.
        if (showToolbar || showFilter) {
            JPanel filterPanel = new JPanel(new BorderLayout(4, 0));
            filterPanel.add(new JLabel("Search:"), BorderLayout.WEST);
            filterPanel.add(filterField, BorderLayout.CENTER);
            top.add(filterPanel, BorderLayout.EAST);
            // Each keystroke rebuilds the rows, which ends an edit in progress.
            filterField.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    rebuildRows();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    rebuildRows();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    rebuildRows();
                }
            });
        }
        add(top, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        if (showDescription) {
            descriptionArea.setEditable(false);
            descriptionArea.setLineWrap(true);
            descriptionArea.setWrapStyleWord(true);
            descriptionArea.setOpaque(false);
            add(descriptionArea, BorderLayout.SOUTH);
        }
        rebuildRows();
    }

    // ---------------------------------------------------------------------------------------------
    // Parts

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public JLabel getTitleLabel() {
        return titleLabel;
    }

    public JTable getTable() {
        return table;
    }

    /** The checkpoint of the run (incremental synthesis or implementation), made on first use. */
    public IncrementalCheckpointPanel getCheckpointPanel() {
        if (checkpointPanel == null) {
            Run run = optionsSet.getRun();
            // With no run, or a run that isn't an implementation, the synthesis panel is made.
            checkpointPanel = run != null && run.isImplementation() ? new IncrementalImplementationPanel(run)
                    : new IncrementalSynthesisPanel(run);
        }
        return checkpointPanel;
    }

    // ---------------------------------------------------------------------------------------------
    // What is shown

    public OptionsSet getOptionsSet() {
        return optionsSet;
    }

    /** Shows the options of that set; a null set keeps the panel's own. */
    public void setDescriptor(OptionsSet set) {
        if (set != null) {
            optionsSet = set;
            rebuildRows();
        }
    }

    /** Shows the options of the run's own strategy. */
    public void setRun(Run run) {
        optionsSet.setRun(run);
        if (checkpointPanel != null) {
            checkpointPanel.setRun(run);
        }
        // Showing a new run clears the edited flag.
        modified = false;
        rebuildRows();
    }

    /** Shows the options of the run of the window. */
    public void refresh(DialogOwner window, Run run) {
        this.owner = window;
        setRun(run);
    }

    /** Shows the options of the strategy (the run's own when null) of the run. */
    public void setData(Project context, Run run, Strategy strategy, boolean editable) {
        this.project = context;
        this.editable = editable;
        if (strategy != null) {
            optionsSet.setStrategy(null, run, strategy);
        } else {
            optionsSet.setRun(run);
        }
        modified = false;
        rebuildRows();
    }

    /** The run changed: its options are shown again, unless a chosen strategy is shown. */
    public void updateRun(Run run) {
        // A strategy chosen for the run stays shown; the rows are rebuilt either way.
        if (!optionsSet.isChosenStrategy()) {
            optionsSet.setRun(run);
        }
        rebuildRows();
    }

    /** Reads the options shown again. */
    public void refresh() {
        optionsSet.reload();
        rebuildRows();
    }

    public void refreshView() {
        refresh();
    }

    public void updateView() {
        rebuildRows();
    }

    /** Drops what is being edited and shows the run's own options again. */
    public void resetView() {
        stopCellEditing();
        optionsSet.setRun(optionsSet.getRun());
        modified = false;
        rebuildRows();
    }

    /** With false, the search field does not filter: the table shows every option. */
    public void setFiltered(boolean filtered) {
        if (this.filtered != filtered) {
            this.filtered = filtered;
            rebuildRows();
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Redrawing lets the renderer enable or grey the value cells for the new setting.
        model.fireTableDataChanged();
    }

    public void setEditingEnabled(boolean enabled) {
        setEditable(enabled);
    }

    public boolean isEditable() {
        return editable;
    }

    // ---------------------------------------------------------------------------------------------
    // Edits

    /** Ends an edit in progress, keeping its value. */
    public void stopCellEditing() {
        if (table.isEditing() && table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
    }

    /** Whether an option was edited, or a strategy chosen, since the options were last shown anew. */
    public boolean isModified() {
        // A chosen strategy counts as modified even when no option was edited.
        return modified || optionsSet.isChosenStrategy();
    }

    public boolean hasPendingEdits() {
        return isModified();
    }

    /** Called after each edit of an option; a subclass follows the edits. */
    public void onSettingsChanged() {
    }

    /** Tells the listeners of the panel that the settings of the design changed. */
    public void notifyDesignChanged() {
        firePropertyChange(DESIGN_CHANGED, false, true);
        table.repaint();
    }

    /**
     * Checks the values of the options: a number must be one, and in its range when it has one.
     * The first wrong value is reported and its row chosen.
     */
    public boolean validateOptions() {
        // The edit in progress is committed first, so the value being typed is checked too.
        stopCellEditing();
        for (int row = 0; row < rows.size(); row++) {
            if (!(rows.get(row) instanceof OptionsSet.Option)) {
                continue;
            }
            OptionsSet.Option option = (OptionsSet.Option) rows.get(row);
            String message = checkValue(option.getSpec(), option.getValue());
            if (message != null) {
                JOptionPane.showMessageDialog(this, message, "Invalid option", JOptionPane.WARNING_MESSAGE);
                table.getSelectionModel().setSelectionInterval(row, row);
                return false;
            }
        }
        return true;
    }

    /** Puts the options shown into the run. */
    public void apply(Project context, Run run) {
        stopCellEditing();
        optionsSet.applyTo(run);
        modified = false;
        rebuildRows();
    }

    /** Why the value is wrong for the option, or null when it is right. */
    private static String checkValue(AttrSpec spec, String value) {
        // Only integer options are checked; every other type passes.
        if (spec.getType() != AttrType.INTEGER) {
            return null;
        }
        // A null value counts as empty and is refused.
        String text = value == null ? "" : value.trim();
        if (text.isEmpty()) {
            return "Value for '" + spec.getDescription() + "' cannot be empty.";
        }
        try {
            // parseInt refuses fractions and values beyond the int range, which are reported as an
            // invalid number. Example: range 1 to 8, "9" gives the range message.
            int number = Integer.parseInt(text);
            if (spec.hasRange() && (number < spec.getMinValue() || number > spec.getMaxValue())) {
                return "Invalid value '" + text + "' for '" + spec.getDescription() + "'. Valid range is between "
                        + spec.getMinValue() + " and " + spec.getMaxValue() + ".";
            }
        } catch (NumberFormatException e) {
            return "Invalid number '" + text + "' for '" + spec.getDescription() + "'.";
        }
        return null;
    }

    /** Writes the value into the option's step. */
    private void setValue(OptionsSet.Option option, Object value) {
        AttrSpec spec = option.getSpec();
        AutomationRule step = option.getStep();
        if (spec.getType() == AttrType.BOOLEAN) {
            // A flag is true for Boolean.TRUE or the text "true" in any case; anything else, null
            // included, writes false.
            step.setValue(spec, Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value)));
        } else {
            String text = value == null ? "" : value.toString();
            String message = checkValue(spec, text);
            // A refused value leaves the step unchanged, and neither sets modified nor calls
            // onSettingsChanged.
            if (message != null) {
                JOptionPane.showMessageDialog(this, message, "Invalid option", JOptionPane.WARNING_MESSAGE);
                return;
            }
            step.setValue(spec, text);
        }
        modified = true;
        onSettingsChanged();
    }

    // ---------------------------------------------------------------------------------------------
    // The rows

    /** The rows: a heading for each step (when the steps are shown), then its options. */
    private void rebuildRows() {
        // Nothing happens until the table exists.
        if (table == null) {
            return;
        }
        // The edit must end before the rows are cleared, so its value goes to the option of the
        // row it was made in.
        stopCellEditing();
        rows.clear();
        // The filter ignores case and surrounding spaces; unfiltered, the empty text matches every
        // option.
        String filter = filtered ? filterField.getText().trim().toLowerCase() : "";
        for (AutomationRule step : optionsSet.getSteps()) {
            List<OptionsSet.Option> shown = new ArrayList<OptionsSet.Option>();
            for (OptionsSet.Option option : optionsSet.getOptions(step)) {
                if (filter.isEmpty() || labelOf(option).toLowerCase().contains(filter)) {
                    shown.add(option);
                }
            }
            // A step none of whose options match gets no heading.
            if (shown.isEmpty()) {
                continue;
            }
            if (showSteps) {
                rows.add(step);
            }
            // Without step headings the options of all steps follow one another.
            rows.addAll(shown);
        }
        Strategy strategy = optionsSet.getStrategy();
        titleLabel.setText(strategy != null ? "Options (" + strategy.getDisplayName(false) + "):" : "Options:");
        model.fireTableDataChanged();
        showDescription();
    }

    private static String labelOf(OptionsSet.Option option) {
        String name = option.getSpec().getName();
        // An option without a name is labelled, and filtered, by its description.
        return name != null && !name.isEmpty() ? name : option.getSpec().getDescription();
    }

    private void showDescription() {
        int row = table.getSelectedRow();
        Object at = row >= 0 && row < rows.size() ? rows.get(row) : null;
        if (at instanceof OptionsSet.Option) {
            descriptionArea.setText(((OptionsSet.Option) at).getSpec().getDescription());
        } else if (at instanceof AutomationRule) {
            descriptionArea.setText(((AutomationRule) at).getDescription());
        } else {
            descriptionArea.setText("");
        }
    }

    /** The editor of the value of the row: a choice of its values, a check box, or text. */
    private TableCellEditor editorFor(int row) {
        Object at = row >= 0 && row < rows.size() ? rows.get(row) : null;
        if (!(at instanceof OptionsSet.Option)) {
            return null;
        }
        AttrSpec spec = ((OptionsSet.Option) at).getSpec();
        if (spec.getType() == AttrType.BOOLEAN) {
            // A new editor is made each time a cell is edited.
            return new DefaultCellEditor(new JCheckBox());
        }
        List<Object> values = new ArrayList<Object>();
        for (Iterator<?> it = spec.getRangeValues(); it != null && it.hasNext();) {
            values.add(it.next());
        }
        // A choice needs at least two values; one value or none is edited as text.
        if (values.size() > 1) {
            return new DefaultCellEditor(new JComboBox<Object>(values.toArray()));
        }
        return new DefaultCellEditor(new JTextField());
    }

    /** Step headings in bold; flags as check boxes. */
    private final TableCellRenderer renderer = new DefaultTableCellRenderer() {
        private static final long serialVersionUID = 1L;
        private final JCheckBox check = new JCheckBox();

        @Override
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
                int row, int column) {
            Object at = row < rows.size() ? rows.get(row) : null;
            if (column == 1 && at instanceof OptionsSet.Option
                    && ((OptionsSet.Option) at).getSpec().getType() == AttrType.BOOLEAN) {
                // A flag shows checked for "true" in any case or for "1".
                check.setSelected("true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value)));
                check.setBackground(selected ? t.getSelectionBackground() : t.getBackground());
                check.setEnabled(isCellEditableAt(row));
                return check;
            }
            Component c = super.getTableCellRendererComponent(t, value, selected, focus, row, column);
            c.setFont(at instanceof AutomationRule ? c.getFont().deriveFont(Font.BOLD) : t.getFont());
            // Option names and headings are always drawn enabled; a value is greyed when it can't
            // be edited.
            c.setEnabled(!(at instanceof OptionsSet.Option) || column == 0 || isCellEditableAt(row));
            return c;
        }
    };

    private boolean isCellEditableAt(int row) {
        Object at = row < rows.size() ? rows.get(row) : null;
        // Editable only when the panel is, the row is an option, and its spec isn't read-only.
        return editable && at instanceof OptionsSet.Option && !((OptionsSet.Option) at).getSpec().isReadOnly();
    }

    /** Option and value, one row for each step heading and option. */
    private final class OptionsTableModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Option" : "Value";
        }

        @Override
        public Object getValueAt(int row, int column) {
            Object at = rows.get(row);
            if (at instanceof AutomationRule) {
                AutomationRule step = (AutomationRule) at;
                // A heading shows its title, or its category when the title is null, and an empty
                // value.
                return column == 0 ? (step.getTitle() != null ? step.getTitle() : step.getCategory()) : "";
            }
            // rows hold only steps and options, so any row that isn't a step is an option.
            OptionsSet.Option option = (OptionsSet.Option) at;
            return column == 0 ? labelOf(option) : option.getValue();
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1 && isCellEditableAt(row);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            Object at = rows.get(row);
            if (column == 1 && at instanceof OptionsSet.Option) {
                setValue((OptionsSet.Option) at, value);
                // The row is redrawn after the write, also when the value was refused, so it shows
                // the option's current value.
                fireTableRowsUpdated(row, row);
            }
        }
    }
}
