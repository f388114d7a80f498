/*
 * Opens a list of reports one by one as a long-running task. execute() opens the first report and
 * then waits, while accepts() opens the next one each time the project announces event 520 for a
 * listed report; both share the iterator and the cancelled flag. setProgress() unregisters from
 * the project and starts a timer that restores the view captured in execute() and notifies the
 * callback.
 */
package ui.open.handler.summary;

import java.util.Iterator;
import java.util.List;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.boards.widgets.CancelListener;
import ui.frmwork.Task;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.ThreadUtils;
import ui.utils.callbacks.ActionCallback;
import ui.utils.collections.CollectionUtils;
import ui.utils.debug.ErrorLogger;
import ui.views.ReportView;

public class ReportLoadTask implements CancelListener, Task, ClusterEventListener {

  private static final String DEFAULT_TITLE = "Open Report Files";
  private static final String DEFAULT_MESSAGE = "Opening report files...";

  private List<ReportBase> reports;
  private String title;
  private String message;
  boolean activateView;
  ActionCallback m_callBackClass;
  ReportView view;
  private Iterator<ReportBase> iterator;
  private boolean cancelled = false;

  /**
   * Always passes true as activateView to the full constructor; the argument here only decides
   * whether the task is shown right away.
   */
  public ReportLoadTask(List<ReportBase> reports, boolean activateView) {
    this(reports, DEFAULT_TITLE, DEFAULT_MESSAGE, true);
    if (activateView) {
      AppContext2.showTask(this);
    }
  }

  public ReportLoadTask(List<ReportBase> reports, String title, String message,
      boolean activateView) {
    this(reports, title, message, activateView, null);
  }

  public ReportLoadTask(List<ReportBase> reports, String title, String message, boolean activateView,
      ActionCallback callback) {
    this.reports = AppContext2.copyReports(reports);
    this.title = title;
    this.message = message;
    this.activateView = activateView;
    m_callBackClass = callback;
    installListeners();
  }

  private void installListeners() {
    AppContext2.getProject().addListener(this);
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  /**
   * Unregisters first so no later event opens another report; the timer is skipped when cancelled
   * or when neither view activation nor a callback needs it.
   */
  @Override
  public void setProgress(int value) {
    cleanup();
    if (cancelled) {
      return;
    }
    if (!(activateView || m_callBackClass != null)) {
      return;
    }
    new ActivateViewTimer(this, 500, true, false, "Activate View Timer");
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public void execute() {
    if (CollectionUtils.isNotEmpty(reports)) {
      Thread.yield();
      // Taken before any report opens so the timer can return to the view that was current.
      view = AppContext2.getActiveWorkspace().getCurrentView();
      iterator = reports.iterator();
      AppContext2.openReport(iterator.next(), false);
      long t1 = Clock.now();
      // Polls every 500 ms until accepts() has handed out every report or a stop condition holds.
      while (iterator.hasNext()) {
        Thread.yield();
        ThreadUtils.sleep(500);
        Thread.yield();
        if (cancelled)
          break;
        if (AppEnvironment.isSuppressDialogs() && ErrorLogger.isErrorsSuppressed())
          break;
        if (AppEnvironment.isVitisAnalyzerMode()) {
          long t2 = Clock.now();
          // In analyzer mode, with t1 at 0, roughly the 61st pass, about 30.5 s in, exceeds 30000
          // ms, ends the wait and suppresses errors.
          if (t2 - t1 > 30000L) {
            AppEnvironment.printLine("Infinite Loop. Breaking...");
            ErrorLogger.setErrorsSuppressed(true);
            break;
          }
        }
      }
    }
  }

  @Override
  public boolean isFinished() {
    return true;
  }

  @Override
  public void cancelPerformed() {
    cancelled = true;
  }

  @Override
  public void accepts(FrameworkEvent event) {
    // Nothing to do before execute() sets the iterator or once every report has been handed out.
    if ((iterator == null) || (!iterator.hasNext())) {
      return;
    }
    if (event.getType() == 520
        && (event.getObject() instanceof ReportBase)) {
      ReportBase newReport = (ReportBase)event.getObject();
      if (!reports.contains(newReport)) {
        return;
      }
      if (cancelled) {
        return;
      }
      newReport = iterator.next();
      if (AppEnvironment.isSuppressDialogs()) {
        // With dialogs suppressed, timeline and waveform reports are skipped; if only such reports
        // remain, nothing more is opened.
        while (   (newReport.getSummary() == ReportType.APPLICATION_TIMELINE_REPORT)
               || (newReport.getSummary() == ReportType.WAVEFORM_REPORT))  {
          if (!iterator.hasNext()) {
            return;
          }
          newReport = iterator.next();
        }
      }
      AppContext2.openReport(newReport, false);
    }
  }

  public void cleanup() {
    AppContext2.getProject().removeListener(this);
  }
}
