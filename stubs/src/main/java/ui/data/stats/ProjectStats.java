package ui.data.stats;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the project stats objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProjectStats extends NativeObject {

  public ProjectStats(long handle) {
    super(handle);
  }

  public ProjectStats() {
    this(DbObject.create("ProjectStats").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProjectStats");
  }

  /** Reads the launch counters, numbers separated by spaces (as "0 0 0 0"). */
  public void parseCounters(String counters) {
    java.util.List<Object> list = record().list("counters");
    list.clear();
    for (String counter : counters.trim().split("\\s+")) {
      if (!counter.isEmpty()) {
        list.add(Long.parseLong(counter));
      }
    }
  }

  /** Adds the counts of the actions that the user issued, by action. */
  public void addActions(java.util.Map<String, Integer> actions) {
    DbObject counts = record().member("actions");
    for (java.util.Map.Entry<String, Integer> action : actions.entrySet()) {
      counts.set(action.getKey(), counts.getLong(action.getKey()) + action.getValue());
    }
  }

  /** Adds the strings that the actions collected, by key. */
  public void addStrings(java.util.Map<?, ?> strings) {
    DbObject kept = record().member("strings");
    for (java.util.Map.Entry<?, ?> entry : strings.entrySet()) {
      kept.list(String.valueOf(entry.getKey())).add(String.valueOf(entry.getValue()));
    }
  }

  /** Keeps the statistics with the project: its counters and the counts, added to those it has. */
  public void save(Object project) {
    DbObject kept = DbObject.forObject(project).member("usageStatistics");
    kept.list("counters").clear();
    kept.list("counters").addAll(record().list("counters"));
    DbObject counts = kept.member("actions");
    DbObject added = record().member("actions");
    for (String action : added.keys()) {
      counts.set(action, counts.getLong(action) + added.getLong(action));
    }
    DbObject strings = kept.member("strings");
    DbObject addedStrings = record().member("strings");
    for (String key : addedStrings.listNames()) {
      strings.list(key).addAll(addedStrings.list(key));
    }
  }
}
