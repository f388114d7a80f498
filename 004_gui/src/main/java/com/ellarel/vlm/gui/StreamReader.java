/*
 * Reads a whole input stream as text, as a Callable, and returns that text together with a type
 * tag and the first line as a StreamResult.
 */
package com.ellarel.vlm.gui;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

class StreamReader implements Callable<StreamResult>{
    InputStream inputStream = null;
    String type = null;
    public StreamReader(InputStream is, String type) {
    this.inputStream = is;
    this.type = type;
    }
    @Override
    public StreamResult call() throws Exception {
        StringBuffer output = new StringBuffer();
        BufferedReader reader = null;
        String line = null;
        String firstLine = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            firstLine = reader.readLine();
            line = firstLine;
            while (line != null) {
                output.append(line);
                line = reader.readLine();
                if (line!=null) {
                    output.append("\n");
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (reader != null)
                reader.close();
        }
        return new StreamResult(type, output.toString(), firstLine);
    }
}
