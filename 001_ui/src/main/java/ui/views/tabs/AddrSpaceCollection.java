package ui.views.tabs;

import java.util.ArrayList;

/**
 * The address spaces that a document of a document area is opened for, by name; a document
 * opened with none shows the whole design.
 */
public class AddrSpaceCollection extends ArrayList<String> {
    /**
     * Kept fixed so that serialized collections still match when the class changes.
     */
    private static final long serialVersionUID = 1L;
}
