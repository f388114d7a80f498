package ui.views.analysis;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.reports.ResultsHandle;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.results.ResultEntry;
import ui.views.results.ResultTreeView;

/**
 * The design analysis results of a floorplan: one node a result (its name, as report_design_analysis
 * named it), and the selected result's report beside the tree. The results that the database
 * announces for the floorplan are added as they come, and the view comes to the front then.
 */
public class DesignAnalysisView extends ReportView {

  private static final long serialVersionUID = 1L;

  /** A result of the view: its key (the results name, also its label), and the component that shows it. */
  public static class ResultNode extends ui.views.results.ResultNode {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so the component is not serialized; after deserialization content is null, and
     * showSelected then shows nothing.
     */
    private final transient Component content;

    ResultNode(String key, Component content) {
      // The key is also the label.
      super(key, key);
      this.content = content;
    }

    public Component getContent() {
      return content;
    }
  }

  private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Design Analysis");
  private final DefaultTreeModel model = new DefaultTreeModel(root);
  private final JTree tree = new JTree(model);
  private final JPanel contentPanel = new JPanel(new BorderLayout());

  private final FloorplanView floorplan;
  /**
   * The listener is kept in a field so that cleanup removes the same instance; a second
   * this::onResultEvent would be a different object.
   */
  private final FrameworkListener resultListener = this::onResultEvent;

  public DesignAnalysisView(FloorplanView view) {
    super(ViewType.DESIGN_ANALYSIS_RESULTS, view);
    this.floorplan = view;
    // Only results of this floorplan's id arrive here; the listener is removed in cleanup.
    ConfigRegistry.getInstance().addListener(ConfigEventType.REPORT_CREATED, view.getFloorplan().getId(), resultListener);
    // With the root hidden, the results show as the top-level entries.
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.addTreeSelectionListener(e -> showSelected());
    setLayout(new BorderLayout());
    add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), contentPanel), BorderLayout.CENTER);
  }

  /** Adds the result under its key, replacing a result of the same key, and selects it. */
  public ResultNode addResult(String key, Component content) {
    // Replacing keeps the keys unique; the new node goes at the end, not where the old one was.
    ResultNode old = findNode(key);
    if (old != null) {
      model.removeNodeFromParent(old);
    }
    ResultNode node = new ResultNode(key, content);
    model.insertNodeInto(node, root, root.getChildCount());
    // Selecting fires showSelected, so the new result's content shows at once.
    selectByKey(key);
    return node;
  }

  /** The selected result, or null. */
  public ResultNode getSelectedNode() {
    TreePath path = tree.getSelectionPath();
    return path != null && path.getLastPathComponent() instanceof ResultNode
        ? (ResultNode) path.getLastPathComponent() : null;
  }

  /** Selects the result of the key; nothing happens when there is none. */
  public void selectByKey(String key) {
    ResultNode node = findNode(key);
    if (node != null) {
      TreePath path = new TreePath(node.getPath());
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
    }
  }

  private ResultNode findNode(String key) {
    // Only the root's direct children are searched, since results are never nested.
    Enumeration<?> children = root.children();
    while (children.hasMoreElements()) {
      Object child = children.nextElement();
      if (child instanceof ResultNode && ((ResultNode) child).getKey().equals(key)) {
        return (ResultNode) child;
      }
    }
    return null;
  }

  private void showSelected() {
    // The panel is emptied first so that only one result's content shows; with no selection it
    // stays empty.
    contentPanel.removeAll();
    ResultNode node = getSelectedNode();
    if (node != null && node.getContent() != null) {
      contentPanel.add(node.getContent(), BorderLayout.CENTER);
    }
    // The children changed after layout, so the panel is laid out and painted again.
    contentPanel.revalidate();
    contentPanel.repaint();
  }

  /** A report of the floorplan was made: a design analysis result is added, its sections beside its tree. */
  private void onResultEvent(ConfigNotification event) {
    ResultsHandle result = new ResultsHandle(event.getLong(0));
    // Reports of any other type are ignored.
    if (result.getType().equals("design_analysis")) {
      ResultTreeView content = new ResultTreeView(null, new ResultEntry(result.getName(), result.getHandle()));
      // The first section is selected before the result is added, so the result opens showing
      // content.
      content.selectFirstSection();
      addResult(result.getName(), content);
      // the view comes to the front once the command that made the result is through
      javax.swing.SwingUtilities.invokeLater(() -> {
        // The view manager is checked when the deferred call runs, since it may be null by then.
        if (floorplan.getViewManager() != null) {
          floorplan.getViewManager().showView(getDescriptor());
        }
      });
    }
  }

  @Override
  public void cleanup() {
    // Removed so the registry no longer calls this view after it is closed.
    ConfigRegistry.getInstance().removeListener(resultListener);
    super.cleanup();
  }

  @Override
  public boolean isEmpty() {
    return root.getChildCount() == 0;
  }
}
