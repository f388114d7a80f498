package ui.data.vlm;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

//********************************************************************************************
// *  Stand-in for the native licence library (the interface that the licence manager 004_gui
// *  calls). The native library can't be had; this plain Java stand-in does its local work:
// *     - the environment and the licence search locations,
// *     - the app data folder,
// *     - system information read from this machine,
// *     - fetching the licence information of the licence files in the search locations.
// *  The licence check stays in force: the stand-in has no key to verify a licence with, so
// *  it reports every licence that it reads as not valid, refuses every checkout and
// *  installs no trial licence. It contacts no licence server and no web site.
// *  A native handle (a vector of rows, a row of strings) is a key into a table of Java
// *  objects.
// ********************************************************************************************
public class HVLVlm {

	//******************************************************************************************************************
	// Indexes of the fields in a row of fetched licence information
	//******************************************************************************************************************
	private static final int VLM_LICENSE_NAME_IDX         = 0;
	private static final int VLM_SW_OR_IP_IDX             = 1;
	private static final int VLM_EXPIRATION_DATE_IDX      = 2;
	private static final int VLM_VERSION_LIMIT_IDX        = 3;
	private static final int VLM_LICENSE_TYPE_IDX         = 4;
	private static final int VLM_LOCATION_IDX             = 5;
	private static final int VLM_LICENSE_COUNT_IDX        = 6;
	private static final int VLM_LICENSE_IN_USE_IDX       = 7;
	private static final int VLM_HOST_ID_IDX              = 8;
	private static final int VLM_HOST_ID_MATCH_IDX        = 9;
	private static final int VLM_LICENSE_CRC_IDX          = 10;
	private static final int VLM_SEARCH_ORDER_IDX         = 11;
	private static final int VLM_VENDOR_STRING_IDX        = 12;
	private static final int VLM_EXPIRED                  = 13;
	private static final int VLM_EXPIRING_SOON            = 14;
	private static final int VLM_FROM_TS_IDX              = 15;
	private static final int VLM_VERSION_EXPIRED_IDX      = 16;
	private static final int VLM_ROW_SIZE                 = 17;

	//******************************************************************************************************************
	// Licence types asked for on the licensing site
	//******************************************************************************************************************
	private static final int VLM_LIC_TYPE_PURCHASED_E     = 0;
	private static final int VLM_LIC_TYPE_TRIAL_30_DAYS   = 1;
	private static final int VLM_LIC_TYPE_FULL_EVAL_E     = 2;
	private static final int VLM_LIC_TYPE_WEBPACK         = 3;
	private static final String[] LIC_TYPE_NAMES          = { "purchased", "trial", "eval", "webpack" };

	private static final String URL_ACQUIRE_LICENSE       = "https://www.ellarel.com/getlicense";
	private static final String ENV_VAR_XILINXD_LICENSE_FILE = "XILINXD_LICENSE_FILE";
	private static final String ENV_VAR_LM_LICENSE_FILE   = "LM_LICENSE_FILE";
	private static final int    EXPIRING_SOON_DAYS        = 30;

	/**
	 * The native library's view of the process environment: a variable set through
	 * Vlm_SetEnvironment is read back from here before the environment that the process was
	 * started with.
	 */
	private static final Map<String, String> environment = new ConcurrentHashMap<String, String>();

	/** Native handles: each is a key into this table of Java objects. */
	private static final Map<Long, Object> handles = new ConcurrentHashMap<Long, Object>();
	private static final AtomicLong nextHandle = new AtomicLong(1);

	/** Handle of the licence information of the last completed fetch (the cache), or 0. */
	private static long fetchedLicenseInfo = 0;
	private static volatile boolean bFetching = false;
	private static volatile boolean bStopFetching = false;

	/** Events generated for the launcher, kept in this process: the stand-in sends nothing. */
	private static final List<String> generatedEvents = new ArrayList<String>();

	//******************************************************************************************************************
	// Field indexes
	//******************************************************************************************************************
	public static int get_VLM_LICENSE_NAME_IDX()     { return VLM_LICENSE_NAME_IDX; }
	public static int get_VLM_SW_OR_IP_IDX()         { return VLM_SW_OR_IP_IDX; }
	public static int get_VLM_EXPIRATION_DATE_IDX()  { return VLM_EXPIRATION_DATE_IDX; }
	public static int get_VLM_VERSION_LIMIT_IDX()    { return VLM_VERSION_LIMIT_IDX; }
	public static int get_VLM_LICENSE_TYPE_IDX()     { return VLM_LICENSE_TYPE_IDX; }
	public static int get_VLM_LOCATION_IDX()         { return VLM_LOCATION_IDX; }
	public static int get_VLM_LICENSE_COUNT_IDX()    { return VLM_LICENSE_COUNT_IDX; }
	public static int get_VLM_LICENSE_IN_USE_IDX()   { return VLM_LICENSE_IN_USE_IDX; }
	public static int get_VLM_HOST_ID_IDX()          { return VLM_HOST_ID_IDX; }
	public static int get_VLM_HOST_ID_MATCH_IDX()    { return VLM_HOST_ID_MATCH_IDX; }
	public static int get_VLM_LICENSE_CRC_IDX()      { return VLM_LICENSE_CRC_IDX; }
	public static int get_VLM_SEARCH_ORDER_IDX()     { return VLM_SEARCH_ORDER_IDX; }
	public static int get_VLM_VENDOR_STRING_IDX()    { return VLM_VENDOR_STRING_IDX; }
	public static int get_VLM_EXPIRED()              { return VLM_EXPIRED; }
	public static int get_VLM_EXPIRING_SOON()        { return VLM_EXPIRING_SOON; }
	public static int get_VLM_FROM_TS_IDX()          { return VLM_FROM_TS_IDX; }
	public static int get_VLM_VERSION_EXPIRED_IDX()  { return VLM_VERSION_EXPIRED_IDX; }

	//******************************************************************************************************************
	// Licence types
	//******************************************************************************************************************
	public static int get_VLM_LIC_TYPE_PURCHASED_E()   { return VLM_LIC_TYPE_PURCHASED_E; }
	public static int get_VLM_LIC_TYPE_TRIAL_30_DAYS() { return VLM_LIC_TYPE_TRIAL_30_DAYS; }
	public static int get_VLM_LIC_TYPE_FULL_EVAL_E()   { return VLM_LIC_TYPE_FULL_EVAL_E; }
	public static int get_VLM_LIC_TYPE_WEBPACK()       { return VLM_LIC_TYPE_WEBPACK; }

	//******************************************************************************************************************
	// Environment
	//******************************************************************************************************************
	/**
	 * Returns the variable as this process sees it, or "" when it is unset.
	 */
	public static String Vlm_GetEnvironment(String name) {
		String value = environment.get(name);
		if (value == null) {
			value = System.getenv(name);
		}
		return (value == null) ? "" : value;
	}

	/**
	 * Sets the variable for this process. On Windows it is also stored in the user's environment,
	 * where tools started later find it; elsewhere it lasts for this process only, and the result
	 * is a warning (1) saying so. A failure is an error (-1). The message buffer is emptied first,
	 * so one buffer can serve several calls.
	 */
	public static int Vlm_SetEnvironment(String name, String value, StringBuffer message) {
		message.setLength(0);
		environment.put(name, value);
		if (!isWindows()) {
			message.append(name + " is set for this session only. To keep it, set it in your shell's start-up file.");
			return 1;
		}
		String[] command;
		if (value.isEmpty()) {
			command = new String[] { "reg", "delete", "HKCU\\Environment", "/v", name, "/f" };
		} else {
			command = new String[] { "setx", name, value };
		}
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			String output = readAll(process.getInputStream());
			int exitCode = process.waitFor();
			// Deleting a variable that was never stored is no failure.
			if (exitCode != 0 && !value.isEmpty()) {
				message.append("Unable to set " + name + " in the user environment: " + output.trim());
				return -1;
			}
		} catch (IOException | InterruptedException e) {
			message.append("Unable to set " + name + " in the user environment: " + e.getMessage());
			return -1;
		}
		return 0;
	}

	/**
	 * The folder of the user's application data, ending with a separator: %APPDATA% on Windows,
	 * the home folder elsewhere.
	 */
	public static String Vlm_GetAppDataDir() {
		String sPath;
		if (isWindows()) {
			sPath = System.getenv("APPDATA");
			if (sPath == null || sPath.isEmpty()) {
				sPath = System.getProperty("user.home") + File.separatorChar + "AppData" + File.separatorChar + "Roaming";
			}
		} else {
			sPath = System.getProperty("user.home");
		}
		return sPath + File.separatorChar;
	}

	/**
	 * Records an event named by the launcher that started the licence manager.
	 */
	public static void Vlm_GenerateEvent(String event) {
		synchronized (generatedEvents) {
			generatedEvents.add(event);
		}
	}

	//******************************************************************************************************************
	// System information
	//******************************************************************************************************************
	/**
	 * Fills the host name, the network card IDs (comma separated), the C: drive serial number
	 * (Windows only), the FLEXID dongle ID (no dongle is read: empty) and the system's name and
	 * version. Returns 0 on success.
	 */
	public static long Vlm_GetSystemInfo(StringBuffer hostName, StringBuffer nic, StringBuffer driveSerialNumber,
			StringBuffer dongleId, StringBuffer systemVersion) {
		try {
			hostName.setLength(0);
			hostName.append(getHostName());
			nic.setLength(0);
			nic.append(String.join(",", getNicIds()));
			driveSerialNumber.setLength(0);
			driveSerialNumber.append(getDriveSerialNumber());
			dongleId.setLength(0);
			systemVersion.setLength(0);
			systemVersion.append(System.getProperty("os.name") + " " + System.getProperty("os.version"));
		} catch (IOException e) {
			return -1;
		}
		return 0;
	}

	//******************************************************************************************************************
	// Fetching the licence information
	//******************************************************************************************************************
	/**
	 * Starts reading the licence files of every search location in the background. The stand-in
	 * knows no built-in licences, so there are none for hideBuiltinLicenses to hide.
	 */
	public static synchronized void Vlm_StartFetchingLicInfo(boolean hideBuiltinLicenses) {
		if (bFetching) {
			return;
		}
		bStopFetching = false;
		bFetching = true;
		Thread fetcher = new Thread(new Runnable() {
			public void run() {
				try {
					List<List<String>> rows = fetchLicenseInfo();
					if (!bStopFetching) {
						setFetchedLicenseInfo(rows);
					}
				} finally {
					bFetching = false;
				}
			}
		}, "Vlm_FetchLicInfo");
		fetcher.setDaemon(true);
		fetcher.start();
	}

	public static boolean Vlm_IsFetchingLicInfo() {
		return bFetching;
	}

	/**
	 * Asks the fetch to stop at the next licence file; what it read is dropped.
	 */
	public static void Vlm_StopFetchingLicInfo() {
		bStopFetching = true;
	}

	public static synchronized long Vlm_GetFetchedLicenseInfo() {
		return fetchedLicenseInfo;
	}

	/**
	 * Drops the licence information fetched so far. Returns 0.
	 */
	public static synchronized int Vlm_ClearCache(StringBuffer message) {
		setFetchedLicenseInfo(null);
		return 0;
	}

	public static long VectorVectorString_size(long vectorVectorString) {
		List<?> rows = (List<?>) handles.get(vectorVectorString);
		return (rows == null) ? 0 : rows.size();
	}

	/**
	 * Returns the handle of row i.
	 */
	public static long VectorVectorString_get(long vectorVectorString, int i) {
		@SuppressWarnings("unchecked")
		List<Long> rows = (List<Long>) handles.get(vectorVectorString);
		return rows.get(i);
	}

	public static String VectorString_get(long vectorString, int i) {
		@SuppressWarnings("unchecked")
		List<String> row = (List<String>) handles.get(vectorString);
		return row.get(i);
	}

	//******************************************************************************************************************
	// Licences
	//******************************************************************************************************************
	/**
	 * A checkout needs a valid licence, and the stand-in finds none: every checkout is refused.
	 */
	public static boolean Vlm_TestCheckout(String feature) {
		return false;
	}

	/**
	 * No trial licence is made: returns -1 with the reason in the message.
	 */
	public static int Vlm_InstallTrialLicense(StringBuffer message) {
		message.setLength(0);
		message.append("Unable to install a Trial License: this license library grants no license.");
		return -1;
	}

	/**
	 * Returns the address on the licensing site where a licence of the given type is asked for,
	 * naming this machine's host name and network card IDs, and fills uuid with a new identifier
	 * of the request. The site is not contacted (doPing is not acted on).
	 */
	public static String Vlm_GetAcquireLicenseUrlUUId(int licenseType, boolean doPing, StringBuffer uuid) {
		uuid.setLength(0);
		uuid.append(UUID.randomUUID().toString());
		String typeName = (licenseType >= 0 && licenseType < LIC_TYPE_NAMES.length) ? LIC_TYPE_NAMES[licenseType] : LIC_TYPE_NAMES[VLM_LIC_TYPE_PURCHASED_E];
		String hostName = "";
		String nicIds = "";
		try {
			hostName = getHostName();
			nicIds = String.join(",", getNicIds());
		} catch (IOException e) {
			// the request goes without the machine's names
		}
		return URL_ACQUIRE_LICENSE
				+ "?type=" + encode(typeName)
				+ "&uuid=" + encode(uuid.toString())
				+ "&hostname=" + encode(hostName)
				+ "&hostid=" + encode(nicIds);
	}

	/**
	 * Runs lmutil's lmdiag on the licence search path, its report written to reportFile. Returns
	 * lmutil's exit code, or 1 when lmutil is not on the PATH.
	 */
	public static int Vlm_GetDiagnostics(String reportFile, boolean verbose) {
		File lmutil = findOnPath(isWindows() ? "lmutil.exe" : "lmutil");
		if (lmutil == null) {
			return 1;
		}
		List<String> command = new ArrayList<String>();
		command.add(lmutil.getPath());
		command.add("lmdiag");
		command.add("-n");
		String licensePath = String.join(File.pathSeparator, getSearchLocations());
		if (!licensePath.isEmpty()) {
			command.add("-c");
			command.add(licensePath);
		}
		if (verbose) {
			System.out.println("DEBUG: Vlm_GetDiagnostics: " + command);
		}
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true)
					.redirectOutput(new File(reportFile)).start();
			return process.waitFor();
		} catch (IOException | InterruptedException e) {
			return 1;
		}
	}

	//******************************************************************************************************************
	// Local work behind the calls
	//******************************************************************************************************************
	private static boolean isWindows() {
		return System.getProperty("os.name").contains("Windows");
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static String readAll(InputStream in) throws IOException {
		return new String(in.readAllBytes(), Charset.defaultCharset());
	}

	private static File findOnPath(String program) {
		String path = System.getenv("PATH");
		if (path == null) {
			return null;
		}
		for (String dir : path.split(File.pathSeparator)) {
			File candidate = new File(dir, program);
			if (!dir.isEmpty() && candidate.isFile() && candidate.canExecute()) {
				return candidate;
			}
		}
		return null;
	}

	private static String getHostName() throws IOException {
		return InetAddress.getLocalHost().getHostName();
	}

	/**
	 * The hardware addresses of this machine's network cards, as 12 lower-case hex digits each.
	 */
	private static List<String> getNicIds() throws IOException {
		List<String> ids = new ArrayList<String>();
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
		while (interfaces != null && interfaces.hasMoreElements()) {
			byte[] address = interfaces.nextElement().getHardwareAddress();
			if (address == null || address.length == 0) {
				continue;
			}
			StringBuilder id = new StringBuilder();
			for (byte b : address) {
				id.append(String.format("%02x", b));
			}
			if (!ids.contains(id.toString())) {
				ids.add(id.toString());
			}
		}
		return ids;
	}

	/**
	 * The serial number of the C: drive on Windows (as 8 hex digits), "" elsewhere.
	 */
	private static String getDriveSerialNumber() throws IOException {
		if (!isWindows()) {
			return "";
		}
		Process process = new ProcessBuilder("cmd", "/c", "vol", "C:").redirectErrorStream(true).start();
		String output = readAll(process.getInputStream());
		Matcher m = Pattern.compile("([0-9A-Fa-f]{4})-([0-9A-Fa-f]{4})").matcher(output);
		return m.find() ? (m.group(1) + m.group(2)).toLowerCase() : "";
	}

	/**
	 * The licence search locations, in search order: the entries of the tool's own licence variable, then
	 * those of LM_LICENSE_FILE, then the user's licence folder (%APPDATA%\EllarelLicense on
	 * Windows, $HOME/.Ellarel elsewhere). An entry is a licence file, a folder of *.lic files or a
	 * licence server (port@host).
	 */
	private static List<String> getSearchLocations() {
		List<String> locations = new ArrayList<String>();
		for (String variable : new String[] { ENV_VAR_XILINXD_LICENSE_FILE, ENV_VAR_LM_LICENSE_FILE }) {
			for (String entry : Vlm_GetEnvironment(variable).split(File.pathSeparator)) {
				if (!entry.trim().isEmpty()) {
					locations.add(entry.trim());
				}
			}
		}
		String userFolder;
		if (isWindows()) {
			userFolder = Vlm_GetAppDataDir() + "EllarelLicense";
		} else {
			userFolder = System.getProperty("user.home") + File.separatorChar + ".Ellarel";
		}
		locations.add(userFolder);
		return locations;
	}

	/**
	 * Reads the licence files of every search location: one row for each feature that a file
	 * licenses, and one for a file that licenses none. A licence server is not asked: the
	 * stand-in contacts none.
	 */
	private static List<List<String>> fetchLicenseInfo() {
		List<List<String>> rows = new ArrayList<List<String>>();
		Set<String> filesRead = new HashSet<String>();
		List<String> locations = getSearchLocations();
		for (int order = 1; order <= locations.size() && !bStopFetching; order++) {
			String location = locations.get(order - 1);
			if (location.contains("@")) {
				continue;
			}
			File entry = new File(location);
			File[] files;
			if (entry.isDirectory()) {
				files = entry.listFiles(new FileFilter() {
					public boolean accept(File f) {
						return f.isFile() && f.getName().toLowerCase().endsWith(".lic");
					}
				});
				Arrays.sort(files);
			} else if (entry.isFile()) {
				files = new File[] { entry };
			} else {
				continue;
			}
			for (File file : files) {
				if (bStopFetching) {
					break;
				}
				if (filesRead.add(file.getAbsolutePath())) {
					rows.addAll(readLicenseFile(file, order));
				}
			}
		}
		return rows;
	}

	/**
	 * The rows of one licence file. Its FEATURE and INCREMENT lines read
	 * "name vendor version expiry count attribute=value...". No licence can be verified without
	 * the vendor's key, so each row's licence type says that it is not valid.
	 */
	private static List<List<String>> readLicenseFile(File file, int searchOrder) {
		List<List<String>> rows = new ArrayList<List<String>>();
		List<String> lines;
		try {
			lines = joinContinuedLines(Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1));
		} catch (IOException e) {
			List<String> row = newRow(file.getName(), file, searchOrder);
			row.set(VLM_LICENSE_TYPE_IDX, "Not valid (unreadable file)");
			rows.add(row);
			return rows;
		}
		String serverHostId = "";
		for (String line : lines) {
			List<String> tokens = tokenize(line);
			if (tokens.size() >= 3 && tokens.get(0).equals("SERVER")) {
				serverHostId = tokens.get(2);
			}
		}
		List<String> myIds = new ArrayList<String>();
		String myHostName = "";
		try {
			myIds = getNicIds();
			myHostName = getHostName();
		} catch (IOException e) {
			// no host ID of this machine can match
		}
		for (String line : lines) {
			List<String> tokens = tokenize(line);
			if (tokens.size() < 6 || !(tokens.get(0).equals("FEATURE") || tokens.get(0).equals("INCREMENT"))) {
				continue;
			}
			Map<String, String> attributes = new HashMap<String, String>();
			for (String token : tokens.subList(6, tokens.size())) {
				int eq = token.indexOf('=');
				if (eq > 0) {
					attributes.put(token.substring(0, eq).toUpperCase(), token.substring(eq + 1));
				}
			}
			String count = tokens.get(5);
			boolean bUncounted = count.equalsIgnoreCase("uncounted") || count.equals("0");
			String hostId = attributes.containsKey("HOSTID") ? attributes.get("HOSTID") : (bUncounted ? "" : serverHostId);
			LocalDate expiry = parseExpiry(tokens.get(4));

			List<String> row = newRow(tokens.get(1), file, searchOrder);
			row.set(VLM_SW_OR_IP_IDX, tokens.get(1));
			String expiryText = tokens.get(4);
			if (expiry != null) {
				expiryText = expiry.toString();
			} else if (expiryText.equalsIgnoreCase("permanent") || expiryText.matches(".*-0+")) {
				expiryText = "Permanent";
			}
			row.set(VLM_EXPIRATION_DATE_IDX, expiryText);
			row.set(VLM_VERSION_LIMIT_IDX, tokens.get(3));
			row.set(VLM_LICENSE_TYPE_IDX, bUncounted ? "Not valid (nodelocked)" : "Not valid (floating)");
			row.set(VLM_LICENSE_COUNT_IDX, bUncounted ? "Uncounted" : count);
			row.set(VLM_HOST_ID_IDX, hostId.isEmpty() ? "ANY" : hostId);
			row.set(VLM_HOST_ID_MATCH_IDX, hostIdMatches(hostId, myIds, myHostName) ? "Yes" : "No");
			CRC32 crc = new CRC32();
			crc.update(line.getBytes(StandardCharsets.ISO_8859_1));
			row.set(VLM_LICENSE_CRC_IDX, String.format("%08X", crc.getValue()));
			row.set(VLM_VENDOR_STRING_IDX, attributes.containsKey("VENDOR_STRING") ? attributes.get("VENDOR_STRING") : "");
			LocalDate today = LocalDate.now();
			boolean bExpired = expiry != null && expiry.isBefore(today);
			row.set(VLM_EXPIRED, bExpired ? "Yes" : "No");
			row.set(VLM_EXPIRING_SOON, (!bExpired && expiry != null && expiry.isBefore(today.plusDays(EXPIRING_SOON_DAYS))) ? "Yes" : "No");
			rows.add(row);
		}
		if (rows.isEmpty()) {
			List<String> row = newRow(file.getName(), file, searchOrder);
			row.set(VLM_LICENSE_TYPE_IDX, "Not valid (no license features)");
			rows.add(row);
		}
		return rows;
	}

	private static List<String> newRow(String name, File file, int searchOrder) {
		List<String> row = new ArrayList<String>(Collections.nCopies(VLM_ROW_SIZE, ""));
		row.set(VLM_LICENSE_NAME_IDX, name);
		row.set(VLM_LOCATION_IDX, file.getAbsolutePath());
		row.set(VLM_LICENSE_IN_USE_IDX, "0");
		row.set(VLM_HOST_ID_MATCH_IDX, "No");
		row.set(VLM_SEARCH_ORDER_IDX, Integer.toString(searchOrder));
		row.set(VLM_EXPIRED, "No");
		row.set(VLM_EXPIRING_SOON, "No");
		row.set(VLM_FROM_TS_IDX, "No");
		// The stand-in knows no release date of the product to hold a version limit against.
		row.set(VLM_VERSION_EXPIRED_IDX, "No");
		return row;
	}

	/**
	 * A line ending with a backslash goes on in the next; comment lines (#) are dropped.
	 */
	private static List<String> joinContinuedLines(List<String> lines) {
		List<String> joined = new ArrayList<String>();
		StringBuilder current = new StringBuilder();
		for (String line : lines) {
			String trimmed = line.trim();
			if (current.length() == 0 && trimmed.startsWith("#")) {
				continue;
			}
			if (trimmed.endsWith("\\")) {
				current.append(trimmed, 0, trimmed.length() - 1).append(' ');
			} else {
				current.append(trimmed);
				joined.add(current.toString());
				current.setLength(0);
			}
		}
		if (current.length() > 0) {
			joined.add(current.toString());
		}
		return joined;
	}

	/**
	 * Splits on blanks; a double-quoted value (also after "name=") stays one token, unquoted.
	 */
	private static List<String> tokenize(String line) {
		List<String> tokens = new ArrayList<String>();
		StringBuilder token = new StringBuilder();
		boolean bQuoted = false;
		boolean bInToken = false;
		for (char c : line.toCharArray()) {
			if (c == '"') {
				bQuoted = !bQuoted;
				bInToken = true;
			} else if (Character.isWhitespace(c) && !bQuoted) {
				if (bInToken) {
					tokens.add(token.toString());
					token.setLength(0);
					bInToken = false;
				}
			} else {
				token.append(c);
				bInToken = true;
			}
		}
		if (bInToken) {
			tokens.add(token.toString());
		}
		return tokens;
	}

	/**
	 * The day of an expiry such as "31-dec-2026"; null for one that never expires ("permanent",
	 * or a year of 0) and for one that does not read as a day.
	 */
	private static LocalDate parseExpiry(String expiry) {
		String[] parts = expiry.split("-");
		if (expiry.equalsIgnoreCase("permanent") || parts.length != 3 || parts[2].matches("0+")) {
			return null;
		}
		try {
			String month = parts[1].substring(0, 1).toUpperCase() + parts[1].substring(1).toLowerCase();
			return LocalDate.parse(parts[0] + "-" + month + "-" + parts[2], DateTimeFormatter.ofPattern("d-MMM-yyyy", Locale.ENGLISH));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * A host ID (or a list of them in parentheses) matches when it is ANY or names one of this
	 * machine's network cards or, as HOSTNAME=..., its host name.
	 */
	private static boolean hostIdMatches(String hostId, List<String> myIds, String myHostName) {
		if (hostId.isEmpty()) {
			return true;
		}
		for (String id : hostId.replace("(", " ").replace(")", " ").trim().split("\\s+")) {
			String plain = id.replace(":", "").replace("-", "").toLowerCase();
			if (id.equalsIgnoreCase("ANY") || myIds.contains(plain)) {
				return true;
			}
			if (id.toUpperCase().startsWith("HOSTNAME=") && id.substring("HOSTNAME=".length()).equalsIgnoreCase(myHostName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces the cached licence information: the old rows' handles are freed and the new ones
	 * registered (null leaves the cache empty).
	 */
	private static synchronized void setFetchedLicenseInfo(List<List<String>> rows) {
		if (fetchedLicenseInfo != 0) {
			@SuppressWarnings("unchecked")
			List<Long> oldRows = (List<Long>) handles.remove(fetchedLicenseInfo);
			for (Long row : oldRows) {
				handles.remove(row);
			}
			fetchedLicenseInfo = 0;
		}
		if (rows != null) {
			List<Long> rowHandles = new ArrayList<Long>();
			for (List<String> row : rows) {
				long handle = nextHandle.getAndIncrement();
				handles.put(handle, row);
				rowHandles.add(handle);
			}
			fetchedLicenseInfo = nextHandle.getAndIncrement();
			handles.put(fetchedLicenseInfo, rowHandles);
		}
	}
}
