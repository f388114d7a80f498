package ui.views.editor.actions;

import com.jidesoft.editor.SyntaxStyleSchema;

/**
 * Makes the schemas of editors that show syntax-check markers over another editor's styles.
 */
public final class SyntaxSchemas {

    private SyntaxSchemas() {
    }

    /** A copy of the styles with the marker styles (errors, warnings, notes) set where unset. */
    public static SyntaxStyleSchema create(SyntaxStyleSchema styles) {
        SyntaxStyleSchema schema = StyleSchemes.convert(styles);
        CodeEditorHolder.applyStyleDefaults(schema);
        return schema;
    }
}
