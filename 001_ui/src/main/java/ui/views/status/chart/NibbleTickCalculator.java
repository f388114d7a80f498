/*
 * Places the ticks for the vertical axis of a flat bit chart, one tick every 10 units running down
 * from the top of the axis. The chart data decides how many ticks there are, and labelFor names
 * each tick by its index from the top.
 */
package ui.views.status.chart;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

import ui.data.labtools.model.LabtoolsData;

/** Calculate and add ticks for a nibble.
 * 
 */
class NibbleTickCalculator extends DefaultNumericTickCalculator {
	/** The parent chart */
	final AbstractBitChart chart;
	/** Number of slots per byte */
	final int slotsPerByte;
	/** TRUE = label bytes and their nibbles */
	final boolean nibbleMode;
	
	/** Create a new NibbleTickCalculator */
	NibbleTickCalculator(AbstractBitChart chart, int slotsPerByte, boolean nMode) {
		this.chart= chart;
		this.slotsPerByte= slotsPerByte;
		this.nibbleMode= nMode;
	}
	
	private String labelFor(int x, boolean nMode, int nibCount) {
		int nibble= 0;
		// When nibbleMode is set, the labels repeat with a period of slotsPerByte+2. With 2 slots
		// the period is 4: index 0 is "Byte 0", 1 is "Nibble 0", 2 is "Nibble 1", 3 is blank and 4
		// is "Byte 1".
		int use= slotsPerByte + 2;
		if (nibbleMode) {
			 nibble= x % (use);
			if (nibble == 0) {
				// Return byte
				int bnum= x / use;
				return " Byte " + bnum + "      ";
			}
			if (nibble > 2) {
				return "";
			}
			return " Nibble " + (nibble - 1); 
		}
		return " Nibble " + x;
	}
	
	
	public Tick[] calculateTicks(Range<Double> range) {
		int extraTicks= 0;
		int nibCount= 0;
		double unit= 10;
		boolean byteMode= chart.data.isByteMode();
		// Byte mode gives one tick per slot plus two per byte: 4 bytes with 2 slots give 16 ticks.
		// Otherwise the count is the nibble count plus 2.
		if (byteMode) {
			extraTicks= chart.data.getByteCount() * (chart.data.getSlotsPerByte()+2);
		} else {
			extraTicks= nibCount= chart.data.getNibbleCount() + 2;
		}
		List allTics= new ArrayList();

		// The ticks start at axisMax-10+deltaY and step down by 10, labelled from index 0 upward.
		double base= chart.axisMax - unit + chart.deltaY;

		for (int i= extraTicks-1; i >= 0; --i) {
			String label= labelFor(extraTicks - (i + 1), byteMode, nibCount);
			allTics.add(new Tick(base, label ));
			base-=unit;
		}

		return (Tick[]) allTics.toArray(new Tick[allTics.size()]);

	}
}
