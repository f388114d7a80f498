package ui.views.ndpa;

import ui.data.dashboard.Dashboard;
import ui.project.Project2;

/**
 * Keeps the gadgets of a project's dashboard: the configuration dialog saves a new gadget through
 * it into the dashboard model of the project's design data.
 */
public final class GadgetUtils {

    private GadgetUtils() {
    }

    /**
     * Adds a gadget to the project's dashboard.
     *
     * @param name the gadget's name, unique among the dashboard's gadgets
     * @param type the kind of gadget
     * @param options the summary of the options chosen for the gadget
     */
    public static void saveGadget(Project2 project, String name, GadgetType type, String options) {
        Dashboard gadgets = project.getDataModel().getDashboardModel().getGadgetModel();
        // The type is saved by its display name, such as "DRC Violations"; GadgetType.fromName
        // reads that form back.
        gadgets.addGadget(name, type.getName(), options);
    }
}
