/*
 * Wraps a loaded run summary as a selectable UI item that supplies names, captions, timing
 * strings, file lookups and a report list. The constructor expands every report from the run
 * summary into UI reports through ReportFactory, keeps them in a synchronized list and then
 * appends a report for the summary itself. mergeFrom refreshes an existing item in place: it takes
 * the newer instance's summary and profile data, then reconciles the report list. Timing values
 * come from the live session while the run is active, and otherwise from the profile data's epoch
 * time and total time.
 */
package ui.binarycontainer;

import com.ellarel.frank.frameworks.ProfileData;
import com.ellarel.frank.frameworks.Report;
import com.ellarel.frank.frameworks.RunSummary;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.report.manager.ReportFactory;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.violation.table.GuidanceReport;
import ui.violation.table.RunGuidanceReport;
import ui.profile.summary.ProfileSummaryReport;
import ui.runsummary.report.RunSummaryReport;
import ui.runconfig.model.RunSession;
import ui.data.prefs.DataKind;
import ui.data.prefs.DataType;
import ui.data.device.ProfileData2;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.Clock;
import ui.utils.StringUtils2;

public class RunSummarySelectable extends Selectable implements ui.core.runs.Run {
  private RunSummary runSummary;
  private RunSession session;
  private ProfileData profileData;

  public RunSummarySelectable(FileInfo fileInfo, RunSummary runSummary) {
    super(fileInfo);
    this.runSummary = runSummary;
    // Profile data is captured once here, and getProfileData returns this captured value; only
    // copyFrom replaces it, and setRunSummary leaves it unchanged.
    this.profileData = getRunSummary().getProfileData();
    // Each summary report may expand into zero or more UI reports. The list is synchronized
    // because syncReports copies it inside a block locked on the list.
    this.reportList = Collections.synchronizedList(getRunSummary().getReports()
                                                          .stream()
                                                          .flatMap(report -> ReportFactory.createReports(report, fileInfo).stream())
                                                          .collect(Collectors.toList()));
    // Runs after the factory reports are collected, so the RunSummaryReport is the last entry in
    // the initial list.
    registerCompletionListener();
  }

  public String getBinaryCreationCmdID() {
    return runSummary.getBinaryCreationCmdID();
  }

  /**
   * Adds a report for the run summary itself to the reportList.
   */
  private void registerCompletionListener() {
    reportList.add(new RunSummaryReport(this));
  }

  @Override
  public DataKind getKind() {
    return DataType.FRANK_RUN_RESULTS;
  }

  @Override
  public String getName() {
    // replaceAll treats its pattern as a regex and removes every match, so "add.run_summary"
    // becomes "add".
    return getRunSummary()
               .getRunSummaryFile().getName()
               .replaceAll(".run_summary", "");
  }

  public File getRunSummaryFile() {
    return getRunSummary().getRunSummaryFile();
  }

  @Override
  public RunSummary getRunSummary() {
    return runSummary;
  }

  /**
   * Returns false only when the Guidance feature is off for this file. Otherwise it returns true,
   * whether or not a guidance report exists or an event is sent.
   */
  public boolean showGuidanceIfAvailable() {
    if (!AppContext2.isFeatureEnabled(false, getSummary().getFile(), "Guidance"))
      return false;
    
    ReportBase guidanceReport = null;
    for (ReportBase report : getReports()) {
      if (report.getReportKind().equals(ReportType.RUN_GUIDANCE_REPORT)) {
        guidanceReport = report;
        break;
      }
    }
    if (guidanceReport != null) {
      // The first report of the RUN_GUIDANCE_REPORT kind is cast to GuidanceReport, and an event
      // is queued only when that report says a guidance run is needed.
      if (((GuidanceReport) guidanceReport).needsGuidanceRun()) {
        // Dispatched later on the event thread, without blocking the caller.
        FrameworkEvent event = new FrameworkEvent(522, this, null);
        SwingUtilities.invokeLater(() -> AppContext2.dispatchEvent(event));
      }
    }
    return true;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RunSummarySelectable that = (RunSummarySelectable) o;
    // Two instances are equal when they point at the same run summary file, even if they hold
    // different RunSummary objects.
    return Objects.equals(getRunSummary().getRunSummaryFile(), that.getRunSummary().getRunSummaryFile());
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(getRunSummary());
  }
  
  @Override
  public String toString() {
    return "RunSummarySelectable{" +
               "runSummary=" + runSummary +
               '}';
  }
  
  /**
   * copyFrom always reports a change, so this returns true for any argument. The non-short-circuit
   * |= still lets syncReports run.
   */
  public boolean mergeFrom(RunSummarySelectable runSummary) {
    boolean changed = copyFrom(runSummary);
    changed |= syncReports(runSummary);
    return changed;
  }
  
  /**
   * The session is not copied, so this item keeps its own session after a merge.
   */
  private boolean copyFrom(RunSummarySelectable runSummary) {
    this.runSummary = runSummary.getRunSummary();
    this.profileData = runSummary.getProfileData();
    return true;
  }
  
  @Override
  protected boolean syncReports(Selectable summary) {
    AtomicBoolean changed = new AtomicBoolean(false);
    List<ReportBase> added = new ArrayList<>();
    List<ReportBase> deleted = new ArrayList<>();
    
    // Both maps are keyed by the reports themselves, so matching between old and new lists relies
    // on ReportBase equality. Console reports are filtered out on both sides, so they are never
    // added or removed here.
    Map<ReportBase, ReportBase> newReports = new HashMap<>();
    summary.getReports()
           .stream()
           .filter(r -> r.getReportKind() != ReportType.CONSOLE_REPORT)
           .forEach(r -> newReports.put(r, r));
    
    Map<ReportBase, ReportBase> existingReports = new HashMap<>();
    // The copy is made under the list's lock so the stream does not run while another thread
    // changes the synchronized list.
    synchronized (reportList) {
      reportList
          .stream()
          .filter(r -> r.getReportKind() != ReportType.CONSOLE_REPORT)
          .forEach(r -> existingReports.put(r, r));
    }
    // new reports
    newReports.keySet().stream()
              .filter(r -> !existingReports.containsKey(r))
              .forEach(added::add);
    // existing reports
    existingReports.keySet().forEach(r -> {
      // A null here means the report is gone from the incoming summary, so it is queued for
      // removal.
      ReportBase other = newReports.get(r);
      if (other == null) {
        deleted.add(r);
      } else {
        // When the incoming copy is newer, the existing report is closed on the event thread and
        // flagged as changed, but it stays in the list.
        if (other.getLastModified() > r.getLastModified()) {
          changed.set(true);
          SwingUtilities.invokeLater(r::close);
        }
      }
    });
    // Worked example: existing {A, B} and incoming {B2, C}, where B2 equals B but is newer. A is
    // removed, C is added, B is closed, and the method returns true.
    deleted.forEach(this::removeReport);
    added.forEach(this::addReport);
    return !added.isEmpty() || !deleted.isEmpty() || changed.get();
  }


  @Override
  public boolean isRunning() {
    return AppContext2.getConfigStore().isRunning(getRunSummaryFile());
  }

  public RunSession getSession() {
    return session;
  }

  public void setSession(RunSession session) {
    this.session = session;
  }

  @Override
  public String getTarget() {
    // Returns the build flow from the profile data, or "Not available" when no profile data was
    // captured.
    if (getProfileData() != null) {
      return getProfileData().getBuildFlow();
    }
    return "Not available";
  }

  @Override
  public String getCaption() {
    if (getSession() != null) {
      String projectDir = getRunSummaryFile().getName();
      // A temporary summary is captioned with the session name alone; any other file gets "run1
      // (session)". Without a session, the target is appended only when StringUtils2.isValid
      // accepts it.
      if (projectDir.equals("tmp.run_summary")) {
        return getSession().getName();
      }
      return getName() + " (" + getSession().getName() + ")";
    }
    String buildTarget = StringUtils2.isValid(getTarget()) ? " (" + getTarget() + ")" : "";
    return getName() + buildTarget;
  }

  @Override
  public Instant getStartTime() {
    // While running with a session, the session start is used. Otherwise the start is the epoch
    // time minus the total time in milliseconds, so an epoch of 10000 and a total of 2500 give
    // 7500.
    if (isRunning() && session != null) {
      return session.getStartInstant();
    }
    else if(getProfileData() != null) {
      long totalTimeInMS = (long) getProfileData().getTotalTime();
      if (!Double.isNaN(totalTimeInMS))
        return Instant.ofEpochMilli(getProfileData().getEpochTime() - totalTimeInMS);
    }
    return null;
  }

  public String getState() {
    return isRunning() ? "Running" : "Completed";
  }

  public String getBuildFlowLabel() {
    // The first RunGuidanceReport's status summary takes priority. Otherwise the result is "Not
    // available", extended for the two emulation targets, e.g. "Not available for Software
    // Emulation".
    ReportBase report = getReports()
                            .stream()
                            .filter(r -> r instanceof RunGuidanceReport)
                            .findFirst()
                            .orElse(null);
    if (report != null) {
      return ((RunGuidanceReport) report).getStatusSummary();
    }

    String target = getTarget();
    String buildFlow = "Not available";
    if (target.equals("CPU Emulation") || target.equals("Software Emulation"))
      buildFlow += " for " + target;
    return buildFlow;
  }

  public ProfileData2 getDeviceInfo() {
    ReportBase report = getReports()
        .stream()
        .filter(r -> r instanceof ProfileSummaryReport)
        .findFirst()
        .orElse(null);
    // Null when the list holds no ProfileSummaryReport; otherwise the result is whatever that
    // report loads.
    ProfileData2 summaryData =
                report != null ? ((ProfileSummaryReport)report).loadSummaryData() : null;
    return summaryData;
  }

  public List<File> getPowerProfileFiles() {

    List<File> out = new ArrayList<>();

    // Gathers the file of every power profile report, in summary order, and yields an empty list
    // when there are none.
    for (Object report : getRunSummary().getReports().stream()
                                        .filter(d -> d.getReportType().equals(Report.ReportType.XRT_POWER_PROFILE))
                                        .toArray()) {
      out.add(((Report) report).getReportFile().toFile());
    }
    return out;
  }

  public File getKernelProfileFile() {
    Report report = getRunSummary().getReports().stream()
                                   .filter(d -> d.getReportType().equals(Report.ReportType.KERNEL_PROFILE))
                                   .findFirst()
                                   .orElse(null);
    // Only the first kernel profile report is used; the result is null when none exists.
    return report != null ? report.getReportFile().toFile() : null;
  }

  public File getKernelTraceFile() {
    Report report = getRunSummary().getReports().stream()
                                   .filter(d -> d.getReportType().equals(Report.ReportType.KERNEL_TRACE))
                                   .findFirst()
                                   .orElse(null);
    // Only the first kernel trace report is used; the result is null when none exists.
    return report != null ? report.getReportFile().toFile() : null;
  }

  public String getPlatform() {
    if(getProfileData() != null) {
      List<String> devices = getProfileData().getDevices();
      if(devices.size() > 0 )
        return devices.get(0).replaceAll("-\\d+$", "");
    }
    return "";
  }

  @Override
  public String getStartTimeString() {
    if (isRunning() && session != null) {
      return Clock.formatter.format(Date.from(session.getStartInstant()));
    } else if (getProfileData() != null) {
      double totalTime = getProfileData().getTotalTime();
      if (!Double.isNaN(totalTime)) {
        // Same derivation as getStartTime, but it stays in double and is formatted directly rather
        // than converted to an Instant.
        double startTE = getProfileData().getEpochTime() - totalTime;
        return Clock.formatter.format(startTE);
      }
    }
    return "Not available";
  }

  @Override
  public String getEndTimeString() {
    if (getProfileData() != null) {
      // The profile data's epoch time is treated as the end of the run.
      return Clock.formatter.format(getProfileData().getEpochTime());
    }
    return "Not available";
  }

  private String getTotalTimeString() {
    // Returns an empty string when there is no profile data or the total time is NaN.
    // getDurationString then shows "Not available" if StringUtils2.isValid rejects the result.
    if (getProfileData() == null) return "";
    double totalTime = getProfileData().getTotalTime();
    if (Double.isNaN(totalTime))
      return "";
    return Clock.formatDuration((long) totalTime);
  }

  @Override
  public String getDurationString() {
    String totalTime = getTotalTimeString();
    return StringUtils2.isValid(totalTime) ? totalTime :"Not available";
  }

  /**
   * Replaces only the summary; the profile data and report list keep their current values until
   * mergeFrom runs.
   */
  public void setRunSummary(RunSummary runSummary) {
    this.runSummary = runSummary;
  }

  public ProfileData getProfileData() {
    return this.profileData;
  }
}
