package ui.data.reports;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the results of a report that the database keeps (see
 * the report commands of its Tcl shell): the report's name, its type (the kind of report), the
 * command that made it, its text, and its sections, each a title and its text.
 */
public class ResultsHandle extends NativeObject {

  public ResultsHandle(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResultsHandle");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The kind of report: utilization, drc, methodology, TIMING_SUMMARY_RESULTS, ... */
  public String getType() {
    return record().getString("type");
  }

  public String getCommand() {
    return record().getString("command");
  }

  /** The whole text of the report. */
  public String getText() {
    return record().getString("text");
  }

  public int getSectionCount() {
    return record().list("sections").size();
  }

  public String getSectionTitle(int index) {
    return record().objects("sections").get(index).getString("title");
  }

  public String getSectionText(int index) {
    return record().objects("sections").get(index).getString("text");
  }
}
