package ui.views.timing.controls;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

import ui.data.Design;
import ui.data.common.collections.StringList;
import ui.data.timing.TimingUtil;
import ui.views.FloorplanView;

/**
 * The "Clocks" tab of the timing report dialogs: whether the report covers all clocks or chosen
 * ones, and the chosen source (from) and target (to) clocks among the clocks of the view's design.
 * Listeners hear of every change of the choice.
 */
public class ClockSourceSelector extends JPanel {

  public static final String ALL_CLOCKS = "All clocks";
  public static final String CHOSEN_CLOCKS = "Chosen clocks";

  private final FloorplanView view;
  private final JComboBox<String> combo = new JComboBox<String>(new String[] {ALL_CLOCKS, CHOSEN_CLOCKS});
  private final DefaultListModel<String> sourceModel = new DefaultListModel<String>();
  private final DefaultListModel<String> targetModel = new DefaultListModel<String>();
  private final JList<String> sourceList = new JList<String>(sourceModel);
  private final JList<String> targetList = new JList<String>(targetModel);
  /**
   * Copy-on-write, so a listener may add or remove listeners while fireChanged iterates; that pass
   * keeps going over its snapshot. Entries are ItemListeners or Runnables.
   */
  private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

  public ClockSourceSelector(FloorplanView view) {
    super(new BorderLayout(4, 4));
    this.view = view;
    JPanel lists = new JPanel(new GridLayout(1, 2, 6, 0));
    JScrollPane sources = new JScrollPane(sourceList);
    sources.setBorder(BorderFactory.createTitledBorder("From clocks"));
    JScrollPane targets = new JScrollPane(targetList);
    targets.setBorder(BorderFactory.createTitledBorder("To clocks"));
    lists.add(sources);
    lists.add(targets);
    add(combo, BorderLayout.NORTH);
    add(lists, BorderLayout.CENTER);

    combo.addItemListener(e -> {
      // A combo change fires DESELECTED for the old item and SELECTED for the new one. Handling
      // only SELECTED fires once per change.
      if (e.getStateChange() == ItemEvent.SELECTED) {
        updateListsEnabled();
        fireChanged();
      }
    });
    ListSelectionListener selection = e -> {
      // A drag sends adjusting events. Listeners hear only the settled selection.
      if (!e.getValueIsAdjusting()) {
        fireChanged();
      }
    };
    sourceList.addListSelectionListener(selection);
    targetList.addListSelectionListener(selection);
    // ALL_CLOCKS is the first item and starts selected, so both lists start disabled.
    updateListsEnabled();
  }

  private void updateListsEnabled() {
    boolean chosen = CHOSEN_CLOCKS.equals(combo.getSelectedItem());
    sourceList.setEnabled(chosen);
    targetList.setEnabled(chosen);
  }

  /** The combo that chooses between all clocks and chosen clocks. */
  public JComboBox<String> getCombo() {
    return combo;
  }

  /** Reads the clocks of the view's design again; the chosen clocks that still exist stay chosen. */
  public void refreshClocks() {
    // The old choices are read before the models are cleared, which loses the selection.
    List<String> oldSources = sourceList.getSelectedValuesList();
    List<String> oldTargets = targetList.getSelectedValuesList();
    List<String> clocks = new ArrayList<String>();
    // With no view or no design, both lists end up empty.
    Design design = (view != null) ? view.getFloorplan() : null;
    if (design != null) {
      StringList names = new StringList();
      TimingUtil.getClockNames(design, false, names);
      for (String name : names) {
        clocks.add(name);
      }
    }
    fill(sourceModel, sourceList, clocks, oldSources);
    fill(targetModel, targetList, clocks, oldTargets);
  }

  private static void fill(DefaultListModel<String> model, JList<String> list, List<String> clocks, List<String> chosen) {
    // Clearing and reselecting can fire selection events, so listeners may hear more than once
    // during a refresh.
    model.clear();
    for (String clock : clocks) {
      model.addElement(clock);
    }
    List<Integer> indices = new ArrayList<Integer>();
    for (String name : chosen) {
      // Chosen names are looked up in the new clock list and dropped when gone. With old choices
      // [a, c] and clocks [a, b], only index 0 is chosen again.
      int index = clocks.indexOf(name);
      if (index >= 0) {
        indices.add(index);
      }
    }
    list.setSelectedIndices(indices.stream().mapToInt(Integer::intValue).toArray());
  }

  public boolean isAllClocks() {
    return ALL_CLOCKS.equals(combo.getSelectedItem());
  }

  /** Whether the report has source clocks: all clocks, or at least one chosen. */
  public boolean hasSource() {
    // With all clocks the design must have at least one clock. An empty list gives false even in
    // all-clocks mode.
    return isAllClocks() ? !sourceModel.isEmpty() : !sourceList.isSelectionEmpty();
  }

  public boolean hasTarget() {
    return isAllClocks() ? !targetModel.isEmpty() : !targetList.isSelectionEmpty();
  }

  /** The source clocks of the report: all of them, or the chosen ones. */
  public List<String> getSourceClocks() {
    // In all-clocks mode this is a new list of every clock in the list, whatever the selection.
    return isAllClocks() ? java.util.Collections.list(sourceModel.elements()) : sourceList.getSelectedValuesList();
  }

  public List<String> getTargetClocks() {
    return isAllClocks() ? java.util.Collections.list(targetModel.elements()) : targetList.getSelectedValuesList();
  }

  /** Adds a listener of the choice: an ItemListener hears an item event, a Runnable is run. */
  public void addListener(Object listener) {
    // Null is ignored, and so is a listener already present by equals.
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(Object listener) {
    listeners.remove(listener);
  }

  /** Drops every listener (when the dialog goes away). */
  public void disposeListeners() {
    listeners.clear();
  }

  private void fireChanged() {
    // Every listener gets a SELECTED item event from the combo carrying its current item, even
    // when only a list changed.
    ItemEvent event = new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, combo.getSelectedItem(), ItemEvent.SELECTED);
    for (Object listener : listeners) {
      // Listeners that are neither ItemListener nor Runnable are skipped.
      if (listener instanceof ItemListener) {
        ((ItemListener) listener).itemStateChanged(event);
      } else if (listener instanceof Runnable) {
        ((Runnable) listener).run();
      }
    }
  }
}
