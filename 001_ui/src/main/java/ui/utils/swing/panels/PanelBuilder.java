package ui.utils.swing.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

/**
 * Makes the content of a panel when it is first needed: the subclass names the panel the content
 * goes into and makes the content; install puts it there (in the middle of a BorderLayout panel),
 * and rebuild makes it anew.
 */
public abstract class PanelBuilder {

	private Component component;

	/** The panel the content goes into. */
	protected abstract Component getPanel();

	/** Makes the content. */
	protected abstract Component createComponent();

	/** The content, made on the first call. */
	public Component getComponent() {
		// If createComponent returns null, the content stays unbuilt and the next call asks for it
		// again.
		if (component == null) {
			component = createComponent();
		}
		return component;
	}

	public boolean isBuilt() {
		return component != null;
	}

	/** Puts the content in the panel, in place of what it held. */
	public void install() {
		Component panel = getPanel();
		// A panel that cannot hold children gets nothing, and no content is made.
		if (!(panel instanceof Container)) {
			return;
		}
		Container container = (Container) panel;
		Component content = getComponent();
		// The content is already in place. Returning here keeps removeAll from taking it out only
		// to add it back.
		if (content.getParent() == container) {
			return;
		}
		container.removeAll();
		if (container.getLayout() instanceof BorderLayout) {
			container.add(content, BorderLayout.CENTER);
		} else {
			container.add(content);
		}
		// The container may already be on screen, so it must be laid out and painted again to show
		// the new child.
		container.revalidate();
		container.repaint();
	}

	/** Makes the content anew and puts it in the panel. */
	public void rebuild() {
		// Dropping the old content makes install build a fresh one. The parent check then fails,
		// so the old content is replaced.
		component = null;
		install();
	}
}
