/*
 * Runs as a task that opens a waveform configuration file through the waveform executive, with
 * indeterminate progress and a message naming the file.
 */
package ui.views.waveform.shared;

import ui.frmwork.Task;
import ui.utils.files.FileUtils2;
import ui.views.waveform.executive.WaveformExecutive;

/**
 * Task that opens a waveform configuration file in a new waveform view, with indeterminate
 * progress.
 */
class OpenConfigHandler implements Task {

	private static final String TITLE = "Open Waveform Configuration";

	private final String fileName;
	private boolean finished;

	OpenConfigHandler(String fileName) {
		this.fileName = fileName;
	}

	public String getTitle() {
		return TITLE;
	}

	public String getMessage() {
		return "Opening " + FileUtils2.getFileName(fileName);
	}

	public boolean isAvailable() {
		return false;
	}

	public void execute() {
		WaveformExecutive.openWcfg(fileName);
		// Set only after openWcfg returns, so isFinished stays false while the open runs, and also
		// if the open throws.
		finished = true;
	}

	/**
	 * Progress is ignored, since isIndeterminate always reports true.
	 */
	public void setProgress(int progress) {
	}

	public boolean isIndeterminate() {
		return true;
	}

	public boolean isFinished() {
		return finished;
	}
}
