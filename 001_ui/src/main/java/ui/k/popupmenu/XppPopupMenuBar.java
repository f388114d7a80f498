/*
 * Status bar for a project window that carries toolbar buttons: recalculate always, and reload
 * view in debug mode. updateEnabledState disables the custom buttons while a background task runs
 * and hides them when no design is open. getWorkspaceView resolves the view from the owning
 * window, and noDesignOpen relies on it. cleanup drops the window reference before the base
 * cleanup runs.
 */
package ui.k.popupmenu;

import com.jidesoft.action.CommandBar;

import javax.swing.JPopupMenu;

import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.StatusBar;
import ui.actions3.PopupMenu;
import ui.utils.AppUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ContentView;
import app.xpp.command.XppCommand;

public class XppPopupMenuBar extends StatusBar
{
  
  private ProjectWindow owner;
  
  public XppPopupMenuBar(ProjectWindow owner)
  {
    this.owner = owner;
    
    // Commands are added once, during construction, so the debug check is read only at that time.
    buildCommands();
  }

  @Override
  protected void buildCommands()
  {
    addRecalculateItem();
    if (AppUtils.isDebugMode()) {  addReloadItem(); }
  }
  
  /**
   * Each call builds a new popup, which addCustomizeCommands fills.
   */
  protected JPopupMenu getComponentPopupMenu()
  {
    PopupMenu menu = new PopupMenu();
    addCustomizeCommands(menu);
    
    return menu;
  }

  @Override
  public void refreshLayoutCombo() { }
  
  @Override
  public void updateEnabledState()
  {
    boolean bRunning = AppUtils.isBackgroundTaskActive();
    boolean hideCustomButtons = noDesignOpen();
    
    // A null or empty customButtons array leaves nothing to update, and null entries inside it are
    // skipped.
    if ((customButtons != null) && (customButtons.length > 0))
    {
      for (ResourceJideButton button : customButtons)
      {
        if (button != null)
        {
          button.setEnabled(!bRunning);
          button.setVisible(!hideCustomButtons);
        }
      }
    }
  }

  @Override
  protected BlockDesignComboBoxBase createLayoutCombo()
  {
    return null;
  }
  
  private boolean noDesignOpen()
  {
    // Returns true when there is no view, or when the view is the tab type cast below and has a
    // project that reports its design closed. A view of any other type returns false.
    return (getWorkspaceView() == null ||
            ((getWorkspaceView() instanceof PlanAheadBaseTab) && ((PlanAheadBaseTab)getWorkspaceView()).getProject() != null) && 
                 ((PlanAheadBaseTab)getWorkspaceView()).getProject().isDesignClosed());
  }
  

  private void addRecalculateItem()
  {
    registerButton(XppCommand.RECALCULATE, addToolbarCommand(XppCommand.RECALCULATE, false, false, toolBar));
  }
  
  private void addReloadItem()
  {
    registerButton(XppCommand.RELOAD_XPP_VIEW, addToolbarCommand(XppCommand.RELOAD_XPP_VIEW, false, false, toolBar));
  }
  
  @Override
  public CommandBar getToolBar() { return toolBar; }

  @Override
  public ContentView getWorkspaceView()
  {
    // Uses the window's current view and falls back to getViews when there is none; the result can
    // still be null.
    PlanAheadBaseTab view = owner.getCurrentView();
    if (view == null) { view = owner.getViews(); }
    
    return view;
  }
  
  @Override
  public void cleanup()
  {
    // The owner is cleared before the base cleanup, so this bar holds no window reference
    // afterwards.
    owner = null;
    
    super.cleanup();
  }
  
  
  
}
