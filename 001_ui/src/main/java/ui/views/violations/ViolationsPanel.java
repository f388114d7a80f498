package ui.views.violations;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ui.data.drc.DrcRuleSet;
import ui.data.drc.DrcSeverity;
import ui.data.drc.DrcViolation;
import ui.data.drc.Violation;
import ui.frmwork.BackgroundTask;
import ui.icons.IconSet;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ViewSource;
import ui.waiver.Waiver;
import ui.waiver.WaiverType;

/**
 * A results view of rule-check violations, of DRC or of the methodology checks: a toolbar with a
 * toggle for each severity, the notice of a saved report, and the violations of the shown rule
 * set either as a tree (category folders, rules, violations) or as a flat table. The view keeps
 * which violations are waived, builds the waivers of the violations that the user picks, and
 * reruns the report's command on request.
 */
public class ViolationsPanel extends MarkSupport {

  private static final long serialVersionUID = 1L;

  private static final String TREE_CARD = "tree";
  private static final String FLAT_CARD = "flat";

  /** DRC results when set, methodology results otherwise. */
  final boolean drc;

  /** The project view whose design the violations belong to. */
  final ProjectView projectView;

  /** The severities shown. */
  final SeverityFilters severityFilters = new SeverityFilters();

  private final WrapLinesAction wrapLinesAction;
  private boolean wrapLines = false;

  private final ViolationTreePanel treePanel;
  private final ViolationFlatTablePanel flatPanel;
  private final JPanel cards = new JPanel(new CardLayout());
  private boolean flat = false;
  private final SavedReportNotice savedNotice;

  /** The rule set shown, null before results arrive. */
  private DrcRuleSet ruleSet;
  /** The command that made the report, for a rerun. */
  private String reportCommand;
  /** The design run whose report this is, when the report is frozen with its run. */
  private String runName;
  /** The report file when the results were read from a saved report. */
  private String savedReportFile;
  /** Handles of the violations that are waived. */
  private final Set<Long> waived = new HashSet<>();

  public ViolationsPanel(ViewSource descriptor, ProjectView projectView, boolean drc) {
    super(descriptor, projectView);
    this.drc = drc;
    this.projectView = projectView;
    wrapLinesAction = new WrapLinesAction(this);

    setLayout(new BorderLayout());
    treePanel = new ViolationTreePanel(projectView, this);
    flatPanel = new ViolationFlatTablePanel(projectView, this);
    // These card names are the ones that setFlat shows.
    cards.add(TREE_CARD, treePanel);
    cards.add(FLAT_CARD, flatPanel);

    savedNotice = new SavedReportNotice(this, false);
    JPanel north = new JPanel(new BorderLayout());
    north.setOpaque(false);
    north.add(createSeverityToolbar(), BorderLayout.NORTH);
    north.add(savedNotice, BorderLayout.SOUTH);
    add(north, BorderLayout.NORTH);
    add(cards, BorderLayout.CENTER);
  }

  private Toolbar createSeverityToolbar() {
    Toolbar bar = new Toolbar(this, this);
    // Every severity starts shown.
    bar.add(new SeverityToggle(this, DrcSeverity.ERROR, IconSet.ERROR, SeverityStrings.ERRORS, "showErrors", true));
    bar.add(new SeverityToggle(this, DrcSeverity.CRITICAL_WARNING, IconSet.CRITICAL_WARNING,
        SeverityStrings.CRITICAL_WARNINGS, "showCriticalWarnings", true));
    bar.add(new SeverityToggle(this, DrcSeverity.WARNING, IconSet.WARNING, SeverityStrings.WARNINGS, "showWarnings", true));
    bar.add(new SeverityToggle(this, DrcSeverity.ADVISORY, IconSet.INFORMATION, SeverityStrings.ADVISORIES,
        "showAdvisories", true));
    JToggleButton flatButton = new JToggleButton("Flat");
    flatButton.setToolTipText("Show the violations as a flat table");
    flatButton.addActionListener(e -> setFlat(flatButton.isSelected()));
    bar.add(flatButton);
    javax.swing.JButton rerun = new javax.swing.JButton(IconSet.REFRESH.getIcon());
    rerun.setToolTipText("Rerun the report");
    rerun.addActionListener(new ReportActionListener(this));
    bar.add(rerun);
    return bar;
  }

  // ---------------------------------------------------------------------------------------------
  // results

  /**
   * Shows the violations of a rule set.
   *
   * @param ruleSet the rule set of the report
   * @param command the command that made the report, run again by a rerun
   */
  public void setResults(DrcRuleSet ruleSet, String command) {
    this.ruleSet = ruleSet;
    this.reportCommand = command;
    refreshAll();
  }

  public DrcRuleSet getResults() {
    return ruleSet;
  }

  /** Marks the results as those of a design run's saved report. */
  public void setRunName(String runName) {
    this.runName = runName;
    // The notice shows when there is a run name or a saved file, and each setter works it out
    // again from both.
    savedNotice.setVisible(isFrozen() || isSavedView());
  }

  /** Marks the results as read from a saved report file. */
  public void setSavedReportFile(String file) {
    this.savedReportFile = file;
    savedNotice.setVisible(isFrozen() || isSavedView());
  }

  /** True when the report belongs to a design run and can't change. */
  public boolean isFrozen() {
    return runName != null;
  }

  /** True when the report was read from a saved report file. */
  public boolean isSavedView() {
    return savedReportFile != null;
  }

  public String getRunName() {
    return runName;
  }

  /** Lists the rule set's violations again, with the severities chosen, in both views. */
  public void refreshAll() {
    // The waived handles are rebuilt from scratch. They are cleared even without a rule set, so no
    // handle stays waived from earlier results.
    waived.clear();
    if (ruleSet == null) {
      return;
    }
    // The chosen severities are applied to the rule set before its violations are read.
    severityFilters.applyTo(ruleSet);
    ArrayList<Violation> violations = new ArrayList<>();
    for (Iterator<Violation> iter = ruleSet.getRcVioIter(); iter.hasNext(); ) {
      Violation violation = iter.next();
      violations.add(violation);
      if (violation.isWaived()) {
        waived.add(violation.getHandle());
      }
    }
    // The tree takes the rule set itself, and the flat table takes the list read here.
    treePanel.setViolations(ruleSet, ruleSet.isWaived());
    flatPanel.setData(violations.iterator());
    savedNotice.setVisible(isFrozen() || isSavedView());
  }

  /**
   * Refreshes the view: with reload set, the rule set is listed again; with rerun set, the
   * report's command is run again first (when the report has one and is not a saved one).
   */
  public void refreshView(boolean reload, boolean rerun) {
    // A frozen or saved report is never rerun: it only reloads. A rerun goes to a background task
    // and returns without reloading here.
    if (rerun && reportCommand != null && !isFrozen() && !isSavedView()) {
      BackgroundTask task = new RerunReportTask(this, reportCommand);
      task.start();
      return;
    }
    if (reload) {
      refreshAll();
    }
  }

  /** The chosen severities changed: lists the violations again. */
  public void updateSeverityFilters(boolean errors, boolean criticalWarnings, boolean warnings, boolean advisories) {
    refreshAll();
  }

  /** Opens the choice of severities to show. */
  public void openFilterDialog() {
    SeverityFilterDialog.show(this);
  }

  /** Shows the flat table when set, the tree otherwise. */
  public void setFlat(boolean flat) {
    this.flat = flat;
    ((CardLayout) cards.getLayout()).show(cards, flat ? FLAT_CARD : TREE_CARD);
  }

  public boolean isFlat() {
    return flat;
  }

  /**
   * Selects in the design the objects of the chosen violations: with only set, the selection is
   * replaced by them; with all set, the objects of every violation shown are selected.
   */
  public void selectRows(boolean only, boolean all) {
    // For all, every row of the shown view is selected first, so that the selected items below are
    // all of them.
    if (all) {
      if (flat) {
        flatPanel.table.selectAll();
      } else {
        treePanel.getTreeTable().selectAll();
      }
    }
    java.util.List<Object> items = new ArrayList<Object>();
    items.addAll(flat ? flatPanel.getSelectedItems() : treePanel.getSelectedItems());
    // Without only, the design's selection is kept and the marks are added to it.
    if (only) {
      projectView.getSelection().setSelection(items, this);
    }
    for (Object item : items) {
      if (item instanceof Violation) {
        SelectionMarkMenus.applyMarks(projectView, (Violation) item, this, true, false, false, false);
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // waivers

  public WaiverType getWaiverType() {
    return drc ? WaiverType.DRC : WaiverType.METHODOLOGY;
  }

  public boolean isWaived(Violation violation) {
    // A Violation counts as waived by its own flag as well as by the handles of the last refresh.
    // A DrcViolation counts by the handles alone.
    return violation.isWaived() || waived.contains(violation.getHandle());
  }

  public boolean isWaived(DrcViolation violation) {
    return waived.contains(violation.getHandle());
  }

  /** The waiver of one violation of the tree. */
  public Waiver buildWaiver(DrcViolation violation) {
    // A tree waiver has no command object. A flat one carries the violation itself.
    return newWaiver(violation.getHandle(), violation.getName(), null);
  }

  /** The waiver of one violation of the flat table. */
  public Waiver createWaiver(Violation violation) {
    return newWaiver(violation.getHandle(), violation.getName(), violation);
  }

  private Waiver newWaiver(long handle, String name, ui.data.prefs.DataObject command) {
    Waiver waiver = new Waiver(command);
    waiver.setType(getWaiverType());
    // The id is the handle in decimal, so handle 42 gives "42". The objects are found again by the
    // violation's name.
    waiver.setId(Long.toString(handle));
    waiver.setOfObjects((drc ? "get_drc_violations" : "get_methodology_violations") + " -name " + name);
    return waiver;
  }

  /** The waivers changed: lists the violations again so that their waived state shows. */
  public void refreshWaivers() {
    refreshAll();
  }

  // ---------------------------------------------------------------------------------------------
  // wrapping

  public Action getWrapLinesAction() {
    return wrapLinesAction;
  }

  public boolean isWrapLines() {
    return wrapLines;
  }

  public void setWrapLines(boolean wrap) {
    wrapLines = wrap;
    treePanel.setWrapLines(wrap);
    flatPanel.setWrapLines(wrap);
  }

  final void copyToClipboard(String text) {
    // With no owner, nothing is told when the clipboard's contents are replaced.
    getToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
  }

  @Override
  public void cleanup() {
    // Both views are cleaned up before the base class.
    treePanel.cleanup();
    flatPanel.cleanup();
    super.cleanup();
  }
}
