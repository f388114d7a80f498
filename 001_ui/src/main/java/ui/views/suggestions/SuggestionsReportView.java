package ui.views.suggestions;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToolBar;

import ui.data.common.collections.StringList;
import ui.data.reports.protobuf.RQS;
import ui.utils.swing.content.ContentPanel;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeNode2;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;
import ui.views.FloorplanView;

/**
 * One QoR suggestions report: a tree of its sections beside the table of the section chosen, and
 * a toolbar to run the report again, to save the checked suggestions and to export them. The
 * tables ask the view for the notes of their section and leave the descriptions of their
 * suggestions with it.
 */
public class SuggestionsReportView extends TreeViewBase implements CacheKey {

  private static final long serialVersionUID = 1L;

  /** The results view that shows this report among its documents. */
  final QorSuggestionsResultsView qorView;

  public SuggestionsReportView(SuggestionData suggestions, QorSuggestionsResultsView qorView, boolean frozen) {
    // The results become the view's owner; getSuggestions reads them back from it.
    super(suggestions, frozen);
    this.qorView = qorView;
    add(createActionBar(), BorderLayout.NORTH);
    // All sections show in the tree from the start.
    treeView.expandAll();
  }

  private JToolBar createActionBar() {
    JToolBar bar = new JToolBar();
    bar.setFloatable(false);
    JButton rerun = new JButton("Rerun");
    rerun.setToolTipText("Run the report again");
    rerun.addActionListener(new RefreshListener(this));
    // A frozen view cannot run its report again.
    rerun.setEnabled(!isFrozen());
    bar.add(rerun);
    JButton save = new JButton("Save...");
    save.setToolTipText("Save the checked suggestions to a file of the project");
    // The checked ids are gathered at the click, not when the bar is built.
    save.addActionListener(e -> new SaveSuggestionsDialog(getContext(), "Save Suggestions", getCheckedSuggestions()).showDialog());
    bar.add(save);
    JButton export = new JButton("Export...");
    export.setToolTipText("Export the checked suggestions to a file");
    export.addActionListener(e -> new RqsExportDialog(getContext(), "Export Suggestions", getSuggestions(),
        getCheckedSuggestions()).showDialog());
    bar.add(export);
    return bar;
  }

  /** The report's results; the view keeps them as its owner. */
  public SuggestionData getSuggestions() {
    return (SuggestionData) owner;
  }

  public FloorplanView getContext() {
    return getSuggestions().getContext();
  }

  @Override
  public String getReportName() {
    return getSuggestions().getReportName();
  }

  @Override
  public String getTitle() {
    return getReportName();
  }

  // ---------------------------------------------------------------------------------------------
  // sections

  @Override
  protected TreeNode2 createRootNode() {
    SuggestionData suggestions = getSuggestions();
    TreeNode2 root = new TreeNode2(suggestions.getReportName(), true);
    for (RQS.PB_RQSSection section : suggestions.getSections()) {
      // The section key serves as both name and key, so lookups by section name find the section
      // by its key.
      SuggestionsSection panel = new SuggestionsSection(getContext(), this, section.getKey(), section.getKey(),
          suggestions, true);
      contentCache.register(panel);
      root.add(new TreeNode2(panel.getSectionName(), false));
    }
    return root;
  }

  @Override
  protected ViewPresenter createPresenter(TreeModel2 model) {
    return new SectionNavigator(this, this, model);
  }

  /** The names of the sections, in order, as the navigator steps through them. */
  public List<String> getSections() {
    List<String> names = new ArrayList<>();
    for (ContentPanel panel : contentCache.getPanels()) {
      names.add(panel.getSectionName());
    }
    return names;
  }

  /** The tables of the sections that have one. */
  private List<SuggestionTreeTablePanel> getTables() {
    List<SuggestionTreeTablePanel> tables = new ArrayList<>();
    for (ContentPanel panel : contentCache.getPanels()) {
      // Sections without a table are skipped.
      if (panel instanceof SuggestionsSection && ((SuggestionsSection) panel).getTreePanel() != null) {
        tables.add(((SuggestionsSection) panel).getTreePanel());
      }
    }
    return tables;
  }

  /** The ids of the suggestions that are checked in the tables. */
  public StringList getCheckedSuggestions() {
    StringList ids = new StringList();
    for (SuggestionTreeTablePanel table : getTables()) {
      for (SuggestionRow row : table.getCheckedRows()) {
        // Only rows that stand for a suggestion count; ids are kept as decimal text, and an id
        // checked in two tables appears twice.
        if (row.getSourceRow() instanceof ui.data.suggestions.Suggestion) {
          ids.pushBack(String.valueOf(((ui.data.suggestions.Suggestion) row.getSourceRow()).getSuggestionId()));
        }
      }
    }
    return ids;
  }

  /** The suggestions of the id that the tables list. */
  public List<ui.data.prefs.DataObject> findSuggestions(String suggestionId) {
    List<ui.data.prefs.DataObject> found = new ArrayList<>();
    for (SuggestionTreeTablePanel table : getTables()) {
      for (SuggestionRow row : table.getRows()) {
        collect(row, suggestionId, found);
      }
    }
    return found;
  }

  private static void collect(SuggestionRow row, String suggestionId, List<ui.data.prefs.DataObject> found) {
    if (row.getSourceRow() instanceof ui.data.suggestions.Suggestion
        && suggestionId.equals(String.valueOf(((ui.data.suggestions.Suggestion) row.getSourceRow()).getSuggestionId()))) {
      found.add(row.getSourceRow());
    }
  }

  // ---------------------------------------------------------------------------------------------
  // updating

  /** Shows the results of a new run of the report. */
  public void update(RQS.PB_RQSResultsObj results) {
    // Clears the descriptions and listed rows before the rebuild, so the new tables register them
    // afresh.
    getSuggestions().setResults(results);
    // The tree is rebuilt first, so the refresh draws a section of the new results.
    rebuildTree();
    refreshView();
  }

  /** Redraws the section shown. */
  public void refreshView() {
    ContentPanel shown = getShownPanel();
    if (shown != null) {
      shown.refresh();
    }
    revalidate();
    repaint();
  }

  /** Runs the report's command again; the results view shows the new results when they come. */
  public void refreshReport() {
    new RerunQorSuggestionsTask(this, this, getSuggestions().getCommand()).start();
  }

  // ---------------------------------------------------------------------------------------------
  // CacheKey

  @Override
  public String getSectionNotes(String sectionName) {
    // Section names are their keys here, as createRootNode sets them.
    return getSuggestions().getSectionNotes(sectionName);
  }

  @Override
  public void putDescription(int suggestionId, String description) {
    getSuggestions().putDescription(suggestionId, description);
  }
}
