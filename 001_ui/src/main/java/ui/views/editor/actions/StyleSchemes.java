/*
 * Gives the language settings pages a default schema to reset to and a name for each style id.
 * getSchema and convert both go through CodeEditorHolder.prepareStyles, so a reset schema has a
 * style for every id the editors paint. getNames labels that same id range: token names that vary
 * by language, then CodeEditorHolder's own ids.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.Token;

/**
 * The default schema of each language context and the names of its styles, as the language
 * settings pages show them.
 */
public final class StyleSchemes {

    private StyleSchemes() {
    }

    /** The schema that a reset of the language's styles goes back to. */
    public static SyntaxStyleSchema getSchema(SchemeKey key) {
        // Each call converts a new clone of the default settings' styles, so a page can edit the
        // result without changing the defaults.
        return convert(CodeEditorHolder.getDefaultSettings().getStyles());
    }

    /** The names of the styles of the language, by style id. */
    public static String[] getNames(SchemeKey key) {
        // The array must be longer than every id written below, Token and CodeEditorHolder ids
        // alike, or the write throws; an id that no line names stays null.
        String[] names = new String[CodeEditorHolder.STYLE_COUNT];
        names[Token.NULL] = "Text";
        names[Token.COMMENT1] = "Comment";
        names[Token.COMMENT2] = "Block Comment";
        names[Token.LITERAL1] = "String";
        names[Token.LITERAL2] = "Number";
        names[Token.LABEL] = "Label";
        names[Token.KEYWORD1] = "Keyword";
        names[Token.KEYWORD2] = "Keyword 2";
        names[Token.KEYWORD3] = "Keyword 3";
        names[Token.OPERATOR] = "Operator";
        names[Token.INVALID] = "Invalid";
        // A null key falls back to Generic, which keeps the base names; for Verilog, for example,
        // KEYWORD3 becomes Compiler Directive.
        switch (key == null ? SchemeKey.Generic : key) {
            case VHDL:
                names[Token.KEYWORD2] = "IEEE Library";
                names[Token.KEYWORD3] = "Type";
                names[Token.LITERAL2] = "Boolean and Null";
                break;
            case Verilog:
                names[Token.KEYWORD2] = "System Task";
                names[Token.KEYWORD3] = "Compiler Directive";
                break;
            case Tcl:
            case XDC:
            case TSM:
                names[Token.KEYWORD1] = "Command";
                names[Token.KEYWORD2] = "Option";
                names[Token.KEYWORD3] = "Variable";
                break;
            default:
                break;
        }
        // These names are written after the switch, so if one of these ids equals a Token id, its
        // name here replaces the earlier one.
        names[CodeEditorHolder.ERROR] = "Syntax Error";
        names[CodeEditorHolder.HIGHLIGHT] = "Search Match";
        names[CodeEditorHolder.WARNING] = "Syntax Warning";
        names[CodeEditorHolder.NOTE] = "Syntax Note";
        names[CodeEditorHolder.LABEL] = "Label Name";
        names[CodeEditorHolder.TYPE] = "Type Name";
        names[CodeEditorHolder.CONSTANT] = "Constant";
        names[CodeEditorHolder.ATTRIBUTE] = "Attribute";
        names[CodeEditorHolder.SIGNAL] = "Signal";
        names[CodeEditorHolder.VARIABLE] = "Variable Name";
        names[CodeEditorHolder.PORT] = "Port";
        names[CodeEditorHolder.SUBPROGRAM] = "Subprogram";
        names[CodeEditorHolder.VERILOG_PORT] = "Verilog Port";
        names[CodeEditorHolder.NET] = "Net";
        names[CodeEditorHolder.MACRO] = "Macro";
        names[CodeEditorHolder.MACRO_DISABLED] = "Disabled Macro";
        names[CodeEditorHolder.PARAMETER] = "Parameter";
        names[CodeEditorHolder.LOCALPARAM] = "Local Parameter";
        return names;
    }

    /** A copy of the schema with a style for each id that the editors paint. */
    public static SyntaxStyleSchema convert(SyntaxStyleSchema base) {
        // Clones the base so that prepareStyles fills in the copy and not the caller's schema; a
        // null base starts from an empty schema.
        SyntaxStyleSchema schema = base == null ? new SyntaxStyleSchema() : base.clone();
        CodeEditorHolder.prepareStyles(schema);
        return schema;
    }
}
