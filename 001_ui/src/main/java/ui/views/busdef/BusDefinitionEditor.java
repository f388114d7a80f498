package ui.views.busdef;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.base.bus.model.BusAbstraction;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.busdef.tables.rows.DataTreeRow;

/**
 * View that edits the ports of a bus definition's abstraction definition. Port edits mark the
 * editor modified; Save writes the definition, Discard reloads it from the repository.
 */
public class BusDefinitionEditor extends ReportView {

  /** The columns of the ports table; the columns whose name holds "Slave" can be hidden together. */
  static final String[] portColumns = {
    "Name", "Master Direction", "Master Width", "Master Presence",
    "Slave Direction", "Slave Width", "Slave Presence", "Default Value", "Description"
  };

  /** The kind of the editor's views; each editor is docked under the name of its definition. */
  private static final ViewSource SOURCE = new ViewSource() {
    @Override
    public String getName() {
      return "Bus Definition";
    }

    @Override
    public String getCaption() {
      return getName();
    }

    @Override
    public Resource getResource() {
      return null;
    }

    @Override
    public String getTabTitle() {
      return getName();
    }
  };

  final ProjectView projectView;
  /** The definition and the abstraction definition that the editor shows. */
  final BusAbstraction definition;
  final boolean readOnly;
  boolean modified;
  /** Set when the user discarded the changes; closing then does not keep them. */
  boolean discardPending;
  Toolbar toolbar;
  ResourceButton saveButton;
  ResourceButton discardButton;
  List<DataTreeRow> portRows = new ArrayList<>();
  private final BusPortsPanel portsPanel;

  public BusDefinitionEditor(ProjectView projectView, BusAbstraction definition) {
    super(SOURCE, projectView, definition.getBusDefinition().getFullName());
    this.projectView = projectView;
    this.definition = definition;
    // Read-only is fixed at construction and follows the abstraction definition, not the bus
    // definition.
    this.readOnly = definition.getAbstractionDefinition().isReadOnly();
    // Assigned before populate runs and before any checkbox listener can read it through the
    // editor.
    portsPanel = new BusPortsPanel(this);
    add(portsPanel, BorderLayout.CENTER);
    portsPanel.populate(definition);
  }

  /**
   * The panel above the ports table: the names of the definitions and the switch that shows the
   * slave columns.
   */
  static JPanel createNorthPanel(BusDefinitionEditor editor, BusAbstraction abstraction) {
    JPanel panel = new JPanel(new MigLayout("ins 5, wrap 2", "[][grow,fill]"));
    panel.add(new JLabel("Bus definition:"));
    panel.add(new JLabel(abstraction.getBusDefinition().getFullName()));
    panel.add(new JLabel("Abstraction definition:"));
    panel.add(new JLabel(abstraction.getAbstractionDefinition().getFullName()));
    JCheckBox slaveColumns = new JCheckBox("Show slave columns", true);
    slaveColumns.addItemListener(e -> {
      // The table is looked up at each toggle, and a null table leaves the toggle without effect.
      AbstractPortTable table = editor.portsPanel.getPortTable();
      if (table != null) {
        table.toggleSlaveColumns(e.getStateChange() == ItemEvent.SELECTED);
      }
    });
    panel.add(slaveColumns, "span 2");
    return panel;
  }

  public BusAbstraction getAbstraction() {
    return definition;
  }

  /** The key under which the project view's dirty state tracks this editor. */
  String getDirtyKey() {
    // The key depends only on the bus definition's full name, so it stays the same for the
    // editor's whole life.
    return "BusDefinitionEditor_" + definition.getBusDefinition().getFullName();
  }

  /**
   * Marks the editor modified or not; Save and Discard follow.
   */
  void setModified(boolean modified) {
    this.modified = modified;
    // A read-only editor is never reported dirty, even while modified is set.
    projectView.getDirtyStateManager().setDirty(getDirtyKey(), modified && !readOnly);
    if (discardButton != null) {
      // The button exists only after the toolbar is built, so early calls skip it.
      discardButton.setEnabled(modified && !readOnly);
    }
  }

  public boolean hasChanges() {
    // Changes still held in the ports panel count too, even before setModified is called.
    return !readOnly && (modified || portsPanel.isModified());
  }

  /**
   * Writes the pending port changes to the definition's file.
   */
  public void save() {
    // False writes the changes as saved; close passes true to keep them on the definition unsaved.
    portsPanel.applyChanges(false);
    setModified(false);
  }

  /**
   * Closes the editor: pending changes are kept on the definition as unsaved, unless they were
   * discarded.
   */
  public void close() {
    // After a discard the pending changes are dropped instead of applied.
    if (!discardPending) {
      portsPanel.applyChanges(true);
    }
    // Unregistered even when changes remain, so the project view stops tracking this editor.
    projectView.getDirtyStateManager().unregister(getDirtyKey());
  }

  @Override
  public void cleanup() {
    AbstractPortTable table = portsPanel.getPortTable();
    if (table != null) {
      table.cleanup();
    }
    portRows.clear();
    super.cleanup();
  }
}
