/*
 * Maps file extensions to the extension lists, chooser filters, type descriptions and icons that
 * the application's file choosers use. String constants name single extensions, and private static
 * arrays group them. Getters, setters and the is*Ext/is*File checks mostly read those same shared
 * arrays, so a setter changes every later getter, filter and check built on that array. Category
 * methods wrap a list in an ExtensionFileFilter with a display label, and buildCategories and
 * sourceCategories assemble ordered lists of those filters. Several lists depend on AppEnvironment
 * flags (NGC, PDI, platform) read at call time. As a Swing FileView, an instance supplies icons
 * and type descriptions per file, and getInstance hands out one shared view.
 */
package ui.utils.files;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

import ui.icons.IconSet;
import ui.binarycontainer.FileInfo;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;

/**
 * Overrides every FileView query, but only getIcon and getTypeDescription give real answers. The
 * other overrides return null, so the chooser's look-and-feel supplies its own default for those.
 */
public class ProjectFileView extends FileView {

	/**
	 * Not compared with an extension. isAieProfilingFile looks for this text inside the name of a
	 * zip file.
	 */
	public static final String aieProfilingExt = "aieprofiling";

	/**
	 * Like hardwareExt below, this is a name fragment, not an extension. isSystemOrHardwareFile
	 * accepts a waveform file whose name contains either word.
	 */
	public static final String systemExt = "system";
	public static final String hardwareExt = "hardware";

	public static final String aieCompileSummaryExt = "aiecompile_summary";
	public static final String aieRunSummaryExt     = "aierun_summary";

    // timeline_trace or lop_trace file
	public static final String timelineTraceExt = "timeline_trace";
	/**
	 * A name fragment rather than an extension. isLopTraceFile searches trace-file names for it,
	 * just as isTimelineTraceFile searches for timelineTraceExt.
	 */
	public static final String lopTraceExt      = "lop_trace";

	public static final String archiveExt = "archive";
	public static final String batExt     = "bat";
	public static final String bdExt      = "bd";
	public static final String bdjExt     = "bdj";
	public static final String binExt = "bin";

	/**
	 * tordenexBinaryExt and tordenexContainerExt hold the same string. Every check and icon lookup
	 * in this class compares with tordenexBinaryExt, so a file with this extension matches under
	 * either name.
	 */
	public static final String tordenexBinaryExt    = "tordenex";
	public static final String tordenexContainerExt = "tordenex";

	public static final String bitExt = "bit";
	public static final String bmmExt = "bmm";

	public static final String compileSummaryExt = "compile_summary";

	public static final String csvExt = "csv";
	public static final String datExt = "dat";
	public static final String dcpExt = "dcp";
	public static final String debugExt = "debug";
	public static final String dsaExt = "dsa";
	public static final String edfExt = "edf";
	public static final String edifExt = "edif";
	public static final String ednExt = "edn";
	public static final String elfExt = "elf";
	public static final String exeExt = "exe";
	public static final String exoExt = "exo";
	public static final String fdbExt = "fdb";
	public static final String gifExt = "gif";

	/**
	 * Used as a name fragment by isProfileGuidanceFile, which requires it inside the name of a pb
	 * file.
	 */
	public static final String profileGuidanceExt = "profile_guidance";
	public static final String guidanceExt         = "guidance";

	public static final String hdfExt = "hdf";
	public static final String hexExt = "hex";
	public static final String htmExt = "htm";
	/**
	 * Spelled as the full "html". The short "htm" form is a separate constant, and both appear in
	 * htmlExts.
	 */
	public static final String HTML = "html";
	public static final String hwxExt = "hwx";
	public static final String ilaExt = "ila";
	public static final String iniExt = "ini";
	public static final String iseExt = "ise";
	public static final String JAR = "jar";
	public static final String JAVA = "java";
	public static final String jedExt = "jed";
	public static final String jouExt = "jou";

	public static final String jpgExt = "jpg";

	public static final String JSON = "json";

	public static final String vivadoLabExt = "vivado_lab";

	public static final String layoutExt = "layout";
	public static final String libExt = "lib";
	public static final String linkSummaryExt = "link_summary";
	public static final String logExt = "log";
	public static final String lprExt = "lpr";
	public static final String ltxExt = "ltx";
	public static final String mcsExt = "mcs";
	public static final String memExt = "mem";
	public static final String mifExt = "mif";
	public static final String mskExt = "msk";

	public static final String ncdExt = "ncd";
	public static final String ncfExt = "ncf";
	public static final String ngaExt = "nga";
	public static final String ngcExt = "ngc";
	public static final String ngdExt = "ngd";
	public static final String ngmExt = "ngm";
	public static final String ngoExt = "ngo";
	public static final String nkyExt = "nky";
	public static final String nkzExt = "nkz";
	public static final String nmcExt = "nmc";

	public static final String clExt = "cl";
	public static final String optraceViewerExt = "optraceViewer";

	public static final String pdfExt = "pdf";
	public static final String pdiExt = "pdi";

	public static final String pngExt = "png";

	public static final String pprExt = "ppr";
	public static final String prjExt = "prj";
	public static final String prmExt = "prm";
	/**
	 * isProfileSummaryFile compares this with a pb file's base name, not with its extension. A
	 * file named "profile_summary.pb" therefore matches.
	 */
	public static final String profileSummaryExt = "profile_summary";
	public static final String pbExt = "pb";
	public static final String pwrExt = "pwr";
	public static final String rbtExt = "rbt";
	public static final String rptExt = "rpt";
	public static final String rpxExt = "rpx";
	public static final String rqsExt = "rqs";
	public static final String runSummaryExt     = "run_summary";

	public static final String saifExt = "saif";
	public static final String sdcExt = "sdc";
	public static final String setupExt = "setup";
	public static final String shExt = "sh";
	public static final String strExt = "str";
	public static final String svfExt = "svf";
	public static final String svgExt = "svg";
	public static final String svExt = "sv";
	public static final String svpExt = "svp";
	public static final String systemDiagramExt = "systemDiagram";
	public static final String systemEstimateExt = "system_estimate";
	/**
	 * Holds the same "sv" as svExt. isSystemVerilogOrSvpFile compares with svExt, so either name
	 * gives the same result.
	 */
	public static final String svSourceExt = "sv";

	public static final String tclExt = "tcl";
	public static final String tekExt = "tek";
	public static final String timingSummaryExt      = "timing_summary";
	public static final String tmpRunSummaryExt      = "tmp.run_summary";

	public static final String tsmExt = "tsm";
	public static final String twrExt = "twr";
	public static final String twxExt = "twx";

	public static final String txtExt = "txt";
	public static final String TEXT = "text";

	public static final String ucfExt = "ucf";

	public static final String vExt = "v";
	public static final String vcdExt = "vcd";
	public static final String veoExt = "veo";
	public static final String verilogExt = "verilog";
	public static final String vfExt = "vf";
	public static final String vhExt = "vh";
	public static final String vhdExt = "vhd";
	public static final String vhdlExt = "vhdl";
	public static final String hExt = "h";
	public static final String vhoExt = "vho";

	public static final String vitisAnalyzerExt = "vitis_analyzer";
	public static final String vitisExt = "vitis";
	public static final String vivadoExt = "vivado";

	public static final String vmExt = "vm";
	public static final String vm6Ext = "vm6";

	public static final String wcfgExt = "wcfg";
	public static final String wdbExt = "wdb";

	public static final String xcfExt = "xcf";
	public static final String xciExt = "xci";
	public static final String xcixExt = "xcix";
	public static final String tordenexRunSummaryExt   = "tordenex.run_summary";
	public static final String tordenexShExt           = "tordenex.sh";

	public static final String xcoExt = "xco";
	public static final String xdcExt = "xdc";
	public static final String xgdExt = "xgd";
	public static final String xhlsExt = "xhls";
	public static final String xlnxExt = "xlnx";
	public static final String xiseExt = "xise";

	public static final String XML = "xml";

	public static final String xncfExt = "xncf";
	public static final String xoExt = "xo";
	public static final String xpeExt = "xpe";

	public static final String xpfmExt = "xpfm";
	public static final String xppExt = "xpp";
	public static final String xprExt = "xpr";
	public static final String xprfExt = "xprf";
	public static final String xsaExt = "xsa";
	public static final String xstExt = "xst";
	public static final String xsvfExt = "xsvf";
	public static final String xtxtExt = "xtxt";
	public static final String xutilExt = "xutil";

	public static final String zipExt = "zip";
	public static final String wildcardExt = "*";

	/**
	 * The base waveform list. waveformDefaultExts and waveformTraceExts below point at this same
	 * array object rather than at copies.
	 */
	private static String[] waveformExts         = new String[] { wdbExt, wcfgExt };
	private static String[] aieCompileSummaryOnlyExts = new String[] { aieCompileSummaryExt };
	/**
	 * Shares the waveformExts array, so isWaveformFile accepts exactly wdb and wcfg.
	 */
	private static String[] waveformDefaultExts  = ProjectFileView.waveformExts;
	private static String[] zipOnlyExts          = new String[] { zipExt };
	private static String[] aieRunSummaryOnlyExts = new String[] { aieRunSummaryExt };
	/**
	 * Also the waveformExts array. traceExts returns it as is when keyAsSuffix is false, and
	 * otherwise a copy with csv appended.
	 */
	private static String[] waveformTraceExts    = ProjectFileView.waveformExts;
	private static String[] nkyOnlyExts          = new String[] { nkyExt };
	/**
	 * Empty until setBlockDesignExts supplies a list. Until then isBlockDesignExt is false for
	 * every input, and the block design filter accepts no extension.
	 */
	private static String[] blockDesignExts      = new String[0];
	/**
	 * getProgrammableExts returns this array unchanged when NGC support is on. When it is off, it
	 * returns a copy without ngc.
	 */
	private static String[] programmableExts     = new String[] { bitExt, dcpExt, elfExt, exeExt, exoExt, hexExt, iseExt, jedExt, mcsExt, mskExt, ncdExt, ngaExt, ngcExt, ngdExt, ngmExt, nmcExt, tekExt, vm6Ext, wdbExt, zipExt };
	/**
	 * The bitstream set without pdi. bitstreamAllExts uses it unless a PDI flag in AppEnvironment
	 * is on.
	 */
	private static String[] bitstreamExts        = new String[] { bitExt, binExt, rbtExt };
	/**
	 * The same list with pdi at the front. While a PDI flag is on, isBitstreamExt accepts pdi, so
	 * describeExtension reports it as a bitstream before the PDI branch is reached.
	 */
	private static String[] bitstreamPdiExts     = new String[] { pdiExt, bitExt, binExt, rbtExt };
	private static String[] bmmExts              = new String[] { bmmExt };
    /**
     * Holds only compile and link summaries. isSummaryExt therefore rejects run_summary, which
     * summaryAllExts and runSummaryListExts do accept.
     */
    private static String[] summaryExts          = new String[] { compileSummaryExt, linkSummaryExt };
	/**
	 * cxx and c++ also sit in cppSourceExts. describeExtension tests this list first, so those two
	 * are described as C/C++ language files.
	 */
	private static String[] cSourceExts          = new String[] { "c", "cc", "cp", "cxx", "cpp", "c++" };
	private static String[] csvExts              = new String[] { csvExt };
	private static String[] cppSourceExts        = new String[] { "cxx", "c++" };
	private static String[] dsaExts              = new String[] { dsaExt };
	private static String[] edifExts             = new String[] { ednExt, edfExt, edifExt };
	private static String[] nkyNkzExts           = new String[] { nkyExt, nkzExt };
	private static String[] elfExts              = new String[] { elfExt };
	private static String[] xtxtExts             = new String[] { xtxtExt };
	/**
	 * The widest summary list. Besides the summary kinds it includes tordenex, so isSummaryAllFile
	 * accepts binary containers too.
	 */
	private static String[] summaryAllExts       = new String[] { runSummaryExt, compileSummaryExt, linkSummaryExt, tordenexBinaryExt, aieRunSummaryExt, aieCompileSummaryExt };
	/**
	 * isReportTextExt reads this list directly. Beyond plain text it includes json, pb, html and
	 * the waveform types wdb and wcfg.
	 */
	private static String[] textLikeExts         = new String[] { csvExt, pbExt, JSON, rptExt, txtExt, TEXT, xtxtExt, xprfExt, xutilExt, xhlsExt, wdbExt, wcfgExt, HTML };
	/**
	 * Exposed only through getTordenexSummaryExts. It omits the AIE summary kinds that
	 * summaryAllExts carries.
	 */
	private static String[] tordenexSummaryExts    = new String[] { tordenexBinaryExt, runSummaryExt, compileSummaryExt, linkSummaryExt };
	/**
	 * isRunSummaryListExt reads this list directly. Unlike summaryAllExts, it leaves tordenex out.
	 */
	private static String[] runSummaryListExts   = new String[] { runSummaryExt, compileSummaryExt, linkSummaryExt, aieRunSummaryExt, aieCompileSummaryExt };
	private static String[] pbExts               = new String[] { pbExt };
	private static String[] cHeaderExts          = new String[] { "h", "hh", "hp", "hxx", "hpp", "h++" };
	private static String[] rptListExts          = new String[] { rptExt };
	/**
	 * Compared case-insensitively through isExtension, so "HTML" and "Htm" match as well.
	 */
	private static String[] htmlExts             = new String[] { "html", "htm", "dhtml", "phtml", "jhtml", "mhtml", "rhtml", "shtml", "zhtml" };
	private static String[] hwxExts              = new String[] { hwxExt };
	private static String[] cppHeaderExts        = new String[] { "hxx", "h++" };
	private static String[] ilaCsvExts           = new String[] { ilaExt, csvExt };
	private static String[] ilaOnlyExts          = new String[] { ilaExt };
	private static String[] jouExts              = new String[] { jouExt };
	/**
	 * The extensions that labSourceCategory offers.
	 */
	private static String[] hwxMcsExts           = new String[] { hwxExt, mcsExt };
	private static String[] ltxExts              = new String[] { ltxExt };
	private static String[] mskExts              = new String[] { mskExt };
	private static String[] ncfXncfExts          = new String[] { ncfExt, xncfExt };
	private static String[] ngcNgoExts           = new String[] { ngcExt, ngoExt };
	/**
	 * Same contents as ngcNgoExts but a separate array. ngoExts returns this one, so setNgcExts
	 * leaves the list behind ngoExts unchanged.
	 */
	private static String[] ngcNgoAltExts        = new String[] { ngcExt, ngoExt };
	private static String[] nkzExts              = new String[] { nkzExt }; // AES Key File
	private static String[] clExts               = new String[] { clExt }; // opencl file
	/**
	 * The same array object as htmlExts, so isHtmlAltFile and isHtmlFile accept the same names.
	 */
	private static String[] htmlAltExts          = ProjectFileView.htmlExts;
	private static String[] pdiExts              = new String[] { pdiExt };
	private static String[] prmExts              = new String[] { prmExt };
	private static String[] xprfPbExts           = new String[] { xprfExt, pbExt };
	private static String[] pbOnlyExts           = new String[] { pbExt };
	/**
	 * Feeds reportCategory. isReportTextExt uses the broader textLikeExts instead.
	 */
	private static String[] reportTextExts       = new String[] { rptExt, logExt, jouExt, txtExt, TEXT };
	private static String[] rpxExts              = new String[] { rpxExt };
	private static String[] rqsExts              = new String[] { rqsExt };
	private static String[] xoExts               = new String[] { xoExt };
	private static String[] runSummaryOnlyExts   = new String[] { runSummaryExt };
	/**
	 * The Linux script list. scriptWinExts adds bat, and platformScriptExts and scriptCategory
	 * choose between them through AppEnvironment.isLinux.
	 */
	private static String[] scriptExts           = new String[] { tclExt, sdcExt, xdcExt, shExt };
	private static String[] scriptWinExts        = new String[] { tclExt, sdcExt, xdcExt, shExt, batExt };
	private static String[] sdcExts              = new String[] { sdcExt };
	private static String[] dsaHdfExts           = new String[] { dsaExt, hdfExt };
	/**
	 * Used by simulationCategory. describeExtension and getIcon handle these extensions one by one
	 * instead of through this list.
	 */
	private static String[] projectSettingsExts  = new String[] { datExt, prjExt, libExt, setupExt, iniExt, logExt };
	/**
	 * netlistExts adds this list only when isRTL is false. Because isNetlistExt passes false, vm
	 * counts as a netlist extension there.
	 */
	private static String[] vmExts               = new String[] { vmExt };
	/**
	 * Two-part keys such as "compile_summary.archive". isPriveLioFile rebuilds the same
	 * "<inner>.<archive>" form to look a name up here.
	 */
	private static String[] priveLioExts   = new String[] { compileSummaryExt + "." + archiveExt, linkSummaryExt + "." + archiveExt, runSummaryExt + "." + archiveExt, aieCompileSummaryExt + "." + archiveExt, aieRunSummaryExt + "." + archiveExt };
	private static String[] svfListExts          = new String[] { svfExt, xsvfExt };
	/**
	 * Empty until setAuxExts supplies a list. ipExts appends it, so by default it adds nothing to
	 * the IP filters or isIpExt.
	 */
	private static String[] auxExts              = new String[] { };
	private static String[] jsonExts             = new String[] { JSON };
	/**
	 * Empty until setSpareExts supplies a list. It feeds isSystemVerilogExt, the Verilog and HDL
	 * filters and netlistExts, so by default all of these ignore it and isSystemVerilogExt returns
	 * false for every input.
	 */
	private static String[] spareExts            = new String[] { };
	private static String[] tclListExts          = new String[] { tclExt };
    private static String[] txtListExts          = new String[] { txtExt, TEXT };
    private static String[] rptOnlyExts          = new String[] { rptExt };
	private static String[] tsmListExts     = new String[] { tsmExt };
	private static String[] ucfListExts     = new String[] { ucfExt };
	private static String[] xutilListExts   = new String[] { xutilExt };
	private static String[] mcsBinExts      = new String[] { mcsExt, binExt };
	private static String[] mcsBinPdiExts   = new String[] { mcsExt, binExt, pdiExt };
	private static String[] verilogListExts = new String[] { vExt, verilogExt, vfExt };
	private static String[] vhHeaderExts    = new String[] { hExt, vhExt };
	private static String[] veoListExts     = new String[] { veoExt };
	private static String[] vhdlListExts    = new String[] { vhdlExt, vhdExt };
	private static String[] vhoListExts     = new String[] { vhoExt };
	/**
	 * The last two entries keep their leading dot. isExtension compares whole strings, so an
	 * extension matches them only if it carries that exact form.
	 */
	private static String[] ideProjectExts  = new String[] { prjExt, ".project", ".cproject" };
	private static String[] ellarelMiscExts  = new String[] { xtxtExt, xprfExt, xutilExt, xhlsExt, wdbExt, wcfgExt };
	private static String[] xcfListExts     = new String[] { xcfExt };
	private static String[] tordenexListExts  = new String[] { tordenexBinaryExt };
	private static String[] xdcListExts     = new String[] { xdcExt };
	private static String[] xpfmListExts    = new String[] { xpfmExt };

	/**
	 * Public and mutable, with entries that repeat (tcl, ncf, h and cl each appear twice) and some
	 * extensions that have no named constant. Code that needs distinct values must de-duplicate.
	 */
	public static String[] allKnownExts = new String[] {
		ucfExt, ncfExt, clExt, bmmExt, xstExt, xcfExt, xdcExt, sdcExt, twrExt, twxExt,
		tclExt, tsmExt, verilogExt, vmExt,
		hExt, ncfExt, vhdlExt, vhdExt, vExt, veoExt, vhoExt, edifExt,
		xtxtExt, txtExt, TEXT, pwrExt, tclExt,
		vfExt, vhExt, svExt, ednExt, edfExt, logExt, jouExt,
		xpeExt,
		rptExt, shExt, batExt, iniExt, nkyExt, nkzExt,
		"c", "cc", "cp", "cxx", "cpp", "c++", clExt,
		hExt, "hh", "hp", "hxx", "hpp", "h++",
		JAVA,
		datExt,
		"vhf", "vb", "vr", "vg", "svh", "tf"
    };

	/**
	 * The icons getIcon hands out. Most are set in the constructor; floorplanIcon, netlistIcon and
	 * verilogIcon are set by their initializers, which run before the constructor body.
	 */
	private Icon aieCompileSummaryIcon;
	private Icon aieCompileSummaryArchiveIcon;
	private Icon aieRunSummaryIcon;
	private Icon aieRunSummaryArchiveIcon;
	private Icon bitgenIcon;
	private Icon compileSummaryIcon;
	private Icon compileSummaryArchiveIcon;
	private Icon ipCustomizedIcon;
	private Icon floorplanIcon = IconSet.FLOORPLAN.getIcon();
	private Icon iseProjectIcon;
	private Icon kernelIcon;
	private Icon reportIcon;
	private Icon linkSummaryIcon;
	private Icon linkSummaryArchiveIcon;
	private Icon netlistIcon = IconSet.NETLIST_FILE.getIcon();
	private Icon nkyIcon;
	private Icon pprIcon;
	private Icon ellarelIcon;
	private Icon powerIcon;
    private Icon reportObjectIcon;
	private Icon runIcon;
	private Icon runSummaryArchiveIcon;
	private Icon projectSettingsIcon;
    private Icon clockIcon;
	private Icon systemVerilogIcon;
	private Icon scriptIcon;
	private Icon timingIcon;
	private Icon tsmIcon;
	private Icon constraintsIcon;
	private Icon verilogIcon = IconSet.V_FILE.getIcon();
	private Icon vhdlIcon;
	private Icon verilogHeaderIcon;
	private Icon waveformIcon;
	private Icon binaryContainerIcon;
	/**
	 * Holds the same IconSet.FLOORPLAN icon as floorplanIcon. getIcon uses it for ncd files.
	 */
	private Icon floorplanAltIcon;
	private Icon ellarelAltIcon;
	private Icon xprIcon;
	private Icon zipIcon;

	/**
	 * Loads each icon from IconSet once per instance. getIcon only reads these fields, so a shared
	 * instance from getInstance avoids repeating the lookups.
	 */
	public ProjectFileView() {
		super();
		// SystemVerilog, VHDL and Verilog header files all get the same V_FILE icon that
		// verilogIcon holds. Giving one kind its own icon needs a change here only.
		this.systemVerilogIcon = IconSet.V_FILE.getIcon();
		this.vhdlIcon = IconSet.V_FILE.getIcon();

		this.verilogHeaderIcon     = IconSet.V_FILE.getIcon();
		this.bitgenIcon          = IconSet.RUN_BITGEN.getIcon();
		this.xprIcon               = IconSet.XPR_FILE.getIcon();
		this.pprIcon               = IconSet.PPR_FILE.getIcon();
		this.zipIcon               = IconSet.ZIP_FILE.getIcon();
		this.powerIcon             = IconSet.POWER_ESTIMATION.getIcon();
		this.timingIcon            = IconSet.TIMING.getIcon();
		this.scriptIcon            = IconSet.SCRIPT.getIcon();
		this.constraintsIcon       = IconSet.CONSTRAINTS_FILE.getIcon();
		this.floorplanAltIcon      = IconSet.FLOORPLAN.getIcon();
		// reportIcon and reportObjectIcon both hold REPORT_OBJECT. getIcon uses the first for
		// layout files and the second for bmm files.
		this.reportIcon            = IconSet.REPORT_OBJECT.getIcon();
		this.ellarelIcon            = IconSet.ELLAREL.getIcon();
		this.iseProjectIcon        = IconSet.ISE_PROJECT.getIcon();
		this.ellarelAltIcon         = IconSet.ELLAREL.getIcon();
		this.waveformIcon          = IconSet.WAVEFORM.getIcon();
		this.ipCustomizedIcon      = IconSet.IP_CUSTOMIZED.getIcon();
		this.reportObjectIcon      = IconSet.REPORT_OBJECT.getIcon();
		this.clockIcon             = IconSet.CLOCK.getIcon();
		this.tsmIcon               = IconSet.TSM_FILE.getIcon();
		this.nkyIcon               = IconSet.NKY_FILE.getIcon();
		this.projectSettingsIcon   = IconSet.PROJECT_SETTINGS.getIcon();

		// The icons for xo kernels and tordenex containers at the end of getIcon's extension
		// chain.
		this.kernelIcon              = IconSet.FRANK_KERNEL.getIcon();
		this.binaryContainerIcon      = IconSet.FRANK_BINARY_CONTAINER.getIcon();

		// From here on, icons come in plain/archive pairs. getIcon picks one of each pair through
		// FileInfo.isArchive.
		this.compileSummaryIcon          = IconSet.FRANK_COMPILE_SUMMARY.getIcon();
		this.compileSummaryArchiveIcon   = IconSet.FRANK_COMPILE_SUMMARY_ARCHIVE.getIcon();

		this.linkSummaryIcon          = IconSet.FRANK_LINK_SUMMARY.getIcon();
		this.linkSummaryArchiveIcon   = IconSet.FRANK_LINK_SUMMARY_ARCHIVE.getIcon();

		this.runIcon               = IconSet.FRANK_RUN.getIcon();
		this.runSummaryArchiveIcon = IconSet.FRANK_RUN_SUMMARY_ARCHIVE.getIcon();

		this.aieCompileSummaryIcon          = IconSet.FRANK_AIE_COMPILE_SUMMARY.getIcon();
		this.aieCompileSummaryArchiveIcon   = IconSet.FRANK_AIE_COMPILE_SUMMARY_ARCHIVE.getIcon();

		this.aieRunSummaryIcon          = IconSet.FRANK_AIE_RUN_SUMMARY.getIcon();
		this.aieRunSummaryArchiveIcon   = IconSet.FRANK_AIE_RUN_SUMMARY_ARCHIVE.getIcon();
	}

	/**
	 * sourceCategories finds this filter by its "Design Source Files" label to drop it. Renaming
	 * the label here without changing that loop would leave two filters with different contents.
	 */
	public static ExtensionFileFilter designSourceCategory(boolean isRTL) {
		return new ExtensionFileFilter(ProjectFileView.designSourceExts(isRTL), "Design Source Files");
	}

	/**
	 * Gathers design sources (RTL form), the platform's script list, bmm, elf, tsm, the AES key
	 * files, rpt and txt into one "Project Files" filter. Nothing removes duplicates here, so bmm,
	 * for example, enters twice: once from the design sources and once from getBmmExts.
	 */
	public static ExtensionFileFilter projectCategory() {
		List<String> exts = new ArrayList<String>();
			Collections.addAll(exts, ProjectFileView.designSourceExts(true));
			// On Linux this adds tcl, sdc, xdc and sh; elsewhere it adds bat as well.
			Collections.addAll(exts, AppEnvironment.isLinux() ? ProjectFileView.getScriptLinuxExts() : ProjectFileView.getScriptWinExts());
			Collections.addAll(exts, ProjectFileView.getBmmExts());
			Collections.addAll(exts, ProjectFileView.getElfExts());
			Collections.addAll(exts, ProjectFileView.getTsmListAltExts());
			Collections.addAll(exts, ProjectFileView.getNkyNkzExts());
			Collections.addAll(exts, new String[] { rptExt, txtExt });

		// toArray with a presized array returns that array filled, keeping the order in which the
		// lists were added.
		return new ExtensionFileFilter(exts.toArray(new String[exts.size()]), "Project Files");
	}

	/**
	 * Built from reportTextExts: rpt, log, jou, txt and text.
	 */
	public static ExtensionFileFilter reportCategory() {
		List<String> exts = new ArrayList<String>();
			Collections.addAll(exts, ProjectFileView.getReportTextExts());

		return new ExtensionFileFilter(exts.toArray(new String[exts.size()]), "Report Files");
	}

	/**
	 * Accepts the VHDL, Verilog, header and spare lists as one set, in the order hdlExts gathers
	 * them.
	 */
	public static ExtensionFileFilter hdlCategory() {
		return new ExtensionFileFilter(ProjectFileView.hdlExts(), "HDL Files");
	}

	/**
	 * Returns the filters in display order. With enableRtlFilter the list holds 13 filters, or 11
	 * when constraintsOnly drops ELF and checkpoint. Without it the list holds 8, or 7 when
	 * constraintsOnly is set. The netlist and design source filters also change with the flag,
	 * through netlistExts and designSourceExts.
	 */
	public static ArrayList<ExtensionFileFilter> buildCategories(boolean enableRtlFilter, boolean constraintsOnly) {
		// Every filter is built before the branch; each branch then adds its own subset in a fixed
		// order.
		final ExtensionFileFilter netlistFilter = ProjectFileView.netlistCategory(enableRtlFilter);
		final ExtensionFileFilter bmmFilter = ProjectFileView.bmmCategory();
		final ExtensionFileFilter elfFilter = ProjectFileView.elfCategory();
		final ExtensionFileFilter memInitFilter = ProjectFileView.memoryInitCategory();
		final ExtensionFileFilter tsmFilter = ProjectFileView.triggerCategory();
		final ExtensionFileFilter nkyFilter = ProjectFileView.aesKeyCategory();
		final ExtensionFileFilter dcpFilter = ProjectFileView.vivadoCheckpointCategory();
		final ExtensionFileFilter wcfgFilter = ProjectFileView.waveformConfigCategory();

		final ExtensionFileFilter ipFilter = ProjectFileView.configurableIpCategory();
		final ExtensionFileFilter sourcesFilter = ProjectFileView.designSourceCategory(enableRtlFilter);

		ArrayList<ExtensionFileFilter> categoryFilters = new ArrayList<ExtensionFileFilter>();

		// The RTL view offers separate VHDL, Verilog, Verilog header and combined HDL filters, and
		// a memory-initialization filter.
		if (enableRtlFilter) {
			final ExtensionFileFilter vhdlFilter = ProjectFileView.vhdlCategory();
			final ExtensionFileFilter verilogFilter = ProjectFileView.verilogCategory();
			final ExtensionFileFilter verilogHeaderFilter = ProjectFileView.verilogHeaderCategory();
			final ExtensionFileFilter hdlFilter = ProjectFileView.hdlCategory();

			categoryFilters.add(wcfgFilter);
			categoryFilters.add(memInitFilter);
			categoryFilters.add(bmmFilter);
			// constraintsOnly hides ELF files in the RTL view only; the non-RTL view never lists
			// them.
			if (!constraintsOnly) {
				categoryFilters.add(elfFilter);
			}
			categoryFilters.add(tsmFilter);
			categoryFilters.add(nkyFilter);
			// constraintsOnly hides the checkpoint filter in both branches.
			if (!constraintsOnly) {
				categoryFilters.add(dcpFilter);
			}
			categoryFilters.add(vhdlFilter);
			categoryFilters.add(verilogFilter);
			categoryFilters.add(verilogHeaderFilter);
			categoryFilters.add(netlistFilter);
			categoryFilters.add(hdlFilter);
			categoryFilters.add(sourcesFilter);
		} else {
			categoryFilters.add(wcfgFilter);
			categoryFilters.add(ipFilter);
			categoryFilters.add(bmmFilter);
			categoryFilters.add(tsmFilter);
			categoryFilters.add(nkyFilter);
			if (!constraintsOnly) {
				categoryFilters.add(dcpFilter);
			}
			categoryFilters.add(netlistFilter);
			categoryFilters.add(sourcesFilter);
		}

		return categoryFilters;
	}

	public static ExtensionFileFilter archiveCategory() {
		return new ExtensionFileFilter(ProjectFileView.archiveExts(), "Archive Files");
	}
	public static ExtensionFileFilter blockDesignCategory() {
		return new ExtensionFileFilter(ProjectFileView.getBlockDesignExts(), "Block Design Files");
	}
	public static ExtensionFileFilter bmmCategory() {
		return new ExtensionFileFilter(ProjectFileView.getBmmExts(), "BMM Files");
	}
	public static ExtensionFileFilter cCategory() {
		return new ExtensionFileFilter(ProjectFileView.getCSourceExts(), "C Files");
	}

	/**
	 * Returns the design (planning) constraints first, then the RTL constraints. sourceCategories
	 * adds both in that order.
	 */
	public static Collection<ExtensionFileFilter> constraintCategories() {
		ExtensionFileFilter planningFilter = ProjectFileView.designConstraintCategory();
		ExtensionFileFilter constraintFilter = ProjectFileView.constraintCategory();

		ArrayList<ExtensionFileFilter> categoryFilters = new ArrayList<ExtensionFileFilter>();
			categoryFilters.add(planningFilter);
			categoryFilters.add(constraintFilter);

		return categoryFilters;
	}

	public static ExtensionFileFilter constraintFilesCategory() {
		return new ExtensionFileFilter(ProjectFileView.constraintExts(), "Constraint Files");
	}
    public static ExtensionFileFilter csvCategory() {
        return new ExtensionFileFilter(ProjectFileView.getCsvExts(), "CSV Files");
    }
	public static ExtensionFileFilter dsaCategory() {
		return new ExtensionFileFilter(ProjectFileView.getDsaExts(), "DSA Files");
	}
	public static ExtensionFileFilter edifCategory() {
		return new ExtensionFileFilter(ProjectFileView.getEdifExts(), "EDIF Files");
	}
	public static ExtensionFileFilter elfCategory() {
		return new ExtensionFileFilter(ProjectFileView.getElfExts(), "ELF Files");
	}
	/**
	 * Delegates to graphicsDataCategoryFactory, so both give the same xgd filter.
	 */
	public static ExtensionFileFilter graphicsDataCategory() {
		return ProjectFileView.graphicsDataCategoryFactory();
	}

	public static ExtensionFileFilter hlsReportCategory() {
		return new ExtensionFileFilter(ProjectFileView.getRptExts(), "HLS Synthesis Report Files");
	}

	public static ExtensionFileFilter hsfCategory() {
		return new ExtensionFileFilter(ProjectFileView.getDsaExts(), "HSF Files");
	}
	public static ExtensionFileFilter configurableIpXcoCategory() {
		return new ExtensionFileFilter(ProjectFileView.xcoXciXcixExts(), "Configurable IP Files");
	}
	public static ExtensionFileFilter configurableIpCategory() {
		return new ExtensionFileFilter(ProjectFileView.xciXcixExts(), "Configurable IP Files");
	}
	public static ExtensionFileFilter ipXactCategory() {
		// Passes the single xml extension as a String rather than an array.
		return new ExtensionFileFilter(ProjectFileView.XML, "IP-XACT IP Definition Files");
	}
	public static ExtensionFileFilter configurableIpDspCategory() {
		// With the default empty aux and block design lists, this accepts xco, xci and xcix only.
		return new ExtensionFileFilter(ProjectFileView.ipExts(), "Configurable IP (including DSP sub-designs)");
	}
	public static ExtensionFileFilter labSourceCategory() {
		// Offers hwx and mcs.
		return new ExtensionFileFilter(ProjectFileView.getHwxMcsExts(), "Lab Edition Source Files");
	}
	public static ExtensionFileFilter memoryInitCategory() {
		// Offers mif and mem, from a fresh array on each call.
		return new ExtensionFileFilter(ProjectFileView.memInitExts(), "Memory Initialization Files");
	}
	public static ExtensionFileFilter ncfCategory() {
		return new ExtensionFileFilter(ProjectFileView.getNcfExts(), "NCF Files");
	}
	/**
	 * Passes isRTL through to netlistExts, so only the non-RTL form includes vm.
	 */
	public static ExtensionFileFilter netlistCategory(boolean isRTL) {
		return new ExtensionFileFilter(ProjectFileView.netlistExts(isRTL), "Netlist Files");
	}
	public static ExtensionFileFilter ngcCategory() {
		return new ExtensionFileFilter(ProjectFileView.constraintExts(), "NGC Files");
	}
	public static ExtensionFileFilter aesKeyCategory() {
		return new ExtensionFileFilter(ProjectFileView.getNkyNkzExts(), "AES Key Files");
	}
	public static ExtensionFileFilter openClCategory() {
		return new ExtensionFileFilter(ProjectFileView.getClExts(), "OpenCL Files");
	}
	public static ExtensionFileFilter pngCategory() {
		return new ExtensionFileFilter(ProjectFileView.pngListExts(), "PNG Files");
	}
	public static ExtensionFileFilter prmCategory() {
		return new ExtensionFileFilter(ProjectFileView.getPrmExts(), "PRM Files");
	}
	public static ExtensionFileFilter protobufCategory() {
		return new ExtensionFileFilter(ProjectFileView.getPbOnlyExts(), "Protobuf Files");
	}
	public static ExtensionFileFilter interactiveReportCategory() {
		return new ExtensionFileFilter(ProjectFileView.getRpxExts(), "Interactive Reports");
	}

	public static ExtensionFileFilter rqsCategory() {
		return new ExtensionFileFilter(ProjectFileView.getRqsExts(), "RQS Files");
	}

	public static ExtensionFileFilter rtlKernelCategory() {
		return new ExtensionFileFilter(ProjectFileView.getXoExts(), "RTL Kernel Files");
	}

	public static ExtensionFileFilter scriptCategory() {
		// Reads AppEnvironment.isLinux on every call, so the list follows the current platform
		// flag.
		return new ExtensionFileFilter(AppEnvironment.isLinux() ? ProjectFileView.getScriptLinuxExts() : ProjectFileView.getScriptWinExts(), "Script Files");
	}
	public static ExtensionFileFilter sdcCategory() {
		return new ExtensionFileFilter(ProjectFileView.getSdcExts(), "SDC Files");
	}
	public static ExtensionFileFilter designConstraintCategory() {
		// constraintExtsFor(false, true) yields the planning constraints, sdc and xdc.
		return new ExtensionFileFilter(ProjectFileView.constraintExtsFor(false, true), "Design Constraint Files");
	}
	public static ExtensionFileFilter sdkPlatformCategory() {
		return new ExtensionFileFilter(ProjectFileView.getDsaHdfExts(), "SDK Platform Files");
	}
	public static ExtensionFileFilter simulationCategory() {
		return new ExtensionFileFilter(ProjectFileView.getProjectSettingsExts(), "Simulation Files");
	}
    public static ExtensionFileFilter strCategory() {
        return new ExtensionFileFilter(ProjectFileView.strListExts(), "STR Files");
    }
	public static ExtensionFileFilter synplifyCategory() {
		return new ExtensionFileFilter(ProjectFileView.getPrjListExts(), "Synplify Project Files");
	}
    public static ExtensionFileFilter tclCategory() {
        return new ExtensionFileFilter(ProjectFileView.getTclListExts(), "Tcl Files");
    }
	public static ExtensionFileFilter triggerCategory() {
		return new ExtensionFileFilter(ProjectFileView.getTsmListAltExts(), "Trigger State Machine Files");
	}
    public static ExtensionFileFilter textCategory() {
        return new ExtensionFileFilter(ProjectFileView.getTxtListAltExts(), "Text Files");
    }
	public static ExtensionFileFilter ucfCategory() {
		return new ExtensionFileFilter(ProjectFileView.ucfListAltExts(), "UCF Files");
	}
	public static ExtensionFileFilter constraintCategory() {
		// constraintExtsFor(true, false) yields ucf, ncf and xcf.
		return new ExtensionFileFilter(ProjectFileView.constraintExtsFor(true, false), "Constraint Files");
	}
	/**
	 * Joins the spare, veo and Verilog lists in that order. With the defaults the filter accepts
	 * veo, v, verilog and vf, because the spare list is empty.
	 */
	public static ExtensionFileFilter verilogCategory() {
		String[] sverilogListExts = ProjectFileView.spareListExts();
		String[] veoListExts      = ProjectFileView.veoListAltExts();
		String[] verilogListExts  = ProjectFileView.verilogListAltExts();

		// The capacity is the exact total, so the three addAll calls never grow the list.
		ArrayList<String> exts = new ArrayList<String>((sverilogListExts.length + verilogListExts.length + veoListExts.length));

			exts.addAll(Arrays.asList(sverilogListExts));
			exts.addAll(Arrays.asList(veoListExts));
			exts.addAll(Arrays.asList(verilogListExts));

		String[] verilogTypes = exts.toArray(new String[exts.size()]);

		return new ExtensionFileFilter(verilogTypes, "Verilog Files");
	}

	/**
	 * Puts vho first, then vhdl and vhd.
	 */
	public static ExtensionFileFilter vhdlCategory() {
		String[] vhoListExts = ProjectFileView.vhoListAltExts();
		String[] vhdlListExts = ProjectFileView.vhdlListAltExts();
		ArrayList<String> exts = new ArrayList<String>((vhdlListExts.length + vhoListExts.length));

			exts.addAll(Arrays.asList(vhoListExts));
			exts.addAll(Arrays.asList(vhdlListExts));

		String[] vhdlTypes = exts.toArray(new String[exts.size()]);

		return new ExtensionFileFilter(vhdlTypes, "VHDL Files");
	}

	public static ExtensionFileFilter verilogHeaderCategory() {
		return new ExtensionFileFilter(ProjectFileView.vhHeaderListExts(), "Verilog Header Files");
	}
	public static ExtensionFileFilter vivadoCheckpointCategory() {
		return new ExtensionFileFilter(ProjectFileView.dcpExts(), "Vivado Checkpoint Files");
	}
	public static ExtensionFileFilter waveformConfigCategory() {
		return new ExtensionFileFilter(ProjectFileView.wcfgExts(), "Waveform Configuration Files");
	}
	public static ExtensionFileFilter waveformDbCategory() {
		return new ExtensionFileFilter(ProjectFileView.wdbExts(), "Waveform Database Files");
	}
	public static ExtensionFileFilter waveformViewerCategory() {
		// Builds a fresh wdb/wcfg array on each call, unlike the shared waveformExts.
		return new ExtensionFileFilter(ProjectFileView.waveformListExts(), "Waveform Viewer Files");
	}
	public static ExtensionFileFilter xcfCategory() {
		return new ExtensionFileFilter(ProjectFileView.xcfListAltExts(), "XCF Files");
	}
	public static ExtensionFileFilter xdcCategory() {
		return new ExtensionFileFilter(ProjectFileView.xdcListAltExts(), "XDC Files");
	}
	/**
	 * Backs graphicsDataCategory and offers only xgd.
	 */
	public static ExtensionFileFilter graphicsDataCategoryFactory() {
		return new ExtensionFileFilter(ProjectFileView.xgdExts(), "Ellarel Graphics Data Files");
	}
	public static ExtensionFileFilter xpfmCategory() {
		return new ExtensionFileFilter(ProjectFileView.xpfmListAltExts(), "XPFM Files");
	}
	public static ExtensionFileFilter xstCategory() {
		return new ExtensionFileFilter(ProjectFileView.xstExts(), "XST Project Files");
	}

	//
	// Extension Sets
	//

	public static String[] getAieCompileSummaryOnlyExts() { return ProjectFileView.aieCompileSummaryOnlyExts; }
	/**
	 * Like the other get*Exts getters, this returns the shared static array itself. Writing into
	 * the result changes every check that reads it, so callers must treat it as read-only.
	 */
	public static String[] getWaveformDefaultExts()       { return ProjectFileView.waveformDefaultExts; }
	public static String[] getZipOnlyExts()               { return ProjectFileView.zipOnlyExts; }
	public static String[] getAieRunSummaryOnlyExts()     { return ProjectFileView.aieRunSummaryOnlyExts; }

	/**
	 * Includes both headers and OpenCL. With the default lists that is the 6 C source, 6 C header
	 * and 1 cl extensions, 13 in all.
	 */
	public static String[] defaultSourceExts() { return ProjectFileView.sourceExts(true, true); }

	/**
	 * Gathers the extensions behind designSourceCategory. The RTL set leads with the VHDL, Verilog
	 * and header lists and uses the RTL netlist form, without vm. The non-RTL set has no HDL
	 * lists; instead it uses the full netlist form with vm and adds tsm and xci/xcix. Both include
	 * bmm, memory init, dcp, block design and wcfg, and only the RTL set adds elf.
	 */
	public static String[] designSourceExts(boolean isRTL) {
		if (isRTL)
			return CollectionUtils.addAll(new String[0], 
                vhdlListAltExts(), vhoListAltExts(),
				verilogListAltExts(), veoListAltExts(), vhHeaderListExts(),
				netlistExts(true), getBmmExts(),
				memInitExts(), getElfExts(), dcpExts(),
				getBlockDesignExts(), wcfgExts());
		else
			return CollectionUtils.addAll(new String[0], 
				netlistExts(false),
				getTsmListAltExts(), getBmmExts(),
				memInitExts(), dcpExts(),
				getBlockDesignExts(), xciXcixExts(),
				wcfgExts());
	}

	/**
	 * The same set as verilogAndHdlExts, which is built from the Verilog, spare, VHDL, vho and
	 * header lists.
	 */
	public static String[] hdlSourceExts() { return ProjectFileView.verilogAndHdlExts(); }

	/**
	 * Concatenates six lists in a fixed order without CollectionUtils. With the defaults that is
	 * vhdl(2) + vho(1) + verilog(3) + veo(1) + header(2) + spare(0) = 9 entries, starting "vhdl",
	 * "vhd", "vho".
	 */
	public static String[] hdlExts() {
		ArrayList<String[]> extSets = new ArrayList<String[]>();

		extSets.add(ProjectFileView.vhdlListAltExts());
		extSets.add(ProjectFileView.vhoListAltExts());
		extSets.add(ProjectFileView.verilogListAltExts());
		extSets.add(ProjectFileView.veoListAltExts());
		extSets.add(ProjectFileView.vhHeaderListExts());
		extSets.add(ProjectFileView.spareListExts());

		// The first pass sums the lengths, so the result array is sized exactly and the second
		// pass never runs past its end.
		int length = 0;
		for (String[] extSet : extSets) {
			length += extSet.length;
		}

		String[] catExts = new String[length];

		// extIndex runs across all lists and ends equal to length.
		int extIndex = 0;
		Iterator<String[]> iterator = extSets.iterator();
		while (iterator.hasNext()) {
			for (String extension : iterator.next()) {
				catExts[extIndex++] = extension;
			}
		}

		return catExts;
	}

	/**
	 * keyAsSuffix false gives wdb and wcfg. true gives those two plus csv, so a csv trace passes
	 * isTimelineTraceFile's extension step only in that mode.
	 */
	public static String[] traceExts(boolean keyAsSuffix) {
		return keyAsSuffix ? CollectionUtils.append(ProjectFileView.waveformTraceExts, ProjectFileView.csvExt) : ProjectFileView.waveformTraceExts;
	}
	/**
	 * Gives the same result as traceExts for both values of keyAsSuffix.
	 */
	public static String[] traceAltExts(boolean keyAsSuffix) {
		return keyAsSuffix ? CollectionUtils.append(ProjectFileView.waveformTraceExts, ProjectFileView.csvExt) : ProjectFileView.waveformTraceExts;
	}

	/**
	 * A fresh one-element array on each call, so the result can be changed without touching other
	 * lists.
	 */
	public static String[] archiveExts() {
		return new String[] { archiveExt };
	}

	public static String[] getBlockDesignExts()      { return ProjectFileView.blockDesignExts; }

	/**
	 * While NGC support is off, the result is a copy of programmableExts without ngc, 19 entries
	 * instead of 20. While it is on, the shared array itself is returned.
	 */
	public static String[] getProgrammableExts() {
		if (!AppEnvironment.isNgcEnabled()) {
			// Copying into an ArrayList keeps the shared programmableExts intact when ngc is
			// removed.
			List<String> exts = new ArrayList<String>(Arrays.asList(ProjectFileView.programmableExts));
			// remove(Object) drops only the first equal entry. That is enough because
			// programmableExts holds ngc once.
			exts.remove(ngcExt);
			return exts.toArray(new String[exts.size()]);
		}
		return ProjectFileView.programmableExts;
	}

	public static String[] getBitstreamExts()        { return ProjectFileView.bitstreamExts; }
    /**
     * Either PDI flag in AppEnvironment adds pdi. Both flags are read on every call.
     */
    public static String[] bitstreamAllExts()         { return AppEnvironment.isPdiFlowEnabled() || AppEnvironment.isPdiDeviceEnabled() ? ProjectFileView.bitstreamPdiExts : ProjectFileView.bitstreamExts; }
	public static String[] getBmmExts()              { return ProjectFileView.bmmExts; }
	public static String[] getSummaryExts()          { return ProjectFileView.summaryExts; }
	public static String[] getCSourceExts()          { return ProjectFileView.cSourceExts; }

	/**
	 * Gives ucf, ncf, xcf, sdc and xdc. Only the single ncf constant is added, so xncf, which
	 * getNcfExts includes, is absent here.
	 */
	public static String[] constraintExts() {
		return CollectionUtils.addAll(new String[0], ucfListAltExts(), ncfExt, xcfListAltExts(), getSdcExts(), xdcListAltExts());
	}

	/**
	 * Each flag adds its own group and the two groups add up. With both false the result is empty;
	 * with both true it equals constraintExts.
	 */
	public static String[] constraintExtsFor(boolean isDesignRTL, boolean isDesignPlanning) {
		String[] exts = new String[0];

		if (isDesignRTL) {
			exts = CollectionUtils.addAll(exts, ucfListAltExts(), ncfExt, xcfListAltExts());
		}

		if (isDesignPlanning) {
			exts = CollectionUtils.addAll(exts, getSdcExts(), xdcListAltExts());
		}

		return exts;
	}

	/**
	 * Picks one of four combinations. C sources always come first, then headers, then cl when
	 * requested. With both flags false it returns the shared cSourceExts array itself.
	 */
	public static String[] sourceExts(boolean includeHeaders, boolean includeOpenCl) {
	    if (includeHeaders && includeOpenCl) {
			return CollectionUtils.concat(ProjectFileView.getCSourceExts(), ProjectFileView.getCHeaderExts(), ProjectFileView.getClExts());
	    }
	    else if (includeOpenCl) {
			return CollectionUtils.join(ProjectFileView.getCSourceExts(), ProjectFileView.getClExts());
	    }
	    else if (includeHeaders) {
			return CollectionUtils.join(ProjectFileView.getCSourceExts(), ProjectFileView.getCHeaderExts());
	    }
	    else {
	    	return ProjectFileView.getCSourceExts();
		}
	}

	public static String[] getCsvExts()              { return ProjectFileView.csvExts; }
	public static String[] getCppSourceExts()        { return ProjectFileView.cppSourceExts; }
	public static String[] getLtxExts()              { return ProjectFileView.ltxExts; }
	public static String[] getDsaExts()              { return ProjectFileView.dsaExts; }
	public static String[] getEdifExts()             { return ProjectFileView.edifExts; }
	public static String[] getNkyNkzExts()           { return ProjectFileView.nkyNkzExts; }
	public static String[] getElfExts()              { return ProjectFileView.elfExts; }
	public static String[] getXtxtExts()             { return ProjectFileView.xtxtExts; }
	public static String[] getSummaryAllExts()       { return ProjectFileView.summaryAllExts; }
	public static String[] getTextLikeExts()         { return ProjectFileView.textLikeExts; }
	public static String[] getTordenexSummaryExts()    { return ProjectFileView.tordenexSummaryExts; }
	public static String[] getGraphicsDataExts()     { return ProjectFileView.xgdExts(); }
	public static String[] getPbExts()               { return ProjectFileView.pbExts; } // Protobuf binary

	/**
	 * Nests CollectionUtils.join calls to gather Verilog, spare, VHDL, vho and header lists in
	 * that order.
	 */
	public static String[] verilogAndHdlExts() {
		return CollectionUtils.join(CollectionUtils.join(CollectionUtils.join(CollectionUtils.join(verilogListAltExts(), spareListExts()), vhdlListAltExts()), vhoListAltExts()), vhHeaderListExts());
	}

	public static String[] getCHeaderExts()          { return ProjectFileView.cHeaderExts; }
	public static String[] getRptExts()              { return ProjectFileView.rptListExts; }
	public static String[] getHtmlExts()             { return ProjectFileView.htmlExts; }
	public static String[] getHwxExts()              { return ProjectFileView.hwxExts; }
	public static String[] getCppHeaderExts()        { return ProjectFileView.cppHeaderExts; }
	public static String[] getIlaCsvExts()           { return ProjectFileView.ilaCsvExts; }
	public static String[] getIlaExts()              { return ProjectFileView.ilaOnlyExts; }

	/**
	 * Built the same way as constraintExts and gives the same list.
	 */
	public static String[] constraintExtsAlt() {
		return CollectionUtils.addAll(new String[0], ucfListAltExts(), ncfExt, xcfListAltExts(), getSdcExts(), xdcListAltExts());
	}

	/**
	 * These three methods return fresh arrays, so callers may change the results freely.
	 */
	public static String[] xcoXciXcixExts()          { return new String[] { xcoExt, xciExt, xcixExt }; }
	public static String[] xciXcixExts()             { return new String[] { xciExt, xcixExt }; }
	public static String[] xcixExts()                { return new String[] { xcixExt }; }

	/**
	 * Configurable IP (xco, xci, xcix), then the aux and block design lists, both empty by
	 * default. isIpExt and the IP-with-DSP filter use this set.
	 */
	public static String[] ipExts() {
		return CollectionUtils.addAll(new String[0], xcoXciXcixExts(), auxListExts(), getBlockDesignExts());
	}

	public static String[] getJouExts()              { return ProjectFileView.jouExts; }
	public static String[] lprExts()                 { return new String[] { lprExt }; }
	public static String[] getHwxMcsExts()           { return ProjectFileView.hwxMcsExts; }
	public static String[] logExts()                 { return new String[] { logExt }; }
	public static String[] getMskExts()              { return ProjectFileView.mskExts; }
	public static String[] memExts()                 { return new String[] { memExt }; }
	/**
	 * mif comes before mem. isMemInitExt and the memory initialization filter both use this set.
	 */
	public static String[] memInitExts()             { return new String[] { mifExt, memExt }; }
	public static String[] getNcfExts()              { return ProjectFileView.ncfXncfExts; }

	/**
	 * Concatenates EDIF, NGC, spare and, for the non-RTL form, vm. With NGC support on and isRTL
	 * false, that gives edn, edf, edif, ngc, ngo and vm; with NGC off and isRTL true, only the
	 * three EDIF forms.
	 */
	public static String[] netlistExts(boolean isRTL) {
		String[] edifExts  = ProjectFileView.getEdifExts();
		String[] ngcExts  = ProjectFileView.ngcExts();
		String[] spareExts = spareListExts();
		// The RTL form uses an empty array so that the loop below adds nothing.
		String[] vmExts    = isRTL ? new String[0] : ProjectFileView.getVmExts();

		// Sized from the four lengths, so the running index eIdx ends exactly at the array's end.
		String[] netlistExts = new String[edifExts.length + ngcExts.length + spareExts.length + vmExts.length];

		int eIdx = 0;
		for (String edifExt : edifExts) {
			netlistExts[eIdx++] = edifExt;
		}

		for (String ngcExt : ngcExts) {
			netlistExts[eIdx++] = ngcExt;
		}

		for (String spareExt : spareExts) {
			netlistExts[eIdx++] = spareExt;
		}

		for (String vmExt : vmExts) {
			netlistExts[eIdx++] = vmExt;
		}

		return netlistExts;
	}

	/**
	 * Both return the ngc/ngo pair while AppEnvironment.isNgcEnabled is true, and an empty array
	 * otherwise. Every netlist list and check built on them then drops those extensions.
	 */
	public static String[] ngcExts()                 { return AppEnvironment.isNgcEnabled() ? ProjectFileView.ngcNgoExts : new String[0]; }
	public static String[] ngoExts()                 { return AppEnvironment.isNgcEnabled() ? ProjectFileView.ngcNgoAltExts : new String[0]; }
	public static String[] getNkzExts()              { return ProjectFileView.nkzExts; }
	public static String[] getClExts()               { return ProjectFileView.clExts; } // opencl files
	public static String[] getHtmlAltExts()          { return ProjectFileView.htmlAltExts; }
	public static String[] getPdiExts()              { return ProjectFileView.pdiExts; }
	public static String[] ncdExts()                 { return new String[] { ncdExt }; }
	public static String[] pprListExts()             { return new String[] { pprExt }; }
	public static String[] pngListExts()             { return new String[] { pngExt }; }
	public static String[] pwrExts()                 { return new String[] { pwrExt }; }
	public static String[] getPrmExts()              { return ProjectFileView.prmExts; }

	/**
	 * withCsv appends csv. isProfileSummaryFile passes its enableKeyCheck flag here, so csv counts
	 * as a profile summary only in that mode.
	 */
	public static String[] getXprfPbExts(boolean withCsv) {
		return withCsv ? CollectionUtils.append(ProjectFileView.xprfPbExts, csvExt) : ProjectFileView.xprfPbExts;
	}

	public static String[] getPbOnlyExts()           { return ProjectFileView.pbOnlyExts; }
	public static String[] getReportTextExts()       { return ProjectFileView.reportTextExts; }
	public static String[] getRpxExts()              { return ProjectFileView.rpxExts; }
	public static String[] getRqsExts()              { return ProjectFileView.rqsExts; }
	public static String[] getXoExts()               { return ProjectFileView.xoExts; }
	public static String[] getRunSummaryOnlyExts()   { return ProjectFileView.runSummaryOnlyExts; }
	public static String[] priveLioListExts()  { return ProjectFileView.priveLioExts; }
	public static String[] saifExts()                { return new String[] { saifExt }; }
	/**
	 * Chooses the Linux or the Windows script list from AppEnvironment.isLinux on each call.
	 */
	public static String[] platformScriptExts()      { return AppEnvironment.isLinux() ? ProjectFileView.scriptExts : ProjectFileView.scriptWinExts; }
	public static String[] getScriptLinuxExts()      { return ProjectFileView.scriptExts; }
	public static String[] getScriptWinExts()        { return ProjectFileView.scriptWinExts; }
	public static String[] getSdcExts()              { return ProjectFileView.sdcExts; }
	public static String[] getDsaHdfExts()           { return ProjectFileView.dsaHdfExts; }
	public static String[] getProjectSettingsExts()  { return ProjectFileView.projectSettingsExts; }
	public static String[] strListExts()             { return new String[] { strExt }; }
	public static String[] getVmExts()               { return ProjectFileView.vmExts; }

	/**
	 * The synthesized-sources filter (EDIF plus dcp) always comes first. With synthesizedOnly true
	 * the list holds only that filter; otherwise block design, IP with DSP, both constraint
	 * filters and the RTL filters from buildCategories follow. The generic design source filter is
	 * then swapped for a broader one at the end.
	 */
	public static ArrayList<ExtensionFileFilter> sourceCategories(boolean synthesizedOnly) {
		ArrayList<ExtensionFileFilter> categoryFilters = new ArrayList<ExtensionFileFilter>();
		categoryFilters.add(new ExtensionFileFilter(CollectionUtils.addAll(new String[0], getEdifExts(), dcpExts()), "Synthesized sources"));

		if (!synthesizedOnly) {
			categoryFilters.add(ProjectFileView.blockDesignCategory());
			categoryFilters.add(ProjectFileView.configurableIpDspCategory());
			categoryFilters.addAll(ProjectFileView.constraintCategories());
			// buildCategories(true, false) keeps ELF and checkpoint and contributes its own
			// "Design Source Files" filter, which the loop below removes.
			categoryFilters.addAll(ProjectFileView.buildCategories(true, false));

			// drop the generic design source filter, a fuller one is appended below
			Iterator<ExtensionFileFilter> iterator = categoryFilters.iterator();
			// Removing through the iterator avoids the ConcurrentModificationException that
			// calling categoryFilters.remove inside a for-each would throw.
			while (iterator.hasNext()) {
				// Matches by label rather than by object, since designSourceCategory builds a new
				// filter on every call.
				if (iterator.next().getDescription().equals(ProjectFileView.designSourceCategory(true).getDescription())) {
					iterator.remove();
					// Stops after the first match, so only one filter with that label is dropped.
					break;
				}
			}

			// The replacement has the same label, but it also carries the spare list and IP
			// extensions. Unlike designSourceExts(true), it holds no netlist, dcp or block design
			// extensions of its own.
			categoryFilters.add(new ExtensionFileFilter(CollectionUtils.addAll(new String[0],
				vhdlListAltExts(), vhoListAltExts(), verilogListAltExts(), veoListAltExts(), vhHeaderListExts(),
				spareListExts(), getBmmExts(), memInitExts(), getElfExts(), wcfgExts(), ipExts()), "Design Source Files"));
			// Both return statements hand back the same list; this one ends the branch that added
			// the full set.
			return categoryFilters;
		}

		return categoryFilters;
	}

	public static String[] getSvfExts()              { return ProjectFileView.svfListExts; }
	public static String[] getPrjListExts()          { return new String[] { prjExt }; }
	public static String[] auxListExts()             { return ProjectFileView.auxExts; }
	public static String[] jsonListExts()            { return ProjectFileView.jsonExts; }
	public static String[] spareListExts()           { return ProjectFileView.spareExts; }
    public static String[] getTclListExts()          { return ProjectFileView.tclListExts; }
    public static String[] getTxtListAltExts()       { return ProjectFileView.txtListExts; }
	public static String[] twxExts()                 { return new String[] { twxExt }; }
	public static String[] rptOnlyListExts()         { return ProjectFileView.rptOnlyExts; }
	public static String[] getTsmListAltExts()       { return ProjectFileView.tsmListExts; }

	/**
	 * Returns a label for an extension, or null when the name is not valid or matches no branch.
	 * The checks run in order and the first match wins. For example, "bit" returns "Bitstream
	 * file". "pdi" returns "Bitstream file" while a PDI flag is on, because isBitstreamExt then
	 * accepts it, and "PDI file" otherwise.
	 */
	public static String describeExtension(String extName) {
		// Returns null when StringUtils2.isValid rejects the name, so the equals calls below never
		// receive null.
		if (!StringUtils2.isValid(extName)) {
			return null;
		}

		String description = null;
		// The is*Ext checks ignore case. Branches that use extName.equals match only the exact
		// constant spelling, so "TCL" gets no "Tcl command file" label.
		if (isBlockDesignExt(extName)) {
			description = "Block Designs";
		} else if (isNetlistExt(extName)) {
			description = "Netlist description";
		} else if (isUcfExt(extName)) {
			description = "UCF constraints";
		} else if (isPbExt(extName)) {
			description = "Probotbuf file";
		} else if (isNcfExt(extName)) {
			description = "NCF constraints";
		} else if (isXcfExt(extName)) {
			description = "XST constraint file";
		} else if (isBmmExt(extName)) {
			description = "Block RAM memory map file";
		} else if (extName.equals(prjExt)) {
			description = "Synplify project file";
		} else if (extName.equals(xgdExt)) {
			description = "Ellarel graphics data file";
		} else if (extName.equals(wdbExt)) {
			description = "Waveform database file";
		} else if (extName.equals(wcfgExt)) {
			description = "Waveform configuration file";
		} else if (isConfigurableIpExt(extName)) {
			description = "Configurable IP file";
		} else if (extName.equals(sdcExt)) {
			description = "Synplify Design Constraints";
		} else if (extName.equals(xdcExt)) {
			description = "Ellarel design constraints";
		} else if (extName.equals(fdbExt)) {
			// The label starts with the product name from AppEnvironment, so it can differ between
			// builds.
			description = AppEnvironment.getProductInfo().getProductName() + " floorplan database";
		} else if (extName.equals(tclExt)) {
			description = "Tcl command file";
		} else if (extName.equals(clExt)) {
			description = "OpenCL file";
		} else if (isRtlKernelExt(extName)) {
			description = "RTL Kernel file";
		} else if (extName.equals(shExt)) {
			description = "Shell script file";
		} else if (extName.equals(tordenexShExt)) {
			description = "Binary Container Shell script file";
		} else if (extName.equals(batExt)) {
			description = "Shell script file";
		} else if (extName.equals(xstExt)) {
			description = "XST project file";
		} else if (isNcdExt(extName)) {
			description = "Placement results";
		} else if (extName.equals(xprExt)) {
			description = "Vivado project";
		} else if (extName.equals(iniExt)) {
			description = "Vivado settings file";
		} else if (extName.equals(pprExt)) {
			description = "PlanAhead project";
		} else if (extName.equals(dcpExt)) {
			description = "Checkpoint design";
		} else if (extName.equals(zipExt)) {
			description = "Archive project file";
		} else if (extName.equals(pwrExt)) {
			description = "Power file";
		} else if (extName.equals(xpeExt)) {
			description = "Power estimator spreadsheet";
		} else if (extName.equals(vcdExt) || extName.equals(saifExt) || extName.equals(setupExt) || extName.equals(libExt) || extName.equals(datExt)) {
			description = "Simulation file";
		} else if (extName.equals(txtExt) || extName.equals(TEXT)) {
			description = "Text file";
		} else if (extName.equals(pngExt)) {
			description = "PNG file";
		} else if (isBitstreamExt(extName)) {
			description = "Bitstream file";
		} else if (isPdiExt(extName)) {
			description = "PDI file";
		} else if (extName.equals(strExt)) {
			description = "Steps to reproduce file";
		} else if (extName.equals(rpxExt)) {
			description = "Interactive report file";
		} else if (extName.equals(lprExt)) {
			description = "Vivado Lab Edition project";
		} else if (isCsvExt(extName)) {
			description = "Comma separated value";
		} else if (isVhdlSourceExt(extName)) {
			description = "VHDL source file";
		} else if (isVerilogSourceExt(extName)) {
			description = "Verilog source file";
		} else if (isSystemVerilogExt(extName)) {
			description = "SystemVerilog source file";
		} else if (isVhHeaderExt(extName)) {
			description = "Verilog header file";
		} else if (isMemInitExt(extName)) {
			description = "Memory Initialization file";
		} else if (isEdifExt(extName)) {
			description = "EDIF source file";
		} else if (isNgoExt(extName)) {
			description = "NGO binary file";
		} else if (isNgcExt(extName)) {
			description = "NGC source file";
		} else if (isXmlExt(extName)) {
			description = "IP-XACT IP definition file";
		} else if (isStrExt(extName)) {
			description = "Comma separated value";
		} else if (isExtension(extName, getCSourceExts())) {
			description = "C/C++ language file";
		} else if (isExtension(extName, getCHeaderExts())) {
			description = "C/C++ header file";
		} else if (isExtension(extName, getCppSourceExts())) {
			description = "C++ language file";
		} else if (isExtension(extName, getCppHeaderExts())) {
			description = "C++ header file";
		} else if (isCompileSummaryExt(extName)) {
			description = "Compile summary file";
		} else if (isAieCompileSummaryExt(extName)) {
			description = "AIE Compile summary file";
		} else if (isLinkSummaryExt(extName)) {
			description = "Link summary file";
		} else if (isRunSummaryExt(extName)) {
			description = "Run summary file";
		} else if (isAieRunSummaryExt(extName)) {
			description = "AIE Run summary file";
		}

		// Still null if no branch matched; getTypeDescription passes that null on to the chooser.
		return description;
	}

	public static String[] ucfListAltExts() 		 { return ProjectFileView.ucfListExts; }
	public static String[] xutilListAltExts() 		 { return ProjectFileView.xutilListExts; }
	public static String[] vcdExts()                 { return new String[] { vcdExt }; }
	public static String[] mcsBinListExts() 		 { return ProjectFileView.mcsBinExts; }
	public static String[] nkyOnlyListExts() 		 { return ProjectFileView.nkyOnlyExts; }
	public static String[] verilogListAltExts() 	 { return ProjectFileView.verilogListExts; }
	public static String[] veoListAltExts() 	     { return ProjectFileView.veoListExts; }
    public static String[] mcsBinPdiListExts() { return ProjectFileView.mcsBinPdiExts; }
    public static String[] vhdlListAltExts() 		  { return ProjectFileView.vhdlListExts; }
    public static String[] vhoListAltExts() 		  { return ProjectFileView.vhoListExts; }
    public static String[] vhHeaderListExts() 		  { return ProjectFileView.vhHeaderExts; }
    public static String[] ideProjectListExts() 	  { return ProjectFileView.ideProjectExts; }
    public static String[] ellarelMiscListExts() 	  { return ProjectFileView.ellarelMiscExts; }
    public static String[] dcpExts() 				  { return new String[] { dcpExt }; }
    public static String[] xprExts() 				  { return new String[] { xprExt }; }
    public static String[] iniExts() 				  { return new String[] { iniExt }; }
    public static String[] wcfgExts() 				  { return new String[] { wcfgExt }; }
    public static String[] wdbExts() 				  { return new String[] { wdbExt }; }
    /**
     * Builds a fresh wdb/wcfg array on each call for isWaveformExt and the waveform viewer filter.
     */
    public static String[] waveformListExts()         { return new String[] { wdbExt, wcfgExt }; }
    public static String[] xcfListAltExts() 		  { return ProjectFileView.xcfListExts; }
    public static String[] tordenexListAltExts()        { return ProjectFileView.tordenexListExts; }
    public static String[] xdcListAltExts() 		  { return ProjectFileView.xdcListExts; }
    public static String[] xgdExts()                  { return new String[] { xgdExt }; }
    public static String[] xiseExts()                 { return new String[] { xiseExt }; }
	public static String[] xpeExts()                  { return new String[] { xpeExt }; }
	public static String[] xpfmListAltExts() 		  { return ProjectFileView.xpfmListExts; }
	public static String[] xstExts()                  { return new String[] { xstExt }; }

	//
	// File and extension checks
	//

    public static boolean isAieCompileSummaryFile(File file) {
		// The extension comes from FileUtils2.getFileExtension. isExtension then returns false
		// when StringUtils2.isValid rejects it, so no separate check is needed here.
		String extName = FileUtils2.getFileExtension(file);
		boolean status = isExtension(extName, getAieCompileSummaryOnlyExts());
		return status;
    }

	public static boolean isZipFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = isExtension(extName, getZipOnlyExts());
		return status;
	}

    /**
     * Without the format check any zip counts. With it, the name must also contain aieprofiling,
     * as FileUtils2.nameContains judges it.
     */
    public static boolean isAieProfilingFile(File file, boolean enableFormatCheck) {
    	if (! enableFormatCheck) {
    		return ProjectFileView.isZipFile(file);
    	}

    	// The extension test runs first, so nameContains is only asked about zip files.
    	if (! ProjectFileView.isZipFile(file)) {
    		return false;
    	}

    	return FileUtils2.nameContains(file, aieProfilingExt, true);
    }

	public static boolean isAieRunSummaryFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = isExtension(extName, getAieRunSummaryOnlyExts());
		return status;
    }

	public static boolean isWaveformFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = isExtension(extName, getWaveformDefaultExts());
		return status;
	}

	/**
	 * The structure matches isAieProfilingFile. The waveform extension is required, and with the
	 * format check on the name must also contain "system" or "hardware".
	 */
	public static boolean isSystemOrHardwareFile(File file, boolean enableFormatCheck) {
    	if (! enableFormatCheck) {
    		return ProjectFileView.isWaveformFile(file);
    	}

    	if (! ProjectFileView.isWaveformFile(file)) {
    		return false;
    	}

		return FileUtils2.nameContains(file, systemExt,   true) ||
		       FileUtils2.nameContains(file, hardwareExt, true);
	}

    /**
     * Accepts wdb and wcfg, plus csv when keyAsSuffix is true, through traceExts.
     */
    public static boolean isWaveformCsvFile(File file, boolean keyAsSuffix) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = isExtension(extName, traceExts(keyAsSuffix));
		return status;
	}

    /**
     * Gives the same result as isWaveformCsvFile.
     */
    public static boolean isWaveformCsvAltFile(File file, boolean keyAsSuffix) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = isExtension(extName, traceExts(keyAsSuffix));
		return status;
	}

    /**
     * For example, "a_timeline_trace.csv" passes only when keyAsSuffix is true. With
     * enableFormatCheck off, any wdb or wcfg passes without the name check.
     */
    public static boolean isTimelineTraceFile(File file, boolean keyAsSuffix, boolean enableFormatCheck) {
    	if (! enableFormatCheck) {
    		return ProjectFileView.isWaveformCsvFile(file, keyAsSuffix);
    	}

    	if (! ProjectFileView.isWaveformCsvFile(file, keyAsSuffix)) {
    		return false;
    	}

    	return FileUtils2.nameContains(file, timelineTraceExt, true);
    }

    /**
     * The same pattern as isTimelineTraceFile, looking for lop_trace in the name instead.
     */
    public static boolean isLopTraceFile(File file, boolean keyAsSuffix, boolean enableFormatCheck) {
    	if (! enableFormatCheck) {
    		return ProjectFileView.isWaveformCsvAltFile(file, keyAsSuffix);
    	}

    	if (! ProjectFileView.isWaveformCsvAltFile(file, keyAsSuffix)) {
    		return false;
    	}

    	return FileUtils2.nameContains(file, lopTraceExt, true);
    }

	public static boolean isArchiveExt (String extName) {
		// Compares with a fresh one-element array holding "archive", ignoring case.
		boolean status = isExtension(extName, ProjectFileView.archiveExts());

		return status;
	}

	public static boolean isProgrammableExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getProgrammableExts());
		return status;
	}

	/**
	 * isValid runs first, so isProgrammableExt only sees extensions that pass it. While NGC
	 * support is off, ngc is rejected.
	 */
	public static boolean isProgrammableFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isProgrammableExt(extName);
		return status;
	}

	public static boolean isBitstreamExt(String extName) {
		// The result can change between calls as the PDI flags in AppEnvironment change.
		boolean status = isExtension(extName, ProjectFileView.bitstreamAllExts());
		return status;
	}

	public static boolean isBlockDesignExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getBlockDesignExts());
		return status;
	}

	public static boolean isBmmExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getBmmExts());
		return status;
	}

	public static boolean isSummaryExt(String extName) {
		// Accepts only compile and link summaries; isSummaryAllExt also covers run, AIE and
		// tordenex.
		boolean status = isExtension(extName, ProjectFileView.getSummaryExts());
		return status;
	}

	public static boolean isSummaryFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isSummaryExt(extName);
		return status;
	}

    public static boolean isIlaFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		// Accepts ila only. isIlaCsvExt also takes csv.
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isIlaOnlyExt(extName);
		return status;
    }

	public static boolean isCSourceExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getCSourceExts());
		return status;
	}

	public static boolean isCSourceFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isCSourceExt(extName);
		return status;
	}

	public static boolean isIpFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		// The IP set includes the aux and block design lists, so setting those through their
		// setters widens this check.
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isIpExt(extName);
		return status;
	}

	public static boolean isCsvExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getCsvExts());
		return status;
	}

	/**
	 * Uses String.equals instead of isExtension, so only a lower-case "csv" matches here, while
	 * isCsvExt also accepts "CSV".
	 */
	public static boolean isCsvFile(File file) {
	    String extName = FileUtils2.getFileExtension(file);
	    return ProjectFileView.csvExt.equals(extName);
	}

	public static boolean isCppSourceExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getCppSourceExts());
		return status;
	}

	public static boolean isCppSourceFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isCppSourceExt(extName);
		return status;
	}

    public static boolean isSourceFile(File file, boolean includeHeaders, boolean includeOpenCl) {
        String extName = FileUtils2.getFileExtension(file);
		// The validity check happens inside isSourceExt.
		boolean status = ProjectFileView.isSourceExt(extName, includeHeaders, includeOpenCl);
        return status;
    }

	/**
	 * The same case-insensitive match as isExtension, over the list that sourceExts builds for the
	 * two flags.
	 */
	public static boolean isSourceExt(String extName, boolean includeHeaders, boolean includeOpenCl) {
		if (!StringUtils2.isValid(extName)) {
			return false;
		}

        String[] sourceExts = ProjectFileView.sourceExts(includeHeaders, includeOpenCl);

        for (String sourceExt : sourceExts) {
            if (sourceExt.equalsIgnoreCase(extName)) {
                return true;
            }
        }

        return false;
    }

	public static boolean isDsaExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getDsaExts());
		return status;
	}

	public static boolean isEdifExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getEdifExts());
		return status;
	}

	public static boolean isEdifFile(File file) {
		// The null guard comes first; hasExtension then passes the file to
		// FileUtils2.getFileExtension.
		if (file == null) {
			return false;
		}

		boolean status = ProjectFileView.hasExtension(file, ProjectFileView.getEdifExts());
		return status;
	}

	public static boolean isElfExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getElfExts());
		return status;
	}

	public static boolean isXtxtExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getXtxtExts());
		return status;
	}

	public static boolean isXtxtFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isXtxtExt(extName);
		return status;
	}

	// ------------------------------------------------------------------------
	// Basic Helper Functions
	// ------------------------------------------------------------------------

	public static boolean hasExtension(File file, String[] extensions) {
		// The shared path for checks that start from a File. The extension step is left to
		// FileUtils2.
		String extension = FileUtils2.getFileExtension(file);
		return ProjectFileView.isExtension(extension, extensions);
	}

	/**
	 * The core matcher behind almost every check: a case-insensitive exact match against each
	 * entry. An invalid extName returns false. The extensions array must not be null, though null
	 * entries only fail to match. For example, "VHD" matches vhdlListExts.
	 */
	public static boolean isExtension(String extName, String[] extensions) {
		if (! StringUtils2.isValid(extName)) {
			return false;
		}

		for (String ext : extensions) {
			if (extName.equalsIgnoreCase(ext)) { return true; }
		}

		return false;
	}

	// -------------------------------------------------------------------------

	public static boolean isAieCompileSummaryExt(String extName) {
		// This and the two methods below each build a single-entry array on every call, so their
		// results do not change with any setter.
		String[] extensions = new String[] { aieCompileSummaryExt };
		boolean status = isExtension(extName, extensions);

		return status;
	}

	public static boolean isCompileSummaryExt(String extName) {
		String[] extensions = new String[] { compileSummaryExt };
		boolean status = isExtension(extName, extensions);

		return status;
	}

	public static boolean isLinkSummaryExt(String extName) {
		String[] extensions = new String[] { linkSummaryExt };
		boolean status = isExtension(extName, extensions);

		return status;
	}

	public static boolean isReportTextExt(String extName) {
		// Uses textLikeExts, not reportTextExts, so log and jou do not count here, while html,
		// json and the waveform types do.
		boolean status = isExtension(extName, ProjectFileView.textLikeExts);

		return status;
	}

	/**
	 * Accepts text-like extensions and any C/C++ source, header or cl file, the widest form of
	 * sourceExts. For example, "main.cpp" counts as a report text file.
	 */
	public static boolean isReportTextFile(File file) { // "Reports" category
		String extName = FileUtils2.getFileExtension(file);
		if (! StringUtils2.isValid(extName)) {
			return false;
		}

		return ProjectFileView.isReportTextExt(extName) || ProjectFileView.isSourceExt(extName, true, true);
	}

	public static boolean areReportFiles(List<File> files) {
		// Returns false for a list that CollectionUtils.isNotEmpty rejects, so an empty selection
		// never counts as all reports.
		if (! CollectionUtils.isNotEmpty(files)) {
			return false;
		}

		for (File file : files) {
			// Stops at the first file that is not report text.
			if (! ProjectFileView.isReportTextFile(file)) {  return false; }
		}

		return true;
	}

	/**
	 * The same rule for path strings. Each name is wrapped in a File only so that its extension
	 * can be read.
	 */
	public static boolean areReportNames(String[] pathnames) {
		if (! CollectionUtils.hasItems(pathnames)) {
			return false;
		}

		for (String pathname : pathnames) {
			if (! ProjectFileView.isReportTextFile(new File(pathname))) {  return false; }
		}

		return true;
	}

	// -----------------------------------------------------------------------

	public static boolean isSummaryAllExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getSummaryAllExts());
		return status;
	}

	public static boolean isSummaryAllFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		// No separate isValid call is needed, because isExtension rejects invalid extensions
		// itself.
		boolean status = ProjectFileView.isSummaryAllExt(extName);
		return status;
	}

	/**
	 * An empty list returns false. Every file must carry a summary or tordenex extension.
	 */
	public static boolean areSummaryAllFiles(List<File> files) {
		if (! CollectionUtils.isNotEmpty(files)) {
			return false;
		}

		for (File file : files) {
			if (! ProjectFileView.isSummaryAllFile(file)) {  return false; }
		}

		return true;
	}

	public static boolean areSummaryAllNames(String[] pathnames) {
		// Returns false for an array that CollectionUtils.hasItems rejects. Otherwise every path
		// must pass isSummaryAllFile.
		if (! CollectionUtils.hasItems(pathnames)) {
			return false;
		}

		for (String pathname : pathnames) {
			if (! ProjectFileView.isSummaryAllFile(new File(pathname))) {  return false; }
		}

		return true;
	}

	// -----------------------------------------------------------------------

	public static boolean isRunSummaryExt(String extName) {
		// Matches run_summary alone; isRunSummaryListExt covers the compile, link and AIE kinds
		// too.
		String[] extensions = new String[] { runSummaryExt };
		boolean status = isExtension(extName, extensions);

		return status;
	}

	public static boolean isAieRunSummaryExt(String extName) {
		String[] extensions = new String[] { aieRunSummaryExt };
		boolean status = isExtension(extName, extensions);

		return status;
	}

	public static boolean isRunSummaryListExt(String extName) {
		// Leaves tordenex out, unlike isSummaryAllExt.
		boolean status = isExtension(extName, ProjectFileView.runSummaryListExts);
		return status;
	}

	public static boolean isRunSummaryPath(String pathname) {
		// Checks validity before wrapping the string, so an invalid pathname returns false without
		// building a File.
		boolean status = StringUtils2.isValid(pathname) && isRunSummaryListFile(new File(pathname));
		return status;
	}

	public static boolean isRunSummaryListFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = isRunSummaryListExt(extName);
		return status;
	}

	/**
	 * Strips the archive suffix, then reads the extension that is left. For example,
	 * "r.run_summary.archive" becomes "r.run_summary", whose extension is "run_summary".
	 */
	public static String archiveInnerExt(String archivePathname) {
		return FileUtils2.getExtension(ProjectFileView.stripArchiveSuffix(archivePathname));
	}

	public static boolean isPriveLioPath(String pathname) {
		// Validates the string first. isPriveLioFile itself calls file.getName without a null
		// check.
		boolean status = StringUtils2.isValid(pathname) && isPriveLioFile(new File(pathname));
		return status;
	}

	/**
	 * The outer extension must be exactly "archive" (case-sensitive). The inner extension plus
	 * ".archive" must then appear in priveLioExts. For example, "r.run_summary.archive"
	 * gives the key "run_summary.archive", which matches. "x.txt.archive" gives "txt.archive",
	 * which does not. file must not be null.
	 */
	public static boolean isPriveLioFile(File file) {
		String base = file.getName();

		String archiveExt = FileUtils2.getExtension(base);
		// The prefixed name is the static constant. The bare archiveExt on the line above is a
		// local of the same name that shadows it within this method.
		if (! ProjectFileView.archiveExt.equals(archiveExt)) { return false; }

		String innerExt = ProjectFileView.archiveInnerExt(base);
		// At this point the local archiveExt equals "archive", so the key always ends in
		// ".archive".
		String summaryKey = String.format("%s.%s", innerExt, archiveExt);	// "<ext>.archive"

		// List.contains uses String.equals, so the inner extension must match the case of the
		// constants exactly.
		return Arrays.asList(ProjectFileView.priveLioListExts()).contains(summaryKey);
	}

	public static String stripArchiveSuffix(String archivePathname) {
		// Builds a pattern anchored with $, so only a suffix at the very end is removed. The
		// argument must not be null.
		return archivePathname.replaceAll(String.format(".%s$", ProjectFileView.archiveExt), "");
	}

		// ----------

	public static boolean isTordenexExt(String extName) {
		// Matches tordenex ignoring case; isTordenexAnyExt checks the same value through
		// tordenexListExts.
		boolean status = isExtension(extName, new String[] { tordenexBinaryExt });
		return status;
	}

    public static boolean isTordenexPath(String pathname) {
        // Validates the pathname before building a File, as isRunSummaryPath does.
        boolean status = StringUtils2.isValid(pathname) && isTordenexFile(new File(pathname));
        return status;
    }

	public static boolean isTordenexFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = isTordenexExt(extName);
		return status;
	}

	// ----------

	public static boolean isXgdFileNamed(File file) {
		// Delegates to isXgdFile and applies no further test of its own.
		return isXgdFile(file);
	}
	public static boolean isXgdPath(String pathname) {
		return StringUtils2.isValid(pathname) && isXgdFile(new File(pathname));
	}

		// ----------

	public static boolean isPbFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		// Case-insensitive, unlike isPbFileName, which needs exactly "pb".
		boolean status = isExtension(extName, ProjectFileView.getPbExts());
		return status;
	}

	/**
	 * With enableKeyCheck off, any pb file counts. With it on, the name must also contain
	 * profile_guidance.
	 */
	public static boolean isProfileGuidanceFile(File file, boolean enableKeyCheck) {
		if (!enableKeyCheck) {
    		return ProjectFileView.isPbFile(file);
    	}

    	if (!ProjectFileView.isPbFile(file)) {
    		return false;
    	}

    	return FileUtils2.nameContains(file, profileGuidanceExt, true);
	}

	// ----------

    public static boolean isCHeaderExt(String extName) {
        // The C and C++ header set (h, hh, hp, hxx, hpp, h++). Note that h is also in
        // vhHeaderExts, which some branches elsewhere test first.
        boolean status = isExtension(extName, ProjectFileView.getCHeaderExts());
        return status;
    }

    public static boolean isCHeaderFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
        boolean status = StringUtils2.isValid(extName) && ProjectFileView.isCHeaderExt(extName);
        return status;
    }

	// -----

	public static boolean isRptExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getRptExts());
		return status;
	}

	public static boolean isRptFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isRptExt(extName);
		return status;
	}

	// -----

	public static boolean isHtmlExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getHtmlExts());
		return status;
	}

	public static boolean isHtmlFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isHtmlExt(extName);
		return status;

	}

	// ----------

    public static boolean isCppHeaderExt(String extName) {
    	// Matches only hxx and h++.
    	boolean status = isExtension(extName, ProjectFileView.getCppHeaderExts());
    	return status;
    }

    public static boolean isCppHeaderFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isCppHeaderExt(extName);
        return status;
    }

	// -----

    public static boolean isJsonExt(String extName) {
        // Builds its one-entry array on each call; isJsonListExt reads the shared jsonExts, which
        // has the same single value.
        boolean status = isExtension(extName, new String[] { JSON });
        return status;
    }

    public static boolean isJsonFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isJsonExt(extName);
        return status;
    }

	// ----------

    public static boolean isIlaCsvExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getIlaCsvExts()); // Includes .csv
		return status;
    }

	public static boolean isIlaOnlyExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getIlaExts());
		return status;
	}

	// ----------

	public static boolean isConfigurableIpExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.xcoXciXcixExts());
		return status;
	}

	public static boolean isIpExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.ipExts());
		return status;
	}

	public static boolean isConfigurableIpFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isConfigurableIpExt(extName);
		return status;
	}

	// ----------

	public static boolean isJouExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getJouExts());
		return status;
	}

    public static boolean isJouFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
        boolean status = StringUtils2.isValid(extName) && ProjectFileView.isJouExt(extName);
        return status;
    }

	// ----------

	public static boolean isLprExt(String extName) {
		// lprExts builds a fresh array on each call.
		boolean status = isExtension(extName, ProjectFileView.lprExts());
		return status;
	}

	public static boolean isLprFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isLprExt(extName);
		return status;
	}

	// ----------

    public static boolean isLogExt(String extName) {
    	boolean status = isExtension(extName, ProjectFileView.logExts());
    	return status;
    }

	public static boolean isLogFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		// No separate isValid check, since isLogExt goes through isExtension, which rejects
		// invalid names.
		return ProjectFileView.isLogExt(extName);
	}

	// ----------

    public static boolean isMemExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.memExts());
		return status;
    }

	public static boolean isMemInitExt(String extName) {
		// Accepts mif and mem. isMemExt accepts mem alone.
		boolean status = isExtension(extName, ProjectFileView.memInitExts());
		return status;
	}

    // ----------

    public static boolean isNcfExt(String extName) {
    	// Uses the replaceable ncfXncfExts, so setNcfExts changes this check, while constraintExts
    	// keeps using the single ncf constant.
    	boolean status = isExtension(extName, ProjectFileView.getNcfExts());
    	return status;
    }

    public static boolean isNcfFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isNcfExt(extName);
		return status;
    }

	// ----------

    public static boolean isNetlistExt(String extName) {
        // Passes false, so vm counts as a netlist extension and ngc/ngo count only while NGC
        // support is on.
        boolean status = ProjectFileView.isExtension(extName, ProjectFileView.netlistExts(false));
        return status;
    }

	public static boolean isNgcExt(String extName) {
		// Returns false for every input while NGC support is off, because ngcExts is then empty.
		boolean status = isExtension(extName, ProjectFileView.ngcExts());
		return status;
	}

	public static boolean isNgcFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		// Compares directly with "ngc" and does not read the NGC flag. It therefore differs from
		// isNgcExt both in case handling and in ignoring isNgcEnabled.
		return ProjectFileView.ngcExt.equals(extName);
	}

	public static boolean isNgoExt(String extName) {
		// Reads ngcNgoAltExts, which setNgcExts does not replace.
		boolean status = isExtension(extName, ProjectFileView.ngoExts());
		return status;
	}

	// -----

	public static boolean isOpenClExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getClExts());
		return status;
	}

	public static boolean isOpenClFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isOpenClExt(extName);
		return status;
	}

	// ----------

	public static boolean isHtmlAltFile(File file) {
		String extension = FileUtils2.getFileExtension(file);
		// Matches the full html family through htmlAltExts, the same array that isHtmlFile uses.
		return ProjectFileView.isExtension(extension, ProjectFileView.getHtmlAltExts());
	}

	public static boolean isHtmlAltFileFlagged(File file, boolean flagged) {
		String extension = FileUtils2.getFileExtension(file);
		// Gives the same result as isHtmlAltFile.
		return ProjectFileView.isExtension(extension, ProjectFileView.getHtmlAltExts());
	}

    // ----------

	public static boolean isPngExt(String extName) {
		boolean status = isExtension(extName, new String[] { pngExt });
		return status;
	}

	public static boolean isPngFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isPngExt(extName);
		return status;
	}

    // ----------

    public static boolean isPdfFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
        // pdfExt.equals is null-safe here, since the constant is the receiver, but it matches only
        // a lower-case "pdf".
        boolean status = pdfExt.equals(extName);
        return status;
    }

	// ----------

    public static boolean isPdiExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getPdiExts());
		return status;
    }

	// ----------

    public static boolean isNcdExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.ncdExts());
		return status;
    }

	// -----

	public static boolean isPprPath(String pathname) {
		// Reads the extension from the path string through FileUtils2.getExtension instead of
		// building a File.
		String extName = FileUtils2.getExtension(pathname);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isPprExt(extName);
		return status;
	}

	public static boolean isPprExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.pprListExts());
		return status;
	}

	public static boolean isPprFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isPprExt(extName);
		return status;
	}

	/**
	 * Requires an xutil extension and "_placed" anywhere in the lower-cased name. For example,
	 * "top_Placed.xutil" matches, but "top_placed.dcp" does not.
	 */
	public static boolean isPlacedCheckpointFile(File file) {
		boolean status = ProjectFileView.isXutilFile(file) &&
		                 file.getName().toLowerCase().contains("_placed");
		return status;
	}

	/**
	 * The same rule with "_routed", for example "top_routed.xutil".
	 */
	public static boolean isRoutedCheckpointFile(File file) {
		boolean status = ProjectFileView.isXutilFile(file) &&
		                 file.getName().toLowerCase().contains("_routed");
		return status;
	}

	/**
	 * The same rule with "_synthed".
	 */
	public static boolean isSynthedCheckpointFile(File file) {
		boolean status = ProjectFileView.isXutilFile(file) &&
		                 file.getName().toLowerCase().contains("_synthed");
		return status;
	}

	// ----------

    public static boolean isPrmExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getPrmExts());
		return status;
    }

	// ----------

	public static boolean isProfileSummaryFile(File file, boolean enableKeyCheck) {
		String extName = FileUtils2.getFileExtension(file);
		// extName is dereferenced here before any validity check, so FileUtils2.getFileExtension
		// must not return null for the files passed in. The test is case-sensitive, so "x.PB"
		// skips this branch and is accepted by the list check below.
		if (extName.equals(pbExt)) {
			String baseName = FileUtils2.getBaseName(file);
			return baseName.equalsIgnoreCase(profileSummaryExt);
		}

		// pb is also in this list, but only an upper-case or mixed-case pb can reach it, since
		// lower-case pb returned above.
		boolean status = isExtension(extName, ProjectFileView.getXprfPbExts(enableKeyCheck));
		return status;
	}

	// ----------

    public static boolean isPbExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getPbOnlyExts());
		return status;
    }

	public static boolean isPbFileName(File file) {
		String extName = FileUtils2.getFileExtension(file);
		// Exact match: "pb" passes, while "PB" does not.
		return ProjectFileView.pbExt.equals(extName);
	}

	// ----------

    public static boolean isRtlKernelExt(String extension) {
		// The xo list backs both the RTL kernel filter and the "RTL Kernel file" label.
		boolean status = isExtension(extension, ProjectFileView.getXoExts());
		return status;
    }

    public static boolean isRtlKernelFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isRtlKernelExt(extension);
		return status;
    }

	// ----------

    public static boolean isRunSummaryOnlyExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getRunSummaryOnlyExts());
		return status;
    }

	public static boolean isRunSummaryOnlyFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isRunSummaryOnlyExt(extName);
		return status;
	}

	// ----------

    public static boolean isScriptWinExt(String extName) {
		// Always uses the Windows list, so bat is accepted whatever the current platform.
		boolean status = isExtension(extName, ProjectFileView.getScriptWinExts());
		return status;
    }

    public static boolean isScriptWinFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && isScriptWinExt(extName);
		return status;
    }

	// ----------

    public static boolean isSdcExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getSdcExts());
		return status;
    }

    public static boolean isSdcFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && isSdcExt(extName);
		return status;
    }

	// ----------

    public static boolean isDsaHdfExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getDsaHdfExts());
		return status;
    }

    public static boolean isDsaHdfFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && isDsaHdfExt(extName);
		return status;
    }

	// ----------

    public static boolean isStrExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.strListExts());
         return status;
    }

	// ----------

	public static boolean isJsonListExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.jsonListExts());
		return status;
	}

	public static boolean isJsonListFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && isJsonListExt(extName);
		return status;
	}

    public static boolean isSystemVerilogExt(String extension) {
		// Reads spareExts, which is empty until setSpareExts supplies a list, so this returns
		// false for every input by default.
		boolean status = isExtension(extension, ProjectFileView.spareListExts());
		return status;
    }

    public static boolean isSystemVerilogFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isSystemVerilogExt(extension);
	    return status;
    }

	/**
	 * With keyAsSuffix false, this defers to the spare list through isSystemVerilogFile. With it
	 * true, it ignores that list and accepts exactly sv or svp, ignoring case.
	 */
	public static boolean isSystemVerilogOrSvpFile(File file, boolean keyAsSuffix) {
		if (! keyAsSuffix) {
		    return ProjectFileView.isSystemVerilogFile(file);
		}

	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && (
		                                                      extension.equalsIgnoreCase(ProjectFileView.svExt) ||
		                                                      extension.equalsIgnoreCase(ProjectFileView.svpExt)
		                                                    );

		return status;
	}

	// ----------

	public static boolean isTclExt(String extName) {
		boolean status = isExtension(extName, ProjectFileView.getTclListExts());
		return status;
	}

	public static boolean isTclFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isTclExt(extName);
		return status;
	}

	// ----------

    public static boolean isTxtExt(String extension) {
		// Accepts txt and text, or whatever list setTxtExts last supplied.
		boolean status = isExtension(extension, ProjectFileView.getTxtListAltExts());
         return status;
    }

    public static boolean isTxtFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isTxtExt(extension);
	    return status;
    }

	// ----------

	public static boolean isRptOnlyExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.rptOnlyListExts());
		return status;
	}

	public static boolean isRptOnlyFile(File file) {
        String extension = FileUtils2.getFileExtension(file);
        boolean status = StringUtils2.isValid(extension) && ProjectFileView.isRptOnlyExt(extension);
		return status;
	}

	// ----------

    public static boolean isTsmFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isTsmExt(extension);
		return status;
    }

    public static boolean isTsmExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.getTsmListAltExts());
		return status;
    }

	// ----------

    public static boolean isUcfPath(String pathname) {
        // A pathname check that the validity test guards; the extension then has to pass a second
        // validity check.
        if (!StringUtils2.isValid(pathname)) {
            return false;
        }

        String extension = FileUtils2.getExtension(pathname);

		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isUcfExt(extension);
		return status;
    }

    public static boolean isUcfExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.ucfListAltExts());
		return status;
    }

    public static boolean isUcfFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isUcfExt(extension);
		return status;
    }

	// ----------

    public static boolean isXutilExt(String extension) {
		// Backs the placed, routed and synthed checkpoint checks above.
		boolean status = isExtension(extension, ProjectFileView.xutilListAltExts());
         return status;
    }

    public static boolean isXutilFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isXutilExt(extension);
	    return status;
    }

	// ----------

    public static boolean isVerilogSourceExt(String extName) {
    	// The main Verilog list comes first, then veo as a second chance. For example, "veo" fails
    	// the first test and passes the second.
    	boolean status = ProjectFileView.isExtension(extName, ProjectFileView.verilogListAltExts());

        if (!status) {
            status = ProjectFileView.isExtension(extName, ProjectFileView.veoListAltExts());
        }

        return status;
    }

    public static boolean isVerilogSourceFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isVerilogSourceExt(extName);
        return status;
    }

	// ----

    public static boolean isVhdlSourceExt(String extName) {
    	// The same two-step check for VHDL: vhdl and vhd first, then vho.
    	boolean status = ProjectFileView.isExtension(extName, ProjectFileView.vhdlListAltExts());

        if (!status) {
            status = ProjectFileView.isExtension(extName, ProjectFileView.vhoListAltExts());
        }
        return status;
    }

    public static boolean isVhdlSourceFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isVhdlSourceExt(extName);
        return status;
    }

	// ----------

    public static boolean isVhHeaderExt(String extName) {
    	// Accepts h and vh by default. h also appears among the C headers.
    	boolean status = ProjectFileView.isExtension(extName, ProjectFileView.vhHeaderListExts());
		return status;
    }

    public static boolean isVhHeaderFile(File file) {
        String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isVhHeaderExt(extName);
		return status;
    }

	// ----------

    public static boolean isIdeProjectExt(String extension) {
		// isExtension compares verbatim, so the dotted entries match only an extension that
		// includes the dot.
		boolean status = isExtension(extension, ProjectFileView.ideProjectListExts());
		return status;
    }

	public static boolean isIdeProjectFile(File file) {
		String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isIdeProjectExt(extension);
		return status;
	}

	// ----------

    public static boolean isEllarelMiscExt(String extension) {
		// Covers xtxt, xprf, xutil, xhls, wdb and wcfg.
		boolean status = isExtension(extension, ProjectFileView.ellarelMiscListExts());
		return status;
    }

    public static boolean isEllarelMiscFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isEllarelMiscExt(extension);
	    return status;
    }

	// ----------

    public static boolean isDcpExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.dcpExts());
		return status;
    }

    public static boolean isDcpFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isDcpExt(extension);
		return status;
    }

	// ----------

	public static boolean isXprPath(String pathname) {
		// Reads the extension from the string, like isPprPath.
		String extName = FileUtils2.getExtension(pathname);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isXprExt(extName);
		return status;
	}

	public static boolean isXprExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.xprExts());
		return status;
	}

	public static boolean isXprFile(File file) {
        String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isXprExt(extension);
		return status;
	}

	// ----------

	public static boolean isIniExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.iniExts());
		return status;
	}

	public static boolean isIniFile(File file) {
        String extension = FileUtils2.getFileExtension(file);
        boolean status = StringUtils2.isValid(extension) && ProjectFileView.isIniExt(extension);
		return status;
	}

	// ----------

    public static boolean isWcfgExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.wcfgExts());
		return status;
    }

    public static boolean isWcfgFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isWcfgExt(extension);
		return status;
    }

	// -----

    public static boolean isWdbExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.wdbExts());
		return status;
    }

    public static boolean isWdbFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isWdbExt(extension);
		return status;
    }

	// -----

	public static boolean isWaveformExt(String extName) {
		// A fresh wdb/wcfg array each call, so this check gives the same results as
		// isWaveformFile.
		boolean status = isExtension(extName, ProjectFileView.waveformListExts());
		return status;
	}

	public static boolean isWaveformListFile(File file) {
		String extName = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extName) && ProjectFileView.isWaveformExt(extName);
		return status;
	}

	public static boolean isWcfgOnlyExt(String extName) {
		boolean status = isExtension(extName, new String[] { wcfgExt });
		return status;
	}

	public static boolean isWdbOnlyExt(String extName) {
		boolean status = isExtension(extName, new String[] { wdbExt });
		return status;
	}

	// ----------

	public static boolean isXcfExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.xcfListAltExts());
		return status;
	}

    public static boolean isXcfFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isXcfExt(extension);
		return status;
    }

	// ----------

	public static boolean isTordenexAnyExt(String extension) {
		// The list holds only tordenexBinaryExt, so this matches exactly what isTordenexExt
		// matches.
		boolean status = isExtension(extension, ProjectFileView.tordenexListAltExts());
		return status;
	}

    public static boolean isTordenexAnyFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isTordenexAnyExt(extension);
		return status;
    }

	// ----------

	public static boolean isXdcExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.xdcListAltExts());
		return status;
	}

    public static boolean isXdcFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isXdcExt(extension);
		return status;
    }

	// ----------

	public static boolean isXgdExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.xgdExts());
		return status;
	}

	public static boolean isXgdFile(File file) {
		String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isXgdExt(extension);
		return status;
	}

	// ----------

	public static boolean isXmlExt(String extension) {
		boolean status = isExtension(extension, new String[] { XML });
		return status;
	}

	public static boolean isXmlFile(File file) {
		String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isXmlExt(extension);
		return status;
	}

	// ----------

    public static boolean isXpfmExt(String extension) {
		boolean status = isExtension(extension, ProjectFileView.xpfmListAltExts());
		return status;
    }

    public static boolean isXpfmAltExt(String extension) {
		// Same list as isXpfmExt; isXpfmFile goes through this one.
		boolean status = isExtension(extension, ProjectFileView.xpfmListAltExts());
		return status;
    }

    public static boolean isXpfmFile(File file) {
	    String extension = FileUtils2.getFileExtension(file);
		boolean status = StringUtils2.isValid(extension) && ProjectFileView.isXpfmAltExt(extension);
		return status;
    }

	public static boolean isXprfExt(String extension) {
		// Builds its one-entry array on each call, independent of xprfPbExts.
		boolean status = isExtension(extension, new String[] { xprfExt });
		return status;
	}

	//
	// Setters
	//

	public static void setBlockDesignExts(String[] blockDesignExts) { ProjectFileView.blockDesignExts = blockDesignExts; }
	public static void setProgrammableExts(String[] programmableExts) { ProjectFileView.programmableExts = programmableExts; }
	public static void setCsvExts(String[] csvExts) { ProjectFileView.csvExts = csvExts; }
	public static void setEdifExts(String[] edifExts) { ProjectFileView.edifExts = edifExts; }
	public static void setElfExts(String[] elfExts) { ProjectFileView.elfExts = elfExts; }
	public static void setNcfExts(String[] ncfXncfExts) { ProjectFileView.ncfXncfExts = ncfXncfExts; }
	/**
	 * Replaces the list behind ngcExts only. ngoExts keeps reading ngcNgoAltExts, and the NGC flag
	 * still decides whether either list is used.
	 */
	public static void setNgcExts(String[] ngcNgoExts) { ProjectFileView.ngcNgoExts = ngcNgoExts; }
	public static void setPrmExts(String[] prmExts) { ProjectFileView.prmExts = prmExts; }
	public static void setAuxExts(String[] auxExts) { ProjectFileView.auxExts = auxExts; }
	/**
	 * Populating this list makes isSystemVerilogExt, the Verilog and HDL filters and netlistExts
	 * pick it up at once.
	 */
	public static void setSpareExts(String[] spareExts) { ProjectFileView.spareExts = spareExts; }
	public static void setTxtExts(String[] txtListExts) { ProjectFileView.txtListExts = txtListExts; }
	public static void setUcfExts(String[] ucfListExts) { ProjectFileView.ucfListExts = ucfListExts; }
	/**
	 * The Verilog list feeds isVerilogSourceExt, so describeExtension, getIcon and the Verilog,
	 * HDL and design source filters all follow the new list.
	 */
	public static void setVerilogExts(String[] verilogListExts) { ProjectFileView.verilogListExts = verilogListExts; }
	public static void setVeoExts(String[] veoListExts) { ProjectFileView.veoListExts = veoListExts; }
	public static void setVhdlExts(String[] vhdlListExts) { ProjectFileView.vhdlListExts = vhdlListExts; }
	public static void setVhoExts(String[] vhoListExts) { ProjectFileView.vhoListExts = vhoListExts; }
	public static void setVhHeaderExts(String[] vhHeaderExts) { ProjectFileView.vhHeaderExts = vhHeaderExts; }
	public static void setXcfExts(String[] xcfListExts) { ProjectFileView.xcfListExts = xcfListExts; }

	//
	// FileView
	//

	@Override
	public String getDescription(File file) {
		// Returning null lets the chooser's UI provide the description.
		return null;
	}

	/**
	 * First tries a summary icon from the file's contents, then falls back to a long extension
	 * chain where the first match wins. Returns null for directories, for files without a valid
	 * extension and for unmatched extensions while summary icons are off. The file must not be
	 * null, since isFile is called on it.
	 */
	@Override
	public Icon getIcon(File file) {
		// The summary icons need the feature flag, a regular file and read permission; otherwise
		// FileInfo is never built.
		if (AppEnvironment.isSummaryIconsEnabled() && file.isFile() && Files.isReadable(file.toPath())) {
			// FileInfo is built anew for every file the chooser draws while this branch is active.
			FileInfo fileInfo = new FileInfo(file);
			if (fileInfo.isValidSummary()) {
				// The kinds are tested in order: compile, link, run, AIE-like, task-like. A valid
				// summary that fits none of them falls through to the extension chain.
				if (fileInfo.isCompileLike()) {
					return fileInfo.isArchive() ? this.compileSummaryArchiveIcon : this.compileSummaryIcon;
				}
				if (fileInfo.isLinkLike()) {
					return fileInfo.isArchive() ? this.linkSummaryArchiveIcon : this.linkSummaryIcon;
				}
				if (fileInfo.isRunLike()) {
					return fileInfo.isArchive() ? this.runSummaryArchiveIcon : this.runIcon;
				}
				// AIE-like summaries get the AIE compile icons, and task-like summaries get the
				// AIE run icons.
				if (fileInfo.isAieLike()) {
					return fileInfo.isArchive() ? this.aieCompileSummaryArchiveIcon : this.aieCompileSummaryIcon;
				}
				if (fileInfo.isTaskLike()) {
					return fileInfo.isArchive() ? this.aieRunSummaryArchiveIcon : this.aieRunSummaryIcon;
				}
			}
		}

		// Extension-based lookup. Most branches compare with equals, so they match only the exact
		// lower-case constant, while the is*Ext calls ignore case.
		String extName = FileUtils2.getFileExtension(file);
		Icon icon = null;
		// Directories never get an icon from this chain, even when their names look like they have
		// an extension.
		if (StringUtils2.isValid(extName) && file.isFile()) {
			if (isVhdlSourceExt(extName)) {
				icon = this.vhdlIcon;
			} else if (isVerilogSourceExt(extName)) {
				icon = this.verilogIcon;
			} else if (isSystemVerilogExt(extName)) {
				icon = this.systemVerilogIcon;
			} else if (isVhHeaderExt(extName)) {
				icon = this.verilogHeaderIcon;
			} else if (isNetlistExt(extName)) {
				// Uses the non-RTL netlist list, so vm files also get the netlist icon.
				icon = this.netlistIcon;
			} else if (isBmmExt(extName)) {
				// bmm files get the report-object icon.
				icon = this.reportObjectIcon;
			} else if (extName.equals(fdbExt)) {
				icon = this.floorplanIcon;
			} else if (extName.equals(tclExt)) {
				icon = this.scriptIcon;
			} else if (extName.equals(twrExt) || extName.equals(twxExt)) {
				icon = this.timingIcon;
			} else if (isUcfExt(extName) || isNcfExt(extName) || isXcfExt(extName) || isSdcExt(extName) || isXdcExt(extName)) {
				icon = this.constraintsIcon;
			} else if (extName.equals(xstExt)) {
				icon = this.ellarelIcon;
			} else if (extName.equals(xiseExt)) {
				icon = this.iseProjectIcon;
			} else if (extName.equals(prjExt)) {
				icon = this.ellarelIcon;
			} else if (extName.equals(xgdExt)) {
				icon = this.ellarelAltIcon;
			} else if (extName.equals(wdbExt)) {
				icon = this.waveformIcon;
			} else if (extName.equals(wcfgExt)) {
				icon = this.waveformIcon;
			} else if (isConfigurableIpExt(extName)) {
				icon = this.ipCustomizedIcon;
			} else if (isNcdExt(extName)) {
				icon = this.floorplanAltIcon;
			} else if (extName.equals(layoutExt)) {
				icon = this.reportIcon;
			} else if (isBitstreamExt(extName) || isPdiExt(extName)) {
				icon = this.bitgenIcon;
			} else if (extName.equals(xprExt)) {
				icon = this.xprIcon;
			} else if (extName.equals(iniExt)) {
				icon = this.projectSettingsIcon;
			} else if (extName.equals(pprExt)) {
				icon = this.pprIcon;
			} else if (extName.equals(dcpExt)) {
				// Checkpoints share the project icon with xpr, and lpr does too, below.
				icon = this.xprIcon;
			} else if (extName.equals(zipExt)) {
				icon = this.zipIcon;
			} else if (extName.equals(pwrExt) || extName.equals(xpeExt)) {
				icon = this.powerIcon;
			} else if (extName.equals(vcdExt) || extName.equals(saifExt) || extName.equals(setupExt) || extName.equals(libExt) || extName.equals(datExt)) {
				icon = this.clockIcon;
			} else if (extName.equals(tsmExt)) {
				icon = this.tsmIcon;
			} else if (extName.equals(nkyExt) || extName.equals(nkzExt)) {
				icon = this.nkyIcon;
			} else if (extName.equals(lprExt)) {
				icon = this.xprIcon;
			} else if (extName.equals(compileSummaryExt)) {
				icon = this.compileSummaryIcon;
			} else if (extName.equals(linkSummaryExt)) {
				icon = this.linkSummaryIcon;
			} else if (extName.equals(runSummaryExt)) {
				icon = this.runIcon;
			} else if (extName.equals(aieCompileSummaryExt)) {
				icon = this.aieCompileSummaryIcon;
			} else if (extName.equals(aieRunSummaryExt)) {
				icon = this.aieRunSummaryIcon;
			} else if (extName.equals(xoExt)) {
				icon = this.kernelIcon;
			} else if (extName.equals(tordenexBinaryExt)) {
				icon = this.binaryContainerIcon;
			} else if (AppEnvironment.isSummaryIconsEnabled()) {
				icon = IconSet.FRANK_REPORT_FILE.getIcon();
			}
		}

		// A null icon tells the Swing chooser to use its look-and-feel default.
		return icon;
	}

	/**
	 * Returning null leaves the displayed name to the chooser's UI.
	 */
	@Override
	public String getName(File file) {
		return null;
	}

	/**
	 * Labels come from describeExtension, so an unknown or invalid extension gives null and the
	 * UI's own description is shown instead.
	 */
	@Override
	public String getTypeDescription(File file) {
		return ProjectFileView.describeExtension(FileUtils2.getFileExtension(file));
	}

	/**
	 * Returning null lets the chooser decide traversal itself.
	 */
	@Override
	public Boolean isTraversable(File file) {
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// The extension lists and filters under the names their choosers use

	private static ProjectFileView sharedView;

	/** One file view shared by the choosers that show the icons of project files. */
	public static synchronized ProjectFileView getInstance() {
		// Created lazily. Because the method is synchronized, concurrent first calls still share a
		// single instance and a single set of loaded icons.
		if (sharedView == null) {
			sharedView = new ProjectFileView();
		}
		return sharedView;
	}

	/**
	 * Each of these aliases returns the same array as the method it calls.
	 */
	public static String[] getBlockDesignExtensions() { return getBlockDesignExts(); }
	public static String[] getTclExtensions()         { return getTclListExts(); }
	public static String[] getXdcExtensions()         { return xdcListAltExts(); }
	public static String[] getTextFileFilter()        { return getTxtListAltExts(); }
	public static String[] txtListAltExts()           { return getTxtListAltExts(); }
	public static String[] tclListAltExts()           { return getTclListExts(); }
	public static String[] prjListExts()              { return getPrjListExts(); }
	/**
	 * Returns a fresh array holding ise and xise.
	 */
	public static String[] iseExts()                  { return new String[] { iseExt, xiseExt }; }

	/** The protobuf files of profile results, with csv when asked. */
	public static String[] prjPbExts(boolean withCsv) { return getXprfPbExts(withCsv); }

	/** The waveform trace files (wdb, wcfg), with csv when asked. */
	public static String[] waveformCsvExts(boolean withCsv)    { return traceExts(withCsv); }
	/**
	 * Gives the same result as waveformCsvExts for both values of withCsv.
	 */
	public static String[] waveformCsvAltExts(boolean withCsv) { return traceAltExts(withCsv); }

	/** The filters of the HDL sources: Verilog (with its headers) and VHDL. */
	public static List<ExtensionFileFilter> hdlFilters() {
		// Arrays.asList gives a fixed-size list, so callers can read it or set elements but cannot
		// add or remove filters.
		return Arrays.asList(verilogCategory(), verilogHeaderCategory(), vhdlCategory());
	}

	/** Whether one of the filters accepts the file. */
	public static boolean matchesAny(File file, Collection<ExtensionFileFilter> filters) {
		// A null file or a null collection returns false instead of throwing.
		if (file == null || filters == null) {
			return false;
		}
		for (ExtensionFileFilter filter : filters) {
			// Skips null entries and stops at the first filter that accepts the file, so the order
			// of filters changes only how soon the loop ends, not the result.
			if (filter != null && filter.accept(file)) {
				return true;
			}
		}
		return false;
	}
} // END: class ProjectFileView
