package ui.views.svf.chain;

import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;
import de.concept.galmevel.GalmevelBindCallbackEvent;
import de.concept.galmevel.GalmevelEvent;
import de.concept.galmevel.GalmevelHierDownEvent;
import de.concept.galmevel.GalmevelMsgEvent;
import de.concept.galmevel.GalmevelPageNotifyEvent;
import de.concept.galmevel.GalmevelProgressNotifyEvent;
import de.concept.galmevel.GalmevelSelectionNotifyEvent;
import de.concept.galmevel.GalmevelViewportNotifyEvent;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.prefs.SelectionManager;

/**
 * Carries the selection made in the chain diagram over to the framework selection: each object
 * galmevel reports is resolved to its chain object by the panel. A plain click replaces the
 * framework selection, a ctrl-click adds to it.
 */
class GalmevelListener implements de.concept.galmevel.GalmevelListener {

	final SvfDeviceChainPanel owner;

	/**
	 * While a notification is being handled, another one raised meanwhile is dropped, not queued.
	 */
	private boolean busy;
	/**
	 * Both flags come from the last click through processMouseEvent; ctrlDown is reset once a
	 * non-empty selection has been carried over, and rightButton is never reset.
	 */
	private boolean ctrlDown;
	private boolean rightButton;

	GalmevelListener(SvfDeviceChainPanel owner) {
		this.owner = owner;
	}

	/** Records the modifiers of the click that leads to the next selection notification. */
	public void processMouseEvent(MouseEvent e) {
		ctrlDown = e.isControlDown();
		rightButton = SwingUtilities.isRightMouseButton(e);
	}

	@Override
	public void selectionNotify(GalmevelSelectionNotifyEvent event) {
		if (busy) {
			return;
		}
		busy = true;
		try {
			String reply = owner.getGalmevelCommands().query("selection");
			GalmevelArgList selected = new GalmevelArgList();
			// A null or empty reply leaves the list empty, which counts as a click on empty space.
			if (reply != null && !reply.isEmpty()) {
				selected.split(reply);
			}
			SelectionManager selection = owner.getContext().getSelectionManager();

			if (selected.length() == 0) {
				// A right click on empty space keeps the selection for the context menu.
				if (!rightButton) {
					selection.clearSelection(owner);
				}
				return;
			}
			// Objects are gathered before anything is cleared, so an unreadable reply leaves the
			// framework selection untouched.
			ArrayList<DataObject> objects = new ArrayList<DataObject>();
			for (int i = 0; i < selected.length(); i++) {
				owner.resolveSelection(selected.item(i), objects);
			}
			// Clearing does not depend on what was resolved, so a plain click on items that
			// resolve to nothing still empties the selection.
			if (!ctrlDown) {
				selection.clearSelection(owner);
			}
			// Reset so that a later notification without a new click replaces the selection rather
			// than adding to it.
			ctrlDown = false;
			if (!objects.isEmpty()) {
				selection.addObjects(objects.iterator(), owner);
			}
		} catch (GalmevelArgListException ignored) {
			// an unreadable reply leaves the framework selection as it was
		} finally {
			busy = false;
		}
		// Skipped after the empty-selection return, but still run after an unreadable reply.
		owner.layoutToolBar();
	}

	@Override
	public void bindCallback(GalmevelBindCallbackEvent event) {
		owner.layoutToolBar();
	}

	@Override
	public void viewportNotify(GalmevelViewportNotifyEvent event) {
		owner.layoutToolBar();
	}

	@Override
	public void pageNotify(GalmevelPageNotifyEvent event) {
		// the chain is a single page
	}

	@Override
	public void hierarchyUp(GalmevelEvent event) {
		// the chain has no hierarchy
	}

	@Override
	public void hierarchyDown(GalmevelHierDownEvent event) {
		// the chain has no hierarchy
	}

	@Override
	public void progressNotify(GalmevelProgressNotifyEvent event) {
		// layouts of a chain are immediate
	}

	@Override
	public void messageOutput(GalmevelMsgEvent event) {
		// galmevel messages are not shown for the chain
	}
}
