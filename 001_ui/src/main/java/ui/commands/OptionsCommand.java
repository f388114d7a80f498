package ui.commands;

import ui.views.ContentView;

/**
 * The command that opens the options of a report view.
 */
@SuppressWarnings("serial")
public abstract class OptionsCommand extends CommandHandler {

    public OptionsCommand(ContentView contentView) {
        // The command is bound to the view whose options it opens.
        super(contentView);
    }
}
