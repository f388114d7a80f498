package app.waveform;

import java.io.File;

/**
 * The archive that a trace was packed in with its run: the archive's file and the target that the
 * run ran on ("hw", "hw_emu", "sw_emu"). An emulation run records its trace in simulation time,
 * a hardware run in the hardware's time.
 */
public class TraceArchive {

    private final File file;
    private final String target;

    public TraceArchive(File file, String target) {
        this.file = file;
        // A null target becomes an empty string, so isSimulationTime needs no null check and
        // counts it as hardware time.
        this.target = (target == null) ? "" : target;
    }

    public File getFile() {
        return file;
    }

    public String getTarget() {
        return target;
    }

    /** Whether the trace counts simulation time: the run was an emulation (hw_emu, sw_emu). */
    public boolean isSimulationTime() {
        // A case-sensitive suffix test: "hw_emu" and "sw_emu" match, "hw" and "HW_EMU" do not.
        return target.endsWith("_emu");
    }
}
