/*
 * Builds a JIDE chart model with one category and one point for each resource whose used and
 * available amounts are both nonzero. The data can come from ResourceData with a Part, from a
 * UtilizationSource with implemented or estimated values, or from a ResourceStore. Each
 * constructor first collects categories in source order, adding a point for each, then walks that
 * list backwards to fill the category range and add a percent label per bar. maxValue starts at
 * 100 and rises to the largest percent, and findEntry looks entries up by resource name.
 */
package ui.views.utilization;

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
import java.util.List;

import javax.swing.JLabel;

import ui.data.common.ResourceData;
import ui.data.device.part.Part;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.views.gadgetpane.utilization.summary.proto.UtilizationSource;
import ui.views.ratio.UtilizationMath;
import ui.views.utilization2.ResourceEntry;
import ui.views.utilization2.ResourceStore;

public class UtilizationChartModel extends DefaultChartModel {
	/**
	 * Holds the categories in the reverse of the order they were added; only the constructors'
	 * final loops fill it.
	 */
	private CategoryRange<UtilizationEntry> categories = new CategoryRange<UtilizationEntry>();
	/**
	 * The largest percent seen, never below 100. For example, percents 40 and 130 leave it at 130.
	 */
	private int maxValue = 100;

	public UtilizationChartModel(final ResourceData data, final Part part) {
		// A local list in source order; it shadows the field, which is filled in reverse below.
		List<ChartCategory<UtilizationEntry>> categories = new ArrayList<ChartCategory<UtilizationEntry>>();

		for (int i = 0; i < data.getResourceCount(); i++) {
			int used = data.getUsed(i);
			int available = data.getCapacity(part, i);
			// Resources with nothing used or no capacity get no bar, and computePercent also
			// receives the data's low and high limits.
			if (used != 0 && available != 0) {
				int percent = UtilizationReportView.computePercent(used, available, data.getLimitLow(), data.getLimitHigh());
				maxValue = (percent > maxValue) ? percent : maxValue;

				UtilizationEntry entry = new UtilizationEntry(data.getResourceName(i), percent);
				ChartCategory<UtilizationEntry> category = new ChartCategory<UtilizationEntry>(entry);
				category.setRange(new CategoryRange<UtilizationEntry>(new UtilizationEntry[] { entry }));
				categories.add(category);

				// Each point is tied to its category and carries the entry's Highlight.
				ChartPoint point = new ChartPoint(new RealPosition(percent), category, entry.getHighlight());
				addPoint(point);
			}
		}

		// In the reversed walk with three categories, index 2 gets label position 1 and index 0
		// gets position 3, and the range receives them in that same reversed order.
		for (int i = categories.size() - 1; i >= 0; i--) {
			this.categories.add(categories.get(i));
			UtilizationEntry entry = categories.get(i).getValue();
			addAnnotation(createLabel(categories.size() - i, entry));
		}
	}

	public UtilizationChartModel(final UtilizationSource src) {
		UtilizationSource source = src;
		List<ChartCategory<UtilizationEntry>> categories = new ArrayList<ChartCategory<UtilizationEntry>>();

		// For each resource, the implemented used and available values are taken when the source
		// has them and the estimated ones otherwise. The utilization value comes from the source,
		// and addEntry drops a resource whose used or available amount is zero.
		addEntry("LUT", source.hasLutUsed() ? source.getLutUsedImpl() : source.getLutUsedEst(), source.hasLutAvailable() ? source.getLutAvailableImpl() : source.getLutAvailableEst(), source.getLutUtilization(), categories);
		addEntry("LUTRAM", source.hasLutRamUsed() ? source.getLutRamUsedImpl() : source.getLutRamUsedEst(), source.hasLutRamAvailable() ? source.getLutRamAvailableImpl() : source.getLutRamAvailableEst(), source.getLutRamUtilization(), categories);
		addEntry("FF", source.hasFfUsed() ? source.getFfUsedImpl() : source.getFfUsedEst(), source.hasFfAvailable() ? source.getFfAvailableImpl() : source.getFfAvailableEst(), source.getFfUtilization(), categories);
		addEntry("BRAM", source.hasBramUsed() ? source.getBramUsedImpl() : source.getBramUsedEst(), source.hasBramAvailable() ? source.getBramAvailableImpl() : source.getBramAvailableEst(), source.getBramUtilization(), categories);
		addEntry("URAM", source.hasUramUsed() ? source.getUramUsedImpl() : source.getUramUsedEst(), source.hasUramAvailable() ? source.getUramAvailableImpl() : source.getUramAvailableEst(), source.getUramUtilization(), categories);
		addEntry("DSP", source.hasDspUsed() ? source.getDspUsedImpl() : source.getDspUsedEst(), source.hasDspAvailable() ? source.getDspAvailableImpl() : source.getDspAvailableEst(), source.getDspUtilization(), categories);
		addEntry("IO", source.hasIoUsed() ? source.getIoUsedImpl() : source.getIoUsedEst(), source.hasIoAvailable() ? source.getIoAvailableImpl() : source.getIoAvailableEst(), source.getIoUtilization(), categories);
		addEntry("GT", source.hasGtUsed() ? source.getGtUsedImpl() : source.getGtUsedEst(), source.hasGtAvailable() ? source.getGtAvailableImpl() : source.getGtAvailableEst(), source.getGtUtilization(), categories);
		addEntry("BUFG", source.hasBufgUsed() ? source.getBufgUsedImpl() : source.getBufgUsedEst(), source.hasBufgAvailable() ? source.getBufgAvailableImpl() : source.getBufgAvailableEst(), source.getBufgUtilization(), categories);
		addEntry("MMCM", source.hasMmcmUsed() ? source.getMmcmUsedImpl() : source.getMmcmUsedEst(), source.hasMmcmAvailable() ? source.getMmcmAvailableImpl() : source.getMmcmAvailableEst(), source.getMmcmUtilization(), categories);
		addEntry("PLL", source.hasPllUsed() ? source.getPllUsedImpl() : source.getPllUsedEst(), source.hasPllAvailable() ? source.getPllAvailableImpl() : source.getPllAvailableEst(), source.getPllUtilization(), categories);
		addEntry("PCIe", source.hasPcieUsed() ? source.getPcieUsedImpl() : source.getPcieUsedEst(), source.hasPcieAvailable() ? source.getPcieAvailableImpl() : source.getPcieAvailableEst(), source.getPcieUtilization(), categories);

		for (int i = categories.size() - 1; i >= 0; i--) {
			this.categories.add(categories.get(i));
			UtilizationEntry entry = categories.get(i).getValue();
			addAnnotation(createLabel(categories.size() - i, entry));

		}
	}

	public UtilizationChartModel(final ResourceStore resourceStore) {
		final List<ChartCategory<UtilizationEntry>> categories = new ArrayList<ChartCategory<UtilizationEntry>>();
		final ArrayList<String> resourceNames = resourceStore.getResourceNames();
		for (String description : resourceNames) {
			// The name is passed as both lookup arguments. Only resources with a positive used
			// amount reach addEntry, and the ratio is scaled to a percent, so 0.45 becomes 45.
			ResourceEntry resourceEntry = resourceStore.getResource(description, description);
			if (resourceEntry != null && resourceEntry.getUsed() > 0) {
				addEntry(description, resourceEntry.getUsed(), resourceEntry.getAvailable(), resourceEntry.getUtilizationRatio() * 100.0F, categories);
			}
		}

		for (int i = categories.size() - 1; i >= 0; i--) {
			this.categories.add(categories.get(i));
			UtilizationEntry entry = categories.get(i).getValue();
			addAnnotation(createLabel(categories.size() - i, entry));

		}
	}

	/**
	 * Builds the label for one bar at the entry's percent on one axis and at pos on the other,
	 * shifted by a scaled pixel offset. It is red above 100 percent and gray otherwise.
	 */
	private ChartLabel createLabel(final int pos, UtilizationEntry entry) {
		JLabel bogus = new ResourceLabel("100%", (ui.frmwork.resources.Resource) null);
		Font f = BorderProvider.deriveFont(bogus.getFont(), Font.BOLD, 11.0F);
		bogus.setFont(f); // bogus is just base font for size and bold

		ChartLabel label = new ChartLabel(new RealPosition(entry.getPercent()), new RealPosition(pos), String.valueOf(entry.getPercent()) + "%");
		label.setPixelOffset(new Point(SwingUtils.scale(19.0F), SwingUtils.scale(6.0F)));
		// The color test reads the stored utilization, while the text and position use getPercent.
		label.setLabelStyle(new LabelStyle(entry.utilization > 100 ? Color.RED : Color.GRAY, f, 0.0));

		return label;
	}

	/**
	 * Adds one category and point and returns the category when used and available are both
	 * nonzero; otherwise it adds nothing and returns null.
	 */
	private ChartCategory<UtilizationEntry> addEntry(final String name, final float used, final float available, float percent, final List<ChartCategory<UtilizationEntry>> categories) {
		if (used != 0 && available != 0) {
			int percentInt = UtilizationMath.toDisplayInt(percent, false);
			// A nonzero resource whose percent converts to 0 is raised to 1.
			percentInt = (percentInt == 0) ? 1 : percentInt;
			maxValue = (percentInt > maxValue) ? percentInt : maxValue;

			UtilizationEntry entry = new UtilizationEntry(name, percentInt);
			ChartCategory<UtilizationEntry> category = new ChartCategory<UtilizationEntry>(entry);
			category.setRange(new CategoryRange<UtilizationEntry>(new UtilizationEntry[] { entry }));
			categories.add(category);

			ChartPoint point = new ChartPoint(new RealPosition(percentInt), category, entry.getHighlight());
			addPoint(point);
			return category;
		}

		return null;
	}

	public CategoryRange<UtilizationEntry> getCategories() {
		return categories;
	}

	public int getMaxValue() {
		return this.maxValue;
	}

	/**
	 * Matches on the resource name through toString and returns null when no category has that
	 * name.
	 */
	public UtilizationEntry findEntry(String title) {
		for (UtilizationEntry e : categories.getPossibleValues()) {
			if (e.toString().equals(title))
				return e;
		}
		return null;
	}
}
