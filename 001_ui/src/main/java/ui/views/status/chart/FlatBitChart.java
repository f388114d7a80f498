/*
 * Draws bit chart rows that use only the left and right margins. Each entry becomes five chained
 * horizontal segments: an outer gap, a side border, a 4-unit center mark, a second border and a
 * final gap. measure tracks the narrowest margin window found across entries. A
 * distance-from-center tick calculator provides the horizontal axis.
 */
package ui.views.status.chart;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.range.NumericRange;

import ui.ProjectWindow;
import ui.data.labtools.model.LabtoolsData;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.views.calibration.margins.common.AxisLabel;
import ui.views.calibration.margins.CalibrationModel;

/**
 * Bit chart whose segments use only the left and right margins.
 */
public class FlatBitChart extends BaseBitChart {
	/**
	 * @param pw
	 * @param model
	 * @param channel
	 */
	public FlatBitChart(ProjectWindow pw, CalibrationModel model, int channel, boolean horizontal) {
		super(pw, model, channel, horizontal);
	}

	@Override
	public boolean hasLabels() {
		return false;
	}

	/**
	 * Measure.
	 * @param pos        
	 * @param leftMargin
	 * @param centerPoint
	 * @param rightMargin
	 */
	@Override
	protected void measure(int pos, int leftMargin, int centerPoint,
			int rightMargin) {	
		// Converts the margins to axis positions around center. With center 100, left margin 10
		// and right margin 15, left is 90 and right is 115, a width of 25; windows narrower than 2
		// are widened by one on each side.
		int left= Math.abs(center - leftMargin);
		int right= center + rightMargin;
		if (right - left < 2) {
			--left;
			++right;
		}
		// The first entry, found while minLeft is still -1, only seeds the width and index. Later
		// entries replace them when narrower, and also update maxDistance and minRight, where 0
		// means unset.
		if (minLeft <= 0) {
			minLeft= right - left;
			nearestIndex= pos;
		} else {
			int cmpLeft= right - left;
			if (minLeft > cmpLeft) {
				minLeft= cmpLeft;
				nearestIndex= pos;
			}
			if (maxDistance == 0 || left > maxDistance) {
				maxDistance= left;
			}
			if (minRight == 0 || right < minRight) {
				minRight= right;
			}
		}
	}
	
	@Override
	protected void buildXAxis() {
		// The axis spans 0 to axisLength so that center falls mid-axis, matching the positions
		// produced by measure and drawSegment.
		Axis xa= new Axis(new NumericRange(0, axisLength));
		xa.setLabel(new AutoPositionedLabel(axisTitle));
		xa.setTickCalculator(new AxisTickCalculator(this));
		xa.setPlacement(AxisPlacement.LEADING);
		setXAxis(xa);
	}
	
	/**
	 * Draw the entry.
	 */
	@Override
	public void drawEntry(PreferenceEntry entry, int pos,                     
			AxisLabel nibble, int level) {
		if (flat) {
			drawSegment(                                  
					((Integer) entry.getLeftMargin()).intValue(),                                                                    
					((Integer) entry.getRightMargin()).intValue(), 
					nibble, 
					nearestIndex==pos);
		} else {
			if (data.isByteMode()) {
				drawSegment(
						(double)(((pos + 1) * 10)+getDeltaY()), 
						((Integer) entry.getLeftMargin()).intValue(),                                                                    
						((Integer) entry.getRightMargin()).intValue(), 
						nearestIndex==pos);
			} else {
				drawSegment(
						nibble.getY(),                                                                    
						((Integer) entry.getLeftMargin()).intValue(),                                                                    
						((Integer) entry.getRightMargin()).intValue(), 
						nearestIndex==pos);
			}
		}    
	}
	
	/**
	 * Draw a segment.
	 */
	@Override
	protected void drawSegment(int leftMargin, int rightMargin, 
			AxisLabel nibble, boolean maxSegment) {
		// Entries with a left margin of -1 or a right margin of 1 add no segments.
		if (leftMargin == -1 || rightMargin == 1) {
			return;
		}
		// The row is drawn deltaY above the label's y.
		int level= nibble.getY() + deltaY;
		DefaultChartModel gap1= new DefaultChartModel();
		DefaultChartModel border1= new DefaultChartModel();
		DefaultChartModel border2= new DefaultChartModel();
		DefaultChartModel vLine= new DefaultChartModel();
		DefaultChartModel gap2= new DefaultChartModel();

		int left= Math.abs(center - leftMargin);
		int right= center + rightMargin;
		if (right - left < 2) {
			--left;
			++right;
		}
		// Each segment starts where the previous one ended. With center 100, left 90, right 115
		// and axisLength 200, the segments run 0-90, 90-98, 98-102, 102-115 and 115-200.
		double x1= 0;
		gap1.addPoint(x1, level);
		x1+= left;
		gap1.addPoint(x1, level);

		border1.addPoint(x1, level);
		x1+= center - 2 - left;
		border1.addPoint(x1, level);

		vLine.addPoint(x1, level);
		x1+= 4;      
		vLine.addPoint(x1, level);

		border2.addPoint(x1, level);
		x1+= right - (center + 2);
		border2.addPoint(x1, level);

		gap2.addPoint(x1, level);
		x1+= axisLength - right;
		gap2.addPoint(x1, level);
		// The models are added in reverse order, from the outer right gap to the outer left gap,
		// each with the style for its part.
		addModel(gap2, outerStyle);
		addModel(border2, sideStyle);
		addModel(vLine, centerStyle);
		addModel(border1, sideStyle);
		addModel(gap1, outerStyle);
	}

	/**
	 * Draw a segment.
	 */
	@Override
	protected void drawSegment(double y, int leftMargin,                                         
			int rightMargin, boolean maxSegment) {
		if (leftMargin == -1 || rightMargin == 1) {
			return;
		}

		DefaultChartModel gap1= new DefaultChartModel();
		DefaultChartModel border1= new DefaultChartModel();
		DefaultChartModel border2= new DefaultChartModel();
		DefaultChartModel vLine= new DefaultChartModel();
		DefaultChartModel gap2= new DefaultChartModel();

		// The same position arithmetic as measure and the label-based overload, so drawn rows
		// match the measured widths; only the y comes from the caller.
		int left= Math.abs(center - leftMargin);
		int right= center + rightMargin;
		if (right - left < 2) {
			--left;
			++right;
		}
		double x1= 0;
		gap1.addPoint(x1, y);
		x1+= left;
		gap1.addPoint(x1, y);
		border1.addPoint(x1, y);
		x1+= center - 2 - left;
		border1.addPoint(x1, y);

		vLine.addPoint(x1, y);
		x1+= 4;      
		vLine.addPoint(x1, y);

		border2.addPoint(x1, y);
		x1+= right - (center + 2);
		border2.addPoint(x1, y);

		gap2.addPoint(x1, y);
		x1+= axisLength - right;
		gap2.addPoint(x1, y);
		addModel(gap2, outerStyle);
		addModel(border2,sideStyle);
		addModel(vLine,centerStyle);
		addModel(border1, sideStyle);
		addModel(gap1,outerStyle);
	}
}
