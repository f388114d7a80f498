package ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close box of a project window: it closes that window, or exits when it is the last one.
 */
class FrameCloseListener extends WindowAdapter
{
  final ProjectWindow owner;

  FrameCloseListener(ProjectWindow owner)
  {
    this.owner = owner;
  }

  @Override
  public void windowClosing(WindowEvent e)
  {
    // With more than one frame only this one closes; closing the last frame exits the whole
    // application.
    if (PlanAhead.getInstance().getFramesOf().size() > 1)
    {
      PlanAhead.getInstance().closeFrame(owner);
    }
    else
    {
      owner.exitApplication();
    }
  }
}
