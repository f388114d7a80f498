/*
 * Orders reports ascending by the index of their report type; it is used to sort a summary's
 * reports before their nodes are built.
 */
package ui.navigator.tree;

import java.util.Comparator;

import app.waveform.ReportBase;

class PathIndexComparator implements Comparator {
   @Override
   public int compare(Object o1, Object o2) {
      return this.compareByIndex((ReportBase)o1, (ReportBase)o2);
   }

   public int compareByIndex(ReportBase r1, ReportBase r2) {
      int in1 = r1.getReportType().getIndex();
      int in2 = r2.getReportType().getIndex();
      // Example: indices 2 and 5 give -1, indices 5 and 2 give 1, and equal indices give 0.
      if (in1 <= in2) {
         return in1 == in2 ? 0 : -1;
      } else {
         return 1;
      }
   }

   PathIndexComparator(NavigatorTree tree) {
      this.tree = tree;
   }

   final NavigatorTree tree;
}
