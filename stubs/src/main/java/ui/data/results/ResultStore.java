package ui.data.results;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the store of the named results of a kind of report of
 * a design (the results that the report's view shows in tabs). It keeps in Java what the program
 * gives it and answers from that: a store is a DbObject behind a handle, one for each design and
 * view, with the names of its results (list "results"), the last one generated and the prefix of
 * new names.
 */
public class ResultStore extends NativeObject {

  public ResultStore(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResultStore");
  }

  /** The store of the results of the view (by its name) of the design; made on first use. */
  public static ResultStore forView(Object design, String name) {
    DbObject owner = DbObject.forObject((design != null) ? design : ResultStore.class);
    return new ResultStore(owner.memberHandle(DbObject.key("resultStore", name)));
  }

  public static ResultStore getResults(Object design, String name) {
    return forView(design, name);
  }

  private List<Object> results() {
    return record().list("results");
  }

  public boolean hasResult(String resultName) {
    return results().contains(resultName);
  }

  /** The names of the results, in the order they were made. */
  public List<String> getResultNames() {
    return record().strings("results");
  }

  /** The first name of the prefix and a number (from 1) that no result has yet. */
  public String nextResultName() {
    String prefix = record().getString("namePrefix");
    if (prefix.isEmpty()) {
      prefix = "result_";
    }
    int number = 1;
    while (hasResult(prefix + number)) {
      number++;
    }
    return prefix + number;
  }

  public void setNamePrefix(String name) {
    record().set("namePrefix", name);
  }

  /** The result was generated: it is one of the store's and the last generated. */
  public void setLastGenerated(String resultName) {
    if (resultName == null) {
      return;
    }
    if (!hasResult(resultName)) {
      results().add(resultName);
    }
    record().set("lastGenerated", resultName);
  }

  /** The result was deleted: it is no longer one of the store's, nor the last generated. */
  public void clearLastGenerated(String resultName) {
    results().remove(resultName);
    if (resultName != null && resultName.equals(record().getString("lastGenerated"))) {
      record().remove("lastGenerated");
    }
  }

  /** The name of the last result generated; null when there is none. */
  public String getLastGenerated() {
    String name = record().getString("lastGenerated");
    return name.isEmpty() ? null : name;
  }
}
