/*
 * Holds one run profile, made of name, executable, arguments, working directory, mode and
 * environment, and turns it into a running process. launch copies the environment, sets or removes
 * the emulation variable for the mode, splits the arguments into a command line and starts the
 * process in the working directory, wrapping it in a RunSession. validate checks the executable
 * and working directory and reports problems in an error dialog; launch does no such check itself.
 * Equality and hashing use only the name.
 */
package ui.runconfig.model;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import ui.analyzer.config.AppContext2;
import ui.binarycontainer.FileInfo;
import ui.analyzer.runconfig.Command;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;

/**
 * Represents a single run profile configuration with executable, arguments,
 * working directory, mode, and environment variables.
 */
public class RunConfiguration {

    /**
     * Set to the mode value for emulation runs and removed for hardware runs.
     */
    private static final String EMULATION_MODE_ENV = "XCL_EMULATION_MODE";
    private static final String INI_FILE_NAME = "xrt.ini";

    private String name = "";
    private String executable = "";
    private Map<String, String> environment = new HashMap<>();
    private String workingDirectory = "";
    private String arguments = "";
    /**
     * New profiles start in hardware emulation.
     */
    private RunMode mode = RunMode.HW_EMULATION;
    private boolean enabled;
    private boolean active;
    /**
     * Only the name is set; the executable and working directory stay empty, so validate fails
     * until they are filled in.
     */
    public RunConfiguration(String name) {
        this.name = name;
    }

    /**
     * Copy constructor.
     */
    public RunConfiguration(RunConfiguration other) {
        this.name = other.getName();
        this.executable = other.getExecutable();
        this.workingDirectory = other.getWorkingDirectory();
        this.arguments = other.getArguments();
        this.mode = other.getMode();
        // The environment map is copied, so editing it on one object does not affect the other.
        // The remaining fields are strings, an enum and booleans, which are immutable.
        this.environment = new HashMap<>(other.getEnvironment());
        this.enabled = other.isEnabled();
        this.active = other.isActive();
    }

    // ---- Getters and Setters ----

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getExecutable() { return executable; }

    public void setExecutable(String executable) { this.executable = executable; }

    public String getWorkingDirectory() { return workingDirectory; }

    public void setWorkingDirectory(String workingDirectory) { this.workingDirectory = workingDirectory; }

    public String getArguments() { return arguments; }

    public RunMode getMode() { return mode; }

    public void setMode(RunMode mode) { this.mode = mode; }

    /**
     * Sets the run mode from its string encoding.
     */
    public void setModeFromValue(String modeValue) {
        // HARDWARE is checked first and has an empty mode value, so an empty string selects
        // HARDWARE. An unmatched or null value leaves the mode as it was.
        if (RunMode.HARDWARE.getModeValue().equals(modeValue)) {
            setMode(RunMode.HARDWARE);
        } else if (RunMode.HW_EMULATION.getModeValue().equals(modeValue)) {
            setMode(RunMode.HW_EMULATION);
        } else if (RunMode.SW_EMULATION.getModeValue().equals(modeValue)) {
            setMode(RunMode.SW_EMULATION);
        }
    }

    public Map<String, String> getEnvironment() { return environment; }

    public boolean isEnabled() { return enabled; }

    public boolean isActive() { return active; }

    public void setActive(boolean active) { this.active = active; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void parseEnvironment(String envString) {
        // Format is "K=V;K2=V2". Entries without '=' or with an empty value are skipped; a value
        // containing '=' is kept whole after the first '='. Existing keys not in the
        // string are kept.
        String[] env = envString.split(";");
        for (String envVar : env) {
            // Example: "A=1;B=x=y;C=;D" stores A as 1 and B as x=y, and skips C and D. An entry
            // such as "=v" stores an empty key.
            String[] kv = envVar.split("=", 2);
            if (kv.length > 1 && !kv[1].isEmpty()) {
                putEnvironmentVariable(kv[0], kv[1]);
            }
        }
    }

    public void putEnvironmentVariable(String key, String value) {
        this.environment.put(key, value);
    }

    /**
     * Clears the environment, then stores each pair by the toString of both sides. A later pair
     * with the same key overwrites an earlier one.
     */
    public void setEnvironment(Pair[] pairs) {
        this.environment.clear();
        Stream.of(pairs).forEach(pair -> {
            String str = this.environment.put(pair.getFirst().toString(), pair.getSecond().toString());
        });
    }

    public void setArguments(String args) {
        this.arguments = args;
    }

    /**
     * Returns null when the process cannot be started; the IOException is logged, not rethrown.
     * The session's start instant is taken after the process has started.
     */
    public RunSession launch(FileInfo summary) {
        RunSession session = null;
        // Build environment: copy profile env and apply emulation mode
        HashMap<String, String> envVars = new HashMap<>(environment);
        // The mode is applied to the copy, so a launch leaves the stored environment unchanged.
        applyEmulationMode(envVars);

        try {
            Process process = Command.start(buildCommandLine().toArray(new String[0]), new File(workingDirectory), envVars);
            session = new RunSession(this, process, summary, Instant.now());
        } catch (IOException e) {
            AppEnvironment.logError(e);
        }
        return session;
    }

    /**
     * Sets or removes the XCL_EMULATION_MODE env variable based on the run mode.
     */
    private void applyEmulationMode(Map<String, String> envVars) {
        if (mode == RunMode.HARDWARE) {
            // Remove emulation mode for hardware runs
            envVars.remove(EMULATION_MODE_ENV);
        } else {
            // Example: SW_EMULATION puts XCL_EMULATION_MODE=sw_emu, overriding any value the
            // profile environment had for that key.
            envVars.put(EMULATION_MODE_ENV, mode.getModeValue());
        }
    }

    /**
     * Builds the command line list from executable and arguments.
     */
    private List<String> buildCommandLine() {
        List<String> commandLine = new ArrayList<>();
        // The executable is always the first element, even when empty. Arguments are added only
        // when isValid accepts the string.
        commandLine.add(this.executable);
        if (StringUtils2.isValid(this.arguments)) {
            // Splits at white space, except within double quotes or braces, as a shell reads them;
            // a backslash outside braces escapes the next character.
            commandLine.addAll(StringUtils2.splitArgs(this.arguments));
        }
        return commandLine;
    }

    /**
     * Returns the full command string for display.
     */
    public String getCommand() {
        // Rejoins the split pieces with single spaces, so spacing can differ from the raw
        // arguments string.
        return String.join(" ", buildCommandLine());
    }

    /**
     * Locates the xrt.ini configuration file using priority ordering:
     * 1. Directory set in AppEnvironment
     * 2. Parent directory of the executable, if the file exists there
     * 3. Profile's working directory, if the file exists there
     * 4. Parent directory of the executable
     */
    public String locateIniFile() {
        String envIniDir = AppEnvironment.getXrtIniPath();
        if (StringUtils2.isValid(envIniDir)) {
            // A directory from AppEnvironment wins without checking that the file exists there.
            return FileUtils2.canonicalPathOf(new File(envIniDir, INI_FILE_NAME));
        }

        String executablePath = getExecutable();
        if (StringUtils2.isValid(executablePath)) {
            File xrtIni = new File(FileUtils2.getParentPath(executablePath), INI_FILE_NAME);
            if (xrtIni.exists()) {
                return FileUtils2.canonicalPathOf(xrtIni);
            }
        }

        String profileWorkDir = getWorkingDirectory();
        if (StringUtils2.isValid(profileWorkDir)) {
            File xrtIni = new File(profileWorkDir, INI_FILE_NAME);
            if (xrtIni.exists()) {
                return FileUtils2.canonicalPathOf(xrtIni);
            }
        }

        // Fallback: return the executable's parent path (even if file doesn't exist)
        if (StringUtils2.isValid(executablePath)) {
            return FileUtils2.canonicalPathOf(new File(FileUtils2.getParentPath(executablePath), INI_FILE_NAME));
        }

        // Reached only when no environment directory and no executable are set. A working
        // directory alone never reaches the fallback.
        return "";
    }


    /**
     * Only the pair's key is used. A null pair or a null key is ignored.
     */
    public void removeEnvironmentVariable(Pair pair) {
        if (pair != null && pair.getFirst() != null) {
            this.environment.remove(pair.getFirst().toString());
        }
    }

    public String getEnvironmentString() {
        StringBuilder sb = new StringBuilder();
        // Appends "K=V;" for each entry and then strips the final ';', so {A=1} gives "A=1". Order
        // follows the HashMap and is not fixed. parseEnvironment can read the result back, but it
        // drops entries with empty values.
        for (Map.Entry<String, String> entry : getEnvironment().entrySet()) {
            sb.append(String.format("%s=%s;", entry.getKey(), entry.getValue()));
        }
        return sb.toString().replaceAll(";$", "").trim();
    }

    /**
     * Shows every problem together in one error dialog titled Run Configuration and returns false.
     * With no problems it returns true and shows nothing.
     */
    public boolean validate() {
        String errors = getValidationErrors();
        if (StringUtils2.isValid(errors)) {
            AppContext2.showError(errors, "Run Configuration");
            return false;
        }
        return true;
    }

    /**
     * Adds one line per problem. The checks for each path stop at the first failure, so a missing
     * executable is reported as not existing and never also as not executable. An empty result
     * means valid; a non-empty one gets a header line inserted in front.
     */
    private String getValidationErrors() {
        StringBuilder sb = new StringBuilder();

        if (!StringUtils2.isValid(getName())) {
            sb.append("- Name cannot be empty\n");
        }

        String executable = getExecutable();
        if (!StringUtils2.isValid(executable)) {
            sb.append("- Executable cannot be empty\n");
        } else {
            Path executablePath = Paths.get(executable);
            if (!Files.exists(executablePath)) {
                sb.append(String.format("- Executable %s does not exist\n", executable));
            } else if (!Files.isRegularFile(executablePath)) {
                sb.append(String.format("- Executable %s must be a file\n", executable));
            } else if (!Files.isExecutable(executablePath)) {
                sb.append(String.format("- Executable %s is not executable\n", executable));
            }
        }

        String workingDirectory = getWorkingDirectory();
        if (!StringUtils2.isValid(workingDirectory)) {
            sb.append("- Working directory cannot be empty\n");
        } else {
            Path workPath = Paths.get(workingDirectory);
            if (!Files.exists(workPath)) {
                sb.append(String.format("- Working directory %s does not exist\n", workingDirectory));
            } else if (!Files.isDirectory(workPath)) {
                sb.append(String.format("- Working directory %s must be a directory\n", workingDirectory));
            } else if (!Files.isWritable(workPath)) {
                sb.append(String.format("- Working directory %s is not writable\n", workingDirectory));
            }
        }

        if (sb.length() > 0) {
            sb.insert(0, "Unable to launch due to the following issues:\n");
        }

        return sb.toString();
    }


    /**
     * Hash and equality both use only the name, so two profiles with the same name but different
     * settings are equal. Renaming an object while it sits in a hash-based collection leaves it
     * stored under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RunConfiguration that = (RunConfiguration) o;
        return this.name.equals(that.name);
    }

    @Override
    public String toString() {
        return "ProfileConfiguration{" +
                "name='" + name + '\'' +
                ", executable='" + executable + '\'' +
                ", active=" +  active +
                '}';
    }
}
