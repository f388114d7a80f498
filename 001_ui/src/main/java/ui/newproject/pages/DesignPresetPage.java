/*
 * Shows and edits the options of the preset chosen for an example project. update() first gives
 * the preset session a selection: the chosen device's name when it has none yet, and otherwise the
 * chosen board's part and internal names. It then loads the preset data and builds or rebinds the
 * ParamPanelHolder that createWizardContent returns. hasPresetOptions reloads that data when it is
 * stale, runWhenReady loads it on demand before posting an action, and the Next button is a
 * PresetNextAction that checks the session's values.
 */
package ui.newproject.pages;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.data.prefs.Board;
import ui.data.device.part.Part;
import ui.param.editor.ParamPanelHolder;
import ui.frmwork.HCEDGuiData;
import ui.frmwork.ProjectTemplate;
import ui.resources.MainMenuMgr;
import ui.utils.setup.wizard.WizardPage2;

public class DesignPresetPage extends WizardPage2
{
    private static final String TITLE = "Select Design Preset";

    protected static final String DESCRIPTION = "Choose which preset design to use based on the description.";

    /**
     * Stays null, and so does the page's content, until update() loads preset data.
     */
    ParamPanelHolder presetPanel = null;

    HCEDGuiData presetData;

    final AbstractWizard wizard;

    public DesignPresetPage(AbstractWizard w)
    {
        super(TITLE, DESCRIPTION, MainMenuMgr.NewProjectWizard_CONFIGURE_OPTIONS_OF_EXAMPLE_PROJECT);
        this.wizard = w;
    }

    public void update()
    {
    	Part part = (Part) null;
    	Board board = null;
    	
    	// With no selection yet, the device's name is used with an empty second value; later calls
    	// take the board instead, and leave the selection as it is when no board is chosen.
    	if (wizard.presetPage.getPresetSession().getSelectionNames().isEmpty())
    	{
    		part = wizard.projectTypePage.getDevice();
    		wizard.presetPage.getPresetSession().setSelection(part.getName(),"");
    	}
        else {
        	board = wizard.projectTypePage.getBoard();
        	if (board != null)
        	{
        		wizard.presetPage.getPresetSession().setSelection(board.getBoardPartName(), board.getInternalName());
        	}
        }
    	
        presetData = wizard.presetPage.getPresetSession().loadPresetData();
        if (presetData != null)
        {
            // An existing panel is rebound to the session rather than replaced, so the component
            // createWizardContent already returned stays the same object.
            if (presetPanel != null)
            {
                presetPanel.bindSession(wizard.presetPage.getPresetSession());
            }
            else
            {
                presetPanel = new ParamPanelHolder(wizard.presetPage.getPresetSession());
            }
            revalidate();
            presetPanel.repaint();
        }        
    }

    public boolean isPresetLoaded()
    {
        return presetData != null;
    }

    public boolean hasPresetOptions()
    {
        // Data is reloaded when none is held, when it has no source design, or when that design's
        // name differs from the session's name.
        if (presetData == null || presetData.getSourceDesign() == null
            || presetData.getSourceDesign().getName().equals(wizard.presetPage.getPresetSession().getName()) == false)
        {
            presetData = wizard.presetPage.getPresetSession().loadPresetData();
        }
        if (presetData != null)
        {
        	return presetData.getPresetOptions().size() == 0 ? false : true;
        }
        else 
        {
        	return false;
        }
    }

    public JComponent createWizardContent()
    {
        return presetPanel;
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        updateNextAction();
    }

    protected void updateNextAction()
    {
        wizard.setNextAction(new PresetNextAction(this, "Next >"));
    }

    /**
     * The template whose preset is being configured (the one chosen on the template page): it
     * knows the part or board chosen for it, loads the preset's options and checks their values.
     */
    public ProjectTemplate getPresetSession() {
        return wizard.templatePage != null ? wizard.templatePage.getTemplate() : null;
    }

    /** Runs the action once the page's preset is loaded, loading it first when it is not. */
    public void runWhenReady(Runnable action) {
        if (!isPresetLoaded()) {
            update();
        }
        SwingUtilities.invokeLater(action);
    }

    public void cleanup() {
        if (presetPanel != null) {
            presetPanel.cleanup();
        }
    }

}
