package ui.views.timing.constraints;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import ui.data.noc.ConstraintManager;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;

/**
 * The right side of the timing constraints panel: the table of the constraints of the entry that
 * the tree has selected (one table model for each constraint type), under a header with the
 * entry's name. An entry that is a category has no constraints of its own and shows an empty table.
 */
public class ConstraintTreePanel extends JPanel {

  private static final long serialVersionUID = 1L;

  final TimingConstraintsPanel owner;
  /**
   * One model per constraint type, made on first use and kept while other entries are shown.
   * LinkedHashMap iterates in the order the models were made.
   */
  private final Map<CommandType, ConstraintRowModel> models = new LinkedHashMap<>();
  private final JLabel header = new JLabel(" ");
  private final JTable table = new JTable();
  private ConstraintEntry entry;

  public ConstraintTreePanel(TimingConstraintsPanel owner) {
    super(new BorderLayout());
    this.owner = owner;
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // The owner hears every change of the selected rows, so its actions can follow them. The
    // listener is removed in cleanup.
    table.getSelectionModel().addListSelectionListener(owner);
    add(header, BorderLayout.NORTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
    // The owner's constraint tree must already exist, because its default entry is shown right
    // after the tables are filled.
    refresh(owner.getDesignData().getConstraintManager());
    selectEntry(owner.constraintTree.getDefaultCommand());
  }

  /** The entry shown and the constraints selected in its table, or null before an entry is shown. */
  public ConstraintSelection getSelection() {
    if (entry == null) {
      return null;
    }
    List<Constraint> selected = new ArrayList<>();
    ConstraintRowModel model = getEditorFor(entry);
    if (model != null) {
      // Rows are view indices. They are turned into model indices so that a sorted or filtered
      // table still finds the right constraint.
      for (int row : table.getSelectedRows()) {
        Constraint constraint = model.getConstraintAt(table.convertRowIndexToModel(row));
        if (constraint != null) {
          selected.add(constraint);
        }
      }
    }
    return new ConstraintSelection(entry, selected);
  }

  /** The table model of a constraint type, made on first use; null for a category. */
  public ConstraintRowModel getEditorFor(ConstraintEntry entry) {
    // A null entry also fails instanceof, so it gets null like a category.
    if (!(entry instanceof CommandType)) {
      return null;
    }
    CommandType type = (CommandType) entry;
    ConstraintRowModel model = models.get(type);
    if (model == null) {
      model = new ConstraintRowModel(type);
      models.put(type, model);
    }
    return model;
  }

  /** Whether no type has constraints. */
  public boolean isEmpty() {
    // Only models made so far are counted. A type that never got a model counts as empty.
    for (ConstraintRowModel model : models.values()) {
      if (model.getConstraintCount() > 0) {
        return false;
      }
    }
    return true;
  }

  public void clearSelection() {
    table.clearSelection();
  }

  public void setHeaderTitle(String title) {
    header.setText(title);
  }

  /** Shows the constraints of the entry. */
  public void selectEntry(ConstraintEntry entry) {
    this.entry = entry;
    ConstraintRowModel model = getEditorFor(entry);
    if (model != null) {
      table.setModel(model);
    } else {
      // A fresh empty model, so a category does not keep showing the rows of the type shown
      // before.
      table.setModel(new DefaultTableModel());
    }
    header.setText(entry != null ? entry.getName() : " ");
  }

  /** The constraint was added: it goes into the table of its type, selected when asked. */
  public void onConstraintAdded(Constraint constraint, boolean selected, ConstraintEntry parent) {
    ConstraintRowModel model = getEditorFor(constraint.getCommandType());
    if (model == null) {
      return;
    }
    model.addConstraint(constraint, selected, true);
    // The new row is selected only when its type's table is the one on screen.
    if (selected && model == getEditorFor(entry)) {
      int row = table.convertRowIndexToView(model.indexOf(constraint));
      // A row of -1 means the constraint has no visible row, and nothing is selected.
      if (row >= 0) {
        table.setRowSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
      }
    }
  }

  /** The constraint changed: its row shows it as it is now. */
  public void onConstraintChanged(Constraint constraint, boolean sync) {
    ConstraintRowModel model = getEditorFor(constraint.getCommandType());
    if (model != null) {
      // A constraint not yet in its table is added unselected, with sync passed on.
      if (model.indexOf(constraint) >= 0) {
        model.updateConstraint(constraint);
      } else {
        model.addConstraint(constraint, false, sync);
      }
    }
  }

  /** Draws the row of the constraint again. */
  public void refreshConstraint(Constraint constraint) {
    ConstraintRowModel model = getEditorFor(constraint.getCommandType());
    if (model != null) {
      model.updateConstraint(constraint);
    }
  }

  /** Fills the tables from the constraints of the manager. */
  public void refresh(ConstraintManager manager) {
    // Tables are cleared first, so a null manager leaves every table empty.
    clearAllTables();
    if (manager == null) {
      return;
    }
    ArrayList<Constraint> constraints = new ArrayList<>();
    manager.collectConstraints(constraints, null, false, false);
    for (Constraint constraint : constraints) {
      ConstraintRowModel model = getEditorFor(constraint.getCommandType());
      if (model != null) {
        model.addConstraint(constraint, false, true);
      }
    }
  }

  public void clearAllTables() {
    for (ConstraintRowModel model : models.values()) {
      model.clear();
    }
  }

  public void cleanup() {
    table.getSelectionModel().removeListSelectionListener(owner);
    // The models are dropped. A later getEditorFor would make new, empty ones.
    models.clear();
  }
}
