/*
 * Holds the outcome of one external command: its full stdout, its first stdout line, its stderr
 * and its exit code. All four are set by the constructor and read through getters.
 */
package com.ellarel.vlm.gui;

public class CmdResult {
    
    private String stdout;
    private String firstStdoutLine;    
    private String stderr;
    /**
     * The constructor always overwrites this -1.
     */
    private int exitCode = -1;

    public CmdResult(String firstStdoutLine, String stdout, String stderr, int exitCode) {
        this.stdout = stdout;
        this.firstStdoutLine = firstStdoutLine;
        this.stderr = stderr;
        this.exitCode = exitCode;
    }

    public String getFirstStdoutLine() {
    	return this.firstStdoutLine;
    }
    
    public String getStderr() {
        return this.stderr;
    }

    public String getStdout() {
        return this.stdout;
    }

    public int getExitCode() {
        return this.exitCode;
    }
    
    @Override
    public String toString() {
    	StringBuilder cmdResult = new StringBuilder();
    	cmdResult.append("CmdResult [");
    	cmdResult.append(stdout != null ? "stdout=" + stdout + ", " : "");
    	cmdResult.append(firstStdoutLine != null ? "firstStdoutLine=" + firstStdoutLine + ", " : "");
    	cmdResult.append(stderr != null ? "stderr=" + stderr + ", " : "");
    	cmdResult.append("exitCode=" + exitCode);
    	cmdResult.append("]");
    	
    	return cmdResult.toString();
    }
}
