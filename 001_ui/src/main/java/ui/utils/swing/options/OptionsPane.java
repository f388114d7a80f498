package ui.utils.swing.options;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * A view's content with an options panel beside it (on the right) that can be shown and hidden.
 * Subclasses give the content and make the options panel, which is made when first shown.
 * Listeners hear each showing and hiding.
 */
public abstract class OptionsPane extends JPanel {

	/**
	 * Copy-on-write, so a listener may add or remove listeners while being told without breaking
	 * the loop.
	 */
	private final List<OptionsListener> listeners = new CopyOnWriteArrayList<OptionsListener>();
	private Component options;
	private boolean panelVisible;
	private boolean compact;

	protected OptionsPane() {
		super(new BorderLayout());
	}

	/** The content shown at all times. */
	protected abstract Component getContentComponent();

	/** Makes the options panel. */
	protected abstract Component createOptionsComponent();

	@Override
	public void addNotify() {
		super.addNotify();
		Component content = getContentComponent();
		// Added only when not already there, so removing and re-adding the pane does not add the
		// content twice.
		if (content != null && content.getParent() != this) {
			add(content, BorderLayout.CENTER);
		}
	}

	public void addListener(OptionsListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(OptionsListener listener) {
		listeners.remove(listener);
	}

	/** Whether the options panel is narrow (the holder has little room). */
	public boolean isCompact() {
		return compact;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	public boolean isPanelVisible() {
		return panelVisible;
	}

	/** Shows or hides the options panel beside the content, telling the listeners. */
	public void setPanelVisible(boolean visible) {
		// A repeated value does nothing: no listener calls and no relayout.
		if (this.panelVisible == visible) {
			return;
		}
		if (visible) {
			for (OptionsListener listener : listeners) {
				listener.onShowing();
			}
			// Made once, after onShowing, on the first showing; later showings reuse it.
			if (options == null) {
				options = createOptionsComponent();
			}
			this.panelVisible = true;
			add(options, BorderLayout.EAST);
		} else {
			for (OptionsListener listener : listeners) {
				listener.onHiding();
			}
			this.panelVisible = false;
			if (options != null) {
				remove(options);
			}
		}
		revalidate();
		repaint();
		// onShown and onHidden come after the panel is added or removed and a relayout is asked.
		for (OptionsListener listener : listeners) {
			if (visible) {
				listener.onShown();
			} else {
				listener.onHidden();
			}
		}
	}

	/** The options panel, or null before it is first shown. */
	/** Whether the options are shown (see isPanelVisible). */
	public boolean isOpen() {
		return isPanelVisible();
	}

	/** Shows or hides the options (see setPanelVisible). */
	public void setOpen(boolean open) {
		setPanelVisible(open);
	}

	public Component getOptionsComponent() {
		return options;
	}

	/** Drops the listeners and the options panel. */
	public void cleanup() {
		// Listeners are cleared first, so closing here tells no one; the options panel is made
		// anew on the next showing.
		listeners.clear();
		if (options != null) {
			remove(options);
			if (options instanceof OptionsView) {
				((OptionsView) options).cleanup();
			}
		}
		options = null;
		panelVisible = false;
		removeAll();
	}
}
