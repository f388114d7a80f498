package ui.data.prefs;

import ui.data.Design;

import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;

/** A class that calls back the owner everytime it receives a signal event. */
public class OwnerRefreshListener implements FrameworkListener
{
  public OwnerRefreshListener(Design owner)
  {
    design = owner;
  }

  @Override
  public void onEvent(ConfigNotification e)
  {
    // Refreshes first, so listeners that are notified see the updated design.
    design.refresh();
    design.notifyRefresh();
  }

  final Design design;
}
