package ui.resources.base;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

/**
 * The description of a resource, as the resource buttons compare it with their tooltip.
 */
public abstract class AbstractResource {

    /** The text of the resource from the loaded text table, or its own text when the table has none. */
    public static String getResourceDescription(Resource resource) {
        String text = ResourceHelper.getResourceDescription(resource);
        // An empty table entry also falls back. With a null resource, the table's answer is
        // returned as it is.
        if ((text == null || text.isEmpty()) && resource != null) {
            text = resource.getDescription();
        }
        return text;
    }
}
