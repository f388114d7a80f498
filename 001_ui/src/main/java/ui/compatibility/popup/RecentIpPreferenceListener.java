/*
 * Trims the owning RecentIpList when a framework event of type 245 carries the preference name
 * NUM_RECENT_IP as its object, so a lowered limit takes effect at once. For that event type the
 * object is cast to String.
 */
package ui.compatibility.popup;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;

class RecentIpPreferenceListener implements ClusterEventListener
{
  final RecentIpList recentIpList;
  RecentIpPreferenceListener(RecentIpList recentIpList)
  {
    this.recentIpList = recentIpList;
  }
  @Override
  public void accepts(FrameworkEvent e)
  {
    if (e.getType() == 245)
    {
      if ( ((String)e.getObject()).equals("NUM_RECENT_IP") )
        recentIpList.trimRecentIps();
    }
  }
}
