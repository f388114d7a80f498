package ui.data.summary;

import java.util.HashMap;

/** 
 class to hold the report entries of one project (report data from multiple runs)
 contains HashMap of ReportEntry objects where key = run name + report name
 for all created runs in the project
 **/
public class EntryMap {

  private HashMap<String, ReportEntry> entries;
  
  /**
   * Starts empty; entries are added only through putEntry.
   */
  public EntryMap() {
    entries = new HashMap<>();
  }
  
  /**
   * Returns the live map, not a copy, so changes made by callers show up in this EntryMap.
   */
  public HashMap<String, ReportEntry> getEntries() {
    return this.entries;
  }
  
  /**
   * Stores the entry under key, replacing any entry already held for the same key; the key is
   * built by the caller as run name followed by report name.
   */
  public void putEntry(String key, ReportEntry entry) {
    entries.put(key, entry);
  }
  
  public ReportEntry getEntry(String key) {
    return entries.get(key);
  }
  
}
