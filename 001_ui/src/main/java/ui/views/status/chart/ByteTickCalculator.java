/*
 * Labels the vertical axis of a non-flat bit chart with one tick per byte, or per nibble when
 * nibbleMode is set. It reads axisMax, deltaY and the counts from the chart.
 */
package ui.views.status.chart;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

import ui.data.labtools.model.LabtoolsData;

class ByteTickCalculator extends DefaultNumericTickCalculator {
	final AbstractBitChart chart;
	final boolean nibbleMode;
	
	ByteTickCalculator(AbstractBitChart chart,boolean nMode) {
		this.chart= chart;
		this.nibbleMode= nMode;
	}
	
	public Tick[] calculateTicks(Range<Double> range) {
		int extraTicks= 0;
		double unit= 10;
		List allTics= new ArrayList();
		// The ticks run downward from axisMax-10-deltaY in steps of 10. The top tick is "Byte 0":
		// an axisMax of 60 with 4 bytes gives ticks at 50, 40, 30 and 20 (less deltaY), labelled 0
		// to 3.
		double base= chart.axisMax - unit - chart.getDeltaY();
		
		extraTicks= nibbleMode ? chart.data.getNibbleCount(): chart.data.getByteCount();
		for (int i= extraTicks - 1; i >= 0; --i) {
			String label= " Byte " + (extraTicks - (i + 1));
			allTics.add(new Tick(base, label ));
			base-=unit;
		}
		
		return (Tick[]) allTics.toArray(new Tick[allTics.size()]);
	}
}
