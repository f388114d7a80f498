package ui.frmwork.tracker;

import java.util.Comparator;

/// <summary>
/// Compares result statuses by rank.
/// </summary>
class TestNameComparator implements Comparator
{
	//
	//-----------------------------------------------------------------------------
	// Construction/finalization
	//-----------------------------------------------------------------------------
	//
	
	/// <summary>
	/// Makes a result status comparator.
	/// </summary>
	private TestNameComparator(TestTracker tracker)
	{
		// The private constructor means only this class can create instances.
		super();
		
		this.tracker	= tracker;
	}
	
	
	//
	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------
	//
	 
	/// <summary>
	/// Compares result statuses by rank.
	/// </summary>
	public int compareNames (ResultStatus test1, ResultStatus test2)
	{
		// Sorts ascending by rank, not by name. A null rank throws.
		return test1.rank.compareTo(test2.rank);
	}
	

	//
	//-----------------------------------------------------------------------------
	// Interface Implementations: Comparator
	//-----------------------------------------------------------------------------
	//
	
	/// <summary>
	/// Compares two result statuses.
	/// </summary>
	public int compare (Object o1, Object o2)
	{
		// This is a raw Comparator, so any element that is not a ResultStatus throws
		// ClassCastException.
		return compareNames ((ResultStatus) o1, (ResultStatus) o2); 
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
