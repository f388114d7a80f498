/*
 * Contract a main window offers to the rest of the UI: calls to set up, load, save and reset its
 * layout, and access to its panel state, current view, docking and bar managers, dockable code
 * views and frame.
 */
package ui;

import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockingManager;

import java.util.ArrayList;

import javax.swing.JFrame;

import ui.utils.setup.PanelState;
import ui.views.ContentView;
import ui.views.codeview.CodeView;

public interface MainWindowHost
{
  public void initLayout();
  
  public void loadLayout();
  
  public void saveLayout();
  
  public void resetLayout();
  
  public PanelState getPanelState();
  
  public ContentView getPanel();
  
  public DockingManager getDockingManager();
  
  public DockableBarManager getDockableBarManager();
  
  public ArrayList<CodeView> getDockableList();
  
  public JFrame getMainFrame();
}
