package ui.resources.help;

/**
 * The help text of the component a wizard page is about to build.
 */
public final class HelpTextMgr {

    /** Set by a panel just before it builds the control that the text describes. */
    public static String HelpApponent;

    /**
     * HelpApponent is one shared slot: each panel overwrites what the one before it set.
     */
    private HelpTextMgr() {
    }
}
