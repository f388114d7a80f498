package ui.utils.table;

import com.jidesoft.converter.DoubleConverter;

import ui.utils.Formats;

/**
 * Shows the Double values of a column's filter list with up to three decimals, as the cells show
 * them, so that values differing only in far decimals do not look alike.
 */
class FilterDoubleConverter
		extends
			DoubleConverter
{
	FilterDoubleConverter()
	{
		// Keep this digit count equal to the cells' format, or the filter entries and the cells
		// disagree.
		super(Formats.getNumberFormat(3));
	}
}
