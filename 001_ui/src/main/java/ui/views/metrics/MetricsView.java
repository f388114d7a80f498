package ui.views.metrics;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.data.metrics.MetricManager;
import ui.data.metrics.MetricSpec;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The metrics that apply to the floorplan's design (congestion, utilization and the like): the
 * list of them, read again whenever the metric manager tells of a change.
 */
public class MetricsView extends ReportView implements ClusterEventListener {

  private static final long serialVersionUID = 1L;

  private final FloorplanView floorplan;
  private final DefaultListModel<MetricSpec> specs = new DefaultListModel<>();
  private final JList<MetricSpec> list = new JList<>(specs);

  public MetricsView(FloorplanView floorplan) {
    super(ViewType.METRICS, floorplan);
    this.floorplan = floorplan;
    setLayout(new BorderLayout());
    add(new JScrollPane(list), BorderLayout.CENTER);
    // Registered before the first refresh so no change is missed. cleanup must remove it again.
    MetricManager.getInstance().addListener(this);
    refresh();
  }

  /** Reads the design's metrics again. */
  @Override
  public void refresh() {
    // Cleared first so each refresh replaces the whole list; with no floorplan loaded the list
    // stays empty.
    specs.clear();
    if (floorplan.getFloorplan() != null) {
      for (Iterator<MetricSpec> it = MetricManager.getInstance().getRelevantSpecs(floorplan.getFloorplan()); it.hasNext(); ) {
        specs.addElement(it.next());
      }
    }
  }

  /** The metrics chosen in the list. */
  public java.util.List<MetricSpec> getSelectedSpecs() {
    return list.getSelectedValuesList();
  }

  @Override
  public void accepts(FrameworkEvent event) {
    // Every event from the manager reloads the whole list, whatever the event says.
    refresh();
  }

  @Override
  public void cleanup() {
    // Undoes the addListener in the constructor.
    MetricManager.getInstance().removeListener(this);
    super.cleanup();
  }
}
