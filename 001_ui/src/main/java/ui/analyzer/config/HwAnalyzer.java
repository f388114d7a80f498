/*
 * Runs external command-line tools as child processes to convert device trace binaries, profile
 * data, VCD files and hardware trace files into output files, and to dump metadata sections from a
 * binary container. Each public converter first checks that its main input file exists, then
 * builds an argument array with its matching private builder, then hands the array to runProcess.
 * runProcess runs the command in the given working directory, drains the tool's output on
 * background threads and waits for it to exit. The result is 1 for a missing input, 2 for an empty
 * argument array, -1 when starting or waiting fails, and otherwise the tool's own exit status. The
 * analyze, analyzeHardware, analyzeSimulation and extractMetadata methods pass their arguments on
 * unchanged.
 */
package ui.analyzer.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ui.utils.AppUtils;
import ui.utils.files.FileUtils2;

public class HwAnalyzer {

    /**
     * @param binary
     * @param kernelTable
     * @param wdbFile
     * @param workingDirectory
     * @return an exit status of the process
     */
    public static int convertTraceToWdb(File binary, File kernelTable, File wdbFile, File workingDirectory) {
        // Only the binary is checked; a missing kernel table is allowed because the builder then
        // leaves out --kernel.
        if (!FileUtils2.existsFile(binary)) {
            return 1;
        }

        // Example: binary /d/t.bin, output /d/t.wdb and an existing kernel table /d/k give
        // [HW_ANALYZE_PATH, trace, --format=wdb, --input=/d/t.bin, --output=/d/t.wdb,
        // --kernel=/d/k].
        String[] args = buildTraceWdbArgs(binary, kernelTable, wdbFile);

        if (args.length == 0) {
            return 2;
        }

        // Yields the tool's exit status, or -1 if the process could not be started or the wait was
        // interrupted.
        return runProcess(args, workingDirectory);
    }

    /**
     * @param binary
     * @param jsonFile
     * @param workingDirectory
     * @return an exit status of the process
     */
    public static int convertTrace(File binary, File jsonFile, File workingDirectory) {
        if (!FileUtils2.existsFile(binary)) {
            return 1;
        }

        // Runs the VP_TRACE_PATH tool rather than HW_ANALYZE_PATH, and takes no kernel table.
        String[] args = buildTraceFileArgs(binary, jsonFile);

        if (args.length == 0) {
            return 2;
        }

        return runProcess(args, workingDirectory);
    }

    /**
     * @param json
     * @param kernelTable
     * @param partitions
     * @param wdbFile
     * @param workingDirectory
     * @return an exit status of the process
     */
    public static int profileToWdb(File json, File kernelTable, List<File> partitions, File wdbFile, File workingDirectory) {
        if (!FileUtils2.existsFile(json)) {
            return 1;
        }

        // The kernel table and partitions are optional: each is added only if it exists, and a
        // null partition list adds nothing.
        String[] args = buildProfileArgs(json, kernelTable, partitions, wdbFile);

        // buildProfileArgs returns an empty array when the json file does not exist at build time,
        // so 2 reports that case.
        if (args.length == 0) {
            return 2;
        }

        return runProcess(args, workingDirectory);
    }

    /**
     * @param executable
     * @param vcdFile
     * @param pkgDir
     * @param workingDirectory
     * @return an exit status of the process
     */
    public static int convertVcd(String executable, File vcdFile, String pkgDir, File workingDirectory) {
        // Only the VCD file is checked; executable and pkgDir are passed to the builder as given.
        if (!FileUtils2.existsFile(vcdFile)) {
            return 1;
        }

        String[] args = buildVcdArgs(executable, vcdFile, pkgDir);

        if (args.length == 0) {
            return 2;
        }

        return runProcess(args, workingDirectory);
    }

    public static int runTraceCommand(String executable,
                                      List<File> traceFiles,
                                      String pkgDir,
                                      File workingDirectory,
                                      File traceConfig) {
        // Every trace file must exist, and the first missing one returns 1 before any process
        // starts; an empty list passes this loop.
        for (File traceFile: traceFiles) {
            if (!FileUtils2.existsFile(traceFile)) {
                return 1;
            }
        }

        // Example: executable tool, pkgDir pkg, files /a/x.bin and /a/y.bin and no config give
        // [tool, --pkg-dir=pkg, --trace=/a/x.bin:/a/y.bin, --wdb].
        String[] args = buildTraceArgs(executable, traceFiles, pkgDir, traceConfig);

        if (args.length == 0) {
            return 2;
        }

        return runProcess(args, workingDirectory);
    }

    //======================================================================
    // The names the reports call the tools by
    //======================================================================
    /** Turns the profile data (with the kernel table and power partitions) into the report file; see {@link #profileToWdb}. */
    public static int analyze(File json, File kernelTable, List<File> partitions, File outputFile, File workingDirectory) {
        // Picked over the three-argument analyze overload by its five parameters; the output file
        // becomes profileToWdb's wdbFile.
        return profileToWdb(json, kernelTable, partitions, outputFile, workingDirectory);
    }

    /** Turns a device trace binary into its JSON form; see {@link #convertTrace}. */
    public static int analyze(File binary, File jsonFile, File workingDirectory) {
        return convertTrace(binary, jsonFile, workingDirectory);
    }

    /** Turns the hardware trace files into a waveform database; see {@link #runTraceCommand}. */
    public static int analyzeHardware(String executable, List<File> traceFiles, String pkgDir, File workingDirectory,
                                      File traceConfig) {
        return runTraceCommand(executable, traceFiles, pkgDir, workingDirectory, traceConfig);
    }

    /** Turns a simulation's VCD file into a waveform database; see {@link #convertVcd}. */
    public static int analyzeSimulation(String executable, File vcdFile, String pkgDir, File workingDirectory) {
        return convertVcd(executable, vcdFile, pkgDir, workingDirectory);
    }

    /** Dumps the system metadata of a binary container; see {@link #dumpMetadata}. */
    public static int extractMetadata(File binary, File metaData, File jsonFile, File workingDirectory) {
        return dumpMetadata(binary, metaData, jsonFile, workingDirectory);
    }

    /**
     * ProcessBuilder gets the array as is, with no shell, so each element reaches the tool as
     * exactly one argument and a path containing spaces needs no quoting.
     */
    private static int runProcess(String[] args, File workingDirectory) {
        // The logged command is joined with spaces only for reading, so a path that contains
        // spaces looks split in the log even though it is passed whole.
        AppUtils.log("Running: '"+String.join(" ", args)+"' in "+workingDirectory);

        ProcessBuilder builder = new ProcessBuilder(args);
        // A null directory makes ProcessBuilder use this JVM's working directory; file arguments
        // are already absolute, so they do not depend on it.
        builder.directory(workingDirectory);

        try {
            Process proc = builder.start();
            // Both streams are read on their own threads so the child cannot stall on a full pipe
            // while waitFor blocks here; the output is discarded.
            new Thread(new StreamDrainer(proc.getErrorStream())).start();
            new Thread(new StreamDrainer(proc.getInputStream())).start();
            // Blocks the calling thread until the tool exits.
            return proc.waitFor();

        } catch (IOException | InterruptedException e) {
            AppUtils.logError(e);
            return -1;
        }
    }

    private static String[] buildTraceArgs(String executable,
                                           List<File> traceFiles,
                                           String pkgDir,
                                           File traceConfig) {
        List<String> args = new ArrayList<>();

        args.add(executable);

        // A null pkgDir leaves the option out altogether.
        if (pkgDir != null) {
            args.add(String.format("--pkg-dir=%s", pkgDir));
        }

        // Absolute paths joined with ':' in list order; an empty list gives a bare --trace=.
        String joinedTraceFiles = traceFiles.stream().map(File::getAbsolutePath).collect(Collectors.joining(":"));
        args.add(String.format("--trace=%s", joinedTraceFiles));

        if (traceConfig != null) {
            args.add(String.format("--trace_config=%s", traceConfig.getAbsolutePath()));
        }

        // Always the last argument, with no value.
        args.add("--wdb");

        return args.toArray(new String[0]);
    }

    private static String[] buildVcdArgs(String executable, File vcdFile, String pkgDir) {
        List<String> args = new ArrayList<>();

        args.add(executable);

        if (pkgDir != null) {
            args.add(String.format("--pkg-dir=%s", pkgDir));
        }

        // The VCD path goes in absolute form so that it does not depend on the working directory.
        args.add(String.format("--vcd=%s", vcdFile.getAbsolutePath()));
        args.add("--wdb");

        return args.toArray(new String[0]);
    }

    private static String[] buildTraceWdbArgs(File binary, File kernelTable, File wdbFile) {
        List<String> args = new ArrayList<>();

        args.add(ToolPaths.HW_ANALYZE_PATH);
        args.add("trace");
        args.add("--format=wdb");
        args.add(String.format("--input=%s", binary.getAbsolutePath()));
        args.add(String.format("--output=%s", wdbFile.getAbsolutePath()));

        // The kernel table must be non-null and also exist; otherwise the option is silently
        // dropped.
        if (kernelTable != null && kernelTable.exists()) {
            args.add(String.format("--kernel=%s", kernelTable.getAbsolutePath()));
        }

        return args.toArray(new String[0]);
    }

    private static String[] buildTraceFileArgs(File binary, File jsonFile) {
        List<String> args = new ArrayList<>();

        args.add(ToolPaths.VP_TRACE_PATH);
        args.add("trace");
        args.add(String.format("--input=%s", binary.getAbsolutePath()));
        args.add(String.format("--output=%s", jsonFile.getAbsolutePath()));

        return args.toArray(new String[0]);
    }

    private static String[] buildProfileArgs(File json, File kernelTable, List<File> partitions, File wdbFile) {
        List<String> args = new ArrayList<>();

        // Every argument depends on the json file still existing, so when it is gone the array
        // comes back empty and the caller returns 2.
        if (json.exists()) {
            args.add(ToolPaths.HW_ANALYZE_PATH);
            args.add("profile");
            args.add("--format=protobuf");
            args.add(String.format("--input=%s", json.getAbsolutePath()));
            args.add(String.format("--output=%s", wdbFile.getAbsolutePath()));

            if (kernelTable != null && kernelTable.exists()) {
                args.add(String.format("--kernel=%s", kernelTable.getAbsolutePath()));
            }

            // Each existing partition adds its own --power option in list order, and missing ones
            // are skipped; with /p/a present and /p/b missing, only --power=/p/a is added.
            if (partitions != null) {
                for (File file : partitions) {
                    if (file.exists()) {
                        args.add(String.format("--power=%s", file.getAbsolutePath()));
                    }
                }
            }
        }

        return args.toArray(new String[0]);
    }

    /**
     * @param binary
     * @param metaData
     * @param jsonFile
     * @param workingDirectory
     * @return an exit status of the process
     */
    public static int dumpMetadata(File binary, File metaData, File jsonFile, File workingDirectory) {
        if (!FileUtils2.existsFile(binary)) {
            return 1;
        }

        // Unlike the other builders, this one puts the input path in its own element after --input
        // instead of writing --input=path.
        String[] args = buildDumpArgs(binary, metaData, jsonFile);

        if (args.length == 0) {
            return 2;
        }

        return runProcess(args, workingDirectory);
    }

    private static String[] buildDumpArgs(File binary, File metaData, File jsonFile) {
        List<String> args = new ArrayList<>();

        args.add(ToolPaths.XCLBINUTIL_PATH);
        args.add("--force");
        args.add("--input");
        args.add(binary.getAbsolutePath());
        // Each --dump-section value has the form SECTION:FORMAT:path; a metaData file /o/m gives
        // SYSTEM_METADATA:RAW:/o/m.
        args.add("--dump-section");
        args.add(String.format("SYSTEM_METADATA:RAW:%s", metaData.getAbsolutePath()));
        args.add("--dump-section");
        args.add(String.format("BUILD_METADATA:JSON:%s", jsonFile.getAbsolutePath()));

        return args.toArray(new String[0]);
    }
}
