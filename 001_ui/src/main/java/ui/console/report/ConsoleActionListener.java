/*
 * Routes console toolbar commands to the view's editor: "find" searches, "copy" copies to the
 * clipboard, and any other command is ignored.
 */
package ui.console.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ParamWidget;

class ConsoleActionListener implements ActionListener {

	final ConsoleView view;

	ConsoleActionListener(ConsoleView view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ( cmd.equals("find") ) { ////$NON-NLS-1$
			// A toolbar ParamWidget repeats the previous search when the editor holds one; any
			// other source opens a new find.
			if ( e.getSource() instanceof ParamWidget ) {
				if ( view.getEditor().hasFindState() )
					view.getEditor().repeatFind();
				else
					view.getEditor().find();
			} else
				view.getEditor().find();
		} else if ( cmd.equals("copy") ) { ////$NON-NLS-1$
			view.getEditor().clipboardCopy();
		}
	}

}
