package ui.analyzer.window.menu;

import ui.ProjectWindow;
import ui.report.menu.MainMenuBar;

/**
 * The menu bar of the analyzer window: the report menus of {@link MainMenuBar}, built for the
 * given window.
 */
public class AnalyzerMainMenuManager extends MainMenuBar
{
  /**
   * All menus come from MainMenuBar; this class adds none of its own.
   */
  public AnalyzerMainMenuManager(ProjectWindow window)
  {
    super(window);
  }
}
