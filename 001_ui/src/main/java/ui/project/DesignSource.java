package ui.project;

import ui.data.Design;

/**
 * A block design of a project as a source of the project: the design and the project whose file
 * manager holds it.
 */
public class DesignSource {

    private final Project2 project;
    private final Design design;

    /**
     * Both kept as given; neither is checked for null.
     */
    public DesignSource(Project2 project, Design design) {
        this.project = project;
        this.design = design;
    }

    public Design getDesign() {
        return design;
    }

    public Project2 getProject() {
        return project;
    }
}
