package ui.views.ports;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.Design;
import ui.data.prefs.DataObject;
import ui.data.signal.PortSignal;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The I/O ports view of a floorplan: the design's ports in a tree table with their package pin,
 * I/O standard and the other I/O properties that the part has, editable in place. New ports that
 * the user creates are added to it.
 */
public class PortsView extends ReportView {

  private static final long serialVersionUID = 1L;

  /** The floorplan whose ports the view shows. */
  final FloorplanView floorplanView;
  private final TreeViewModel treeView;

  public PortsView(FloorplanView view) {
    super(ViewType.PORTS, view);
    this.floorplanView = view;
    setLayout(new BorderLayout());
    // Made after floorplanView is set, because the tree view's constructor reloads through
    // getDesign.
    treeView = new TreeViewModel(this);
    add(treeView, BorderLayout.CENTER);
  }

  /** The objects selected in the floorplan. */
  public Collection<DataObject> getSelection() {
    // A copy, so callers can iterate it while the floorplan's selection changes.
    return new ArrayList<DataObject>(floorplanView.getSelection().getSelectedObjects());
  }

  /** The design whose ports the view shows. */
  public Design getDesign() {
    return floorplanView.getFloorplan();
  }

  public TreeViewModel getTreeView() {
    return treeView;
  }

  /**
   * Adds ports that were created to the view.
   *
   * @param signals the new port signals (and buses)
   * @param source  what created them
   */
  public void addSignals(Iterator<?> signals, Object source) {
    List<PortSignal> added = new ArrayList<>();
    while (signals.hasNext()) {
      Object next = signals.next();
      // Skips objects that are not port signals and signals the model already shows.
      if (next instanceof PortSignal && !treeView.getSignalModel().getSignals().contains(next)) {
        added.add((PortSignal) next);
      }
    }
    // Leaves the model alone when nothing is new, so its rows are not rebuilt.
    if (!added.isEmpty()) {
      treeView.getSignalModel().addSignals(added);
    }
  }

  /** Shows the design's ports again. */
  @Override
  public void refresh() {
    treeView.reload();
  }
}
