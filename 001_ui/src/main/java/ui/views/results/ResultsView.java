package ui.views.results;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ui.data.Design;
import ui.data.reports.ResultsHandle;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.utils.swing.tree.TreeViewBase;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewSource;

/**
 * The results of a report kind of a floorplan: one tab for each result, named as the report
 * command named it, the last one added in front. Report dialogs find and remove results by name.
 * A view that lists kinds of results that the database announces with the report events of its
 * floorplan (report_created, report_delete) takes them as they come (see listenForResults): a new
 * result comes to the front of the view, and the view to the front of its window.
 */
public class ResultsView extends ReportView implements ResultList {

  private static final long serialVersionUID = 1L;

  /** The floorplan whose results the view lists. */
  protected final FloorplanView parent;
  /** The views of the results, in tab order. */
  protected final List<TreeViewBase> resultViews = new ArrayList<>();
  /**
   * Tabs scroll on one row rather than wrap when there are many results.
   */
  private final JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
  /** The kinds of results (as the database names them) that the report events add to the view. */
  private final List<String> resultTypes = new ArrayList<>();
  /**
   * One listener instance, so the registrations and the removal in cleanup refer to the same
   * object.
   */
  private final FrameworkListener resultListener = this::onResultEvent;

  public ResultsView(ViewSource type, FloorplanView parent) {
    super(type, parent);
    this.parent = parent;
    setLayout(new BorderLayout());
    add(tabs, BorderLayout.CENTER);
  }

  /** The design of the floorplan. */
  public Design getFloorplan() {
    return parent.getFloorplan();
  }

  /** The id of the floorplan's netlist, under which netlist events are registered. */
  public long getNetlistId() {
    // 0 when the floorplan has no netlist.
    return (parent.getNetlist() != null) ? parent.getNetlist().getHandle() : 0L;
  }

  /** Adds the result of the name and id and shows it; a result of the same name is replaced. */
  public void addResult(String name, long id) {
    // Names stay unique among the tabs: an older result of the same name is removed before the new
    // one is added.
    ResultEntry existing = findResult(name);
    if (existing != null) {
      removeResult(existing);
    }
    ResultTreeView view = new ResultTreeView(this, new ResultEntry(name, id));
    resultViews.add(view);
    tabs.addTab(name, view);
    tabs.setSelectedComponent(view);
    view.selectFirstSection();
    showInWindow();
  }

  /** Brings the view to the front of its window, once the command that made its result is through. */
  protected void showInWindow() {
    // Deferred to a later turn of the event queue, so the view comes forward after the current
    // event is handled.
    SwingUtilities.invokeLater(() -> {
      // A floorplan without a view manager shows nothing.
      if (parent.getViewManager() != null) {
        parent.getViewManager().showView(getDescriptor());
      }
    });
  }

  /**
   * The view takes the results of the kinds that the database announces for its floorplan: a
   * result made is added, a result deleted removed.
   */
  protected void listenForResults(String... types) {
    // The listener is registered on the first call only; later calls just widen the kinds it
    // accepts.
    boolean listening = !resultTypes.isEmpty();
    resultTypes.addAll(Arrays.asList(types));
    if (listening) {
      return;
    }
    ConfigRegistry registry = ConfigRegistry.getInstance();
    registry.addListener(ConfigEventType.REPORT_CREATED, getFloorplan().getId(), resultListener);
    registry.addListener(ConfigEventType.REPORT_DELETE, getFloorplan().getId(), resultListener);
    // Handled as a deletion, since onResultEvent treats every type but REPORT_CREATED so.
    registry.addListener(ConfigEventType.TIMING_RESULTS_UNLOAD, getFloorplan().getId(), resultListener);
  }

  /** Whether the view lists results of the kind. */
  public boolean listsResults(String type) {
    return resultTypes.contains(type);
  }

  /**
   * A report event of the floorplan: report_created carries the result (twice) and a list of its
   * name; a deletion carries the list of the name and the result.
   */
  private void onResultEvent(ConfigNotification event) {
    if (event.getType() == ConfigEventType.REPORT_CREATED) {
      // Index 0 holds the handle of the created result.
      ResultsHandle result = new ResultsHandle(event.getLong(0));
      if (listsResults(result.getType())) {
        addResult(result.getName(), result.getHandle());
        // Runs only for results the database announced, after their tab was added.
        onResultAdded(result);
      }
    } else {
      // A deletion holds the result at index 1, after the list of its name.
      ResultsHandle result = new ResultsHandle(event.getLong(1));
      if (listsResults(result.getType())) {
        removeResult(result.getName());
      }
    }
  }

  /** A result that the database announced was added to the view. */
  protected void onResultAdded(ResultsHandle result) {
  }

  /** Removes the result of the name. */
  public void removeResult(String name) {
    ResultEntry entry = findResult(name);
    if (entry != null) {
      removeResult(entry);
    }
  }

  @Override
  public void removeResult(ResultEntry entry) {
    // Iterates a copy, as removeResultView changes resultViews. Entries match by identity, not by
    // name.
    for (TreeViewBase view : new ArrayList<>(resultViews)) {
      if (view instanceof ResultTreeView && ((ResultTreeView) view).getEntry() == entry) {
        removeResultView((ResultTreeView) view);
      }
    }
  }

  /** Removes the view of a result. */
  public void removeResultView(ResultTreeView view) {
    resultViews.remove(view);
    tabs.remove(view);
    // Cleaned up last, once the view is out of the list and the tabs.
    view.cleanup();
  }

  @Override
  public ResultEntry findResult(String name) {
    // The first view of an equal name wins; addResult keeps names unique.
    for (TreeViewBase view : resultViews) {
      if (view instanceof ResultTreeView && ((ResultTreeView) view).getEntry().getName().equals(name)) {
        return ((ResultTreeView) view).getEntry();
      }
    }
    return null;
  }

  @Override
  public ResultEntry getDisplayedResult() {
    Object selected = tabs.getSelectedComponent();
    // Null when no tab is selected or the tab is not a result view.
    return (selected instanceof ResultTreeView) ? ((ResultTreeView) selected).getEntry() : null;
  }

  /** The names of the results, in tab order. */
  public List<String> getResultNames() {
    List<String> names = new ArrayList<>();
    for (TreeViewBase view : resultViews) {
      if (view instanceof ResultTreeView) {
        names.add(((ResultTreeView) view).getEntry().getName());
      }
    }
    return names;
  }

  /** A results view without results is empty: the layout does not show it. */
  @Override
  public boolean isEmpty() {
    return resultViews.isEmpty();
  }

  @Override
  public void cleanup() {
    // Removed before the views go, so a later report event adds no tab to a view being closed.
    ConfigRegistry.getInstance().removeListener(resultListener);
    for (TreeViewBase view : new ArrayList<>(resultViews)) {
      if (view instanceof ResultTreeView) {
        removeResultView((ResultTreeView) view);
      }
    }
    super.cleanup();
  }
}
