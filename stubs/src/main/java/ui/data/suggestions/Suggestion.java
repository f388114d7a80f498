package ui.data.suggestions;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the suggestion objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Suggestion extends NativeObject implements DataObject {

  public Suggestion(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Suggestion");
  }

  public String getDesc() {
    return record().getString("desc");
  }

  public String getExecutionStage() {
    return record().getString("executionStage");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getParentId() {
    return record().getString("parentId");
  }

  public String getSource() {
    return record().getString("source");
  }

  public int getSuggestionId() {
    return record().getInt("suggestionId");
  }
}
