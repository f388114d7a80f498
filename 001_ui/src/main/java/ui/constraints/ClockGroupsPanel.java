package ui.constraints;

import ui.data.timing.constraints.model.CommandType;
import ui.views.FloorplanView;

/**
 * The content of the physically exclusive clock groups page of the timing constraints wizard: the
 * clock group panel, for the command that the page is named by.
 */
public class ClockGroupsPanel extends ClockGroupPanel {

    private static final long serialVersionUID = 1L;

    /**
     * @param typeName the name of the command of the page (see WizardPage.getTypeName)
     */
    public ClockGroupsPanel(TimingConstraintsWizard wizard, WizardPage page, String typeName, FloorplanView view) {
        // The command type is looked up from the page's name, so that name decides which command
        // the panel is about.
        super(wizard, page, CommandType.forName(typeName), view);
    }
}
