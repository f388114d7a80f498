package ui.simulation.compile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener class that listens to any changes in the library combo box.
 * The class implements the required slot function (method).
 */
class LibrarySelectionListener implements ActionListener
{
	final CompileSimlibDialog dlg;
	
	/**
	 * The only constructor
	 * @param dlg	The reference to the instance of the
	 * dialog.
	 */
	LibrarySelectionListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The library text is stored as shown in the combo box. The preview writes it in lower
		// case.
		dlg.updateLibrary();
		dlg.updateCommandPreview();
	}
}
