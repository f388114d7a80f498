package ui.panel.selection;

import com.jidesoft.grid.QuickFilterField;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.boards.widgets.FilterableComponent;
import ui.frmwork.resources.Resource;

/**
 * Panel around one filterable list, tree or table. Its header holds the quick filter field of that
 * list; subclasses hand in the list and may dress the filter field or build another header.
 */
public abstract class ListPanelBase extends JPanel {

	/** The resource that names this panel (help topic and script name); may be null. */
	private Resource resource;

	/** The header above the list, once it is built. */
	private JComponent headerComponent;

	/** The filter component shown in the header, once it is built. */
	private JComponent filterComponent;

	/** Whether the filter field is shown. */
	private boolean filterVisible = true;

	/** Whether the panel leaves out its borders and padding. */
	private boolean compact;

	/** Set once the subclass has added all its content. */
	private boolean ready;

	protected ListPanelBase() {
		this(null);
	}

	protected ListPanelBase(Resource resource) {
		super(new BorderLayout());
		this.resource = resource;
		if (resource != null)
			setName(resource.getEnumName());
	}

	/**
	 * The list, tree or table that the filter field of this panel narrows.
	 */
	public abstract FilterableComponent getFilterableList();

	public Resource getResource() {
		return resource;
	}

	/**
	 * The quick filter field of the list, or null when there is no list yet.
	 */
	public QuickFilterField getFilterField() {
		FilterableComponent list = getFilterableList();
		return list == null ? null : list.getFilterField();
	}

	/**
	 * Dresses the filter field for the header; the field itself by default.
	 */
	protected Component createFilterComponent(QuickFilterField field) {
		return field;
	}

	/**
	 * Builds the filter component of the header, with an empty border around it when asked.
	 * @return null when the list has no filter field
	 */
	public JComponent createFilterComponent(boolean withBorder) {
		QuickFilterField field = getFilterField();
		if (field == null)
			return null;
		Component component = createFilterComponent(field);
		JComponent filter;
		if (component instanceof JComponent) {
			filter = (JComponent) component;
		} else {
			filter = new JPanel(new BorderLayout());
			filter.add(component, BorderLayout.CENTER);
		}
		if (withBorder && !compact)
			filter.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		return filter;
	}

	/**
	 * The filter component of the header, null until it is built.
	 */
	protected JComponent getFilterComponent() {
		return filterComponent;
	}

	protected void setFilterComponent(JComponent filterComponent) {
		this.filterComponent = filterComponent;
	}

	/**
	 * Builds the header: the filter component across the top of the panel.
	 */
	protected JComponent createHeader() {
		if (getFilterComponent() == null)
			setFilterComponent(createFilterComponent(true));
		JComponent filter = getFilterComponent();
		if (filter == null)
			return null;
		JPanel header = new JPanel(new BorderLayout());
		header.add(filter, BorderLayout.CENTER);
		return header;
	}

	/**
	 * Builds the header, with a line under it when asked, and keeps it as this panel's header.
	 */
	public JComponent createHeaderComponent(boolean withSeparator) {
		JComponent header = createHeader();
		if (header != null && withSeparator)
			header.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 0, 1, 0, getBackground().darker()), header.getBorder()));
		headerComponent = header;
		return header;
	}

	/**
	 * The header, null until it is built.
	 */
	public JComponent getHeaderComponent() {
		return headerComponent;
	}

	/**
	 * Puts that header across the top of this panel, in place of the one it had.
	 */
	public void installHeader(JComponent header) {
		if (headerComponent != null && headerComponent != header)
			remove(headerComponent);
		headerComponent = header;
		if (header != null) {
			add(header, BorderLayout.NORTH);
			header.setVisible(filterVisible);
		}
		revalidate();
		repaint();
	}

	/**
	 * Shows or hides the filter: the header, built and put on top the first time it is shown.
	 */
	public void setFilterVisible(boolean visible) {
		filterVisible = visible;
		if (visible && headerComponent == null)
			installHeader(createHeaderComponent(true));
		if (headerComponent != null)
			headerComponent.setVisible(visible);
		else if (filterComponent != null)
			filterComponent.setVisible(visible);
	}

	public boolean isFilterVisible() {
		return filterVisible;
	}

	/**
	 * Applies the text typed in the filter field now, without waiting for the field's delay.
	 */
	public void commitEdit() {
		QuickFilterField field = getFilterField();
		if (field != null)
			field.applyFilter();
	}

	/**
	 * A compact panel has no border of its own and no padding around its filter field.
	 */
	public void setCompact(boolean compact) {
		this.compact = compact;
		setBorder(compact ? null : BorderFactory.createEmptyBorder(2, 2, 2, 2));
		if (filterComponent != null)
			filterComponent.setBorder(compact ? null : BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}

	public boolean isCompact() {
		return compact;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Drops the filters of the list and the header; subclasses remove their own listeners first.
	 */
	public void cleanup() {
		FilterableComponent list = getFilterableList();
		if (list != null)
			list.clearFilters();
		if (headerComponent != null)
			remove(headerComponent);
		headerComponent = null;
		filterComponent = null;
	}
}
