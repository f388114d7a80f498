/*
 * Lays out bit-margin data as a chart with one row per nibble or byte, each row showing a left
 * margin, a center point and a right margin. buildSegments fills the inherited labels list with
 * (AxisLabel, PreferenceEntry) pairs at y steps of 10, and in flat mode calls measure for each
 * entry. buildAxis then builds the Y axis from axisMax and draws every pair whose entry is not
 * null. getToolTipText and containsPoint read the same labels list to hit-test the mouse.
 * computeCenter must run before measure, so buildSegments calls it first.
 */
package ui.views.status.chart;

import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.range.NumericRange;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;

import ui.ProjectWindow;
import ui.data.labtools.model.LabtoolsData;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.views.calibration.margins.common.AxisLabel;
import ui.views.calibration.margins.common.CalibrationChart;
import ui.views.calibration.margins.CalibrationModel;

public abstract class AbstractBitChart extends CalibrationChart<LabtoolsData> {

	/**
	 * Create a new BitChart.
	 */
	public AbstractBitChart(ProjectWindow pw, CalibrationModel model,int channel,boolean flat) {
		super(pw,model,channel,flat);
	}

	@Override
	protected void computeCenter() {
		// Integer division puts the center at the middle of the axis: an axis length of 201 gives
		// a center of 100.
		axisLength= model.computeAxisLength(flat, isSlotMode());
		center= axisLength / 2;

	}
	
	@Override
	protected void buildSegments() {
		// Resets the tracking state that measure updates: minLeft is set to -1 so the first
		// measured entry seeds the narrowest width.
		computeCenter();
		int pos= 0;
		minLeft= -1;
		nearestIndex= 0;
		innerWidth= -1;
		// we use increments of 10
		axisMax= 10;
		if (flat) {
			// Flat byte layout: groups run from last to first, and each group's nibbles are
			// labelled before a byte label. With groups of two nibbles, the first group gets
			// nibbles at y 20 and 30, its byte label at 40 and a gap at 50; the next group starts
			// at 60.
			if(model.isByteLayout(isSlotMode())){
				ArrayList bytes = model.getNibbleGroups(channel, isSlotMode());
				ArrayList values = model.getNibbleGroups(channel, isSlotMode());
				for (int i= values.size() - 1; i >= 0; --i) {
					ArrayList byteGroup= (ArrayList) bytes.get(i);
					ArrayList vGroup= (ArrayList) values.get(i);
					// innerWidth is taken only from the first group processed, which is the last
					// index; two nibbles give (2+2)*10 = 40.
					if (innerWidth < 0) {
						innerWidth= (vGroup.size() +2 ) * 10;
					}										
					for (int k= vGroup.size() - 1; k >= 0; --k) {
						axisMax+=  10;
						AxisLabel nibble= new AxisLabel(this,
								"     Nibble " + k, axisMax);
						PreferenceEntry entry= (PreferenceEntry) byteGroup.get(k);
						labels.add(new Pair(nibble, entry));
						measure(pos,
								((Integer) entry.getLeftMargin()).intValue(),
								((Integer) entry.getCenterPoint()).intValue(),
								((Integer) entry.getRightMargin()).intValue());
						++pos;
					}
					axisMax+=10;
					AxisLabel bLabel = new AxisLabel(this,
							" Byte " + i, axisMax);
					// The byte label has a null entry, so buildAxis draws nothing for it, but pos
					// still advances so that pos keeps matching the index in labels that
					// nearestIndex refers to.
					labels.add(new Pair(bLabel, null));
					++pos;
					axisMax+=10;
				}
			}
			else{
				ArrayList bytes = model.getNibbleRow(channel, isSlotMode());
				ArrayList values = model.getNibbleRow(channel, isSlotMode());
				if (innerWidth < 0) {
					innerWidth= (values.size() + 1) * 10;
				}										
				for (int k= values.size() - 1; k >= 0; --k) {
					axisMax+=  10;
					PreferenceEntry entry= (PreferenceEntry) bytes.get(k);
					AxisLabel nibble= new AxisLabel(this, "     Nibble " + k, axisMax);
					labels.add(new Pair(nibble, entry));
					measure(pos,
							((Integer) entry.getLeftMargin()).intValue(),
							((Integer) entry.getCenterPoint()).intValue(),
							((Integer) entry.getRightMargin()).intValue());
					++pos;
				}
				axisMax+=10;
			}
		} else {
			if(model.isByteLayout(isSlotMode())){
				int byteNum = data.getByteCount();
				// Non-flat byte rows start from 0, so bytes sit at y 10, 20 and so on, and measure
				// is not called, so nearestIndex stays 0.
				axisMax=0;
				ArrayList values = model.getByteValues(channel, 0);// byte values
				for (int k= byteNum - 1; k >= 0; --k) {
					axisMax+=  10;
					PreferenceEntry entry= (PreferenceEntry) values.get(k);
					AxisLabel nibble= new AxisLabel(this, " Byte " + k, axisMax);
					labels.add(new Pair(nibble, entry));
					++pos;
				}
			}
			else{
				int nibbleNum = data.getNibbleCount();
				ArrayList values = model.getNibbleValues(channel, 0);// nibble values
				for (int k= nibbleNum - 1; k >= 0; --k) {
					axisMax+=  10;
					PreferenceEntry entry= (PreferenceEntry) values.get(k);
					AxisLabel nibble= new AxisLabel(this, "Nibble " + k, axisMax);
					labels.add(new Pair(nibble, entry));
					measure(pos,
							((Integer) entry.getLeftMargin()).intValue(),                                 
							((Integer) entry.getCenterPoint()).intValue(),        
							((Integer) entry.getRightMargin()).intValue());
					++pos;
				}
			}
		}
	}

	/**
	 * Set up the Y axis.
	 */
	@Override
	public void buildAxis() {	
		boolean byteMode= data.isByteMode();
		int byteCount= data.getByteCount();
		int slotsPerByte= data.getSlotsPerByte();
		int nibCount= data.getNibbleCount();

		Axis ya= null;
		// Flat mode keeps the axisMax that buildSegments accumulated. Non-flat mode recomputes it
		// from data.isByteMode: 4 bytes give (4+2)*10 = 60.
		if (this.flat) {
			ya= new Axis(new NumericRange(0.0d,axisMax)); 
			ya.setTickCalculator(new NibbleTickCalculator(this, slotsPerByte, byteMode));
		} else {

			if (byteMode) {
				axisMax= (byteCount+2) * 10;
			} else {
				axisMax= (nibCount + 2) * 10;
			}

			ya= new Axis(new NumericRange(0.0d, axisMax));
			ya.setTickCalculator(createTickCalculator(!byteMode));
		}
		ya.setAxisColor(Color.black);

		setYAxis(ya);

		// deltaY is refreshed after the axis is set and before any entry is drawn or hit-tested.
		deltaY= getDeltaY();

		int pos= 0;
		int level= 1;

		for (Iterator it= labels.iterator(); it.hasNext();) {
			Pair pair= (Pair) it.next();
			AxisLabel nibble= (AxisLabel) pair.getFirst();
			PreferenceEntry entry= (PreferenceEntry) pair.getSecond();
			if (entry != null) {
				drawEntry(entry, pos, nibble, level);
			}
			++pos;
		}
	}

	/**
	 * Draw the axis entry.
	 * @param entry
	 * @param pos
	 * @param nibble
	 * @param level
	 */
	@Override
	public void drawEntry(PreferenceEntry entry, int pos,
			AxisLabel nibble, int level) {			
		if (this.flat) {                    
			drawSegment(						
					((Integer) entry.getLeftMargin()).intValue(),                                 
					((Integer) entry.getCenterPoint()).intValue(),        
					((Integer) entry.getRightMargin()).intValue(), 
					nibble, 
					nearestIndex==pos);
		} else {
			// In byte mode the row y is computed from the position: pos 2 lands at 30 plus deltaY.
			if (data.isByteMode()) {
				drawSegment(
						(double)(((pos + 1) * 10)+getDeltaY()),
						((Integer) entry.getLeftMargin()).intValue(),                                 
						((Integer) entry.getCenterPoint()).intValue(),        
						((Integer) entry.getRightMargin()).intValue(), 
						nearestIndex==pos);
			} else {
				drawSegment(
						nibble.getY(), 
						((Integer) entry.getLeftMargin()).intValue(),                                 
						((Integer) entry.getCenterPoint()).intValue(),        
						((Integer) entry.getRightMargin()).intValue(), 
						nearestIndex==pos);
			}
		}		
	}

	
	@Override
	protected int getDataLength() {
		return data.getSlotsPerByte();
	}

	@Override
	protected DefaultNumericTickCalculator createTickCalculator(final boolean byteMode) {
		return new ByteTickCalculator(this, byteMode);
	}

	/**
	 * @return	 Gets the length of axis
	 */
	@Override
	protected int getAxisLength() {

		if (this.flat) {
			if (data.isByteMode()) {
				// Flat byte mode counts every slot plus one separator per byte: 4 bytes with 2
				// slots give 4*2+4 = 12.
				return data.getByteCount() * data.getSlotsPerByte() + data.getByteCount();
			} else{
				return data.getNibbleCount() + 2;
			}
		} else {
			if (data.isByteMode()) {
				return data.getByteCount() + 2;
			} else {
				return data.getNibbleCount() + 2;
			}
		}	
	}

	/**
	 * Hit-tests a mouse point, converted to chart user coordinates, against one label's row band.
	 */
	public boolean containsPoint(AxisLabel nibble, int relPos, Point p) {
		int y= nibble.getY();
		Point2D pt= calculateUserPoint(p);
		if (flat) {
			return pt.getX() >= 0 && pt.getY() >= (y-deltaY) && pt.getY() <= (y+deltaY); 
		}
		if (data == null || data.isByteMode()) {
			// relPos is counted from the top: with 8 byte values and relPos 3, the band runs from
			// y 50 to 50+deltaY.
			int leftY= (model.getByteValues(0, 0).size() - relPos) * 10;
			int rightY= leftY + deltaY;
			return ((pt.getX() >= 0 && pt.getY() >= leftY && pt.getY() <= rightY));
		} 
		// Nibble rows use a band of height 2*deltaY that ends at the label's y.
		return pt.getX() >= 0 && pt.getY() >= (y-(2*deltaY)) && pt.getY() <= y; 
	}

	@Override
	protected double getUnitScale() {
		double factor= 1;
		if (this.flat) {
			// Scales by row count over 8: 16 nibbles give 2.0.
			factor= data.getNibbleCount() / 8.0;
		} else if (data.isByteMode()) {
			factor= data.getByteCount() / 8.0;
		}else {
			factor= data.getNibbleCount() / 8.0;
		}
		return factor;
	}
	
	@Override
	public String getToolTipText(MouseEvent mev) {		
		Point p= mev.getPoint();
		int relPos= 0;
		// Scans labels from last to first, so each byte label is met before its own nibbles, and
		// the relPos it sets applies to them.
		for (int i= labels.size() - 1; i >= 0; --i) {
			Pair pair= labels.get(i);
			AxisLabel nibble= (AxisLabel) pair.getFirst();
			String s= nibble.getText().trim();
			if (s.contains("Byte")) {
				// The trimmed text reads "Byte N", so substring(5) leaves the number.
				relPos= Integer.parseInt(s.substring(5).trim());
				if (flat) {
					continue;
				}
			}
			if (containsPoint(nibble, relPos, p)) {
				nibble= (AxisLabel) pair.getFirst();
				PreferenceEntry entry= (PreferenceEntry) pair.getSecond();
				if (entry == null) {
					return "";
				}
				// Builds an HTML tooltip holding the byte, the nibble label and the three margin
				// values. It returns an empty string for a hit on a label with no entry and null
				// when no row is hit.
				String text= "<html>Byte " + relPos + " - ";
				if (flat || !flat && data != null) {
					text+= nibble.getText().trim();
				} 
				text+= "<br>&nbsp;&nbsp;&nbsp;";
				text+= "Left margin: " + entry.getLeftMargin();
				text+= "<br>&nbsp;&nbsp;&nbsp;";
				text+= "Center point: " + entry.getCenterPoint();
				text+= "<br>&nbsp;&nbsp;&nbsp;";
				text+= "Right margin: " + entry.getRightMargin();
				return text;
			}
		}
		return null;
	}

}
