/*
 * Checks the summary file readers against an example project stored as a test resource.
 * locateProject resolves that resource directory before each test and fails the test when the
 * directory is absent. testLinkSummary reads a link summary and checks its command ids, target
 * type, build step directory and tool version. testRunSummary checks the binary creation id of a
 * run summary. testFileTypes checks the exact set of types that Summary.getFileType reports for
 * plain output files, summaries and their archives. All inputs lie under the resource directory or
 * a sibling of it.
 */
package ui.archive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellarel.frank.frameworks.BuildStep;
import com.ellarel.frank.frameworks.BuildSummary;
import com.ellarel.frank.frameworks.BuildSummaryMgr;
import com.ellarel.frank.frameworks.BuildTarget;
import com.ellarel.frank.frameworks.BuildTarget.BuildTargetType;
import com.ellarel.frank.frameworks.RunSummary;
import com.ellarel.frank.frameworks.Summary;
import com.ellarel.frank.frameworks.Summary.Type;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.EnumSet;
import java.util.function.BiFunction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests for the BuildSummary, RunSummary and Summary file type helpers.
 */
class BuildSummaryTest {
    /**
     * With JUnit's default per-method lifecycle each test gets a new instance, so this starts
     * false and the lookup runs before every test.
     */
    boolean initialized = false; // track whether or not this class has been initialized
    /**
     * Stays null when the resource is missing or is not a directory, and then the assertion in
     * locateProject fails the test.
     */
    Path projectDir;

    /**
     * Helper method which determines host OS type
     *
     * @return {@code true} if the current operating system is Windows
     */
    public static boolean isWindows() {
        // True when the os.name system property contains "Windows".
        return System.getProperty("os.name").contains("Windows");
    }

    @BeforeEach
    void locateProject() {
        // look for the project directory unless already initialized
        synchronized (this) {
            if (!this.initialized) {
                // example project used as test input
                final Path sourceDir = Paths.get(java.net.URI.create(getClass().getResource("/summaries/Emulation-HW").toString()));

                // store directory if it exists and is a directory
                if (Files.exists(sourceDir) && Files.isDirectory(sourceDir))
                    this.projectDir = sourceDir;
            }
        }

        // can't run tests if directory not exists
        assertNotNull(this.projectDir);
    }

    @Test
    void testLinkSummary(@TempDir final Path tempDir) {
        // summary file path
        final Path summaryPath = Paths.get(this.projectDir.toString(), "binary_container_1.tordenex.link_summary");

        // input file must exist
        assertTrue(Files.exists(summaryPath), "Couldn't find input link_summary file.");

        // extract build summary
        final BuildSummaryMgr broker = new BuildSummaryMgr();
        BuildSummary summary = BuildSummaryMgr.getBuildSummary(summaryPath, false);

        // check if summary exists
        assertNotNull(summary, "BuildSummary should not be null.");
        final String id = summary.getPrimaryCmdID();
        assertNotNull(id, "BuildSummary CmdID should not be null.");
        // display id
        System.out.println("Primary ID is " + id);
        // get binary container
        final BuildTarget target = summary.getBuildTarget();
        // The link summary's target must be a binary container, and its own command id must equal
        // the summary's primary id.
        assertEquals(BuildTargetType.BINARY_CONTAINER, target.getType());
        // check id
        final String tstId = target.getPrimaryCmdID();
        assertNotNull(id, "BinaryContainer CmdID should not be null.");
        assertEquals(id, tstId);

        // expected values
        final String expectedId = "a8821e17-6b56-44fa-baf3-c5455292e9f9";
        // The expected id is the one recorded in the resource file, so new resource files need a
        // new expected value here.
        assertEquals(expectedId, id);

        // check build step values
        final BuildStep vppStep = target.getBuildStepByName("v++");
        assertNotNull(vppStep, "link_summary should contain v++ build step");
        final Path vppDir = vppStep.getBuildDir();
        assertNotNull(vppDir, "Build dir for v++ should be present");
        // Both values are compared as strings read from the summary; the directory itself does not
        // have to exist on the test machine.
        assertEquals("/wrk/xcohdnobkup3/testuser/test/wsn/add/Emulation-HW", vppDir.toString());
        assertEquals("2020.1 (64-bit)", summary.getToolVersion());
    }

    @Test
    void testRunSummary(@TempDir final Path tempDir){
        // summary file path
        final Path summaryPath = Paths.get(this.projectDir.toString(),
            "add-Default/binary_container_1.tordenex.run_summary");

        // input file must exist
        assertTrue(Files.exists(summaryPath), "Couldn't find input run_summary file.");

        // extract
        final RunSummary runSummary = new RunSummary(summaryPath, false);
        final String id = runSummary.getBinaryCreationCmdID();
        assertNotNull(id, "RunSummary CmdID should not be null.");
        // display id
        System.out.println("Primary ID is " + id);

        // expected values
        final String expectedId = "32dad13b-e938-4f4b-85f2-8bda510b18ce";
        assertEquals(expectedId, id);
    }

    @Test
    void testFileTypes() {
        // expected results
        final EnumSet<Type> unknown = EnumSet.of(Type.UNKNOWN);

        // don't recognize output files
        final Path mdbPath = Paths.get(this.projectDir.toString(), "binary_container_1.mdb");
        assertTrue(Files.exists(mdbPath), "Couldn't find input file: " + mdbPath);
        EnumSet<Type> types = Summary.getFileType(mdbPath, false);
        assertNotNull(types, "result should not be null");
        assertEquals(1, types.size());
        assertEquals(unknown, types);

        final Path vppObjPath = Paths.get(this.projectDir.toString(), "binary_container_1.build/krnl_vadd.xo");
        assertTrue(Files.exists(vppObjPath), "Couldn't find input file: " + vppObjPath);
        types = Summary.getFileType(vppObjPath, false);
        assertNotNull(types, "result should not be null");
        assertEquals(1, types.size());
        assertEquals(unknown, types);

        // summary check helper
        BiFunction<Path, EnumSet<Type>, Boolean> checkSummary = (path, result) -> {
            assertTrue(Files.exists(path), "Couldn't find input file: " + path);
            final EnumSet<Type> types2 = Summary.getFileType(path, true);
            assertNotNull(types2, "result should not be null");
            assertEquals(result, types2);
            return true;
        };

        // vpp compile_summary
        final EnumSet<Type> compileResult = EnumSet.of(Type.TASK_LOG, Type.VPP_COMPILE);
        final Path vppCompilePath = Paths.get(this.projectDir.toString(), "binary_container_1.build/" +
            "krnl_vadd.xo.compile_summary");
        checkSummary.apply(vppCompilePath, compileResult);

        // vpp link_summary
        // check type
        final EnumSet<Type> linkResult = EnumSet.of(Type.TASK_LOG, Type.VPP_LINK);
        final Path vppLinkPath = Paths.get(this.projectDir.toString(), "binary_container_1.tordenex.link_summary");
        checkSummary.apply(vppLinkPath, linkResult);

        // vpp archive file
        // check type - based on link summary results
        linkResult.add(Type.ARCHIVE);
        final Path vppArchivePath = Paths.get(this.projectDir.toString(), "binary_container_1.tordenex.link_summary"
            + ".archive");
        checkSummary.apply(vppArchivePath, linkResult);

        // host run_summary
        // check type
        final EnumSet<Type> runResult = EnumSet.of(Type.RUNTIME);
        final Path runPath = Paths.get(this.projectDir.toString(), "add-Default/binary_container_1.tordenex.run_summary");
        assertTrue(Files.exists(runPath), "Couldn't find input file: " + runPath);
        // Read with false, the plain run summary must report RUNTIME alone.
        types = Summary.getFileType(runPath, false);
        assertNotNull(types, "result should not be null");
        assertEquals(runResult, types);

        // host run_summary archive file
        // check type
        final Path runArchivePath = Paths.get(this.projectDir.toString(), "add-Default/" +
            "binary_container_1.tordenex.run_summary.archive");
        assertTrue(Files.exists(runArchivePath), "Couldn't find input file: " + runArchivePath);
        types = Summary.getFileType(runArchivePath, true);
        assertNotNull(types, "result should not be null");
        // add archive results to original value
        runResult.add(Type.XRT);
        runResult.add(Type.ARCHIVE);
        assertEquals(runResult, types);

        // aie simulation run summary
        // check type
        final Path aieCompilePath = Paths.get(this.projectDir.toString(), "default.aierun_summary");
        assertTrue(Files.exists(aieCompilePath), "Couldn't find input file: " + aieCompilePath);
        types = Summary.getFileType(aieCompilePath, true);
        assertNotNull(types, "result should not be null");
        assertEquals(EnumSet.of(Type.TASK_LOG, Type.AIE_SIM), types);

        // aiecompiler test file
        // check type
        final String dir = this.projectDir.resolveSibling("aie").toString();
        final Path aieCompileTestPath = Paths.get(dir, "_aie/graph.aiecompile_summary");
        assertTrue(Files.exists(aieCompileTestPath), "Couldn't find input file: " + aieCompileTestPath);
        types = Summary.getFileType(aieCompileTestPath, true);
        assertNotNull(types, "result should not be null");
        assertEquals(EnumSet.of(Type.TASK_LOG, Type.AIE_COMPILE), types);

        // aie board run summary test file
        // check type
        final Path aierunTestPath = Paths.get(dir, "aie_trace.aierun_summary");
        assertTrue(Files.exists(aierunTestPath), "Couldn't find input file: " + aierunTestPath);
        types = Summary.getFileType(aierunTestPath, true);
        assertNotNull(types, "result should not be null");
        assertEquals(EnumSet.of(Type.RUNTIME, Type.AIE_BOARD), types);

        // aie hardware run summary test file
        // check type
        final String hwdir = dir;
        final Path aierunHWTestPath = Paths.get(hwdir, "hwanalyze/aie_trace.aierun_summary");
        assertTrue(Files.exists(aierunHWTestPath), "Couldn't find input file: " + aierunHWTestPath);
        types = Summary.getFileType(aierunHWTestPath, true);
        assertNotNull(types, "result should not be null");
        assertEquals(EnumSet.of(Type.RUNTIME, Type.AIE_BOARD), types);

        // aie vcd run summary test file
        // check type
        final Path aierunVcdTestPath = Paths.get(hwdir, "vcdanalyze/aie_trace.aierun_summary");
        assertTrue(Files.exists(aierunVcdTestPath), "Couldn't find input file: " + aierunVcdTestPath);
        types = Summary.getFileType(aierunVcdTestPath, true);
        assertNotNull(types, "result should not be null");
        assertEquals(EnumSet.of(Type.RUNTIME, Type.AIE_EMU), types);
    }

}
