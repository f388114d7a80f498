package ui.archive;

import com.ellarel.frank.frameworks.ArchiveOptions;
import com.ellarel.frank.frameworks.ArchiveOptions.ReportInclusion;
import com.ellarel.frank.frameworks.Archiver;
import com.ellarel.frank.frameworks.BinaryContainer;
import com.ellarel.frank.frameworks.BuildSummary;
import com.ellarel.frank.frameworks.BuildSummaryMgr;
import com.ellarel.frank.frameworks.BuildTarget;
import com.ellarel.frank.frameworks.BuildTarget.BuildTargetType;
import com.ellarel.frank.frameworks.Kernel;
import com.ellarel.frank.frameworks.Report;
import com.ellarel.frank.frameworks.Report.FileType;
import com.ellarel.frank.frameworks.Report.ReportType;
import com.ellarel.frank.frameworks.RunSummary;
import com.ellarel.frank.frameworks.Summary.SourceMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * End-to-end tests for creating archives from summaries and reading them back.
 */
@SuppressWarnings("unused")
class ArchiveTest {

	public static boolean isWindows() {
		return System.getProperty("os.name").contains("Windows");
	}

	boolean projectDirResolved = false;
	Path projectDir;

	/**
	 * Should run before each other test.
	 */
	@BeforeEach
	void locateProjectDir() {
		// Only the first run resolves the directory; later runs reuse the stored path. The flag is
		// never set to true, so the check repeats on every run.
		synchronized(this) {
			if(!projectDirResolved) {
			    Path test_dir = Paths.get(java.net.URI.create(getClass().getResource("/summaries/Emulation-HW").toString()));
			    if(Files.exists(test_dir) && Files.isDirectory(test_dir)) {
			        projectDir = test_dir;
			    }
			}
		}
		// Every test depends on this directory, so a host without it fails here before any archive
		// work starts.
		assertNotNull(projectDir);
	}

	/**
	 * For the given summary SUMM, for each file reported in the given target TARG,
	 * verify they exist in the archive (named by SUMM.getArchiveStream(..)) and contain non-empty contents.
	 *
	 * @param summ           Archive summary to test
	 * @param targ           Target from same summary SUMMARY to verify reports from
	 */
	void checkReports(BuildSummary summ, BuildTarget targ) throws IOException {
		for(Report rpt : targ.getReports()) {
			// Directory reports have no single stream to read, so they are not checked here.
			if(rpt.getFileType() == FileType.DIR) continue; /* Skip check for DIR report types for now */			
			Path file = rpt.getReportFile();
			/* Skip the guidance reports */
			if(file.endsWith(".guidance.html")
				|| file.endsWith(".guidance.pb")){
				continue;
			}
			// The lookup is keyed by the report's original path, which the archive must map back
			// to its entry.
			InputStream istr = summ.getArchiveStream(file);
			assertNotNull(istr, "Zip file should contain stream for report "+file.toString());
			BufferedReader br = new BufferedReader(new InputStreamReader(istr));
			int lines = 0;
			// ready() only reports whether buffered data is available without blocking, so for a
			// stream that delivers data late this count can come out as zero.
			while(br.ready()) {
				br.readLine();
				lines += 1;
			}
			// Only a non-zero line count is asserted; how much content a report holds is not
			// checked.
			assertNotEquals(lines,0, "Report file should not be empty");
		}
	}

	/**
	 * For the summary located at ARCHIVE, verify the archive has all the entries we expect, and they fulfill
	 * some simple expectations (e.g. log streams have some content, etc).
	 *
	 * @param archive Archive to test
	 * @param expect_binary_container If we expect kernels and/or a binary container as well (ie a family archive)
	 */
	void verifyArchive(Path archive, boolean expect_binary_container) throws IOException {
		BuildSummaryMgr mgr = new BuildSummaryMgr();
		// The boolean flag tells the reader whether to expect a binary container with kernels, the
		// same as for a family archive.
		BuildSummary arcsumm = BuildSummaryMgr.getSummaryFromArchive(archive, expect_binary_container);
		assertTrue(arcsumm.isArchivedSummary(), "Archive reports being an archive after read.");
		// Each log must have a stream in the archive; its content is read through but not checked.
		for(Path log : arcsumm.getLogs()) {
			InputStream istr = arcsumm.getArchiveStream(log);
			assertNotNull(istr, "Zip file should contain stream for log "+log.toString());
			BufferedReader br = new BufferedReader(new InputStreamReader(istr));
			while(br.ready()) br.readLine();
		}
		BuildTarget targ = arcsumm.getBuildTarget();
		assertNotNull(targ, "Archive should have a target of some sort");
		checkReports(arcsumm, targ);
		// Single-summary archives stop here; only family archives go on to the kernel checks.
		if(!expect_binary_container) return;
		assertEquals(targ.getType(), BuildTargetType.BINARY_CONTAINER);
		// The cast is valid only because the type was asserted as BINARY_CONTAINER just above.
		BinaryContainer binary = (BinaryContainer)targ;
		for(Kernel krnl : binary.getKernels()) {
			checkReports(arcsumm, krnl);
		}
	}

	@Test
	void testArchiveWithoutChildren(@TempDir Path tmpdir) throws InterruptedException, IOException {
		Path summary_file = Paths.get(projectDir.toString(), "binary_container_1.tordenex.link_summary");
		assertTrue(Files.exists(summary_file), "Couldn't find input link_summary file.");
		Path archive_file = Paths.get(tmpdir.toString(), "Acarpous_ArchiveTest.archive");
		assertFalse(Files.exists(archive_file), "TempDir should have given a clean slate");
		// Passing false leaves children out, so getChildOptions() has to return null.
		ArchiveOptions aropts = new ArchiveOptions(false);
		assertFalse(aropts.includeChildren());
		aropts.setIncludeLogs(true);
		aropts.setReportInclusion(ReportInclusion.ALL);
		aropts.setIncludeInputs(true);
		aropts.setIncludeOutputs(false);
		assertNull(aropts.getChildOptions(), "Child options when not including children");
		Archiver arc = new Archiver(summary_file, aropts, archive_file);
		assertEquals(Archiver.InputType.BUILD_SUMMARY, arc.getInputType());
		assertTrue(Files.exists(archive_file), "Output file should exist");
		verifyArchive(archive_file, false);
	}

	@Test
	void testFamilyArchiveMove(@TempDir Path tmpdir) throws InterruptedException, IOException {
		Path summary_file = Paths.get(projectDir.toString(), "binary_container_1.tordenex.link_summary");
		assertTrue(Files.exists(summary_file), "Couldn't find input link_summary file.");
		Path archive_file = Paths.get(tmpdir.toString(), "Family_ArchiveTest.archive");
		assertFalse(Files.exists(archive_file), "TempDir should have given a clean slate");
		ArchiveOptions aropts = new ArchiveOptions(true);
		assertTrue(aropts.includeChildren());
		aropts.setIncludeLogs(true);
		aropts.setReportInclusion(ReportInclusion.ALL);
		aropts.setIncludeInputs(true);
		aropts.setIncludeOutputs(false);
		// Child options exist only when children are included; kernel archiving is set up through
		// this object and is not inherited from the top-level settings.
		ArchiveOptions kernel_opts = aropts.getChildOptions();
		kernel_opts.setIncludeLogs(true);
		kernel_opts.setReportInclusion(ReportInclusion.ALL);
		kernel_opts.setIncludeInputs(true);
		Archiver arc = new Archiver(summary_file, aropts, archive_file);
		assertTrue(Files.exists(archive_file), "Output file should exist");
		verifyArchive(archive_file, true);
		/* Test archive usability in a new location */
		assertTrue((new File(tmpdir.toString()+"/sub/dir")).mkdirs(), "Create subdirectory for archive move");
		Path moved_archive_file = Paths.get(tmpdir.toString(), "/sub/dir/MoveAfterCreateFamily.archive");
		// Moving the archive into a new directory and reading it again shows that it does not
		// depend on its original location.
		Files.move(archive_file, moved_archive_file);
		verifyArchive(moved_archive_file, true);
	}

	/**
	 * Make a test similar to testFamilyArchiveMove, but first copy a selection of the
	 * project files (with their relative layout, e.g. ./src and reports in subdirs like hls_reports)
	 * into the temp directory and archive the summary from there.
	 */
	@Test
	void testRelocatedFamilyArchive(@TempDir Path tmpdir) throws InterruptedException, IOException {
		// The order matters: each parent directory comes before its contents, because Files.copy
		// on a directory creates only an empty directory and does not copy its children.
		String files[] = {
			"binary_container_1.tordenex.link_summary",
			"binary_container_1-krnl_vadd-compile.ini",
			"binary_container_1-link.ini",
			"common-config.ini",
			"guidance.html",
			"guidance.pb",
			"src",
			"src/vadd.o",
			"binary_container_1.build",
			/* Pick a few representative samples, */
			"binary_container_1.build/krnl_vadd.xo",
			"binary_container_1.build/krnl_vadd.xo.compile_summary",
			"binary_container_1.build/krnl_vadd",
			"binary_container_1.build/krnl_vadd/krnl_vadd.steps.log",
			"binary_container_1.build/krnl_vadd/krnl_vadd",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd/solution",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd/solution/.autopilot",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd/solution/.autopilot/db",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd/solution/.autopilot/db/krnl_vadd.design.xml",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd/solution/.autopilot/db/.message_syn.xml",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd/solution/syn",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd/solution/syn/report",
			"binary_container_1.build/krnl_vadd/krnl_vadd/krnl_vadd/solution/syn/report/krnl_vadd_csynth.xml",
			"binary_container_1.build/link",
			"binary_container_1.build/link/link.steps.log",
			"binary_container_1.build/link/int",
			"binary_container_1.build/link/int/systemDiagramModel.json",
			"binary_container_1.build/link/int/systemDiagramModelSlrBaseAddress.json",
			"binary_container_1.build/link/int/binary_container_1_xml.rtd",
			"binary_container_1.build/link/int/binary_container_1.gpp_so.log",
			"binary_container_1.build/link/vivado",
			"binary_container_1.build/link/vivado/vpl",
			"binary_container_1.build/link/vivado/vpl/vivado.log",
			"binary_container_1.build/logs",
			"binary_container_1.build/logs/optraceViewer.html",
			"binary_container_1.build/logs/v++_binary_container_1.log",
			"binary_container_1.build/logs/v++_krnl_vadd.log",
			"binary_container_1.build/reports",
			/* Include a sample kernel report and a top-level report to verify they're present after opening the archive */
			"binary_container_1.build/reports/krnl_vadd",
			"binary_container_1.build/reports/krnl_vadd/system_estimate_krnl_vadd.xtxt",
			"binary_container_1.build/reports/krnl_vadd/hls_reports",
			"binary_container_1.build/reports/krnl_vadd/hls_reports/krnl_vadd_csynth.rpt",
			"binary_container_1.build/reports/link",
			"binary_container_1.build/reports/link/binary_container_1.tordenex.info",
			"binary_container_1.build/reports/link/system_estimate_binary_container_1.xtxt",
		};
		/* Copy the files over */
		String srcpfx = projectDir.toString();
		String dstpfx = tmpdir.toString();
		for(String file : files) {
			// This fails if the target already exists or its parent is missing, so the list must
			// have no duplicates and must name parents first.
			Files.copy(Paths.get(srcpfx, file), Paths.get(dstpfx, file));
		}
		
		Path summary_file = Paths.get(tmpdir.toString(), "binary_container_1.tordenex.link_summary");
		assertTrue(Files.exists(summary_file), "Couldn't find input link_summary file.");
		Path archive_file = Paths.get(tmpdir.toString(), "RelocatedFamilyTest.archive");
		assertFalse(Files.exists(archive_file), "TempDir should have given a clean slate");
		
		ArchiveOptions aropts = new ArchiveOptions(true);
		assertTrue(aropts.includeChildren());
		
		aropts.setIncludeLogs(true);
		aropts.setReportInclusion(ReportInclusion.ALL);
		aropts.setIncludeInputs(true);
		aropts.setIncludeOutputs(false);
		
		ArchiveOptions kernel_opts = aropts.getChildOptions();
		kernel_opts.setIncludeLogs(true);
		kernel_opts.setReportInclusion(ReportInclusion.ALL);
		kernel_opts.setIncludeInputs(true);
		
		Archiver arc = new Archiver(summary_file, aropts, archive_file);
		assertTrue(Files.exists(archive_file), "Output file should exist");
		verifyArchive(archive_file, true);
	}

	@Test
	void testRunSummaryArchive(@TempDir Path tmpdir) throws InterruptedException, IOException {
		Path summary_file = Paths.get(projectDir.toString(), "add-Default/binary_container_1.tordenex.run_summary");
		assertTrue(Files.exists(summary_file), "Couldn't find input run_summary file.");
		Path archive_file = Paths.get(tmpdir.toString(), "RunSummary_ArchiveTest.archive");
		assertFalse(Files.exists(archive_file), "TempDir should have given a clean slate");
		ArchiveOptions aropts = new ArchiveOptions(false);
		assertFalse(aropts.includeChildren());
		aropts.setIncludeLogs(true);
		aropts.setReportInclusion(ReportInclusion.ALL);
		aropts.setIncludeInputs(true);
		aropts.setIncludeOutputs(false);
		assertNull(aropts.getChildOptions(), "Child options when not including children");
		Archiver arc = new Archiver(summary_file, aropts, archive_file);
		// A run_summary input must be detected as XRT_RUN_SUMMARY rather than as a build summary.
		assertEquals(Archiver.InputType.XRT_RUN_SUMMARY, arc.getInputType());
		assertTrue(Files.exists(archive_file), "Output file should exist");
		/* Open the archive as an XRT RunSummary and check its report streams */
		RunSummary archrun = new RunSummary(SourceMode.ARCHIVE_FILE, archive_file, null, false);
		assertTrue(archrun.isArchivedSummary(), "Archive reports being an archive after read.");	
		for(Report rpt : archrun.getReports()) {
			/* Skip byte-array reports */
			if(rpt.supportsFileAsByteArray()) continue;
			Path rptfile = rpt.getReportFile();
			assertNotNull(rptfile, "Non-byte-array report should have a file Path");
			InputStream rptstr = archrun.getArchiveStream(rptfile);
			assertNotNull(rptstr, "Zip file should contain stream for "+rptfile.toString());
			BufferedReader rdr = new BufferedReader(new InputStreamReader(rptstr));
			while(rdr.ready()) {
				rdr.readLine();
			}
		}
	}

	/**
	 * Exercise the full archive process for the AIECompiler summary, which includes a directory report of the work/
	 * directory.  This test also validates that the directory can be found in the archive and extracted from it.
	 */
	@Test
	void testAieCompilerArchive(@TempDir Path tmpdir) throws InterruptedException, IOException {
		Path summary_file = projectDir.resolveSibling("aie/_aie/graph.aiecompile_summary");
		assertTrue(Files.exists(summary_file), "Couldn't find input aiecompile_summary file.");
		Path archive_file = Paths.get(tmpdir.toString(), "AIECompiler.archive");
		assertFalse(Files.exists(archive_file), "TempDir should have given a clean slate");
		ArchiveOptions aropts = new ArchiveOptions(false);
		assertFalse(aropts.includeChildren());
		aropts.setIncludeLogs(true);
		aropts.setReportInclusion(ReportInclusion.ALL);
		aropts.setIncludeInputs(true);
		aropts.setIncludeOutputs(false);
		assertNull(aropts.getChildOptions(), "Child options when not including children");
		/* Create an archive with directory data that we can later exercise */
		assertFalse(aropts.includeDirectories(), "includeDirectories default should be true");
		/* Go the opposite direction from the default */
		aropts.setIncludeDirectories(true);
		// The option has to be turned on explicitly, because directory reports are left out by
		// default.
		assertTrue(aropts.includeDirectories(), "includeDirectories should now be true");
		Archiver arc = new Archiver(summary_file, aropts, archive_file);
		assertTrue(Files.exists(archive_file), "Output file should exist");
		/* This validation routine does quite a few quick sanity checks as well. */
		verifyArchive(archive_file, false);
		
		/* Now pick a directory report and try to reference it */
		new BuildSummaryMgr();
		BuildSummary arcsumm = BuildSummaryMgr.getSummaryFromArchive(archive_file, false);
		final Report dirdata_report = arcsumm.getReports()
				.stream().filter(r -> r.getReportType() == ReportType.AIE_COMPILER_WORKDIR)
				.findAny().orElse(null);
		assertNotNull(dirdata_report, "Summary should have AIE_COMPILER_WORKDIR entry");
		assertEquals(dirdata_report.getFileType(), FileType.DIR);
		Path work_path = dirdata_report.getReportFile();
		InputStream istr = arcsumm.getArchiveStream(work_path);
		// A directory entry yields no stream, so extractDirectory is the only way to get at its
		// contents.
		assertNull(istr, "Can't have a stream for a directory");

		/* Extract the work directory for further examination */
		Path extract_dir = tmpdir.resolve("workTest");
		// The extraction target must not exist beforehand, so that its existence afterwards proves
		// extraction created it.
		assertFalse(Files.exists(extract_dir), "TempDir should be clean of extraction");
		assertTrue(arcsumm.extractDirectory(work_path, extract_dir), "Extracted directory successfully");
		assertTrue(Files.exists(extract_dir), "Extraction directory should exist");
		
		/* Every regular file under the work directory should be present in the extracted copy */
		Files.walk(work_path)
		.filter(f -> Files.isRegularFile(f))
		.forEach(f -> {
			// Each source file's path relative to the work directory is resolved under the
			// extraction directory, so the two hierarchies must match exactly.
			Path extracted = extract_dir.resolve(work_path.relativize(f));
			/* Only existence is checked, i.e. that we've got the same hierarchy */
			assertTrue(Files.exists(extracted), "Verify "+extracted.toString()+"exists");
		});
	}

}
