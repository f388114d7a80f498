package ui.settings.pages;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Timer;

import ui.boards.widgets.ListEditor;
import ui.frmwork.resources.Resource;

/** List editor of the {@link BoardRepositoryPage}. */
class SettingsListPanel extends ListEditor {
    /* the timer waiting for refresh */
    Timer refreshTimer;
    /* the associated settings page */
    final BoardRepositoryPage owner;

    /** SettingsListPanel constructor */
    public SettingsListPanel(BoardRepositoryPage owner) {
        // All optional ListEditor arguments are null; the owner page is the parent.
        super(owner, null, (Resource) null, null, true);
        // A 300 ms one-shot timer, so a burst of list edits leads to one refresh.
        refreshTimer = new OneShotTimer(this, 300, new RefreshTickListener(this));
        this.owner = owner;
        // Edits to the list model are reported to the owner page.
        getModel().addListDataListener(new RepoListDataListener(this, owner));
        Dimension dim = getListComponent().getPreferredSize();
        // Doubles the preferred height and keeps the width, e.g. 200x100 becomes 200x200.
        getListComponent().setPreferredSize(new Dimension(dim.width, dim.height * 2));
    }

    /** @return the style for this item. */
    @Override
    protected DefaultListCellRenderer createRenderer() {
        return new FileListCellRenderer(this);
    }

}
