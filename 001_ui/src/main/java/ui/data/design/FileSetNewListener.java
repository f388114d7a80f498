/*
 * Handles FILE_SET_NEW notifications. It rebuilds a ConstraintSet from the event's primary data
 * and looks up the matching entry in the owner's project fileset table. It selects that entry only
 * when a project is open and batch mode is off.
 */
package ui.data.design;

import ui.data.common.AppMode;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;

class FileSetNewListener implements FrameworkListener
{
    final Design owner;
    FileSetNewListener(Design _owner) { owner = _owner; }
@Override
	public void onEvent(ConfigNotification event)
	{
		// When a new fileset is added while a project is open, select it.
		if (event.getEventType() == ConfigEventType.FILE_SET_NEW)
		{
			ConstraintSet fileSet = new ConstraintSet(event.getPrimaryData());
			ConstraintSet match = owner.project.getFileSetTable().find(fileSet);

			if (match != null && owner.project.isProjectOpen() &&
			    !AppMode.isBatchMode())
			{
				owner.selectFileSet(match);
			}
		}
	}

}
