/*
 * Writes and reads whole text files as UTF-8, printing the file path first when debug mode is on.
 */
package com.ellarel.vlm.gui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class FileUtils {
    
	public static void writeFile(String filePath, String fileContent) throws IOException {
		if (GuiUtils.isDebug()) System.out.format("DEBUG: writeFile() file=%s%n", filePath);
		
		BufferedWriter writer = null;
		
	    // Errors while opening or writing are printed in debug mode; an IOException is passed on
	    // to the caller, other errors are swallowed.
	    try {
	    	File file = new File(filePath);
	    	// Opening the stream creates the file or truncates an existing one.
	    	FileOutputStream fos = new FileOutputStream(file);
	    	OutputStreamWriter osw = new OutputStreamWriter(fos, Charset.forName("UTF-8"));
	        writer = new BufferedWriter(osw);
	        writer.write(fileContent);
	    } catch (Exception ex) {
	    	if (GuiUtils.isDebug()) System.out.println("DEBUG: writeFile() - Exception: " + ex.toString());
	    	if (ex instanceof IOException) throw (IOException) ex;
	    } finally {
	       	// writer is null when opening failed, so there is nothing to close; closing also
	       	// flushes the buffered text to the file.
	       	if (writer != null)
	       		writer.close();
	    }
	}

	public static String getFileContents(String filePath) throws IOException {
		if (GuiUtils.isDebug()) System.out.format("DEBUG: getFileContents() file=%s%n", filePath);
		
		BufferedReader reader = null;
		StringBuilder stringBuilder = new StringBuilder();

		File file = new File(filePath);
		// Opened outside the try, so a missing file throws FileNotFoundException before any reader
		// exists to close.
		FileInputStream fis = new FileInputStream(file);
		InputStreamReader isr = new InputStreamReader(fis, Charset.forName("UTF-8"));
		reader = new BufferedReader(isr);
		
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
				// Every line, the last included, gets the platform separator. For example, a file
				// holding a, newline, b reads on Windows as a, CRLF, b, CRLF, and an empty file
				// gives an empty string.
				stringBuilder.append(System.getProperty("line.separator"));
			}
		} finally {
			// Closing the reader also closes the underlying FileInputStream.
			reader.close();
		}
		return stringBuilder.toString();
	}
}
