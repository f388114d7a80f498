package ui.views.results;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.data.reports.ResultsHandle;
import ui.utils.swing.content.ContentPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeNode2;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;

/**
 * The view of one result of a report: a tree of its sections beside the section chosen. A result
 * has a summary section (its name, the command that made it and the id of its native result),
 * then the sections of the report that the database keeps for it, each shown as its text.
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
      // The entry is set before finishLoading, as buildContent reads it.
      finishLoading();
    }

    @Override
    protected Component buildContent() {
      // Two columns, label then value; 0 rows lets GridLayout add as many as needed.
      JPanel body = new JPanel(new GridLayout(0, 2, 8, 4));
      body.add(new JLabel("Result:"));
      body.add(new JLabel(entry.getName()));
      String command = new ResultsHandle(entry.getId()).getCommand();
      // The command row is left out when the result has no command.
      if (!command.isEmpty()) {
        body.add(new JLabel("Command:"));
        body.add(new JLabel(command));
      }
      body.add(new JLabel("Id:"));
      body.add(new JLabel(Long.toString(entry.getId())));
      return body;
    }
  }

  /** A section of the report: its text. */
  private static final class SectionPanel extends ContentPanel {
    private static final long serialVersionUID = 1L;

    private final String text;

    SectionPanel(Object host, String title, String text) {
      super(host, title);
      this.text = text;
      finishLoading();
    }

    @Override
    protected Component buildContent() {
      JTextArea area = new JTextArea(text);
      area.setEditable(false);
      // Keeps the area's font size but makes it monospaced, so columns of the report text line up.
      area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, area.getFont().getSize()));
      // Shows the text from its start.
      area.setCaretPosition(0);
      return new JScrollPane(area);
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
      // No toolbar: the presenter shows the tree alone.
      return null;
    }
  }

  /** The view that lists the result. */
  final ResultsView owner;

  public ResultTreeView(ResultsView owner, ResultEntry entry) {
    // The entry is handed to the base as its owner; getEntry and createRootNode read it back from
    // there.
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
    // super.owner is the entry given to the base, while this class's own owner field holds the
    // ResultsView.
    ResultEntry entry = (ResultEntry) super.owner;
    SummaryPanel summary = new SummaryPanel(this, entry);
    // Every panel is registered in contentCache before its node is added, and the node takes the
    // panel's section name.
    contentCache.register(summary);
    TreeNode2 root = new TreeNode2(entry.getName(), true);
    root.add(new TreeNode2(summary.getSectionName(), false));
    ResultsHandle results = new ResultsHandle(entry.getId());
    // The summary is always child 0; the database's sections follow in their order.
    for (int i = 0; i < results.getSectionCount(); i++) {
      SectionPanel section = new SectionPanel(this, results.getSectionTitle(i), results.getSectionText(i));
      contentCache.register(section);
      root.add(new TreeNode2(section.getSectionName(), false));
    }
    return root;
  }

  /** Shows the first section of the report (the summary when it has none). */
  public void selectFirstSection() {
    treeView.expandAll();
    TreeNode2 root = treeView.getRoot();
    if (root != null && root.getChildCount() > 0) {
      // Child 1 is the first section of the report; with no sections the summary at child 0 is
      // shown.
      treeView.selectNode((TreeNode2) root.getChildAt(root.getChildCount() > 1 ? 1 : 0));
    }
  }

  @Override
  protected ViewPresenter createPresenter(TreeModel2 model) {
    return new Presenter(this, model);
  }
}
