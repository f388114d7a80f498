/*
 * A JideMenu bound to a Resource, which supplies its tooltip and, when no valid name is set, its
 * component name. Every constructor reaches initResource, which stores the resource through
 * setResource, adds a PopupHoverForwarder mouse listener and registers the menu with ActionRunner.
 * getRobotText picks its RobotScriptWriter text from two flags.
 */
package ui.actions3;

import com.jidesoft.swing.JideMenu;

import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.frmwork.ActionKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.Tracked;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.TextUtils;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ToolTipFormatter;

public class ResourceMenu extends JideMenu
  implements ResourceHolder, Tracked
{
  private Resource m_resource;
  boolean useAlternateText;
  private boolean descriptionEnabled = true;
  
  /**
   * Static, so one list is shared by all instances; the two static methods below add to it and
   * remove from it.
   */
  static ArrayList<MouseAdapter> sharedMouseListeners = new ArrayList<MouseAdapter>();

  public ResourceMenu(Resource m) {
    initResource(m);

  }

  public ResourceMenu(ActionKey key)
  {
    this(key.getCaption(), key.getResource());
    Icon icon = getIconFor(key);
    setIcon(icon);
  }

  /**
   * The Synthetica look and feel gets the key's large icon; any other look and feel gets the small
   * one.
   */
  private Icon getIconFor(ActionKey key)
  {
    if (LookAndFeelManager.isSynthetica())
      return key.getLargeIcon();
    else
      return key.getSmallIcon();
  }

  public ResourceMenu(String arg0, Resource m) {
    super(arg0);
    initResource(m);
  }

  public ResourceMenu(Action arg0, Resource m) {
    super(arg0);
    initResource(m);
  }

  public ResourceMenu(String arg0, boolean arg1, Resource m) {
    super(arg0, arg1);
    initResource(m);
  }

  private void initResource(Resource m) {
    setResource(m);

    installMouseHandling();
  }

  @Override
  public void setMnemonic(char c) {
    super.setMnemonic(c);
  }

  @Override
  public void setToolTipText(String s) {
    // Unless the environment forces tooltips, a disabled Show Tooltips preference clears the
    // tooltip and skips all formatting below.
    if (!AppEnvironment.isToolTipForced() && !Preferences.getGeneral().isShowToolTips())
    {
      super.setToolTipText(null);
      return;
    }

    // An action long description overrides the argument; otherwise a null argument falls back to
    // the resource description, so setToolTipText(null) restores that text rather than clearing
    // it.
    if (this.getAction() != null && 
      this.getAction().getValue(Action.LONG_DESCRIPTION) != null)
    {
      s = ToolTipFormatter.getActionToolTip(this.getAction());
    }
    else if (s == null) {
      if (m_resource != null)
        s = m_resource.getDescription();
    }

    super.setToolTipText(ToolTipFormatter.format(s,
      this.getText(), m_resource));
  }

  //--------------------------------------------------------
  public static void addSharedMouseListener(MouseAdapter ml) {
   sharedMouseListeners.add(ml);
  }
  
  //--------------------------------------------------------
  public static void removeSharedMouseListener(MouseAdapter ml) {
    sharedMouseListeners.remove(ml);
  }
  
  //--------------------------------------------------------
  @Override
  public void setResource(Resource m)
  {
    // Stored before setToolTipText runs, because that method reads m_resource both for its
    // fallback description and for formatting.
    m_resource = m;
    
    if(m != null)
    {
      setToolTipText(m.getDescription());
      if (!TextUtils.isValid(getName()))
        setName(m.getEnumName());
    }
  }

  @Override
  public Resource getResource()
  {
    return m_resource;
  }
  
  @Override
  public void addOpenHandler(final Runnable runnable) {
    // Each call adds another listener, so two calls run two runnables on every menuSelected event;
    // cancel and deselect do nothing.
    this.addMenuListener(new MenuListener() {
      public void menuCanceled(MenuEvent e)
      {
      }

      public void menuDeselected(MenuEvent e)
      {
      }

      public void menuSelected(MenuEvent e)
      {
        runnable.run();
      }
    });
  }

  @Override
  public String getRobotText()
  {
    // A disabled description gives null before the alternate-text flag is even checked.
    if(!descriptionEnabled)
      return null;
    
    if (useAlternateText)
      return RobotScriptWriter.selectMenu2(this);
    
    return RobotScriptWriter.dismissMenu2(this);
  }
  
  public void setDescriptionEnabled(boolean b) {
    descriptionEnabled = b;
  }

  private void installMouseHandling()
  {
    addMouseListener(new PopupHoverForwarder(this));
    ActionRunner.register(this);
  }
}
