/*
 * Turns a text description of PCIe link states into a two-level tree of states and their
 * substates, shown in a titled, single-selection tree panel. The constructor parses the text with
 * parseStates and builds the model from the result. It then sets the border and the tree action
 * that the debug view's collapse and expand buttons use. Parsing runs in two passes: a character
 * scanner cuts the text into one entry per state, and each entry is then split into a name, a
 * width and substates.
 */
package ui.views.pcieStateTree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeSelectionModel;

import ui.boards.widgets.BaseTreePanel;
import ui.boards.widgets.TreeAction;
import ui.data.labtools.pcie.PcieSubstate;
import ui.data.labtools.pcie.StateKind;
import ui.data.labtools.pcie.StateNode;
import ui.data.labtools.pcie.StateSize;
import ui.frmwork.resources.Resource;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.model.NodeTreeModel;
import ui.utils.swing.tree.model.SettingsTreeNode;
import ui.views.ProjectView;

public class StateTreePanel extends BaseTreePanel {

    /**
     * Filled by the constructor; buildTree makes one top-level node for each state.
     */
    private List<StateNode> states;
    private Action stateAction;

    private final String panelKey = "_state_tree_panel";	// the tree panel view in the pcie debugger

    String tip = "State";

    public StateTreePanel(ProjectView context, String jsonStates, Resource resource) {
        super(context, resource);
        this.states = parseStates(jsonStates);
        // Parsing must come first, since buildTree reads states.
        buildTree();

        this.setBorder(new TitledLineBorder(tip));
        this.stateAction = new TreeAction(this);
    }

    private void buildTree() {
        // createTree hides this root, so the states appear as the top level of the tree.
        SettingsTreeNode root = new SettingsTreeNode("root");

        for (StateNode pcieState : states) {
            SettingsTreeNode node = new SettingsTreeNode(pcieState);
            for (PcieSubstate substate : pcieState.getSubstates()) {
                SettingsTreeNode substateNode = new SettingsTreeNode(substate);
                node.add(substateNode);
            }
            root.add(node);
        }
        this.nodeModel = new NodeTreeModel<SettingsTreeNode>(root);
        this.setModel(nodeModel);
    }

    @Override
    protected BaseCheckTree createTree() {
        // Uses this package's renderer and hides the root. Handles are shown on the top-level
        // states so they can still be expanded, and only one node can be selected at a time.
        BaseCheckTree internalTree = super.createTree();
        internalTree.setCellRenderer(new StateTreeCellRenderer(this));
        internalTree.setRootVisible(false);
        internalTree.setShowsRootHandles(true);
        internalTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        return internalTree;
    }

    public Action getStateAction() {
        return stateAction;
    }

    @Override
    protected void populatePopupMenu(JPopupMenu popupMenu) {
    }

    private static List<StateNode> parseStates(String jsonStates) {
        List<StateNode> states = new ArrayList<>();
        // Empty input gives an empty list, and so an empty tree.
        if (jsonStates.isEmpty()) return states;
        // Turns the two-word link-down state into one token, so its space is not taken for the gap
        // between a state name and its details.
        jsonStates = jsonStates.replace("LINK DOWN", "LINK_DOWN");

        List<String> stateList = new ArrayList<>();
		boolean proceedWithStateCleanup = false;
		boolean ignoreStateEntries = false;
        String singleState = "";

        // Outside an entry, only a letter, '.' or '_' opens one, and anything else is skipped.
        // Inside an entry every character is kept; '[' and ']' mark a bracketed list whose commas
        // do not end the entry. An entry closes on ']' or on ',' or ')' outside brackets. For
        // "Detect, L0 [L0s (X4), L1 (X8)]" the entries are "Detect," and "L0 [L0s (X4), L1 (X8)]".
        // An entry still open at the end of the input is not added.
        for (int i = 0; i < jsonStates.length(); i++) {
            char ch = jsonStates.charAt(i);

            if (proceedWithStateCleanup) {
                // If the current character is a '[', update the flag to true
                if (ch == '[') {
                    ignoreStateEntries = true;
                }

                // If the current character is a ']', update the flag to false
                if (ch == ']') {
                    proceedWithStateCleanup = false;
                    ignoreStateEntries = false;
                }

                // A ',' or ')' outside of brackets ends the current entry
                if ((ch == ',' || ch == ')') && !ignoreStateEntries) {
                    proceedWithStateCleanup = false;
                }

                singleState += ch;

                // Add string only after the character matches the condition
                if (!proceedWithStateCleanup) {
                    stateList.add(singleState);
                    singleState = ""; // Clear singleState after adding to stateList
                }
            } else if (Character.isLetter(ch) || ch == '.' || ch == '_') {
                proceedWithStateCleanup = true;
                singleState += ch;
            }

            // LINK_DOWN is closed as soon as it is complete, without waiting for a ',' or ')'. A
            // ',' right after it is then skipped, since it falls outside any entry.
            if (singleState.equals("LINK_DOWN")) {
                stateList.add(singleState);
                singleState = "";
                proceedWithStateCleanup = false;
            }
        }

        PcieSubstate substate;
        String name;
        // width is only set by the single-item bracket case below, and is reset to empty after
        // each state.
        String width = "";

        for (String str : stateList) {
            List<PcieSubstate> substates = new ArrayList();
            // An entry closed by a ',' keeps that ',' at its end; it is not part of any name.
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }

            // The text before the first space is the state name; the rest holds its details.
            if (str.contains(" ")) {
                name = str.substring(0, str.indexOf(" "));
                String substates_str = str.substring((str.indexOf(" ") + 1));

                if (substates_str.startsWith("[")) {
                    // A bracketed list with commas yields one substate per ", "-separated item.
                    // Each substate is named by the text before its first space and sized by its
                    // parenthesised argument, so "[L0s (X4), L1 (X8)]" gives L0s with x4 and L1
                    // with x8.
                    if (substates_str.contains(",")) {
                        substates_str = substates_str.replace("[", "");
                        substates_str = substates_str.replace("]", "");
                        String[] s_array = substates_str.split(", ");
                        for (String item : s_array) {
                            String n = item;
                            if (item.contains(" ")) {
                                n = item.substring(0, item.indexOf(" "));
                            }
                            String w = extractArgument(item);
                            substate = new PcieSubstate(n, w);
                            substates.add(substate);
                        }
                    }
                    else {
                        // A bracket without a comma sets the state's width instead of adding a
                        // substate: "[L0s (X16)]" gives width x16.
                        width = extractArgument(substates_str);
                    }
                }
                else {
                    // Details that are not bracketed become one substate, named by their text up
                    // to the first space and sized by their parenthesised argument.
                    String n = substates_str;
                    if (substates_str.contains(" ")) {
                        n = substates_str.substring(0, substates_str.indexOf(" "));
                    }
                    String w = extractArgument(substates_str);
                    substate = new PcieSubstate(n, w);
                    substates.add(substate);
                }
            }
            else {
                name = str;
            }

			// Replace all "." with "_" before looking up the state kind
            name = name.replace(".", "_");

            // The lookup uses the underscored name, so "Polling.Active" is looked up as
            // "Polling_Active".
            StateKind stateKind = StateKind.fromString(name);
            // Every parsed state is marked VISITED and gets its own substate list, which is empty
            // when the entry had no details.
            StateNode state = new StateNode(stateKind, StateSize.VISITED, width, null, substates);
            states.add(state);
            width = "";
        }

        return states;
    }

    /**
     * Returns the text between the first '(' and the first ')' with each 'X' made lower case, so
     * "L1 (X8)" gives "x8". Without a '(' it returns an empty string.
     */
    private static String extractArgument(String invocation) {
        String arg = "";

        if (invocation.contains("(")) {
            arg = invocation.substring(invocation.indexOf("(") + 1, invocation.indexOf(")")).replace("X", "x");
        }

        return arg;
    }
}
