/*
 * Orders names by the whole number inside their trailing parentheses when both names carry one,
 * and by plain String order otherwise. Numeric order puts "Run (2)" before "Run (10)"; plain
 * String order would reverse them.
 */
package ui.frmwork.tracker;

import java.util.Comparator;

import ui.utils.StringUtils2;

class NaturalNameComparator implements Comparator<String>
{
	//
	//-----------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------
	//		
		
	
	/// <summary>
	/// Makes a natural number comparator.
	/// </summary>
	NaturalNameComparator(TestTracker tracker)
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
	/// Compares names by the number in their trailing parentheses when both have one,
	/// otherwise alphabetically.
	/// </summary>	
	public int compare(String s1, String s2)
	{
		int			pIndex1,
					pIndex2,
					pIndex3,
					pIndex4;
		String		number1,
					number2;
		Integer 	i1,
					i2;
		
		// Only names that both end in ')' can be compared by number.
		if (s1.endsWith(")") && s2.endsWith(")"))
		{
			pIndex1	= s1.lastIndexOf('(');
			pIndex2	= s1.lastIndexOf(')');
			
			pIndex3	= s2.lastIndexOf('(');
			pIndex4	= s2.lastIndexOf(')');
			
			if (pIndex1 > pIndex2 || pIndex3 > pIndex4)
			{
				return s1.compareTo(s2);
			}
			
			number1	= s1.substring(pIndex1 + 1, pIndex2);
			number2	= s2.substring(pIndex3 + 1, pIndex4);
			// Only the numbers decide the order here; the text before the parentheses is ignored,
			// so "B (1)" sorts before "A (2)".
			if (StringUtils2.isNumeric(number1) && StringUtils2.isNumeric(number2))
			{
				i1	= Integer.parseInt(number1);
				i2	= Integer.parseInt(number2);
				
				return i1.compareTo(i2);
			}
		}
		// Reached when either name lacks a trailing ')' or either bracketed text is not numeric.
		return s1.compareTo(s2);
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
