package ui.views.editor.code;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.Font;

import ui.views.editor.actions.CodeEditorHolder;
import ui.views.editor.actions.StyleSchemes;
import ui.views.editor.actions.SyntaxSchemas;

/**
 * The styles that the syntax-checking page edits: the markers of the errors, warnings and notes.
 */
public final class StyleSupport {

    private StyleSupport() {
    }

    /** The schema that a reset of the marker styles goes back to. */
    public static SyntaxStyleSchema getStyleTitle(SyntaxStyleKey key) {
        return SyntaxSchemas.create(CodeEditorHolder.getDefaultSettings().getStyles());
    }

    /** The names of the styles, by id; the marker styles by what they mark. */
    public static String[] getStyleNames(SyntaxStyleKey key) {
        String[] names = StyleSchemes.getNames(null);
        names[CodeEditorHolder.ERROR] = "Errors";
        names[CodeEditorHolder.WARNING] = "Warnings";
        names[CodeEditorHolder.NOTE] = "Notes";
        return names;
    }

    /** The font that the style list is shown in. */
    public static Font getDefaultFont() {
        return CodeEditorHolder.getDefaultSettings().getFont();
    }

    /** A copy of the schema with each style that the editors paint, the markers set where unset. */
    public static SyntaxStyleSchema buildSchema(SyntaxStyleSchema schema) {
        return SyntaxSchemas.create(schema);
    }
}
