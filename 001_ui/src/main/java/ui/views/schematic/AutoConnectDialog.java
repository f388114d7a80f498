/*
 * Shows one group of radio buttons per selected board component, so the user can pick a component
 * mode for each before auto connection. Only the modes that the connection rules do not hide are
 * offered. For each component, the first mode with no conflict message is pre-selected and
 * recorded in defaultModes, and each button gets a MappingListener bound to its component and
 * mode. onOk checks the recorded modes against the rules again and closes the dialog only when
 * none of them reports a conflict. Callers read the chosen modes through getDefaultModes.
 */
package ui.views.schematic;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.ResourceItem;
import ui.data.design.ComponentMode;
import ui.data.addr.ComponentModes;
import ui.data.addr.ConnectionRules;
import ui.data.Design;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class AutoConnectDialog extends BaseDialog {
  private static String title = "Auto Connect";
  private DesignContext context;
  private Design blockDesign;
  private ConnectionRules connectionRules;
  /**
   * Copy of the caller's selection, so the dialog keeps its own list of components to build a form
   * group for.
   */
  private ArrayList<ResourceItem> boardComponents = new ArrayList<ResourceItem>();
  /**
   * Maps each board component to the mode whose button starts selected. It is filled only while
   * createContentPanel runs. A component whose every visible mode has a conflict gets no entry
   * here.
   */
  HashMap<ResourceItem, ComponentMode> defaultModes = new HashMap<ResourceItem, ComponentMode>();

  public AutoConnectDialog(DesignContext context, Component parent, ArrayList<ResourceItem> selectedList) {
    super(parent, title);

    this.context = context;
    blockDesign = context.getDesign();
    connectionRules = context.getDesign().getConnectionRules();
    boardComponents.addAll(selectedList);

    initLayout();

    getContentPane().setPreferredSize(SwingUtils.createDimension(425, 350));
  }

  @Override
  protected String getHelpText() {
    String helpString = "Select a component mode for board component to do auto connection.";
    // Switches to a count-based wording once more than one component is shown, e.g. "Select modes
    // for 3 board components."
    if (boardComponents.size() > 1) {
      helpString = "Select modes for " + boardComponents.size() + " board components.";
    }

    return helpString;
  }

  @Override
  protected Resource getHelpResource() {
    String helpString = "Select a component mode for board component to do auto connection.";
    return Strings2.AutoConnectModeSelectionDialog_SELECT_COMPONENT_MODE_FOR_BOARD_COMPONENT;
  }

  @Override
  protected Component createContentPanel() {
    JPanel stack = new JPanel();
    stack.setLayout(new JideBoxLayout(stack, JideBoxLayout.Y_AXIS, 5));
    FormBuilder formBuilder;

    int totalButtons = 0;
    // Worked case: modes A (conflict), B (hidden), C and D (no conflict) give buttons A, C and D,
    // with C selected and stored as the default.
    for (ResourceItem boardComponent : boardComponents) {
      formBuilder = new FormPanel("Select a component mode for '" + boardComponent.getName() + "'", new Insets(0, 4, 0, 0));
      ComponentModes componentModes = connectionRules.getComponentModes(boardComponent);
      int y = 0;
      ButtonGroup group = new ButtonGroup();
      boolean wasDefaultSet = false;
      for (ComponentMode mode : componentModes.getModes()) {
        if (connectionRules.isHidden(mode)) {
          continue;
        }
        String message = connectionRules.getConflictMessage(boardComponent, mode);
        // The selected flag is true only for the first conflict-free mode, so each ButtonGroup
        // starts with at most one button on.
        ResourceRadioButton rbtn = formBuilder.addRadioButton(0, y++, mode.getDisplayName(), (Resource)null, group, true, !wasDefaultSet && message == null, true);
        totalButtons++;
        if (!wasDefaultSet && message == null) {
          wasDefaultSet = true;
          defaultModes.put(boardComponent, mode);
        }
        rbtn.addActionListener(new MappingListener(this, boardComponent, mode));
      }
      stack.add(formBuilder);
    }

    Component filler = new JPanel();
    stack.add(filler, "vary"); // indicate that we want this component to grow if needed.

    // The count covers every component's buttons, so three components with three visible modes
    // each (9 buttons) get a scroll pane, while 8 or fewer stay unwrapped.
    if (totalButtons > 8) {
      ScrollPaneFactory scroller = new ScrollPaneFactory(stack);
      scroller.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 0));
      scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      return scroller;
    }
    else {
      return stack;
    }
  }

  @Override
  public void onOk() {
    // Walks the recorded modes and stops at the first one that now has a conflict. It shows that
    // message and returns without calling super.onOk, so the dialog stays open. The dialog closes
    // only when every entry passes. Components with no entry are not checked.
    Iterator iterator = defaultModes.entrySet().iterator();
    while (true) {
      Map.Entry entry;
      String message;
      do {
        if (!iterator.hasNext()) {
          super.onOk();
          return;
        }

        entry = (Map.Entry)iterator.next();
        ComponentMode mode = (ComponentMode)entry.getValue();
        message = connectionRules.getConflictMessage((ResourceItem)entry.getKey(), mode);
      } while (message == null);
      CustomOptionPane.showTextDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
      return;
    }
  }

  /**
   * Returns the live map itself, not a copy, so callers see whatever the dialog holds when they
   * read it.
   */
  public HashMap<ResourceItem, ComponentMode> getDefaultModes() {
    return defaultModes;
  }

}
