package ui.commands;

/**
 * The commands of the navigator window, as the shortcut schemas name them; they are the navigator
 * commands of FrankCommand.
 */
public final class NavigatorCommand {

    /** Shows or hides the navigator window. */
    public static final FrankCommand TOGGLE_NAVIGATOR_WINDOW = FrankCommand.TOGGLE_NAVIGATOR_WINDOW;

    /**
     * No instances: the class only holds the constant.
     */
    private NavigatorCommand() {
    }
}
