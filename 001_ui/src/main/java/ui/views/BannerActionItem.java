package ui.views;

import java.awt.event.ActionEvent;

import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;

/**
 * The "Reload" entry of a file view's change notice: a click loads the changed file again and
 * hides the notice. The item keeps the object it stands for (the file's resource item).
 */
public class BannerActionItem extends BannerItem {

    private final DataObject source;

    public BannerActionItem(FileViewPanel panel, String comment, DataObject source, Resource resource) {
        // The reload action is bound to this panel; the item keeps the source only for getSource.
        super(comment, new ReloadAction(panel), resource);
        this.source = source;
    }

    /** The object that the entry stands for. */
    public DataObject getSource() {
        return source;
    }

    /** Loads the panel's file again and hides its change notice. */
    static class ReloadAction extends BannerAction {
        final FileViewPanel panel;

        ReloadAction(FileViewPanel panel) {
            this.panel = panel;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The file is loaded again before the notice is hidden.
            panel.reloadFile();
            // A panel may have no change notice; the file is reloaded either way.
            if (panel.changeNotice != null) {
                panel.changeNotice.setVisible(false);
            }
        }
    }
}
