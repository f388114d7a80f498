package ui.views.results;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.swing.content.ContentPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeNode2;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;

/**
 * The view of one result of a report: a tree of its sections beside the section chosen. A result
 * has a summary section: its name and the id of its native result.
 */
public class ResultTreeView extends TreeViewBase {

  private static final long serialVersionUID = 1L;

  /** The summary section of a result. */
  private static final class SummaryPanel extends ContentPanel {
    private static final long serialVersionUID = 1L;

    private final ResultEntry entry;

    SummaryPanel(Object host, ResultEntry entry) {
      super(host, entry.getName());
      this.entry = entry;
      finishLoading();
    }

    @Override
    protected Component buildContent() {
      JPanel body = new JPanel(new GridLayout(0, 2, 8, 4));
      body.add(new JLabel("Result:"));
      body.add(new JLabel(entry.getName()));
      body.add(new JLabel("Id:"));
      body.add(new JLabel(Long.toString(entry.getId())));
      return body;
    }
  }

  /** The presenter of a result: the tree of its sections, without buttons. */
  private static final class Presenter extends ViewPresenter {
    private static final long serialVersionUID = 1L;

    Presenter(TreeViewBase view, TreeModel2 model) {
      super(view, model);
    }

    @Override
    protected Toolbar createToolBar() {
      return null;
    }
  }

  /** The view that lists the result. */
  final ResultsView owner;

  public ResultTreeView(ResultsView owner, ResultEntry entry) {
    super(entry, false);
    this.owner = owner;
  }

  /** The result shown; the view keeps it as its owner. */
  public ResultEntry getEntry() {
    return (ResultEntry) super.getOwner();
  }

  @Override
  public String getReportName() {
    return getEntry().getName();
  }

  @Override
  public String getTitle() {
    return getEntry().getName();
  }

  @Override
  protected TreeNode2 createRootNode() {
    ResultEntry entry = (ResultEntry) super.owner;
    SummaryPanel summary = new SummaryPanel(this, entry);
    contentCache.register(summary);
    TreeNode2 root = new TreeNode2(entry.getName(), true);
    root.add(new TreeNode2(summary.getSectionName(), false));
    return root;
  }

  @Override
  protected ViewPresenter createPresenter(TreeModel2 model) {
    return new Presenter(this, model);
  }
}
