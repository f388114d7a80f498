/*
 * Reads a child process's output stream to its end and throws the lines away, so the process does
 * not stall on a full pipe; runProcess starts one per stream.
 */
package ui.analyzer.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ui.utils.AppUtils;

class StreamDrainer implements Runnable {
    private InputStream ins;

    StreamDrainer(InputStream ins) {
        this.ins = ins;
    }

    @Override
    public void run() {
        // Closing the reader on exit also closes the wrapped stream.
        try (InputStreamReader isr = new InputStreamReader(ins)) {
            BufferedReader br = new BufferedReader(isr);
            while (br.readLine() != null) {
                // discard the output
            }
        } catch (IOException ex) {
            AppUtils.logError(ex);
        }
    }
};
