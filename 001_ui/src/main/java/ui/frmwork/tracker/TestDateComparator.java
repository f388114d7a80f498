package ui.frmwork.tracker;

import java.util.Comparator;

/// <summary>
/// Compares test objects by test date.
/// </summary>
class TestDateComparator implements Comparator
{
	//
	//-----------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------
	// 
	
	/// <summary>
	/// Makes a date comparator.
	/// </summary>
	TestDateComparator(TestTracker tracker)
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
	/// Compares test dates.
	/// </summary>	
	public int compareDates (TestResult test1, TestResult test2)
	{
		// Sorts ascending, oldest first, which is the reverse of ListDateComparator. A null date
		// throws.
		return test1.date.compareTo(test2.date);
	}
	

	//
	//-----------------------------------------------------------------------------
	// Interface Implementations: Comparator
	//-----------------------------------------------------------------------------
	//
	
	/// <summary>
	/// Compares two test objects.
	/// </summary>	
	public int compare (Object o1, Object o2)
	{
		// This is a raw Comparator, so any element that is not a TestResult throws
		// ClassCastException.
		return compareDates ((TestResult) o1, (TestResult) o2); 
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
