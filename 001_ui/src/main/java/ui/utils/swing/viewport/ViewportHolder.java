package ui.utils.swing.viewport;

import java.awt.Rectangle;

import javax.swing.JViewport;
import javax.swing.event.ChangeListener;

/**
 * Holds the viewport through which a view is seen, for the overview of the view: the overview
 * reads the visible part of the view from it and moves it. Listeners hear when the visible part
 * changes.
 */
public class ViewportHolder {

	private JViewport viewport;
	private final javax.swing.event.EventListenerList listeners = new javax.swing.event.EventListenerList();
	private final ChangeListener relay = e -> fireChanged();

	public ViewportHolder() {
	}

	public ViewportHolder(JViewport viewport) {
		setViewport(viewport);
	}

	public JViewport getViewport() {
		return viewport;
	}

	public void setViewport(JViewport viewport) {
		if (this.viewport != null) {
			this.viewport.removeChangeListener(relay);
		}
		this.viewport = viewport;
		if (viewport != null) {
			viewport.addChangeListener(relay);
		}
		fireChanged();
	}

	/** The visible part of the view, or null while there is no viewport. */
	public Rectangle getViewRect() {
		return viewport == null ? null : viewport.getViewRect();
	}

	/** Shows the part of the view at the rectangle. */
	public void scrollTo(Rectangle rect) {
		if (viewport != null && viewport.getView() instanceof javax.swing.JComponent) {
			((javax.swing.JComponent) viewport.getView()).scrollRectToVisible(rect);
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(ChangeListener.class, listener);
	}

	private void fireChanged() {
		javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
		for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
			listener.stateChanged(event);
		}
	}
}
