package ui.utils.widgets;

import com.jidesoft.chart.model.DefaultChartModel;

import ui.frmwork.resources.Resource;

/**
 * A chart series named by its item, with the resource that describes it. Series sort by name, so
 * the charts list them in a stable order.
 */
public class ResourceItem extends DefaultChartModel implements Comparable<ResourceItem> {

	private final Resource description;

	/**
	 * @param name
	 *            the series' name, shown in the chart's legend
	 * @param description
	 *            the resource that describes the series (may be null)
	 */
	public ResourceItem(String name, Resource description) {
		super(name);
		this.description = description;
	}

	/** @return the resource that describes the series, or null */
	public Resource getResource() {
		return description;
	}

	/** @return the description's text, or null without a description */
	public String getDescription() {
		// Null whenever no resource was given.
		return description == null ? null : description.getDescription();
	}

	@Override
	public int compareTo(ResourceItem other) {
		// A null name compares as "null"; the order is case-sensitive, so "Zeta" comes before
		// "alpha".
		return String.valueOf(getName()).compareTo(String.valueOf(other.getName()));
	}
}
