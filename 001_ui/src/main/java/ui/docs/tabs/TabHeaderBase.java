/*
 * Base header for tab groups. In the alias mode reported by AppEnvironment, it hides both the
 * float and close buttons and passes that mode on to ViewHeader.
 */
package ui.docs.tabs;

import ui.utils.AppEnvironment;
import ui.views.tabs.ViewHeader;

@SuppressWarnings("serial")
class TabHeaderBase extends ViewHeader {

  final TabbedDocumentGroup owner;

  TabHeaderBase(TabbedDocumentGroup owner, TabbedDocumentGroup parent) {
    super(parent, AppEnvironment.isVitisAnalyzerAlias());
    this.owner = owner;

    if (AppEnvironment.isVitisAnalyzerAlias()) {
      getFloatButton().setVisible(false);
      getCloseButton().setVisible(false);
    }
  }
}
