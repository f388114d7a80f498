/*
 * Action listener bound to one command handler; each event runs it with handling, without checking
 * whether it can run now.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

@SuppressWarnings("serial")
class InvokeWindowActionListener implements ActionListener {
	  final ActionHandler handler;
	  final OpenHardwareTargetAction action;
	  InvokeWindowActionListener(OpenHardwareTargetAction action, ActionHandler handler) {
		this.action = action;
		this.handler = handler;
	  }

	  public void actionPerformed(ActionEvent e) {
	    handler.runWithHandling();
	  }
	}
