package ui.views.editor.actions;

import java.io.File;

/**
 * The marker of a source file without a language server: its words are coloured by the
 * language of its name.
 */
public class BaseDefaultTokenMarker extends BaseTokenMarker {

    /**
     * All colouring comes from BaseTokenMarker, by the language of the file's name.
     */
    public BaseDefaultTokenMarker(File file) {
        super(file);
    }
}
