/*
 * Builds and holds, for each open project, a table of summary metrics read from the report files
 * of every run. For each run the code walks its steps and each step's report specs, decodes the
 * report by its spec type (timing, utilization, power, DRC or methodology) into a key-to-value
 * map, and stores it in the project's EntryMap under run name plus report name. Projects open at
 * construction are built once; refreshProject rebuilds one project and replaces its map. Callers
 * read the results through getProjectEntries, which returns null for a project that was never
 * built.
 */
package ui.data.summary;

import com.google.protobuf.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.PlanAhead;
import ui.actions.DrcCommands;
import ui.data.common.codec.ByteCodec;
import ui.data.experiment.ExperimentStep;
import ui.data.experiment.NetIterator;
import ui.data.experiment.ReportSpec;
import ui.data.experiment.Run;
import ui.data.experiment.SpecIterator;
import ui.data.power.PowerReader;
import ui.data.reports.ResultsManager;
import ui.data.timing.TimingUtil;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.views.gadgetpane.model.MetricKey;
import ui.views.gadgetpane.model.ReportType;
import ui.views.gadgetpane.power.proto.PowerSummary;
import ui.views.gadgetpane.drc.proto.FailedNetsData;
import ui.views.gadgetpane.utilization.summary.proto.UtilizationSource;
import ui.views.gadgetpane.timing.summary.proto.TimingSummaryReport;

/**
 * @brief	Data collector for metric summary UI
 *
 * Collect report values from all open projects
 * Map them to the run and report name and store them as HashMap
 * Also expose public method to access collected data to populate table views
 * 
 */
public class ReportCache {

  /**
   * One EntryMap per project. Each build puts a whole new map in place rather than changing the
   * old one.
   */
  private HashMap<Project2, EntryMap> projectCaches;
  
  public ReportCache() {
    initialize();
  }
  
  /**
   * Refresh report data by re-running build procedure
   * @param proj
   */
  public void refreshProject(Project2 proj) {
    // Replaces any cached data for the project. This is also how a project opened after
    // construction gets into the cache.
    buildProject(proj);
  }
  
  private void initialize() {
    projectCaches = new HashMap<>();
    // Only the projects open at this moment are cached; later projects need refreshProject.
    List<Project2> projectList = PlanAhead.getInstance().getOpenProjectList();
    for (Project2 proj : projectList) {
      buildProject(proj);
    }
  }
  
  /**
   * Build the data set for a given project
   * Stores one EntryMap for each project
   * 
   * Walks the project's runs (Run), their steps (ExperimentStep) and each step's reports (ReportSpec)
   * and creates a ReportEntry for every supported report type
   * 
   * @param proj
   */
  private void buildProject(Project2 proj) {
    // A fresh map is used so that runs or reports gone since the last build leave no stale
    // entries.
    EntryMap entryMap = new EntryMap();

    /* Iterate over a copy of the runs of $project */
    for (Run run : new ArrayList<>(proj.getRunManager().getRuns())) {
      
      /* Iterate over the steps of the run */
      NetIterator netIterator = run.getNetIterator();
      while (netIterator.hasNext()) {
        ExperimentStep experimentStep = netIterator.nextStep();
        
        /* Store netName {@link netName()} of the step */
        String netName = netName(experimentStep);

        /* Skip this net if not valid*/
        if (!StringUtils2.isValid(netName)) {
          // Steps without a valid net name produce no entries at all, even if they have reports.
          continue;
        }
        
        /* Create Spec Iterator for report files of the step */
        SpecIterator reportItr = experimentStep.getSpecIterator();
        if (reportItr == null) {
          // A step without report specs is skipped and the walk moves on to the next step.
          continue;
        }
        
        /* Begin Iterating on report files for project */
        while (reportItr.hasNext()) {
          /* Store report of given type */
          ReportSpec reportSpec = reportItr.nextSpec();
          String path = reportSpec.getReportPath();

          // The File is only dereferenced after the path validity check below, so a null file is
          // never used.
          File file = path != null ? new File(path) : null;
          
          // Timing is handled before the file existence check, because a missing or undecodable
          // primary report can still be replaced by the secondary path.
          if (reportSpec.getSpecName().equals(ReportType.TIMING.getSpecName())) {
            /* Fall back to the secondary report path when the primary one has no timing data */
            if (!StringUtils2.isValid(path) || !hasTimingData(path)) {
              // For example, if the primary path names a file that decodeTiming cannot turn into a
              // report, the secondary path is tried instead. That secondary path is not itself
              // checked for data here.
              path = reportSpec.getSecondaryReportPath();
            }
            
            if (StringUtils2.isValid(path)) {
              // parseTiming may return null; the entry is stored anyway, with null metric values.
              ReportEntry entry = new ReportEntry(ReportType.TIMING, run.getName(), netName,
                  reportSpec.getReportName(), reportSpec.getDisplayName(), parseTiming(path));
              // The key is the run name and report name joined with no separator. A later entry
              // with the same key replaces the earlier one.
              entryMap.putEntry(run.getName() + reportSpec.getReportName(), entry);
            }
            continue;
          }

          // Non-timing reports have no fallback, so they need a valid primary path to an existing
          // file. Spec names matching none of the branches below are ignored.
          if (!StringUtils2.isValid(path) || !file.exists()) {
            continue;
          }

          if (reportSpec.getSpecName().equals(ReportType.UTILIZATION.getSpecName())) {
            ReportEntry entry = new ReportEntry(ReportType.UTILIZATION, run.getName(), netName,
                reportSpec.getReportName(), reportSpec.getDisplayName(), parseUtilization(path));
            entryMap.putEntry(run.getName() + reportSpec.getReportName(), entry);
            continue;
          }
          
          if (reportSpec.getSpecName().equals(ReportType.POWER.getSpecName())) {
            ReportEntry entry = new ReportEntry(ReportType.POWER, run.getName(), netName,
                reportSpec.getReportName(), reportSpec.getDisplayName(), parsePower(path));
            entryMap.putEntry(run.getName() + reportSpec.getReportName(), entry);
            continue;
          }
          
          if (reportSpec.getSpecName().equals(ReportType.DRC.getSpecName())) {
            ReportEntry entry = new ReportEntry(ReportType.DRC, run.getName(), netName,
                reportSpec.getReportName(), reportSpec.getDisplayName(), parseMessageCounts(path, ReportType.DRC));
            entryMap.putEntry(run.getName() + reportSpec.getReportName(), entry);
            continue;
          }
          
          if (reportSpec.getSpecName().equals(ReportType.METHODOLOGY.getSpecName())) {
            ReportEntry entry = new ReportEntry(ReportType.METHODOLOGY, run.getName(), netName,
                reportSpec.getReportName(), reportSpec.getDisplayName(), parseMessageCounts(path, ReportType.METHODOLOGY));
            entryMap.putEntry(run.getName() + reportSpec.getReportName(), entry);
            continue;
          }
        }
      }
    }
    // Stored even when no entries were found, so getProjectEntries then returns an empty map
    // rather than null.
    projectCaches.put(proj, entryMap);
  }
  
  /**
   * Get $netName from experimentStep
   * @param experimentStep
   * @return netName
   */
  private String netName(ExperimentStep experimentStep) {
    String netName = experimentStep.getStepInfo().getNetName();
    
    return netName;
  }
  
  /**
   * Return true if timing summary data can be decoded for $path
   * @param path
   * @return
   */
  private boolean hasTimingData(String path) {
    // Returns true exactly when the timing report decodes. The same file is then decoded again in
    // parseTiming to read the values.
    TimingSummaryReport report = decodeTiming(path);
    if (report == null) {
      return false;
    }
    
    return true;
  }
  
  /**
   * Return MetricValues data object from the timing report at $path
   * @param path
   * @return metric values data object
   */
  private MetricValues parseTiming(String path) {
    TimingSummaryReport report = decodeTiming(path);
    if (report == null) {
      return null;
    }
    boolean hasSetup = report.hasSetup();
    float wns = report.getWns();
    float tns = report.getTns();

    // HOLD
    boolean hasHold = report.hasHold();
    float whs = report.getWhs();
    float ths = report.getThs();

    // PULSE WIDTH
    boolean hasPulseWidth = report.hasPulseWidth();
    float wpws = report.getWpws();
    float tpws = report.getTpws();

    // Each value is either a boxed Float or the string "NA", so consumers must handle both types.
    // For example, a report with no hold section gives "NA" for WHS and THS but numbers for the
    // setup keys if setup is present.
    HashMap<String, Object> map = new HashMap<>();
    map.put(MetricKey.WNS.getKey(), hasSetup ? wns : "NA");
    map.put(MetricKey.TNS.getKey(), hasSetup ? tns : "NA");
    map.put(MetricKey.WHS.getKey(), hasHold ? whs : "NA");
    map.put(MetricKey.THS.getKey(), hasHold ? ths : "NA");
    map.put(MetricKey.WPWS.getKey(), hasPulseWidth ? wpws : "NA");
    map.put(MetricKey.TPWS.getKey(), hasPulseWidth ? tpws : "NA");

    return new MetricValues(map);
  }
  
  private MetricValues parseUtilization(String path) {
    UtilizationSource report = decodeUtilization(path);
    if (report == null) {
      return null;
    }

    HashMap<String, Object> map = new HashMap<>();
    // Each resource takes its used and available counts from the primary field when it is set and
    // from the fallback field otherwise. The percent is always read directly. For example,
    // hasLutUsed false and hasLutAvailable true gives getLutUsedFallback paired with
    // getLutAvailable.
    ResourceUsage lutUsage = new ResourceUsage(report.hasLutUsed() ? report.getLutUsed() : report.getLutUsedFallback(),
        report.hasLutAvailable() ? report.getLutAvailable() : report.getLutAvailableFallback(),
        report.getLutPercent());
    
    ResourceUsage lutramUsage = new ResourceUsage(report.hasLutramUsed() ? report.getLutramUsed() : report.getLutramUsedFallback(),
        report.hasLutramAvailable() ? report.getLutramAvailable() : report.getLutramAvailableFallback(),
        report.getLutramPercent());
    
    ResourceUsage ffUsage = new ResourceUsage(report.hasFfUsed() ? report.getFfUsed() : report.getFfUsedFallback(),
        report.hasFfAvailable() ? report.getFfAvailable() : report.getFfAvailableFallback(),
        report.getFfPercent());
    
    ResourceUsage bramUsage = new ResourceUsage(report.hasBramUsed() ? report.getBramUsed() : report.getBramUsedFallback(),
        report.hasBramAvailable() ? report.getBramAvailable() : report.getBramAvailableFallback(),
        report.getBramPercent());
    
    ResourceUsage uramUsage = new ResourceUsage(report.hasUramUsed() ? report.getUramUsed() : report.getUramUsedFallback(),
        report.hasUramAvailable() ? report.getUramAvailable() : report.getUramAvailableFallback(),
        report.getUramPercent());
    
    ResourceUsage dspUsage = new ResourceUsage(report.hasDspUsed() ? report.getDspUsed() : report.getDspUsedFallback(),
        report.hasDspAvailable() ? report.getDspAvailable() : report.getDspAvailableFallback(),
        report.getDspPercent());
    
    ResourceUsage ioUsage = new ResourceUsage(report.hasIoUsed() ? report.getIoUsed() : report.getIoUsedFallback(),
        report.hasIoAvailable() ? report.getIoAvailable() : report.getIoAvailableFallback(),
        report.getIoPercent());
    
    ResourceUsage gtUsage = new ResourceUsage(report.hasGtUsed() ? report.getGtUsed() : report.getGtUsedFallback(),
        report.hasGtAvailable() ? report.getGtAvailable() : report.getGtAvailableFallback(),
        report.getGtPercent());
    
    ResourceUsage bufgUsage = new ResourceUsage(report.hasBufgUsed() ? report.getBufgUsed() : report.getBufgUsedFallback(),
        report.hasBufgAvailable() ? report.getBufgAvailable() : report.getBufgAvailableFallback(),
        report.getBufgPercent());
    
    ResourceUsage mmcmUsage = new ResourceUsage(report.hasMmcmUsed() ? report.getMmcmUsed() : report.getMmcmUsedFallback(),
        report.hasMmcmAvailable() ? report.getMmcmAvailable() : report.getMmcmAvailableFallback(),
        report.getMmcmPercent());
    
    ResourceUsage pllUsage = new ResourceUsage(report.hasPllUsed() ? report.getPllUsed() : report.getPllUsedFallback(),
        report.hasPllAvailable() ? report.getPllAvailable() : report.getPllAvailableFallback(),
        report.getPllPercent());
    
    ResourceUsage pcieUsage = new ResourceUsage(report.hasPcieUsed() ? report.getPcieUsed() : report.getPcieUsedFallback(),
        report.hasPcieAvailable() ? report.getPcieAvailable() : report.getPcieAvailableFallback(),
        report.getPciePercent());
    
    // The map holds twelve ResourceUsage values, one per resource key.
    map.put(MetricKey.LUT.getKey(), lutUsage);
    map.put(MetricKey.LUTRAM.getKey(), lutramUsage);
    map.put(MetricKey.FF.getKey(), ffUsage);
    map.put(MetricKey.BRAM.getKey(), bramUsage);
    map.put(MetricKey.URAM.getKey(), uramUsage);
    map.put(MetricKey.DSP.getKey(), dspUsage);
    map.put(MetricKey.IO.getKey(), ioUsage);
    map.put(MetricKey.GT.getKey(), gtUsage);
    map.put(MetricKey.BUFG.getKey(), bufgUsage);
    map.put(MetricKey.MMCM.getKey(), mmcmUsage);
    map.put(MetricKey.PLL.getKey(), pllUsage);
    map.put(MetricKey.PCIE.getKey(), pcieUsage);
    
    return new MetricValues(map);
  }
  
  private MetricValues parsePower(String path) {
    // Unlike the other report types, power data is read through PowerReader rather than decoded
    // from an encoded string here.
    PowerSummary report = PowerReader.readPowerSummary(path);
    if (report == null) {
      return null;
    }
    
    float clocks = report.getClocks();
    float signals = report.getSignals();
    float logic = report.getLogic();
    float io = report.getIo();
    float bram = report.getBram();
    float dsp = report.getDsp();
    
    float transceiver = report.getTransceiver();
    float plStatic = report.getPlStatic();
    float psStatic = report.getPsStatic();
    float pcie = report.getPcie();
    float xadc = report.getXadc();
    float ps7 = report.getPs7();
    float ps = report.getPs();
    float pll = report.getPll();
    float mmcm = report.getMmcm();
    float phaser = report.getPhaser();
    float gtx = report.getGtx();
    float gth = report.getGth();
    float gtp = report.getGtp();
    float gtz = report.getGtz();
    float totalPower = report.getTotalPower();
    
    // All twenty-one power components, including the total, are stored as Float values with no
    // "NA" handling. Any component the summary reports as 0 shows as 0.
    HashMap<String, Object> map = new HashMap<>();
    map.put(MetricKey.CLOCKS.getKey(), clocks);
    map.put(MetricKey.SIGNALS.getKey(), signals);
    map.put(MetricKey.LOGIC.getKey(), logic);
    map.put(MetricKey.BRAM.getKey(), bram);
    map.put(MetricKey.DSP.getKey(), dsp);
    map.put(MetricKey.PLL.getKey(), pll);
    map.put(MetricKey.MMCM.getKey(), mmcm);
    map.put(MetricKey.PHASER.getKey(), phaser);
    map.put(MetricKey.IO.getKey(), io);
    map.put(MetricKey.PCIE.getKey(), pcie);
    map.put(MetricKey.XADC.getKey(), xadc);
    map.put(MetricKey.PS7.getKey(), ps7);
    map.put(MetricKey.PS.getKey(), ps);
    map.put(MetricKey.TRANSCEIVER.getKey(), transceiver);
    map.put(MetricKey.PL_STATIC.getKey(), plStatic);
    map.put(MetricKey.PS_STATIC.getKey(), psStatic);
    map.put(MetricKey.GTX.getKey(), gtx);
    map.put(MetricKey.GTH.getKey(), gth);
    map.put(MetricKey.GTP.getKey(), gtp);
    map.put(MetricKey.GTZ.getKey(), gtz);
    map.put(MetricKey.TOTAL_POWER.getKey(), totalPower);
    
    return new MetricValues(map);
  }
  
  /**
   * For specified $reportType return number of error, critical warnings, warnings, and infos
   * @param path
   * @param reportType
   * @return counts of message types
   */
  private MetricValues parseMessageCounts(String path, ReportType reportType) {
    FailedNetsData report = decodeMessages(path);
    if (report == null) {
      return null;
    }
    // The counts are stored as strings, not numbers, unlike the timing and power values. The
    // reportType argument does not change what is read: DRC and methodology reports are decoded
    // the same way.
    String errors = Integer.toString(report.getErrorCount());
    String critWarn = Integer.toString(report.getCriticalWarningCount());
    String warn = Integer.toString(report.getWarningCount());
    String infos = Integer.toString(report.getInfoCount());
    HashMap<String, Object> map = new HashMap<>();
    map.put(MetricKey.ERROR.getKey(), errors);
    map.put(MetricKey.INFO.getKey(), infos);
    map.put(MetricKey.WARNING.getKey(), warn);
    map.put(MetricKey.CRITICAL_WARNING.getKey(), critWarn);
    
    return new MetricValues(map);
  }
  
  private TimingSummaryReport decodeTiming(String fileName) {
    // The timing report arrives as an encoded string that is turned into bytes and parsed as a
    // protobuf message. An invalid string yields null before any decoding.
    String timingProtobuf = TimingUtil.getTimingProtobuf(fileName);
    if (!StringUtils2.isValid(timingProtobuf)) {
      return null;
    }
    
    Message.Builder bldr = TimingSummaryReport.newBuilder();
    byte[] timingByteArray = ByteCodec.decode(timingProtobuf);
    
    try {
      // A parse failure is logged and turned into null, which callers treat as "no data".
      bldr.mergeFrom(timingByteArray, 0, timingByteArray.length - 1);
      return (TimingSummaryReport) bldr.build();
    } catch (IOException ioe) {
      AppEnvironment.logError(ioe);
      return null;
    }
  }
  
  private UtilizationSource decodeUtilization(String fileName) {
    // Same decode sequence as decodeTiming, but the encoded string comes from ResultsManager and
    // is parsed as UtilizationSource.
    String utilizationProtobuf = ResultsManager.getUtilizationProtobuf(fileName);
    if (!StringUtils2.isValid(utilizationProtobuf)) {
      return null;
    }
    
    Message.Builder bldr = UtilizationSource.newBuilder();
    byte[] utilizationByteArray = ByteCodec.decode(utilizationProtobuf);
    
    try {
      bldr.mergeFrom(utilizationByteArray, 0, utilizationByteArray.length - 1);
      return (UtilizationSource) bldr.build();
    } catch (IOException ioe) {
      AppEnvironment.logError(ioe);
      return null;
    }
  }
  
  private FailedNetsData decodeMessages(String fileName) {
    // Same decode sequence again, with the string from DrcCommands parsed as FailedNetsData. This
    // serves both DRC and methodology reports.
    String messageProtobuf = DrcCommands.getDrcProtobuf(fileName);
    if (!StringUtils2.isValid(messageProtobuf)) {
      return null;
    }
    
    Message.Builder bldr = FailedNetsData.newBuilder();
    byte[] messageByteArray = ByteCodec.decode(messageProtobuf);
    
    try {
      bldr.mergeFrom(messageByteArray, 0, messageByteArray.length - 1);
      return (FailedNetsData) bldr.build();
    } catch (IOException ioe) {
      AppEnvironment.logError(ioe);
      return null;
    }
  }
  
  public EntryMap getProjectEntries(Project2 proj) {
    // Returns null for a project that was not open at construction and has not been refreshed
    // since.
    return projectCaches.get(proj);
  }
  
}
