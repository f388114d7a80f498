package ui.views.labtools.calibration.common;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import ui.frmwork.event.FrameworkListener;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.calibration.margins.BaseStateView;

/**
 * The base of the dashboards of a hardware core (a memory controller's calibration, say): a
 * toolbar, the state view of the core's data in the middle, and a header and footer that the
 * subclass fills. The dashboard builds itself the first time it is shown (after the subclass's
 * fields are set), then listens to the events it registers for.
 */
public abstract class BaseDashboardView extends ReportView implements ActionListener, FrameworkListener {

  protected final ProjectView projectView;
  /** The data of the core that the dashboard shows. */
  protected final Object dataObject;
  private BaseStateView stateView;
  private boolean built;

  protected BaseDashboardView(ViewType type, ProjectView projectView, Object dataObject, String nameSuffix) {
    super(type, projectView);
    this.projectView = projectView;
    this.dataObject = dataObject;
    // The name is the type's name plus the suffix. A null suffix adds nothing.
    setName(type.getName() + (nameSuffix != null ? nameSuffix : ""));
    setLayout(new BorderLayout());
  }

  @Override
  public void addNotify() {
    super.addNotify();
    // The dashboard is built here, not in the constructor, so fields the subclass sets in its own
    // constructor are ready. addNotify can run again on each re-add; the built flag keeps the
    // build to once.
    build();
  }

  /** Builds the dashboard once: data source, header, toolbar, state view, footer, menu, listeners. */
  protected final void build() {
    if (built) {
      return;
    }
    // The flag is set before the steps, so a nested call returns at once. If a step throws, the
    // dashboard stays half built and is never built again.
    built = true;
    // The data source comes first so that the later steps can use it.
    initDataSource();
    initHeader();
    Toolbar bar = createToolbar();
    if (bar != null) {
      add(bar, BorderLayout.NORTH);
    }
    stateView = createStateView();
    if (stateView != null) {
      add(stateView, BorderLayout.CENTER);
    }
    initFooter();
    initPopupMenu();
    // Listeners are added only after every part exists, and the actions are then updated for the
    // built state.
    registerListeners();
    updateActions();
    revalidate();
  }

  /** The state view that the dashboard shows, or null before it is built or without data. */
  public BaseStateView getStateView() {
    return stateView;
  }

  /** Takes the state view out of the dashboard. */
  protected void disposeStateView() {
    if (stateView != null) {
      remove(stateView);
      // Because built stays true, build will not create a new state view after this.
      stateView = null;
    }
  }

  protected abstract void initDataSource();

  protected abstract void initHeader();

  protected abstract void registerListeners();

  protected abstract void initFooter();

  protected abstract void initPopupMenu();

  protected abstract Toolbar createToolbar();

  protected abstract void updateActions();

  public abstract void refreshView();

  /** Whether the data changed since the dashboard was drawn. */
  protected abstract boolean isRefreshNeeded();

  protected abstract BaseStateView createStateView();

  @Override
  public void refresh() {
    // refreshView runs only when the data changed. super.refresh always runs.
    if (isRefreshNeeded()) {
      refreshView();
    }
    super.refresh();
  }

  // ---------------------------------------------------------------- zoom (none by default)

  public boolean canZoomIn() {
    return false;
  }

  public boolean canZoomOut() {
    return false;
  }

  public boolean canZoomFit() {
    return false;
  }

  public void zoomIn() {
  }

  public void zoomOut() {
  }

  public void zoomFit() {
  }

  public void zoomReset() {
  }
}
