package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

/**
 * A summary file that a tool writes as it runs: a task log (a compile, link, AIE compile or AIE
 * simulation), read as a BuildSummary, or a runtime summary (an application run), read as a
 * RunSummary. Either is read from the summary file itself or from an archive that Archiver wrote.
 *
 * The file holds one JSON object, or a series of JSON objects each after a line "<ENTRY>", which a
 * tool appends as it goes; the entries read as one object, later fields replacing earlier ones and
 * lists adding up. Its "kind" names the tool that wrote it (a Type from VPP_COMPILE to AIE_BOARD).
 * A relative path in it is relative to the directory that holds the summary file.
 *
 * An archive is a zip file whose comment is the path the summary file had when it was archived.
 * Each file in it is stored under its path relative to that summary's directory, or under
 * "external/" and its absolute path when it lies outside; the summary read from an archive names
 * its files by those original paths, and getArchiveStream finds them by the same.
 */
public abstract class Summary {
  public enum Type {
    UNKNOWN, TASK_LOG, RUNTIME, ARCHIVE, VPP_COMPILE, VPP_LINK, AIE_COMPILE, AIE_SIM, XRT, AIE_EMU, AIE_BOARD
  }

  public enum SourceMode {
    REGULAR_FILE, ARCHIVE_FILE
  }

  private static final EnumSet<Type> TASK_LOG_KINDS = EnumSet.of(Type.VPP_COMPILE, Type.VPP_LINK, Type.AIE_COMPILE, Type.AIE_SIM);
  private static final EnumSet<Type> RUNTIME_KINDS = EnumSet.of(Type.XRT, Type.AIE_EMU, Type.AIE_BOARD);
  private static final String ARCHIVE_EXTENSION = "archive";
  private static final String ENTRY_LINE = "<ENTRY>";
  private static final String EXTERNAL_FOLDER = "external";
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private final SourceMode sourceMode;
  private final Path sourcePath;
  private final Path originalSummaryPath;
  // The directory that an archive's entry names are relative to; null for a regular file, or an
  // archive that could not be read.
  private final Path archiveDirectory;
  // The summary's JSON, a missing node when it could not be read.
  final JsonNode content;

  /**
   * Reads the summary file PATH, or, for an archive, the summary stored in it: the archive's own
   * one, or the one whose original path is ARCHIVED_SUMMARY_PATH.
   */
  Summary(SourceMode sourceMode, Path path, Path archivedSummaryPath) {
    this.sourceMode = sourceMode;
    this.sourcePath = path;
    JsonNode json = MissingNode.getInstance();
    // For a regular file, the original path is the file itself.
    Path original = path.toAbsolutePath().normalize();
    Path directory = null;

    if (sourceMode == SourceMode.ARCHIVE_FILE) {
      try (ZipFile zip = new ZipFile(path.toFile())) {
        Path archived = getArchivedSummaryPath(zip);
        directory = archived.getParent();
        // Entries are looked up relative to the directory of the archive's own summary, even when
        // another summary stored in it is read.
        original = (archivedSummaryPath != null) ? archivedSummaryPath.toAbsolutePath().normalize() : archived;
        json = readEntry(zip, directory, original);
      } catch (IOException | RuntimeException exc) {
        System.err.println(String.format("Cannot read summary archive %s: %s", path, exc.getMessage()));
      }
    } else {
      try (InputStream input = Files.newInputStream(path)) {
        json = readJson(input);
      } catch (IOException | RuntimeException exc) {
        System.err.println(String.format("Cannot read summary file %s: %s", path, exc.getMessage()));
      }
    }
    // These are assigned only after both branches, so each final field is set once whether reading
    // failed or not.
    this.originalSummaryPath = original;
    this.archiveDirectory = directory;
    this.content = json;
  }

  // ---------- summary file types

  /**
   * The types of the file PATH: UNKNOWN when it is no summary; else TASK_LOG or RUNTIME by its
   * extension, with ARCHIVE for an archive. READ_CONTENT reads the summary, so that its kind
   * decides and is added too: an "aierun_summary" can be either.
   */
  public static EnumSet<Type> getFileType(Path path, boolean readContent) {
    String name = path.getFileName().toString();
    // For "x.link_summary.archive" the extension is "archive". Removing it leaves
    // "x.link_summary", whose extension "link_summary" gives the category.
    boolean archive = ARCHIVE_EXTENSION.equals(FilenameUtils.getExtension(name));
    if (archive) {
      name = FilenameUtils.removeExtension(name);
    }
    Type category = getCategory(FilenameUtils.getExtension(name));
    Type kind = null;

    if ((readContent) && ((archive) || (category != null)) && (Files.isRegularFile(path))) {
      kind = getKind(readKind(path, archive));
      if (kind != null) {
        // A known kind overrides the category taken from the extension. So an archive whose inner
        // extension is unknown still gets a category.
        category = getCategory(kind);
      }
    }

    // With no category from the name or the kind, the file is no summary, even with the archive
    // extension.
    if (category == null) {
      return EnumSet.of(Type.UNKNOWN);
    }
    EnumSet<Type> types = EnumSet.of(category);
    if (kind != null) {
      types.add(kind);
    }
    if (archive) {
      types.add(Type.ARCHIVE);
    }
    return types;
  }

  private static Type getCategory(String extension) {
    switch (extension) {
      case "compile_summary":
      case "link_summary":
      case "aiecompile_summary":
        return Type.TASK_LOG;
      case "run_summary":
      case "aierun_summary":
        return Type.RUNTIME;
      default:
        return null;
    }
  }

  private static Type getCategory(Type kind) {
    // Every kind that is not a task log counts as RUNTIME. Callers pass only kinds that getKind
    // returned.
    return TASK_LOG_KINDS.contains(kind) ? Type.TASK_LOG : Type.RUNTIME;
  }

  /**
   * The tool that wrote the summary, or null when its kind is missing or no tool.
   */
  static Type getKind(JsonNode json) {
    try {
      // A missing kind reads as "", which valueOf rejects. UNKNOWN, TASK_LOG, RUNTIME and ARCHIVE
      // are valid names but no tool, so they give null too.
      Type kind = Type.valueOf(json.path("kind").asText());
      return (TASK_LOG_KINDS.contains(kind) || RUNTIME_KINDS.contains(kind)) ? kind : null;
    } catch (IllegalArgumentException exc) {
      return null;
    }
  }

  private static JsonNode readKind(Path path, boolean archive) {
    try {
      if (!archive) {
        try (InputStream input = Files.newInputStream(path)) {
          return readJson(input);
        }
      }
      try (ZipFile zip = new ZipFile(path.toFile())) {
        Path archived = getArchivedSummaryPath(zip);
        return readEntry(zip, archived.getParent(), archived);
      }
    } catch (IOException | RuntimeException exc) {
      // Any failure reads as no content, so getKind gives null and the extension alone decides.
      return MissingNode.getInstance();
    }
  }

  // ---------- reading

  /**
   * Reads one JSON object, or the "<ENTRY>" objects that follow each other, into one object.
   */
  static JsonNode readJson(InputStream input) throws IOException {
    String text = IOUtils.toString(input, StandardCharsets.UTF_8);
    // Only text that begins with the marker itself, with nothing before it, is read as a series of
    // entries.
    if (!text.startsWith(ENTRY_LINE)) {
      return MAPPER.readTree(text);
    }
    ObjectNode summary = MAPPER.createObjectNode();
    // (?m) lets ^ and $ match at each line, so only a line holding the marker and trailing blanks
    // splits the text. The piece before the first marker is empty.
    for (String entry : text.split("(?m)^" + ENTRY_LINE + "\\s*$")) {
      if (!entry.trim().isEmpty()) {
        // Empty pieces are skipped. An entry that is not a JSON object throws ClassCastException.
        merge(summary, (ObjectNode) MAPPER.readTree(entry));
      }
    }
    return summary;
  }

  /**
   * Objects merge field by field, lists are appended, and anything else is replaced by the later
   * value. Entries {"a":[1],"b":{"c":1}} then {"a":[2],"b":{"d":2}} give
   * {"a":[1,2],"b":{"c":1,"d":2}}.
   */
  private static void merge(ObjectNode summary, ObjectNode entry) {
    entry.fields().forEachRemaining(field -> {
      JsonNode old = summary.get(field.getKey());
      if ((old instanceof ObjectNode) && (field.getValue() instanceof ObjectNode)) {
        merge((ObjectNode) old, (ObjectNode) field.getValue());
      } else if ((old instanceof ArrayNode) && (field.getValue() instanceof ArrayNode)) {
        ((ArrayNode) old).addAll((ArrayNode) field.getValue());
      } else {
        summary.set(field.getKey(), field.getValue());
      }
    });
  }

  private static JsonNode readEntry(ZipFile zip, Path directory, Path file) throws IOException {
    ZipEntry entry = zip.getEntry(getEntryName(directory, file));
    // An absent entry reads as a missing node rather than an error.
    if (entry == null) {
      return MissingNode.getInstance();
    }
    try (InputStream input = zip.getInputStream(entry)) {
      return readJson(input);
    }
  }

  boolean isRead() {
    return !content.isMissingNode();
  }

  /**
   * The file that the text names, relative to this summary's directory; null for no text.
   */
  Path resolve(JsonNode text) {
    if (!text.isTextual() || text.asText().isEmpty()) {
      return null;
    }
    // For a summary at /w/b/x.link_summary, "log/v.log" gives /w/b/log/v.log and "../a" gives
    // /w/a. An absolute text is kept as it is.
    return originalSummaryPath.getParent().resolve(Paths.get(text.asText())).normalize();
  }

  List<Path> resolveAll(JsonNode texts) {
    List<Path> paths = new ArrayList<>();
    texts.forEach(text -> {
      Path path = resolve(text);
      if (path != null) {
        paths.add(path);
      }
    });
    return paths;
  }

  static String getText(JsonNode node, String field) {
    JsonNode value = node.get(field);
    // Only scalars count, with numbers and booleans as their text. An object, a list or a missing
    // field gives null.
    return ((value != null) && (value.isValueNode())) ? value.asText() : null;
  }

  /**
   * An ISO-8601 time such as "2020-05-11T18:03:02Z", or null.
   */
  static Date getDate(JsonNode node, String field) {
    String text = getText(node, field);
    try {
      // Text that is no ISO-8601 instant gives null rather than an error.
      return (text != null) ? Date.from(Instant.parse(text)) : null;
    } catch (DateTimeParseException exc) {
      return null;
    }
  }

  /**
   * The text of a file that the summary names: read from the archive, or from the disk.
   */
  String readText(Path file) {
    // A file missing from the archive gives a null stream, read as "". A read failure also gives
    // "".
    try (InputStream input = isArchivedSummary() ? getArchiveStream(file) : Files.newInputStream(file)) {
      return (input != null) ? IOUtils.toString(input, StandardCharsets.UTF_8) : "";
    } catch (IOException exc) {
      return "";
    }
  }

  // ---------- the archive

  static Path getArchivedSummaryPath(ZipFile zip) throws IOException {
    String comment = zip.getComment();
    if ((comment == null) || (comment.isEmpty())) {
      throw new IOException("not a summary archive");
    }
    return Paths.get(comment);
  }

  /**
   * The name of FILE's entry in an archive whose summary lay in DIRECTORY.
   */
  static String getEntryName(Path directory, Path file) {
    Path path = file.toAbsolutePath().normalize();
    // With DIRECTORY /w/b, /w/b/log/v.log gives "log/v.log" and /q/x.log gives "external/q/x.log";
    // subpath drops the root. DIRECTORY must be absolute and normalized for startsWith to match.
    Path relative = path.startsWith(directory) ? directory.relativize(path)
        : Paths.get(EXTERNAL_FOLDER).resolve(path.subpath(0, path.getNameCount()));
    return FilenameUtils.separatorsToUnix(relative.toString());
  }

  public boolean isArchivedSummary() {
    return sourceMode == SourceMode.ARCHIVE_FILE;
  }

  /**
   * A stream of FILE's content in the archive, which closes the archive too; null when this is
   * no archive or FILE is not in it or is a directory.
   */
  public InputStream getArchiveStream(Path file) {
    if ((archiveDirectory == null) || (file == null)) {
      return null;
    }
    try {
      // The zip is not closed on success, because the returned stream owns it.
      ZipFile zip = new ZipFile(sourcePath.toFile());
      ZipEntry entry = zip.getEntry(getEntryName(archiveDirectory, file));
      if ((entry == null) || (entry.isDirectory())) {
        zip.close();
        return null;
      }
      // Closing this stream closes the zip too, so the caller must close it.
      return new FilterInputStream(zip.getInputStream(entry)) {
        @Override
        public void close() throws IOException {
          super.close();
          zip.close();
        }
      };
    } catch (IOException exc) {
      return null;
    }
  }

  /**
   * Writes the files of the archived directory DIRECTORY into DESTINATION, keeping their layout.
   * False when this is no archive or nothing of DIRECTORY is in it.
   */
  public boolean extractDirectory(Path directory, Path destination) {
    if (archiveDirectory == null) {
      return false;
    }
    // The trailing "/" keeps directory "out" from matching entries under "output/".
    String prefix = getEntryName(archiveDirectory, directory) + "/";
    boolean found = false;
    try (ZipFile zip = new ZipFile(sourcePath.toFile())) {
      for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
        ZipEntry entry = entries.nextElement();
        if (!entry.getName().startsWith(prefix)) {
          continue;
        }
        // This is set before the target check, so an entry skipped below still counts as found.
        found = true;
        Path target = destination.resolve(entry.getName().substring(prefix.length())).toAbsolutePath().normalize();
        // An entry whose name leads outside DESTINATION, such as "../x", is not written.
        if (!target.startsWith(destination.toAbsolutePath().normalize())) {
          continue;
        }
        if (entry.isDirectory()) {
          Files.createDirectories(target);
        } else {
          // Parent directories are made here, since a file's entry may come without its
          // directory's entry, or before it.
          Files.createDirectories(target.getParent());
          try (InputStream input = zip.getInputStream(entry)) {
            Files.copy(input, target, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    } catch (IOException exc) {
      System.err.println(String.format("Cannot extract %s from %s: %s", directory, sourcePath, exc.getMessage()));
      return false;
    }
    return found;
  }

  // ---------- properties

  /**
   * The file that was read: the summary file, or the archive.
   */
  public Path getSourcePath() {
    return sourcePath;
  }

  /**
   * Where the summary file is, or was when it was archived.
   */
  public Path getOriginalSummaryPath() {
    return originalSummaryPath;
  }
}
