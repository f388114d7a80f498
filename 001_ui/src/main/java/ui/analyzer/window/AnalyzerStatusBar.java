package ui.analyzer.window;

import javax.swing.JPopupMenu;

import ui.ProjectWindow;
import ui.StatusBar;
import ui.actions3.PopupMenu;
import ui.commands.FrankCommand;
import ui.utils.AppUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ContentView;

/**
 * Toolbar of the analyzer window: buttons to open a summary or a binary container, and to run and
 * stop an executable. It has no layout combo.
 */
public class AnalyzerStatusBar extends StatusBar
{
  private ProjectWindow owner;

  public AnalyzerStatusBar(ProjectWindow owner)
  {
    this.owner = owner;

    // Runs after owner is set. The buttons are added to the toolBar that the StatusBar constructor
    // already made.
    buildCommands();
  }

  @Override
  protected void buildCommands()
  {
    registerButton(FrankCommand.OPEN_SUMMARY, addToolbarCommand(FrankCommand.OPEN_SUMMARY, false, false, toolBar));
    registerButton(FrankCommand.OPEN_BINARY_CONTAINER, addToolbarCommand(FrankCommand.OPEN_BINARY_CONTAINER, false, false, toolBar));
    toolBar.addSeparator();
    registerButton(FrankCommand.RUN_EXECUTABLE, addToolbarCommand(FrankCommand.RUN_EXECUTABLE, false, false, toolBar));
    registerButton(FrankCommand.STOP_EXECUTABLE, addToolbarCommand(FrankCommand.STOP_EXECUTABLE, false, false, toolBar));
  }

  protected JPopupMenu getComponentPopupMenu()
  {
    // The popup offers only the customize commands.
    PopupMenu menu = new PopupMenu();
    addCustomizeCommands(menu);

    return menu;
  }

  /**
   * A no-op, since this bar has no layout combo (createLayoutCombo returns null).
   */
  @Override
  public void refreshLayoutCombo() { }

  /** Custom command buttons are disabled while a background task runs. */
  @Override
  public void updateEnabledState()
  {
    boolean bRunning = AppUtils.isBackgroundTaskActive();
    // customButtons may be null or empty, and its entries may be null, so each case is skipped.
    if ((customButtons != null) && (customButtons.length > 0))
    {
      for (ResourceJideButton button : customButtons)
      {
        if (button != null)
        {
          // Enabled again only on the next call after the background task ends.
          button.setEnabled(!bRunning);
        }
      }
    }
  }

  @Override
  protected BlockDesignComboBoxBase createLayoutCombo()
  {
    return null;
  }

  /** The view the window shows now, or null. */
  @Override
  public ContentView getWorkspaceView()
  {
    return owner.getCurrentView();
  }

  /**
   * getWorkspaceView dereferences owner, so it must not run after cleanup.
   */
  @Override
  public void cleanup()
  {
    owner = null;

    super.cleanup();
  }
}
