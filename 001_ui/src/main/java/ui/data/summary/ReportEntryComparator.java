package ui.data.summary;

import java.util.Comparator;

/**
 * A comparator class ReportEntryComparator. 
 * Expose public method to sort entries by run name
 * 
 */
class ReportEntryComparator implements Comparator {

  // Compare by run names
  public int compareByOwner(ReportEntry e1, ReportEntry e2) {
    // Plain String ordering, which is case-sensitive; a null owner throws NullPointerException.
    return e1.owner.compareTo(e2.owner);
  }

  @Override
  public int compare(Object a, Object b) {
    // Raw Comparator, so passing anything other than a ReportEntry throws ClassCastException.
    return this.compareByOwner((ReportEntry) a, (ReportEntry) b);
  }

}
