/*
 * Report view that shows one HTML page, given either as a file or as a URL string, in a
 * BorderLayout panel. Each constructor sets both fields, leaving one of them null, before it calls
 * buildContent, which reads them to choose the source.
 */
package ui.utils.swing.html.view;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;

import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.html.fx.HtmlFxViewer;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;

public class HtmlViewerView extends ReportView {
	
	private final File file;
	private final String m_url;
	
	public HtmlViewerView(ContentView parentView, File file) {
		super(ViewType.HTML_VIEW, parentView, "HTML Viewer");
		this.file = file;
		this.m_url = null;
		buildContent();
	}
	
	public HtmlViewerView(ContentView parentView, String url, String title) {
		super(ViewType.HTML_VIEW, parentView, title);
		m_url = url;
		file = null;
		buildContent();
	}
	
	private void buildContent() {
		
		LayoutPanel panel = new LayoutPanel(new BorderLayout());
		try {
			// A valid URL wins, otherwise the file is used. The cast on null fixes which viewer
			// constructor overload is chosen.
			if(StringUtils2.isValid(m_url)) {
				panel.add(new HtmlFxViewer(m_url, (Resource) null), BorderLayout.CENTER);
			} else {
				panel.add(new HtmlFxViewer(file, (Resource) null), BorderLayout.CENTER);
			}
		} catch (IOException e) {
			// On a load failure the error is logged and the view shows the panel without a viewer.
			AppEnvironment.logError(e);
		}
		add(panel);
	}
}
