/*
 * Builds a case-sensitive Verilog marker in which '//' starts a comment that runs to the end of
 * the line. Words fall into three groups: keywords are KEYWORD1, types are KEYWORD2, and
 * directives with system tasks are KEYWORD3.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.tokenmarker.Token;

/**
 * Colours Verilog and SystemVerilog source: keywords, net and variable types, compiler
 * directives, comments and strings.
 */
public class VerilogMarkerBase extends SegmentMarkerBase {

    static final String[] KEYWORDS = {"always", "always_comb", "always_ff", "always_latch", "and", "assign",
        "automatic", "begin", "buf", "case", "casex", "casez", "class", "default", "defparam", "disable", "do",
        "else", "end", "endcase", "endclass", "endfunction", "endgenerate", "endinterface", "endmodule",
        "endpackage", "endprimitive", "endspecify", "endtable", "endtask", "enum", "for", "force", "foreach",
        "forever", "fork", "function", "generate", "genvar", "if", "import", "initial", "inout", "input",
        "interface", "join", "localparam", "modport", "module", "nand", "negedge", "nor", "not", "or", "output",
        "package", "parameter", "posedge", "primitive", "release", "repeat", "return", "specify", "struct",
        "table", "task", "typedef", "union", "unique", "wait", "while", "xnor", "xor"};
    static final String[] TYPES = {"bit", "byte", "int", "integer", "logic", "longint", "real", "reg", "shortint",
        "signed", "string", "supply0", "supply1", "time", "tri", "unsigned", "wand", "wire", "wor"};
    /**
     * These match because the scanner starts a word at a backquote or dollar sign and carries on
     * over identifier characters, so `define is read as one word.
     */
    static final String[] DIRECTIVES = {"`define", "`else", "`endif", "`ifdef", "`ifndef", "`include",
        "`timescale", "`undef", "$display", "$finish", "$stop", "$time", "$monitor", "$random"};

    /**
     * The word map keeps one id per word, so a word added in two lists takes the id of the later
     * addWords call.
     */
    public VerilogMarkerBase() {
        super("//", true);
        addWords(Token.KEYWORD1, KEYWORDS);
        addWords(Token.KEYWORD2, TYPES);
        addWords(Token.KEYWORD3, DIRECTIVES);
    }
}
