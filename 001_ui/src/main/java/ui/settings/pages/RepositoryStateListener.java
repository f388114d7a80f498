package ui.settings.pages;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.actions.DesignActions;

/** updates the repository state when the IP Cache location changes. */
class RepositoryStateListener implements ChangeListener2 {
    /* the associated settings page */
    final BasePage owner;

    /** RepositoryStateListener constructor */
    RepositoryStateListener(BasePage owner) {
        this.owner = owner;
    }
    
    /** does nothing */
    @Override
    public void compilationCallback(ChangeEvent2 event) {}

    /**
     * handle update of IP Cache location
     * <ul>
     * <li> validate repository path field </li>
     * <li> update repository state </li>
     * </ul>
     */
    @Override
    public void onFinished(ChangeEvent2 event) {
        // Validation runs whether or not the field is enabled.
        BasePage.repoPathField.validateInput();
        // The state is updated only from an enabled field whose text differs from the stored
        // output repository.
        if (owner.repoLocationField.isEnabled() &&
            !java.util.Objects.equals(owner.repoLocationField.getText(), DesignActions.getIpCacheOutputRepo(owner.project)))
            owner.updateRepositoryState();
    }
}
