/*
 * When the search field gains focus, each section page in the shared list loses its highlight and
 * is repainted. Pages that were highlighted are first passed to the dialog's refreshSearchResult,
 * which points them at the quick-filter field. Losing focus does nothing.
 */
package ui.nav.section;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JViewport;

import ui.utils.pages.PagePanel;
import ui.utils.swing.ScrollPaneFactory;

class SearchFocusListener implements FocusListener {

    final OptionsDialog dialog;

    SearchFocusListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    /** @inheritDoc */
    @Override
    public void focusGained(FocusEvent e) {
        for (Object obj : OptionsDialog.searchList.getElements()) {
            if (obj instanceof ScrollPaneFactory) {
                JViewport vp = ((ScrollPaneFactory) obj).getViewport();
                obj = vp.getView();
            }
            if (obj instanceof SectionPanel) {
                PagePanel pp = ((SectionPanel) obj).getPage();
                if (pp.isHighlighted()) {
                    dialog.refreshSearchResult(obj);
                }
                pp.setHighlighted(false);
                pp.repaint();
            }
        }
    }

    /** @inheritDoc */
    @Override
    public void focusLost(FocusEvent e) {
    }
}
