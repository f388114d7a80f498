package ui.runconfig.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The arguments of a run configuration reach the program as a shell would split them. */
class RunConfigurationTest {

    @Test
    void argumentsWithDoubleSpacesAndQuotedPathsAreSplitAsAShellDoes() throws Exception {
        RunConfiguration configuration = new RunConfiguration("run");
        configuration.setExecutable("host.exe");
        configuration.setArguments("-x  \"my dir/app.xclbin\"");
        Method build = RunConfiguration.class.getDeclaredMethod("buildCommandLine");
        build.setAccessible(true);
        assertEquals(List.of("host.exe", "-x", "my dir/app.xclbin"), build.invoke(configuration));
    }
}
