/*
 * Places the ticks for the horizontal axis of FlatBitChart. The main tick spacing is grown in
 * steps of 100 until at most 10 spacings fit, and each main tick is split into five minor ticks.
 * Main ticks are labelled with their distance from the chart center, so the labels rise
 * symmetrically on both sides.
 */
package ui.views.status.chart;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

class AxisTickCalculator extends DefaultNumericTickCalculator {
	final FlatBitChart chart;
	
	AxisTickCalculator(FlatBitChart chart) {
		this.chart= chart;
	}

	public Tick[] calculateTicks(Range<Double> range) {
		int ticksPerUnit = 5;
		NumberFormat format= NumberFormat.getInstance();
		double unit= 100;
		while ((int)((double) chart.axisLength / unit) > 10) unit+= 100;
		double partUnit= unit / (double) ticksPerUnit;
		// A center of 750 gives a first main tick at 150; minor ticks at 110, 70 and 30 fill the
		// space before it.
		double left= chart.center % unit;
		List tmp= new ArrayList();
		// Add minor ticks left of the first main tick
		for (double pos= left - partUnit; pos > 0 && tmp.size() < ticksPerUnit; pos-= partUnit) {
			tmp.add(new Tick(pos));
		}
		
		
		// Add ticks
		for (double pos= left; pos < chart.axisLength; pos+= unit) {
			// The labels read 600, 400, 200 and 0 toward the center.
			double block= Math.abs(chart.center - pos);
			String dir= format.format(block);
			Tick mainTick= new Tick(pos, dir);
			tmp.add(mainTick);
			if (pos > chart.axisLength) continue;
			for (int k= 1; k < ticksPerUnit; k++) {
				double partPos= pos + partUnit * (double) k;
				// Break if past end of axis
				if (partPos > chart.axisLength) break;
				Tick partTick= new Tick(partPos);
				tmp.add(partTick);
			}
		}

		return (Tick[]) tmp.toArray(new Tick[tmp.size()]);
	}


}
