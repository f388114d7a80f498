package ui.commands;

import ui.actions.BlockDesignCommands;

/**
 * The commands of the address segments of a block design (setSegmentOffset, setSegmentRange, ...),
 * as the address editor calls them; they run the scripting commands of BlockDesignCommands.
 */
public class AddressSegmentCommands extends BlockDesignCommands {
}
