/*
 * Hides the tab strip of the results view's document pane and sets its tab shape, so the selected
 * report shows without tabs.
 */
package ui.views.suggestions;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideTabbedPane;

class HiddenTabAreaCustomizer implements DocumentPane.TabbedPaneCustomizer {
	final QorSuggestionsResultsView view;
	HiddenTabAreaCustomizer(QorSuggestionsResultsView view) { this.view = view; }

	@Override
	public void customize(JideTabbedPane jideTabbedPane) {
		jideTabbedPane.setShowTabArea(false);
		jideTabbedPane.setTabShape(3);
	}
}
