package ui.utils.help;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.net.URL;

import javax.help.JHelpContentViewer;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.help.plaf.HelpContentViewerUI;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.ComponentUI;

/**
 * The look-and-feel delegate of the page viewer of the help: shows the page of the help model in
 * an editor pane, loads each page in the background (see {@link HelpPageLoader}), and follows the
 * links of the page.
 */
public class HelpContentPane extends HelpContentViewerUI implements HelpModelListener, HyperlinkListener {

	/** The viewer this delegate draws. */
	protected final JHelpContentViewer theViewer;

	/** The pane that shows the page. */
	JEditorPane editorPane;

	/** True when the last page asked for was loaded. */
	boolean pageLoaded;

	private JScrollPane scrollPane;

	public static ComponentUI createUI(JComponent c) {
		return new HelpContentPane((JHelpContentViewer) c);
	}

	public HelpContentPane(JHelpContentViewer viewer) {
		theViewer = viewer;
	}

	@Override
	public void installUI(JComponent c) {
		// The layout set here is taken away again in uninstallUI.
		theViewer.setLayout(new BorderLayout());
		editorPane = new HelpEditorPane();
		editorPane.addHyperlinkListener(this);
		scrollPane = new JScrollPane(editorPane);
		theViewer.add(scrollPane, BorderLayout.CENTER);
		// Without a model nothing is heard and no page is loaded.
		if (theViewer.getModel() != null) {
			theViewer.getModel().addHelpModelListener(this);
			// A page the model already points to is shown at once, without waiting for a change.
			URL current = theViewer.getModel().getCurrentURL();
			if (current != null) {
				loadPage(current);
			}
		}
	}

	@Override
	public void uninstallUI(JComponent c) {
		// Undoes installUI, so a replaced delegate no longer hears the model and leaves no pane
		// behind.
		if (theViewer.getModel() != null) {
			theViewer.getModel().removeHelpModelListener(this);
		}
		editorPane.removeHyperlinkListener(this);
		theViewer.remove(scrollPane);
		theViewer.setLayout(null);
	}

	/** Shows the page that the model went to, unless it shows already. */
	@Override
	public void idChanged(HelpModelEvent event) {
		URL url = event.getURL();
		// A page that already shows is not loaded again.
		if (url != null && !url.equals(editorPane.getPage())) {
			loadPage(url);
		}
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent event) {
		// Only clicks follow a link; entering or leaving a link does nothing.
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED && event.getURL() != null) {
			linkActivated(event.getURL());
		}
	}

	/** Goes to the page of a link that the user clicked. */
	protected void linkActivated(URL url) {
		loadPage(url);
	}

	/** Loads the page in the background, with the wait cursor over the pane until it is shown. */
	void loadPage(URL url) {
		// The cursor in use is handed to the loader, which puts it back once the page shows.
		Cursor cursor = editorPane.getCursor();
		editorPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Each page gets its own thread, so a slow page does not block the event thread.
		Thread loader = new Thread(new HelpPageLoader(this, url, cursor), "Help Page Loader");
		// A daemon thread does not keep the program running while a page is still loading.
		loader.setDaemon(true);
		loader.start();
	}
}
