package ui.resources.bundle;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

/**
 * The text of a resource for a caption or a description: the text that the loaded text table
 * holds under its key (see ResourceHelper.loadResources), else the resource's own text.
 */
public final class Messages {

    private Messages() {
    }

    public static String get(Resource resource) {
        String text = ResourceHelper.getResourceText(resource, false);
        // An empty table entry counts as none. The resource must be non-null whenever the table
        // has no text, since its description is read then.
        return (text == null || text.isEmpty()) ? resource.getDescription() : text;
    }
}
