package ui.views.gadgetpane;

import java.io.File;
import java.util.Arrays;

import ui.boards.widgets.FormBuilder;
import ui.data.experiment.Run;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.icons.IconSet;

/**
 * The reports gadget of the project summary and of the dashboards: the reports that the current
 * run wrote into its directory, each a link that opens it. Without reports, the gadget offers the
 * reports of the design.
 */
public class ReportsView extends BaseGadgetPane implements FrameworkListener {

  private static final long serialVersionUID = 1L;

  /** The ending of the report files of a run. */
  private static final String REPORT_SUFFIX = ".rpt";

  public ReportsView(ViewType type, ViewContext context) {
    super(type, context);
  }

  public ReportsView(ViewType type, ViewModel model) {
    super(type, model);
  }

  @Override
  protected void init() {
    // Registers for the run and report events that onEvent rebuilds on. cleanup removes the
    // registration again.
    registerRunListeners(this);
  }

  @Override
  protected void buildPanel() {
    // The panel is rebuilt from scratch on every event, so the old rows must go first.
    contentPanel.clearAll();
    Run run = getCurrentExperiment();
    File[] reports = findReports(run);
    FormBuilder q = new FormBuilder(false);
    q.setOpaque(false);
    int row = 0;
    // Each report gets its own final loop variable, so every link opens the file it was built for.
    for (final File report : reports) {
      q.addComponent(0, row++, wrapInPanel(createIconButton(report.getName(), IconSet.REPORT.getIcon(), null,
          e -> getProject().openFile(report.getAbsolutePath()))), true);
    }
    // Only when no report was found. The label takes row 0 and the offer to open a report takes
    // row 1.
    if (row == 0) {
      q.addComponent(0, row++, createLabelButton("No reports", null), true);
      q.addComponent(0, row, wrapInPanel(createItemButtonWithTask("Open report", CommandId.OPEN_REPORT, null)), true);
    }
    contentPanel.addComponent(0, 0, q, true);
    // For example, 1 file gives "1 report", 3 give "3 reports", and none leaves the title plain.
    setDecoratedTitle(reports.length == 0 ? "" : reports.length + (reports.length == 1 ? " report" : " reports"));
  }

  /** The report files in the directory of the run, by name; none without a run. */
  private static File[] findReports(Run run) {
    // A missing run or run directory gives an empty array, never null, so the caller can loop
    // without checks.
    if (run == null || run.getRunDirectory() == null) {
      return new File[0];
    }
    // listFiles returns null when the path is not a readable directory.
    File[] files = new File(run.getRunDirectory()).listFiles((dir, name) -> name.endsWith(REPORT_SUFFIX));
    if (files == null) {
      return new File[0];
    }
    // Files of one directory sort by path, which here means by name.
    Arrays.sort(files);
    return files;
  }

  @Override
  public void onEvent(ConfigNotification notification) {
    switch ((ConfigEventType) notification.getEventType()) {
      case RUN_MODIFY:
      case RUN_ADD:
      case RUN_DELETE:
      case RUN_CURRENT:
      case REPORT_DELETE:
      case REPORT_MODIFY:
        // Without a context the gadget is not rebuilt.
        if (context == null) {
          return;
        }
        buildPanel();
        contentPanel.revalidate();
        break;
      default:
        break;
    }
  }

  @Override
  public void cleanup() {
    // Removed before super.cleanup, so no event reaches a gadget that is being torn down.
    ConfigRegistry.getInstance().removeListener(this);
    super.cleanup();
  }
}
