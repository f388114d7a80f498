package ui.views.editor.actions;

import java.io.File;

/**
 * A marker that colours a whole file while a source of tokens is present for it; see
 * BasePresentTokenMarker.
 */
public class BasePresentFileTokenMarker extends BasePresentTokenMarker {

    /**
     * Adds nothing to BasePresentTokenMarker.
     */
    public BasePresentFileTokenMarker(File file) {
        super(file);
    }
}
