package ui.actions;

/**
 * How TclCommands.groupNetTerminals finds the net of terminals that are not yet connected:
 * GREEDILY_FIND_NETS takes one from a connected terminal of a matching cell, IGNORE_NETS does
 * not look for one.
 */
public enum NetGroupingStrategy {
    GREEDILY_FIND_NETS,
    /**
     * Terminals not yet on a net get no net looked up for them.
     */
    IGNORE_NETS
}
