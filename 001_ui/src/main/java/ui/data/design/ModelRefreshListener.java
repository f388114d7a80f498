/*
 * Triggers a full refresh of the owning design for each notification whose isNotPost is true, and
 * ignores the rest.
 */
package ui.data.design;

import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;

class ModelRefreshListener implements FrameworkListener
{
    final Design owner;
    ModelRefreshListener(Design _owner) { owner = _owner; }
@Override
	public void onEvent(ConfigNotification event)
	{
		if (event.isNotPost())
		{
			owner.refreshAll();
		}
	}

}
