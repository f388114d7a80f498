package com.sigasi.lcm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HDL language service's process manager (Sigasi, not served): one Java process,
 * started from its command line, whose standard streams carry the language server protocol.
 */
public class JavaProcess {

    /** The states a process goes through. */
    public enum ProcessState {
        NOT_STARTED, RUNNING, EXITED
    }

    private final List<String> command;
    private Process process;

    JavaProcess(List<String> command) {
        this.command = new ArrayList<>(command);
    }

    void start() throws IOException {
        ProcessBuilder builder = new ProcessBuilder(command);
        // The server's own messages go to this program's error stream; its output stream carries
        // the protocol.
        builder.redirectError(ProcessBuilder.Redirect.INHERIT);
        process = builder.start();
    }

    public ProcessState getProcessState() {
        if (process == null) {
            return ProcessState.NOT_STARTED;
        }
        return process.isAlive() ? ProcessState.RUNNING : ProcessState.EXITED;
    }

    @Override
    public String toString() {
        return "Java process " + (process == null ? "" : process.pid() + " ") + getProcessState() + ": "
                + String.join(" ", command);
    }

    Process getProcess() {
        return process;
    }

    InputStream getInputStream() {
        return process.getInputStream();
    }

    OutputStream getOutputStream() {
        return process.getOutputStream();
    }
}
