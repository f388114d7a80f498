/*
 * Watches one modal dialog. When that dialog closes, this listener detaches itself, clears the
 * next-step dialog's modal parent, and shows that dialog again if its window is alive and still
 * shows the same project.
 */
package ui.project.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ModalCloseListener extends WindowAdapter {
	final NextStepDialog dialog;
	
	ModalCloseListener(NextStepDialog dialog){
		super();
		this.dialog = dialog;
	}
		
		@Override
		public void windowClosed(WindowEvent e) {
			if(dialog.modalParent != null) {
				dialog.modalParent.removeWindowListener(this);
			}
			dialog.modalParent = null;
			if (!dialog.controller.window.isDead() && 
					dialog.controller.project.equals(
							dialog.controller.window.getProject())) {
				dialog.attachModalListener();
				dialog.showDialog();
			}
		}
	}
