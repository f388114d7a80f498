/*
 * Wraps a report, built from a file or from a loaded report with its file info, and always reports
 * itself as persistent.
 */
package app.waveform;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.binarycontainer.FileInfo;

public class ReportSource extends ReportBase {

	public ReportSource(File file) {
		super(file);
	}

	public ReportSource(Report report, FileInfo fileInfo) {
		super(report, fileInfo);
	}

	@Override
	public boolean isPersistent() {
		return true;
	}
	
}
