package ui.panel.selection;

import com.jidesoft.grid.QuickFilterField;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.widgets.FilterableComponent;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;

/**
 * Panel around one filterable list, tree or table. Its header holds the quick filter field of that
 * list; subclasses hand in the list and may dress the filter field or build another header.
 */
public abstract class ListPanelBase extends JPanel {

	/** The resource that names this panel (help topic and script name); may be null. */
	protected Resource resource;

	/** The header above the list, once it is built. */
	private JComponent headerComponent;

	/** The filter component shown in the header, once it is built. */
	private JComponent filterComponent;

	/** Whether the filter field is shown. */
	boolean filterVisible = true;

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
		// The component name follows the resource's enum name; a null resource leaves the name as
		// it was.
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

	/** Sets the resource the panel is known by (its name too, when the resource gives one). */
	public void setResource(Resource resource) {
		this.resource = resource;
		if (resource != null)
			setName(resource.getEnumName());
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
		// A subclass may return any AWT component; one that is not a JComponent is wrapped in a
		// panel so a border can be set on it.
		Component component = createFilterComponent(field);
		JComponent filter;
		if (component instanceof JComponent) {
			filter = (JComponent) component;
		} else {
			filter = new JPanel(new BorderLayout());
			filter.add(component, BorderLayout.CENTER);
		}
		// A compact panel gets no padding even when a border is asked for. setCompact applies the
		// same rule to a filter component that is already built.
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
	 * Builds the header: the filter component across the top of the panel, and under it the
	 * status line of the filter.
	 */
	protected JComponent createHeader() {
		// The filter component is built only once and then reused by later headers. A subclass may
		// set its own before this runs.
		if (getFilterComponent() == null)
			setFilterComponent(createFilterComponent(true));
		JComponent filter = getFilterComponent();
		// No filter field means no header, so callers must accept null.
		if (filter == null)
			return null;
		JPanel header = new JPanel(new BorderLayout());
		header.add(filter, BorderLayout.CENTER);
		header.add(getFilterStatus(), BorderLayout.SOUTH);
		QuickFilterField field = getFilterField();
		// Every edit of the filter text schedules a status update. The count itself is read only
		// after the field's delay.
		if (field != null && field.getTextField() != null)
			field.getTextField().getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				@Override
				public void insertUpdate(javax.swing.event.DocumentEvent e) {
					updateFilterStatusLater();
				}

				@Override
				public void removeUpdate(javax.swing.event.DocumentEvent e) {
					updateFilterStatusLater();
				}

				@Override
				public void changedUpdate(javax.swing.event.DocumentEvent e) {
					updateFilterStatusLater();
				}
			});
		return header;
	}

	/** The status line of the filter: how many items pass it; hidden while there is no filter text. */
	private JLabel filterStatus;

	/**
	 * The status line of the filter, made on the first call (hidden). Subclasses keep it as the
	 * component whose visibility tells whether the list is being filtered.
	 */
	protected JLabel getFilterStatus() {
		if (filterStatus == null) {
			filterStatus = new JLabel();
			filterStatus.setBorder(BorderFactory.createEmptyBorder(1, 4, 2, 4));
			filterStatus.setVisible(false);
		}
		return filterStatus;
	}

	/** Whether a filter text narrows the list. */
	public boolean isFiltering() {
		QuickFilterField field = getFilterField();
		String text = field == null ? null : field.getText();
		// Text of only spaces counts as no filter, so the status line stays hidden for it.
		return text != null && !text.trim().isEmpty();
	}

	/**
	 * Tells in the status line how many items pass the filter; the line shows only while a filter
	 * text narrows the list.
	 */
	public void updateFilterStatus() {
		JLabel status = getFilterStatus();
		FilterableComponent list = getFilterableList();
		boolean filtering = list != null && isFiltering();
		if (filtering) {
			// One match gets the singular: 1 gives "1 match", while 0 and 3 give "0 matches" and
			// "3 matches".
			int count = list.getMatchCount();
			status.setText(count == 1 ? "1 match" : count + " matches");
		}
		// The layout is redone only when the line appears or disappears, since only then does the
		// header change height.
		if (status.isVisible() != filtering) {
			status.setVisible(filtering);
			revalidate();
		}
		status.repaint();
	}

	/**
	 * Waits out the filter field's delay before the status line is updated. The document tells
	 * the field's own listener after this panel's, so its timer starts later: this one waits a
	 * little longer.
	 */
	private javax.swing.Timer filterStatusTimer;

	/** Updates the status line once the filter (which runs after the text changes) has applied. */
	private void updateFilterStatusLater() {
		QuickFilterField field = getFilterField();
		// The wait is the field's delay plus 20 ms, so a delay of 200 gives 220 ms. A negative
		// delay counts as 0, and with no field the delay is 0.
		int delay = field == null ? 0 : Math.max(0, field.getSearchingDelay()) + 20;
		if (filterStatusTimer == null) {
			// There is one single-shot timer per panel. Each edit restarts it, so a burst of
			// typing gives one update after the last key. The update is then queued behind events
			// already pending on the event thread.
			filterStatusTimer = new javax.swing.Timer(delay,
					e -> javax.swing.SwingUtilities.invokeLater(this::updateFilterStatus));
			filterStatusTimer.setRepeats(false);
		}
		// The delay is set again on every call because the field's searching delay may have
		// changed since the timer was made.
		filterStatusTimer.setInitialDelay(delay);
		filterStatusTimer.restart();
	}

	/**
	 * Builds the header, with a line under it when asked, and keeps it as this panel's header.
	 */
	public JComponent createHeaderComponent(boolean withSeparator) {
		JComponent header = createHeader();
		// The line under the header is drawn outside whatever border the header already has.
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
		// Installing the same header again does not remove it. BorderLayout.NORTH holds one
		// component, so a new header takes the place of the old one.
		if (headerComponent != null && headerComponent != header)
			remove(headerComponent);
		headerComponent = header;
		if (header != null) {
			add(header, BorderLayout.NORTH);
			// A header installed while the filter is hidden stays hidden.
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
		// The header is built the first time the filter is shown; hiding the filter before that
		// builds nothing.
		if (visible && headerComponent == null)
			installHeader(createHeaderComponent(true));
		// Without a header, a filter component carried by a toolbar is shown or hidden instead.
		if (headerComponent != null)
			headerComponent.setVisible(visible);
		else if (filterComponent != null)
			filterComponent.setVisible(visible);
	}

	public boolean isFilterVisible() {
		return filterVisible;
	}

	/** Whether the user can filter the list: the filter is shown or hidden. */
	public void setFilterEnabled(boolean enabled) {
		setFilterVisible(enabled);
	}

	/**
	 * The filter field of the list for a toolbar to carry (in place of the filter header of the
	 * panel); null when the list has no filter field.
	 */
	public JComponent getToolbarControl() {
		// A filter component outside any header is already carried by a toolbar, so it is handed
		// back rather than built twice.
		if (filterComponent != null && headerComponent == null)
			return filterComponent;
		JComponent field = createFilterComponent(false);
		if (field != null) {
			setFilterComponent(field);
			// A field carried by a toolbar counts as shown, whatever setFilterVisible said before.
			filterVisible = true;
		}
		return field;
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
		// The border is 2 pixels on each side unless compact. A filter component not yet built
		// picks up the rule in createFilterComponent.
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
		// With both cleared, the next setFilterVisible(true) builds a new header from scratch.
		headerComponent = null;
		filterComponent = null;
	}

	/** Whether the panel may grow taller than its content needs. */
	private boolean expandable = true;

	/**
	 * An expandable panel takes whatever height its container gives it; one that is not stays at
	 * the height its content needs.
	 */
	public void setExpandable(boolean expandable) {
		this.expandable = expandable;
		// The maximum height is the preferred height at this call, so content that grows later is
		// not followed until this is called again. Passing null gives back the default maximum
		// size.
		setMaximumSize(expandable ? null : new java.awt.Dimension(Integer.MAX_VALUE, getPreferredSize().height));
		revalidate();
	}

	// ---------------------------------------------------------------------------------------------
	// The search toggle of a toolbar
	//
	// A view's toolbar carries a "search" toggle that shows and hides the filter field of a list
	// panel of the view. addSearchToggle adds the toggle to a toolbar, bindSearchToggle makes a
	// toggle show and hide the filter of a panel, and installSearch does both. The panel may be a
	// ListPanelBase or a component that holds one. The other helpers below are these three under
	// the names their callers use.

	/** The toolbar key of the search toggle. */
	public static final String SEARCH_KEY = "search";

	private static final String BOUND_PANELS = "ListPanelBase.boundPanels";

	/**
	 * Adds the search toggle to the toolbar (or returns the one it has), selected as given.
	 */
	public static ParamWidget addSearchToggle(Toolbar toolbar, Object owner, String helpKey, boolean selected) {
		// A ParamWidget already under the key is reused, and then the selected argument has no
		// effect.
		JComponent item = toolbar.getItem(SEARCH_KEY);
		if (item instanceof ParamWidget)
			return (ParamWidget) item;
		ParamWidget toggle = toolbar.addToggleButton(SEARCH_KEY, "Search", null, selected, owner, null, helpKey);
		toggle.setToolTipText("Show or hide the search field");
		return toggle;
	}

	/**
	 * Makes the toggle show the filter of the panel while it is selected, starting now. A toggle
	 * may be bound to several panels; binding it to a panel again changes nothing.
	 */
	@SuppressWarnings("unchecked")
	public static void bindSearchToggle(Object toggle, Object panel) {
		if (!(toggle instanceof AbstractButton) || panel == null)
			return;
		AbstractButton button = (AbstractButton) toggle;
		// The panels of a toggle live in a client property of the button, so the toggle carries
		// its own list and listener.
		java.util.List<Object> bound = (java.util.List<Object>) button.getClientProperty(BOUND_PANELS);
		if (bound == null) {
			bound = new java.util.ArrayList<Object>();
			button.putClientProperty(BOUND_PANELS, bound);
			final java.util.List<Object> panels = bound;
			// One listener is added per button, together with the list. It reads the list when
			// fired, so panels bound later follow too.
			button.addActionListener(e -> {
				for (Object target : panels)
					showFilter(target, button.isSelected());
			});
		}
		// Duplicates are skipped so that a panel is not told twice per click.
		if (bound.contains(panel))
			return;
		bound.add(panel);
		// The new panel takes the toggle's current state right away.
		showFilter(panel, button.isSelected());
	}

	/**
	 * Adds the search toggle to the toolbar and binds it to the panel; returns the toggle.
	 */
	public static ParamWidget installSearch(Object panel, Toolbar toolbar, Object owner, String helpKey,
			boolean selected) {
		ParamWidget toggle = addSearchToggle(toolbar, owner, helpKey, selected);
		bindSearchToggle(toggle, panel);
		return toggle;
	}

	/**
	 * Puts the filter field of the panel into the toolbar itself, in place of a search toggle.
	 */
	public static JComponent installSearchField(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		ListPanelBase listPanel = findListPanel(panel);
		if (listPanel == null)
			return null;
		JComponent field = listPanel.createFilterComponent(false);
		if (field == null)
			return null;
		listPanel.setFilterComponent(field);
		listPanel.filterVisible = true;
		// The component name is the key plus the help key: "search" and "abc" give "searchabc",
		// and no help key gives "search".
		field.setName(SEARCH_KEY + (helpKey != null ? helpKey : ""));
		return toolbar.addItem(SEARCH_KEY, field);
	}

	/** Shows or hides the filter of the panel, or of the list panel it holds. */
	private static void showFilter(Object panel, boolean visible) {
		ListPanelBase listPanel = findListPanel(panel);
		if (listPanel != null)
			listPanel.setFilterVisible(visible);
	}

	/**
	 * The panel itself when it is a ListPanelBase, else the first ListPanelBase inside it, else the
	 * one it sits in.
	 */
	static ListPanelBase findListPanel(Object panel) {
		if (panel instanceof ListPanelBase)
			return (ListPanelBase) panel;
		if (!(panel instanceof java.awt.Container))
			return null;
		// The search runs breadth first, so the ListPanelBase nearest the top of the tree wins
		// over deeper ones.
		java.util.ArrayDeque<java.awt.Component> queue = new java.util.ArrayDeque<java.awt.Component>();
		queue.add((java.awt.Component) panel);
		while (!queue.isEmpty()) {
			java.awt.Component component = queue.poll();
			if (component instanceof ListPanelBase)
				return (ListPanelBase) component;
			if (component instanceof java.awt.Container)
				for (java.awt.Component child : ((java.awt.Container) component).getComponents())
					queue.add(child);
		}
		// The search goes up to the containing panels only when none is found inside.
		return (ListPanelBase) javax.swing.SwingUtilities.getAncestorOfClass(ListPanelBase.class,
				(java.awt.Component) panel);
	}

	// The search toggle under its callers' names: toolbar, owner, help key

	public static ParamWidget addTableSettings(Toolbar toolbar, Object owner, String helpKey, boolean selected) {
		return addSearchToggle(toolbar, owner, helpKey, selected);
	}

	public static ParamWidget addToolbar(Toolbar toolbar, Object owner, String helpKey, boolean selected) {
		return addSearchToggle(toolbar, owner, helpKey, selected);
	}

	public static ParamWidget install(Toolbar toolbar, Object owner, String helpKey, boolean selected) {
		return addSearchToggle(toolbar, owner, helpKey, selected);
	}

	public static ParamWidget createButton(Toolbar toolbar, Object owner, String helpKey) {
		return addSearchToggle(toolbar, owner, helpKey, false);
	}

	public static ParamWidget createEnableToggle(Toolbar toolbar, Object owner, String helpKey) {
		return addSearchToggle(toolbar, owner, helpKey, false);
	}

	public static ParamWidget createParamWidget(Toolbar toolbar, Object owner, String helpKey) {
		return addSearchToggle(toolbar, owner, helpKey, false);
	}

	public static ParamWidget createSearchButton(Toolbar toolbar, Object owner, String helpKey, boolean selected) {
		return addSearchToggle(toolbar, owner, helpKey, selected);
	}

	public static ParamWidget createStateWidget(Toolbar toolbar, Object owner, String helpKey) {
		return addSearchToggle(toolbar, owner, helpKey, false);
	}

	public static ParamWidget createViewToolbar(Toolbar toolbar, Object owner, String helpKey) {
		return addSearchToggle(toolbar, owner, helpKey, false);
	}

	public static ParamWidget installFilter(Toolbar toolbar, Object owner, String helpKey) {
		return addSearchToggle(toolbar, owner, helpKey, false);
	}

	/** The panel decides nothing here: the toggle is added, and bound by addWidget. */
	public static ParamWidget createParamWidget(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return addSearchToggle(toolbar, owner, helpKey, false);
	}

	// The binding under its callers' names: toggle (or the toolbar's search item), panel

	public static void addFilterPanel(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void addSearch(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void addWidget(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void bindSearch(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void bindSearchButton(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void install(JComponent toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void installStateWidget(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void link(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void attach(ParamWidget toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void applyBinding(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	public static void installButton(Object toggle, Object panel) {
		bindSearchToggle(toggle, panel);
	}

	// Both under their callers' names: panel, toolbar, owner, help key

	public static ParamWidget activateToolbar(Object panel, Toolbar toolbar, Object owner, String helpKey,
			boolean selected) {
		return installSearch(panel, toolbar, owner, helpKey, selected);
	}

	public static ParamWidget install(Object panel, Toolbar toolbar, Object owner, String helpKey, boolean selected) {
		return installSearch(panel, toolbar, owner, helpKey, selected);
	}

	public static ParamWidget install(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearch(panel, toolbar, owner, helpKey, false);
	}

	public static ParamWidget attach(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearch(panel, toolbar, owner, helpKey, false);
	}

	public static ParamWidget attachTo(Toolbar toolbar, Object panel, String helpKey) {
		return installSearch(panel, toolbar, null, helpKey, false);
	}

	public static ParamWidget attachToolbar(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearch(panel, toolbar, owner, helpKey, false);
	}

	public static ParamWidget createBinding(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearch(panel, toolbar, owner, helpKey, false);
	}

	public static ParamWidget installPanel(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearch(panel, toolbar, owner, helpKey, false);
	}

	public static ParamWidget installToolbar(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearch(panel, toolbar, owner, helpKey, false);
	}

	public static ParamWidget populateToolbar(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearch(panel, toolbar, owner, helpKey, false);
	}

	public static ParamWidget registerToolbar(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearch(panel, toolbar, owner, helpKey, false);
	}

	public static ParamWidget createBrowserButton(Object panel, Toolbar toolbar, Object owner, String helpKey,
			boolean selected) {
		return installSearch(panel, toolbar, owner, helpKey, selected);
	}

	/** The filter field of the panel goes into the toolbar. */
	public static JComponent addSearchField(Object panel, Toolbar toolbar, Object owner, String helpKey) {
		return installSearchField(panel, toolbar, owner, helpKey);
	}
}
