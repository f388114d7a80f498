package ui.nav.section;

import com.jidesoft.filter.Filter;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.utils.swing.filterlist.FilterableList;
import ui.frmwork.resources.Resource;
import ui.utils.pages.FilterPanelBase;
import ui.utils.pages.FilterPredicate;

/**
 * Filter panel whose content is the settings tree; its filter is built from the items in
 * OptionsDialog.searchList.
 */
class FilterPanel extends FilterPanelBase {
	
	 final OptionsDialog owner;
	private ToolSettingsPanel settingsPanel;
	private FilterPredicate filter;
	/** The area beside the tree that shows the chosen page. */
	private JPanel contentHolder;
	
	FilterPanel(OptionsDialog owner, FilterableList list, boolean isCaseSensitive, Resource r) {
		super(list, isCaseSensitive, r);
		this.owner = owner;
	}
	
	@Override
	protected void createContent(Resource resource) {
		JPanel panel = new JPanel(new BorderLayout());
		settingsPanel = new ToolSettingsPanel(this, resource);
		settingsPanel.buildSettingsUi();
		panel.add(settingsPanel, BorderLayout.WEST);
		contentHolder = new JPanel(new BorderLayout());
		panel.add(contentHolder, BorderLayout.CENTER);
		add(panel);
	}

	/** Shows the page (a section, or the message of an empty search) beside the settings tree. */
	public void setContent(Component page) {
		contentHolder.removeAll();
		contentHolder.add(page, BorderLayout.CENTER);
		contentHolder.revalidate();
		contentHolder.repaint();
	}

	@Override
	protected Filter createFilter() {
		// The predicate is kept so applyFilter can set it again later without rebuilding it.
		filter = new FilterPredicate(OptionsDialog.searchList.getItems());
		return filter;
	}

	/** Apply the filter */
	public void applyFilter() {
		// Until createFilter has run, the field is still null and null is passed on.
		super.setFilter(filter);
	}
}
