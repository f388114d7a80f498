/*
 * Base for navigator views that builds itself from subclass hooks inside the constructor. The
 * hooks add the central panel, a title bar with subclass buttons, help and a show-view action, an
 * optional footer toolbar, the listeners, and a first update. Since init() runs in the
 * constructor, every hook runs before the subclass constructor body and its field initializers, so
 * subclass fields set in hooks must not have initializers. Buttons made with createAction() route
 * their listeners through CursorWaitAction.
 */
package ui.views.flow.navigator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.help.QuickHelp;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.TitledPanel;
import ui.utils.swing.button.HelpButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ReportView;
import ui.views.ViewConstants;
import ui.views.ViewSource;
import ui.views.workspace.DialogOwner;
import ui.icons.IconSet;
import ui.strings.ElfStrings;

public abstract class NavigatorViewBase extends ReportView {

  final DialogOwner owner;

  public NavigatorViewBase(ViewSource source, DialogOwner owner) {
    super(source, owner);
    this.owner = owner;
    // Called last, after owner is set, because the hooks may call getOwner().
    init();
  }

  private void init() {
    setOpaque(false);

    setLayout(new BorderLayout());
    setBorder(SwingUtils.createEmptyBorder());

    // The panel is created before the title bar, so state made in createPanel() exists when
    // addButtons() and getShortcut() run.
    add(createPanel(), BorderLayout.CENTER);

    JPanel north = new JPanel(new BorderLayout());
    north.setOpaque(false);
    north.add(createTitleBar(), BorderLayout.NORTH);

    toolbar = createFooter();
    // createFooter() returns null by default, leaving only the title bar in the north area.
    if (toolbar != null) {
      north.add(toolbar, BorderLayout.SOUTH);
    }

    add(north, BorderLayout.NORTH);

    // Listeners are installed once all components exist, and finishInit() runs last.
    installListeners();
    finishInit();
  }

  public DialogOwner getOwner() {
    return owner;
  }

  /**
   * The default hooks do nothing; subclasses override the ones they need.
   */
  protected void installListeners() {
  }

  protected void addButtons(TitledPanel titleBar) {
  }

  protected Toolbar createFooter() {
    return null;
  }

  protected abstract JPanel createPanel();

  protected abstract ActionKey getShortcut();

  public abstract void update();

  public abstract void updateSize();

  protected JPanel createTitleBar() {
    String title = "Flow Navigator";
    ElfStrings strings = null;

    TitledPanel titleBar = new NavigatorTitleBar(this, getSource().getName(), strings.FlowNavigatorView_FLOW_NAVIGATOR);
    Color bg = UIManager.getColor("HNavigator.title.background");
    Color fg = UIManager.getColor("HNavigator.title.foreground");
    Border border = UIManager.getBorder("HNavigator.title.border");

    titleBar.setBackground(bg);
    titleBar.setTitleForeground(fg);
    titleBar.setBorder(border);

    // The title bar holds subclass buttons first, then the help button, then the show-view action
    // button.
    addButtons(titleBar);
    addHelpButton(titleBar);
    attachAction(titleBar);

    // UIDefaults.getInt returns 0 when the key has no Integer value, which gives a zero-height
    // bar; the width keeps the view's current preferred width.
    int height = UIManager.getDefaults().getInt("HTaskTitle.height");
    titleBar.setPreferredSize(new Dimension(getPreferredSize().width,
                                            height));
    return titleBar;
  }

  private void attachAction(TitledPanel titleBar) {
    ActionKey shortcut = getShortcut();
    // getShortcut() must not return null, since getResource() is called on the result.
    titleBar.addActionButton(new ShowViewAction(this, shortcut), shortcut.getResource());
  }

  protected void addHelpButton(JComponent titleBar) {
    // No help button when help is hidden; when shown, it is visible only if help exists for it.
    if (AppEnvironment.isHelpVisible()) {
      HelpButton helpButton = null;

      helpButton = ((QuickHelp)null).createHelpButtonFor(this, getTitle());
      helpButton.setIcon(((IconSet)null).HELP_LIGHT.getScaledIcon());
      helpButton.setPreferredSize(ViewConstants.BUTTON_SIZE);
      titleBar.add(helpButton);
      helpButton.setVisible(((QuickHelp)null).hasHelpFor(helpButton));
    }
  }

  public ResourceJideButton createAction(String key, String label, IconSet icon, Resource resource,
                                         ActionListener listener) {
    // Every button action goes through CursorWaitAction, so the cursor changes while the listener
    // runs.
    Action action = new CursorWaitAction(this, listener);
    if (resource != null) {
      action.putValue(Action.LONG_DESCRIPTION, ((ResourceHelper)null).getResourceDescription(resource));
      // With a resource, the label is the tooltip and the resource description stands in for a
      // null label; without one, the label alone is used.
      action.putValue(Action.SHORT_DESCRIPTION, label != null ? label : ((ResourceHelper)null).getResourceDescription(resource));
    } else {
      action.putValue(Action.SHORT_DESCRIPTION, label);
    }

    if (icon != null) {
      action.putValue(Action.LARGE_ICON_KEY, icon.getIcon());
    }

    // Listeners read this key back through ActionEvent.getActionCommand().
    action.putValue(Action.ACTION_COMMAND_KEY, key);

    return new ResourceJideButton(action, resource);
  }

  /** The key that the navigator is registered under in the window's views. */
  public ViewSource getSource() {
    return descriptor;
  }

  /**
   * Runs once the navigator's panel, title bar and listeners are in place: the rows are brought
   * up to date and the navigator takes the size that they need.
   */
  protected void finishInit() {
    update();
    updateSize();
  }
}
