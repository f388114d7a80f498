/*
 * Offers an action that selects every element of an array in the floorplan, or the pin with the
 * same name on each element. The constructor finds the target once through findSelectionTarget,
 * names the action after the array and enables it only when a target exists. actionPerformed
 * builds the list of cells or pins from that target and hands it to the floorplan selection.
 * findSelectionTarget checks the selected object under the mouse first, then the rest of the
 * selection in order.
 */
package ui.views.scratchpad;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.ahier.HierCellPin;
import ui.data.ahier.HierPinIterator;
import ui.data.ahier.HierSource;
import ui.data.ahier.Hierarchy;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.collections.tuples.Pair;

class SelectArrayElementsAction extends AbstractAction {
    final ScratchPadView owner;

    /**
     * Either a Hierarchy or a HierCellPin, as returned by findSelectionTarget; it decides whether
     * cells or pins get selected.
     */
    private HierSource selectedNode = null;
    /**
     * The array elements for selectedNode. The list is never empty when set, because
     * findSelectionTarget returns only non-empty lists.
     */
    private List<Hierarchy> selectedElements = null;

    SelectArrayElementsAction(ScratchPadView owner) {
        this.owner = owner;
        putValue(Action.ACTION_COMMAND_KEY, "eco.select_array_elements");
        putValue(Action.SHORT_DESCRIPTION, "Select array elements");
        final String shortDescr = "Select array elements";
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ResourceStrings.ScratchPad_SELECT_ARRAY_ELEMENTS));

        String actionName = "Select Array Elements";
        // enable on cell row selected (cell itself or its pins)
        Pair<HierSource, List<Hierarchy>> selection = findSelectionTarget();
        if (selection != null) {
            selectedNode = selection.getFirst();
            selectedElements = selection.getSecond();
            // A first element always exists here, because target lists are never empty.
            String name = selectedElements.iterator().next().getName();
            // Takes the array base name by removing one "[index]" from the first element's name,
            // for example "ram[3]x" gives "ramx". A name without an index is used as it is.
            Matcher pattern = Pattern.compile("(.+?)\\[\\d+\\](.*?)$").matcher(name);
            // Only the first index is removed: "ram[3][2]" gives "ram[2]".
            String pfx = pattern.matches() ? pattern.group(1) + pattern.group(2) : name;

            selectedNode = selection.getFirst();
            if (selectedNode instanceof Hierarchy) {
                actionName = "Select Cells in Array '" + pfx + "'";
            } else {
                // Any target that is not a Hierarchy is a HierCellPin, the only other type
                // findSelectionTarget returns.
                actionName = "Select '" + ((HierCellPin) selectedNode).getName() + "' Cell Pins in Array '" + pfx + "'";
            }
        }
        putValue(Action.NAME, actionName);

        // The action is disabled when no selected object belongs to an array.
        setEnabled(selection != null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (selectedNode == null || selectedElements == null) {
            // no target was found at construction time, look it up again
            Pair<HierSource, List<Hierarchy>> selection = findSelectionTarget();
            assert selection != null;
            selectedNode = selection.getFirst();
            selectedElements = selection.getSecond();
        }
        final List<DataObject> dataObjs = new ArrayList<DataObject>();
        if (selectedNode instanceof Hierarchy) {
            dataObjs.addAll(selectedElements);
        } else {
            HierCellPin source = (HierCellPin) selectedNode;
            // find equivalent pins on each
            for (Hierarchy element : selectedElements) {
                HierPinIterator pinEnum = element.getPins();
                while (pinEnum.hasNext()) {
                    HierCellPin pin = pinEnum.nextPin();
                    // Pins match by name only, so each element adds every one of its pins that has
                    // the source pin's name.
                    if (source.getName().equals(pin.getName()))
                        dataObjs.add(pin);
                }
            }
        }
        // The action passes itself as the source of the selection change.
        owner.floorplan.getSelection().selectItems(dataObjs, this);
    }

    private Pair<HierSource, List<Hierarchy>> findSelectionTarget() {
        Design design = owner.floorplan.getDesign();
        CellSelection sel = owner.floorplan.getSelection();
        List<DataObject> selectedObjs = new ArrayList<DataObject>(sel.getSelectedObjects());
        // if the object of the row under the mouse is selected, check it first
        Point mouseOnScreen = owner.getMousePosition();
        if (mouseOnScreen != null) {
            // getMousePosition gives a point in the owner's coordinates, or null when the mouse is
            // outside it. The point is converted to the tree table's space before the row is
            // looked up.
            Point mouseOnTable = SwingUtilities.convertPoint(owner, mouseOnScreen, owner.treeTable);
            int row2 = owner.treeTable.rowAtPoint(mouseOnTable);
            if (row2 >= 0) {
                DataObject rowObj = owner.treeTable.getObjectAtRow(row2);
                // The row's object is inserted at the front but also stays at its old place, so it
                // is simply tested first.
                if (selectedObjs.contains(rowObj))
                    selectedObjs.add(0, rowObj);
            }
        }
        for (DataObject obj : selectedObjs) {
            if (obj instanceof Hierarchy) {
                Hierarchy elementToFind = (Hierarchy) obj;
                // A cell that belongs to no array yields an empty list, and the search moves on to
                // the next object.
                List<Hierarchy> occurrences = design.getArrayElements(elementToFind);
                if (!occurrences.isEmpty()) {
                    return new Pair<HierSource, List<Hierarchy>>(elementToFind, occurrences);
                }
            } else if (obj instanceof HierCellPin) {
                // optionally support selecting pins on array elements
                HierCellPin pinToFind = (HierCellPin) obj;
                // For a pin, the array is looked up through the pin's parent cell.
                List<Hierarchy> occurrences = design.getArrayElements(pinToFind.getParentCell());
                if (!occurrences.isEmpty())
                    return new Pair<HierSource, List<Hierarchy>>(pinToFind, occurrences);
            }
        }
        // Null when no selected object belongs to an array.
        return null;
    }
}
