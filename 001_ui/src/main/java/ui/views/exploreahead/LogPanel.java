package ui.views.exploreahead;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

import ui.data.design.ConstraintSet;
import ui.data.experiment.Run;
import ui.data.experiment.RunController;
import ui.data.experiment.RunSession;
import ui.data.experiment.RunStage;
import ui.views.workspace.DialogOwner;

/**
 * One tab of the Log view: the log entries of the runs of a stage (synthesis, implementation,
 * simulation) in a list, and the log of the chosen entry beside it.
 */
class LogPanel extends JPanel {

  private final DialogOwner host;
  private final RunStage stage;
  /**
   * entries and names are parallel: names index i is the name of entries index i. Every change
   * must update both.
   */
  private final List<ExperimentLog> entries = new ArrayList<ExperimentLog>();
  private final DefaultListModel<String> names = new DefaultListModel<String>();
  private final JList<String> list = new JList<String>(names);
  private final CardLayout cards = new CardLayout();
  /**
   * Each entry's panel is a card, keyed by the entry's identity hash.
   */
  private final JPanel logs = new JPanel(cards);

  LogPanel(DialogOwner host, RunStage stage, List<ExperimentLog> entries) {
    super(new BorderLayout());
    this.host = host;
    this.stage = stage;
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addListSelectionListener(e -> {
      // Only settled selections are handled, so a drag through the list shows one log.
      if (!e.getValueIsAdjusting()) {
        showSelected();
      }
    });
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(list), logs);
    split.setDividerLocation(180);
    add(split, BorderLayout.CENTER);
    setEntries(entries);
  }

  public DialogOwner getHost() {
    return host;
  }

  public RunStage getStage() {
    return stage;
  }

  /**
   * A copy, so callers cannot change the panel's list.
   */
  public ArrayList<ExperimentLog> getEntries() {
    return new ArrayList<ExperimentLog>(entries);
  }

  /** The entry of the run, or null when the panel has none. */
  public ExperimentLog getEntry(Run run) {
    for (ExperimentLog entry : entries) {
      // Compared by equals. Entries without a run never match, and the first match wins.
      if (entry.getRun() != null && entry.getRun().equals(run)) {
        return entry;
      }
    }
    return null;
  }

  /** Shows these entries in place of the old ones (which are cleaned up unless they stay). */
  public void setEntries(List<ExperimentLog> newEntries) {
    // Read before the lists are cleared, so the same entry can be chosen again if it stays.
    ExperimentLog selected = getSelectedEntry();
    for (ExperimentLog old : entries) {
      // Only entries that leave are cleaned up. An entry in the new list keeps its panel, which is
      // added back below.
      if (!newEntries.contains(old)) {
        old.cleanup();
      }
    }
    entries.clear();
    names.clear();
    logs.removeAll();
    for (ExperimentLog entry : newEntries) {
      addEntryQuietly(entry);
    }
    // The old entry at its new index, else the first, else -1 (nothing selected) when empty.
    int index = (selected != null) ? entries.indexOf(selected) : -1;
    list.setSelectedIndex(index >= 0 ? index : (entries.isEmpty() ? -1 : 0));
    revalidate();
    repaint();
  }

  private void addEntryQuietly(ExperimentLog entry) {
    entries.add(entry);
    names.addElement(entry.getName());
    // Must build the same key as showSelected, or the card cannot be found.
    logs.add(entry.getPanel(), Integer.toString(System.identityHashCode(entry)));
  }

  /** Adds the entry and shows it. */
  public void addEntry(ExperimentLog entry) {
    // Null or present entries are ignored, so no entry gets two rows.
    if (entry == null || entries.contains(entry)) {
      return;
    }
    addEntryQuietly(entry);
    // Selecting the new last row makes the listener show its card.
    list.setSelectedIndex(entries.size() - 1);
    revalidate();
  }

  /** The run's state changed (it was launched or reset): its name and log, from the log's first line, are shown again. */
  public void refreshRun(Run run) {
    ExperimentLog entry = getEntry(run);
    if (entry != null) {
      entry.attachRun(run);
      names.set(entries.indexOf(entry), entry.getName());
      // Identity check: only the log in front is shown again.
      if (entry == getSelectedEntry()) {
        showSelected();
      }
    }
  }

  public ExperimentLog getSelectedEntry() {
    int index = list.getSelectedIndex();
    // The index can be past the end while setEntries clears names after entries, since that fires
    // the selection listener.
    return (index >= 0 && index < entries.size()) ? entries.get(index) : null;
  }

  /** Whether the panel shows the entry. */
  public boolean hasEntry(ExperimentLog entry) {
    return entry != null && entries.contains(entry);
  }

  /** The entry in front: the chosen one, else the first; null when the panel has none. */
  public ExperimentLog getCurrentEntry() {
    ExperimentLog selected = getSelectedEntry();
    if (selected != null) {
      return selected;
    }
    return entries.isEmpty() ? null : entries.get(0);
  }

  /**
   * The session of the run's log: the run controller that prints the run's output into its
   * entry, or null when the panel has no entry of the run.
   */
  public RunSession getSession(Run run) {
    ExperimentLog entry = getEntry(run);
    RunController controller = (entry != null) ? entry.getRunController() : null;
    // A new session on each call; null when there is no entry or it has no controller.
    return (controller != null) ? new RunSession(controller.getHandle()) : null;
  }

  /** Shows the log of the simulation set in the entry (a simulation was launched) and brings it to the front. */
  public void showSimulationLog(ExperimentLog entry, ConstraintSet simulationSet) {
    if (entry == null) {
      return;
    }
    // The design is attached first, so the entry carries the set when it is shown.
    entry.attachDesign(simulationSet);
    if (!entries.contains(entry)) {
      // addEntry also selects it.
      addEntry(entry);
    } else {
      list.setSelectedIndex(entries.indexOf(entry));
    }
    // Called even when the entry was already selected, since selecting the same index fires no
    // event.
    showSelected();
  }

  /** Brings the names of the entries up to date with their runs and shows the chosen log again. */
  public void sync() {
    for (int i = 0; i < entries.size(); i++) {
      names.set(i, entries.get(i).getName());
    }
    refresh();
  }

  /** Whether the log in front is paused (its output is held back). */
  public boolean isPaused() {
    ExperimentLog entry = getSelectedEntry();
    return entry != null && entry.isPaused();
  }

  private void showSelected() {
    ExperimentLog entry = getSelectedEntry();
    if (entry != null) {
      // An unknown key leaves the shown card unchanged.
      cards.show(logs, Integer.toString(System.identityHashCode(entry)));
    }
  }

  /** Shows the chosen log again. */
  public void refresh() {
    showSelected();
    repaint();
  }

  /**
   * Every entry is cleaned up, kept or not, and the panel is left empty.
   */
  public void cleanup() {
    for (ExperimentLog entry : entries) {
      entry.cleanup();
    }
    entries.clear();
    names.clear();
    logs.removeAll();
  }
}
