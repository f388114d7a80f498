/*
 * Builds a case-sensitive constraint marker with '#' comments. Constraint commands are KEYWORD1;
 * object queries and the plain Tcl commands are KEYWORD2.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.tokenmarker.Token;

/**
 * Colours constraint files: the timing and physical constraint commands, the object queries,
 * comments and strings.
 */
public class XdcTokenMarker extends SegmentMarkerBase {

    /**
     * TclTokenMarker also marks set_property, but each marker has its own word map, so here it is
     * KEYWORD1.
     */
    static final String[] CONSTRAINTS = {"create_clock", "create_generated_clock", "set_clock_groups",
        "set_clock_uncertainty", "set_false_path", "set_input_delay", "set_output_delay", "set_max_delay",
        "set_min_delay", "set_multicycle_path", "set_property", "set_bus_skew", "set_case_analysis",
        "set_disable_timing", "set_input_jitter", "set_load", "set_logic_dc", "set_logic_one", "set_logic_zero",
        "set_system_jitter", "group_path", "create_pblock", "add_cells_to_pblock", "resize_pblock"};
    static final String[] QUERIES = {"get_cells", "get_clocks", "get_iobanks", "get_nets", "get_pins",
        "get_ports", "get_pblocks", "get_sites", "all_clocks", "all_inputs", "all_outputs", "all_registers"};

    public XdcTokenMarker() {
        super("#", true);
        addWords(Token.KEYWORD1, CONSTRAINTS);
        addWords(Token.KEYWORD2, QUERIES);
        // The Tcl keywords share the query id, so in set clk [get_ports clk] the words set and
        // get_ports are painted alike.
        addWords(Token.KEYWORD2, TclTokenMarker.KEYWORDS);
    }
}
