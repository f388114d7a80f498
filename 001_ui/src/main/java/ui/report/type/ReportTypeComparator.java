/*
 * Orders report types by display name without regard to case, so "log" sorts before "Timeline".
 */
package ui.report.type;

import java.util.Comparator;

public class ReportTypeComparator implements Comparator {
	
    public int compareCaptions(ReportType b1, ReportType b2) {
        // Compare in ignore case mode
        return b1.getDisplayName().compareToIgnoreCase(b2.getDisplayName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Arguments that are not ReportType fail with a ClassCastException.
        return compareCaptions((ReportType) o1, (ReportType) o2);
    }
}
