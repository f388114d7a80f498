/*
 * Keeps one component's visibility in step with another component that it listens to. The target
 * becomes visible only while the source is displayable, visible and showing. Ancestor additions
 * and removals, as well as show and hide events, trigger the check, while ancestor moves are
 * ignored.
 */
package ui.utils.swing.toolbar;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.ref.WeakReference;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import ui.utils.swing.SwingUtils;

class VisibilitySync extends ComponentAdapter implements AncestorListener {
	/**
	 * A weak reference lets the target be collected even while the listener remains registered.
	 */
	private WeakReference<Component> target;

	VisibilitySync(Component target) {
		this.target = new WeakReference(target);
	}

	public void ancestorAdded(AncestorEvent event) {
		syncVisibility(event);
	}

	public void ancestorMoved(AncestorEvent event) {
	}

	public void ancestorRemoved(AncestorEvent event) {
		syncVisibility(event);
	}

	public void componentHidden(ComponentEvent e) {
		syncVisibility(e);
	}

	public void componentShown(ComponentEvent e) {
		syncVisibility(e);
	}

	private void syncVisibility(AWTEvent e) {
		Component src = (e.getSource() instanceof Component) ? (Component) e
				.getSource() : null;
		Component comp = this.target.get();
		// Nothing happens when the target has been collected or is not valid.
		if ((src != null) && (comp != null) && (comp.isValid())) {
			boolean visible = (src.isDisplayable()) && (src.isVisible())
					&& (src.isShowing());
			if ((comp.isVisible() != visible)
					|| (comp.isShowing() != visible)) {
				comp.setVisible(visible);
				// Only a real change triggers the layout refresh of the enclosing toolbar, if
				// there is one.
				Toolbar toolbar = (Toolbar) SwingUtils.findToolbar(comp);
				if (toolbar != null)
					toolbar.refreshLayout();
			}
		}
	}
}
