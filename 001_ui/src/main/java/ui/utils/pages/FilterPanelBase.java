package ui.utils.pages;

import com.jidesoft.filter.Filter;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.filterlist.FilterableList;

/**
 * A panel with a filterable list at its left, under the list's quick filter field, and the content
 * of the selected entry in the rest of the room. Subclasses build the content, adding it to this
 * panel (buildContent or createContent), and may give a filter of their own for the list
 * (createFilter, asked for when the panel is first shown), which setFilter applies again after the
 * list changed.
 */
public class FilterPanelBase extends JPanel {

	protected final FilterableList list;
	protected final boolean caseSensitive;
	private final JPanel listPanel;
	private final JScrollPane listScroll;
	private Filter filter;
	private boolean filterCreated;

	public FilterPanelBase(FilterableList list, Resource resource) {
		this(list, false, resource);
	}

	/**
	 * @param caseSensitive whether the quick filter field tells letters of another case apart
	 */
	public FilterPanelBase(FilterableList list, boolean caseSensitive, Resource resource) {
		super(new BorderLayout());
		this.list = list;
		this.caseSensitive = caseSensitive;
		listPanel = new JPanel(new BorderLayout());
		// The list may be null: the scroll pane then stays empty, there is no filter field, and
		// setFilter does nothing.
		listScroll = new JScrollPane(list);
		if (list != null) {
			// The field's case rule follows the constructor argument, set before the field is
			// shown.
			list.getQuickFilterField().setCaseSensitive(caseSensitive);
			listPanel.add(list.getQuickFilterField(), BorderLayout.NORTH);
		}
		listPanel.add(listScroll, BorderLayout.CENTER);
		add(listPanel, BorderLayout.WEST);
		// Both hooks run inside this constructor, before the subclass's own fields are
		// initialized, so overrides must not rely on them.
		buildContent(resource);
		createContent(resource);
	}

	/** The subclass's filter is made once the panel is shown, when the subclass is set up. */
	@Override
	public void addNotify() {
		super.addNotify();
		// Once only, even when the panel is removed and added again.
		if (!filterCreated) {
			filterCreated = true;
			setFilter(createFilter());
		}
	}

	/** Builds the content and adds it to this panel; by default there is none. */
	protected void buildContent(Resource resource) {
	}

	protected void createContent(Resource resource) {
	}

	/** The filter of the list that the subclass gives; null for none. */
	protected Filter createFilter() {
		return null;
	}

	/** Filters the list with the filter in place of the one it had; null takes the filter off. */
	public void setFilter(Filter filter) {
		if (list == null) {
			return;
		}
		// The old filter comes off first, so the list holds at most one filter from this panel;
		// passing the same filter again removes and re-adds it, applying it afresh.
		if (this.filter != null) {
			list.removeFilter(this.filter);
		}
		this.filter = filter;
		if (filter != null) {
			list.addFilter(filter);
		}
	}

	public Filter getFilter() {
		return filter;
	}

	public FilterableList getList() {
		return list;
	}

	/** The size the list and its filter field ask for. */
	public void setListPreferredSize(Dimension size) {
		listPanel.setPreferredSize(size);
		revalidate();
	}

	/** The size the content asks for, besides the list's room. */
	public void setContentPreferredSize(Dimension size) {
		Dimension listSize = listPanel.getPreferredSize();
		// Uses the list panel's preferred size as it is now, so call setListPreferredSize first: a
		// list of 200 by 400 and content of 600 by 300 give 800 by 400.
		setPreferredSize(new Dimension(listSize.width + size.width, Math.max(listSize.height, size.height)));
		revalidate();
	}
}
