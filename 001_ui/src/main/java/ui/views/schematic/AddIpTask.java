/*
 * Task that adds a collection of IP core references as cells inside a parent block container. In
 * setProgress it then places or reveals the new cells and warns about any the current view hides.
 * execute creates one cell per non-null reference and records each block it finds again in
 * foundBlocks, a list that setProgress reads. execute opens TclConsole output and, for a non-empty
 * collection, suspends updates; setProgress resumes and closes them, so the two must run in that
 * order.
 */
package ui.views.schematic;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.Task;
import ui.utils.swing.CustomOptionPane;

class AddIpTask implements Task {
	final Collection collection;
	final ui.data.addr.BlockContainer parentGroup;
	final ArrayList foundBlocks;
	final Point location;
	final boolean autoUpdate;
	final SchematicView view;

	AddIpTask(SchematicView v, Collection c, ui.data.addr.BlockContainer g, ArrayList l, Point p, boolean b) {
		view = v;
		collection = c;
		parentGroup = g;
		foundBlocks = l;
		location = p;
		autoUpdate = b;
	}

	@Override
	public String getTitle() {
		return "Add IP";
	}

	@Override
	public String getMessage() {
		return "Adding IP...";
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		TclConsole.getInstance().beginOutput();

		if (collection.size() > 0) {
			TclConsole.getInstance().suspendUpdates();
		}

		IpCoreRef ipRef;
		for (Iterator it = collection.iterator(); it.hasNext(); ) {
			ipRef = (IpCoreRef) it.next();

			if (ipRef != null) {
				// The name is made unique within the parent's hierarchy so repeated cores of the
				// same type do not clash; null entries in the collection are skipped.
				String instName = parentGroup.getHierarchy().uniqueName(ipRef.getInternalName());

				BlockDesignCommands.createIpCell(view.session.getProject(), view.dataModel, parentGroup, ipRef, instName);
				// The new block is looked up by the view's current path prefix plus the instance
				// name; if the lookup finds nothing, the block is not tracked for placement or the
				// hidden-block check.
				ui.data.addr.BlockObject obj = view.dataModel.findBlock(view.currentPathPrefix() + instName);
				if (obj != null) {
					foundBlocks.add(obj);
				}
			}
		}
	}

	@Override
	public void setProgress(int progress) {
		// Uses the same size check as execute, so resumeUpdates is called only when execute
		// suspended updates.
		if (collection.size() > 0) {
			TclConsole.getInstance().resumeUpdates();
		}

		TclConsole.getInstance().endOutput();

		// The console is restored first, so a closed view still leaves the console in a usable
		// state but gets no layout changes or dialogs.
		if (view.isDead()) {
			return;
		}

		// At the top level each new block is moved to the drop location; inside a sub-container
		// the container is expanded instead.
		if (parentGroup.equals(view.rootBlock.getRootContainer())) {
			ui.data.addr.BlockObject obj;
			for (Iterator it = foundBlocks.iterator(); it.hasNext(); ) {
				obj = (ui.data.addr.BlockObject) it.next();
				view.moveInstance(obj, location);
			}
		} else {
			view.expandBlocks(Collections.singletonList(parentGroup));
		}

		if (autoUpdate) {
			view.zoomToFit();
		}

		// unplaceable instances
		ArrayList unplaceableInstances = new ArrayList();
		// Blocks still listed in the view's layout entry for the root block are reported as
		// hidden; this check runs only when the parent is the root container.
		ArrayList pendingBlocks = (ArrayList) view.blockLayouts.get(view.rootBlock);
		if (parentGroup.equals(view.rootBlock.getRootContainer())) {
			ui.data.addr.BlockObject obj;
			for (Iterator it = foundBlocks.iterator(); it.hasNext(); ) {
				obj = (ui.data.addr.BlockObject) it.next();
				if (pendingBlocks.contains(obj)) {
					unplaceableInstances.add(obj);
				}
			}
		}
		if (unplaceableInstances.size() > 0) {
			// For two blocks a and b this builds "The blocks 'a, b' are hidden due to 'X'
			// settings.", and for one block it uses singular wording with "is".
			StringBuilder blocks = new StringBuilder("The block");
			blocks.append(unplaceableInstances.size() > 1 ? "s" : "");
			blocks.append(" '");

			for (int i = 0; i < unplaceableInstances.size(); i++) {
				blocks.append(((ui.data.addr.BlockObject) unplaceableInstances.get(i)).getName());
				if (i < unplaceableInstances.size() - 1) {
					blocks.append(", ");
				}
			}

			blocks.append(unplaceableInstances.size() > 1 ? "' are" : "' is");
			blocks.append(" hidden due to '" + view.getCurrentName() + "' settings.");

			// Outside the default view the user is offered a switch to it; in the default view a
			// reset through applyView is offered instead.
			if (!view.getCurrentName().equals(view.libraryHelper.getDefaultViewName())) {
				blocks.append(" Would you like to switch to 'Default View'?");
				int choice = CustomOptionPane.showTypedDialog(view, blocks.toString(), "Switch View", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (choice == JOptionPane.OK_OPTION) {
					view.viewCombo.setSelectedItem(view.libraryHelper.getDefaultViewName());
				}
			} else {
				blocks.append(" Would you like to reset 'Default View'?");
				int choice = CustomOptionPane.showTypedDialog(view, blocks.toString(), "Reset View", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (choice == JOptionPane.OK_OPTION) {
					view.applyView();
				}
			}
		}
	}
}
