package ui.utils.swing.config;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.views.ContentView;

/**
 * Holds a view's main component and a side component beside it (an options panel, a popup of
 * extra controls) that can be shown or hidden. The main component scrolls unless scrolling is
 * turned off or it scrolls by itself.
 */
public class ComponentHost extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Object owner;
	private JComponent sideComponent;
	private JComponent mainComponent;
	/**
	 * Remembered even before a side component exists and applied when one is set.
	 */
	private boolean sideVisible = true;
	private boolean scrollingEnabled = true;

	/**
	 * @param owner the view the host belongs to
	 */
	public ComponentHost(Object owner) {
		super(new BorderLayout());
		this.owner = owner;
	}

	public ContentView getContentView() {
		// Null when the owner is no ContentView.
		return owner instanceof ContentView ? (ContentView) owner : null;
	}

	/** Shows the side component beside the main one, in place of the ones shown. */
	public void setContent(JComponent side, JComponent main) {
		this.sideComponent = side;
		this.mainComponent = main;
		// The whole layout is rebuilt, so a component replaced here leaves the panel.
		layoutParts();
	}

	/**
	 * The same as setContent.
	 */
	public void setLayers(JComponent side, JComponent main) {
		setContent(side, main);
	}

	public JComponent getSideComponent() {
		return sideComponent;
	}

	public JComponent getMainComponent() {
		return mainComponent;
	}

	private void layoutParts() {
		// Everything is removed and added again, each time with a fresh scroll pane around the
		// main component.
		removeAll();
		if (mainComponent != null) {
			// A main component that is already a scroll pane is never wrapped a second time.
			boolean wrap = scrollingEnabled && !(mainComponent instanceof JScrollPane);
			add(wrap ? new JScrollPane(mainComponent) : mainComponent, BorderLayout.CENTER);
		}
		if (sideComponent != null) {
			// The side component's visibility follows the stored flag, not its own earlier state.
			sideComponent.setVisible(sideVisible);
			add(sideComponent, BorderLayout.EAST);
		}
		revalidate();
		repaint();
	}

	// The side component shown or hidden, under its callers' names

	public void setSideBarVisible(boolean visible) {
		// Stored even without a side component; only a present one is revalidated.
		sideVisible = visible;
		if (sideComponent != null) {
			sideComponent.setVisible(visible);
			revalidate();
			repaint();
		}
	}

	public boolean isSideBarVisible() {
		return sideVisible;
	}

	public void setOverlayVisible(boolean visible) {
		// All these setters and getters read or change the same flag; collapsed is its negation.
		setSideBarVisible(visible);
	}

	public void setPopupVisible(boolean visible) {
		setSideBarVisible(visible);
	}

	public void setCollapsed(boolean collapsed) {
		setSideBarVisible(!collapsed);
	}

	public boolean isCollapsed() {
		return !sideVisible;
	}

	public boolean isOverlayVisible() {
		return sideVisible;
	}

	/** With scrolling off, the main component is shown as it is. */
	public void setScrollingEnabled(boolean enabled) {
		// Unchanged values return early, so the layout is not rebuilt for nothing.
		if (enabled == scrollingEnabled) {
			return;
		}
		scrollingEnabled = enabled;
		layoutParts();
	}

	public boolean isScrollingEnabled() {
		return scrollingEnabled;
	}
}
