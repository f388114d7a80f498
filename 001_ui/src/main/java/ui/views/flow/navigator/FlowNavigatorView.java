/*
 * Flow navigator view: the base constructor builds it, creating a FlowNavigatorPanel and two
 * title-bar buttons, and this class refreshes the panel and resets its tree when a design-mode
 * event arrives. Both buttons share one ExpandCollapseAction and differ only in their action
 * command key. cleanup() unregisters the listener and help keys and cleans up the panel before the
 * base cleanup. getCodeViews() gathers the open code editors of every view the owner holds.
 */
package ui.views.flow.navigator;

import java.util.ArrayList;
import ui.views.ProjectView;
import ui.views.codeview.CodeView;
import javax.swing.JPanel;

import ui.frmwork.CommandId;
import ui.frmwork.ActionKey;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.icons.IconSet;
import ui.strings.ElfStrings;
import ui.utils.help.QuickHelp;
import ui.utils.swing.TitledPanel;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.ViewConstants;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;

public class FlowNavigatorView extends NavigatorViewBase
    implements FrameworkListener {

  /**
   * Assigned by createPanel() during the base constructor; because it has no initializer, this
   * class's own field initialization afterwards does not reset it.
   */
  FlowNavigatorPanel navigatorPanel;

  public FlowNavigatorView(DialogOwner owner) {
    super(ViewType.FLOW_NAVIGATOR, owner);
  }

  @Override
  protected void installListeners() {
    // Listen for design mode changes
    ConfigRegistry reg = null;
    reg.getEventBus().addListener(ConfigEventType.PROJ_DESIGN_MODE_SET, getOwner().getScope(), this);
  }

  @Override
  protected void addButtons(TitledPanel titleBar) {
    ElfStrings strings = null;
    IconSet icons = null;
    ExpandCollapseAction listener = new ExpandCollapseAction(this);

    // The key becomes the action command that ExpandCollapseAction dispatches on.
    String key = "collapse_next";
    String label = "Collapse";
    String tip = "Collapse Next Level";
    IconSet icon = icons.COLLAPSE_GRAY;
    ResourceJideButton button = createAction(key, label, icon, strings.FlowNavigatorView_COLLAPSE_NEXT_LEVEL, listener);
    // Replaces the icon that createAction() set from icon.getIcon() with the scaled variant.
    button.setIcon(icons.COLLAPSE_GRAY.getScaledIcon());
    button.setPreferredSize(ViewConstants.BUTTON_SIZE);
    titleBar.add(button);

    key = "expand_next";
    label = "Expand";
    tip = "Expand Next Level";
    icon = icons.EXPAND_GRAY;
    button = createAction(key, label, icon, strings.FlowNavigatorView_EXPAND_NEXT_LEVEL, listener);
    button.setIcon(icons.EXPAND_GRAY.getScaledIcon());
    button.setPreferredSize(ViewConstants.BUTTON_SIZE);
    titleBar.add(button);
  }

  @Override
  protected JPanel createPanel() {
    navigatorPanel = new FlowNavigatorPanel(getOwner());
    return navigatorPanel;
  }

  @Override
  protected ActionKey getShortcut() {
    // Delegates to getToggleAction(), so a subclass can change the shortcut by overriding that
    // method alone.
    return getToggleAction();
  }

  protected CommandId getToggleAction() {
    return CommandId.TOGGLE_VIEW_NAV;
  }

  @Override
  public void update() {
    navigatorPanel.update();
  }

  @Override
  public void updateSize() {

  }

  @Override
  public void onEvent(ConfigNotification notification) {
    ConfigEventType type = (ConfigEventType) notification.getType();
    switch (type) {
      case PROJ_DESIGN_MODE_SET: {
        // Refresh first, then reset the tree so that only the first level shows.
        update();
        navigatorPanel.getTree().collapseAll();
        navigatorPanel.getTree().expandFirstLevel();
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void cleanup() {
    ConfigRegistry reg = null;
    reg.getEventBus().removeListener(this);

    ((QuickHelp)null).removeHelpKeys(this);

    navigatorPanel.cleanup();
    super.cleanup();
  }

  /** The source editors open in the window, in the views of all of its stages. */
  public ArrayList<CodeView> getCodeViews() {
    ArrayList<CodeView> codeViews = new ArrayList<>();
    // Builds a new list on each call; views that return null are skipped, so the result may be
    // empty but is never null.
    for (ProjectView view : owner.getViews()) {
      ArrayList<CodeView> open = view.getCodeViews();
      if (open != null) {
        codeViews.addAll(open);
      }
    }
    return codeViews;
  }
}
