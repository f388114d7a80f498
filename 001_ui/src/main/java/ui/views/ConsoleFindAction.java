package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The find shortcut inside the Tcl console: opens the find of the console's editor.
 */
class ConsoleFindAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final TclConsoleView view;

	ConsoleFindAction(TclConsoleView view) {
		super("Find");
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Always opens the find, unlike the toolbar toggle, which may repeat the last search.
		view.getEditor().find();
	}

}
