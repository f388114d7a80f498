package ui.views.configmode;

import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.actions.PortCommands;
import ui.data.Design;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalTree;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

public class SignalPlacement {

    /**
     * Prepares placing a signal on the given source: asks for confirmation and unplaces the ports that are in the way.
     * @param target  a signal, or a signal name. Names containing "unplace" mean no signal.
     * @return as passed in, but a name String has been converted to a Signal object, if the name was found.
     * @throws IllegalStateException if the placement is not needed, the name is invalid or the user cancels
     */
    static Object placeSignal(Component component, Design design, Object target, Object source) {

        SignalTree tree = design.getNetlist().getSignalTree();

        if (target instanceof String) {
            // An empty name, or one containing "unplace" in any case, means clearing the
            // placement, so target becomes null.
            if (!StringUtils2.isValid(target) || ((String)target).toLowerCase().contains("unplace")) {
                target = null;
            } else {
                Object oldTarget = target;
                target = tree.getSignal((String)oldTarget);
                if (target == null) {
                    throw new IllegalStateException(oldTarget + " is an invalid signal name");
                }
            }
        }

        // If source and target are the same, nothing to do
        if (target instanceof SignalGroup  &&  source instanceof PinByteGroup) {
            // Placing a signal on the byte group it already occupies is refused with an exception
            // rather than ignored.
            if (((PinByteGroup)source).equals(tree.getByteGroup(design, (SignalGroup)target))) {
                throw new IllegalStateException();
            }
        } else if (target instanceof PortSignal  &&  source instanceof DeviceConstraint) {
            Collection<?> pins = design.getPlacedPins((PortSignal)target);
            // Only a port placed on exactly this one pin counts as unchanged; a port spread over
            // several pins is placed again.
            if (pins.size() == 1) {
                if (((DeviceConstraint)source).equals(pins.iterator().next())) {
                    throw new IllegalStateException();
                }
            }
        }

        // A null target skips everything below and is returned without unplacing anything.
        if (target != null) {
            // Identify signals already placed
            Collection<PortSignal> plist = tree.getSignalsFor(design, source);
            // plist starts with the ports on the source and gathers every port to unplace;
            // unplaceSet keeps only ports on one side but not both, and those are the ones the
            // user is asked about.
            Collection<PortSignal> unplaceSet = new HashSet<>(plist);
            // Signals of the target that have a package pin
            for (PortSignal port : tree.getSignalsFor(design, target)) {
                DeviceConstraint pin = tree.getPackagePin(design, port);
                if (pin != null) {
                    plist.add(port);
                    if(unplaceSet.contains(port)) {
                        // If port is being added to plist, remove it from unplaceSet
                        unplaceSet.remove(port);
                    } else {
                        // port is only on the target
                        unplaceSet.add(port);
                    }
                }
            }

            // If moving a port, remove it from both sets
            if (target instanceof PortSignal) {
                // The port being moved is neither listed in the question nor unplaced.
                plist.remove(target);
                unplaceSet.remove(target);
            }

            if (!unplaceSet.isEmpty()) {
                String title = "Placing " + target;
                String msg = StringUtils2.join(unplaceSet) + (unplaceSet.size() == 1 ? " is " : " are ");
                msg += " already placed and will be unplaced first. Would you like to continue?";
                int choice = CustomOptionPane.showTypedDialog(component, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Focus goes back to the editing component whatever the answer.
                component.requestFocusInWindow();
                // Any answer other than Yes, including closing the dialog, aborts with an
                // exception.
                if (choice != JOptionPane.YES_OPTION) {
                    throw new IllegalStateException();
                }
            }
            // unplace the ports within an undo group
            if (!plist.isEmpty()) {
                try {
                    // On success the undo group is left open; it is closed here only when
                    // unplacing throws.
                    TclConsole.getInstance().beginUndoGroup();
                    new PortCommands().unplacePorts(design, plist);
                } catch (Exception ex) {
                    TclConsole.getInstance().endUndoGroup();
                    // Only the message is kept; the original exception type and stack trace are
                    // dropped.
                    throw new IllegalStateException(ex.getMessage());
                }
            }
        }
        return target;
    }
    
    private SignalPlacement() {
    }
}
