/*
 * Builds a chart of each API call's share of total call time from the owner's apiReport. getValues
 * computes the shares, and the constructor turns each one into a category and a rounded point. It
 * then walks the categories in reverse to fill the range and add a percent label per bar, and
 * getRanges, getMaxPercent and findCategory expose the result.
 */
package ui.profile.summary;

import com.jidesoft.chart.annotation.ChartLabel;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.RealPosition;
import com.jidesoft.chart.style.LabelStyle;
import com.jidesoft.range.CategoryRange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import ui.data.device.proto.ApiCall;
import ui.frmwork.resources.Resource;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;

class TransferPercentChartModel extends DefaultChartModel {
	private CategoryRange<ChartItem> ranges = new CategoryRange<ChartItem>();
	/**
	 * Largest rounded share seen; 0 when no call qualifies.
	 */
	private int maxPercent = 0;

	final ApiCallsChartPanel owner;

	public TransferPercentChartModel(ApiCallsChartPanel onwner) {
		super();
		this.owner = onwner;
		List<ChartCategory> axisCategories = new ArrayList<ChartCategory>();
		for (Map.Entry<String, Double> entry : getValues().entrySet()) {
			double realVal = entry.getValue();
			// The point uses the rounded share, so 42.6 becomes 43, while the item keeps 42.6.
			final int value = Math.round((float) realVal);
			if (value == 0) {
				continue;
			}
			maxPercent = Math.max(value, maxPercent);
			ChartItem item = new ChartItem(entry.getKey(), realVal);
			ChartCategory category = new ChartCategory(item);
			CategoryRange<ChartItem> categoryRange = new CategoryRange<ChartItem>(item);
			category.setRange(categoryRange);
			axisCategories.add(category);
			ChartPoint point = new ChartPoint(new RealPosition(value), category, item.getHighlight());
			this.addPoint(point);
		}
		// With categories A, B and C, C is added to the range first with label index 1 and A last
		// with index 3; the order of the categories themselves follows HashMap iteration.
		for (int i = axisCategories.size() - 1; i >= 0; i--) {
			ranges.add(axisCategories.get(i));
			ChartItem value = (ChartItem) axisCategories.get(i).getValue();
			this.addAnnotation(createPercentLabel(axisCategories.size() - i, value));
		}
	}

	// Share of the total call time per API call, only for calls above one percent
	private Map<String, Double> getValues() {
		Map<String, Double> percentages = new HashMap<String, Double>();
		float totalTime = 0;
		for (ApiCall apiCall : owner.apiReport.getEntriesList()) {
			totalTime += apiCall.getTotalTime().getValue();
		}
		List<Double> values = new ArrayList<Double>();
		for (ApiCall apiCall : owner.apiReport.getEntriesList()) {
			// With totals 90, 9 and 1 the shares are 90, 9 and 1; the last fails the strict > 1
			// test and is dropped.
			final double percent = 100.0f * apiCall.getTotalTime().getValue() / totalTime;
			if (percent > 1.0f) {
				percentages.put(apiCall.getName(), percent);
			}
		}
		return percentages;
	}

	private ChartLabel createPercentLabel(int index, ChartItem item) {
		// This label only supplies the font from which the bold 11-point label font is derived.
		JLabel label = new ResourceLabel("100%", (Resource) null);
		Font font = BorderProvider.deriveFont(label.getFont(), Font.BOLD, 11f);
		label.setFont(font);
		ChartLabel chartLabel = new ChartLabel(new RealPosition(item.getPixelValue()), new RealPosition(index),
				String.valueOf(item.getPixelValue()) + "%");
		chartLabel.setPixelOffset(new Point(SwingUtils.scale(19f), SwingUtils.scale(6f)));
		// Red marks an item value above 100; gray is used otherwise.
		chartLabel.setLabelStyle(new LabelStyle(item.value > 100 ? Color.RED : Color.GRAY, font, 0.0f));
		return chartLabel;
	}

	public CategoryRange<ChartItem> getRanges() {
		return ranges;
	}

	public int getMaxPercent() {
		return maxPercent;
	}

	public ChartItem findCategory(String name) {
		List<ChartItem> possibleValues = (List<ChartItem>) (List) this.ranges.getPossibleValues();
		for (ChartItem item : possibleValues) {
			// Linear scan matching each item's string form to the name; null if none matches.
			if (item.toString().equals(name)) {
				return item;
			}
		}
		return null;
	}
}
