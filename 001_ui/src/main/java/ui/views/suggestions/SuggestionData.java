package ui.views.suggestions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.reports.QorReportStore;
import ui.data.reports.protobuf.RQS;
import ui.views.FloorplanView;

/**
 * The results of one QoR suggestions report of a floorplan's design: its sections and their
 * reports, the store that keeps the design's reports, and the descriptions of the suggestions
 * that the tables listed.
 */
public class SuggestionData extends RqsData {

  private final FloorplanView context;
  private final QorReportStore store;
  private final Map<Integer, String> descriptions = new HashMap<>();

  public SuggestionData(FloorplanView context, RQS.PB_RQSResultsObj results, QorReportStore store) {
    super(results);
    this.context = context;
    this.store = store;
  }

  public FloorplanView getContext() {
    return context;
  }

  public QorReportStore getStore() {
    return store;
  }

  /** Takes the results of a new run of the same report. */
  public void setResults(RQS.PB_RQSResultsObj results) {
    // As in the constructor, null becomes the empty default.
    this.results = (results != null) ? results : RQS.PB_RQSResultsObj.getDefaultInstance();
    // Descriptions and listed rows belong to the old results; the tables fill them again.
    descriptions.clear();
    clearRegisteredRows();
  }

  public String getReportName() {
    return results.getReportName();
  }

  /** The command that made the report, to run it again. */
  public String getCommand() {
    return results.getCommand();
  }

  /** Whether any report of the results has rows. */
  public boolean hasResults() {
    for (RQS.PB_RQSSection section : results.getSectionsList()) {
      for (RQS.PB_RQSReportData report : section.getReportsList()) {
        // Sections and reports without rows do not count.
        if (report.getRowInfoCount() > 0) {
          return true;
        }
      }
    }
    return false;
  }

  /** The sections of the results, in order. */
  public List<RQS.PB_RQSSection> getSections() {
    return results.getSectionsList();
  }

  /** The section of the key, or null. */
  public RQS.PB_RQSSection findEntry(String sectionKey) {
    for (RQS.PB_RQSSection section : results.getSectionsList()) {
      if (section.getKey().equals(sectionKey)) {
        return section;
      }
    }
    // Null here, unlike getEntries, which gives an empty list.
    return null;
  }

  /** The reports of the section of the key; none when there is no such section. */
  public List<RQS.PB_RQSReportData> getEntries(String sectionKey) {
    RQS.PB_RQSSection section = findEntry(sectionKey);
    // A new list for a missing section, so callers can add to it.
    return (section == null) ? new ArrayList<RQS.PB_RQSReportData>() : section.getReportsList();
  }

  /** The column names of the report: its headers. */
  public List<String> getColumnNames(String reportKey) {
    // A copy, so callers can change it without touching the results.
    return new ArrayList<String>(getHeaders(reportKey));
  }

  /** Whether the report's header carries the check box that checks all its rows. */
  public boolean isHeaderEnabled(String reportKey) {
    return isCheckable(reportKey);
  }

  /** The notes of the section of the key, or null. */
  public String getSectionNotes(String sectionKey) {
    RQS.PB_RQSSection section = findEntry(sectionKey);
    // Null, not the empty text, when the section does not set notes.
    return (section == null || !section.hasNotes()) ? null : section.getNotes();
  }

  public void putDescription(int suggestionId, String description) {
    descriptions.put(suggestionId, description);
  }

  public String getDescription(int suggestionId) {
    // Null when no table has put a description for the id.
    return descriptions.get(suggestionId);
  }
}
