package ui.views.suggestions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.data.reports.protobuf.RQS;

/**
 * The results of a QoR suggestions report as its tables read them: the reports (tables) of the
 * results by their key, each with its headers, its rows and its options, and the ids of the rows
 * listed, by the kind of suggestion they belong to.
 */
public abstract class RqsData {

  /** The results shown. */
  protected RQS.PB_RQSResultsObj results;

  /** The ids of the rows that the tables listed, by kind of suggestion. */
  private final Map<String, List<String>> rowsByType = new LinkedHashMap<>();

  protected RqsData(RQS.PB_RQSResultsObj results) {
    // A null result becomes the empty default, so no getter here ever sees null.
    this.results = (results != null) ? results : RQS.PB_RQSResultsObj.getDefaultInstance();
  }

  public RQS.PB_RQSResultsObj getResults() {
    return results;
  }

  /** The file of the report, when the report was written to one. */
  public String getReportFileName() {
    return results.getReportFileName();
  }

  /** The report (table) of the key; an empty report when the results have none of that key. */
  public RQS.PB_RQSReportData getReportData(String reportKey) {
    // Searches every section in order; the first report with the key wins.
    for (RQS.PB_RQSSection section : results.getSectionsList()) {
      for (RQS.PB_RQSReportData report : section.getReportsList()) {
        if (report.getKey().equals(reportKey)) {
          return report;
        }
      }
    }
    // The default report has no headers or rows and all its flags false, so callers need no null
    // check.
    return RQS.PB_RQSReportData.getDefaultInstance();
  }

  public List<String> getHeaders(String reportKey) {
    return getReportData(reportKey).getHeadersList();
  }

  public List<RQS.PB_RQSRowInfo> getRowInfoList(String reportKey) {
    return getReportData(reportKey).getRowInfoList();
  }

  /** Whether the rows of the report carry a check box. */
  public boolean isCheckable(String reportKey) {
    return getReportData(reportKey).getCheckable();
  }

  /** Whether the check boxes of the report's rows start checked. */
  public boolean isCheckedByDefault(String reportKey) {
    return getReportData(reportKey).getCheckedByDefault();
  }

  /** Whether the values of the report were fetched ahead, so that they show as plain text. */
  public boolean isPreFetched(String reportKey) {
    return getReportData(reportKey).getPreFetched();
  }

  /** The value of the column in a row's values, or the empty text when the row has none. */
  public Object getValue(String header, List<RQS.PB_RQSPropValData> values) {
    for (RQS.PB_RQSPropValData value : values) {
      if (value.getProp().equals(header)) {
        // The first value of that prop wins.
        return value.getVal();
      }
    }
    return "";
  }

  /** Records that a table listed the row of a suggestion of the kind. */
  public void registerRow(String suggestionType, String rowId) {
    // Kinds keep the order they were first registered in; the same id may be listed twice.
    rowsByType.computeIfAbsent(suggestionType, k -> new ArrayList<>()).add(rowId);
  }

  /** The ids of the rows listed of a kind of suggestion. */
  public List<String> getRegisteredRows(String suggestionType) {
    List<String> rows = rowsByType.get(suggestionType);
    // A read-only view: it follows later registrations of the kind but cannot be changed through
    // it.
    return (rows == null) ? Collections.<String>emptyList() : Collections.unmodifiableList(rows);
  }

  /** Forgets the rows listed, before the tables list them again. */
  protected void clearRegisteredRows() {
    rowsByType.clear();
  }
}
