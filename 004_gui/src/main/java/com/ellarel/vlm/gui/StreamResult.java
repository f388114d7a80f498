/*
 * Holds one result of reading a stream (type tag, full text and first line), each set only by the
 * constructor.
 */
package com.ellarel.vlm.gui;

class StreamResult {
    
    private String type;
    private String outputString;
    private String firstLine;
    
    public StreamResult(String type, String outputString, String first) {
        this.type = type;
        this.outputString = outputString;
        this.firstLine = first;
    }

    public String getOutputString() {
        return outputString;
    }
    
    public String getType() {
        return type;
    }

	public String getFirstLine() {
		return firstLine;
	}
}
