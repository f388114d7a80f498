package ui.utils.swing.dialog.base;

import java.awt.Component;

import ui.frmwork.resources.Resource;
import ui.utils.swing.panels.collapsible.CollapsiblePanel;

/**
 * A section of a settings dialog that fills its content when it is first opened: the title can be
 * clicked to show or hide the content, and initContent runs the first time the content is shown
 * (subclasses load what it shows there, then call the base method).
 */
public class BaseDialog extends CollapsiblePanel {

	private static final long serialVersionUID = 1L;

	private boolean initialized;

	/**
	 * @param title the title of the section
	 * @param content the component the section shows
	 * @param expanded whether the section starts open (its content is then filled when it is
	 *            first shown on the screen)
	 * @param resource describes the section
	 */
	public BaseDialog(String title, Component content, boolean expanded, Resource resource) {
		super(title, content, resource);
		// Calls the base method directly: the override would run initContent here, before a
		// subclass constructor has set up its fields.
		super.setCollapsed(!expanded);
	}

	/** Fills the content; runs once, the first time the section is open. */
	protected void initContent() {
		getContentPanel().revalidate();
		getContentPanel().repaint();
	}

	private void ensureContent() {
		if (!initialized) {
			// Set before initContent runs, so expanding again from inside it does not fill the
			// content twice.
			initialized = true;
			initContent();
		}
	}

	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void setCollapsed(boolean collapsed) {
		super.setCollapsed(collapsed);
		if (!collapsed) {
			ensureContent();
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// A section that starts open is filled when it joins a shown hierarchy, since
		// setCollapsed(false) may never be called for it.
		if (!isCollapsed()) {
			ensureContent();
		}
	}
}
