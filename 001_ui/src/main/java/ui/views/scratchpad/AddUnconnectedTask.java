package ui.views.scratchpad;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.actions.TclCommands;
import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.ahier.ElementIterator;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyElement;
import ui.data.ahier.InstanceIterator;
import ui.data.ahier.ModuleIterator;
import ui.data.ahier.Pin;
import ui.data.common.TaskStatus;
import ui.data.signal.PortSignal;
import ui.frmwork.Task;
import ui.utils.EventDispatcher;
import ui.utils.swing.CustomOptionPane;

/**
 * Collects all "unconnected" objects from the design and adds them
 * to the scratchpad in batches.
 */
class AddUnconnectedTask implements Task {

	/**
	 * Raw objects found during the scan, before the view's collectObjects pass.
	 */
	final Set objects;
	final AddUnconnectedAction parent;
	
	private boolean foundAny;

	AddUnconnectedTask(AddUnconnectedAction action, Set set) {
		parent = action;
		objects = set;
	}

	/* (overridden)
	 * @see ui.frmwork.Task#getTitle()
	 */
	@Override
	public String getTitle() {
		return "Adding unconnected objects to Scratchpad";
	}

	/* (overridden)
	 * @see ui.frmwork.Task#getMessage()
	 */
	@Override
	public String getMessage() {
		return "Finding unconnected objects...";
	}

	/* (overridden)
	 * @see ui.frmwork.Task#isAvailable()
	 */
	@Override
	public boolean isAvailable() {
		return true;
	}

	/* (overridden)
	 * @see ui.frmwork.Task#execute()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void execute() {
		// Scanning cannot be measured in advance, so progress stays indeterminate until the
		// batching phase.
		TaskStatus session = TclConsole.getTaskStatus();
		session.setDeterminate(false);
		
		// Collect each unplaced instance of every module together with
		// its unplaced subelements.
		
		Design design = parent.owner.floorplan.getDesign();
		ModuleIterator modsIter = design.moduleIterator();
		while (modsIter.hasNext()) {
			InstanceIterator insIter = modsIter.nextModule().instanceIterator();
			// Cancellation is checked only in the instance loop, so the module loop keeps
			// advancing until modules run out.
			while (insIter.hasNext() && !session.isCanceled()) {
				Hierarchy obj = insIter.nextInstance();
				// Subelements are examined only when their parent instance is itself unplaced.
				if (!TclCommands.isPlaced(design, obj)) {
					objects.add(obj);
					
					// each unplaced subelement is added to the scratchpad as well
					ElementIterator it = obj.elementIterator();
					while (it.hasNext()) {
						HierarchyElement elem = it.nextElement();
						if (!TclCommands.isPlaced(design, elem)) {
							objects.add(elem);						
						}
					}
				}
			}			
		}
		
		// add all netlist pins that are not placed
		for (Pin pin : design.getNetlist().getPins(false)) {
			if (session.isCanceled()) {
				break;
			}
			
			if (!TclCommands.isPlaced(design, pin)) {
				objects.add(pin);
			}
		}
		
		// add the port signals that are not placed as well
		for (PortSignal sig : design.getNetlist().getSignals().getPortSignals()) {
			if (session.isCanceled()) {
				break;
			}
			
			if (!TclCommands.isPlaced(design, sig)) {
				objects.add(sig);						
			}
		}
		
		// Copied into a list so that batches can be taken as index ranges.
		List objList = new ArrayList((Collection) parent.owner.collectObjects(objects));
		// Stored for setProgress, which shows a notice when nothing was found.
		foundAny = !objList.isEmpty();
		
		session.setMessage("Adding unconnected objects...");
		session.setDeterminate(true);
		int inc = 300;
		int size = objList.size();
		// ii is moved to the last index of the batch and the loop then adds one, so batches do not
		// overlap. With size 700 and inc 300, the batches are 0-300, 301-601 and 602-699.
		for (int ii = 0; ii < size && !session.isCanceled(); ii++) {
			// process the next batch (which might be the last batch)
			int start = ii;
			// The bounds are inclusive, so a full batch holds inc+1 items.
			int last = (ii + inc) >= size ? (size - 1) : (ii + inc);
			ii = last;
			
			// Each batch is added later on the event thread, so the view is changed only there.
			EventDispatcher.invokeLater(new AddUnconnectedBatch(this, objList, start, last));
			// Progress reaches 100 when the last batch is queued, not when it has been added.
			session.setPercent(100d * ii / size);
			
			// slow this down
			try {
				// The pause gives the event thread time to handle the queued batches between
				// submissions.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/* (overridden)
	 * @see ui.frmwork.Task#setProgress(int)
	 */
	@Override
	public void setProgress(int percent) {
		// The dialog appears only when the scan found no objects.
		if (!foundAny) {
			CustomOptionPane.showTextDialog(TaskRunner.getDialogParent(),
					"No unconnected objects found.",
					"Adding Unconnected Objects",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/* (overridden)
	 * @see ui.frmwork.Task#isIndeterminate()
	 */
	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return false;
	}
}
