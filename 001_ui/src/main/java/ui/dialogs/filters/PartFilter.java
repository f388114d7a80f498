package ui.dialogs.filters;

import ui.data.device.part.Part;
import ui.dialogs.parts.PartSelector;
import ui.project.Project2;

/**
 * Offers in a part selector only the parts a project can move to: those of the same architecture
 * as the project's part. Without a project or a project part every part is offered.
 */
public class PartFilter {

    final PartSelector selector;
    final Project2 project;

    public PartFilter(PartSelector selector, Project2 project) {
        this.selector = selector;
        this.project = project;
    }

    public boolean accept(Part part) {
        if (part == null) {
            return false;
        }
        // Hidden parts are never offered, even when there is no project.
        if (part.isHidden()) {
            return false;
        }
        Part current = project != null ? project.getPart() : null;
        // No project part, or a part without an architecture, means no restriction.
        if (current == null || current.getArchitecture() == null) {
            return true;
        }
        return current.getArchitecture().equals(part.getArchitecture());
    }
}
