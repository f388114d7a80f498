/*
 * Reacts to the quick-filter field's searchText property. Every element of the shared search list,
 * unwrapped from its scroll pane, has its search field and highlight reset through the dialog.
 * When the list has no elements, the content panel shows a "No matches found." message with a
 * Clear search button. refreshAfterSearch then rebuilds the tree and reselects the remembered
 * page; ClearSearchListener reaches the dialog through this listener's dialog field.
 */
package ui.nav.section;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JViewport;

import ui.frmwork.resources.Resource;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.panels.LayoutPanel;

class SearchTextListener implements PropertyChangeListener {

    final OptionsDialog dialog;

    SearchTextListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Other property changes from the field are ignored.
        if ("searchText".equals(evt.getPropertyName())) {
            for (Object obj : OptionsDialog.searchList.getElements()) {
                if (obj instanceof ScrollPaneFactory) {
                    JViewport vp = ((ScrollPaneFactory) obj).getViewport();
                    obj = vp.getView();
                }
                dialog.refreshSearchResult(obj);
            }

            // With no elements the loop does nothing, and this placeholder replaces whatever page
            // was shown.
            if (OptionsDialog.searchList.getElements().size() == 0) {
                JPanel searchPanel = ComponentWrapper.createPanel();
                searchPanel.add(ComponentWrapper.createLabel("No matches found.", (Resource) null));
                searchPanel.add(ComponentWrapper.createButton("Clear search", (Resource) null, new ClearSearchListener(this)));
                // to get top alignment
                LayoutPanel flowPanel = new LayoutPanel(new GridBagLayout());
                ComponentWrapper wrapper = new ComponentWrapper(flowPanel, true);
                wrapper.setPanel(searchPanel);
                wrapper.setOverlayVisible(true);
                wrapper.setName("No content");
                OptionsDialog.contentPanel.setContent(wrapper);
            }
            dialog.refreshAfterSearch();
        }
    }
}
