package ui.project;

/**
 * The compile-order scopes a view can ask for, as the source management modes they stand for:
 * ALL orders every source automatically, NONE leaves the order to the user.
 */
public final class CompileScope {

    /**
     * Aliases: each is the very same ProjectUpdateMode constant, so either name compares equal.
     */
    public static final ProjectUpdateMode ALL = ProjectUpdateMode.ALL;
    public static final ProjectUpdateMode DISPLAY_ONLY = ProjectUpdateMode.DISPLAY_ONLY;
    public static final ProjectUpdateMode NONE = ProjectUpdateMode.NONE;

    private CompileScope() {
    }
}
