/*
 * Wraps a read-only HTML editor pane in a scroll pane inside a BorderLayout panel. Each
 * constructor first builds the editor, either from a file URL or from a resource alone. It then
 * calls init, which sets the content type, background and read-only mode, so init must run only
 * after editor is assigned. Callers then push HTML in through setText or clear.
 */
package ui.utils.swing.html.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkListener;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceEditorPane;

/**
 * Panel showing HTML content in a read-only, scrollable editor pane.
 *
 */
public class HtmlPanel extends JPanel {
	
	private ResourceEditorPane editor;

	public HtmlPanel(String url, Resource res) {
		url = "file://" + url;
		
		try {
			editor = new UrlHtmlPane(this, url, res);
		} catch (IOException e) {
			e.printStackTrace();
			// If the URL pane fails to load, the panel still gets a resource-only pane, which
			// starts with no page content.
			editor = new ResourceHtmlPane(this, res);
		}
		
		// init runs with a white background.
		init(true);
	}
	
	public HtmlPanel(Resource res) {
		this(res, true);
	}
	
	public HtmlPanel(Resource res, boolean whiteBg) {
		editor = new ResourceHtmlPane(this, res);
		
		init(whiteBg);
	}

	private void init(boolean whiteBg) {
		editor.setContentType("text/html;charset=iso-8859-1");
		
		JScrollPane sp = null;
		sp = new ScrollPaneFactory(editor);
		
		if (whiteBg) {
			editor.setBackground(Color.white);
			sp.getViewport().setBackground(Color.white);
		} else {
			// Without a white background, a non-opaque editor and a null viewport background let
			// the parent's colour show through.
			editor.setOpaque(false);
			sp.getViewport().setBackground(null);
		}
		
		if (LookAndFeelManager.isSynthetica())
			SwingUtils.applyScrollFix(sp);
		
		setLayout(new BorderLayout());
		add(sp);
		
		editor.setEditable(false);
	}
	
	public void addHyperlinkListener(HyperlinkListener listener) {
		editor.addHyperlinkListener(listener);
	}
	
	public void clear() {
		editor.setText("");
	}
	
	public void setText(String text) {
		editor.setText(text);
		// Moving the caret to 0 keeps the view scrolled to the top after new text is set.
		editor.setCaretPosition(0);
	}
	
	public ResourceEditorPane getEditor() {
		return editor;
	}
	
}
