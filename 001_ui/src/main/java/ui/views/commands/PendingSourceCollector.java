/*
 * Runnable that, when run, adds the block design of the given view to the shared list;
 * SetSourceEnabledCommand passes it to the save prompt and then looks in that list for the design.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.views.ProjectView;
import ui.views.schematic.SessionContext;

class PendingSourceCollector implements Runnable {
	final SetSourceEnabledCommand owner;
	final ArrayList collected;
	final ProjectView view;
	
	PendingSourceCollector(SetSourceEnabledCommand command, ArrayList files ,ProjectView view1)
	{
		owner = command;
		collected =files;
		view = view1;
	}

	@Override
	public void run(){
		collected.add(((SessionContext)view).getBlockDesign());
	}

}
