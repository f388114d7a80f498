package ui.sdc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.design.ConstraintSet;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.frmwork.CommandCategory;

/**
 * Builds the model of the constraint tree (ConstraintTreeModel) of a constraint set: under the
 * root, the categories of the timing constraint commands, under each its kinds of command, and
 * under a kind the constraints of the set of that kind.
 */
public final class TreeModelBuilder {

    /** The kinds of command of each category, in the order the trees show them. */
    public static final Object[][] COMMAND_SETS = {
        { CommandCategory.CLOCKS, CommandType.CREATE_CLOCK, CommandType.CREATE_GENERATED_CLOCK,
          CommandType.RENAME_AUTO_DERIVED_CLOCK, CommandType.SET_CLOCK_GROUPS, CommandType.SET_CLOCK_LATENCY,
          CommandType.SET_CLOCK_SENSE, CommandType.SET_CLOCK_UNCERTAINTY, CommandType.SET_INPUT_JITTER,
          CommandType.SET_SYSTEM_JITTER, CommandType.SET_EXTERNAL_DELAY, CommandType.SET_PROPAGATED_CLOCK },
        { CommandCategory.INPUTS, CommandType.SET_INPUT_DELAY },
        { CommandCategory.OUTPUTS, CommandType.SET_OUTPUT_DELAY },
        { CommandCategory.ASSERTIONS, CommandType.SET_DATA_CHECK, CommandType.SET_BUS_SKEW },
        { CommandCategory.EXCEPTIONS, CommandType.SET_FALSE_PATH, CommandType.SET_MULTICYCLE_PATH,
          CommandType.SET_MAX_DELAY, CommandType.SET_MIN_DELAY },
        { CommandCategory.OTHERS, CommandType.SET_CASE_ANALYSIS, CommandType.GROUP_PATH,
          CommandType.SET_DISABLE_TIMING, CommandType.SET_MAX_TIME_BORROW, CommandType.SET_MAX_FANOUT,
          CommandType.UNSUPPORTED },
    };

    private TreeModelBuilder() {
    }

    /** The entry of a category, once categories are entries of the tree; null before. */
    static ConstraintEntry entryOf(Object category) {
        return category instanceof ConstraintEntry ? (ConstraintEntry) category : null;
    }

    /**
     * The model of the constraint set's tree.
     *
     * @param rootExpandable whether the root node may hold children (shows its categories)
     * @param sortable whether the kinds of command of a category are listed by name (else in the
     *        order of the command sets)
     */
    public static DefaultTreeModel build(ConstraintSet constraints, boolean rootExpandable, boolean sortable) {
        // The root's allowsChildren follows rootExpandable; a root that may not hold children gets
        // a model with no categories, and the constraint set is not read at all.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new PinGroup(null, "Timing Constraints"), rootExpandable);
        if (!rootExpandable) {
            return new ConstraintTreeModel(root);
        }

        // Each list keeps the set's iteration order, which becomes the order of its constraints
        // under their kind node.
        Map<CommandType, List<Constraint>> byKind = new LinkedHashMap<CommandType, List<Constraint>>();
        if (constraints != null) {
            for (Iterator<?> it = constraints.iterator(); it.hasNext();) {
                Object object = it.next();
                // Objects that are not constraints, and constraints without a command type, are
                // left out of the tree.
                if (object instanceof Constraint && ((Constraint) object).getCommandType() != null) {
                    byKind.computeIfAbsent(((Constraint) object).getCommandType(), kind -> new ArrayList<Constraint>())
                          .add((Constraint) object);
                }
            }
        }

        // Every category and every kind gets a node even when the set has none of its constraints,
        // or when constraints is null.
        for (Object[] set : COMMAND_SETS) {
            DefaultMutableTreeNode categoryNode = new DefaultMutableTreeNode(new PinGroup(entryOf(set[0]), set[0].toString()));
            root.add(categoryNode);
            List<CommandType> kinds = new ArrayList<CommandType>();
            for (int i = 1; i < set.length; i++) {
                // The first element of each command set is its category; the rest must be
                // CommandType values or this cast throws.
                kinds.add((CommandType) set[i]);
            }
            if (sortable) {
                // Sorts only this copy, so COMMAND_SETS keeps its order for other callers.
                kinds.sort(Comparator.comparing(CommandType::getName));
            }
            for (CommandType kind : kinds) {
                DefaultMutableTreeNode kindNode = new DefaultMutableTreeNode(new PinGroup(kind, kind.getName()));
                categoryNode.add(kindNode);
                // Constraints of a kind that no command set lists never reach the tree.
                List<Constraint> ofKind = byKind.get(kind);
                if (ofKind != null) {
                    for (Constraint constraint : ofKind) {
                        // Constraint nodes may not hold children, so they are the leaves of the
                        // tree.
                        kindNode.add(new DefaultMutableTreeNode(constraint, false));
                    }
                }
            }
        }
        return new ConstraintTreeModel(root);
    }
}
