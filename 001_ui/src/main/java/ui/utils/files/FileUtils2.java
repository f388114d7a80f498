package ui.utils.files;

import java.awt.Component;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileOwnerAttributeView;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import sun.awt.shell.ShellFolder;

import ui.TclConsole;
import ui.data.common.AppMode;
import ui.data.common.utils;
import ui.frmwork.validation.FileNameValidator;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuples.Pair;
import ui.utils.comparators.FileComparator;
import ui.utils.comparators.StringComparator;
import ui.utils.files.watch.FileListener;
import ui.utils.reporting.MessageReporter;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.views.crossprobe.MessageSeverity;

public class FileUtils2 {
	public static final String SEPARATORS = "/\\";
	/**
	 * Public and not final. encodeSpecialChars and decodeSpecialChars both read its current value,
	 * so changing it between storing and reading a path changes what comes back.
	 */
	public static String backslashReplacement = "\\";
	public static final int BLOCK_SIZE = 128;
	/**
	 * 511 is 0777 in octal: read, write and execute for owner, group and others, in the form
	 * setPermissions takes. chmod and chmodWithCommand need the decimal-spelled 777 instead.
	 */
	public static final int ALL_PERMISSIONS = 511;
	/**
	 * Separate from the lists in isLegalChar and isValidFileNameChar; changing one leaves the
	 * others as they are.
	 */
	public static final char[] ILLEGAL_NAME_CHARS = { '/', '\n', '\r', '\t', '\0', '\f', '"', '`', '!', '?', '*',
			'\\', '<', '>', '|', ':', ';', '.', ',', '%', '$', '@', '#', '^', '{', '}', '[', ']', ']' };
	public static final char[] ILLEGAL_PATH_CHARS = { '\n', '\r', '\t', '\0', '\f', '`', '?', '*', '<', '>', '|',
			'"' };
	/**
	 * These system properties are read once, when the class loads; later changes are not seen.
	 */
	public static final File JAVA_HOME = new File(System.getProperty("java.home"));
	public static final char UNIX_SEPARATOR_CHAR = '/';
	public static final String unixSeparator = Character.toString('/');
	public static final String NEW_LINE = "\n";
	public static List<File> tempFiles = new ArrayList<>();
	/**
	 * Advanced only through nextTempCounter by createTempFile; starts at 0.
	 */
	public static int tempFileCounter;
	public static List<String> pathEntries;
	public static final String WINDOWS_NEW_LINE = "\r\n";
	public static final char SEPARATORCHAR = File.separatorChar;
	public static final String separator = File.separator;
	public static final String LINE_SEPARATOR = System.lineSeparator();
	public static final String PATH_SEPARATOR = File.pathSeparator;
	/** The separator of the names in a path on this system ('/' or '\\'). */
	public static final String FILE_SEPARATOR = File.separator;
	public static final String SEPARATOR = File.separator;
	public static final File TEMP_DIR = new File(System.getProperty("java.io.tmpdir"));
	/**
	 * Decoding uses case-sensitive replace, so only "%5c", "%3B" and "%20" are recognised exactly
	 * as written here; "%5C" or "%3b" stay untouched.
	 */
	public static String ENCODED_BACKSLASH = "%5c";
	public static String ENCODED_SEMICOLON = "%3B";
	public static String ENCODED_SPACE = "%20";
	public static final File USER_DIR = new File(System.getProperty("user.dir"));
	public static final File USER_HOME = new File(System.getProperty("user.home"));
	public static final char BACKSLASH_CHAR = '\\';
	public static final String backslash = Character.toString('\\');

	/**
	 * Keyed by the argument object itself, so the String "a", File("a") and a Path "a" are
	 * separate entries. Entries are never removed, and a relative path is resolved against the
	 * working directory at its first lookup only. All access synchronizes on the map.
	 * computeIfAbsent stores nothing when resolveUri throws, so a bad input fails again on every
	 * call.
	 */
	private static final Map<Object, URI> uriCache = new HashMap<>();

	public static URI getCachedUri(final Object param) {
		synchronized (FileUtils2.uriCache) {
			return FileUtils2.uriCache.computeIfAbsent(param, FileUtils2::resolveUri);
		}
	}

	public static URI resolveUri(final Object param) {
		try {
			// InvalidPathException is a subclass of IllegalArgumentException, so unparseable path
			// text also surfaces here with this message.
			return resolvePath(param).normalize().toUri();
		} catch (final IllegalArgumentException exp) {
			throw new IllegalArgumentException("can not resolve this to a URI: " + param);
		}
	}

	public static Path resolvePath(final Object param) {
		if (param instanceof String) {
			final String pathString = param.toString();
			// Only strings starting with "file:/" are parsed as URIs, and Paths.get(URI) needs an
			// absolute file URI without query or fragment. Any other string, "file:x" included, is
			// taken as a plain path.
			if (pathString.startsWith("file:/")) {
				return Paths.get(URI.create(pathString));
			}
			return Paths.get(pathString);
		} else if (param instanceof URI) {
			return Paths.get((URI) param);
		} else if (param instanceof File) {
			return ((File) param).toPath();
		} else if (param instanceof Path) {
			return (Path) param;
		} else {
			throw new IllegalArgumentException("can not resolve this to a Path: " + param);
		}
	}

	public static String appendExtension(String fileName, String ext) {
		if (!StringUtils2.isValid(fileName) || !StringUtils2.isValid(ext)) {
			return fileName;
		}

		// Compared ignoring case: ("a.TXT", "txt") stays "a.TXT", and ("a", "txt") and ("a",
		// ".txt") both give "a.txt".
		if (!FileUtils2.endsWithIgnoreCase(fileName, ext)) {/* already has it? so don't worry! */
			if (ext.startsWith(".")) {
				ext = ext.substring(1);
				// ("a", ".") reaches here with an empty extension and keeps "a".
				if (StringUtils2.isValid(ext)) {/* don't tag a dot on the end! */
					return fileName + '.' + ext;
				} else {
					return fileName;
				}
			}
			return fileName + '.' + ext;
		}

		return fileName;
	}

	public static void addToJar(final File source, final JarOutputStream target) throws IOException {
		BufferedInputStream in = null;
		try {
			if (source.isDirectory()) {
				// Entry names come from the path as given, relative or absolute, with '\' turned
				// into '/'. Jar directory entries must end in '/'.
				String name = source.getPath().replace("\\", "/");
				if (!name.isEmpty()) {
					if (!name.endsWith("/")) {
						name += "/";
					}
					final JarEntry entry = new JarEntry(name);
					entry.setTime(source.lastModified());
					target.putNextEntry(entry);
					target.closeEntry();
				}

				/* add the nested files */
				for (final File nestedFile : source.listFiles()) {
					addToJar(nestedFile, target);
				}

				return;
			}

			final JarEntry entry = new JarEntry(source.getPath().replace("\\", "/"));
			entry.setTime(source.lastModified());
			target.putNextEntry(entry);
			in = new BufferedInputStream(new FileInputStream(source));

			final byte[] buffer = new byte[4096];
			while (true) {
				final int count = in.read(buffer);
				if (count == -1)
					break;
				target.write(buffer, 0, count);
			}
			target.closeEntry();
		} finally {
			if (in != null)
				in.close();
		}
	}

	public static boolean appendLines(final File outFile, final List<String> lines) {
		FileWriter out = null;
		try {
			out = new FileWriter(outFile, true);

			for (final String line : lines) {
				// Written in the platform default charset, with the platform line separator after
				// every line, the last included. Any write failure gives false.
				out.append(line).append(FileUtils2.LINE_SEPARATOR);
			}

			out.flush();
		} catch (final IOException exp) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (final IOException exp) {
				}
			}
		}

		return true;
	}

	public static String withExtension(final String path, final String ext) {
		return FileUtils2.appendExtension(path, ext);
	}

	public static String withTrailingSeparator(final String fullPath) {
		if (!FileUtils2.endsWithSeparator(fullPath)) {
			return fullPath + FileUtils2.SEPARATORCHAR;
		}
		return fullPath;
	}

	/**
	 * append the line to the file
	 * @param canonicalFile provide a canonical form of the file to append to
	 */
	public static void appendLine(String line, final boolean appendLineSeparator,
			final File canonicalFile) throws IOException {

		// Empty or invalid text writes nothing, even when a line separator was asked for.
		if (!StringUtils2.isValid(line)) {
			return;
		}

		if (appendLineSeparator) {
			line += LINE_SEPARATOR;
		}

		final FileWriter fw = new FileWriter(canonicalFile, true);
		try {
			fw.write(line);
			fw.flush();
		} finally {
			fw.close();
		}
	}

	/**
	 * appends UTF-8 text to the specified existing file
	 * @param newLine true to place a newline character at the end of the string
	 */
	public static void appendToFile(final String text, final File file,
			final boolean newLine) throws IOException {
		// APPEND without CREATE, so a missing file throws NoSuchFileException instead of being
		// created.
		try (BufferedWriter writer = Files.newBufferedWriter(FileUtils2.toPath2(file), StandardCharsets.UTF_8,
				StandardOpenOption.APPEND)) {
			writer.append(text);
			if (newLine) {
				writer.newLine();
			}
		}
	}

	/**
	 * appends UTF-8 text to the specified existing path
	 * @param newLine true to place a newline character at the end of the string
	 */
	public static void appendToPath(final String text, final Path path, final boolean newLine) throws IOException {
		// APPEND without CREATE, so the path must already exist.
		try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8,
				StandardOpenOption.APPEND)) {
			writer.append(text);
			if (newLine) {
				writer.newLine();
			}
		}
	}

	public static String replaceFileName(final String fullpath, final String newName) {
		// The last '/' is preferred, and '\' is only looked for when there is no '/' at all; the
		// join always uses '/'. "dir/old.txt" with "new.txt" gives "dir/new.txt". "C:\d\old.txt"
		// gives "C:\d/new.txt". With no separator, newName alone comes back.
		int pos = fullpath.lastIndexOf('/');
		if (pos == -1) {
			pos = fullpath.lastIndexOf('\\');
		}
		if (pos != -1) {
			String part1 = fullpath.substring(0, pos);
			if (!newName.startsWith(FileUtils2.unixSeparator)) {
				part1 += '/';
			}
			return part1 + newName;
		}
		return newName;
	}

	public static boolean canRead(final File file) {
		return FileUtils2.isReadableFile(file);
	}

	public static boolean canReadPath(final String filePath) {
		return FileUtils2.isReadablePath(filePath);
	}

	public static boolean isWritable(final File file) {
		return FileUtils2.isWritableFile(file);
	}

	/** A path as kept in the preferences: backslashes and spaces encoded (see encodeSpecialChars). */
	public static String encodePath(final String path) {
		return path == null ? null : encodeSpecialChars(path);
	}

	/** A path as kept in the preferences, decoded (see decodeSpecialChars). */
	public static String decodePath(final String path) {
		return decodeSpecialChars(path);
	}

	/** The absolute, normalized path of the file. */
	public static String toPath(final File file) {
		return getAbsolutePathNormalized(file);
	}

	/** The folder where the program keeps its own data (robot scripts and the like). */
	public static String getAppDataDir() {
		return AppEnvironment.getConfigDirectory();
	}

	/**
	 * Makes the folder (with its parents) when it is missing, and logs that it did, or that it
	 * could not.
	 */
	public static boolean logDirectoryCreation(final File directory) {
		// Null gives false and an existing folder gives true, neither logged. A path held by a
		// regular file makes mkdirs fail, and the failure is logged.
		if (directory == null || directory.isDirectory()) {
			return directory != null;
		}
		boolean made = directory.mkdirs();
		AppEnvironment.log((made ? "Created directory " : "Could not create directory ") + directory.getAbsolutePath());
		return made;
	}

	public static boolean canWrite(final File file) {
		return FileUtils2.isWritableFile(file);
	}

	/**
	 * change the permissions using reflection; for a directory this applies to the directory
	 * and to every file found below it
	 */
	public static boolean setPermissions(final File file, final int perm) {
		try {
			// chmod is a private JDK method reached by reflection. When the JDK refuses access or
			// the class is absent, the outer Throwable catch turns this into false. perm is the
			// numeric mode, e.g. 511 for 0777.
			final Class<?> prefs = Class.forName("java.util.prefs.FileSystemPreferences");
			final Method chmod = prefs.getDeclaredMethod("chmod", String.class, Integer.TYPE);
			chmod.setAccessible(true);

			if (file.isDirectory()) {
				List<File> dirFiles = null;
				try {
					dirFiles = FileUtils2.listAllFiles(file);
				} catch (final Exception exp) {
					return false;
				}

				// An empty listing returns false before anything is changed, so an empty directory
				// never gets its own mode set.
				if (!CollectionUtils.isNotEmpty(dirFiles)) {
					return false;
				}

				try {
					chmod.invoke(null, FileUtils2.canonicalPathOf(file),
							perm);
				} catch (final Throwable exp) {
				}

				// A failure on a single entry is ignored; once the walk has started, the result is
				// true.
				for (final File dirFile : dirFiles) {
					try {
						chmod.invoke(null, FileUtils2.canonicalPathOf(dirFile),
								perm);
					} catch (final Throwable exp) {
					}
				}
			} else {
				chmod.invoke(null, FileUtils2.canonicalPathOf(file),
						perm);
			}

			return true;
		} catch (final Throwable exp) {
		}

		return false;
	}

	/**
	 * perform the chmod command on the file path
	 * @param wait wait for the command to finish
	 */
	public static void chmod(final File file, final int perm, final boolean recursive,
			final boolean wait) throws IOException, InterruptedException {
		if (file == null) {
			return;
		}

		final File folder = (file.isDirectory()) ? file : file.getParentFile();

		Process exec = null;
		if (recursive) {
			// The mode goes into the command as decimal text, and chmod reads those digits as
			// octal, so pass 755 for rwxr-xr-x. The Java literal 0755 is 493 and would be sent as
			// "493". setPermissions instead takes real mode bits, such as ALL_PERMISSIONS.
			exec = Runtime.getRuntime().exec("/bin/chmod -Rf " + perm +
					" " + FileUtils2.canonicalPathOf(file), null, folder);
		} else {
			exec = Runtime.getRuntime().exec("/bin/chmod -f " + perm +
					" " + FileUtils2.canonicalPathOf(file), null, folder);
		}

		if (wait) {
			exec.waitFor();
		}
	}

	/**
	 * invoke chmod using the given command
	 */
	public static void chmodWithCommand(final String cmd, final File file, final int perm,
			final boolean recursive, final boolean wait) throws IOException, InterruptedException {

		if (file == null) {
			return;
		}

		final File folder = (file.isDirectory()) ? file : file.getParentFile();

		Process exec = null;
		if (recursive) {
			exec = Runtime.getRuntime().exec(FileUtils2.normalizePath(cmd) + " -Rf " + perm +
					" " + FileUtils2.canonicalPathOf(file), null, folder);
		} else {
			exec = Runtime.getRuntime().exec(FileUtils2.normalizePath(cmd) + " -f " + perm +
					" " + FileUtils2.canonicalPathOf(file), null, folder);
		}

		if (wait) {
			exec.waitFor();
		}
	}

	public static void chown(final File file, final String user, final boolean recursive,
			final boolean wait) throws IOException, InterruptedException {
		Process exec = null;
		if (recursive) {
			exec = Runtime.getRuntime().exec("/bin/chown -Rf " + user + " " + FileUtils2.canonicalPathOf(file));
		} else {
			exec = Runtime.getRuntime().exec("/bin/chown -f " + user + " " + FileUtils2.canonicalPathOf(file));
		}

		if (wait) {
			exec.waitFor();
		}
	}

	public static boolean clear(final File file) {
		PrintWriter out = null;
		try {
			// Opening the PrintWriter truncates the file, and nothing is written. The result only
			// tells whether the file could be opened.
			out = new PrintWriter(file);
			out.print("");
		} catch (final Exception e) {

		}

		if (out != null) {
			out.close();
		}

		return out != null;
	}

	/**
	 * Unlike the closeQuietly overloads, a close failure is rethrown as RuntimeException.
	 */
	public static void close(final Closeable closeable) {
		if (closeable == null) {
			return;
		}

		try {
			closeable.close();
		} catch (final IOException exp) {
			throw new RuntimeException(exp);
		}
	}

	public static void closeReader(final Reader reader) {
		try {
			reader.close();
		} catch (final Exception ex) {
		}
	}

	public static void flushAndClose(final Writer writer) {
		try {
			writer.flush();
			writer.close();
		} catch (final Exception ex) {
		}
	}

	public static void closeChannel(final FileChannel channel) {
		if (channel == null) {
			return;
		}
		try {
			channel.close();
		} catch (final IOException ex) {
		}
	}

	public static void closeQuietly(final InputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (final IOException ex) {
		}
	}

	public static void closeQuietly(final OutputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.flush();
			stream.close();
		} catch (final IOException ex) {
		}
	}

	public static void closeRandomAccess(final RandomAccessFile stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (final IOException ex) {
		}
	}

	public static void closeQuietly(final Reader input) {
		if (input == null) {
			return;
		}
		try {
			input.close();
		} catch (final IOException ex) {
		}
	}

	public static void closeQuietly(final Writer output) {
		if (output == null) {
			return;
		}
		try {
			output.close();
		} catch (final IOException ex) {
		}
	}

	/**
	 * determine if two file paths have the same extension, or the same name when neither has an extension
	 *
	 * @param path1 valid file path
	 * @param path2 valid file path
	 */
	public static boolean isSameNameAndExtension(final String path1, final String path2) {
		// When both sides have extensions, only the extensions are compared: "a.txt" and "b.TXT"
		// give true. When neither has one, the whole paths are compared ignoring case. When only
		// one has one, the result is false.
		if (!StringUtils2.isValid(path1) || !StringUtils2.isValid(path2)) {
			return false;
		}

		final String ext1 = FileUtils2.getExtension(path1);
		final String ext2 = FileUtils2.getExtension(path2);

		/* no extension on either? then just look at name */
		if (!StringUtils2.isValid(ext1) && !StringUtils2.isValid(ext2)) {
			return path1.equalsIgnoreCase(path2);
		} else if (StringUtils2.isValid(ext1) && StringUtils2.isValid(ext2)) {
			return ext1.equalsIgnoreCase(ext2);
		} else {
			return false;
		}
	}

	public static boolean isSamePath(final String path1, final String path2) {
		if (AppEnvironment.isWindows()) {
			return FileUtils2.isSamePathIgnoreCase(path1, path2);
		}
		// Off Windows the strings must be identical: no trimming and no separator conversion.
		return path1.equals(path2);
	}

	public static boolean isSameFile(final File file1, final File file2, final boolean exact) {
		if (exact) {
			// exact uses canonicalPathOf, which on Linux resolves links in parent folders.
			// Otherwise only the normalized absolute path text is compared.
			return FileUtils2.canonicalPathOf(file1).equals(FileUtils2.canonicalPathOf(file2));
		}

		return FileUtils2.getAbsolutePathNormalized(file1).equals(FileUtils2.getAbsolutePathNormalized(file2));
	}

	/**
	 * case-insensitive compare of paths
	 */
	public static boolean isSamePathIgnoreCase(final String path1, final String path2) {
		// Both paths are trimmed and backslashes become '/', so "C:\A" equals " c:/a ".
		return FileUtils2.normalizeString(path1).equalsIgnoreCase(FileUtils2.normalizeString(path2));
	}

	public static boolean fileContains(final File canonicalFile, final String text) {
		try {
			final String content = FileUtils2.readFileToString(canonicalFile, EventDispatcher.getDefaultCharset());
			return StringUtils2.isValid(content) && content.contains(text);
		} catch (final Exception exp) {
			return false;
		}
	}

	public static boolean endsWithIgnoreCase(final String value, final String endsWith) {
		return value.toLowerCase().endsWith(endsWith.toLowerCase());
	}

	/**
	 * check if the file passed contains the text passed
	 */
	public static boolean containsText(final File canonicalFile, final String text) {
		return FilteredLineReader.containsLine(canonicalFile, text);
	}

	public static boolean nameContains(final File file, final String value, final boolean ignoreCase) {
		if (file == null) {
			return false;
		}

		return ignoreCase ? StringUtils2.containsIgnoreCase(file.getName(), value)
				: StringUtils2.contains(file.getName(), value);
	}

	/**
	 * check if any file under the directory matches one of the patterns
	 */
	public static boolean containsMatchingName(final File openFile, final String... patterns)
			throws IOException {
		final List<Path> matchingFiles = new ArrayList<>();
		final FirstMatchVisitor finder = new FirstMatchVisitor(matchingFiles, patterns);
		final Path openPath = Paths.get(FileUtils2.canonicalPathOf(openFile));
		Files.walkFileTree(openPath, finder);
		return !matchingFiles.isEmpty();
	}

	public static boolean hasSeparator(final File file) {
		return FileUtils2.containsSeparator(file.getPath());
	}

	public static boolean containsSeparator(final String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return false;
		}

		return filePath.contains(FileUtils2.backslash) || filePath.contains(FileUtils2.unixSeparator);
	}

	/**
	 * Check if any file within the directory has the extension passed in.
	 * Recursively scans downwards into directories.
	 */
	public static boolean hasFilesWithExtension(final File canonicalDirectory, final String ext) {
		final ArrayList<File> files = new ArrayList<>();
		FileUtils2.listFilesWithExtension(canonicalDirectory, files, ext, true);

		return CollectionUtils.isNotEmpty(files);
	}

	public static boolean hasZipEntry(final File zipFile, final String zipEntry) {
		try {
			return FileUtils2.getZipEntry(zipFile, zipEntry) != null;
		} catch (final Exception exp) {
		}

		return false;
	}

	public static List<File> toFileList(final String[] filePaths) {
		if (filePaths == null) {
			return new ArrayList<>();
		}

		return FileUtils2.toFiles(Arrays.asList(filePaths));
	}

	/**
	 * convert the list into an array with one operation
	 */
	public static File[] toFileArray(final Collection<File> files) {
		return files.toArray(new File[files.size()]);
	}

	/**
	 * convert the files to canonical string paths
	 */
	public static List<String> toPathStrings(final Collection<File> files) {
		final List<String> filePaths = new ArrayList<>();
		if (!CollectionUtils.isNotEmpty(files)) {
			return filePaths;
		}

		for (final File file : files) {
			filePaths.add(FileUtils2.canonicalPathOf(file));
		}

		return filePaths;
	}

	/**
	 * Process the String value passed and split the paths returning a list. Any
	 * encoded paths will be decoded and returned as actual file paths
	 *
	 * @param rawString list of encoded paths
	 *
	 * @return list of decoded paths
	 */
	public static List<String> splitPaths(final String rawString) {
		// Empty input gives null, not an empty list. Worked example: "a%20b%3Bc%5cd" gives ["a b",
		// "c\d"]. Text without "%3B" comes back as a one-element list.
		if (!StringUtils2.isValid(rawString)) {
			return null;
		}

		if (!rawString.contains(ENCODED_SEMICOLON)) {
			return CollectionUtils.asList(FileUtils2.decodeSpecialChars(rawString));
		}

		final List<String> items = StringUtils2.splitToList(rawString, FileUtils2.ENCODED_SEMICOLON);
		final List<String> decodedItems = new ArrayList<>(items.size());
		for (final String fileItem : items) {
			decodedItems.add(FileUtils2.decodeSpecialChars(fileItem));
		}
		return decodedItems;
	}

	public static String toUnixSeparators(final String path) {
		if (!StringUtils2.isValid(path) || path.indexOf(BACKSLASH_CHAR) == -1) {
			return path;
		}

		return path.replace(BACKSLASH_CHAR, UNIX_SEPARATOR_CHAR);
	}

	public static String toPlatformSeparators(final String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return filePath;
		}

		return (AppEnvironment.isWindows()) ? FileUtils2.toWindowsSeparators(filePath)
				: FileUtils2.toUnixSeparators(filePath);
	}

	/**
	 * convert file path to Windows format - i.e. forward slash to back slash
	 * characters. Note: this does not do sanity checks on the path passed it is
	 * up to the caller to ensure this has a valid file path
	 *
	 * @param path valid file path
	 *
	 * @return returns the path as windows file path
	 */
	public static String toWindowsSeparators(final String path) {
		if (!StringUtils2.isValid(path) || path.indexOf(UNIX_SEPARATOR_CHAR) == -1) {
			return path;
		}

		return path.replace(UNIX_SEPARATOR_CHAR, BACKSLASH_CHAR);
	}

	/**
	 * decode paths that may contain encoded backslashes and spaces
	 *
	 * @param encodedPath a file path containing encoded characters
	 *
	 * @return returns a decoded file path
	 */
	public static String decodeSpecialChars(final String encodedPath) {
		if (!StringUtils2.isValid(encodedPath)) {
			return encodedPath;
		}

		return encodedPath.replace(FileUtils2.ENCODED_BACKSLASH, FileUtils2.backslashReplacement)
				.replace(FileUtils2.ENCODED_SPACE, " ");
	}

	public static List<File> toFiles(final List<String> filePaths) {
		final List<File> files = new ArrayList<>();
		if (!CollectionUtils.isNotEmpty(filePaths)) {
			return files;
		}

		for (final String path : filePaths) {
			files.add(new File(path));
		}

		return files;
	}

	/**
	 * Encode each path and join them with an encoded semicolon.
	 */
	public static String joinEncoded(final List<String> filePaths) {
		// Inverse of splitPaths: ["a b", "c"] gives "a%20b%3Bc". An empty list gives "".
		final StringBuilder builder = new StringBuilder(100);
		for (final String paths : filePaths) {
			final String encodedPath = encodeSpecialChars(paths);
			if (builder.length() > 0) {
				builder.append(ENCODED_SEMICOLON);
			}

			builder.append(encodedPath);
		}

		return builder.toString();
	}

	public static String encodeSpecialChars(final String rawPath) {
		// Null input throws NullPointerException; encodePath is the null-tolerant entry point.
		return rawPath.replace(backslashReplacement, FileUtils2.ENCODED_BACKSLASH).replace(" ",
				FileUtils2.ENCODED_SPACE);
	}

	public static void copy(final File source, final OutputStream out) throws IOException {
		final InputStream in = new FileInputStream(source);
		try {
			FileUtils2.copy(in, out);
		} finally {
			in.close();
		}
	}

	public static void copyToFile(final InputStream source, final File dest) throws IOException {
		final OutputStream out = new FileOutputStream(dest);
		try {
			FileUtils2.copy(source, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Neither stream is closed or flushed; the caller owns both.
	 */
	public static void copy(final InputStream in, final OutputStream out) throws IOException {
		final byte[] buf = new byte[1024];
		for (;;) {
			final int len = in.read(buf);
			if (len < 0) {
				break;
			}
			out.write(buf, 0, len);
		}
	}

	/**
	 * copy a file/folder tree onto another file/folder tree, following links
	 */
	public static void copyTree(final Path sourceDir, final Path targetDir) throws IOException {
		Files.walkFileTree(sourceDir, EnumSet.of(FileVisitOption.FOLLOW_LINKS),
				Integer.MAX_VALUE,
				new CopyFileVisitor(sourceDir, targetDir));
	}

	/**
	 * copy from source to destination
	 * @return the destination, or null if the source does not exist
	 */
	public static File copyFile(final File source, final File destination) {
		// A missing source, or a null argument, gives null instead of an error. Copy failures
		// surface as unchecked IOException. Guava's Files.copy overwrites the destination.
		if (source == null || destination == null || !source.exists()) {
			return null;
		}

		try {
			com.google.common.io.Files.copy(source, destination);
		} catch (final IOException exp) {
			throw FileUtils2.sneakyThrow(exp);
		}
		return destination;
	}

	public static boolean transferChannel(final FileChannel ic, final FileChannel oc) {
		try {
			oc.transferFrom(ic, 0L, ic.size());
			ic.close();
			oc.close();
		} catch (final IOException exp) {
			AppEnvironment.logError(exp);
			return false;
		}

		return true;
	}

	public static void copyFileChannel(final File from, final File to) {
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			inChannel = new FileInputStream(from).getChannel();
			outChannel = new FileOutputStream(to).getChannel();
			outChannel.transferFrom(inChannel, 0, inChannel.size());
		} catch (final Exception exp) {
			AppEnvironment.logError(exp);
		} finally {
			try {
				try {
					if (inChannel != null) {
						inChannel.close();
					}
				} finally {
					if (outChannel != null) {
						outChannel.close();
					}
				}
			} catch (final Exception ex) {
			}
		}
	}

	public static List<File> copyFilesInto(final List<File> srcList, final File destDir) {
		if (!CollectionUtils.isNotEmpty(srcList)) {
			return null;
		}

		final List<File> dstFiles = new ArrayList<>(srcList.size());
		for (final File file : srcList) {
			final String filename = file.getName();

			try {
				final File dstFile = FileUtils2.copyFile(file,
						new File(FileUtils2.canonicalPathOf(destDir) + '/' + filename));
				if (dstFile != null) {
					dstFiles.add(dstFile);
				}
			} catch (final Exception exp) {
			}
		}

		return dstFiles;
	}

	public static void copyStream(final File sourceFile, final File destFile) throws IOException {
		InputStream inStream = null;
		OutputStream outStream = null;

		try {
			inStream = new FileInputStream(sourceFile);
			outStream = new FileOutputStream(destFile);

			final byte[] buffer = new byte[4096];
			int length;
			/*
			 * copy the file content in bytes
			 */
			while ((length = inStream.read(buffer)) > 0) {
				outStream.write(buffer, 0, length);
			}
		} finally {
			inStream.close();
			outStream.close();
		}
	}

	/**
	 * copy from src to dst. create the destination directory structure if
	 * required
	 */
	public static boolean copyFileChecked(final File srcFile, final File dstFile) {
		// Only an existing regular file is copied. Missing parent folders of the destination are
		// created first.
		if (!srcFile.exists() || !srcFile.isFile()) {
			return false;
		}

		try {
			/*
			 * if parent dir don't exist then create it
			 */
			final File parent = new File(dstFile.getParent());
			if (!FileUtils2.ensureDirectory(parent)) {
				return false;
			}

			final java.nio.channels.FileChannel ic = new FileInputStream(srcFile)
					.getChannel();
			final java.nio.channels.FileChannel oc = new FileOutputStream(dstFile)
					.getChannel();
			return FileUtils2.transferChannel(ic, oc);
		} catch (final FileNotFoundException exp) {
			AppEnvironment.logError(exp);
			return false;
		}
	}

	public static boolean copyFilePath(final String srcPath, final String dstPath) {
		try {
			/*
			 * if parent dir don't exist then create it
			 */
			final File parent = new File(new File(dstPath).getParent());
			if (!FileUtils2.ensureDirectory(parent)) {
				return false;
			}

			final java.nio.channels.FileChannel ic = new FileInputStream(srcPath)
					.getChannel();
			final java.nio.channels.FileChannel oc = new FileOutputStream(dstPath)
					.getChannel();
			return FileUtils2.transferChannel(ic, oc);

		} catch (final FileNotFoundException exp) {
			return false;
		}
	}

	public static void copyStreams(final InputStream istream, final OutputStream ostream)
			throws IOException {

		FileUtils2.copyStreamsBuffered(istream, ostream, 4096);
	}

	public static void copyStreamsBuffered(final InputStream istream, final OutputStream ostream,
			final int bufferSize) throws IOException {

		// Neither stream is closed; the caller owns both. copyReaderBuffered below follows the
		// same rule.
		final byte[] buffer = new byte[bufferSize];
		int count = istream.read(buffer);
		while (count > -1) {
			ostream.write(buffer, 0, count);
			count = istream.read(buffer);
		}
	}

	public static void copyReader(final Reader reader, final Writer writer) throws IOException {
		FileUtils2.copyReaderBuffered(reader, writer, 4096);
	}

	public static void copyReaderBuffered(final Reader reader, final Writer writer,
			final int bufferSize) throws IOException {

		final char[] buffer = new char[bufferSize];
		int count = reader.read(buffer);
		while (count > -1) {
			writer.write(buffer, 0, count);
			count = reader.read(buffer);
		}
	}

	/**
	 * creates an empty file, overwriting any existing content
	 */
	public static void createEmptyFile(final File filePath) throws IOException {
		// FileWriter truncates an existing file to zero length. A missing parent folder makes it
		// throw.
		final FileWriter fw = new FileWriter(filePath);
		fw.flush();
		fw.close();
	}

	public static boolean createNewFileWithDialog(final Component owner, final File file, final boolean createParents) {
		boolean created = false;
		try {
			if (createParents) {
				// The mkdirs result is overwritten, so the return value only reflects
				// createNewFile; false from it means the file already existed. The dialogs are
				// shown on the calling thread.
				created = file.getParentFile().mkdirs();
			}
			created = file.createNewFile();
			if (!created) {
				final String message = "Could not create file '" + file.getName() + "' because it already exists";
				CustomOptionPane.showTextDialog(owner, message, "Could Not Create File", JOptionPane.ERROR_MESSAGE);
			}
		} catch (IOException | SecurityException exp) {
			final String message = "Could not create file '" + file.getName() + "' - check file permissions";
			CustomOptionPane.showTextDialog(owner, message, "Could Not Create File", JOptionPane.ERROR_MESSAGE);
		}
		return created;
	}

	public static FileListener newTask(final File canonicalFile) {
		return new FileListenerImpl(canonicalFile);
	}

	public static boolean mkdirSafe(final File newDir) {
		try {
			// Anything already at the path, a regular file included, gives true. Only the last
			// level is created, so a missing parent gives false.
			return newDir.exists() ? true : newDir.mkdir();
		} catch (final Exception ex) {
			AppEnvironment.logError(ex);
			return false;
		}
	}

	/**
	 * Create the directory passed; parent directories must already exist
	 */
	public static boolean mkdirPath(final String dirPath) {
		return FileUtils2.mkdirSafe(new File(dirPath));
	}

	public static void createJar(final String jarPath, final String[] filePaths,
			final boolean includeFullPaths) throws IOException {

		final byte buffer[] = new byte[4096];
		final FileOutputStream stream = new FileOutputStream(jarPath);
		final JarOutputStream out = new JarOutputStream(stream, new Manifest());

		FileInputStream in = null;
		try {
			for (final String path : filePaths) {
				final File nextFile = new File(path);
				if (!nextFile.exists() || nextFile.isDirectory()) {
					continue;
				}

				// Missing paths and directories were skipped above. With includeFullPaths off, two
				// files of the same name from different folders make putNextEntry throw
				// ZipException for a duplicate entry. With it on, the path string is used as
				// given, backslashes included.
				final JarEntry jarAdd = new JarEntry(includeFullPaths ? path : nextFile.getName());
				jarAdd.setTime(nextFile.lastModified());
				out.putNextEntry(jarAdd);

				/*
				 * add the file
				 */
				in = new FileInputStream(nextFile);
				while (true) {
					final int nRead = in.read(buffer, 0, buffer.length);
					if (nRead <= 0) {
						break;
					}

					out.write(buffer, 0, nRead);
				}

				in.close();
				in = null;
				out.closeEntry();
			}
		} finally {
			out.close();
			stream.close();
			if (in != null) {
				in.close();
			}
		}
	}

	public static File createTempDirectory(final boolean deleteOnExit) {
		final File tmpDir = new File(System.getProperty("java.io.tmpdir"));

		/* first attempt just uses current time stamp */
		final String tmpDirBaseName = Long.toString(System.currentTimeMillis());

		// mkdir fails when the name is taken, so a successful call owns the folder. The first try
		// uses the current time in ms. On a clash, "<ms>-0" to "<ms>-9" are tried with a fresh
		// timestamp. Null comes back after eleven failures.
		File tmpDirName = new File(tmpDir, tmpDirBaseName);
		if (tmpDirName.mkdir()) {
			if (deleteOnExit) {
				FileUtils2.deleteOnExit(tmpDirName);
			}
			return tmpDirName;
		}

		/*
		 * fallback if we have a clash: try again but
		 * now we add 0-9 to the current time stamp
		 */
		final String tmpDirAltName = System.currentTimeMillis() + "-";
		for (int i = 0; i < 10; i++) {
			tmpDirName = new File(tmpDir, tmpDirAltName + i);
			if (tmpDirName.mkdir()) {
				if (deleteOnExit) {
					FileUtils2.deleteOnExit(tmpDirName);
				}
				return tmpDirName;
			}
		}

		return null;
	}

	/**
	 * create a temp directory with the prefix passed
	 */
	public static File createNamedTempDirectory(final String prefix, final boolean deleteOnExit) {
		File tempDir = null;
		try {
			final Path tempPath = Files.createTempDirectory(prefix);
			tempDir = tempPath.toFile();
		} catch (final IOException exp) {
			AppEnvironment.logError(exp);
		}

		// After an IOException tempDir is null. deleteOnExit ignores null, and null is returned.
		if (deleteOnExit) {
			FileUtils2.deleteOnExit(tempDir);
		}

		return tempDir;
	}

	public static File createDefaultTempFile(final boolean deleteOnExit) throws IOException {
		return FileUtils2.createNamedTempFile(null, null, deleteOnExit);
	}

	public static File createTempFileWithContent(final String content, final boolean deleteOnExit)
			throws IOException {

		return FileUtils2.createTempFileWithText(null, null, content, deleteOnExit);
	}

	public static File createNamedTempFile(String tempName, String ext,
			final boolean deleteOnExit) throws IOException {

		if (!StringUtils2.isValid(ext)) {
			ext = ".tmp";
		}

		if (!StringUtils2.isValid(tempName)) {
			tempName = "tmpfile.";
		}

		// File.createTempFile throws IllegalArgumentException for a prefix shorter than three
		// characters; the default "tmpfile." meets that. The file is created in java.io.tmpdir
		// with a generated part between prefix and suffix.
		final File tempFile = File.createTempFile(tempName, ext);
		if (AppEnvironment.isDebugTempFiles()) {
			AppEnvironment.debug("Created temp file " + tempFile.getAbsolutePath());
		}

		if (deleteOnExit) {
			FileUtils2.deleteOnExit(tempFile);
		}

		return tempFile;
	}

	/**
	 * create an empty file under the name given; it is deleted on exit
	 *
	 * @param tmpFileId file name prefix; a counter is appended to it
	 * @param ext file extension - include the '.' character in the passed string
	 * @param tempFolder folder where the file is created
	 */
	public static File createTempFile(final String tmpFileId, final String ext, final File tempFolder)
			throws IOException {

		if (!tempFolder.exists() && !tempFolder.mkdirs()) {
			throw new DirectoryCreateException(tempFolder.getPath());
		}

		String fileName;
		String fileExt = ext;
		if (!StringUtils2.isValid(fileExt)) {
			fileExt = ".tmp";
		}

		while (true) {
			// The counter is shared by the whole class, so names run like "log3.tmp", and a taken
			// name is skipped by counting on. The file is always registered for deletion on exit.
			// ext must include its dot.
			fileName = tmpFileId + nextTempCounter() + fileExt;
			final File tempFile = new File(tempFolder, fileName);
			if (!tempFile.exists()) {
				FileUtils2.createEmptyFile(tempFile);
				FileUtils2.deleteOnExit(tempFile);
				return tempFile;
			}
		}
	}

	public static File createTempFileWithText(final String tempName, final String ext,
			final String content, final boolean deleteOnExit) throws IOException {

		final File tempFile = FileUtils2.createNamedTempFile(tempName, ext, deleteOnExit);
		if (!StringUtils2.isValid(content)) {
			return tempFile;
		}

		FileUtils2.writeStringToFile(tempFile, content);
		return tempFile;
	}

	public static void zipFileList(final String zipFilePath, final List<File> files,
			final boolean includeFullPaths) throws IOException {

		if (files == null || files.isEmpty()) {
			return;
		}

		final String[] filePaths = new String[files.size()];
		for (int i = 0; i < files.size(); i++) {
			filePaths[i] = files.get(i).getAbsolutePath();
		}

		FileUtils2.zipFilesArray(zipFilePath, filePaths, includeFullPaths);
	}

	public static void zipFilesArray(final String zipFilePath, final String[] filePaths,
			final boolean includeFullPaths) throws IOException {

		final byte buffer[] = new byte[4096];
		final ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath));
		FileInputStream in = null;
		try {
			for (String path : filePaths) {
				in = new FileInputStream(path);
				// The input is opened with the full path before the entry name is shortened.
				// Shortened names follow the same duplicate-entry rule as createJar.
				if (!includeFullPaths) {
					/*
					 * in the zip just put the file name in there
					 */
					path = new File(path).getName();
				}

				/*
				 * add to zip entry
				 */
				zos.putNextEntry(new ZipEntry(path));
				int length;
				while ((length = in.read(buffer)) > 0) {
					zos.write(buffer, 0, length);
				}
				zos.closeEntry();

				/*
				 * close the source file
				 */
				in.close();
				in = null;
			}
		} finally {
			zos.close();
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * delete all of the files in the folder matching "*.*"
	 */
	public static int deleteAllFilesIn(final String dirPath) {
		return FileUtils2.deleteMatchingIn(dirPath, "*.*");
	}

	public static void deleteRecursively(final File entry) {
		if (entry.isDirectory()) {
			final File children[] = entry.listFiles();
			for (final File file : children) {
				if (file.isDirectory()) {
					/*
					 * recurse down
					 */
					deleteRecursively(file);
				} else {
					file.delete();
				}
			}

			/*
			 * delete the parent
			 */
			entry.delete();
		}
	}

	public static void deleteFile(final String canonicalFilePath) {
		final File file = new File(canonicalFilePath);
		file.delete();
	}

	/**
	 * delete everything matching the pattern passed
	 *
	 * @param directory full path to folder from which to delete the matching files
	 * @param pattern the wildcard pattern of the files to delete
	 * @return the number of files deleted
	 */
	public static int deleteMatching(final File directory, final String pattern) {
		int numDeleted = 0;
		try {
			final File[] patternFiles = FileUtils2.listFilesWildcard(directory, pattern);
			if (patternFiles != null) {
				for (final File dirFile : patternFiles) {
					if (dirFile.delete()) {
						numDeleted++;
					}
				}
			}
		} catch (final Exception ex) {
			AppEnvironment.logError(ex);
		}

		return numDeleted;
	}

	public static int deleteMatchingInCurrentDir(final String pattern) {
		return FileUtils2.deleteMatchingIn(FileUtils2.currentDirPath(), pattern);
	}

	/**
	 * deletes files that match the pattern passed
	 *
	 * @param dirPath path to folder containing the files to delete
	 * @param pattern wildcard that determines which files to delete
	 *
	 * @return number of files deleted
	 */
	public static int deleteMatchingIn(final String dirPath, final String pattern) {
		return FileUtils2.deleteMatching(new File(dirPath), pattern);
	}

	public static void deleteOnExit(final File file) {
		if (file == null) {
			return;
		}

		// File.deleteOnExit removes a folder only if it is empty at exit. The list lets
		// deleteTempFiles remove whole trees.
		file.deleteOnExit();
		FileUtils2.tempFiles.add(file);
	}

	/**
	 * checks if a file path ends with a separator - i.e. a dir path
	 */
	public static boolean endsWithSeparator(final String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return false;
		}

		return filePath.endsWith(backslash) || filePath.endsWith(unixSeparator);
	}

	public static void convertDosToUnix(final File file) {
		FileUtils2.convertDosToUnixPath(FileUtils2.canonicalPathOf(file));
	}

	public static void convertDosToUnixPath(final String filePath) {
		/*
		 * only supported for Linux
		 */
		if (!AppEnvironment.isLinux()
				|| !exists(filePath)) {
			return;
		}

		/* the path is passed as a positional argument so the shell does not interpret it */
		final String[] cmd = { "sh", "-c", "dos2unix \"$1\"", "sh", filePath };
		final ProcessBuilder builder = new ProcessBuilder(cmd);
		builder.directory(new File(AppEnvironment.getWorkingDirectoryPath()));
		try {
			/* launch and let it complete in background */
			builder.start();
		} catch (final Exception exp) {
		}
	}

	/**
	 * ensures that the directory passed is created, including any missing parents
	 *
	 * @return true if the directory exists or was created
	 */
	public static boolean ensureDirectory(final File canonicalDirectory) {
		if (canonicalDirectory.exists()) {
			return true;
		}

		return canonicalDirectory.mkdirs();
	}

	/**
	 * does a byte by byte compare on the two files.
	 *
	 * @return true if both files exist, are not directories and have the same content
	 */
	public static boolean isContentEqual(final File file1, final File file2) throws IOException {
		// Two missing files are unequal. Two File objects with the same path text are equal
		// without reading. Different lengths are unequal without reading.
		final boolean file1Exists = file1.exists();
		if (file1Exists != file2.exists()) {
			return false;
		}

		if (!file1Exists) {
			/* two not existing files are not equal */
			return false;
		}

		if (file1.isDirectory() || file2.isDirectory()) {
			/* don't want to compare directory */
			return false;
		}

		if (file1.equals(file2)) {
			/*
			 * two objects of the same file
			 */
			return true;
		}

		final long file1Length = file1.length();
		if (file1Length != file2.length()) {
			/* lengths differ, cannot be equal */
			return false;
		}

		InputStream input1 = null;
		InputStream input2 = null;

		try {
			input1 = new BufferedInputStream(new FileInputStream(file1));
			input2 = new BufferedInputStream(new FileInputStream(file2));

			int ivalue1 = input1.read();
			while (ivalue1 != -1) {
				final int ivalue2 = input2.read();
				if (ivalue1 != ivalue2) {
					return false;
				}
				ivalue1 = input1.read();
			}

			final int ivalue2 = input2.read();
			if (ivalue2 != -1) {
				return false;
			}

			return true;
		} finally {
			if (input1 != null) {
				try {
					input1.close();
				} catch (final IOException ignored) {
				}
			}
			if (input2 != null) {
				try {
					input2.close();
				} catch (final IOException ignored) {
				}
			}
		}
	}

	public static boolean existsFile(final File file) {
		return file != null && FileUtils2.exists(FileUtils2.canonicalPathOf(file));
	}

	/**
	 * @param files provide a list of File objects to check
	 *
	 * @return true if all files passed exists false otherwise
	 */
	public static boolean allExist(final List<File> files) {
		// A null or empty list gives false, not true.
		if (!CollectionUtils.isNotEmpty(files)) {
			return false;
		}

		for (final File file : files) {
			if (!FileUtils2.existsFile(file)) {
				return false;
			}
		}

		return true;
	}

	public static boolean exists(final Path path) {
		return Files.exists(path);
	}

	public static boolean exists(final String path) {
		// A path with characters rejected by isLegalFilePath reports false even if it exists.
		if (!StringUtils2.isValid(path) || !FileUtils2.isValidPath(path)) {
			return false;
		}

		return Files.exists(Paths.get(FileUtils2.normalizePath(path)));
	}

	public static boolean isValidFile(final File file) {
		return file != null && file.isFile() && file.exists() && FileUtils2.canRead(file);
	}

	public static boolean isValidFilePath(final String filePath) {
		return StringUtils2.isValid(filePath) && FileUtils2.isValidFile(new File(filePath));
	}

	/**
	 * expand a leading environment variable in the path passed
	 *
	 * @param rawPath contains the string with a possible leading environment variable
	 *
	 * @return Returns the expanded path, or the trimmed path if nothing was expanded
	 */
	public static String expandEnvVars(final String rawPath) {
		if (!StringUtils2.isValid(rawPath)) {
			return rawPath;
		}

		final String dirPath = rawPath.trim();
		if (!dirPath.startsWith("$") && !dirPath.startsWith("{")) {
			return dirPath;
		}

		List<String> segments = FileUtils2.splitPathSegments(dirPath);
		if (!CollectionUtils.isNotEmpty(segments)
				|| (!segments.get(0).startsWith("$") && !segments.get(0).startsWith("{"))) {
			return dirPath;
		}

		// Only a leading '$' or '{' gets this far, and the first segment goes to getEnv as
		// written, so "$HOME/x" looks up "$HOME". The other segments, split on both '/' and '\',
		// are rejoined with File.separator. So "$HOME\a/b" becomes "<value>/a/b" on Linux. When
		// the lookup yields nothing, the trimmed input comes back.
		final String segment = AppEnvironment.getEnv(segments.get(0));
		if (!StringUtils2.isValid(segment)) {
			return dirPath;
		}

		final StringBuilder builder = new StringBuilder(segment);
		for (int i = 1; i < segments.size(); i++) {
			builder.append(File.separator + segments.get(i));
		}

		return builder.toString();
	}

	/**
	 * Extracts a single zip entry to the file given. If the entry name is null,
	 * the first entry that is not a directory is extracted.
	 *
	 * @param zipFile zip archive to search for the file
	 * @param entryName zip entry name
	 * @param outFile file name for extracted file
	 * @throws IOException if the archive cannot be read or the file cannot be written
	 */
	public static void unzipEntry(final File zipFile, final String entryName, final File outFile)
			throws IOException {

		final ZipFile zipfile = new ZipFile(zipFile, ZipFile.OPEN_READ);
		final Enumeration<? extends ZipEntry> zipEnt = zipfile.entries();

		BufferedInputStream bis = null;
		FileOutputStream fos;
		BufferedOutputStream bos = null;

		try {
			while (zipEnt.hasMoreElements()) {
				final ZipEntry zipentry = zipEnt.nextElement();
				final String sourceFileName = zipentry.getName();

				/*
				 * only create the file on disk
				 */
				if ((entryName == null || sourceFileName.equals(entryName)) && !zipentry.isDirectory()) {
					bis = new BufferedInputStream(zipfile.getInputStream(zipentry));

					/*
					 * extract the bytes from the file in the zip archive
					 */
					final int size = 4096;
					final byte[] buf = new byte[size];
					int len;

					fos = new FileOutputStream(outFile);
					bos = new BufferedOutputStream(fos, size);

					while ((len = bis.read(buf, 0, size)) != -1) {
						bos.write(buf, 0, len);
					}

					/*
					 * close and tidy up any handlers
					 */
					bos.flush();
					bos.close();
					bis.close();

					return;
				}
			}
		} finally {
			/*
			 * always clear up said handles
			 */
			zipfile.close();
			if (bos != null) {
				bos.close();
			}
			if (bis != null) {
				bis.close();
			}
		}
	}

	/**
	 * Extract files out of a zip archive into the output directory, using only
	 * the file name part of the entry. If zipEntry is null every entry is extracted.
	 *
	 * @param zipEntry entry to extract, or null for all entries
	 * @param outDir output directory, or null for the temp directory
	 * @param outFileName name to give the extracted file, or null to use the entry name
	 * @param deleteOnExit delete the last extracted file on exit
	 * @return the last extracted file
	 * @throws IOException if the archive cannot be read or a file cannot be written
	 */
	public static File extractZip(final File zipFile, final String zipEntry, final String outDir,
			final String outFileName, final boolean deleteOnExit) throws IOException {

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;

		final File zipOutDir = (outDir == null) ? FileUtils2.TEMP_DIR : new File(outDir);
		// A null outDir means TEMP_DIR. The mkdir result is ignored here; missing ancestors are
		// created per entry below.
		zipOutDir.mkdir();

		final ZipFile zipfile = new ZipFile(zipFile, ZipFile.OPEN_READ);
		final Enumeration<? extends ZipEntry> zipEnt = zipfile.entries();

		File outFile = null;
		try {
			while (zipEnt.hasMoreElements()) {
				final ZipEntry zipentry = zipEnt.nextElement();
				final String sourceFileName = zipentry.getName();
				if (zipEntry != null && !sourceFileName.equals(zipEntry)) {
					continue;
				}

				// Only the last name element of the entry, or of outFileName, is kept, so
				// "a/b/c.txt" is written as zipOutDir/c.txt. Entries with the same final name
				// overwrite one another, and with outFileName set every matching entry goes to
				// that single file, the last one winning.
				outFile = new File(zipOutDir, (outFileName != null) ? outFileName : sourceFileName);
				outFile = new File(zipOutDir, outFile.getName());
				// outFile always sits directly in zipOutDir, so this only matters when the
				// single-level mkdir above failed for a missing ancestor.
				outFile.getParentFile().mkdirs();
				if (zipentry.isDirectory()) {
					continue;
				}

				bis = new BufferedInputStream(zipfile.getInputStream(zipentry));

				/*
				 * extract the bytes from the file in the zip archive
				 */
				final int size = 4096;
				final byte[] buf = new byte[size];
				int len;

				final FileOutputStream fos = new FileOutputStream(outFile);
				bos = new BufferedOutputStream(fos, size);

				while ((len = bis.read(buf, 0, size)) != -1) {
					bos.write(buf, 0, len);
				}
				bos.flush();
			}
		} finally {
			if (bos != null) {
				bos.close();
			}

			if (bis != null) {
				bis.close();
			}

			if (zipfile != null) {
				zipfile.close();
			}
		}

		if (deleteOnExit) {
			FileUtils2.deleteOnExit(outFile);
		}

		return outFile;
	}

	/**
	 * Reads the contents of a UTF-8 file into a string.
	 *
	 * @param file the file to read, must not be null
	 * @throws IOException in case of an I/O error
	 */
	public static String readFileUtf8(final File file) throws IOException {
		Reader in = null;
		try {
			final StringBuffer contents = new StringBuffer();
			in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			final BufferedReader br = new BufferedReader(in);
			int input = 0;
			while (true) {
				// Read one character at a time through the buffer. Any IOException is wrapped in a
				// new IOException with the original as cause.
				input = br.read();
				if (input <= -1) {
					break;
				}
				contents.append((char) input);
			}
			br.close();

			return contents.toString();
		} catch (final IOException exp) {
			throw new IOException(exp);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException exp) {
				}
			}
		}
	}

	/**
	 * find files in the folder path passed in. Recursively travels down looking
	 * for names matching the wildcard pattern
	 *
	 * @param file folder path to look under
	 */
	public static List<File> findFilesMatching(final File file, final String pattern,
			final List<File> filePaths) {

		if (file.isDirectory()) {
			final File[] files = file.listFiles();
			if (files == null) {
				return filePaths;
			}
			for (final File child : files) {
				FileUtils2.findFilesMatching(child, pattern, filePaths);
			}

			return filePaths;
		}

		if (file.isFile() && FileUtils2.matchesWildcard(file, pattern)) {
			filePaths.add(file);
		}

		return filePaths;
	}

	public static File[] listFilesFiltered(final String dirPath, final String filter) {
		final File dir = new File(dirPath);

		return dir.listFiles(new PatternNameFilter(filter));
	}

	public static File findFileRecursive(final File startDir, final String fileName) {
		// All entries of a folder are checked by name before any subfolder is searched. So a match
		// directly inside startDir beats any deeper one, and subfolders are then searched fully
		// one after another. Folders match by name too. An unlistable folder gives null.
		final File[] all = startDir.listFiles();
		if (all == null) {
			return null;
		}
		final List<File> children = new ArrayList<>(all.length);
		for (final File file : all) {
			if (file.getName().equals(fileName)) {
				return file;
			}
			if (file.isDirectory()) {
				children.add(file);
			}
		}

		for (final File child : children) {
			final File found = FileUtils2.findFileRecursive(child, fileName);
			if (found != null) {
				return found;
			}
		}

		return null;
	}

	/**
	 * Find a file on the java classpath
	 */
	public static File findOnClasspath(final String relativePath) {
		final String classPath = System.getProperty("java.class.path");
		final String separator = System.getProperty("path.separator");
		final StringTokenizer strTok = new StringTokenizer(classPath, separator);

		while (strTok.hasMoreTokens()) {
			final String token = strTok.nextToken();
			final File token1File = new File(token);
			// For a jar or other file entry, relativePath is looked up beside it in its folder;
			// for a folder entry, inside that folder. The first hit in class path order wins.
			final File parent = token1File.getAbsoluteFile();
			/*
			 * class path element is a file
			 */
			if (parent.isFile()) {
				final File file = new File(parent.getParent(), relativePath);
				if (file.exists()) {
					return file;
				}
			} else {
				/*
				 * parent element is an actual folder
				 */
				final File file = new File(token1File, relativePath);
				if (file.exists()) {
					return file;
				}
			}
		}

		return null;
	}

	/**
	 * find file in the folder path passed in. Recursively travels down looking
	 * for fileName
	 *
	 * @param file folder path to look under
	 */
	public static List<File> findFilesByName(final File file, final String fileName,
			final List<File> filePaths) {

		if (file.isDirectory()) {
			final File[] files = file.listFiles();
			if (files == null) {
				return filePaths;
			}
			for (final File child : files) {
				FileUtils2.findFilesByName(child, fileName, filePaths);
			}
			return filePaths;
		}

		if (file.isFile() && file.getName().equals(fileName)) {
			filePaths.add(file);
		}

		return filePaths;
	}

	public static List<String> listFilesRecursive(final List<String> fileList,
			final Path libraryPath, final String... templateFileExtensions) {

		try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(libraryPath)) {
			for (final Path path : directoryStream) {
				if (path.toFile().isDirectory()) {
					FileUtils2.listFilesRecursive(fileList, path, templateFileExtensions);
				} else {
					for (final String extension : templateFileExtensions) {
						// endsWith on the absolute path is case-sensitive. A file matching two
						// suffixes, such as ".xml" and "ml", is added twice. A listing error is
						// swallowed and that branch skipped.
						if (path.toAbsolutePath().toString().endsWith(extension)) {
							fileList.add(path.toAbsolutePath().toString());
						}
					}
				}
			}
		} catch (final IOException e) {
		}

		return fileList;
	}

	public static List<String> listFilesRecursiveSingle(final List<String> fileList,
			final Path libraryPath, final String templateFileExtension) {

		try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(libraryPath)) {
			for (final Path path : directoryStream) {
				if (path.toFile().isDirectory()) {
					FileUtils2.listFilesRecursiveSingle(fileList, path, templateFileExtension);
				} else {
					if (path.toAbsolutePath().toString().endsWith(templateFileExtension)) {
						fileList.add(path.toAbsolutePath().toString());
					}
				}
			}
		} catch (final IOException e) {
		}

		return fileList;
	}

	/**
	 * adds all files with the extension found in the folder provided to the results
	 */
	public static List<File> listFilesWithExtension(File source, List<File> results,
			final String ext, final boolean recursive) {

		if (!StringUtils2.isValid(ext)) {
			return results;
		}

		final String qualifiedExt;
		if (!ext.startsWith(".")) {
			qualifiedExt = "." + ext;
		} else {
			qualifiedExt = ext;
		}

		if (source.isDirectory()) {
			final File[] files = source.listFiles();
			if (files == null) {
				return results;
			}

			for (final File file : files) {
				// In non-recursive mode subfolders are skipped, but the folder's own files still
				// pass through the recursive call to be tested. The extension gets a leading dot,
				// so "xpr" only matches names ending in ".xpr", ignoring case.
				if (recursive || !file.isDirectory()) {
					FileUtils2.listFilesWithExtension(file, results, qualifiedExt, recursive);
				}
			}
		} else if (StringUtils2.endsWithIgnoreCase(source.getName(), qualifiedExt)) {
			/*
			 * only add file items with this ext. to the list
			 */
			results.add(source);
		}

		return results;
	}

	/**
	 * Find files with the given extension in the given directory tree, down to maxDepth.
	 *
	 * @param directory directory path to some folder
	 * @param extension file ext with or without the dot symbol - i.e. xpr, ip, xml, etc...
	 * @param maxDepth the number of levels in the directory to search into
	 *
	 * @return list of files found in search area provided
	 */
	public static List<File> walkFilesWithExtension(final File directory,
			final String extension, final int maxDepth) {

		final List<File> results = new ArrayList<>();
		if (!StringUtils2.isValid(extension)) {
			return results;
		}

		final String qualifiedExt;
		if (!extension.startsWith(".")) {
			qualifiedExt = '.' + extension;
		} else {
			qualifiedExt = extension;
		}

		try {
			// maxDepth counts from the start folder: 0 visits only the folder itself, 1 its direct
			// entries. The suffix test is case-sensitive, unlike listFilesWithExtension.
			return Files.walk(directory.toPath(), maxDepth, new FileVisitOption[0])
					.filter(Files::isRegularFile)
					.filter(path -> path.getFileName().toString().endsWith(qualifiedExt))
					.map(Path::toFile).collect(Collectors.toList());
		} catch (final IOException exp) {
		}

		return results;
	}

	public static List<File> collectFilesWithExtensions(final File source, final List<File> results,
			final String... extensions) {

		if (!source.isDirectory()) {
			for (final String extension : extensions) {
				// Case-sensitive. A file is added at most once, even when several extensions
				// match.
				if (source.getName().endsWith(extension)) {
					results.add(source);
					return results;
				}
			}

			return results;
		}

		final File[] files = source.listFiles();
		if (files == null) {
			return results;
		}

		for (final File file : files) {
			FileUtils2.collectFilesWithExtensions(file, results, extensions);
		}

		return results;
	}

	/**
	 * walk all the paths in the list and collect only files with the extensions passed.
	 * @param canonicalPaths provide a list of files with canonical path names
	 * @param results receives the files found
	 *
	 * @return the paths provided, or an empty list if there are none or results is null
	 */
	public static List<File> collectFilesFromList(final List<File> canonicalPaths,
			final List<File> results, final String... extensions) {

		if (!CollectionUtils.isNotEmpty(canonicalPaths) || results == null) {
			return new ArrayList<>();
		}

		for (final File path : canonicalPaths) {
			FileUtils2.collectFilesWithExtensions(path, results, extensions);
		}

		// results is filled in place. The return value is the input list, not the files found.
		return canonicalPaths;
	}

	public static String readFirstLineContaining(final File file,
			final String containing) throws IOException {

		final FileInputStream is = new FileInputStream(file);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		boolean matched = false;
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				if (line.contains(containing)) {
					matched = true;
					break;
				}
			}
		} finally {
			FileUtils2.closeQuietly(reader);
			FileUtils2.closeQuietly(is);
		}

		if (matched) {
			return line;
		}

		return null;
	}

	/**
	 * get the file name, or the path string if there is no parent
	 */
	public static String getNameOrPath(final File file) {
		// A root such as "/" has no parent, so its whole normalized path is returned instead of an
		// empty name.
		return null != file.getParentFile() ? file.getName()
				: FileUtils2.getAbsolutePathNormalized(file);
	}

	/**
	 * @return the string readable size for the file sent in
	 */
	public static String getReadableSize(final File value) {
		if (value.isDirectory()) {
			return "";
		}

		double size = value.length();

		int i = 0;
		// This divides while the size is strictly above 1024. Exactly 1024 bytes prints "1024
		// bytes" and 1536 prints "1.5 KB". Exactly 1 MB stops at 1024 in the KB step and prints
		// "1,024 KB" in an English locale, because NumberFormat groups digits. Beyond TB (i of 5
		// or more) it falls back to the raw byte count.
		while (size > 1024) {
			size /= 1024;
			i++;
		}

		final NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(1);
		final String formattedDouble = formatter.format(size);
		switch (i) {
		case 1:
			return formattedDouble + " KB";
		case 2:
			return formattedDouble + " MB";
		case 3:
			return formattedDouble + " GB";
		case 4:
			return formattedDouble + " TB";
		default:
			return value.length() + " bytes";
		}
	}

	/**
	 * Returns the hash code of the canonical path as a string. Not guaranteed to be unique.
	 */
	public static String getPathHash(final File file) {
		final String absolutePath = FileUtils2.canonicalPathOf(file);
		// String.hashCode can be negative, so the text may start with '-'. Different paths may
		// share a value.
		return String.valueOf(absolutePath.hashCode());
	}

	public static String getAbsolutePathNormalized(final File file) {
		return (file == null) ? null : FileUtils2.normalizeString(file.getAbsolutePath());
	}

	/**
	 * given a directory find all the dcp files in it
	 *
	 * @param parallelDir full path to a file system folder which may contain dcp files
	 *
	 * @return all dcp files found at provided path - returns an empty list where
	 *      the directory is empty, not accessible or invalid
	 */
	public static List<File> listDcpFiles(final File parallelDir) {
		final ArrayList<File> files = new ArrayList<>();
		if (parallelDir == null) {
			return files;
		}

		FileUtils2.listFilesWithExtension(parallelDir, files, "dcp", true);
		if (!CollectionUtils.isNotEmpty(files)) {
			return new ArrayList<>();
		}

		return files;
	}

	/**
	 * given directories find all the dcp files in them
	 *
	 * @param directories list of search paths to scan for design checkpoint files (dcp)
	 *
	 * @return all dcp files found at provided paths
	 */
	public static List<File> listDcpFilesIn(final List<File> directories) {
		final List<File> files = new ArrayList<>();
		if (!CollectionUtils.isNotEmpty(directories)) {
			return files;
		}

		for (final File directory : directories) {
			files.addAll(FileUtils2.listDcpFiles(directory));
		}

		return files;
	}

	public static ArrayList<String> listRootPaths() {
		final File[] roots = File.listRoots();
		final ArrayList<String> allRoots = new ArrayList<>(roots.length);
		for (final File root : roots) {
			allRoots.add(FileUtils2.canonicalPathOf(root));
		}

		return allRoots;
	}

	/**
	 * list all of the files matching the patterns passed
	 * @param openFile folder to search under
	 * @param patterns examples: "*.vhd", "*.sif", "*.xci", "*.bd", "*.bxml", "*.rpx", "*.edn", "*.edif", "*.edf"
	 */
	public static List<String> listFileNames(final File openFile, final String... patterns)
			throws IOException {

		final List<String> results = new ArrayList<>(10);
		final NameCollectingVisitor finder = new NameCollectingVisitor(patterns, results);
		final Path openPath = Paths.get(FileUtils2.canonicalPathOf(openFile));

		Files.walkFileTree(openPath, finder);
		return results;
	}

	/**
	 * recursively scans a directory structure to find all files
	 *
	 * @param rawPath valid directory path to scan
	 */
	public static ArrayList<File> findFileUnder(final String rawPath)
			throws IOException {

		final File file = FileUtils2.toCanonicalFileFromPath(rawPath);
		return FileUtils2.listAllFiles(file);
	}

	/**
	 * recursively scans a directory structure to find all files
	 */
	public static ArrayList<File> listAllFiles(final File canonicalFile)
			throws IOException {
		return FileUtils2.collectFiles(canonicalFile, null, true, Integer.MAX_VALUE);
	}

	/**
	 * @return all of the files underneath this root path -- recursively or not -- depending on the flag passed
	 */
	public static ArrayList<File> listFilesRecursively(final File canonicalFile,
			final boolean recursive) throws IOException {

		return FileUtils2.collectFiles(canonicalFile, null, recursive, Integer.MAX_VALUE);
	}

	/**
	 * recursively scans a directory structure to find the files with the
	 * ext passed
	 */
	public static ArrayList<File> listFilesByExtension(final File canonicalFile, final String ext)
			throws IOException {

		return FileUtils2.collectFiles(canonicalFile, ext, true, Integer.MAX_VALUE);
	}

	/**
	 * Find the files under the directory -- provide a list of
	 * extensions to search for. Recursively scans a directory structure.
	 *
	 * @param extensions examples: "*.vhd", "*.sif", "*.xci", "*.bd", "*.bxml", "*.rpx", "*.edn", "*.edif", "*.edf"
	 * @return list of files matching the criteria
	 */
	public static ArrayList<File> listFilesByNames(final File openDir, final String... extensions)
			throws IOException {

		final ArrayList<File> results = new ArrayList<>(10);
		if (openDir == null) {
			return results;
		}

		final ExtensionCollectingVisitor finder = new ExtensionCollectingVisitor(extensions, results);
		final Path openPath = Paths.get(FileUtils2.canonicalPathOf(openDir));
		Files.walkFileTree(openPath, finder);
		return results;
	}

	/**
	 * Check the folder provided for all of the files whose names end with the pattern supplied.
	 *
	 * @param openDir open folder to check for the files
	 * @param extensionPattern suffix to look for
	 * @param recurse recursively scans folder tree underneath the path provided
	 * @return an empty list if the folder is empty, list of matching file items otherwise.
	 */
	public static ArrayList<File> listFilesByPattern(final File openDir,
			final String extensionPattern, final boolean recurse) throws IOException {

		if (recurse) {
			return FileUtils2.listFilesByExtension(openDir, extensionPattern);
		}

		final ArrayList<File> files = new ArrayList<File>();
		final File[] list = openDir.listFiles();
		if (list == null) {
			return files;
		}

		for (final File file : list) {
			if (file.getName().endsWith(extensionPattern)) {
				files.add(file);
			}
		}

		return files;
	}

	public static ArrayList<File> collectFiles(final File canonicalFile,
			final String ext, final boolean recursive, final int maxDepth)
			throws IOException {

		final ArrayList<File> results = new ArrayList<>(20);
		if (canonicalFile == null) {
			return results;
		}

		final String openPathStr;
		if (canonicalFile.isDirectory()) {
			openPathStr = FileUtils2.canonicalPathOf(canonicalFile);
		} else {
			openPathStr = FileUtils2.canonicalPathOf(canonicalFile.getParentFile());
		}

		if (!StringUtils2.isValid(openPathStr)) {
			return results;
		}

		final Path openPath = Paths.get(openPathStr);
		final RecursiveCollectingVisitor finder = new RecursiveCollectingVisitor(recursive, ext,
				results, maxDepth);
		Files.walkFileTree(openPath, finder);
		return results;
	}

	/**
	 * Find the files matching the patterns underneath the path given.
	 *
	 * @param canonicalPath path to folder to search underneath
	 * @param ignoredDirs folders to ignore when searching
	 * @param maxDepth depth limit of the search
	 *
	 * @return all of the matching files underneath this path
	 */
	public static ArrayList<File> walkFilesWithPatterns(final File canonicalPath,
			final String ignoredDirs, int maxDepth, final String... patterns) {

		try {
			final ArrayList<File> results = new ArrayList<>(10);
			final DepthLimitedCollectingVisitor finder = new DepthLimitedCollectingVisitor(results,
					maxDepth, patterns, ignoredDirs);
			final Path openPath = Paths.get(FileUtils2.canonicalPathOf(canonicalPath));
			Files.walkFileTree(openPath, finder);
			return results;
		} catch (final Throwable exp) {
			throw FileUtils2.sneakyThrow(exp);
		}
	}

	/**
	 * find all the files matching the patterns underneath the path given, without a depth limit.
	 *
	 * @param canonicalPath path to folder to search
	 * @param ignoredDirs folders to ignore when searching
	 *
	 * @return all of the matching files underneath this path
	 */
	public static ArrayList<File> findFilesWithPatterns(final File canonicalPath,
			final String ignoredDirs, final String... patterns) {

		return FileUtils2.walkFilesWithPatterns(canonicalPath, ignoredDirs,
				Integer.MAX_VALUE, patterns);
	}

	/**
	 * returns the folder listing filtered by the wildcard provided
	 *
	 * @param dirPath path to folder to list the files from
	 *
	 * @return list of matching files within this folder, or null if the folder is not readable
	 */
	public static ArrayList<File> listFilesMatchingPattern(final String dirPath,
			final String wildCard) {

		final File dirFile = new File(dirPath);
		// Null when the folder is unreadable or not a folder; an empty list when it is readable
		// but nothing matches. Callers can tell the two apart this way.
		if (!FileUtils2.canRead(dirFile) || !dirFile.isDirectory()) {
			return null;
		}

		final File[] files = dirFile.listFiles(new SuffixNameFilter(wildCard));
		if (CollectionUtils.isEmpty(files)) {
			return new ArrayList<>();
		}

		return new ArrayList<>(Arrays.asList(files));
	}

	/**
	 * list all files with the extensions given that were modified within the number of days given
	 */
	public static List<File> filterByAge(final File openPath, final int days, final String... patterns) {
		return FileUtils2.filterByExtensions(openPath, patterns).stream()
				.filter(file -> FileUtils2.isModifiedWithinDays(file, days))
				.collect(Collectors.toList());
	}

	/**
	 * list the files in the folder whose extension is one of those given
	 *
	 * @param canonicalFile valid folder
	 * @param suffix valid file extensions to look for
	 */
	public static List<File> filterByExtensions(final File canonicalFile, final String... suffix) {
		if (!FileUtils2.isNonEmptyFile(canonicalFile)) {
			return new ArrayList<>();
		}

		// getFileExtension returns the extension without its dot, so suffixes are given as "log",
		// not ".log" or "*.log". Matching is case-sensitive.
		return Arrays.stream(canonicalFile.listFiles())
				.filter(file -> Arrays.asList(suffix).contains(FileUtils2.getFileExtension(file)))
				.collect(Collectors.toList());
	}

	/**
	 * list all files whose name contains the number given and that were modified within the days given
	 */
	public static List<File> filterByNameAndAge(final File canonicalFile, final int contains, final int days) {
		if (!isNonEmptyFile(canonicalFile)) {
			return new ArrayList<>();/* empty */
		}

		return Arrays.stream(canonicalFile.listFiles())
				.filter(file -> file.getName().contains(Integer.toString(contains))
						&& FileUtils2.isModifiedWithinDays(file, days))
				.collect(Collectors.toList());
	}

	/**
	 * returns a list containing all the ini files found in the folder provided
	 */
	public static List<File> listIniFiles(final File parallelDir) {
		final ArrayList<File> files = new ArrayList<>();
		if (parallelDir == null) {
			return files;
		}

		FileUtils2.listFilesWithExtension(parallelDir, files, "ini", true);
		if (!CollectionUtils.isNotEmpty(files)) {
			return new ArrayList<>();
		}

		return files;
	}

	/**
	 * given directories find all the ini files in them
	 *
	 * @param directories is a list of directories to look in for ini files.
	 *
	 * @return all ini files found at the paths passed in
	 */
	public static List<File> listIniFilesIn(final List<File> directories) {
		final List<File> files = new ArrayList<>();
		if (!CollectionUtils.isNotEmpty(directories)) {
			return files;
		}

		for (final File directory : directories) {
			files.addAll(FileUtils2.listIniFiles(directory));
		}

		return files;
	}

	public static ArrayList<String> listNetworkDrives() {
		final File[] roots = File.listRoots();
		final ArrayList<String> networkDrives = new ArrayList<>();
		final FileSystemView fsv = FileSystemView.getFileSystemView();
		for (final File root : roots) {
			final String type = fsv.getSystemTypeDescription(root);
			if (StringUtils2.isValid(type) && type.contains("Network Drive")) {
				networkDrives.add(FileUtils2.canonicalPathOf(root));
			}
		}

		return networkDrives;
	}

	/**
	 * list all of the directories that exist in here
	 * not recursive - just look in this directory
	 *
	 * @return any directory objects found below this path
	 */
	public static File[] listSubdirectories(final File directory) {
		final FileFilter fileFilter = new FileFilter() {
			@Override
			public boolean accept(final File file) {
				return file.isDirectory();
			}
		};

		return directory.listFiles(fileFilter);
	}

	/**
	 * given a directory find all the xpr files in it
	 */
	public static List<File> listXprFiles(final File parallelDir) {
		final ArrayList<File> files = new ArrayList<>();
		if (parallelDir == null) {
			return files;
		}

		FileUtils2.listFilesWithExtension(parallelDir, files, "xpr", true);
		if (!CollectionUtils.isNotEmpty(files)) {
			return new ArrayList<>();
		}

		return files;
	}

	/**
	 * given directories find all the xpr files in them
	 *
	 * @param directories list of folder paths to scan for project files (xpr)
	 *
	 * @return a list of project files found in the directories provided
	 */
	public static List<File> listXprFilesIn(final List<File> directories) {
		final List<File> files = new ArrayList<>();
		if (!CollectionUtils.isNotEmpty(directories)) {
			return files;
		}

		for (final File directory : directories) {
			files.addAll(FileUtils2.listXprFiles(directory));
		}

		return files;
	}

	public static List<ZipEntry> listZipEntries(final File zipFile) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);
			final List<ZipEntry> entries = new ArrayList<>(zip.size());
			final Enumeration<? extends ZipEntry> zipEnum = zip.entries();
			while (zipEnum.hasMoreElements()) {
				entries.add(zipEnum.nextElement());
			}
			return entries;
		} catch (final Exception exp) {
			return new ArrayList<>();
		} finally {
			try {
				if (zip != null) {
					zip.close();
				}
			} catch (final Exception exp) {
			}
		}
	}

	/**
	 * Read an InputStream by loading it into a byte array.
	 */
	public static byte[] readAllBytes(InputStream is) throws IOException {
		final int BUFFER_SIZE = 1024;

		byte[] result;
		if (is instanceof ByteArrayInputStream) {
			// For ByteArrayInputStream, available() is the exact remaining count, so one read
			// takes everything. Other streams are drained in 1024-byte chunks. The stream is not
			// closed.
			final int size = is.available();
			result = new byte[size];
			is.read(result, 0, size);
		} else {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buf = new byte[BUFFER_SIZE];
			int count;
			while ((count = is.read(buf, 0, BUFFER_SIZE)) != -1) {
				out.write(buf, 0, count);
			}
			result = out.toByteArray();
		}

		return result;
	}

	/**
	 * convert the File object to canonical format
	 */
	public static File toCanonicalFile(final File file) {
		try {
			String canonicalPath;
			if (AppEnvironment.isLinux()) {
				if (file.isFile() && file.getParentFile() != null) {
					canonicalPath = file.getParentFile().getCanonicalPath() + FileUtils2.unixSeparator
							+ file.getName();
				} else {
					canonicalPath = file.getCanonicalPath();
				}
			} else {
				canonicalPath = file.getAbsolutePath();
			}

			return new File(canonicalPath);
		} catch (final Exception exp) {
			return file.getAbsoluteFile();
		}
	}

	public static File toCanonicalFileFromPath(final String rawPath) {
		if (!StringUtils2.isValid(rawPath)) {
			return null;
		}

		return FileUtils2.toCanonicalFile(new File(rawPath));
	}

	public static String canonicalPathOf(final File file) {
		if (file == null) {
			return null;
		}

		try {
			String canonicalPath;
			// On Linux only the parent of a regular file is resolved, so a symlinked file keeps
			// the link's name instead of its target. Folders and missing paths are resolved fully.
			// On other systems only the absolute path is taken, with no link or case resolution.
			if (AppEnvironment.isLinux()) {
				if (file.isFile() && file.getParentFile() != null) {
					canonicalPath = file.getParentFile().getCanonicalPath() + FileUtils2.unixSeparator
							+ file.getName();
				} else {
					canonicalPath = file.getCanonicalPath();
				}
			} else {
				canonicalPath = file.getAbsolutePath();
			}

			// A result that does not parse as a Path falls back to the path as given, possibly
			// relative. The result is then trimmed and backslashes become '/', except for UNC
			// paths on Windows.
			if (!FileUtils2.isValidPathChecked(canonicalPath, true)) {
				canonicalPath = file.getPath();
			}

			return FileUtils2.normalizeString(canonicalPath);
		} catch (final Exception exp) {
			return FileUtils2.getAbsolutePathNormalized(file);
		}
	}

	/**
	 * get the path string for the file passed in
	 * @param file valid file object
	 * @param endSlash flag to indicate if we require an end separator
	 *
	 * @return pathname based on the file's path represented as a string, using forward slashes
	 */
	public static String getPathString(final File file, final boolean endSlash) {
		if (file == null) {
			return null;
		}

		final String filePath;
		// On Linux links in parent folders are resolved; elsewhere only the absolute path is used.
		// A trailing separator added for endSlash is turned into '/' by normalizeString.
		if (AppEnvironment.isLinux()) {
			filePath = FileUtils2.canonicalPathOf(file);
		} else {
			filePath = FileUtils2.getAbsolutePathNormalized(file);
		}

		if (endSlash) {
			return FileUtils2.normalizeString(FileUtils2.withTrailingSeparator(filePath));
		} else {
			return FileUtils2.normalizeString(filePath);
		}
	}

	/**
	 * @param checkPath resolve symbolic links and drives - slower; uses getPathString if not set
	 */
	public static String getPathSafely(final File file, final boolean endSlash,
			final boolean checkPath) {

		if (!checkPath) {
			return FileUtils2.getPathString(file, endSlash);
		}

		if (file == null) {
			return null;
		}

		String filePath;
		if (AppEnvironment.isLinux()) {
			// A symbolic link keeps its own absolute path, so the link is shown, not its target.
			if (FileUtils2.isSymbolicLinkFile(file)) {
				filePath = FileUtils2.normalizeString(file.getAbsolutePath());
			} else {
				filePath = FileUtils2.canonicalPathOf(file);
			}
		} else {
			filePath = FileUtils2.canonicalPathOf(file);
			// On Windows the canonical form is kept for paths on drives C to F and for paths of
			// 260 characters or more. Any other path uses the normalized absolute path.
			if (!FileUtils2.isOnStandardDrive(file)
					&& filePath.length() < 260) {
				filePath = FileUtils2.getAbsolutePathNormalized(file);
			}
		}

		if (endSlash) {
			return FileUtils2.normalizeString(FileUtils2.withTrailingSeparator(filePath));
		} else {
			return FileUtils2.normalizeString(filePath);
		}
	}

	public static String pathToString(final Path file) {
		if (file == null) {
			return null;
		}

		final String abspath = file.toAbsolutePath().toString();
		return FileUtils2.normalizePath(abspath);
	}

	/**
	 * convert raw path to normalized format
	 */
	public static String normalizePath(final String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return filePath;
		}

		final String filePathTrimmed = filePath.trim();
		// Text that parses as a Path is made canonical through canonicalPathOf. Other text is only
		// trimmed and slash-normalized.
		if (FileUtils2.isValidPathChecked(filePathTrimmed, true)) {
			final File file = new File(filePathTrimmed);

			return FileUtils2.canonicalPathOf(file);
		}

		return FileUtils2.normalizeString(filePathTrimmed);
	}

	/**
	 * @param rawPath path string with a possible leading environment variable
	 * @param toPlatform convert the separators to the current platform convention
	 * @param expand expand a leading environment variable
	 */
	public static String normalizeOrExpand(final String rawPath, final boolean toPlatform,
			final boolean expand) {

		String winPath;
		if (expand) {
			winPath = FileUtils2.expandEnvVars(rawPath);
		} else {
			winPath = rawPath;
		}

		// Only text that parses as a Path is normalized; toPlatform then converts the separators.
		if (FileUtils2.isValidPathChecked(winPath, true)) {
			winPath = FileUtils2.normalizePath(winPath);
		}

		return toPlatform ? FileUtils2.toPlatformSeparators(winPath) : winPath;
	}

	public static String uriToPath(final URI fileUri) {
		return FileUtils2.canonicalPathOf(new File(fileUri));
	}

	public static List<String> toPathStringList(final List<File> files) {
		if (!CollectionUtils.isNotEmpty(files)) {
			return new ArrayList<>();
		}

		final List<String> filePaths = new ArrayList<>(files.size());
		for (final File file : files) {
			filePaths.add(FileUtils2.canonicalPathOf(file));
		}

		return filePaths;
	}

	/**
	 * returns the current working directory path in normalized format
	 *
	 * @param operatingSystemFormat append a trailing separator to the path
	 *
	 * @return returns the current working directory in the form requested
	 */
	public static String getCurrentDirPath(final boolean operatingSystemFormat) {
		return FileUtils2.getPathString(new File(AppEnvironment.getWorkingDirectoryPath()),
				operatingSystemFormat);
	}

	public static String formatCreationTime(final BasicFileAttributes attrs, final boolean incDate) {
		return Clock.format(attrs.creationTime().toMillis(), incDate);
	}

	public static File getCurrentDirectory() {
		try {
			if (AppEnvironment.isLinux()) {
				return new File(".").getCanonicalFile();
			} else {
				return new File(".").getAbsoluteFile();
			}
		} catch (final IOException e) {
			return null;
		}
	}

	public static String currentDirPath() {
		String dirPath = null;
		try {
			if (AppEnvironment.isLinux()) {
				dirPath = new File(".").getCanonicalPath();
			} else {
				dirPath = new File(".").getAbsolutePath();
			}
		} catch (final Exception e) {
			/* do nothing */
		}

		return dirPath;
	}

	public static String getDesktopPath() {
		if (AppEnvironment.isWindows()) {
			return FileUtils2.getAbsolutePathNormalized(FileSystemView.getFileSystemView()
					.getHomeDirectory());
		}

		// Built from the home path whether or not a Desktop folder exists.
		return FileUtils2.getUserHomePath() + FileUtils2.unixSeparator + "Desktop";
	}

	/**
	 * provide either a directory file or a file that has a parent folder
	 *
	 * @param canonicalPathObj if object is not a directory return its parent directory
	 *
	 * @return the directory holding this path
	 */
	public static String getDirectoryPath(final File canonicalPathObj) {
		if (canonicalPathObj == null || canonicalPathObj.isDirectory()) {
			return FileUtils2.canonicalPathOf(canonicalPathObj);
		}

		return FileUtils2.canonicalPathOf(canonicalPathObj.getParentFile());
	}

	public static String getParentPathIfFile(final String filePath) {
		if (!StringUtils2.isValid(filePath)
				|| new File(filePath).isDirectory()) {
			return filePath;
		}

		return new File(filePath).getParent();
	}

	/**
	 * returns the list of paths that actually exist
	 *
	 * @return path items that exist in this list
	 */
	public static ArrayList<File> filterExisting(final ArrayList<File> pathItems) {
		if (pathItems == null) {
			return null;
		}

		final ArrayList<File> existingFiles = new ArrayList<>(pathItems.size());
		for (final File file : pathItems) {
			if (file.exists()) {
				existingFiles.add(file);
			}
		}

		return existingFiles;
	}

	/**
	 * Returns extension for the given File, or null if the file is null.
	 */
	public static String getFileExtension(final File filePath) {
		return (filePath != null) ? FileUtils2.getExtension(filePath.getName())
				: null;
	}

	public static String getExtension(final String filePath) {
		return (StringUtils2.isValid(filePath)) ? com.google.common.io.Files.getFileExtension(filePath) : null;
	}

	/**
	 * Opens a buffered {@link FileInputStream} for the specified file.
	 *
	 * @param file the file to open for input, must not be <code>null</code>
	 * @return a new buffered stream for the specified file
	 * @throws FileNotExistException if the file does not exist
	 * @throws FileNotReadableException if the file cannot be read
	 */
	public static InputStream openInputStream(final File file) throws FileNotReadableException,
			FileNotExistException {

		checkReadable(file);

		try {
			return new BufferedInputStream(new FileInputStream(file.getPath()));
		} catch (final FileNotFoundException exp) {
			throw new FileNotReadableException(file.getPath());
		}
	}

	/**
	 * Gets the name minus the path from a full filename. <p> This method will handle a file in either Unix or Windows
	 * format. The text after the last forward or backslash is returned; a trailing separator is ignored. <pre> a/b/c.txt
	 * --> c.txt a.txt --> a.txt a/b/c --> c C:\a\b\c.txt --> c.txt C:\a\b\c --> c </pre>
	 *
	 * @param filePath the filename to query
	 * @return the name of the file without the path, or an empty string if the path is empty
	 */
	public static String getFileName(final String filePath) {
		if (StringUtils2.isEmpty(filePath)) {
			return "";
		}

		// One trailing separator is ignored: "a/b/" gives "b" and "/" gives "".
		final char lastChar = filePath.charAt(filePath.length() - 1);
		final int end = (lastChar == '/' || lastChar == '\\') ? filePath.length() - 1
				: filePath.length();
		return filePath.substring(Math.max(
				filePath.lastIndexOf('/', end - 1),
				filePath.lastIndexOf('\\', end - 1)) + 1, end);
	}

	public static String[] listNames(final File root) {
		return FileUtils2.listNamesMatching(root, "*.*");
	}

	public static String[] listNamesMatching(final File directory,
			final String globPattern) {
		return FileUtils2.namesOf(FileUtils2.listFilesWildcard(directory,
				globPattern));
	}

	public static String[] namesOf(final File[] files) {
		try {
			final String[] names = new String[files.length];
			int ix = 0;
			for (final File file : files) {
				names[ix++] = file.getName();
			}
			return names;
		} catch (final Exception exp) {
			return null;
		}
	}

	public static OutputStream openOutputStream2(final File file) throws FileNotWritableException,
			FileCreateException {

		final boolean fileExists = file.exists();
		if (fileExists && !file.canWrite()) {
			throw new FileNotWritableException(file.getPath());
		}

		try {
			return new BufferedOutputStream(new FileOutputStream(file));
		} catch (final FileNotFoundException exp) {
			if (fileExists) {
				throw new FileNotWritableException(file.getPath());
			} else {
				throw new FileCreateException(file.getPath());
			}
		}
	}

	public static Reader openReader(final File file) throws FileNotReadableException,
			FileNotExistException {

		checkReadable(file);

		try {
			return new BufferedReader(new FileReader(file.getPath()));
		} catch (final FileNotFoundException exp) {
			throw new FileNotReadableException(file.getPath());
		}
	}

	/**
	 * get files list including files and directories
	 */
	public static List<File> listFilesFiltered2(final File rootDir, final boolean includeSelf,
			final FileFilter fileFilter, final FilenameFilter filenameFilter) {

		final List<File> list = new ArrayList<>();
		FileUtils2.collectFilesRecursive(list, rootDir, includeSelf, fileFilter, filenameFilter);

		return list;
	}

	/**
	 * Get file list. If recursive is true, get files and directories including subdirectory files. If ext is not
	 * null, only get files ending with ext
	 */
	public static List<File> collectFilesInto(final File rootDir, final String ext,
			final boolean recursive, final List<File> list) {

		if (!rootDir.exists()) {
			return list;
		}

		if (!recursive) {
			if (rootDir.isDirectory()) {
				final String[] items = rootDir.list();
				// Names from list() are joined with '/'. ext is tested against the whole path
				// text, case-sensitively.
				for (int i = 0; i < items.length; ++i) {
					final String filePath = rootDir.getPath() + FileUtils2.unixSeparator
							+ items[i];
					if (ext == null || filePath.endsWith(ext)) {
						list.add(new File(filePath));
					}
				}
			} else {
				if (ext != null) {
					if (!rootDir.getName().endsWith(ext)) {
						return list;
					}
				}
				list.add(rootDir);
			}
			return list;
		}

		if (rootDir.isDirectory()) {
			final String[] items = rootDir.list();
			for (int i = 0; i < items.length; ++i) {
				final String filePath = rootDir.getPath() + FileUtils2.unixSeparator
						+ items[i];
				FileUtils2.collectFilesInto(new File(filePath), ext, recursive, list);
			}
		}
		// In recursive mode folders are added too, after their contents, when ext is null or the
		// folder name ends with it.
		if (ext != null) {
			if (!rootDir.getName().endsWith(ext)) {
				return list;
			}
		}
		list.add(rootDir);
		return list;
	}

	public static double totalFileLength(final Object[] os) {
		if (os == null) {
			return 0;
		}

		double size = 0;
		for (final Object item : os) {
			// Items must be File objects. Only regular files count, so folders add 0.
			if (((File) item).isFile()) {
				size += ((File) item).length();
			}
		}
		return size;
	}

	public static String readFileBytesAsString(final File file) {
		if (file == null) {
			return null;
		}

		InputStream in = null;
		try {
			in = new FileInputStream(file);
		} catch (final FileNotFoundException exp) {
		}

		if (in == null) {
			return null;
		}

		byte[] data = null;
		try {
			data = new byte[in.available()];
			in.read(data);
		} catch (final IOException exp) {
			// ignore
		}

		final String text = new String(data);
		if (in != null) {
			try {
				in.close();
			} catch (final IOException exp) { // ignore
			}
		}

		return text;
	}

	public static Path toPath2(final File file) {
		return FileSystems.getDefault().getPath(FileUtils2.canonicalPathOf(file));
	}

	public static Writer openWriter(final File file) throws IOException {

		final boolean fileExists = file.exists();
		if (fileExists && !file.canWrite()) {
			throw new FileNotWritableException(file.getPath());
		}
		try {
			return new BufferedWriter(new FileWriter(file));
		} catch (final FileNotFoundException exp) {
			if (fileExists) {
				throw new FileNotWritableException(file.getPath());
			} else {
				throw new FileCreateException(file.getPath());
			}
		}
	}

	/**
	 * total length of the files directly inside the directory
	 */
	public static double dirSize(final File dir) {
		double size = 0;

		if (dir == null) {
			return 0;
		} else if (dir.isDirectory()) {
			size = FileUtils2.totalFileLength(dir.listFiles());
		}
		return size;
	}

	public static String getUserHomePath() {
		return FileUtils2.normalizeString(System.getProperty("user.home"));
	}

	public static String formatLastAccessTime(final BasicFileAttributes attrs, final boolean incDate) {
		return Clock.format(attrs.lastAccessTime().toMillis(), incDate);
	}

	/**
	 * find the last directory delimiter, forward or back slash
	 */
	public static int maxSeparatorIndex(final String filePath) {
		if (StringUtils2.isEmpty(filePath)) {
			return 0;
		}

		// Empty input gives 0, while a non-empty path without any separator gives -1.
		return Math.max(filePath.lastIndexOf(FileUtils2.unixSeparator),
				filePath.lastIndexOf(FileUtils2.backslash));
	}

	public static String formatLastModified(final BasicFileAttributes attrs, final boolean incDate) {
		return Clock.format(attrs.lastModifiedTime().toMillis(), incDate);
	}

	public static String formatModifiedTime(final File canonicalPath, final boolean incDate) {
		return Clock.format(canonicalPath.lastModified(), incDate);
	}

	public static final int lineNumberAt(final File file, final long position)
			throws FileNotFoundException {
		Scanner scanner = null;
		try {
			scanner = new Scanner(new BufferedReader(new FileReader(file)));
			// Change the delimiter to a single character.
			scanner.useDelimiter(FileUtils2.NEW_LINE);
			long length = 0;
			for (int count = 1; scanner.hasNext(); ++count) {
				length = length + scanner.next().length() + FileUtils2.NEW_LINE.length();
				if (position < length) {
					return count;
				}
			}
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
		return 0;
	}

	public static String normalizePathString(final String path) {
		if (!StringUtils2.isValid(path)) {
			return path;
		}

		if (AppEnvironment.isWindows() && FileUtils2.isUncPath(path)) {
			return path;
		}

		return path.trim().replace(FileUtils2.backslash, FileUtils2.unixSeparator);
	}

	public static String getName(final String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return filePath;
		}
		return new File(filePath).getName();
	}

	public static String getName(final File file) {
		if (file == null) {
			return "";
		}
		return file.getName();
	}

	public static String getBaseNameOrName(final String filePath, final boolean withExt) {
		if (withExt) {
			return FileUtils2.getName(filePath);
		}
		if (!StringUtils2.isValid(filePath)) {
			return filePath;
		}
		return FileUtils2.getNameWithoutExtension(filePath);
	}

	public static String getFileNameOrEmpty(final File canonicalFile) {
		return (canonicalFile != null) ? canonicalFile.getName() : "";
	}

	/**
	 * returns the file name minus the extension
	 *
	 * @param canonicalFile open file object
	 *
	 * @return the file name without the extension -- empty if the file is null
	 */
	public static String getBaseName(final File canonicalFile) {
		return (canonicalFile != null) ? FileUtils2.getNameWithoutExtension(canonicalFile.getName())
				: "";
	}

	public static String getNameWithoutExtension(final String canonicalPath) {
		return StringUtils2.isValid(canonicalPath)
				? com.google.common.io.Files.getNameWithoutExtension(canonicalPath)
				: "";
	}

	/**
	 * returns the list of paths that could not be found
	 */
	public static ArrayList<File> filterMissing(final ArrayList<File> pathItems) {
		if (pathItems == null) {
			return null;
		}

		final ArrayList<File> missingFiles = new ArrayList<>(pathItems.size());
		for (final File file : pathItems) {
			if (!file.exists()) {
				missingFiles.add(file);
			}
		}

		return missingFiles;
	}

	public static int countLines(final File input) throws IOException {
		final LineNumberReader reader = new LineNumberReader(new FileReader(input));
		try {
			// Lines are counted the way LineNumberReader counts them, from the line terminators it
			// reads.
			reader.skip(Long.MAX_VALUE);
			return reader.getLineNumber();
		} finally {
			reader.close();
		}
	}

	public static int countMatchingLines(final File file, final String value) {
		if (file == null || !StringUtils2.isValid(value)) {
			return 0;
		}

		try {
			final Path path = Paths.get(FileUtils2.canonicalPathOf(file));
			// Files.lines decodes UTF-8. A malformed byte makes the count fail, and 0 is returned,
			// as for an unreadable file.
			return (int) Files.lines(path).filter(line -> line.contains(value)).count();
		} catch (final Exception exp) {
			return 0;
		}
	}

	public static int countSeparators(final String path) {
		if (StringUtils2.isEmpty(path)) {
			return 0;
		}

		final int backslashes = StringUtils2.countMatches(path, FileUtils2.backslash);
		final int unixSeparators = StringUtils2.countMatches(path, FileUtils2.unixSeparator);

		return backslashes + unixSeparators;
	}

	public static String normalizedPath(final File canonicalPathObj) {
		return (canonicalPathObj == null) ? ""
				: FileUtils2.normalizePathString(canonicalPathObj.getPath());
	}

	/**
	 * Trim leading and trailing whitespace and convert backslashes to forward slashes
	 * (UNC paths on Windows are left as they are)
	 */
	public static String normalizeString(final String value) {
		return FileUtils2.normalizePathString(value);
	}

	/**
	 * convert the list of raw strings to normalized format
	 *
	 * @param names list to normalize
	 */
	public static ArrayList<String> normalizeAll(final Collection<String> names) {
		if (CollectionUtils.isEmpty(names)) {
			return new ArrayList<>();
		}

		final ArrayList<String> normalizedNames = new ArrayList<>(names.size());
		for (final String name : names) {
			normalizedNames.add(FileUtils2.normalizeString(name));
		}
		return normalizedNames;
	}

	/**
	 * returns the name of the parent item in the path passed in
	 */
	public static String getParentName(final String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return "";
		}

		final File parentFile = new File(filePath).getParentFile();
		return (parentFile == null) ? "" : parentFile.getName();
	}

	/**
	 * returns the path of the parent item in the path passed in, ignoring a trailing separator
	 */
	public static String getParentPath(final String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return "";
		}
		// One trailing separator is skipped: "a/b/c" gives "a/b", "a/b/" gives "a", and "abc"
		// gives "".
		int higherIndex = Math.max(filePath.lastIndexOf('/'),
				filePath.lastIndexOf('\\'));

		if (higherIndex == (filePath.length() - 1)) {
			higherIndex = Math.max(filePath.lastIndexOf('/', higherIndex - 1),
					filePath.lastIndexOf('\\', higherIndex - 1));
		}

		if (higherIndex == -1) {
			return "";
		}

		return filePath.substring(0, higherIndex);
	}

	/**
	 * The path of the file as it is shown to the user: its normalized absolute path; empty for no
	 * file.
	 */
	public static String getDisplayPath(final File file) {
		return file == null ? "" : getNormalizedPath(file.getAbsoluteFile());
	}

	/**
	 * The files of a folder (the folder of the file, when a file is given) whose name holds the key
	 * (in any case) or whose extension is the key, in name order; with {@code recursive} the
	 * folders below are searched too.
	 */
	public static ArrayList<File> findFiles(final File location, final String key, final boolean recursive) {
		ArrayList<File> found = new ArrayList<File>();
		if (location == null || key == null) {
			return found;
		}
		File folder = location.isDirectory() ? location : location.getAbsoluteFile().getParentFile();
		if (folder != null) {
			collectFiles(folder, key.toLowerCase(java.util.Locale.ROOT), recursive, found);
		}
		return found;
	}

	private static void collectFiles(final File folder, final String key, final boolean recursive,
			final List<File> found) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		// Sorting each listing fixes the order: entries follow File's natural order, and
		// subfolders are searched at their place in it. The key and names are lower-cased with
		// Locale.ROOT so the match does not depend on the default locale.
		java.util.Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				if (recursive) {
					collectFiles(file, key, true, found);
				}
				continue;
			}
			String name = file.getName().toLowerCase(java.util.Locale.ROOT);
			if (name.contains(key) || name.endsWith("." + key)) {
				found.add(file);
			}
		}
	}

	/**
	 * returns the file's path after normalizing
	 */
	public static String getNormalizedPath(final File canonicalPathObj) {
		return FileUtils2.normalizeString(canonicalPathObj.getPath());
	}

	/**
	 * return the canonical path with no extension
	 *
	 * @see FileUtils2#stripExtension(String)
	 */
	public static String getPathWithoutExtension(final File canonicalFile) {
		return FileUtils2.stripExtension(FileUtils2.canonicalPathOf(canonicalFile));
	}

	/**
	 * return the path without the last extension found
	 *
	 * @param canonicalPath valid file path
	 *
	 * @return valid file path
	 */
	public static String stripExtension(final String canonicalPath) {
		/* decide what if anything to return based on the extension */
		final String ext = FileUtils2.getExtension(canonicalPath);
		if (StringUtils2.isValid(ext)) {
			// Guava only looks at the name after the last separator, so a dot in a folder name is
			// ignored. "a.b/c" stays as it is, and "x.tar.gz" gives "x.tar".
			return canonicalPath.substring(0, canonicalPath.length() - (ext.length() + 1));
		}

		return canonicalPath;
	}

	/**
	 * Gets the prefix from a path.
	 * <p>
	 * The prefix is used for DOS/Windows to identify the drive letter, forward
	 * slash or UNC name.
	 * <p>
	 * The output will be empty (""), a relative drive letter (C:), a full drive
	 * letter (C:\ or similar), a UNC name (\\servername\ or similar) or a full
	 * Unix prefix (/).
	 *
	 * @param filename the filename to query, null returns null
	 * @return the prefix of the file, null if invalid,
	 * empty string if no prefix is present
	 */
	public static String getPrefix(final String filename) {
		if (filename == null) {
			return null;
		}

		final String filenameTrimmed = filename.trim();
		final int len = getPrefixLength(filenameTrimmed);
		if (len < 0) {
			return null;
		}
		// getPrefixLength can exceed the length for "~" forms, giving "~/" for "~" and "~user/"
		// for "~user".
		if (len > filenameTrimmed.length()) {
			return filenameTrimmed + '/';
		}
		return filenameTrimmed.substring(0, len);
	}

	/**
	 * Returns the length of the filename prefix, such as <code>C:/</code> or
	 * <code>~/</code>.
	 * <p>
	 * This method will handle a file in either Unix or Windows format.
	 * <p>
	 * The prefix length includes the first slash in the full filename if
	 * applicable. Thus, it is possible that the length returned is greater than
	 * the length of the input string.
	 *
	 * @param path the filename to find the prefix in, null returns -1
	 * @return the length of the prefix, -1 if invalid or null
	 */
	public static int getPrefixLength(final String path) {
		// Worked values: null gives -1 and "" gives 0. "a/b" gives 0 and "/a" gives 1. "~" gives 2
		// and "~user" gives 6; both exceed the input length, and getPrefix then appends '/'. "~/a"
		// gives 2, "C:" gives 2, "C:a" gives 2 and "C:/a" gives 3. "//server/share" gives 9,
		// covering "//server/". ":x" and "1:" give -1.
		if (path == null) {
			return -1;
		}

		final int len = path.length();
		if (len == 0) {
			return 0;
		}

		char firstChar = path.charAt(0);
		if (firstChar == ':') {
			return -1;
		}

		if (len == 1) {
			if (firstChar == '~') {
				return 2; // return a length greater than the input
			}
			return isSeparatorChar(firstChar) ? 1 : 0;
		}

		if (firstChar == '~') {
			int posUnix = path.indexOf('/', 1);
			int posWin = path.indexOf('\\', 1);
			if (posUnix == -1 && posWin == -1) {
				return len + 1; // return a length greater than the input
			}
			posUnix = posUnix == -1 ? posWin : posUnix;
			posWin = posWin == -1 ? posUnix : posWin;
			return Math.min(posUnix, posWin) + 1;
		}

		final char secondChar = path.charAt(1);
		if (secondChar == ':') {
			firstChar = Character.toUpperCase(firstChar);
			if (firstChar >= 'A' && firstChar <= 'Z') {
				if (len != 2 && isSeparatorChar(path.charAt(2))) {
					return 3;
				}
				return 2;
			}
			return -1;

		} else if (isSeparatorChar(firstChar) && isSeparatorChar(secondChar)) {
			int posUnix = path.indexOf('/', 2);
			int posWin = path.indexOf('\\', 2);
			// A UNC-style start needs a server name, so "//" alone and "///x" (third character a
			// separator) give -1.
			if ((posUnix == -1 && posWin == -1) || posUnix == 2 || posWin == 2) {
				return -1;
			}
			posUnix = posUnix == -1 ? posWin : posUnix;
			posWin = posWin == -1 ? posUnix : posWin;
			return Math.min(posUnix, posWin) + 1;

		} else {
			return isSeparatorChar(firstChar) ? 1 : 0;
		}
	}

	public static BufferedReader openBufferedReader(final String canonicalPath)
			throws FileNotFoundException {

		return new BufferedReader(new FileReader(canonicalPath));
	}

	/**
	 * @return the canonical path of the file starting at the first occurrence of the parent
	 * string given, or the whole canonical path if the string is not found
	 */
	public static String getPathFrom(final File path, final String parent) {
		String canonicalPath;
		try {
			if (AppEnvironment.isLinux()) {
				if (path.isFile() && path.getParentFile() != null) {
					canonicalPath = path.getParentFile().getCanonicalPath() + FileUtils2.unixSeparator
							+ path.getName();
				} else {
					canonicalPath = FileUtils2.canonicalPathOf(path);
				}
			} else {
				canonicalPath = FileUtils2.canonicalPathOf(path);
			}
			canonicalPath = FileUtils2.normalizeString(canonicalPath);
		} catch (final Exception exp) {
			canonicalPath = FileUtils2.getAbsolutePathNormalized(path);
		}

		final int index = canonicalPath.indexOf(parent);
		return (index == -1) ? canonicalPath : canonicalPath.substring(index);
	}

	/**
	 * Build relative path from the base to the target.
	 */
	public static String relativePath(final String base, final String target) {
		if (!StringUtils2.isValid(base) || !StringUtils2.isValid(target)) {
			return null;
		}

		final String baseTrunk = FileUtils2.normalizeString(base);
		final String baseTarget = FileUtils2.normalizeString(target);

		final boolean baseIsDirectory = new File(baseTrunk).isDirectory();
		final String[] trunkArray = baseTarget.split(Pattern.quote(FileUtils2.unixSeparator),
				-1);
		final String[] trunkBaseArray = baseTrunk.split(Pattern.quote(FileUtils2.unixSeparator),
				0);

		int sameCount = 0;
		final StringBuilder commonBuilder = new StringBuilder();
		for (int i = 0, l = trunkBaseArray.length; i < l; i++) {
			if (i < trunkArray.length && trunkBaseArray[i].equals(trunkArray[i])) {
				sameCount++;
				commonBuilder.append(trunkBaseArray[i]).append(FileUtils2.unixSeparator);
			} else {
				break;
			}
		}

		final String common = commonBuilder.toString();
		/*
		 * no common root directory
		 */
		if (sameCount == 0) {
			return baseTrunk;
		}

		final StringBuilder ret = new StringBuilder();
		if (trunkArray.length == sameCount) {
			if (baseIsDirectory) {
				ret.append(".").append(FileUtils2.unixSeparator);
			} else {
				ret.append(".").append(FileUtils2.unixSeparator)
						.append(trunkBaseArray[trunkBaseArray.length - 1]);
			}
		} else {
			final int diff = trunkArray.length - sameCount - (baseIsDirectory ? 0 : 1);
			for (int i = 1; i <= diff; i++) {
				ret.append("..").append(FileUtils2.unixSeparator);
			}
		}
		if (baseTrunk.length() > common.length()) {
			ret.append(baseTrunk.substring(common.length()));
		}

		return ret.toString();
	}

	public static Pair<String, String> relativePathPair(final String pathA, final String pathB) {
		if (!isValidPath(pathA) || !isValidPath(pathB)) {
			return null;
		}

		final Path p1 = Paths.get(pathA);
		final Path p2 = Paths.get(pathB);
		// Path.relativize throws IllegalArgumentException when one path is absolute and the other
		// relative. Worked example: "/a/b" and "/a/c/d" give ("../c/d", "../../b").
		final Path relative1 = p1.relativize(p2);
		final Path relative2 = p2.relativize(p1);
		return new Pair<>(relative1.toString(), relative2.toString());
	}

	/**
	 * Return a List including the items accepted by the directory filter at all levels below the directory
	 *
	 * @param rootDir The directory to list
	 */
	public static List<File> listFilesRecursively2(final File rootDir) {
		// Only directories are collected: the direct subfolders first, then everything found below
		// them.
		final List<File> list = Arrays.asList(rootDir.listFiles(File::isDirectory));
		final List<File> copyList = new ArrayList<>(list);
		final List<File> resultList = new ArrayList<>();

		for (final File file : copyList) {
			resultList.addAll(FileUtils2.listFilesRecursively2(file));
		}

		copyList.addAll(resultList);
		return copyList;
	}

	public static String getCanonicalPathOrEmpty(final File value) {
		if (value == null) {
			return "";
		}
		try {
			return value.getCanonicalPath();
		} catch (final IOException exp) {
			return "";
		}
	}

	public static String canonicalPathOrEmpty(final String value) {
		return StringUtils2.isValid(value) ? FileUtils2.getCanonicalPathOrEmpty(new File(value)) : "";
	}

	public static String createUniqueFilePath(final String dirPath, final String suffix) {
		if (!FileUtils2.isValidPath(dirPath)) {
			return null;
		}

		// A random UUID makes the name unique, e.g. "<uuid>.log" for suffix " log ". A null suffix
		// throws.
		final String fileName = MessageFormat.format("{0}.{1}", UUID.randomUUID(),
				suffix.trim());
		return Paths.get(dirPath, fileName).toString();
	}

	/**
	 * get the product version recorded in the project file
	 * @param canonicalPath to project file
	 *
	 * @return the version of the product associated with this file
	 */
	public static String getProductVersion(final File canonicalPath) {
		final String filePath = FileUtils2.canonicalPathOf(canonicalPath);

		return FileUtils2.readProductVersion(filePath);
	}

	/**
	 * read the product version recorded in the project file
	 * @param filePath to project file
	 *
	 * @return the product version for the project passed in, or null if not found
	 */
	public static String readProductVersion(final String filePath) {
		if (!exists(filePath)
				|| !ProjectFileView.isXprPath(filePath)) {
			return null;
		}

		final File canonicalFile = new File(filePath);
		if (!canonicalFile.exists()
				|| !canRead(canonicalFile)) {
			return null;
		}

		Scanner scanner = null;
		try {
			scanner = new Scanner(canonicalFile).useDelimiter("--");
			while (scanner.hasNext()) {
				// The file is scanned in chunks separated by "--", and each current line is
				// searched for "Product Version: ". The capture stops before the first '-' or '(',
				// so a space before a '(' stays in the result.
				if (scanner.findInLine("Product Version: ([^-(]+)") != null) {
					final MatchResult result = scanner.match();
					if (result.groupCount() > 0) {
						return result.group(1);
					}
				}

				scanner.next();
			}
		} catch (final FileNotFoundException exp) {
			return null;
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
		return null;
	}

	/**
	 * "c:/x/y" gives "C:\x\y" and "c:" gives "C:". Every '/' becomes '\' even when there is no
	 * drive, so "a/b" gives "a\b".
	 */
	public static String normalizeDriveLetter(String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return filePath;
		}

		final String driveLetter = getPrefix(filePath);
		if (StringUtils2.isValid(driveLetter)
				&& Character.isLowerCase(driveLetter.charAt(0))) {

			if (filePath.length() == driveLetter.length()) {
				filePath = filePath.toUpperCase();
			} else {
				filePath = driveLetter.toUpperCase() + filePath.substring(driveLetter.length());
			}
		}

		return filePath.replace(FileUtils2.unixSeparator, FileUtils2.backslash);
	}

	/**
	 * @return the user's Downloads folder on Windows, null otherwise
	 */
	public static String getDownloadsPath() {
		final String downloadsPath = null;
		if (!AppEnvironment.isWindows()) {
			return downloadsPath;
		}

		final String userPath = AppEnvironment.getEnv("USERPROFILE");
		if (userPath == null) {
			return downloadsPath;
		}

		return AppEnvironment.getEnv("USERPROFILE") + FileUtils2.unixSeparator + "Downloads";
	}

	public static String getDefaultDocumentsPath() {
		final String docsPath = null;
		if (!AppEnvironment.isWindows()) {
			return docsPath;
		}

		return FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
	}

	/**
	 * returns the current working directory path in normalized format
	 */
	public static String getUserDirPath() {
		return FileUtils2.normalizeString(System.getProperty("user.dir"));
	}

	public static BufferedWriter openBufferedWriter(final String canonicalPath)
			throws IOException {

		return new BufferedWriter(new FileWriter(canonicalPath));
	}

	/**
	 * @return get the ZipEntry value otherwise null
	 */
	public static ZipEntry getZipEntry(final File zipFile, final String zipEntry)
			throws IOException {

		if (zipFile == null || !StringUtils2.isValid(zipEntry)) {
			return null;
		}

		final ZipFile zip = new ZipFile(zipFile);
		return zip.getEntry(zipEntry);
	}

	public static InputStream openZipEntryStream(final File zipFile, final String zipEntry) {
		ZipFile zipRoot = null;
		InputStream entryStream = null;
		try {
			zipRoot = new ZipFile(zipFile);
			final ZipEntry zEntry = getZipEntry(zipFile, zipEntry);
			if (zEntry == null) {
				return null;
			}
			entryStream = zipRoot.getInputStream(zEntry);
		} catch (final Exception exp) {
			return null;
		} finally {
			try {
				// Closing a ZipFile also closes the entry streams opened from it. So the ZipFile
				// stays open when a stream is returned and is closed only when none is.
				if (zipRoot != null && entryStream == null) {
					zipRoot.close();
				}
			} catch (final Exception exp) {
			}
		}
		return entryStream;
	}

	/**
	 * get a stream of all lines that match the pattern passed
	 */
	public static Stream<String> linesMatching(final String regularExpression, final String filePath) {
		if (!StringUtils2.isValid(regularExpression)
				|| !StringUtils2.isValid(filePath)) {
			return null;
		}

		try {
			final Path path = Paths.get(filePath);
			// Files.lines keeps the file open until the returned stream is closed, so callers
			// should close it, e.g. with try-with-resources. matches() requires the whole line to
			// match the expression.
			return Files.lines(path).filter(line -> line.matches(regularExpression));
		} catch (final Exception exp) {
			return null;
		}
	}

	/**
	 * check the file has changed sometime within the last seconds provided
	 * @return true if the file has been modified in the last seconds specified
	 */
	public static boolean isModifiedWithin(final File canonicalFile, final int seconds) {
		if (canonicalFile == null || !canonicalFile.exists()) {
			return false;
		}

		Date lastModifiedDate = new Date(canonicalFile.lastModified());
		Date now = new Date();

		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		// The boundary is inclusive: with seconds=60, a file modified exactly 60 s ago counts.
		// Missing files give false.
		cal.add(Calendar.SECOND, -seconds);
		return !(lastModifiedDate.before(cal.getTime()));
	}

	public static boolean hasExtensionFile(final File fileObj) {
		return StringUtils2.isValid(FileUtils2.getExtension(fileObj.getName()));
	}

	public static boolean hasExtensionIn(final File fileObj, final List<String> ext) {
		return FileUtils2.hasExtensionInList(fileObj.getName(), ext);
	}

	/**
	 * determine if the file object passed has any of the extensions provided
	 *
	 * @param fileObj valid file object
	 * @param extensions list of extensions to look for - without the "."
	 *
	 * @return true if the file object has one of the extensions
	 */
	public static boolean hasAnyExtension(final File fileObj, final String... extensions) {
		final String fileExt = (fileObj != null) ? FileUtils2.getExtension(fileObj.getName()) : null;
		if (!StringUtils2.isValid(fileExt)) {
			return false;
		}

		for (final String extension : extensions) {
			if (fileExt.equalsIgnoreCase(extension)) {
				return true;
			}
		}

		return false;
	}

	public static boolean hasExtension(final String path) {
		return StringUtils2.isValid(FileUtils2.getExtension(path));
	}

	public static boolean hasExtensionInList(final String path, final List<String> ext) {
		final String pathExt = FileUtils2.getExtension(path);
		if (!StringUtils2.isValid(pathExt)) {
			return false;
		}

		for (final String next : ext) {
			if (pathExt.equalsIgnoreCase(next)) {
				return true;
			}
		}

		return false;
	}

	public static boolean hasExtensionEqual(final String path, final String ext) {
		final String pathExt = FileUtils2.getExtension(path);
		return StringUtils2.isValid(pathExt) && pathExt.equalsIgnoreCase(ext);
	}

	/**
	 * determine if the file string path has one of the extensions provided
	 *
	 * @param filePath valid string path to some file item
	 * @param extensions list of extensions to look for - without the "."
	 *
	 * @return true if the path has one of the extensions
	 */
	public static boolean hasAnyExtensionName(final String filePath, final String... extensions) {
		final String fileExt = FileUtils2.getExtension(filePath);
		if (!StringUtils2.isValid(fileExt)) {
			return false;
		}

		for (final String extension : extensions) {
			if (fileExt.equalsIgnoreCase(extension)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * check if file and string have the same name only
	 * @return true if the file name and string passed are the same -- ignoring extension and case as flagged
	 */
	public static boolean namesEqual(final File inputFile, final String testValue,
			final boolean ignoreCase, final boolean ignoreExt) {

		if (inputFile == null || !StringUtils2.isValid(testValue)) {
			return false;
		}

		String filename = inputFile.getName();
		String value = testValue;
		if (ignoreCase) {
			filename = filename.toLowerCase();
			value = value.toLowerCase();
		}

		if (ignoreExt) {
			filename = FileUtils2.getNameWithoutExtension(filename);
			value = FileUtils2.getNameWithoutExtension(value);
		}

		return value.equals(filename);
	}

	public static boolean hasAnyName(final File inputFile, final boolean condition,
			final String... names) {

		return FileUtils2.hasAnyPrefix(inputFile, condition, names);
	}

	/**
	 * will do a starts or regular expression check on the file name
	 *
	 * @param expression can be just a prefix to match -- or a regular expression
	 * @param useRegularExpression specify a true flag to use regular expressions
	 */
	public static boolean nameStartsOrMatches(final File inputFile,
			final String expression, final boolean useRegularExpression) {

		return hasPrefixOrStart(inputFile, expression, useRegularExpression);
	}

	public static int firstSeparatorIndex(final String filePath) {
		if (!StringUtils2.isValid(filePath)) {
			return -1;
		}
		int backslashIndex = filePath.indexOf(FileUtils2.backslash);
		if (backslashIndex == -1) {
			backslashIndex = filePath.indexOf(FileUtils2.unixSeparator);
		}
		return backslashIndex;
	}

	public static boolean isAbsolutePath(final String path) {
		// Any prefix counts, including a drive-relative "C:a" and "~". So true does not always
		// mean a fixed location; "a/b" gives false.
		return getPrefixLength(path) > 0;
	}

	/**
	 * compares the files in blocks of 128 bytes
	 *
	 * @return true if a block differs, or if either file is null, missing or of a different length;
	 *      false if all blocks are equal
	 */
	public static boolean isContentDifferent(final File fileA, final File fileB) {
		if (fileA == null || fileB == null) {
			return true;
		}

		if (!fileA.exists() || !fileB.exists()) {
			return true;
		} else if (fileA.length() != fileB.length()) {
			return true;
		}

		InputStream in1 = null;
		InputStream in2 = null;

		try {
			in1 = new FileInputStream(fileA);
			in2 = new FileInputStream(fileB);
			final byte[] buf1 = new byte[128];
			final byte[] buf2 = new byte[buf1.length];
			int b1;
			do {
				b1 = in1.read(buf1, 0, buf1.length);
				in2.read(buf2, 0, buf2.length);
				if (b1 < 0) {
					return false;
				}
			} while (Arrays.equals(buf1, buf2));
			return true;
		} catch (final Exception exp) {
			return false;
		} finally {
			try {
				if (in1 != null) {
					in1.close();
				}
				if (in2 != null) {
					in2.close();
				}
			} catch (final Exception ignored) {
			}
		}
	}

	/**
	 * check if the directory path passed does or does not contain files
	 *
	 * @return true if the path passed is a folder and no files present, or if it cannot be read
	 */
	public static boolean isEmptyDirectory(final String filePath) {
		if (!FileUtils2.isValidPath(filePath)) {
			return false;/* invalid path so return false as a signal we should not proceed */
		}

		DirectoryStream<Path> ds = null;
		try {
			ds = Files.newDirectoryStream(Paths.get(FileUtils2.normalizePath(filePath)));
			// Any failure opening the folder (not a folder, unreadable, missing) ends in true,
			// just as for an empty folder. Only a path string failing isValidPath gives false.
			return !ds.iterator().hasNext();
		} catch (final Exception exp) {
		} finally {
			try {
				if (ds != null) {
					ds.close();
				}
			} catch (final Exception ignored) {
			}
		}

		return true;
	}

	public static boolean isEmptyFile(final File canonicalPath) {
		return existsFile(canonicalPath) && canonicalPath.length() == 0L;
	}

	public static boolean isEncryptedFile(final String filePath) {
		final long start = System.currentTimeMillis();
		return utils.HUTFileUtils_isEncrypted(filePath);
	}

	public static boolean isExecutablePath(final String filePath) {
		return FileUtils2.isValidPath(filePath)
				&& Files.isExecutable(Paths.get(filePath));
	}

	/**
	 * determine if the second path is a sub path of the first
	 *
	 * @param parent valid file path
	 * @param child valid file path
	 *
	 * @return true if the child passed is under the parent
	 */
	public static boolean isChildPath(final String parent, final String child) {
		if (parent == null || child == null) {
			return false;
		}

		final String parentPath = FileUtils2.normalizePath(parent);
		final String childPath = FileUtils2.normalizePath(child);
		// Both sides go through normalizePath first, so the comparison is on the canonical '/'
		// form, case-sensitive. The separator test keeps "/a/bc" from counting as under "/a/b".
		// Equal paths count as a child.
		return childPath.startsWith(parentPath)
				&& (childPath.length() == parentPath.length() || FileUtils2.endsWithSeparator(parentPath)
						|| FileUtils2.isSeparatorChar(childPath.charAt(parentPath.length())));
	}

	/**
	 * check whether an existing file cannot be opened for writing
	 * @return true if the file is locked - false otherwise
	 */
	public static boolean isFileLocked(final String filePath) {
		RandomAccessFile rafStream = null;
		try {
			final File canonicalFile = new File(filePath);
			if (canonicalFile.exists()) {
				// Only existing files are tested; missing ones give false. Opening in "rw" mode
				// throws FileNotFoundException when the file cannot be written, whether from a
				// lock or plain permissions.
				rafStream = new RandomAccessFile(canonicalFile, "rw");
			}
		} catch (final FileNotFoundException exp) {
			return true;
		} catch (final Exception exp) {
			/* just log */
			AppEnvironment.logError(exp);
			return false;
		} finally {
			try {
				if (rafStream != null) {
					rafStream.close();
				}
			} catch (final Exception exp) {
				/* just log */
				AppEnvironment.logError(exp);
			}
		}

		return false;
	}

	/**
	 * @param wildCard wildcard to match against the name of the file
	 *
	 * @return true if the file name matches the wildcard filter
	 */
	public static boolean matchesWildcard(final File fileObj, final String wildCard) {
		// '.' is escaped first so the dots added for '?' and '*' stay wildcards. Here '?' becomes
		// ".?" and matches zero or one character, unlike listFilesWildcard, where it matches
		// exactly one. The whole name must match: "*.v" accepts "top.v" but not "top.vh".
		final String filterA = wildCard.replace(".", "\\.").replace("?", ".?").replace("*",
				".*");
		return fileObj.getName().matches(filterA);
	}

	public static boolean validFileName(final String name, final Component parent) {
		final boolean valid = StringUtils2.isValidName(name);
		if (!valid && parent != null) {
			final String cause = "in your file name";
			SwingUtils.showInvalidCharsWarning(parent, cause);
		}

		return valid;
	}

	/**
	 * Indicates whether the file is a wrapper for a native file system file, such as for C:/ on windows, or files in
	 * the linux file system.
	 *
	 * @return false for shell folders that are not file system items or are linked directories, true otherwise
	 */
	public static boolean isFileSystem(final File file) {
		if (file instanceof ShellFolder) {
			final ShellFolder shellFolder = (ShellFolder) file;
			// Shell folders that are not real file system items, and linked folders, return false.
			// recursiveDelete relies on this so it never walks into a link's target. A plain File
			// always passes.
			return shellFolder.isFileSystem() && (!shellFolder.isLink() || !shellFolder.isDirectory());
		}
		return true;
	}

	/**
	 * Determines whether the file was modified after the specified number of days ago.
	 *
	 * @param file The file to check
	 * @param modifiedAfterDays The number of days ago when the file was modified
	 * @return true if the file was modified within the specified time frame
	 */
	public static boolean isModifiedWithinDays(final File file, final int modifiedAfterDays) {
		if (!isNonEmptyFile(file)) {
			return false;
		}

		// The file must be strictly newer than now minus the days, e.g. days=7 means within the
		// last 604,800,000 ms. Empty or unreadable files never count, because of isNonEmptyFile.
		long millis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(modifiedAfterDays);
		try {
			return Files.getLastModifiedTime(Paths.get(file.getAbsolutePath()))
					.to(TimeUnit.MILLISECONDS) > millis;
		} catch (final IOException e) {}
		return false;
	}

	/**
	 * Validates if the file path is a hidden file path
	 *
	 * @param filePath the file path
	 *
	 * @return whether the target file is hidden or not
	 */
	public static boolean isHiddenPath(final String filePath) {
		try {
			return FileUtils2.isValidPath(filePath)
					&& Files.isHidden(Paths.get(filePath));
		} catch (final Exception exp) {
			return false;
		}
	}

	public static boolean isLargeFile(final File currentFile) {
		final int threashold = AppMode.getLargeFileThreshold();
		return isLargerThan(currentFile, threashold);
	}

	public static boolean isLargerThan(final File currentFile, final int threashold) {
		if (currentFile == null || !currentFile.exists()) {
			return false;
		}
		return currentFile.length() > threashold;
	}

	@Deprecated
	public static boolean isLegalFileName(final String fileName) {
		return true;
	}

	/**
	 * Illegal file characters: / \ } { < > " ` , ' $ ? & % * | : ^
	 *
	 * @param c Character to check
	 */
	public static boolean isLegalChar(final char c) {
		if (c == '/') {
			return false;
		}
		if (c == '\\') {
			return false;
		}
		if (c == '}') {
			return false;
		}
		if (c == '{') {
			return false;
		}
		if (c == '<') {
			return false;
		}
		if (c == '>') {
			return false;
		}
		if (c == '"') {
			return false;
		}
		if (c == '`') {
			return false;
		}
		if (c == ',') {
			return false;
		}
		if (c == '\'') {
			return false;
		}
		if (c == '$') {
			return false;
		}
		if (c == '?') {
			return false;
		}
		if (c == '&') {
			return false;
		}
		if (c == '%') {
			return false;
		}
		if (c == '*') {
			return false;
		}
		if (c == '|') {
			return false;
		}
		if (c == ':') {
			return false;
		}
		if (c == '^') {
			return false;
		}
		return true;
	}

	/**
	 * Checks if the given file path contains only legal characters.
	 *
	 * @param filePath the file path to check
	 *
	 * @return true if the file path only contains legal characters, false otherwise
	 */
	public static boolean isLegalFilePath(final String filePath) {
		return StringUtils2.isValid(filePath) && FileNameValidator.isLegalFilePath(filePath);
	}

	/**
	 * Determines whether two given files are different by examining their binary content.
	 * If one of the given files does not exist, the method returns true as well
	 *
	 * @param canonicalFile path to a file to check for differences
	 * @param canonicalFile2 path to another file to check for differences
	 *
	 * @return true if the given file paths don't exist or they are different by content
	 */
	public static boolean isDifferentContent(final File canonicalFile, final File canonicalFile2) {
		if (canonicalFile == null || canonicalFile2 == null) {
			return true;
		}

		if (!canonicalFile.exists() || !canonicalFile2.exists()) {
			return true;
		}

		if (canonicalFile.length() != canonicalFile2.length()) {
			/* if lengths differ, files are different */
			return true;
		}

		/*
		 * on Windows files of equal length are treated as different
		 */
		if (AppEnvironment.isWindows()) {
			// On Windows, equal-length files are always reported as different without being read.
			return true;
		}

		final String[] diffArgs = { "/usr/bin/diff", "--brief",
				FileUtils2.canonicalPathOf(canonicalFile),
				FileUtils2.canonicalPathOf(canonicalFile2) };
		try {
			final Process diff = Runtime.getRuntime().exec(diffArgs);
			final BufferedReader in = new BufferedReader(new InputStreamReader(diff.getInputStream()));
			// diff --brief prints a line only when the files differ, so the first line alone
			// decides. Any failure to run it falls through to true.
			if (in.readLine() != null) {
				return true;
			}

			diff.waitFor();
			return false;
		} catch (final Exception ignored) {
		}

		return true;
	}

	public static boolean isInUserArea(final File file) {
		if (!AppEnvironment.isLinux()) {
			return false;
		}

		final String filePath = file.getPath().toLowerCase();
		final String userName = AppEnvironment.getUserName().toLowerCase();
		return filePath.contains(userName);
	}

	/**
	 * check if the file is on a supported user drive
	 */
	public static boolean isOnUserDrive(final File file) {
		return AppEnvironment.isWindows() ? isOnStandardDrive(file) : isInUserArea(file);
	}

	public static boolean isReadableFile(final File canonicalFile) {
		return FileUtils2.isReadablePath(FileUtils2.canonicalPathOf(canonicalFile));
	}

	public static boolean isReadablePath(final String filePath) {
		return FileUtils2.isValidPathChecked(filePath, true)
				&& Files.isReadable(Paths.get(filePath));
	}

	public static boolean isSeparatorChar(final char c) {
		return (c == '/') || (c == '\\');
	}

	/**
	 * @return true if the file denoted by this value is a symbolic link.
	 */
	public static boolean isSymbolicLinkFile(final File canonicalFile) {
		return Files.isSymbolicLink(Paths.get(canonicalFile.getAbsolutePath()));
	}

	/**
	 * determine if the path is a symbolic link
	 *
	 * @return true if the path is a link otherwise false is returned
	 */
	public static boolean isSymbolicLinkPath(final String validFilePath) {
		return FileUtils2.isValidPath(validFilePath)
				&& Files.isSymbolicLink(Paths.get(validFilePath));
	}

	/**
	 * checks if the absolute path of the file is in UNC format
	 */
	public static boolean isUncFile(final File canonicalPath) {
		return FileUtils2.isUncPath(canonicalPath.getAbsolutePath());
	}

	/**
	 * checks if the path is in UNC format, i.e. starts with two backslashes
	 */
	public static boolean isUncPath(final String documentRawPath) {
		return StringUtils2.isValid(documentRawPath)
				&& documentRawPath.trim().startsWith("\\\\");
	}

	public static boolean isNonEmptyFile(final File currentFile) {
		return currentFile != null
				&& currentFile.exists() && FileUtils2.canRead(currentFile)
				&& currentFile.length() > 0L;
	}

	/**
	 * validates the file path as a valid path to an existing item
	 *
	 * @param filePath the file path to validate
	 *
	 * @return true if the path is valid and exists, false otherwise
	 */
	public static boolean isValid(final String filePath) {
		return StringUtils2.isValid(filePath)
				&& FileUtils2.isValidPathChecked(filePath, true)
				&& Files.exists(Paths.get(FileUtils2.normalizePath(filePath)));
	}

	/**
	 * takes a single character and determines if it is a legal file name character or not
	 *
	 * @param testChar the character to test
	 *
	 * @return true if the character is legal, false otherwise
	 */
	public static boolean isValidFileNameChar(final char testChar) {
		// This set differs from isLegalChar's. ';' is rejected here but allowed there, while '&',
		// '$' and '%' pass here but fail there.
		return testChar != '/' && testChar != '\\' && testChar != '\t'
				&& testChar != '\n' && testChar != '\r' && testChar != ':'
				&& testChar != ';' && testChar != '*' && testChar != '?'
				&& testChar != '"' && testChar != '\'' && testChar != '<'
				&& testChar != '>';
	}

	/**
	 * check if a file can be created at the path given
	 *
	 * @return false if creating the file failed with an I/O error
	 */
	public static boolean canCreateFile(final String filePath) {
		File tmpFile;
		boolean worked = true;

		tmpFile = new File(filePath);
		try {
			if (tmpFile.createNewFile()) {
				tmpFile.delete();
			}
		} catch (final IOException exp) {
			worked = false;
		}

		return worked;
	}

	public static boolean isValidFileName(final String value) {
		for (int ind = 0, l = value.length(); ind < l; ind++) {
			if (!isValidFileNameChar(value.charAt(ind))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Validates whether the test path is a valid path for this file system
	 *
	 * @param testPath the file path
	 * @param heavy if false the legal characters are checked as well
	 *
	 * @return true if the path is valid, false otherwise
	 */
	public static boolean isValidPathChecked(final String testPath, final boolean heavy) {
		// heavy=false goes through isValidPath, which also rejects characters refused by
		// isLegalFilePath. heavy=true only checks that the text parses as a Path.
		if (!heavy) {
			return FileUtils2.isValidPath(testPath);
		}

		if (!StringUtils2.isValid(testPath)) {
			return false;
		}

		try {
			Paths.get(testPath);
		} catch (final Exception exp) {
			return false;
		}

		return true;
	}

	/**
	 * Validates whether the test path is a valid path for this file system and has only legal characters
	 *
	 * @param testPath the file path
	 *
	 * @return true if the path is valid, false otherwise
	 */
	public static boolean isValidPath(final String testPath) {
		if (!StringUtils2.isValid(testPath)) {
			return false;
		}

		try {
			Paths.get(testPath);
		} catch (final Exception exp) {
			return false;
		}

		return isLegalFilePath(testPath);
	}

	/**
	 * check multiple characters
	 *
	 * @param input Text to check
	 */
	public static boolean hasNoIllegalChars(final String input) {
		return !input.matches(".*[/\n\r\t\0\f`?*\\<>|\":].*");
	}

	/**
	 * Returns true if the file is on one of the common Windows drives C, D, E or F
	 */
	public static boolean isOnStandardDrive(final File file) {
		if (!AppEnvironment.isWindows()) {
			return false;
		}

		final String filePath = file.getPath().toLowerCase();
		if (filePath.startsWith("c:\\") || filePath.startsWith("d:\\")
				|| filePath.startsWith("e:\\") || filePath.startsWith("f:\\")) {
			return true;
		}

		return false;
	}

	public static boolean isWritableFile(final File canonicalFile) {
		return (canonicalFile != null)
				&& HutFile.isWriteable(FileUtils2.canonicalPathOf(canonicalFile));
	}

	public static boolean isWritablePath(final String filePath) {
		return StringUtils2.isValid(filePath)
				&& HutFile.isWriteable(FileUtils2.normalizePath(filePath));
	}

	public static boolean isWritableWithParent(final String filePath) {
		final File canonicalFile = new File(filePath);
		if (canonicalFile.exists()) {
			return canonicalFile.canWrite();
		}

		// The walk goes up to the nearest existing ancestor and reports whether it is writable. A
		// bare relative name has no parent part and gives false even when the working folder is
		// writable.
		File parentDir = canonicalFile.getParentFile();
		/*
		 * check the nearest existing folder up the file hierarchy
		 */
		while (parentDir != null) {
			if (parentDir.exists()) {
				return parentDir.canWrite();
			}
			parentDir = parentDir.getParentFile();
		}

		return false;
	}

	/**
	 * returns true if the path, or the nearest existing folder above it, is writable
	 */
	public static boolean isWritablePathChecked(final String filePath) {
		if (!StringUtils2.isValid(filePath) || !isValidPath(filePath)) {
			return false;
		}

		if (AppEnvironment.isWindows()) {
			// Drive letters other than C use plain File checks. C: paths, and paths with no drive
			// prefix, go through NIO below.
			final String driveLetter = getPrefix(filePath);
			if (StringUtils2.isValid(driveLetter)
					&& !driveLetter.toLowerCase().startsWith("c:")) {

				/*
				 * use plain file checks on drives other than C:
				 */
				return isWritableWithParent(filePath);
			}
		}

		final Path openPath = Paths.get(filePath);
		final File canonicalPath = new File(filePath);
		if (Files.exists(openPath)) {
			return Files.isWritable(openPath);
		}

		File parentDir = canonicalPath.getParentFile();
		/*
		 * check the nearest existing folder up the file hierarchy
		 */
		while (parentDir != null) {
			final Path newPath = Paths.get(FileUtils2.canonicalPathOf(parentDir));
			if (Files.exists(newPath)) {
				return Files.isWritable(newPath);
			}
			parentDir = parentDir.getParentFile();
		}

		return false;
	}

	public static String getFileNameOf(final String rawFilePath) {
		return new File(rawFilePath).getName();
	}

	public static String removeFileName(final String filePath) {
		// The lookahead keeps trailing separators. "a/b/c.txt" gives "a/b/". "a/b/" gives "a//":
		// the name "b" goes, and its slash stays. The name is quoted, so regex characters in it
		// are literal.
		return filePath.replaceAll(Pattern.quote(new File(filePath).getName()) + "(?=[\\\\/]*$)", "");
	}

	/**
	 * return the epoch time at last file access
	 */
	public static long getLastAccessMillis(final File path) throws IOException {
		final Path filePath = FileUtils2.toPath2(path);

		final BasicFileAttributes attributes = Files.readAttributes(filePath,
				BasicFileAttributes.class);

		return attributes.lastAccessTime().toMillis();
	}

	public static int lastSeparatorPosition(final String path) {
		if (!StringUtils2.isValid(path)) {
			return -1;
		}

		int posSep = path.lastIndexOf(FileUtils2.backslash);
		if (posSep == -1) {
			posSep = path.lastIndexOf(FileUtils2.unixSeparator);
		}

		return posSep;
	}

	/**
	 * replace each illegal character with '_'
	 *
	 * @param input Text to legalize
	 */
	public static String removeIllegalChars(final String input) {
		if (!StringUtils2.isValid(input)) {
			return input;
		}

		final StringBuilder output = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			final char ch = input.charAt(i);
			if (FileUtils2.isLegalChar(ch)) {
				output.append(ch);
			} else {
				output.append("_");
			}
		}

		return output.toString();
	}

	/**
	 * list the files in the directory matching "*.*"
	 */
	public static File[] listAllFilesWildcard(final File directory) {
		return FileUtils2.listFilesByWildcard(directory, "*.*");
	}

	/**
	 * list the files matching the pattern only
	 *
	 * @param wildCard just something like *.v
	 */
	public static File[] listFilesByWildcard(final File directory, final String wildCard) {

		try {
			// Unlike listFilesWildcard, '.' is not escaped here, so it matches any character.
			// "*.*" becomes ".*.*" and accepts every name, with or without a dot. '?' stands for
			// exactly one character.
			final Pattern pattern = Pattern.compile(wildCard
					.replace("*", ".*").replace("?", "."));

			return directory.listFiles(new PatternFileFilter(pattern));
		} catch (final Exception exp) {
			AppEnvironment.logError(exp);
			return null;
		}
	}

	/**
	 * collect the directory tree below the file, children before their parent
	 * @param target receiver for the files found
	 * @param includeSelf add the root itself as well
	 */
	public static void collectFileTree(final List target, final File root,
			final boolean includeSelf) {

		if (root.isDirectory()) {
			final File contents[] = root.listFiles();
			// Children are added before their folder, so the list can be deleted front to back.
			for (int i = 0; i < contents.length; ++i) {
				FileUtils2.collectFileTree(target, contents[i], true);
			}
		}
		if (includeSelf) {
			target.add(root);
		}
	}

	/**
	 * list the files in the directory matching "*.*"
	 */
	public static File[] listFilesArray(final File directory) {
		return FileUtils2.listFilesWildcard(directory, "*.*");
	}

	/**
	 * list the files accepted by the filter, never null
	 */
	public static File[] filterFiles(final File canonicalPath,
			final FileFilter filter) {

		final File[] list = canonicalPath.listFiles(filter);
		return FileUtils2.nullToEmptyArray(list);
	}

	/**
	 * list the files accepted by the filter, never null
	 */
	public static File[] filterFilesByName(final File canonicalPath,
			final FilenameFilter filter) {

		final File[] list = canonicalPath.listFiles(filter);
		return FileUtils2.nullToEmptyArray(list);
	}

	/**
	 * list the files matching the pattern only
	 *
	 * @param wildCard just something like *.v
	 */
	public static File[] listFilesWildcard(final File directory, final String wildCard) {

		try {
			// '.' must be escaped before '*' and '?' are rewritten, otherwise the dots those
			// rewrites add would be escaped too. "*.*" becomes ".*\..*", so only names containing
			// a dot match. deleteAllFilesIn, listNames and listFilesArray therefore leave out
			// names with no dot.
			final Pattern pattern = Pattern.compile(wildCard.replace(".", "\\.")
					.replace("*", ".*").replace("?", "."));

			return directory.listFiles(new PatternFilenameFilter(pattern));
		} catch (final Exception exp) {
			AppEnvironment.logError(exp);
			return null;
		}
	}

	/**
	 * create the directory through the Tcl console
	 */
	public static void createDirectoryWithTcl(final File file) {
		String canonicalFilePath = file.getAbsolutePath();
		canonicalFilePath = FileUtils2.normalizePathString(canonicalFilePath);
		final String command = "file mkdir " + canonicalFilePath;
		final TclConsole writer = TclConsole.getInstance();
		writer.execute(command);
	}

	public static void createDirectoriesFile(final File canonicalFile) throws IOException {
		final Path path = Paths.get(FileUtils2.canonicalPathOf(canonicalFile));
		Files.createDirectories(path);
	}

	/**
	 * The suffix is given without its dot and compared ignoring case. "a.TXT" with "txt" gives
	 * true, and ".txt" with "txt" gives true. "txt" with "txt" gives false because no dot precedes
	 * it. "a.txt" with ".txt" gives false because a second dot would be needed.
	 */
	public static boolean hasFileNameSuffix(final File file, final String suffix) {
		assert file != null && suffix != null :
				"arguments should not be null";

		String suffixNormal = suffix.toUpperCase();
		String filename = file.getName().toUpperCase();
		int suffixPos = suffixNormal.length();
		int filenamePos = filename.length();

		while (--suffixPos >= 0 && --filenamePos >= 0) {
			if (suffixNormal.charAt(suffixPos) != filename.charAt(filenamePos)) {
				break;
			}
		}

		if (suffixPos == -1 && filenamePos > 0
				&& filename.charAt(--filenamePos) == '.') {

			return true;
		}

		return false;
	}

	/**
	 * Ensures that the directory and all its parents exist, creating them if needed.
	 *
	 * @param dir The directory to create
	 * @throws RuntimeException if the directory cannot be created
	 */
	public static void ensureDirectoryExists(final File dir) {
		if (dir.exists()) {
			return;
		}

		if (!dir.mkdirs()) {
			throw new RuntimeException("Unable to create directory [" + dir + "].");
		}
	}

	public static void ensureDirectoryExistsPath(final String rawDirPath) {
		FileUtils2.ensureDirectoryExists(new File(rawDirPath));
	}

	/**
	 * move the file object from its current location to the location passed in
	 *
	 * @param canonicalSourceFile valid file object
	 * @param canonicalTargetFile valid file object
	 *
	 * @return file which is provided as the target
	 */
	public static File moveFile(final File canonicalSourceFile, final File canonicalTargetFile) {
		try {
			com.google.common.io.Files.move(canonicalSourceFile, canonicalTargetFile);
		} catch (final IOException exp) {
			throw FileUtils2.sneakyThrow(exp);
		}
		return canonicalTargetFile;
	}

	/**
	 * return an empty array rather than null
	 */
	public static File[] nullToEmptyArray(final File[] list) {
		return (list != null) ? list : new File[0];
	}

	/**
	 * Open the file browser with the directory passed in
	 */
	public static void openInFileBrowser(final File canonicalFilePath) {
		if (!canonicalFilePath.exists()) {
			/*
			 * report about missing folder item
			 */
			final String filePath = FileUtils2.getNormalizedPath(canonicalFilePath);
			final String message = "Directory '" + filePath + "' does not exist.";
			MessageReporter.getInstance().report(canonicalFilePath, "Open Directory", message,
					MessageSeverity.warning);
		} else {
			EventDispatcher.showInFileBrowser(UiActions.getStatusBar().getMainFrame(),
					canonicalFilePath);
		}
	}

	/**
	 * Opens a {@link FileOutputStream} for the specified file, checking and
	 * creating the parent directory if it does not exist.
	 * <p>
	 * An exception is thrown if the file object exists but is a directory.
	 * An exception is thrown if the file exists but cannot be written to.
	 *
	 * @param file the file to open for output, must not be <code>null</code>
	 * @param append if <code>true</code>, then bytes will be added to the
	 * end of the file rather than overwriting
	 * @return a new {@link FileOutputStream} for the specified file
	 * @throws IOException if the file object is a directory
	 * @throws IOException if the file cannot be written to
	 * @throws IOException if a parent directory needs creating but that fails
	 */
	public static FileOutputStream openOutputStream(final File file, final boolean append)
			throws IOException {
		if (file.exists()) {
			if (file.isDirectory()) {
				throw new IOException("File '" + file.getAbsolutePath() + "' exists but is a directory");
			}
			if (file.canWrite() == false) {
				throw new IOException("File '" + file.getAbsolutePath() + "' cannot be written to");
			}
		} else {
			final File parent = file.getParentFile();
			if (parent != null) {
				// mkdirs also returns false when someone else created the folder meanwhile, hence
				// the isDirectory test before failing.
				if (parent.mkdirs() == false && parent.isDirectory() == false) {
					throw new IOException("Directory '" + parent.getAbsolutePath() + "' could not be created");
				}
			}
		}
		return new FileOutputStream(file, append);
	}

	public static boolean canCreateWithParents(final File destFile) {
		boolean isPossible = true;

		if (destFile.exists()) {
			return isPossible;
		}

		/*
		 * walk up the tree
		 */
		String parentPath = destFile.getParent();
		// Every ancestor must already exist: "/tmp/new/x.txt" with "/tmp/new" missing gives false.
		// A bare name such as "x.txt" has no parent and gives false too.
		isPossible = StringUtils2.isValid(parentPath);
		while (StringUtils2.isValid(parentPath)) {
			final File parentObj = new File(parentPath);
			if (!parentObj.exists()) {
				isPossible = false;
				break;
			}

			parentPath = parentObj.getParent();
		}

		return isPossible;
	}

	/**
	 * delete the files registered for deletion on exit
	 */
	public static void deleteTempFiles() {
		if (!CollectionUtils.isNotEmpty(FileUtils2.tempFiles)) {
			return;
		}

		// Entries stay in the list after deletion, so a later call retries them. Each goes through
		// recursiveDelete, which also handles folders.
		for (final File rawFilePath : FileUtils2.tempFiles) {
			try {
				FileUtils2.recursiveDelete(rawFilePath);
			} catch (final Exception exp) {
				/*
				 * ignore the error and move on to the next file object
				 */
			}
		}
	}

	/**
	 * expand a leading environment variable in the path
	 *
	 * @param path path starting with an environment variable
	 * @return the expanded path
	 */
	public static String expandVariables(final String path) {
		if (!StringUtils2.isValid(path)) {
			return path;
		}

		final String trimStr = path.trim();
		if (!trimStr.startsWith("$")) {
			return trimStr;
		}

		// Only '$' triggers expansion here, and '\' becomes '/' before the split, so "$X\a" looks
		// up "$X" and gives "<value>/a". An unknown variable returns the normalized text, not the
		// original.
		final String expandedPath = FileUtils2.normalizeString(trimStr.trim());
		final int slashPos = expandedPath.indexOf("/");
		if (slashPos == -1) {
			final String environmentPath = AppEnvironment.getEnv(expandedPath);
			return (environmentPath != null) ? environmentPath : expandedPath;
		}

		final String substring = AppEnvironment.getEnv(expandedPath.substring(0, slashPos));
		return (substring != null) ? substring + expandedPath.substring(slashPos) : expandedPath;
	}

	/**
	 * @return the path elements separated by the platform path separator
	 */
	public static Vector<String> splitPathVector(final String path) {
		Vector<String> result = null;
		if (path != null) {
			final StringTokenizer tokenizer = new StringTokenizer(path, File.pathSeparator);
			String pathChunk;
			result = new Vector<>(tokenizer.countTokens());
			while (tokenizer.hasMoreTokens()) {
				// Each element is trimmed. StringTokenizer skips empty elements between two
				// separators, and null input gives null.
				pathChunk = tokenizer.nextToken(File.pathSeparator).trim();
				result.addElement(pathChunk);
			}
		}
		return result;
	}

	public static String readFileAsString(final File file) {
		try {
			return readStreamToString(new FileInputStream(file));
		} catch (final FileNotFoundException exp) {
			throw new RuntimeException(exp);
		}
	}

	/**
	 * Returns the contents of the file as a string; the flag is not used
	 */
	public static String readFileWithFlag(final File canonicalFile,
			final boolean newlineSep) throws FileNotFoundException {

		return FileUtils2.readReaderToString(new FileReader(canonicalFile));
	}

	public static String readStreamToString(final InputStream istream) {
		return readReaderBuffered(new InputStreamReader(istream,
				Charset.forName("UTF-8")));
	}

	/**
	 * Similar to a single {@link InputStream#read(byte[], int, int)} call,
	 * but keeps reading until buffer is full or no more data available.
	 */
	public static int read(final InputStream instream, final byte[] buf, final int offset,
			final int length) throws IOException {

		int total = 0;
		// Reading continues until length bytes arrive or the stream ends. -1 comes back only when
		// the stream was already at its end; otherwise the count is returned, e.g. 4 when 10 were
		// asked and 4 were left.
		while (total < length) {
			final int result = instream.read(buf, offset + total, length - total);
			if (result >= 0) {
				total += result;
			} else {
				if (total == 0) {
					total = result;
				}
				break;
			}
		}
		return total;
	}

	/**
	 * Read a fixed number of bytes into a new sized array
	 */
	public static byte[] readBytesExact(final InputStream instream, final int target)
			throws IOException {

		final byte[] buf = new byte[target];
		final int totalRead = read(instream, buf, 0, target);
		byte[] result = buf;
		// The array is shorter than target when the stream ended early, and null when nothing was
		// read. For target 0 the read loop never runs and an empty array comes back.
		if (totalRead < target) {
			if (totalRead <= 0) {
				result = null;
			} else {
				result = new byte[totalRead];
				System.arraycopy(buf, 0, result, 0, totalRead);
			}
		}
		return result;
	}

	public static String readReaderToString(final Reader reader) {
		final StringBuilder buffer = new StringBuilder();

		try {
			while (reader.ready()) {
				buffer.append((char) reader.read());
			}
		} catch (final IOException exp) {
			throw new RuntimeException(exp);
		} finally {
			FileUtils2.closeReader(reader);
		}

		return buffer.toString();
	}

	public static String readFileAsStringPath(final String inputFilePath) {
		return FileUtils2.readFileAsString(new File(inputFilePath));
	}

	public static String readUrlAsString(final URL url) {
		try {
			return readStreamToString(url.openStream());
		} catch (final IOException exp) {
			throw new RuntimeException(exp);
		}
	}

	/**
	 * read the file path passed and return its contents line by line
	 *
	 * @param rawFilePath will check if the provided path is valid and try a canonical
	 *            one if it is not.
	 *
	 * @return an empty arrayList if any problems, valid list of lines from the
	 *         file otherwise
	 */
	public static List<String> readLinesFromFile(File rawFilePath) {
		if (!rawFilePath.exists()
				|| !FileUtils2.canRead(rawFilePath)) {
			// When the given form is missing or unreadable, the canonical form is tried once. If
			// that also fails, an empty list comes back.
			rawFilePath = FileUtils2.toCanonicalFile(rawFilePath);
			if (!rawFilePath.exists() || !FileUtils2.canRead(rawFilePath)) {
				return new ArrayList<>();
			}
		}

		final ArrayList<String> fileLines = new ArrayList<>(1000);

		FileInputStream fstream = null;
		DataInputStream datain = null;
		try {
			String line;
			fstream = new FileInputStream(rawFilePath);
			datain = new DataInputStream(fstream);
			final BufferedReader br = new BufferedReader(new InputStreamReader(datain));
			while ((line = br.readLine()) != null) {
				fileLines.add(line);
			}
		} catch (final IOException exp) {
			AppEnvironment.logError(exp);
		} finally {
			try {
				if (datain != null) {
					datain.close();
				}
			} catch (final IOException exp) {
			}
		}

		return fileLines;
	}

	/**
	 * read the file with the path given
	 *
	 * @return valid string contents if path is valid otherwise empty.
	 */
	public static String readFile(final String rawFile) {
		final int size = 512;
		final int defaultSize = 4096;

		FileReader input = null;
		BufferedReader reader = null;
		final StringBuilder fileContent = new StringBuilder(defaultSize);
		try {
			final File canonicalFile = new File(rawFile);
			if (!canonicalFile.exists()) {
				return "";
			}

			try {
				input = new FileReader(canonicalFile);
			} catch (final FileNotFoundException exp) {
				return "";
			}

			char[] content;
			int length = 0;
			try {
				reader = new BufferedReader(input);
				content = new char[size];
				while (length >= 0) {
					length = reader.read(content, 0, size);
					if (length > 0) {
						fileContent.append(content, 0, length);
					}
				}
			} catch (final IOException exp) {
				AppEnvironment.logError(exp);/* just log */
			}
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}

				if (input != null) {
					input.close();
				}
			} catch (final Exception exp) {
			}
		}

		return fileContent.toString();
	}

	/**
	 * reads the contents of a file to a byte array
	 * @param canonicalFile the file to read
	 * @return a byte array of the file's contents, or null if the file is too large
	 */
	public static byte[] readFileToByteArray(final File canonicalFile)
			throws IOException {

		InputStream in = null;
		// Creates buffer for the file.
		byte[] buffer = null;
		try {
			in = new FileInputStream(canonicalFile);
			final long size = canonicalFile.length();
			// Files over Integer.MAX_VALUE bytes give null instead of an exception. A file that
			// yields fewer bytes than its length throws IOException below.
			if (size > Integer.MAX_VALUE) { // File is too large
				return null;
			}
			buffer = new byte[(int) size]; // Create the buffer(byte array)
			int offset = 0;
			int numRead = 0;
			// Read the file data into the "buffer" byte array
			while (offset < buffer.length && (numRead = in.read(buffer, offset, buffer.length - offset)) >= 0) {
				offset += numRead;
			}
			// Ensuring all the bytes have been read in
			if (offset < buffer.length) {
				throw new IOException("Could not completely read file: " + canonicalFile.getName());
			}
		} finally {
			if (in != null) {
				// Close the input stream.
				in.close();
			}
		}
		return buffer;
	}

	/**
	 * read from the file - start at the position given and read the number of bytes requested.
	 *
	 * @param canonicalPath file path to read from
	 * @param position start reading this location
	 * @param length number of bytes to read from the start position
	 *
	 * @return the bytes found at the location specified
	 */
	public static byte[] readBytesAt(final File canonicalPath, final int position,
			final int length) {

		RandomAccessFile raf = null;
		byte[] bytes = null;
		try {
			raf = new RandomAccessFile(canonicalPath, "r");
			raf.seek(position);
			final long remaining = raf.length() - position;
			// At most the bytes left after position are read. A position past the end makes the
			// size negative; that error is logged and null is returned.
			bytes = new byte[(int) Math.min(length, remaining)];
			raf.read(bytes);
		} catch (final Exception ex) {
			AppEnvironment.logError(ex);
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (final Exception ex) {
			}
		}

		return bytes;
	}

	public static ByteArrayInputStream readFileAsStream(final File canonicalPath)
			throws IOException {

		final byte[] byteData = readFileToByteArray(canonicalPath);
		if (byteData == null) {
			return null;
		}
		final ByteArrayInputStream input = new ByteArrayInputStream(byteData);

		return input;
	}

	/**
	 * Get a byte array out of file.
	 */
	public static byte[] readFileBytes(final File canonicalPath) {
		try {
			final BufferedInputStream bis = new BufferedInputStream(new FileInputStream(canonicalPath));
			try {
				FileContentReader contentReader = new FileContentReader(bis);
				return contentReader.readContent(canonicalPath);
			} finally {
				bis.close();
			}
		} catch (final Exception ex) {
			AppEnvironment.logError(ex);
		}
		return null;
	}

	/**
	 * Same as readFileToString, but returns an empty string on I/O errors
	 */
	public static String readFileToStringSafe(final File file) {
		try {
			return readFileToString(file);
		} catch (final IOException exp) {
			return "";
		}
	}

	public static String readFileToString(final File rawFilePath) throws IOException {
		if (rawFilePath == null) {
			return null;
		}

		File newPtr = rawFilePath;
		if (!rawFilePath.exists() || !FileUtils2.canRead(rawFilePath)) {
			/* need to make sure this is canonical!! */
			newPtr = FileUtils2.toCanonicalFile(rawFilePath);
			if (!newPtr.exists() || !FileUtils2.canRead(newPtr)) {
				return null;
			}
		}

		final StringBuilder fileData = new StringBuilder((int) newPtr.length());
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(newPtr));
			char[] buf = new char[4096];
			int numRead;
			while ((numRead = reader.read(buf)) != -1) {
				fileData.append(String.valueOf(buf, 0, numRead));
				buf = new char[4096];
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}

		return fileData.toString();
	}

	/**
	 * read the file contents as a string using the charset passed
	 *
	 * @return the string representing the data -- null if the file is missing or larger than 50 MB
	 */
	public static String readFileToString(final File filePath, final Charset charset) {
		// 52428800 is 50 × 1024 × 1024, the 50 MB cap. Larger or missing files give null, and read
		// errors escape unchecked.
		if (filePath == null || !filePath.exists() || filePath.length() > 52428800L) {
			return null;
		}

		try {
			return com.google.common.io.Files.toString(filePath, charset);
		} catch (final IOException exp) {
			throw FileUtils2.sneakyThrow(exp);
		}
	}

	/**
	 * read file contents and return as a string if it exists
	 */
	public static String readFileIfExists(final String filePath) {
		if (!FileUtils2.exists(filePath)) {
			return null;
		}

		try {
			return readFileToString(new File(filePath));
		} catch (final Exception ex) {
			return null;
		}
	}

	public static String readFileByPath(final String rawFilePath) throws IOException {
		return readFileToString(new File(rawFilePath));
	}

	/**
	 * read a single line from a file
	 */
	public static String readFirstLine(final File file) throws IOException {
		final FileInputStream is = new FileInputStream(file);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		try {
			return reader.readLine();
		} finally {
			FileUtils2.closeQuietly(reader);
			FileUtils2.closeQuietly(is);
		}
	}

	/**
	 * read up to lineCount lines from the file passed
	 */
	public static List<String> readFirstLines(final File file, final int lineCount)
			throws IOException {

		final FileInputStream is = new FileInputStream(file);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		final List<String> lines = new ArrayList<>(lineCount);
		String line = null;
		try {
			for (int i = 0; i < lineCount; i++) {
				line = reader.readLine();
				if (line == null) {
					break;
				}
				lines.add(line);
			}
		} finally {
			FileUtils2.closeQuietly(reader);
			FileUtils2.closeQuietly(is);
		}

		return lines;
	}

	/**
	 * read up to numLines lines and concatenate them without separators
	 */
	public static String readLinesConcatenated(final File file, final int numLines)
			throws IOException {

		final FileInputStream is = new FileInputStream(file);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		final StringBuilder builder = new StringBuilder(numLines * 100);
		String line;
		try {
			for (int i = 0; i < numLines; i++) {
				line = reader.readLine();
				if (line == null) {
					break;
				}
				builder.append(line);
			}
		} finally {
			FileUtils2.closeQuietly(reader);
			FileUtils2.closeQuietly(is);
		}

		return builder.toString();
	}

	/**
	 * Reads up to size bytes from the stream into a new array and closes the stream.
	 *
	 * @param input the <code>InputStream</code> to read from
	 * @param size the size of the input stream
	 * @return the requested byte array, or null if size is Integer.MAX_VALUE
	 * @throws IOException if an I/O error occurs
	 */
	public static byte[] readStreamFully(final InputStream input, final int size)
			throws IOException {

		// size is an int, so only Integer.MAX_VALUE itself takes this branch. The array always has
		// size entries; if the stream ends early, the tail stays zero-filled. The stream passed in
		// is closed here.
		if (size >= Integer.MAX_VALUE) {
			return null;
		}

		// Creates buffer for the file.
		byte[] buffer = new byte[size];
		try {
			int offset = 0;
			int numRead = 0;
			// Read the file data into the "buffer" byte array
			while (offset < buffer.length && (numRead = input.read(buffer, offset, buffer.length - offset)) >= 0) {
				offset += numRead;
			}
		} finally {
			if (input != null) {
				input.close();
			}
		}
		return buffer;
	}

	/**
	 * read the stream passed in with a single read call and close it
	 *
	 * @param size maximum bytes to read
	 *
	 * @return a buffer of the size given
	 */
	public static byte[] readStreamBytes(final InputStream stream, final int size)
			throws IOException {

		byte[] buffer = new byte[size];

		DataInputStream inStream = null;
		try {
			inStream = new DataInputStream(stream);
			inStream.read(buffer);
		} finally {
			if (inStream != null) {
				inStream.close();
			}
		}

		return buffer;
	}

	public static String readStreamToStringN(final InputStream is, final int bufferSize)
			throws IOException {

		final StringBuilder fileData = new StringBuilder(bufferSize);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			char[] buf = new char[4096];
			int numRead;
			while ((numRead = reader.read(buf)) != -1) {
				fileData.append(String.valueOf(buf, 0, numRead));
				buf = new char[4096];
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}

		return fileData.toString();
	}

	public static List<String> readLines(final Reader reader) {
		final BufferedReader in = new BufferedReader(reader);
		final List<String> lines = new ArrayList<>();

		try {
			while (in.ready()) {
				lines.add(in.readLine());
			}
		} catch (final IOException exp) {
			throw new RuntimeException(exp);
		} finally {
			FileUtils2.closeReader(reader);
		}

		return lines;
	}

	public static List<String> readLinesFromPath(final String inputFilePath) {
		try {
			final InputStream is = new FileInputStream(inputFilePath);
			return readLinesUtf8(is);
		} catch (final FileNotFoundException exp) {
			throw new RuntimeException(exp);
		}
	}

	/**
	 * list the sorted names of the files in the directory accepted by the filter
	 */
	public static List<String> listNamesSorted(final File sourceDir, final FilenameFilter filter) {
		final List<String> names = new ArrayList<>(400);
		if (sourceDir == null) {
			return names;
		}

		final File[] files = sourceDir.listFiles(filter);
		if (files == null) {
			return names;
		}

		if (files.length > 0) {
			Arrays.sort(files);
		}

		for (int index = 0; index < files.length; index++) {
			names.add(files[index].getName());
		}

		return names;
	}

	/**
	 * read the reader using a StringBuffer as opposed to a StringBuilder
	 *
	 * @return the contents read
	 */
	public static String readReaderBuffered(final Reader reader) {
		final StringBuffer buffer = new StringBuffer();

		try {
			int ch;
			while ((ch = reader.read()) != -1) {
				buffer.append((char) ch);
			}
		} catch (final IOException exp) {
			throw new RuntimeException(exp);
		} finally {
			FileUtils2.closeReader(reader);
		}

		return buffer.toString();
	}

	/**
	 * strip out the Rich Text Format markup (RTF) and return the pure text found in the document
	 *
	 * @param rtfFile the RTF file to read
	 *
	 * @return the text of the document
	 * @throws IOException messages parsing the document
	 * @throws BadLocationException for document read issues
	 */
	public static String readRtfText(final File rtfFile) throws IOException, BadLocationException {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(rtfFile);
			final RTFEditorKit rtf = new RTFEditorKit();
			final Document rtfDoc = rtf.createDefaultDocument();
			rtf.read(inputStream, rtfDoc, 0);

			return rtfDoc.getText(0, rtfDoc.getLength());
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	public static String readRtfTextCharset(final File rtfFile, final Charset charset)
			throws IOException, BadLocationException {

		FileInputStream inputStream = null;
		InputStreamReader inputReader = null;
		try {
			inputStream = new FileInputStream(rtfFile);
			inputReader = new InputStreamReader(inputStream, charset);
			final RTFEditorKit rtf = new RTFEditorKit();
			final Document rtfDoc = rtf.createDefaultDocument();
			rtf.read(inputReader, rtfDoc, 0);

			return rtfDoc.getText(0, rtfDoc.getLength());
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (inputReader != null) {
				inputReader.close();
			}
		}
	}

	/**
	 * read a clean string from the input stream passed in
	 *
	 * @param ignoreEmptyLines skip (true) or keep lines with no content
	 *
	 * @return contents of the stream as a trimmed string
	 *
	 * @throws IOException problems reading the stream
	 */
	public static String readLinesTrimmed(final InputStream fstream, final boolean ignoreEmptyLines)
			throws IOException {

		final StringBuilder fileData = new StringBuilder();
		BufferedReader reader = null;
		InputStreamReader isReader = null;
		try {
			String line;
			isReader = new InputStreamReader(fstream);
			reader = new BufferedReader(isReader);
			while ((line = reader.readLine()) != null) {
				if (ignoreEmptyLines) {
					if (!line.equals("")) {
						fileData.append(line).append("\n");
					}
				} else {
					fileData.append(line).append("\n");
				}
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}

		// Lines are joined with '\n'. The final trim also strips blank lines at the start and end
		// of the text.
		return fileData.toString().trim();
	}

	/**
	 * reads up to and including the line containing the text passed
	 */
	public static String readLinesUntil(final File file, final String text)
			throws IOException {

		final FileInputStream is = new FileInputStream(file);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		String line;
		final StringBuilder builder = new StringBuilder(2000);
		try {
			while ((line = reader.readLine()) != null) {
				builder.append(line);
				if (line.contains(text)) {
					break;
				}
			}
		} finally {
			FileUtils2.closeQuietly(reader);
			FileUtils2.closeQuietly(is);
		}

		return builder.toString();
	}

	/**
	 * Return the object contained in the XML document or null
	 */
	public static Object readXmlObject(final File inputFile) {
		try {
			final XMLDecoder decoder = new XMLDecoder(
					new BufferedInputStream(new FileInputStream(inputFile)));
			try {
				return decoder.readObject();
			} finally {
				decoder.close();
			}
		} catch (final Exception exp) {
			AppEnvironment.logError(exp);
			return null;
		}
	}

	/**
	 * read the object encoded in XML at the path passed in
	 */
	public static Object readXmlObjectPath(final String filePath) {
		return FileUtils2.readXmlObject(new File(filePath));
	}

	public static StringBuilder readZipEntryText(final ZipFile zipRoot, final ZipEntry entry)
			throws IOException {
		final StringBuilder results = new StringBuilder("");
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(zipRoot.getInputStream(entry));

			/*
			 * read the file in the archive as text
			 */
			final int size = 4096;
			final byte[] data = new byte[size];
			int count;
			while ((count = bis.read(data, 0, size)) != -1) {
				results.append(new String(data, 0, count));
			}
		} finally {
			if (bis != null) {
				bis.close();
			}
		}

		results.trimToSize();
		return results;
	}

	public static int extractZipEntry(final ZipFile zipRoot, final ZipEntry entry,
			final File targetFile) throws IOException {

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(zipRoot.getInputStream(entry));

			/*
			 * get the file in the archive and put on disk
			 */
			final FileOutputStream fos = new FileOutputStream(targetFile);
			final int size = 4096;
			bos = new BufferedOutputStream(fos, size);

			final byte[] data = new byte[size];
			int count;
			while ((count = bis.read(data, 0, size)) != -1) {
				bos.write(data, 0, count);
			}
			bos.flush();
		} finally {
			if (bos != null) {
				bos.close();
			}

			if (bis != null) {
				bis.close();
			}
		}

		return 0;
	}

	/**
	 * does a recursive delete on the directory path passed
	 *
	 * @return false if the item is not a file system item or any delete failed
	 */
	public static boolean recursiveDelete(final File filePath) {
		if (!isFileSystem(filePath)) {
			return false;
		}

		// Recursively delete a directory.
		if (filePath.isDirectory()) {
			// getFiles is called with useFileHiding false, so hidden entries are listed too and do
			// not keep a folder from being deleted.
			final FileSystemView fsv = FileSystemView.getFileSystemView();
			// Get the list of files in the directory without resolving shortcuts.
			final File[] files = fsv.getFiles(filePath, false);
			for (final File file : files) {
				// If deletion of any one fails, terminate the delete.
				final boolean ok = recursiveDelete(file);
				// The first failure stops the walk; the rest of the tree stays in place.
				if (!ok) {
					return false;
				}
			}
			// Now the directory is empty, so just delete it and return.
			return filePath.delete();
		} else {
			return filePath.delete();
		}
	}

	/**
	 * recursively delete everything whose path ends with the pattern passed,
	 * or everything if the pattern is null
	 *
	 * @param filePath canonical file path to delete
	 * @param pattern the suffix of the paths to delete
	 *
	 * @throws FileDeleteException if a delete fails
	 */
	public static void deleteMatchingRecursive(final File filePath, final String pattern)
			throws FileDeleteException {

		final File canonicalPath = filePath;
		if (!canonicalPath.exists()) {
			return;
		}

		// Children are handled before their folder, so with a null pattern the tree is emptied
		// bottom-up and each folder is empty when its turn comes. With a pattern, only entries
		// whose whole path text ends with it are deleted. A matching folder that still holds
		// non-matching entries fails to delete and throws FileDeleteException.
		if (canonicalPath.isDirectory()) {
			final String[] items = canonicalPath.list();
			for (int i = 0; i < items.length; ++i) {
				final String canonicalFilePath = canonicalPath.getPath() + FileUtils2.unixSeparator
						+ items[i];
				FileUtils2.deleteMatchingRecursive(new File(canonicalFilePath), pattern);
			}
		}

		if (pattern != null) {
			if (!canonicalPath.getPath().endsWith(pattern)) {
				return;
			}
			if (!canonicalPath.delete()) {
				throw new FileDeleteException(canonicalPath.getPath());
			}
		} else {
			if (!canonicalPath.delete()) {
				throw new FileDeleteException(canonicalPath.getPath());
			}
		}
	}

	/**
	 * relativize a path given the supplied base
	 *
	 * @param path The path to convert
	 * @param base The path should be relative to
	 *
	 * @return returns the path normalized
	 */
	public static String relativizePath(final String path, final String base) {
		final File baseFile = new File(base);
		final File pathFile = new File(path);

		final URI baseUri = baseFile.toURI();
		final URI pathUri = pathFile.toURI();

		// URI.relativize returns the target unchanged when it is not under the base, so "/x/y"
		// against base "/a" comes back as "/x/y". "/a/b/c.txt" against base "/a" gives "b/c.txt".
		// getPath decodes escapes such as "%20".
		return FileUtils2.normalizeString(baseUri.relativize(pathUri).getPath());
	}

	/**
	 * recurse down the directory structure and delete the branch and leaf objects
	 */
	public static void deleteDirectoryTree(final File filePath) {
		FileUtils2.deleteRecursively(filePath);
	}

	/**
	 * return the path with the last extension removed
	 *
	 * @param filePath file path to strip any extension from
	 *
	 * @return the file path with any extension removed
	 */
	public static String removeExtension(final String filePath) {
		if (hasExtension(filePath)) {
			final int endIndex = filePath.lastIndexOf(".");
			return filePath.substring(0, endIndex);
		}
		return filePath;
	}

	/**
	 * truncates the last line of the file.
	 *
	 * @param target file to truncate the last line from
	 */
	public static void truncateLastLine(final File target) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(target, "rw");
			long len = raf.length();
			// Files shorter than 5 bytes are left alone. The scan starts at len-4, skipping the
			// last bytes so that the newline ending the last line is not taken as its start. For
			// "aa\nbb\n" (6 bytes), the '\n' at index 2 is found and the file is cut to "aa\n".
			// With no earlier newline the file is cut to zero length.
			if (len < 5) {
				return;
			}

			/*
			 * search backwards for the previous new line, skipping the last characters before the eof
			 */
			long pos = len - 3;
			while (true) {
				pos--;
				raf.seek(pos);
				final byte c = raf.readByte();
				if (c != '\n' && pos > 0) {
					continue;
				}
				if (c == '\n') {
					/*
					 * keep the new line itself
					 */
					pos++;
				}
				raf.setLength(pos);
				break;
			}
		} catch (final Exception ex) {
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (final Exception e) {
			}
		}
	}

	/**
	 * remove any line that matches the term once trimmed.
	 */
	public static void removeLinesEqualTo(final String sourceFilePath, final String term)
			throws IOException {

		BufferedReader br = null;
		PrintWriter pw = null;
		try {
			final File inFile = new File(sourceFilePath);

			if (!inFile.isFile()) {
				return;
			}

			// Construct the new file that will later be renamed to the original
			// filename.
			final File tempFile = new File(inFile.getAbsolutePath() + ".tmp");

			br = new BufferedReader(new FileReader(sourceFilePath));
			pw = new PrintWriter(new FileWriter(tempFile));

			String line = null;

			// Read from the original file and write to the new
			// unless content matches data to be removed.
			while ((line = br.readLine()) != null) {

				if (!line.trim().equals(term)) {

					pw.println(line);
					pw.flush();
				}
			}
			pw.close();
			br.close();
			// The filtered copy sits in "<path>.tmp" and replaces the original by delete and
			// rename. If either step fails, the method returns quietly with the filtered text
			// still in the .tmp file. Lines are compared to term after trimming.
			if (!inFile.delete()) {
				return;
			}

			if (!tempFile.renameTo(inFile)) {
				return;
			}

		} finally {
			if (pw != null) {
				pw.close();
			}
			if (br != null) {
				br.close();
			}
		}
	}

	/**
	 * @throws FileRenameException if the rename did not succeed
	 */
	public static void renameFile(final File oldFile, final File newFile)
			throws FileRenameException {

		if (!oldFile.renameTo(newFile)) {
			throw new FileRenameException(oldFile.getPath(), newFile.getPath());
		}
	}

	/**
	 * replace the extension of the file's canonical path
	 */
	public static String replaceExtension(final File openFile, final String ext) {
		/*
		 * an extension starting with '.' is appended as it is
		 */
		if (ext.startsWith(".")) {
			// With a leading dot the extension is appended as is; otherwise appendExtension adds
			// the dot. "a.c" with "h" ends in "a.h".
			return FileUtils2.stripExtension(FileUtils2.canonicalPathOf(openFile)) + ext;
		}

		return FileUtils2.appendExtension(
				FileUtils2.stripExtension(FileUtils2.canonicalPathOf(openFile)), ext);
	}

	/**
	 * wipe the contents of the file clean
	 *
	 * @param canonicalFilePath canonical file path to some file
	 *
	 * @return true if the file was cleared; false otherwise.
	 */
	public static boolean clearFile(final File canonicalFilePath) {
		return clear(canonicalFilePath);
	}

	/**
	 * replace the old suffix of the file path with the new suffix; the new suffix is appended if the old one is absent
	 */
	public static String replaceSuffix(final File theFile, final String oldSuffix, final String newSuffix) {
		String filePath = theFile.getPath();
		// Works on the path text, case-sensitive, with no dot handling. "a.log" with "log" and
		// "txt" gives "a.txt". "a.dat" with "log" and ".txt" gives "a.dat.txt".
		if (filePath.endsWith(oldSuffix)) {/* only replace on the same suffix */
			filePath = filePath.substring(0, filePath.length() - oldSuffix.length());
		}

		return filePath + newSuffix;
	}

	/**
	 * schedule the task once every periodMs
	 *
	 * @param fileListener valid task to put on the schedule
	 * @param periodMs number of ms to wait between each call
	 */
	public static Timer scheduleTask(final FileListener fileListener, final long periodMs) {
		return FileListener.schedule(fileListener, periodMs);
	}

	public static void setUserPermissions(final File canonicalPath, final boolean read,
			final boolean write, final boolean execute) throws IOException, InterruptedException {

		final String filePath = FileUtils2.canonicalPathOf(canonicalPath);
		if (read) {
			final Process procRead = Runtime.getRuntime().exec("/bin/chmod u+r " + filePath);
			procRead.waitFor();
		}
		if (write) {
			final Process procWrite = Runtime.getRuntime().exec("/bin/chmod u+w " + filePath);
			procWrite.waitFor();
		}
		if (execute) {
			final Process procExecute = Runtime.getRuntime().exec("/bin/chmod u+x " + filePath);
			procExecute.waitFor();
		}
	}

	public static void setAllPermissions(final File filePath) {
		if (filePath == null) {
			return;
		}

		try {
			// ownerOnly=false grants each bit to everyone the platform allows. The POSIX call
			// below fails on non-POSIX file systems, and that failure is ignored.
			filePath.setReadable(true, false);
			filePath.setWritable(true, false);
			filePath.setExecutable(true, false);
		} catch (final Exception exp) {
			/* just ignore these */
		}

		final Set<PosixFilePermission> perms = new HashSet<>(9);
		perms.add(PosixFilePermission.OWNER_READ);
		perms.add(PosixFilePermission.OWNER_WRITE);
		perms.add(PosixFilePermission.OWNER_EXECUTE);
		perms.add(PosixFilePermission.GROUP_READ);
		perms.add(PosixFilePermission.GROUP_WRITE);
		perms.add(PosixFilePermission.GROUP_EXECUTE);
		perms.add(PosixFilePermission.OTHERS_READ);
		perms.add(PosixFilePermission.OTHERS_WRITE);
		perms.add(PosixFilePermission.OTHERS_EXECUTE);
		final Path pathObj = filePath.toPath();
		try {
			Files.setPosixFilePermissions(pathObj, perms);
		} catch (final Exception exp) {
			/* just ignore -- best effort provided */
		}
	}

	public static void setPermissionsRecursive(final File canonicalFile) {
		if (canonicalFile == null) {
			return;
		}

		/*
		 * don't proceed if the tree cannot be listed
		 */
		List<File> files = null;
		try {
			files = FileUtils2.listAllFiles(canonicalFile);
		} catch (final Exception exp) {
			return;
		}

		if (!CollectionUtils.isNotEmpty(files)) {
			return;
		}

		FileUtils2.setAllPermissions(canonicalFile);

		// Each file's parent is set again for every sibling, so folders that show up only as
		// parents still get their modes.
		for (final File file : files) {
			/*
			 * place all permissions on the parent folder and on the file itself
			 */
			FileUtils2.setAllPermissions(file.getParentFile());

			FileUtils2.setAllPermissions(file);
		}
	}

	/**
	 * change user ownership of this file
	 * @return the owner name after the change, or null if it cannot be read
	 */
	public static String changeOwner(final File canonicalFile, final String owner) {
		final Path fileRef = FileUtils2.toPath2(canonicalFile);
		final FileOwnerAttributeView ownerAttrView = Files.getFileAttributeView(fileRef,
				FileOwnerAttributeView.class);

		/*
		 * lookup the owner from the os
		 */
		final UserPrincipalLookupService service = FileSystems.getDefault().getUserPrincipalLookupService();
		try {
			final UserPrincipal userPrincipal = service.lookupPrincipalByName(owner);
			if (userPrincipal != null) {
				/* change owner to this user */
				Files.setOwner(fileRef, userPrincipal);
			}
		} catch (final Exception exp) {
		}

		/*
		 * get the latest info from the file system
		 */
		try {
			// Reports the owner found after the attempt, so a failed change returns the old owner.
			// Compare with the requested name to check success.
			final UserPrincipal user = ownerAttrView.getOwner();
			return user.getName();
		} catch (final Exception ignored) {
		}

		return null;
	}

	public static void sortStrings(final List<String> names) {
		Collections.sort(names, new StringComparator());
	}

	public static void sortFiles(final List<File> files) {
		Collections.sort(files, new FileComparator());
	}

	/**
	 * Splits the name from its extension, returning 2 string "parts";
	 * the ext part is null if there was no extension
	 *
	 * @param name String name with extension not split
	 *
	 * @return A string array containing 2 entries the name without extension
	 *         and the ext without the leading .
	 */
	public static String[] split(final String name) {
		final int pos = name.lastIndexOf(46);
		if (pos == -1) {
			return new String[] { name, null };
		}
		return new String[] { name.substring(0, pos), name.substring(pos + 1) };
	}

	/**
	 * Split a normalized path string on '/'
	 *
	 * @return an array of strings for the path given
	 */
	public static String[] splitBySlash(final String pathString) {
		// String.split drops trailing empty strings but keeps a leading one: "/a/b/" gives ["",
		// "a", "b"].
		return FileUtils2.normalizeString(pathString).split(Pattern.quote(FileUtils2.unixSeparator));
	}

	/**
	 * splits the normalized path into a list of segments
	 *
	 * @param input a set of values separated by '/' characters
	 *
	 * @return empty list if there are no segments, otherwise the segments found
	 */
	public static ArrayList<String> splitPathList(final String input) {
		final String[] tokens = FileUtils2.splitBySlash(input);
		if (CollectionUtils.isEmpty(tokens)) {
			return new ArrayList<>();
		}

		final ArrayList<String> stringList = new ArrayList<>(tokens.length);
		for (final String token : tokens) {
			stringList.add(token);
		}
		return stringList;
	}

	public static List<String> splitPathEnv(final String pathConstruct) {
		final List<String> segments = new ArrayList<>();
		if (!StringUtils2.isValid(pathConstruct)) {
			return segments;
		}

		/* always return a normalized version of the path segments */
		final List<String> pathArray = StringUtils2.split(pathConstruct,
				FileUtils2.PATH_SEPARATOR, 10);

		for (final String segment : pathArray) {
			segments.add(FileUtils2.normalizePath(segment));
		}

		return segments;
	}

	/**
	 * check if the file name starts with, or matches, any one of the prefixes
	 *
	 * @param canonicalPath file to check
	 * @param regExp if true the prefixes are regular expressions
	 */
	public static boolean hasAnyPrefix(final File canonicalPath,
			final boolean regExp, final String... prefixes) {

		if (canonicalPath == null) {
			return false;
		}

		for (final String prefix : prefixes) {
			if (FileUtils2.hasPrefixOrStart(canonicalPath, prefix, regExp)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * check if the file name starts with, or matches, the prefix specified
	 */
	public static boolean hasPrefixOrStart(final File canonicalPath,
			final String prefix, final boolean regExp) {

		if (canonicalPath == null) {
			return false;
		}

		return regExp ? StringUtils2.matches(canonicalPath.getName(), prefix)
				: canonicalPath.getName().startsWith(prefix);
	}

	/**
	 * Replace illegal characters, dots and whitespace in the provided file name with '_'
	 */
	public static String sanitizeName(final String name) {
		final StringBuilder builder = new StringBuilder();

		for (int i = 0; i < name.length(); i++) {
			final char j = name.charAt(i);
			if (FileUtils2.isValidFileNameChar(j) && j != '.' && !Character.isWhitespace(j)) {
				builder.append(j);
			} else {
				builder.append('_');
			}
		}

		return builder.toString();
	}

	/**
	 * Convert a URI to its local File representation. This method supports both standard local URIs (file: scheme)
	 * and Windows UNC share URIs (file://server/share format).
	 */
	public static File toFile(final URI uri) {
		try {
			return Paths.get(uri).toFile();
		} catch (final Exception e) {
			final String host = uri.getHost();
			if (host != null && !host.isEmpty() && "file".equals(uri.getScheme())) {
				return new File("\\\\" + host + uri.getPath().replace('/', '\\'));
			}
			return new File(uri);
		}
	}

	/**
	 * Split the given path string into a list of directory and file names on '/' and '\\',
	 * keeping empty strings for a trailing slash.
	 *
	 * @param path a path string
	 *
	 * @return a list of string tokens
	 */
	public static List<String> splitPathSegments(final String path) {
		if (!StringUtils2.isValid(path)) {
			return new ArrayList<>();
		}
		// Limit -1 keeps trailing empty parts: "a/b/" gives ["a", "b", ""] and "a\b" gives ["a",
		// "b"].
		return CollectionUtils.toList(path.split("[\\\\/]", -1));
	}

	public static String getCanonicalPathOf(final File value) {
		return FileUtils2.canonicalPathOf(value);
	}

	/** The canonical paths of the files, given as Files or as paths. */
	public static List<String> canonicalPaths(final List<?> files) {
		final List<String> paths = new ArrayList<>(files.size());
		for (final Object file : files) {
			paths.add(FileUtils2.canonicalPathOf(file instanceof File ? (File) file : new File(String.valueOf(file))));
		}

		return paths;
	}

	/**
	 * Set the last modified time of an existing file to the current time.
	 */
	public static void touch(final File canonicalFile) {
		if (!canonicalFile.exists()) {
			return;
		}

		final long time = Clock.now();
		canonicalFile.setLastModified(time);
	}

	public static URL toUrl(final File fileObj) {
		try {
			return fileObj.toURI().toURL();
		} catch (final Exception exp) {
			AppEnvironment.logError(exp);
			return null;
		}
	}

	public static URL toUrlPath(final String objFilePath) {
		return FileUtils2.toUrl(new File(objFilePath));
	}

	/**
	 * truncates a file to length bytes.
	 *
	 * @param filePath valid path to the file
	 * @param length number of bytes to make the file
	 */
	public static void truncateFile(final File filePath, final long length) {
		if (filePath == null) {
			return;
		}

		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(filePath, "rwd");
			// "rwd" writes content changes through to the device before each call returns.
			// setLength shrinks the file, or grows it with undefined content. Errors are ignored.
			raf.setLength(length);
		} catch (final Exception ex) {
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (final Exception e) {
			}
		}
	}

	public static void writeSubstring(final File filePath, final int start, final int end)
			throws IOException {

		if (filePath.length() < end) {
			return;
		}

		final String str = FileUtils2.readFileToString(filePath);
		FileUtils2.writeStringCreatingDirs(str.substring(start, end), filePath);
	}

	/**
	 * update the last access time
	 */
	public static void touchAccessTime(final File filePath) throws IOException {
		final FileTime now = FileTime.fromMillis(Clock.now());
		final Path path = FileUtils2.toPath2(filePath);

		/* specify the last access time explicitly */
		Files.setAttribute(path, "lastAccessTime", now);
	}

	public static File toFileFromUrl(final String url) {
		String rawFilePath = url;
		if (rawFilePath.startsWith("jar:")) {
			// "jar:file:/x/lib.jar!/a/B.class" becomes "file:/x/lib.jar"; 4 is the length of
			// "jar:".
			final int index = rawFilePath.indexOf("!/");
			rawFilePath = rawFilePath.substring(4, index);
		}
		try {
			if (AppEnvironment.isWindows()
					&& rawFilePath.matches("file:[A-Za-z]:.*")) {
				// "file:C:/x" has no slash before the drive; it is rewritten to "file:/C:/x" so
				// URL to URI to File accepts it.
				rawFilePath = "file:/" + rawFilePath.substring(5);
			}
			return new File(new URL(rawFilePath).toURI());
		} catch (final Exception e) {
			// The fallback only strips "file:", leaving any %-escapes in the text.
			if (rawFilePath.startsWith("file:")) {
				rawFilePath = rawFilePath.substring(5);
				return new File(rawFilePath);
			}
		}

		return null;
	}

	public static File urlToFile(final URL url) {
		return (url == null) ? null : FileUtils2.toFileFromUrl(url.toString());
	}

	public static boolean isExistingFile(final File file) {
		return FileUtils2.existsFile(file);
	}

	public static boolean checkExists(final File canonicalFile) {
		if (canonicalFile == null) {
			return false;
		} else if (canonicalFile.exists()) {
			return true;
		}

		final String message = "The file '" + canonicalFile + "' does not exist.";
		CustomOptionPane.showTextDialog(AppEnvironment.getActiveWindow(), message,
				"Open File", JOptionPane.ERROR_MESSAGE);

		return false;
	}

	public static boolean validateFileName(final Component parent,
			final String titleDialog, final String filePath) {

		/* test user selected target file is an acceptable name */
		final File canonicalFile = new File(filePath);

		final StringBuffer message = new StringBuffer();
		if (!FileNameValidator.validateFileName(canonicalFile.getName(),
				message)) {

			final String specificMessage = "Please specify a valid file name. "
					+ message;
			CustomOptionPane.showTextDialog(parent, specificMessage, titleDialog,
					JOptionPane.ERROR_MESSAGE);

			return false;
		}

		if (!FileUtils2.isValidPath(canonicalFile.getAbsolutePath())) {
			SwingUtils.showInvalidCharsWarning(parent, "in your source file name");
			return false;
		}

		if (canonicalFile.isDirectory()) {

			message.append(FileUtils2.getAbsolutePathNormalized(canonicalFile)
					+ " already exists as a directory. Please choose another name.");

			CustomOptionPane.showMessageDialog(parent, message, titleDialog,
					JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (canonicalFile.exists()) {

			message.append("OK to overwrite existing file "
					+ FileUtils2.getAbsolutePathNormalized(canonicalFile) + '?');

			final int ret = CustomOptionPane.showConfirmDialog(parent, message.toString(),
					titleDialog, JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);

			if (ret != JOptionPane.YES_OPTION) {
				return false;
			}

			// With the user's consent the existing file is deleted here. A true result after the
			// overwrite prompt means the old file is already gone.
			if (!canonicalFile.delete()) {
				/* must have had open streams on the file */
				CustomOptionPane.showTextDialog(parent, "Could not remove file '"
						+ FileUtils2.getAbsolutePathNormalized(canonicalFile) + '\'',
						titleDialog, JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		/* check directory tree exists */
		String fileParent = canonicalFile.getParent();
		if (fileParent != null && fileParent.length() > 0
				&& !new File(fileParent).exists()) {

			message.append("Parent directory '" + fileParent
					+ "'  does not exist. Please create the parent directory "
					+ "and try again.");
			CustomOptionPane.showMessageDialog(parent, message, titleDialog,
					JOptionPane.ERROR_MESSAGE);

			return false;
		}

		return true;
	}

	/*
	 * check if the file can be saved
	 */
	public static boolean validateSaveFile(final Component parent,
			final String title, final String fullPath, final String msg) {

		final String fullTitle = "Save " + title + " File Error";
		/* test user selected target file is an acceptable name */
		final File canonicalFile = new File(fullPath);

		final StringBuffer message = new StringBuffer();
		if (!FileNameValidator.validateFileName(canonicalFile.getName(),
				message)) {

			final String specificMessage = "Please specify a valid file name.";
			CustomOptionPane.showTextDialog(parent, specificMessage, fullTitle,
					JOptionPane.ERROR_MESSAGE);

			return false;
		}

		if (!FileUtils2.isValidPath(canonicalFile.getAbsolutePath())) {
			SwingUtils.showInvalidCharsWarning(parent, "in your source file name");
			return false;
		}

		if (canonicalFile.exists() && !canonicalFile.canWrite()) {
			message.append(title
					+ " file '"
					+ FileUtils2.getAbsolutePathNormalized(canonicalFile)
					+ "' is read-only.");
			if (msg != null && !msg.isEmpty()) {
				message.append(msg);
			}
			CustomOptionPane.showMessageDialog(parent, message, fullTitle,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * wait until the file exists, polling every 100 ms
	 * @param seconds roughly how many seconds to wait before giving up
	 * @return false if the file did not appear in time
	 */
	public static boolean waitForFile(final File openFile, final int seconds) {
		int mscount = 0;
		int secondsCount = 0;
		while (!openFile.exists()) {
			// A "second" is counted every 11 polls of 100 ms, and the give-up test needs
			// secondsCount to pass seconds. So seconds=3 sleeps 54 times, about 5.4 s, before
			// returning false. An interrupt is swallowed, polling continues, and the interrupt
			// flag stays cleared.
			if (mscount++ >= 10) {
				mscount = 0;
				if (secondsCount++ > seconds) {
					return false;
				}
			}

			try {
				Thread.sleep(100);
				continue;
			} catch (final InterruptedException ignored) {
				continue;
			} catch (final Exception exp) {
			}
			break;
		}

		return true;
	}

	/**
	 * check whether the reference path contains more '~' characters than the canonical path of the file
	 */
	public static boolean hasMatchingTildes(final String referencePath, final File openFile) {
		String resolvedReferencePath = "";

		if (openFile != null) {
			resolvedReferencePath = FileUtils2.canonicalPathOf(openFile);
		}

		if (openFile == null || !StringUtils2.isValid(referencePath)) {
			return false;
		}

		// True when referencePath holds more '~' than the file's canonical path. For "x~y" against
		// reference "~a~", the balance is 1 − 2, below zero, so true. Counting stops once the
		// balance goes negative.
		int tildeCount = 0;
		final Pattern patternTilde = Pattern.compile("~");
		Matcher m = patternTilde.matcher(resolvedReferencePath);
		while (m.find()) {
			tildeCount++;
		}

		m = patternTilde.matcher(referencePath);
		while ((tildeCount >= 0) && m.find()) {
			tildeCount--;
		}

		return (tildeCount < 0);
	}

	/**
	 * replace the characters \ * / ? | : " < > with '-'
	 */
	public static String sanitizeFileName(final String name) {
		return name.replaceAll("[\\\\\\*\\/\\?\\|\\:\\\"\\<\\>]", "-");
	}

	/**
	 * write the content to the file through the Tcl console
	 */
	public static void writeFileWithTcl(final File canonicalFile,
			final String fileContent) {
		String filePath = canonicalFile.getAbsolutePath();
		filePath = FileUtils2.normalizePathString(filePath);

		final TclConsole console = TclConsole.getInstance();
		// Backslashes are doubled first; done later, they would double the backslashes added for
		// '"', '$', '[' and ']'. Those four are escaped so Tcl reads the text literally inside the
		// double-quoted word, instead of ending the word or substituting variables and commands.
		console.execute("set data \"" + fileContent.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("$", "\\$").replace("[", "\\[").replace("]", "\\]") + "\"");
		console.execute("set filename \"" + filePath + "\"");
		console.execute("set fileId [open $filename \"w\"]");
		console.execute("puts -nonewline $fileId $data");
		console.execute("close $fileId");
	}

	/**
	 * Write the text passed to the file specified.
	 */
	public static void writeStringQuietly(final String text, final File canonicalFile) {
		BufferedWriter out = null;
		try {
			FileWriter fstream = null;
			fstream = new FileWriter(canonicalFile);
			out = new BufferedWriter(fstream);
			out.append(text);
		} catch (final IOException exp) {
			throw new RuntimeException(exp);
		} finally {
			FileUtils2.flushAndClose(out);
		}
	}

	public static void writeLines(final ArrayList<String> lines, final File canonicalFile)
			throws IOException {
		final FileWriter fwstream = new FileWriter(canonicalFile);
		final BufferedWriter out = new BufferedWriter(fwstream);

		try {
			for (final String line : lines) {
				// newLine writes the platform line separator, so output differs between Windows
				// and Linux.
				out.write(line);
				out.newLine();
			}

			/* need to flush to make sure text hit the file */
			out.flush();
		} finally {
			out.close();
		}
	}

	public static void writeInputStreamToFile(final InputStream fileContent, final String outputFile)
			throws IOException {
		FileOutputStream out = null;
		final int size = 4096;
		final byte[] data = new byte[size];

		int length = 0;
		try {
			// The input stream is left open, and the output file is closed on every path.
			out = new FileOutputStream(outputFile);
			while ((length = fileContent.read(data, 0, size)) >= 0) {
				out.write(data, 0, length);
			}
		} finally {
			if (out != null) {
				FileUtils2.closeQuietly(out);
			}
		}
	}

	/**
	 * write the text to the file, replacing any existing file
	 *
	 * @param canonicalFile local file path to some file; nothing is written if null
	 * @param fileText the text to write
	 */
	public static void writeStringToFile(final File canonicalFile, final String fileText) {
		try {
			if (canonicalFile == null) {
				return;
			}

			// An existing file is deleted and written anew. Text is encoded with the platform
			// default charset through getBytes(). A null file returns quietly, while null text
			// throws.
			if (!canonicalFile.exists()) {
				canonicalFile.createNewFile();
			} else {
				canonicalFile.delete();
			}

			com.google.common.io.Files.write(fileText.getBytes(), canonicalFile);
		} catch (final Throwable t) {
			throw FileUtils2.sneakyThrow(t);
		}
	}

	public static void writeStringToFile(final File canonicalFile, final String fileText,
			final boolean fireEvent) {

		try {
			if (!canonicalFile.exists()) {
				canonicalFile.createNewFile();
			} else {
				canonicalFile.delete();
			}

			com.google.common.io.Files.write(fileText.getBytes(), canonicalFile);

			if (fireEvent) {
				EventDispatcher.fireFileChanged(FileUtils2.canonicalPathOf(canonicalFile));
			}
		} catch (final Throwable t) {
			throw FileUtils2.sneakyThrow(t);
		}
	}

	public static void writeStringCreatingDirs(final String fileText, final File canonicalFile) {
		try {
			if (!canonicalFile.exists()) {
				final File dirParent = canonicalFile.getParentFile();
				if (dirParent != null) {
					dirParent.mkdirs();
				}
				canonicalFile.createNewFile();
			}

			com.google.common.io.Files.write(fileText.getBytes(), canonicalFile);
		} catch (final Throwable t) {
			throw FileUtils2.sneakyThrow(t);
		}
	}

	public static void writeStringWithCharset(final String fileText, final File canonicalFile,
			final Charset codePage) throws IOException {

		final OutputStream out = new FileOutputStream(canonicalFile);
		final OutputStreamWriter streamWriter = new OutputStreamWriter(out, codePage);
		final BufferedWriter writer = new BufferedWriter(streamWriter);

		try {
			writer.write(fileText);

			/*
			 * need to flush to make sure file text is written out
			 */
			writer.flush();
		} finally {
			writer.close();
		}
	}

	public static void writeStringToPath(final String data, final String destination) {
		FileUtils2.writeStringCreatingDirs(data, new File(destination));
	}

	public static boolean writeXmlObject(final Object inputObject, final File filePath) {
		try {
			final XMLEncoder out = new XMLEncoder(
					new BufferedOutputStream(new FileOutputStream(filePath)));
			try {
				out.writeObject(inputObject);
			} finally {
				out.close();
			}
		} catch (final Exception exp) {
			AppEnvironment.logError(exp);
			return false;
		}

		return true;
	}

	public static boolean writeXmlObjectPath(final Object inputObject, final String filePath) {
		return FileUtils2.writeXmlObject(inputObject, new File(filePath));
	}

	/**
	 * Recursively collects the files found below the directory.
	 * Optionally filter the listed items with a FileFilter or, if none, a FilenameFilter.
	 *
	 * @param results Collection of File result
	 * @param directory root directory to start search from
	 * @param collectInternal true to include directories as well
	 * @param nonDirFileFilter filter applied when listing a directory
	 * @param attributeFilter name filter applied when there is no file filter
	 */
	private static void collectFilesRecursive(final List<File> results,
			final File directory, final boolean collectInternal, final FileFilter nonDirFileFilter,
			final FilenameFilter attributeFilter) {

		// A file given as the root is added whatever the filters say.
		if (directory.isFile()) {
			results.add(directory);
		} else {
			if (collectInternal) {
				results.add(directory);
			}

			// A directory rejected by the filter is neither added nor descended into.
			final File[] files;
			// apply appropriate filters at all levels
			if (nonDirFileFilter != null) {
				files = directory.listFiles(nonDirFileFilter);
			} else if (attributeFilter != null) {
				files = directory.listFiles(attributeFilter);
			} else {
				files = directory.listFiles();
			}

			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					FileUtils2.collectFilesRecursive(results, files[i], collectInternal,
							nonDirFileFilter, attributeFilter);
				}
			}
		}
	}

	private static void checkReadable(final File file) throws FileNotReadableException,
			FileNotExistException {

		/*
		 * check exists and is readable before a stream is created for the file
		 */
		if (!file.exists()) {
			throw new FileNotExistException(file.getPath());
		} else if (!FileUtils2.canRead(file)) {
			throw new FileNotReadableException(file.getPath());
		}
	}

	/**
	 * tempFileCounter is public, so any write outside this method bypasses the class lock.
	 */
	private static synchronized int nextTempCounter() {
		return FileUtils2.tempFileCounter++;
	}

	private static void copyTextFile(final File source, final File dest) throws IOException {
		// Copying a file onto itself does nothing. Otherwise opening the writer would truncate the
		// source before it is read.
		if (source.equals(dest)) {
			return;
		}

		Reader in = null;
		Writer out = null;
		try {
			in = FileUtils2.openReader(source);
			out = FileUtils2.openWriter(dest);

			for (;;) {
				int c = in.read();
				if (c < 0) {
					break;
				}
				out.write(c);
			}
			out.flush();
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	private static List<String> readLinesUtf8(final InputStream is) {
		final Charset cset = Charset.forName("UTF-8");
		return FileUtils2.readLines(new InputStreamReader(is, cset));
	}

	private static void logMessage(final String message) {
		AppEnvironment.printLine(message);
	}

	/**
	 * Mirrors try-with-resources. With a primary failure t, a close failure is attached to t as
	 * suppressed and t remains the one to report. With no primary failure, a close failure is
	 * rethrown unchecked.
	 */
	private static void closeWithSuppressed(final Throwable t, final AutoCloseable resource) {
		try {
			if (t != null) {
				try {
					resource.close();
				} catch (final Throwable tt) {
					t.addSuppressed(tt);
				}
			} else {
				resource.close();
			}
		} catch (final Throwable temp) {
			throw sneakyThrow(temp);
		}
	}

	/**
	 * The cast to T is erased at run time, so any Throwable, checked ones included, is thrown
	 * without being declared. The RuntimeException return is never produced. It lets callers write
	 * "throw sneakyThrow(e)" so the compiler treats that branch as ending. Methods using it
	 * (copyFile, moveFile, the write methods) can therefore throw IOException with no throws
	 * clause.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t)
			throws T {

		throw (T) t;
	}
}
