package ui.views.timing.constraints;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Timing Constraints window of a design: its constraints view (the tree of constraint types
 * beside the table of the constraints of the type chosen). The constraints are listed again when
 * the database tells that the design's constraints changed (a constraint command ran, the wizard
 * applied its constraints).
 */
public class TimingConstraintsView extends ReportView implements FrameworkListener {

  private static final long serialVersionUID = 1L;

  private final ConstraintsView constraintsView;

  public TimingConstraintsView(FloorplanView view) {
    super(ViewType.TIMING_CONSTRAINTS, view);
    constraintsView = new ConstraintsView(view);
    setLayout(new BorderLayout());
    add(constraintsView, BorderLayout.CENTER);
    // Listens only to constraint refresh events for this view's floorplan id. The listener is
    // removed in cleanup.
    ConfigRegistry.getInstance().addListener(ConfigEventType.CONSTR_REFRESH, view.getFloorplan().getId(), this);
  }

  public ConstraintsView getConstraintsView() {
    return constraintsView;
  }

  /** The constraints of the design changed: they are listed again from the design. */
  @Override
  public void onEvent(ConfigNotification event) {
    // The event may arrive off the Swing thread, so the refresh is queued onto the event dispatch
    // thread.
    SwingUtilities.invokeLater(() -> constraintsView.getConstraintsPanel().refreshAfterCommit());
  }

  @Override
  public void cleanup() {
    // The listener is removed before the panel is cleaned up, so no new event queues a refresh for
    // a cleaned-up panel.
    ConfigRegistry.getInstance().removeListener(this);
    constraintsView.getConstraintsPanel().cleanup();
    super.cleanup();
  }
}
