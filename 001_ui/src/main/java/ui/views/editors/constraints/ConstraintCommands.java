package ui.views.editors.constraints;

import ui.data.timing.constraints.model.CommandType;
import ui.frmwork.CommandId;

/**
 * The commands of the tool that create a timing constraint of each kind, for the menus that offer
 * to constrain the selected paths.
 */
public final class ConstraintCommands {

    private ConstraintCommands() {
    }

    /**
     * The command that creates constraints of the type: the XDC command of the same name (for
     * SET_MAX_DELAY and SET_MIN_DELAY the maximum and minimum delay commands); null when the tool
     * has no such command.
     */
    public static CommandId getCommandId(CommandType type) {
        // A null type has no command.
        if (type == null) {
            return null;
        }
        String name = type.name();
        // SET_MAX_DELAY and SET_MIN_DELAY map to constants whose names differ from the type's. Any
        // other type named X is looked up as the constant XDC_X.
        switch (name) {
            case "SET_MAX_DELAY":
                return CommandId.XDC_SET_MAXIMUM_DELAY;
            case "SET_MIN_DELAY":
                return CommandId.XDC_SET_MINIMUM_DELAY;
            default:
                try {
                    return CommandId.valueOf("XDC_" + name);
                }
                catch (IllegalArgumentException e) {
                    return null;
                }
        }
    }
}
