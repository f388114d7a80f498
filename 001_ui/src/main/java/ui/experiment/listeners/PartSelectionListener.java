package ui.experiment.listeners;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.data.device.part.Part;
import ui.dialogs.parts.PartSelector;
import ui.project.Project2;

/**
 * A part chosen in a part selector of the project: the part is kept among the parts the
 * project offers, so the selectors of its other runs list it too.
 */
public class PartSelectionListener implements ChangeListener2 {
    final PartSelector selector;
    final Project2 project;

    public PartSelectionListener(PartSelector selector, Project2 project) {
        this.selector = selector;
        this.project = project;
    }

    @Override
    public void valueChanged(ChangeEvent2 source) {
        Object part = selector.getSelectedPart();
        // Only a Part is added. No selection, another kind of item, or a selector without a
        // project adds nothing.
        if (part instanceof Part && project != null) {
            project.addPartOption((Part) part);
        }
    }
}
