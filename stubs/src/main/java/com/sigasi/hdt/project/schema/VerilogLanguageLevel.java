package com.sigasi.hdt.project.schema;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public enum VerilogLanguageLevel {
    VERILOG_2005, SYSTEM_VERILOG_2012
}
