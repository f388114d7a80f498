package ui.views.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import ui.boards.packager.model.codec.ConfigCodec;
import ui.boards.packager.storage.SettingsStore;
import ui.utils.collections.tuples.Pair;
import ui.views.familyselect.FamilySelectionPanel;
import ui.views.familyselect.RegExFamilyPanel;
import ui.views.familyselect.SimulatorSelectionPanel;
import ui.views.settings.tables.EntryTableModel;
import ui.views.settings.tables.SimulatorTableModel;

/**
 * The settings page of the families and simulators of a board or IP package: the table of the
 * families, parts or name patterns with their life-cycles, and the table of the simulators. Its
 * buttons open the dialogs that add or edit entries; those dialogs save the lists to the page's
 * settings file.
 */
public class HeaderRendererImpl extends JPanel {

  private final String name;
  private final String filePath;
  private final ArrayList<Pair<String, String>> entries;
  private final ArrayList<String> availableSimulators;
  private final EntryTableModel familyModel;
  private final SimulatorTableModel simulatorModel = new SimulatorTableModel();
  private final JTable familyTable;

  /**
   * @param name                the name of the page (and of its toolbars)
   * @param filePath            the settings file that the dialogs save to
   * @param entries             the family entries (name or pattern, life-cycle), changed in place
   * @param availableSimulators the internal names of the simulators not chosen yet, changed in place
   */
  public HeaderRendererImpl(String name, String filePath, ArrayList<Pair<String, String>> entries,
      ArrayList<String> availableSimulators) {
    // Two equal rows, families above simulators, with an 8-pixel gap between them.
    super(new GridLayout(2, 1, 0, 8));
    this.name = name;
    this.filePath = filePath;
    this.entries = entries;
    this.availableSimulators = availableSimulators;
    // The table rows are built from entries, and the two stay in step index for index.
    this.familyModel = new EntryTableModel(entries);
    setName(name);

    familyTable = new JTable(familyModel);
    // Single selection, so edit and remove act on one row, whose index is also its index in
    // entries.
    familyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JButton addFamily = new JButton("Add Families...");
    // The dialogs get both the model and the list so they can change both.
    addFamily.addActionListener(e -> new FamilySelectionPanel(this, familyModel, entries).showDialog(this));
    JButton addPattern = new JButton("Add Pattern...");
    addPattern.addActionListener(e -> new RegExFamilyPanel(this, familyModel, entries).showDialog(this));
    JButton edit = new JButton("Edit...");
    edit.addActionListener(e -> editSelected());
    JButton remove = new JButton("Remove");
    remove.addActionListener(e -> removeSelected());
    add(section("Families", new JScrollPane(familyTable), addFamily, addPattern, edit, remove));

    JTable simulatorTable = new JTable(simulatorModel);
    JButton addSimulator = new JButton("Add Simulators...");
    addSimulator.addActionListener(
        e -> new SimulatorSelectionPanel(this, simulatorModel, availableSimulators).showDialog(this));
    add(section("Simulators", new JScrollPane(simulatorTable), addSimulator));
  }

  private static JPanel section(String title, JScrollPane table, JButton... buttons) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createTitledBorder(title));
    panel.add(table, BorderLayout.CENTER);
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    for (JButton button : buttons) {
      buttonPanel.add(button);
    }
    panel.add(buttonPanel, BorderLayout.SOUTH);
    return panel;
  }

  /** Opens the dialog that fits the selected entry: a pattern in the pattern dialog, else the tree. */
  private void editSelected() {
    int row = familyTable.getSelectedRow();
    if (row < 0) {
      return;
    }
    Pair<String, String> entry = entries.get(row);
    // A name that is a known family opens the family dialog; any other name is treated as a
    // pattern.
    if (FamilySelectionPanel.familyNames.contains(entry.getFirst())) {
      new FamilySelectionPanel(this, familyModel, entries, entry.getFirst(), entry.getSecond(), row).showDialog(this);
    } else {
      new RegExFamilyPanel(this, familyModel, entries, entry.getFirst(), entry.getSecond(), row).showDialog(this);
    }
  }

  private void removeSelected() {
    int row = familyTable.getSelectedRow();
    // With no selected row, nothing is removed and nothing is saved.
    if (row >= 0) {
      // The list and the table lose the same index, and then the whole list is encoded and saved,
      // so the file matches the table.
      entries.remove(row);
      familyModel.removeRow(row);
      SettingsStore.saveFamilies(filePath, ConfigCodec.encodeFamilies(entries));
    }
  }

  /** The source that the toolbars of the dialogs take their name from: this page's name. */
  public String getWindow() {
    // This returns the page name given at construction.
    return name;
  }

  /** The host of the dialogs' toolbars: this page. */
  public HeaderRendererImpl getResources() {
    // This returns the page itself.
    return this;
  }

  /** The settings file that the lists are saved to. */
  public String getFilePath() {
    return filePath;
  }

  /** The family entries, in table order. */
  public List<Pair<String, String>> getEntries() {
    // This is the live list, not a copy; changes made through it do not reach the table model.
    return entries;
  }

  public List<String> getAvailableSimulators() {
    // This is the live list that the simulator dialog changes.
    return availableSimulators;
  }
}
