/*
 * Connects the selected pins, ports and nets of an ECO design in one command. run groups the
 * selection into a map from net to terminal sources. If one group has a net with several names,
 * the user picks a single name and the grouping is redone. Any DON'T TOUCH properties are
 * confirmed and cleared, and then the map and target node go to a ConnectNetTask started by a
 * TaskRunner. A step that fails or is cancelled reports to the user where needed and stops the
 * command before the task starts.
 */
package ui.views.eco;

import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import ui.actions.TclCommands;
import ui.cellcreate.ConnectNetDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierAlias;
import ui.data.ahier.HierCellPin;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierSource;
import ui.data.ahier.HierarchyNames;
import ui.data.common.PropertyKey;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.AbstractViewCommand;

/**
 * Create Connections ECO Handler
 * 
 * 
 */
public class ConnectNets extends AbstractViewCommand {

  /**
   * Constructor
   * @param view
   */
  public ConnectNets(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public String getActionName() {
    return "ConnectNets";
  }

  @Override
  protected void run() {
    List<?> selectedObjects = view.getSelection().getSelectionList();
    // One-element array used as an out parameter. findConnectableTargets fills slot 0 only when
    // the multiple-name dialog is used, so otherwise the task gets a null target node.
    Hierarchy[] targetNode = new Hierarchy[1];
    Map<Object, Set<HierSource>> connections = findConnectableTargets(selectedObjects, targetNode);
    // Null means the user was already told why nothing can be connected, or closed the net-name
    // dialog without a choice.
    if (connections == null) { return; }
    // False only when the user declines the DON'T TOUCH prompt; properties that fail to unset
    // still let the command go on.
    if (!confirmDontTouchProperties(connections)) { return; }

    ConnectNetTask task = new ConnectNetTask(this, view.getDesign(), connections, targetNode[0]);
    new TaskRunner(task).startTask();
  }

  /**
   * Reports an error
   * 
   * @param message message
   */
  protected void reportError(String message) {
    CustomOptionPane.showTextDialog(view.getOwnerWindow(), message, "Connect Nets", JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Reports a warning
   * 
   * @param message message
   */
  protected void reportWarning(String message) {
    CustomOptionPane.showTextDialog(view.getOwnerWindow(), message, "Connect Nets", JOptionPane.INFORMATION_MESSAGE);
  }
  
  /**
   * Group the selected objects together to be connected to one net
   * 
   * @param mySelectedObjects selection objects
   * @param outTargetNode target node of nets
   * @return Map of nets to connect
   */
  private Map<Object, Set<HierSource>> findConnectableTargets(Object mySelectedObjects, Hierarchy[] outTargetNode) {
    DesignData design = view.getDesign();
    // Keys are the nets each group joins to; a null key, checked below, holds the sources for a
    // net with more than one name.
    Map<Object, Set<HierSource>> connections = TclCommands.groupNetTerminalsGreedily(design, mySelectedObjects);

    if (connections.isEmpty()) {
      Set<Object> terminals = TclCommands.collectTerminals(mySelectedObjects);
      // The parameter is typed Object but is cast to a Collection here; run passes the selection
      // list. The message is then picked in order: no terminals or an empty selection asks for a
      // selection; terminals that PinPortFilter rejects throughout ask for pins or ports;
      // otherwise existing connections are blamed.
      if (terminals.isEmpty() || ((Collection<?>) mySelectedObjects).isEmpty()) {
        reportError("Select pins, ports, and nets before making connections");
      } else if (!Iterables.any(terminals, new PinPortFilter(this))) {
        reportWarning("Select pins or ports to connect to selected nets");
      } else {
        reportWarning("No valid connections were found. Check existing connections on selected pins and ports.");
      }
      return null;
    }

    // Check for a net with multiple names
    Set<HierSource> multiNames = connections.get(null);
    if (multiNames != null) {
      assert (!multiNames.isEmpty());

      ConnectNetDialog dialog = new ConnectNetDialog(view.getOwnerWindow(), view, multiNames);
      dialog.showDialog();

      Object selectedNet = dialog.getSelection();
      // Closing the dialog without choosing a net cancels the whole command.
      if (selectedNet == null) { return null; }

      assert ((selectedNet instanceof HierNet) || (selectedNet instanceof HierAlias) || (selectedNet == TclCommands.VCC_PLACEHOLDER) || (selectedNet == TclCommands.GND_PLACEHOLDER));

      // Rerun the pairing of nets with the selected net for a single name
      List<Object> selection = Arrays.asList(selectedNet, multiNames);
      connections = TclCommands.groupNetTerminalsGreedily(design, selection);
      // The target node comes from the dialog's getSelectedNet, which is separate from the object
      // returned by getSelection above.
      outTargetNode[0] = dialog.getSelectedNet();
    }

    return connections;
  }

  /**
   * Confirm user wishes to remove 'DON'T TOUCH' property, if any of selected nets/pins/ports have the property set
   * 
   * @param connections connections
   * @return true if user confirms
   */
  private boolean confirmDontTouchProperties(Map<Object, Set<HierSource>> connections) {
    Design design = view.getDesign();
    Set<PropertyKey> keySet = new HashSet<PropertyKey>();

    // Both the net keys and their sources are checked. Keys that are not PropertyKeys are skipped,
    // while each source is cast to PropertyKey with no type check. The set keeps an object listed
    // once even if it appears as a key and as a source.
    for (Object key : connections.keySet()) {
      if ((key instanceof PropertyKey) && design.hasDontTouch((PropertyKey)key)) {
        keySet.add((PropertyKey)key);
      }
      for (HierSource source : connections.get(key)) {
        if (design.hasDontTouch((PropertyKey)source)) {
          keySet.add((PropertyKey)source);
        }
      }
    }

    if (!keySet.isEmpty()) {
      String objTypes = "";

      // Only nets, cell pins and ports get a line in the message; a marked object of another type
      // is still unset below if the prompt is shown.
      for (PropertyKey key : keySet) {
        String itemType = null;
        if (key instanceof HierNet) {
          itemType = "Net";
        } else if (key instanceof HierCellPin) {
          itemType = "Cell Pin";
        } else if (key instanceof HierarchyNames) {
          itemType = "Port";
        }

        if (itemType != null) {
          objTypes += itemType + ": " + design.describeObject((HierSource)key) + "\n";
        }
      }

      // If none of the marked objects is a net, cell pin or port, the text is empty, no prompt
      // appears and the method returns true without unsetting anything.
      if (StringUtils2.isValid(objTypes)) {
        String msg = "The objects below are marked 'DON'T TOUCH', a property which must be removed to continue."
                     + " Do you want to remove the properties and continue?" + "\n\n" + objTypes;

        int answer = CustomOptionPane.showChoiceDialog(view.getOwnerWindow(), msg, "Connect Nets",
                                                       JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                                                       new Object[] { "Unset Property and Continue", "Cancel" },
                                                       "Unset Property and Continue");

        // Only an answer equal to OK_OPTION continues. Each key is then unset on its own, and a
        // failure shows its own dialog without stopping the loop or the command.
        if (answer != JOptionPane.OK_OPTION) { return false; } else {
          for (PropertyKey key : keySet) {
            if (!design.setDontTouch(key, false)) {
              msg = "Failed to unset 'DON'T TOUCH' property for " + design.describeObject((HierSource)key);
              CustomOptionPane.showTextDialog(view.getOwnerWindow(), msg, "Connect Nets", JOptionPane.INFORMATION_MESSAGE);
            }
          }
        }
      }
    }

    return true;
  }
}
