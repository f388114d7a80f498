package ui.frmwork.commands;

import ui.frmwork.custom.CustomCommandSet;

/**
 * The list of the custom commands that CustomCommands keeps; see CustomCommandSet.
 */
public class CommandList extends CustomCommandSet {
}
