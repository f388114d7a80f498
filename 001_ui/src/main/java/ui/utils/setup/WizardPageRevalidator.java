package ui.utils.setup;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

import com.jidesoft.wizard.AbstractWizardPage;

/**
 * Lays out a wizard page again once its content shows, for a page that was changed before it was
 * shown; it then stops listening.
 */
public class WizardPageRevalidator implements HierarchyListener {

	private final AbstractWizardPage page;

	public WizardPageRevalidator(AbstractWizardPage page) {
		this.page = page;
	}

	@Override
	public void hierarchyChanged(HierarchyEvent event) {
		// Only changes in showing matter; other hierarchy events are ignored.
		if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) {
			return;
		}
		JComponent content = page.getWizardContent();
		if (content != null && content.isShowing()) {
			// The listener is removed first, so the content is laid out again only once, at its
			// first showing.
			page.removeHierarchyListener(this);
			content.revalidate();
			content.repaint();
		}
	}
}
