package app.galmevel;

import de.concept.galmevel.GalmevelArgList;
import de.concept.galmevel.GalmevelArgListException;
import de.concept.galmevel.GalmevelBindCallbackEvent;
import de.concept.galmevel.GalmevelEvent;
import de.concept.galmevel.GalmevelHierDownEvent;
import de.concept.galmevel.GalmevelListener;
import de.concept.galmevel.GalmevelMsgEvent;
import de.concept.galmevel.GalmevelPageNotifyEvent;
import de.concept.galmevel.GalmevelProgressNotifyEvent;
import de.concept.galmevel.GalmevelSelectionNotifyEvent;
import de.concept.galmevel.GalmevelViewportNotifyEvent;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;

/**
 * Event handler for GALMEVEL events.
 * 
 */
public class GalmevelEventHandler implements GalmevelListener{

	private SystemDiagramPanel host;
	private CellSelection selection;
	private boolean busy = false;
	private GalmevelCommander commander;
	private boolean rightButton = false;
	private boolean ctrlDown;
	
	//=================================================================================================
	
	public GalmevelEventHandler(SystemDiagramPanel host){
		this.host = host;
		selection = this.host.getDataModel();
		commander = this.host.getGalmevelCommands();
	}
	
	//=================================================================================================
	
	public void processMouseEvent(MouseEvent e){
		ctrlDown = e.isControlDown();
		rightButton = SwingUtilities.isRightMouseButton(e); 
	}
	
	//=================================================================================================

	/**
	 *  Invoked when GALMEVEL changes pages.
	 * */
	public void pageNotify(GalmevelPageNotifyEvent evt){
		// no client action
	}
	
	//=================================================================================================
	
	/**
	 * Invoked when GALMEVEL changes its selection.
	 * */
	public void selectionNotify(GalmevelSelectionNotifyEvent e) {
		// Re-entry guard: the selection changes made below can make GALMEVEL fire selectionNotify
		// again, and those nested calls are ignored while busy is set.
		if (busy)
			return;
		
		busy = true;
		try
		{
			// GALMEVEL is the source of truth for what is selected; its reply is a Tcl-style list
			// split into one entry per selected object.
			String sel = commander.query("selection");
			GalmevelArgList selArgs = new GalmevelArgList();
			selArgs.split(sel);
			int num = selArgs.length();

			if(num == 0){ // clear selection
				// An empty selection reported after a right click leaves the model untouched, so
				// the context menu still works on the previous selection.
				if (!rightButton) 
					selection.clearSelection(this);
			}else if (num > 0){
				selection.beginUpdate();
				if(num == 1){
					// Right click selects only while a single object is selected; with several
					// selected it is unbound so a right click keeps the whole group.
					commander.commandLine("bind click-3 -action selection");
				}else{
					commander.commandLine("bind click-3 -action \"\""); // unbind
				}
				
				DataObject previous = null;
				// Without ctrl the model is replaced by what GALMEVEL reports. With ctrl, objects on
				// other pages stay selected and only those on this page are removed, since GALMEVEL
				// lists them again below.
				if (!ctrlDown){ // clear selection
					selection.clearSelection(this);
				}else{ // append selection
					ArrayList<DataObject> tmp = new ArrayList<DataObject>();
					// The lead object is kept so it can be put back after the page's objects are
					// removed and added again.
					previous = selection.getLeadObject();
					// remove the elements visible on the current page; GALMEVEL reports them again below
					for (DataObject o : selection.getSelectedObjects())
					{
						if(commander.existsOnPage(host.selectionArgsFor(o)))
							tmp.add(o);
					}
					if (tmp.size() > 0)
						selection.removeObjects(tmp.iterator(), host);
				}
				// The ctrl state is consumed here, so a later notify that has no new mouse event
				// replaces the selection instead of appending.
				ctrlDown = false;
				
				ArrayList<DataObject> objects = new ArrayList<DataObject>();
				for (int i=0; i<num; i++){
					// Each GALMEVEL entry is mapped back to model objects; entries with no matching
					// object add nothing.
					host.restoreSelection(selArgs.item(i), objects);
				}
				if(objects.size() > 0)
					selection.addObjects(objects.iterator(), this);
				
				// restore previous selection
				if (previous != null && selection.contains(previous))
				{
					if(!previous.equals(selection.getLeadObject()))
						selection.setLeadObject(previous);
				}
				// Every beginUpdate above is matched here, even when nothing was added.
				selection.endUpdate(host); // in case nothing was added
			}
			// busy is cleared before the host update so later GALMEVEL notifications are handled. An
			// GalmevelArgListException skips this line and busy is cleared in the catch below.
			busy = false;
			host.updateSelection(this);
			host.updateZoomBar();
		}
		catch(GalmevelArgListException ex){ 
			busy = false;
		}
	}
	
	//=================================================================================================

	public void hierarchyUp(GalmevelEvent e){
		// not used
	}

	//=================================================================================================

	public void hierarchyDown(GalmevelHierDownEvent e){
		// not used
	}

	//=================================================================================================

	public void bindCallback(GalmevelBindCallbackEvent e){
		// Drag start and end points in the widget's coordinates, used for both zoom step size and
		// zoom rectangle.
		int startX = e.getDownX();
		int startY = e.getDownY();
		int endX   = e.getUpX();
		int endY   = e.getUpY();
		
		if(e.getType().equalsIgnoreCase("stroke-ne-1")){
			// A north-east stroke zooms out and a south-west stroke zooms in; the drag length sets
			// the step count.
			commander.zoomOutBy(commander.computeZoomSteps(startX, startY, endX, endY));
		}
		else if (e.getType().equalsIgnoreCase("stroke-sw-1")){
			commander.zoomInBy(commander.computeZoomSteps(startX, startY, endX, endY));
		}
		else if (e.getType().equalsIgnoreCase("stroke-nw-1")){
			commander.zoomFit();
		}
		else if (e.getType().equalsIgnoreCase("stroke-se-1")){
			commander.zoomToRect(startX, startY, endX, endY);
		}
		// Bindings are refreshed after every gesture because the zoom limits in canZoomOut and
		// canZoomArea depend on the new zoom.
		commander.refreshBindings();
		host.updateZoomBar();
	}
	
	//=================================================================================================

	public void progressNotify(GalmevelProgressNotifyEvent e){
		// not used
	}

	//=================================================================================================

	public void viewportNotify(GalmevelViewportNotifyEvent e){
		// not used
	}

	//=================================================================================================

	public void messageOutput(GalmevelMsgEvent e){
		// not used
	}

} // end class
