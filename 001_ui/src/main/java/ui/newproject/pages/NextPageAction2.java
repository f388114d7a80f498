/*
 * Next-button action for the template page. It clears, updates and refreshes the sources page's
 * panel, then makes the sources page the wizard's current page.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction2 extends AbstractAction {
    final TemplateSelectPage page;
    NextPageAction2(TemplateSelectPage arg, String label ) {
        super(label);
        page = arg;            
     }
    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel is cleared before it is updated and refreshed, so the sources page is rebuilt
        // each time the user leaves the template page.
        page.owner.sourcesPage.
            getSourcesPanel().clear();

        page.owner.sourcesPage.
            getSourcesPanel().update();

        page.owner.sourcesPage.
            refreshSources();
        page.owner.setCurrentPage(
            page.owner.sourcesPage);
    }
}
