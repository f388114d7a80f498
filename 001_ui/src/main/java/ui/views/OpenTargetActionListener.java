/*
 * Click listener for a hardware target. It unregisters itself from the debug view's design flags,
 * then runs the open-target command if that can run now; otherwise it opens the target directly.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.HwTarget;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

@SuppressWarnings("serial")
class OpenTargetActionListener implements ActionListener {
	  final HwTarget target;
	  final OpenHardwareTargetAction action;
	  OpenTargetActionListener(OpenHardwareTargetAction action, HwTarget target) {
		this.action = action;
		this.target = target;
	  }

	  public void actionPerformed(ActionEvent e) {
		action.hardwareView.getDesignFlags().unregister(target, this);
		ActionHandler handler = action.hardwareView.getActionHandler(CommandId.OPEN_TARGET);
		if (handler.canRunNow())
			handler.runWithHandling();
		else
			target.open();
	  }
	}
