package ui.text.lookup;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

/**
 * Looks up the text of a resource, for tooltips and help lines; see ResourceHelper.
 */
public final class ResourceText {

    private ResourceText() {
    }

    /** The text of the resource from the loaded text table, or its own text when the table has none. */
    public static String getResourceDescription(Resource resource) {
        String text = ResourceHelper.getResourceDescription(resource);
        // An empty text counts as missing too. A null resource with no table text returns whatever
        // the table lookup gave.
        if ((text == null || text.isEmpty()) && resource != null) {
            text = resource.getDescription();
        }
        return text;
    }
}
