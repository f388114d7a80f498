package ui.utils.help;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.help.JHelpContentViewer;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The page viewer of the help with a find bar: the bar shows above the page on request and
 * searches the page, highlighting what it finds; it hides on cancel.
 */
public class HelpViewer extends HelpContentPane {

	/** The component that the find bar searched last; its highlights go when the bar closes. */
	Component lastFindBarTarget;

	private HelpFindBar findBar;

	public static ComponentUI createUI(JComponent c) {
		return new HelpViewer((JHelpContentViewer) c);
	}

	public HelpViewer(JHelpContentViewer viewer) {
		super(viewer);
	}

	/** Shows the find bar above the page and puts the focus in its field. */
	void showFindBar() {
		// The bar is made and added above the page only once; later calls just show it again.
		if (findBar == null) {
			// The cast holds because installUI always makes a HelpEditorPane.
			findBar = new HelpFindBar(this, ((HelpEditorPane) editorPane).getSearchable());
			theViewer.add(findBar, BorderLayout.NORTH);
		}
		// Remembered, so the bar can clear this pane's highlights when it closes.
		lastFindBarTarget = editorPane;
		findBar.setVisible(true);
		// The layout is redone so that the page makes room for the bar.
		theViewer.revalidate();
		findBar.requestFocusInWindow();
	}
}
