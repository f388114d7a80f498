/*
 * Reacts to selection changes in the catalog's card list by putting the selected card into the
 * detail split, refreshing its image and scrolling its detail pane to the first page. Every event
 * reattaches all detail panes to the quick filter field, but the content swap waits until the
 * selection stops adjusting.
 */
package ui.boards.info;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.pages.PagePanel;

class CardSelectionListener implements ListSelectionListener {

    final CatalogPanel panel;
    
    //----------------------------------------------------------------------------------------------------------------------

    CardSelectionListener(CatalogPanel panel) {
        this.panel = panel;
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // attach all detail panes to the quick filter, then show the selected card
        // and scroll its first page into view
        panel.attachDetails(panel.filterPanel);
        // Events fired while the selection is still moving are skipped, so the content is replaced
        // once per settled selection.
        if (!event.getValueIsAdjusting()) {
            Object selected = panel.filterPanel.getSelectedValue();
            Component component = null;
            // The list holds cards, which are components; no selection or a non-component value
            // shows the empty placeholder instead.
            if (selected instanceof Component)
                component = (Component) selected;
            if (component==null)
                component = panel.createEmptyDetail();
            panel.detailSplit.setContent(component);

            // Only a card has an info panel, so the placeholder skips the image update.
            AppInfoPanel infoPanel = CatalogPanel.findDetailView(component);
            if (infoPanel != null)
                infoPanel.updateImage();

            PagePanel detailPane = CatalogPanel.findDetailPane(component);
            if (detailPane != null && !detailPane.getChildComponents().isEmpty()) {
                Component child = detailPane.getChildComponents().get(0);
                // The child's bounds are relative to its own parent, so they are converted into
                // the detail pane's coordinates before scrolling.
                detailPane.scrollRectToVisible(SwingUtilities.convertRectangle(child, child.getBounds(), detailPane));
            }
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
}
