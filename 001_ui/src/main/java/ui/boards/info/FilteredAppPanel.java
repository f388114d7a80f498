package ui.boards.info;

import com.jidesoft.filter.Filter;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.utils.swing.filterlist.FilterableList;
import ui.frmwork.resources.Resource;
import ui.utils.pages.FilterPanelBase;
import ui.utils.pages.FilterPredicate;

class FilteredAppPanel extends FilterPanelBase implements FilterHost {

	FilterMenu container;

	private FilterPredicate filter;

	final CatalogPanel model;

	FilteredAppPanel(CatalogPanel h, final FilterableList filterList, final boolean useRegex,
			final Resource resources) {
		// set before super(): the base builds the content (buildContent) while it is made
		this.model = h;
		super(filterList, useRegex, resources);
	}

	/** Build the top level panel to contain filter widgets */

	@Override
	protected void buildContent(final Resource resources) {
		JPanel top = new JPanel(new BorderLayout());

		// container is set only once buildContent has run.
		container = new FilterMenu(this, resources);
		container.buildLayout();
		top.add(container);
		add(top);
	}

	/** Create the filter over the list model of the filter panel */

	@Override
	protected Filter createFilter() {
		// The predicate is kept so applyFilter can reinstall it later.
		filter = new FilterPredicate(model.filterPanel.getListModel());
		return filter;
	}

	/**
	 * Reapplies the predicate from the last createFilter call; before that call it passes null.
	 */
	public void applyFilter() {
		super.setFilter(filter);
	}
}
