package ui.frmwork.tracker;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

/// <summary>
/// Compares lists by the date in their second element, newest first.
/// </summary>
class ListDateComparator implements Comparator
{
	//
	//-----------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------
	//		
					
			
	/// <summary>
	/// Makes a date comparator.
	/// </summary>
	ListDateComparator(TestTracker tracker)
	{
		super();
		
		this.tracker	= tracker;
	}


	//
	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------
	//		
	

	/// <summary>
	/// Compares lists by date, newest first.
	/// </summary>	
	public int compareDates (List<Object> o1, List<Object> o2)
	{
		// Element 1 of each list must be a Date. Comparing x2 to x1 reverses the natural order, so
		// later dates come first.
		Date	x1	= (Date) o1.get(1);
		Date	x2	= (Date) o2.get(1);
		return x2.compareTo(x1);
	}
	

	//
	//-----------------------------------------------------------------------------
	// Interface Implementations: Comparator
	//-----------------------------------------------------------------------------
	//		
	

	/// <summary>
	/// Compares two objects.
	/// </summary>	
	public int compare (Object o1, Object o2)
	{
		// This is a raw Comparator, so any element that is not a List throws ClassCastException.
		return compareDates (	(List<Object>) o1, 
									(List<Object>) o2); 
	}
	

	//
	//-----------------------------------------------------------------------------
	// Data Members
	//-----------------------------------------------------------------------------
	// 
	
	/// <summary>
	/// Pointer to test tracker.
	/// </summary>
	final TestTracker tracker;
}
