/*
 * Orders Date objects newest first by comparing their millisecond times with the sign reversed;
 * compare casts both arguments to Date, so other types throw ClassCastException.
 */
package ui.utils;

import java.util.Comparator;
import java.util.Date;

/**
 * Comparator that orders dates from newest to oldest
 */
class DateDescendingComparator implements Comparator
{
	public int compareDatesDescending (Date left, Date right)
	{
		if (left.getTime() > right.getTime())
			return -1;
		else if (left.getTime() == right.getTime())
			return 0;
		else
			return 1;
	}
	public int compare(Object left, Object right)
	{
		return compareDatesDescending((Date)left, (Date)right);
	}
}
