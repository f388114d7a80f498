package ui.utils.help;

import javax.help.DefaultHelpBroker;

/**
 * The broker of the program's help: it shows the help set in the help window of the help set's
 * presentation, and attaches context help to components, buttons and the help key.
 */
public class HelpManager extends DefaultHelpBroker {
}
