package ui.data.reports;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.reports.protobuf.RQS;

/**
 * Stand-in for the native design database: the store of the QoR suggestions reports of a design.
 * It keeps in Java what the program gives it and answers from that: the results of each report
 * (by its name) are kept with the design (see putResults), and the report the views show is the
 * current one.
 */
public class QorReportStore extends NativeObject {

  public QorReportStore(long handle) {
    super(handle);
  }

  public QorReportStore(Object design) {
    this(DbObject.create("QorReportStore").handle());
    record().set("design", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "QorReportStore");
  }

  /** The reports of the design: one object for each design, whose members are the results by report name. */
  private static DbObject reportsOf(Object design) {
    return DbObject.forObject((design != null) ? design : QorReportStore.class).member("qorReports");
  }

  public void setCurrentReport(String reportName) {
    record().set("currentReport", reportName);
  }

  public String getCurrentReport() {
    return record().getString("currentReport");
  }

  /** Keeps the results of a report of the store's design (replacing those of the same report name). */
  public void putResults(RQS.PB_RQSResultsObj results) {
    if (results != null) {
      reportsOf(record().get("design")).set(DbObject.key("report", results.getReportName()), results);
    }
  }

  /** Forgets the results of a report of the store's design. */
  public void removeResults(String reportName) {
    reportsOf(record().get("design")).remove(DbObject.key("report", reportName));
  }

  /** The results of the report of the design; null when the design has no report of the name. */
  public RQS.PB_RQSResultsObj findResults(Object design, String reportName) {
    if (reportName == null) {
      return null;
    }
    return reportsOf(design).getAs(DbObject.key("report", reportName), RQS.PB_RQSResultsObj.class);
  }

  /**
   * Writes the chosen suggestions (their ids) of the current report to the file of the directory
   * (made when missing): a comment line with the report, then one line for each suggestion, with
   * the suggestion's kind when the report has a row of it.
   */
  public void saveResults(StringList suggestionIds, String directory, String fileName) {
    File dir = new File((directory != null && !directory.isEmpty()) ? directory : ".");
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IllegalStateException("cannot make the directory " + dir);
    }
    Set<String> ids = new LinkedHashSet<>();
    if (suggestionIds != null) {
      for (String id : suggestionIds) {
        ids.add(id);
      }
    }
    RQS.PB_RQSResultsObj report = findResults(record().get("design"), getCurrentReport());
    List<String> lines = new ArrayList<>();
    lines.add("# QoR suggestions" + (report != null ? " of report " + report.getReportName() : ""));
    for (String id : ids) {
      String kind = (report != null) ? kindOf(report, id) : null;
      lines.add((kind != null && !kind.isEmpty()) ? id + " " + kind : id);
    }
    File file = new File(dir, fileName);
    try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8.name())) {
      for (String line : lines) {
        out.println(line);
      }
    } catch (IOException e) {
      throw new IllegalStateException("cannot write " + file + ": " + e.getMessage(), e);
    }
    record().list("savedFiles").add(file.getPath());
  }

  /** The kind of suggestion of the row of the id, at any level of the report; null when none. */
  private static String kindOf(RQS.PB_RQSResultsObj report, String id) {
    for (RQS.PB_RQSSection section : report.getSectionsList()) {
      for (RQS.PB_RQSReportData data : section.getReportsList()) {
        String kind = kindOf(data.getRowInfoList(), id);
        if (kind != null) {
          return kind;
        }
      }
    }
    return null;
  }

  private static String kindOf(List<RQS.PB_RQSRowInfo> rows, String id) {
    for (RQS.PB_RQSRowInfo row : rows) {
      if (id.equals(row.getRowId())) {
        return row.getSuggType();
      }
      String kind = kindOf(row.getRowsInfoList(), id);
      if (kind != null) {
        return kind;
      }
    }
    return null;
  }
}
