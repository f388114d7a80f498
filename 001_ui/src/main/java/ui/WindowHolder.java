package ui;

import java.awt.Component;
import java.awt.Window;

/**
 * Holds a project window and the top-level window that shows it.
 */
public interface WindowHolder
{
  /** The project window. */
  Component getFrame();

  /** The top-level window that shows the project window, or null when there is none. */
  Window getWindow();
}
