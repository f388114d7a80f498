package ui.utils.swing.tabs;

import javax.swing.SwingConstants;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.BorderProvider;

/**
 * The tabbed pane of the views: flat rounded tabs (at the top unless told otherwise) that scroll
 * when they do not fit, the active one in bold unless told otherwise. Subclasses hear of each selected tab through onTabSelected; tab colors
 * from the color provider can be switched off.
 */
public class TabbedPane extends ResourceTabbedPane {

	private boolean tabColorsEnabled = true;

	public TabbedPane(Resource resource) {
		this(SwingConstants.TOP, SCROLL_TAB_LAYOUT, BorderProvider.isBoldActiveTab(), resource);
	}

	public TabbedPane(int tabPlacement, Resource resource) {
		this(tabPlacement, SCROLL_TAB_LAYOUT, BorderProvider.isBoldActiveTab(), resource);
	}

	public TabbedPane(boolean boldActiveTab, Resource resource) {
		this(SwingConstants.TOP, SCROLL_TAB_LAYOUT, boldActiveTab, resource);
	}

	public TabbedPane(int tabPlacement, boolean boldActiveTab, Resource resource) {
		this(tabPlacement, SCROLL_TAB_LAYOUT, boldActiveTab, resource);
	}

	public TabbedPane(int tabPlacement, int tabLayoutPolicy, boolean boldActiveTab, Resource resource) {
		super(tabPlacement, tabLayoutPolicy, boldActiveTab, resource);
		// This runs during construction, so an override of applyStyle sees the subclass's own
		// fields not yet set.
		applyStyle();
		// The model fires on every change of selection, including the change to -1 when the last
		// tab goes, so onTabSelected must accept -1.
		getModel().addChangeListener(e -> onTabSelected(getSelectedIndex()));
	}

	/** Called whenever another tab is selected (index -1 when none is). */
	public void onTabSelected(int index) {
		// Revalidating the page shown now lays it out for its current size. With no selection (-1)
		// nothing happens.
		if (index >= 0 && getComponentAt(index) != null) {
			getComponentAt(index).revalidate();
		}
	}

	/** The look of the views' tabs: flat rounded tabs, with scroll buttons when they do not fit. */
	public void applyStyle() {
		setTabShape(JideTabbedPane.SHAPE_ROUNDED_FLAT);
		setShowTabButtons(true);
	}

	public void configureTabs() {
		applyStyle();
	}

	public void setUp() {
		applyStyle();
	}

	public void initialize() {
		applyStyle();
	}

	/** Adds a tab after the last one; the tip may be null. */
	public void appendTab(String title, java.awt.Component component, String tip) {
		insertTab(title, null, component, tip, getTabCount());
	}

	/** Inserts a tab at the index (clamped to the tabs there are); icon and tip may be null. */
	public void insertTabAt(String title, javax.swing.Icon icon, java.awt.Component component, int index, String tip) {
		// For example, with 3 tabs, index 7 inserts at 3 (the end) and -2 inserts at 0.
		insertTab(title, icon, component, tip, Math.max(0, Math.min(index, getTabCount())));
	}

	/** Whether the tabs take their colors from the color provider. */
	public void setTabColorsEnabled(boolean enabled) {
		tabColorsEnabled = enabled;
		// The repaint makes the tabs take or drop the provider's colors at once, without waiting
		// for another change.
		repaint();
	}

	public boolean isTabColorsEnabled() {
		return tabColorsEnabled;
	}

	@Override
	public ColorProvider getTabColorProvider() {
		// Returning a null provider is how the colors are switched off.
		return tabColorsEnabled ? super.getTabColorProvider() : null;
	}
}
