/*
 * Starts an external process from an argument array and a working directory, optionally merging
 * extra variables into the environment the child inherits; passing no map, as the two-argument
 * overload does, leaves that environment unchanged.
 */
package ui.runconfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class ProcessLauncher
{
    /**
     * Executes the given command. The executable is invoked directly,
     * without going via the shell.
     */
    public static Process start(String[] command, File directory)
            throws IOException
    {
        return start(command, directory, null);
    }

    public static Process start(
            String[] command, File directory, Map<String, String> environment)
        throws IOException
    {
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.directory(directory);

        if (environment != null)
        {
            setEnvironment(builder, environment);
        }

        return builder.start();
    }

    private static void setEnvironment(
            ProcessBuilder builder, Map<String, String> environment)
    {
        // Each entry replaces any inherited variable with the same key, and inherited variables
        // not named in the map are kept.
        environment.forEach((key, value) -> builder.environment().put(key, value));
    }
}
