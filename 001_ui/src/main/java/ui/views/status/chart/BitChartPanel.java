/*
 * Picks the chart painter from the inherited flatLayout and grouped flags, giving one of four bit
 * chart classes, then installs it with applyPainter.
 */
package ui.views.status.chart;

import ui.views.calibration.margins.CalibrationModel;
import ui.views.calibration.margins.common.ChartPanelBase;

public class BitChartPanel extends ChartPanelBase {

	/**
	 * Constructor.
	 */
	public BitChartPanel(CalibrationModel model, int channel, boolean combined, boolean doubleRows, boolean horizontal) {
		super(model, channel, combined,doubleRows, horizontal);
	}

	/**
	 * Create the chart painter for the current layout.
	 */
	@Override
	protected void createPainter() {
		// Every painter gets the same frame, model, channel and flat values; only the class
		// differs.
		if(flatLayout){
			if(grouped){
				painter = new BaseBitChart(model.getFrame(), model, channel, flat);
			} else {
				painter = new FlatBitChart(model.getFrame(), model, channel, flat);
			}
		} else {
			if(grouped){
				painter = new GroupedBitChart(model.getFrame(), model, channel, flat);
			} else {
				painter = new SimpleBitChart(model.getFrame(), model, channel, flat);
			}
		}
		applyPainter();
	}

}
