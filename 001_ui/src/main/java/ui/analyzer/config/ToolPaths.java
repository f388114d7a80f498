package ui.analyzer.config;

/**
 * The external tools that HwAnalyzer runs, under the installation of the tools (see
 * AnalyzerConstants): the analyzer for profile and waveform data, the trace converter, and the
 * binary container utility.
 */
final class ToolPaths {

	/** Turns device trace and profile data into waveform and protobuf files. */
	static final String HW_ANALYZE_PATH = AnalyzerConstants.VP_ANALYZE_PATH;

	/** Turns a device trace binary into its JSON form. */
	static final String VP_TRACE_PATH = AnalyzerConstants.PERF_ANALYZE_PATH;

	/** Reads the sections of a binary container. */
	static final String XCLBINUTIL_PATH = AnalyzerConstants.XCLBINUTIL_PATH;

	/**
	 * No instances. The class only holds the paths as constants.
	 */
	private ToolPaths() {
	}
}
