package ui.messages.descriptions;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

/**
 * The description of the control a settings page is about to build.
 */
public final class ResourceDescriptions {

    /** Set by a panel just before it builds the control that the text describes. */
    public static String currentDescription;

    private ResourceDescriptions() {
    }

    /** The description of the resource, as the loaded text tables give it (its own text otherwise). */
    public static String getDescription(Resource resource) {
        // A null resource gives null, and the lookup is never asked about it.
        return (resource == null) ? null : ResourceHelper.getResourceDescription(resource);
    }
}
