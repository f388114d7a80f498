package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import ui.actions.DesignActions;

/** the repository UI type controls the local vs. Global IP cache location */
class RepositoryTypeListener implements ActionListener {
    /* the associated settings page */
    final BasePage owner;

    /** RepositoryTypeListener constructor */
    RepositoryTypeListener(BasePage owner) {
        this.owner = owner;
    }
    
    /**
     * respond to a new answer for the IP Cache
     * <ul>
     * <li> change the IP repository type based on user input</li>
     * <li> change the IP repository location</li>
     * </ul>
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String strRepoType = (String)BasePage.repoTypeCombo.getSelectedItem();
        // if we select IP Cache to global, we enable global IP cache and show location for that
        boolean setGlobal = strRepoType.equals("Remote");
        String strPathDefault = DesignActions.getIpCacheOutputRepo(owner.project);
        // if we select to go local then display the location for that
        String displayLoc = strPathDefault;
        // "Local" shows the project cache location; other choices show the output repository path.
        if (strRepoType.equals("Local")) {
            displayLoc = DesignActions.getIpCacheProjectLocation(owner.project);
        }
        // The remote mode is set before the path, so the field reflects the new mode when it is
        // written.
        owner.setRemote(setGlobal);
        if (owner.repoLocationField.getText() != displayLoc)
            owner.setPath(displayLoc);
        // Validates after the path may have changed, so error marks match the text shown.
        BasePage.repoPathField.validateInput();
        boolean doUpdate = !Objects.equals(owner.repoLocationField.getText(), strPathDefault);
        if (doUpdate || !Objects.equals(strRepoType, owner.getSelectedItemText()))
            owner.updateRepositoryState();
    }
}
