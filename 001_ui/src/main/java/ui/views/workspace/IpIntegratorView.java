package ui.views.workspace;

import java.util.ArrayList;

/**
 * The view of the IP integrator stage as the hierarchy commands see it: it opens a block design
 * of the project by its file, and selects instances of a block design by their hierarchical
 * paths (once the design is open).
 */
public interface IpIntegratorView {

    /** Opens the block design of the project whose design file has the id. */
    void openFile(long fileId);

    /** Selects the instances of the paths in the block design, now or as soon as it opens. */
    void selectInstances(ArrayList<?> instancePaths);
}
