package ui.utils.swing.toolbar;

import javax.swing.JPanel;

import ui.utils.swing.checkbox.FilterToggle;
import ui.views.ImageCache;

/**
 * A toolbar of message-level filter toggles with a show-all/hide-all button. The last toggle
 * added is the status filter, which is hidden while there is nothing of its kind to show (a
 * hidden toggle counts as selected). onFilterChanged runs whenever the toggles change together:
 * all shown or hidden at once, or the status filter hidden or shown.
 */
public class FilterToolbar extends ToggleAllToolBar {

	private static final long serialVersionUID = 1L;

	/** Where the icons of the toggles come from. */
	protected final ImageCache imageCache;
	private FilterToggle statusFilter;

	/**
	 * @param key the name of the toolbar (its caption)
	 * @param imageCache where the icons of the toggles come from
	 */
	public FilterToolbar(String key, ImageCache imageCache) {
		// The base gets no view.
		super(key, null);
		this.imageCache = imageCache;
	}

	/** Adds a toggle after the ones added before; the last one added is the status filter. */
	public void addFilter(FilterToggle filter) {
		addItem(filter);
		// Each addition takes over the status role: a toggle added later becomes the status filter
		// instead.
		statusFilter = filter;
	}

	/** The component that stands for the filters in another toolbar: the toolbar itself. */
	@Override
	public JPanel getPanel() {
		return this;
	}

	/** Hides or shows the status filter; the filters are applied again when that changes. */
	public void setStatusHidden(boolean hidden) {
		// With no status filter, or one already as asked, nothing changes and onFilterChanged does
		// not run.
		if (statusFilter == null || statusFilter.isVisible() == !hidden) {
			return;
		}
		statusFilter.setVisible(!hidden);
		// The show/hide-all button is updated before the filters are applied again.
		updateToggleAll();
		onFilterChanged();
	}

	/** Applies the toggles; nothing here. */
	public void onFilterChanged() {
	}

	@Override
	public void refreshItems() {
		onFilterChanged();
	}
}
