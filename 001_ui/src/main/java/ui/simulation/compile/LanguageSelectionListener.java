package ui.simulation.compile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener class that listens to any changes in the language combo box.
 * The class implements the required slot function (method).
 */
class LanguageSelectionListener implements ActionListener
{
	final CompileSimlibDialog dlg;
	
	/**
	 * The only constructor
	 * @param dlg	The reference to the instance of the
	 * dialog.
	 */
	LanguageSelectionListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The language is stored before the preview is rebuilt. Labels other than Verilog, VHDL
		// and All leave it unchanged.
		dlg.updateLanguage();
		dlg.updateCommandPreview();
	}
}
