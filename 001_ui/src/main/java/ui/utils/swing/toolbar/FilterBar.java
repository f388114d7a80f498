package ui.utils.swing.toolbar;

import javax.swing.JComponent;

import ui.utils.swing.checkbox.FilterToggle;
import ui.views.ContentView;

/**
 * A bar of filter toggles for a view, with the show-all/hide-all button of its base. When there is
 * nothing to filter the toggles can all be hidden; the empty label (for example "There are no
 * violations to display.") then shows in their place. The owner fires filtersChanged after it has
 * changed toggles itself; toggling all at once fires it too.
 */
public class FilterBar extends ToggleAllToolBar {

	private static final long serialVersionUID = 1L;

	private JComponent emptyLabel;
	private boolean allHidden;

	/**
	 * @param name the name of the bar (its toolbar caption)
	 * @param context the view whose content the toggles filter
	 */
	public FilterBar(String name, ContentView context) {
		super(name, context);
	}

	/** Adds a toggle after the ones added before. */
	public void addFilter(FilterToggle filter) {
		addItem(filter);
		// A toggle added while all are hidden starts hidden, like the others.
		filter.setVisible(!allHidden);
	}

	/** The label shown instead of the toggles while they are all hidden. */
	public void setEmptyLabel(JComponent label) {
		if (emptyLabel != null) {
			// The old label leaves the container it was added to before the new one goes in.
			emptyLabel.getParent().remove(emptyLabel);
		}
		emptyLabel = label;
		if (label != null) {
			addComponent(label);
			// The label shows only while the toggles are hidden.
			label.setVisible(allHidden);
		}
	}

	/** Hides every toggle (and the show/hide-all button) and shows the empty label, or the reverse. */
	public void setAllHidden(boolean hidden) {
		allHidden = hidden;
		// Skipped while the base holds no list of toggles.
		if (items != null) {
			for (FilterToggle item : items) {
				item.setVisible(!hidden);
			}
		}
		if (emptyLabel != null) {
			emptyLabel.setVisible(hidden);
		}
		getHideAllButton().setVisible(!hidden);
		// The show/hide-all button is brought into step after the toggles' visibility has changed.
		updateToggleAll();
		// Showing or hiding items changes the bar's size, so it is laid out again.
		revalidate();
		repaint();
	}

	public boolean isAllHidden() {
		return allHidden;
	}

	/** The component that stands for the bar in a toolbar: the bar itself. */
	public JComponent getFilterComponent() {
		return this;
	}

	/** Applies the toggles to the view; nothing here. */
	public void filtersChanged() {
	}

	@Override
	public void refreshItems() {
		// Toggling all at once ends here, so overriding filtersChanged is enough to hear it.
		filtersChanged();
	}
}
