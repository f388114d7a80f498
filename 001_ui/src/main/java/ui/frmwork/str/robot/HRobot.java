package ui.frmwork.str.robot;

import java.awt.AWTException;
import java.awt.Robot;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.data.common.AppMode;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.base.types.TriState;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.tree.TreeUtils;
import ui.utils.swing.tree.tristate.TriStateTree;

/**
 * Base of the recorded robot scripts (ROBOT.java, see RobotScriptWriter.buildRobotSource) and of the
 * replay of recorded commands (RobotCommandMapper): finds the components of the open windows by
 * their resource or name and works them as a user would, pausing between the steps so the GUI can
 * settle.
 */
public class HRobot
{
   /**
    * The mode (AppMode.getModes) that makes the replay map renamed and moved commands to their
    * current place in the GUI.
    */
   public static final String SCROLL_CHECK_MODE = "RobotScrollCheck";

   /** The mode that makes the robot skip its pauses and the pauses of the dialogs it meets. */
   public static final String SKIP_PAUSE_MODE = "RobotSkipPause";

   /** In GUI mode the robot does not wait for the event queue to become idle. */
   boolean guiMode;

   /**
    * Null when no robot could be made; every use checks for it.
    */
   private Robot robot;

   public HRobot()
   {
      guiMode = AppEnvironment.isGuiMode();
      // The robot is given this HRobot; an AWTException (no screen, say) leaves it null.
      try
      {
         robot = new IdleSkippingRobot(this);
      }
      catch (AWTException e)
      {
         // Without a screen the steps run through the components alone.
         robot = null;
      }
   }

   //-----------------------------------------------------------------------------
   public static boolean isScrollCheckEnabled()
   {
      return AppMode.getModes().contains(SCROLL_CHECK_MODE);
   }

   //-----------------------------------------------------------------------------
   public static boolean isSkipPause()
   {
      return AppMode.getModes().contains(SKIP_PAUSE_MODE);
   }

   //-----------------------------------------------------------------------------
   // Lets the GUI settle: waits for the event queue, then the default delay.
   //-----------------------------------------------------------------------------
   public void pause()
   {
      // The skip mode drops both the wait for idle and the sleep.
      if (isSkipPause())
         return;
      // java.awt.Robot.waitForIdle throws on the event thread, so there only the sleep runs, and
      // it blocks the GUI for the delay.
      if (robot != null && !SwingUtilities.isEventDispatchThread())
         robot.waitForIdle();
      try
      {
         Thread.sleep(RobotConfig.DEFAULT_DELAY);
      }
      catch (InterruptedException e)
      {
         // The pause ends early and the flag is set again for the caller.
         Thread.currentThread().interrupt();
      }
   }

   //-----------------------------------------------------------------------------
   // Reports a failure of the script and goes on with the next step.
   //-----------------------------------------------------------------------------
   public void debug(Exception ex)
   {
      RobotScriptWriter.writeException(ex);
      RobotScriptWriter.error(ex.toString(), false);
   }

   //-----------------------------------------------------------------------------
   // Ends the program once the script has run.
   //-----------------------------------------------------------------------------
   public void exit()
   {
      // The status is always 0, even when steps failed and were reported through debug.
      AppEnvironment.exitWithStatus(0, false);
   }

   //-----------------------------------------------------------------------------
   // Buttons
   //-----------------------------------------------------------------------------

   /**
    * The button of the resource or, without one, of the text: the button's component name when
    * byName is set, else its label. A button that is missing is reported unless quiet is set.
    */
   public AbstractButton findButton(Resource resource, String text, boolean visibleOnly,
                                    boolean byName, boolean quiet)
   {
      AbstractButton button;
      // A component found by name that is not a button counts as not found.
      if (byName)
      {
         JComponent component = ComponentFinder.findComponentByNameInWindows(resource, text, visibleOnly);
         button = (component instanceof AbstractButton) ? (AbstractButton)component : null;
      }
      else if (resource != null)
         button = ComponentFinder.findButtonInWindows(resource, text, visibleOnly);
      else
         button = ComponentFinder.findButtonInAllWindows(text, visibleOnly);

      // With quiet set, a missing button gives null and no warning.
      if (button == null && !quiet)
         RobotScriptWriter.warnResourceNotFound(resource, text, false);
      return button;
   }

   //-----------------------------------------------------------------------------
   public boolean pressButton(Resource resource, String text)
   {
      AbstractButton button = findButton(resource, text, true, false, false);
      // Only visible buttons are found; a disabled one fails the step without a warning.
      if (button == null || !button.isEnabled())
         return false;
      // True means the click ran on the event thread, not that the button did anything.
      return onEdt(() -> button.doClick(RobotConfig.CLICK_DELAY));
   }

   //-----------------------------------------------------------------------------
   // Clicks the button found by its component name or, failing that, by its label.
   //-----------------------------------------------------------------------------
   public boolean selectButton3(Resource resource, String text)
   {
      // The name lookup is quiet so the warning comes only when the label lookup fails too.
      AbstractButton button = findButton(resource, text, true, true, true);
      if (button == null)
         button = findButton(resource, text, true, false, false);
      if (button == null || !button.isEnabled())
         return false;
      // A final copy for the lambda, since button may be reassigned above.
      final AbstractButton target = button;
      return onEdt(() -> target.doClick(RobotConfig.CLICK_DELAY));
   }

   //-----------------------------------------------------------------------------
   // Clicks the button (a menu, say) and waits until what it opened is shown.
   //-----------------------------------------------------------------------------
   public boolean selectButtonAndConfirm(Resource resource, String text)
   {
      boolean success = selectButton3(resource, text);
      if (success)
         pause();
      return success;
   }

   //-----------------------------------------------------------------------------
   // Presses the button (a menu item, say) and closes the menus left open.
   //-----------------------------------------------------------------------------
   public boolean pressButtonDismissingDialogs(Resource resource, String text)
   {
      boolean success = pressButton(resource, text);
      // The menus are cleared even when the press failed, so none stays open for the next step.
      onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
      return success;
   }

   //-----------------------------------------------------------------------------
   // Tabs
   //-----------------------------------------------------------------------------

   /**
    * Opens the tab of the tabbed pane: by the tab's resource, else by its title, else by its
    * index.
    */
   public boolean selectTab3(Resource tabbedPane, Resource tab, String title, int index)
   {
      JTabbedPane pane = ComponentFinder.findTabbedPaneInWindows(tabbedPane, tab, true);
      if (pane == null)
         pane = ComponentFinder.findTabbedPaneByTitleInWindows(tabbedPane, null, title, true);
      if (pane == null)
      {
         RobotScriptWriter.warnResourceNotFound(tabbedPane, title, false);
         return false;
      }
      final JTabbedPane target = pane;
      return onEdt(() ->
      {
         // The title comes first; the index is used only when no tab has the title and it is in
         // range. With neither, nothing changes, yet the step reports true.
         int tabIndex = target.indexOfTab(title);
         if (tabIndex < 0 && index >= 0 && index < target.getTabCount())
            tabIndex = index;
         if (tabIndex >= 0)
            target.setSelectedIndex(tabIndex);
      });
   }

   //-----------------------------------------------------------------------------
   // Trees
   //-----------------------------------------------------------------------------

   public JTree findTree(Resource resource, String name)
   {
      JComponent component = ComponentFinder.findComponentInWindows(JTree.class, resource, name, true, null);
      if (component == null)
         RobotScriptWriter.warnResourceNotFound(resource, name, false);
      return (component instanceof JTree) ? (JTree)component : null;
   }

   /**
    * Selects the row of the tree whose path reads as the text ("[root, Node, Child]"); the row is
    * where the path is looked for first. Expands the row when expand is set.
    */
   public boolean selectTableRowFlag(Resource treeResource, String treePath, int row, boolean expand)
   {
      JTree tree = findTree(treeResource, null);
      if (tree == null)
         return false;
      // The lambda cannot assign a local, so the found path comes back through the list;
      // collectTreePath adds at most one.
      List<TreePath> paths = new ArrayList<TreePath>();
      // The tree is read on the event thread. A failure there also leaves the list empty, which is
      // reported as not found.
      onEdt(() -> collectTreePath(this, tree, treePath, row, expand, paths));
      if (paths.isEmpty())
      {
         RobotScriptWriter.warnResourceNotFound(treeResource, treePath, false);
         return false;
      }
      return onEdt(() ->
      {
         tree.setSelectionPath(paths.get(0));
         tree.scrollPathToVisible(paths.get(0));
      });
   }

   //-----------------------------------------------------------------------------
   public boolean expandTree(Resource treeResource, String treePath, int row)
   {
      JTree tree = findTree(treeResource, null);
      if (tree == null)
         return false;
      List<TreePath> paths = new ArrayList<TreePath>();
      onEdt(() -> collectTreePath(this, tree, treePath, row, true, paths));
      // True only when the path was found; a missing path gives no warning here.
      return !paths.isEmpty();
   }

   /**
    * Gives the row of the check box tree the state; the row is found and expanded as by
    * selectTableRowFlag.
    */
   public boolean selectCheckBoxTree(Resource treeResource, String treePath, int row, boolean expand,
                                     boolean select, TriState state)
   {
      JTree tree = findTree(treeResource, null);
      // A missing tree, or one that is not a TriStateTree, fails the step.
      if (!(tree instanceof TriStateTree))
         return false;
      TriStateTree checkTree = (TriStateTree)tree;
      List<TreePath> paths = new ArrayList<TreePath>();
      onEdt(() -> collectTreePath(this, checkTree, treePath, row, expand, paths));
      if (paths.isEmpty())
      {
         RobotScriptWriter.warnResourceNotFound(treeResource, treePath, false);
         return false;
      }
      return onEdt(() ->
      {
         // The state is set before the row is selected.
         checkTree.setState(paths.get(0), state);
         if (select)
            checkTree.setSelectionPath(paths.get(0));
      });
   }

   /**
    * Finds the path of the tree that reads as the text, looking at the row first, expands or
    * collapses it and adds it to the paths. Nothing is added when the tree has no such path.
    */
   static void collectTreePath(HRobot owner, JTree tree, String text, int row, boolean expand,
                               List paths)
   {
      TreePath found = null;
      // The row is only a hint: one out of range, -1 say, goes straight to the full search.
      if (row >= 0 && row < tree.getRowCount())
      {
         TreePath path = tree.getPathForRow(row);
         // TreePath.toString joins the nodes' texts as "[a, b, c]", so the text must match it
         // exactly, spaces and commas included.
         if (path != null && path.toString().equals(text))
            found = path;
      }
      if (found == null)
      {
         List<TreePath> all = new ArrayList<TreePath>();
         Object root = tree.getModel().getRoot();
         if (root != null)
            TreeUtils.collectPaths(tree, new TreePath(root), all, false);
         for (TreePath path : all)
         {
            // The first path in the order of TreeUtils.collectPaths wins.
            if (path.toString().equals(text))
            {
               found = path;
               break;
            }
         }
      }
      if (found == null)
         return;
      // Without expand the row is collapsed, not left as it was.
      if (expand)
         tree.expandPath(found);
      else
         tree.collapsePath(found);
      paths.add(found);
   }

   //-----------------------------------------------------------------------------
   // Runs the step on the event thread and waits for it; false when it failed.
   //-----------------------------------------------------------------------------
   private static boolean onEdt(Runnable step)
   {
      // invokeAndWait throws when called on the event thread, so the step runs directly there.
      if (SwingUtilities.isEventDispatchThread())
      {
         step.run();
         return true;
      }
      try
      {
         SwingUtilities.invokeAndWait(step);
         return true;
      }
      catch (InterruptedException e)
      {
         // Interrupted, the step may not have run; the flag is set again.
         Thread.currentThread().interrupt();
         return false;
      }
      catch (InvocationTargetException e)
      {
         // The step's own exception is written, and the step fails without stopping the script.
         RobotScriptWriter.writeException(e.getCause());
         return false;
      }
   }
}
