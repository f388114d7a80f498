package ui.simulation.compile;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the Ellarel IP option in step with its checkbox.
 */
class EllarelIpListener implements ChangeListener
{
	final CompileSimlibDialog dlg;
	
	/**
	 * The only constructor
	 * @param dlg	The reference to the instance of the
	 * dialog.
	 */
	EllarelIpListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void stateChanged(ChangeEvent ce) {
		dlg.updateEllarelIp();
		// The preview adds -no_ip_compile only when the checkbox is cleared.
		dlg.updateCommandPreview();
	}
}
