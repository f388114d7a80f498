/*
 * Builds the main menu bar of a project window. The constructor stores the window and calls
 * buildMenus, which appends menus to the command bar in this order: File, Run, Tools when running
 * as the analyzer alias, Help, and an internal menu in debug mode. Each item is built with
 * addMenuItem from a command id and passed to registerMenuItem under that same id. configure is
 * called later to refresh the menus and to enable the Project submenu only while one of its items
 * is enabled.
 */
package ui.k.menubar;

import com.jidesoft.action.CommandBar;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ui.MainMenuManager;
import ui.ProjectWindow;
import ui.actions3.CategoryMenu;
import ui.actions3.ResourceMenu;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.utils.AppUtils;
import ui.utils.swing.SwingUtils;
import app.xpp.command.XppCommand;

public class XppMenuBar extends MainMenuManager
{

  
  /**
   * Menus are kept as fields so configure can reach them after construction; a menu whose create
   * method never runs stays null.
   */
  private ResourceMenu fileMenu;
  private CategoryMenu projectMenu;
  
  private ResourceMenu runMenu;
  private ResourceMenu toolsMenu;
    
  private ResourceMenu viewMenu;
  private ResourceMenu windowMenu;
  
  private ResourceMenu helpMenu;
  
  private ResourceMenu internalMenu;
  /**
   * Set only by createTestMenu, which runs only when the Tools menu is built and the app is
   * licensed; otherwise it stays null.
   */
  public ResourceMenu testMenu;
  
  private ProjectWindow owner;
  
  
  public XppMenuBar(ProjectWindow owner)
  {
    this.owner = owner;
    
    // Menus are built during construction, so the bar is complete before any caller can run
    // configure.
    buildMenus();
  }
  
  @Override
  protected void buildMenus()
  {   
    CommandBar menuBar = getMenuBar();
    menuBar.add(createFileMenu());
    menuBar.add(createRunMenu());
    // Both this check and the debug check are read once, at build time, so a later change in mode
    // does not add or remove these menus.
    if (AppUtils.isAnalyzerAlias()) 
    {
      menuBar.add(createToolsMenu());
    }
    menuBar.add(createHelpMenu());
    
    if (AppUtils.isDebugMode()) 
    {
      // createInternalMenu fills the field instead of returning the menu, so the field is added
      // only after it has been built.
      createInternalMenu();    
      menuBar.add(internalMenu);
    }

  }
  
  @Override
  public void initMenus() {}
  
  private JMenu createFileMenu()
  {
    // The cast to Resource selects the overload that takes a resource, and passes none.
    fileMenu = createMnemonicMenu("File", 'f', (Resource) null);
    
    // The Project submenu goes first in File, above Import XML, Export XML and Exit.
    addProjectMenu(fileMenu);
    
    registerMenuItem(XppCommand.IMPORT_XML, addMenuItem(fileMenu, XppCommand.IMPORT_XML, 'i'));
    registerMenuItem(XppCommand.EXPORT_XML, addMenuItem(fileMenu, XppCommand.EXPORT_XML, 'e'));
    fileMenu.addSeparator();
    registerMenuItem(CommandId.EXIT, addMenuItem(fileMenu, CommandId.EXIT, 'x'));
    
    return fileMenu;
  }
  
  private void addProjectMenu(JMenu parent)
  {
    // The submenu starts disabled; configure enables it once any of its items is enabled.
    projectMenu = createDisabledMenuItem(parent, "Project", 'j', (Resource) null);

    registerMenuItem(XppCommand.NEW_PROJECT, addMenuItem(projectMenu, XppCommand.NEW_PROJECT, 'n'));
    registerMenuItem(XppCommand.OPEN_PROJECT, addMenuItem(projectMenu, XppCommand.OPEN_PROJECT, 'o'));
    projectMenu.addSeparator();
    registerMenuItem(XppCommand.SAVE_PROJECT, addMenuItem(projectMenu, XppCommand.SAVE_PROJECT, 's'));
    registerMenuItem(XppCommand.SAVE_AS_PROJECT, addMenuItem(projectMenu, XppCommand.SAVE_AS_PROJECT, 'a'));
    projectMenu.addSeparator();  
    registerMenuItem(XppCommand.CLOSE_PROJECT, addMenuItem(projectMenu, XppCommand.CLOSE_PROJECT, 'c'));
  }

  private JMenu createRunMenu()
  {
    runMenu = createMnemonicMenu("Run", 'r', (Resource) null);
    registerMenuItem(XppCommand.RECALCULATE, addMenuItem(runMenu, XppCommand.RECALCULATE, 'r'));

    return runMenu;
  }

  private JMenu createToolsMenu()
  {
    toolsMenu = createMnemonicMenu("Tools", 't', (Resource) null);

    if (AppUtils.isLicensed()) { 
      toolsMenu.add(createTestMenu()); 
    }

    return toolsMenu;
  }

  private JMenu createViewMenu()
  {
    viewMenu = createMnemonicMenu("View", 'v', (Resource) null);
    
    return viewMenu;
  }
  
  private JMenu createWindowMenu() {
    windowMenu = createMnemonicMenu("Window", 'w', (Resource) null);
    return windowMenu;
  }

  private void createInternalMenu()
  {
    internalMenu = createMnemonicMenu("Internal (debug)", 'i', (Resource) null);
    registerMenuItem(XppCommand.RELOAD_XPP_VIEW, addMenuItem(internalMenu, XppCommand.RELOAD_XPP_VIEW, 'r'));
    // The debug menu is enabled explicitly as soon as it is built.
    internalMenu.setEnabled(true);
  }
  
  private JMenu createTestMenu()
  {
    testMenu = createMnemonicMenu("Test", 't', (Resource) null);
    
    return testMenu;
  }
    
  private JMenu createHelpMenu()
  {
    helpMenu = createMnemonicMenu("Help", 'h', (Resource) null);

    registerMenuItem(XppCommand.DOC_HELP, addMenuItem(helpMenu, XppCommand.DOC_HELP, 'd'));
    registerMenuItem(XppCommand.ABOUT, addMenuItem(helpMenu, XppCommand.ABOUT, 'a'));
    
    return helpMenu;
  }
  
  /**
   * Checks items by index and returns true at the first JMenuItem that is enabled. Entries that
   * are not JMenuItem, null included, fail the instanceof test and are skipped. An empty menu
   * returns false.
   */
  private boolean isAnyItemEnabled(CategoryMenu menu)
  {
    for (int i = 0; i < menu.getItemCount(); i++)
    {
      if (menu.getItem(i) instanceof JMenuItem)
      {
        if (menu.getItem(i).isEnabled() == true) 
        {
          return true;
        }
      }
    }
    
    return false;
  }
  
  @Override
  public void configure()
  {
    // Refreshes File and View, forces Run visible, and recomputes the Project submenu's enabled
    // state; the null check skips that last step if the submenu was never built.
    SwingUtils.refreshMenu(fileMenu);
    SwingUtils.refreshMenu(viewMenu);
    runMenu.setVisible(true);
    if(projectMenu != null) { projectMenu.setEnabled(isAnyItemEnabled(projectMenu)); }
  }

}
