/*
 * Builds a case-sensitive Tcl marker. A comment runs from '#' to the end of the line. The core Tcl
 * commands are KEYWORD1 and the tool's project and design commands are KEYWORD2.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.tokenmarker.Token;

/**
 * Colours Tcl scripts: the Tcl commands, the tool's common commands, comments and strings.
 */
public class TclTokenMarker extends SegmentMarkerBase {

    /**
     * Package-visible so that XdcTokenMarker can reuse it; matching is case-sensitive, so SET is
     * not marked.
     */
    static final String[] KEYWORDS = {"after", "append", "array", "break", "catch", "cd", "close", "concat",
        "continue", "else", "elseif", "eof", "error", "eval", "exec", "exit", "expr", "file", "for", "foreach",
        "format", "gets", "glob", "global", "if", "incr", "info", "join", "lappend", "lindex", "linsert", "list",
        "llength", "lrange", "lreplace", "lsearch", "lsort", "namespace", "open", "proc", "puts", "pwd", "read",
        "regexp", "regsub", "rename", "return", "scan", "set", "source", "split", "string", "subst", "switch",
        "then", "unset", "upvar", "variable", "while"};
    /**
     * Names with underscores match as one word, because the scanner extends a word over identifier
     * characters.
     */
    static final String[] COMMANDS = {"add_files", "close_project", "create_project", "get_cells", "get_clocks",
        "get_nets", "get_pins", "get_ports", "get_property", "launch_runs", "open_project", "read_verilog",
        "read_vhdl", "read_xdc", "report_timing", "report_utilization", "set_property", "synth_design",
        "opt_design", "place_design", "route_design", "write_bitstream", "write_checkpoint"};

    public TclTokenMarker() {
        super("#", true);
        addWords(Token.KEYWORD1, KEYWORDS);
        addWords(Token.KEYWORD2, COMMANDS);
    }
}
