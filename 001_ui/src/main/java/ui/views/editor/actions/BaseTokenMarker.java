package ui.views.editor.actions;

import java.io.File;

import com.jidesoft.editor.SyntaxDocument;
import com.jidesoft.editor.tokenmarker.Token;

/**
 * Colours a source file by the language of its name: Verilog and SystemVerilog, VHDL, Tcl or
 * constraints. A language-aware marker overrides getTokenId to colour the words as a language
 * server sees them.
 */
public class BaseTokenMarker extends SegmentMarkerBase {
    protected final File file;
    private SyntaxDocument document;

    public BaseTokenMarker(File file) {
        // The line comment follows the file's language. The second argument is false only for VHDL
        // files.
        super(lineCommentOf(file), !"VHDL".equals(CodeEditorBase.getLanguageName(file)));
        this.file = file;
        // Languages not listed, such as Plain and UCF, add no keyword words.
        switch (CodeEditorBase.getLanguageName(file)) {
            case "Verilog":
            case "SystemVerilog":
                addWords(Token.KEYWORD1, VerilogMarkerBase.KEYWORDS);
                addWords(Token.KEYWORD2, VerilogMarkerBase.TYPES);
                addWords(Token.KEYWORD3, VerilogMarkerBase.DIRECTIVES);
                break;
            case "VHDL":
                // VHDL takes its words from a freshly made SegmentMarkerBase.
                SegmentMarkerBase vhdl = new SegmentMarkerBase();
                copyWordsOf(vhdl);
                break;
            case "Tcl":
                addWords(Token.KEYWORD1, TclTokenMarker.KEYWORDS);
                addWords(Token.KEYWORD2, TclTokenMarker.COMMANDS);
                break;
            case "XDC":
                addWords(Token.KEYWORD1, XdcTokenMarker.CONSTRAINTS);
                addWords(Token.KEYWORD2, XdcTokenMarker.QUERIES);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for languages without a line comment here, such as UCF, Plain and unknown
     * extensions.
     */
    private static String lineCommentOf(File file) {
        switch (CodeEditorBase.getLanguageName(file)) {
            case "VHDL":
                return "--";
            case "Tcl":
            case "XDC":
            case "TSM":
                return "#";
            case "Verilog":
            case "SystemVerilog":
                return "//";
            default:
                return null;
        }
    }

    /** The document that the marker colours, once an editor shows it. */
    public SyntaxDocument getDocument() {
        return document;
    }

    /**
     * Set by CodeEditorBase.applyTokenMarker before the marker is installed.
     */
    public void setDocument(SyntaxDocument document) {
        this.document = document;
    }
}
