/*
 * Preference listener that trims the owner's recent-checkpoint list when an event of type 245
 * carries the key NUM_RECENT_CHECKPOINTS.
 */
package ui;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;

class RecentCheckpointsPrefListener implements ClusterEventListener
  {
  final RecentCheckpoints owner;

  RecentCheckpointsPrefListener(final RecentCheckpoints owner)
    {
    this.owner = owner;
    }

  public void accepts(final FrameworkEvent event)
    {
    // The event object is cast to String before the comparison.
    if ((event.getType() == 245) && ((String) (event.getObject())).equals("NUM_RECENT_CHECKPOINTS"))
      {
      owner.trimCheckpoints();
      }
    }
  }
