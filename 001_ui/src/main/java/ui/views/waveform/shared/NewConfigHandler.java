/*
 * A task run by TaskRunner that creates a new waveform configuration through WaveformExecutive. It
 * reports indeterminate progress and ignores progress updates. isAvailable and isFinished both
 * always return false.
 */
package ui.views.waveform.shared;

import ui.frmwork.Task;
import ui.views.waveform.executive.WaveformExecutive;

class NewConfigHandler implements Task {

	private static final String TITLE = "New Waveform Configuration";

	public String getTitle() {
		return TITLE;
	}
	
	public String getMessage() {
		return TITLE;
	}
	
	public boolean isAvailable() {
		return false;
	}

	public void execute() {
		 WaveformExecutive.createNewConfiguration();
	}	
	
	public void setProgress(int progress) {	
	}

	public boolean isIndeterminate() {
		return true;
	}

	public boolean isFinished() {
		return false;
	}
	
}
