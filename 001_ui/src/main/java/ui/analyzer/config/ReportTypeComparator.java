/*
 * Orders ReportType values by ascending getIndex(), and equal indexes compare as 0.
 */
package ui.analyzer.config;

import java.util.Comparator;

import ui.report.type.ReportType;

/**
 * Represents a custom ReportType comparator
 */
class ReportTypeComparator implements Comparator {

	public int compareIndex(final ReportType a, final ReportType b) {
		final int cA = a.getIndex();
		final int cB = b.getIndex();
		if (cA < cB) {
			return -1;
		} else if (cA == cB) {
			return 0;
		}
		return 1;
	}

	@Override
	public int compare(final Object objA, final Object objB) {
		// Raw Comparator: a non-ReportType argument fails with ClassCastException.
		return compareIndex((ReportType) objA, (ReportType) objB);
	}
}
