package ui.views.results;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import ui.data.Design;
import ui.utils.swing.tree.TreeViewBase;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewSource;

/**
 * The results of a report kind of a floorplan: one tab for each result, named as the report
 * command named it, the last one added in front. Report dialogs find and remove results by name.
 */
public class ResultsView extends ReportView implements ResultList {

  private static final long serialVersionUID = 1L;

  /** The floorplan whose results the view lists. */
  protected final FloorplanView parent;
  /** The views of the results, in tab order. */
  protected final List<TreeViewBase> resultViews = new ArrayList<>();
  private final JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);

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
    return (parent.getNetlist() != null) ? parent.getNetlist().getHandle() : 0L;
  }

  /** Adds the result of the name and id and shows it; a result of the same name is replaced. */
  public void addResult(String name, long id) {
    ResultEntry existing = findResult(name);
    if (existing != null) {
      removeResult(existing);
    }
    ResultTreeView view = new ResultTreeView(this, new ResultEntry(name, id));
    resultViews.add(view);
    tabs.addTab(name, view);
    tabs.setSelectedComponent(view);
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
    view.cleanup();
  }

  @Override
  public ResultEntry findResult(String name) {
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

  @Override
  public void cleanup() {
    for (TreeViewBase view : new ArrayList<>(resultViews)) {
      if (view instanceof ResultTreeView) {
        removeResultView((ResultTreeView) view);
      }
    }
    super.cleanup();
  }
}
