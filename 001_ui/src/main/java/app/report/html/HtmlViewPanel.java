/*
 * Shows the report's HTML file in an embedded HTML viewer and passes the report to it as the
 * action callback.
 */
package app.report.html;

import java.io.IOException;

import app.waveform.view.WaveformPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.callbacks.ActionCallback;
import ui.utils.swing.html.fx.HtmlFxViewer;

public class HtmlViewPanel extends WaveformPanelBase {

	private ActionCallback m_callBackClass;

	HtmlViewPanel(HtmlReport report) {
		super(report);
		this.m_callBackClass = report;
		initViewer();
	}

	private void initViewer() {
		try {
			add(new HtmlFxViewer(getReport().getFile(), m_callBackClass, (Resource) null));
		} catch (IOException e) {
			AppEnvironment.logError(e);
		}
	}
}
