package ui.utils.swing;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Keeps a scroll pane up to date with the panel that it shows: when components are added to or
 * removed from the panel, or it changes size, the pane lays itself out again, so that its scroll
 * bars come and go with the content. The link can be turned off, and released.
 */
public class ScrollLink extends ComponentAdapter implements ContainerListener {

	private final JComponent content;
	private final JScrollPane scrollPane;
	private boolean linked;

	public ScrollLink(JComponent content, JScrollPane scrollPane, boolean linked) {
		this.content = content;
		this.scrollPane = scrollPane;
		this.linked = linked;
		// The container listener hears children come and go, and the component listener hears
		// resizes. release() removes both.
		content.addContainerListener(this);
		content.addComponentListener(this);
	}

	public boolean isLinked() {
		return linked;
	}

	public void setLinked(boolean linked) {
		this.linked = linked;
	}

	/** Stops following the panel for good. */
	public void release() {
		content.removeContainerListener(this);
		content.removeComponentListener(this);
	}

	private void update() {
		// While unlinked, changes are dropped, not queued. Turning the link back on does not lay
		// the pane out by itself.
		if (linked) {
			scrollPane.revalidate();
			scrollPane.repaint();
		}
	}

	@Override
	public void componentAdded(ContainerEvent e) {
		update();
	}

	@Override
	public void componentRemoved(ContainerEvent e) {
		update();
	}

	@Override
	public void componentResized(ComponentEvent e) {
		update();
	}
}
