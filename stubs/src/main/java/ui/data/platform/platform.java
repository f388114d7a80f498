package ui.data.platform;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import ui.data.containers.NativeObjectTable;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database's platform module: the hardware platforms, their system
 * configurations and boot images, and the platform catalog and object services.
 *
 * A platform is described by a platform file, "NAME.xpfm", holding one JSON object: "name",
 * "vendor", "version", "description", "targetCategories" (a list), "productType", "designIntent"
 * (flags "dataCenter", "embedded", "externalHost", "serverManaged") and "hardwarePlatform" with
 * "uniqueName", "board" ("name", "vendor", "part", "id"), "fpgaPart", "fpgaDevice", "family",
 * "systemClocks" (objects "id", "name", "frequency", "default", "cpu"), "resources" (objects "type",
 * "count"), "memories" (objects "type", "index", "size", "slr"), and the other keys that the getters
 * below name. Values are read as text, as a property tree holds them. The platform files are found
 * in the folders (and their sub-folders) that the system property "platform.repo.paths" or else
 * the environment variable PLATFORM_REPO_PATHS names, separated by the path separator, and in the
 * user platform folders set through setUserPlatformDirs. A native object is a JSON node, a vector
 * a Java list, each behind a handle of NativeObjectTable.
 */
public class platform {

  private static final ObjectMapper JSON = new ObjectMapper();
  private static final String PLATFORM_EXTENSION = "xpfm";
  private static final String[] DESIGN_INTENTS = {"dataCenter", "embedded", "externalHost", "serverManaged"};
  private static final String[] PLATFORM_STATES = {"SYNTH", "IMPL", "PRE_SYNTH", "UNSET"};

  private static final Map<String, ObjectNode> loaded = new HashMap<>();
  private static final Map<String, Long> loadedTimes = new HashMap<>();
  private static final List<String> userDirs = new ArrayList<>();

  /** The state of a catalog or object service: the metadata mode that it was made with. */
  private static final class Service {
    final long mode;

    Service(long mode) {
      this.mode = mode;
    }
  }

  //======================================================================
  // Platform files and folders
  //======================================================================
  private static List<String> factoryDirs() {
    String paths = System.getProperty("platform.repo.paths", System.getenv("PLATFORM_REPO_PATHS"));
    return splitDirs(paths);
  }

  private static List<String> splitDirs(String dirs) {
    List<String> result = new ArrayList<>();
    if (dirs != null) {
      for (String dir : dirs.split(File.pathSeparator)) {
        if (!dir.trim().isEmpty()) {
          result.add(new File(dir.trim()).getAbsoluteFile().toPath().normalize().toString());
        }
      }
    }
    return result;
  }

  private static synchronized List<String> searchedDirs() {
    List<String> dirs = new ArrayList<>(factoryDirs());
    dirs.addAll(userDirs);
    return dirs;
  }

  /**
   * The platform described by the file, read again when the file changed; null when the file is
   * missing or holds no JSON object.
   */
  private static synchronized ObjectNode loadPlatform(String platformFile) {
    if (platformFile == null || platformFile.isEmpty()) {
      return null;
    }
    File file = new File(platformFile).getAbsoluteFile();
    String key = file.toPath().normalize().toString();
    if (!file.isFile()) {
      loaded.remove(key);
      return null;
    }
    Long time = loadedTimes.get(key);
    if (time == null || time != file.lastModified()) {
      ObjectNode doc = null;
      try {
        JsonNode read = JSON.readTree(file);
        if (read instanceof ObjectNode) {
          doc = (ObjectNode) read;
          doc.put("platformFile", key);
          doc.put("directory", file.getParent());
        }
      } catch (IOException e) {
        doc = null;
      }
      loaded.put(key, doc);
      loadedTimes.put(key, file.lastModified());
    }
    return loaded.get(key);
  }

  private static List<ObjectNode> platformsUnder(List<String> dirs) {
    Set<String> files = new LinkedHashSet<>();
    for (String dir : dirs) {
      if (!new File(dir).isDirectory()) {
        continue;
      }
      try (Stream<Path> walk = Files.walk(new File(dir).toPath(), 4)) {
        walk.filter(p -> p.toString().endsWith("." + PLATFORM_EXTENSION) && Files.isRegularFile(p))
            .sorted()
            .forEach(p -> files.add(p.toAbsolutePath().normalize().toString()));
      } catch (IOException e) {
        continue;
      }
    }
    List<ObjectNode> platforms = new ArrayList<>();
    for (String file : files) {
      ObjectNode doc = loadPlatform(file);
      if (doc != null) {
        platforms.add(doc);
      }
    }
    return platforms;
  }

  private static List<ObjectNode> allPlatforms() {
    return platformsUnder(searchedDirs());
  }

  private static synchronized boolean isUnderUserDir(String path) {
    Path file = new File(path).getAbsoluteFile().toPath().normalize();
    return userDirs.stream().anyMatch(dir -> file.startsWith(dir));
  }

  private static long platformHandle(ObjectNode doc) {
    return NativeObjectTable.handleOf(doc);
  }

  //======================================================================
  // Nodes: a path is a dotted list of keys, "[]" after a key marks a list
  //======================================================================
  private static ObjectNode node(long handle) {
    return NativeObjectTable.get(handle, ObjectNode.class);
  }

  private static String[] keys(String path) {
    return path.replace("[]", "").split("\\.");
  }

  private static JsonNode at(JsonNode node, String path) {
    if (path == null || path.isEmpty()) {
      return node;
    }
    for (String key : keys(path)) {
      node = (node == null) ? null : node.get(key);
    }
    return node;
  }

  private static String text(JsonNode node, String path) {
    JsonNode value = at(node, path);
    return (value == null || value.isContainerNode()) ? "" : value.asText();
  }

  private static boolean flag(JsonNode node, String path) {
    return Boolean.parseBoolean(text(node, path).trim());
  }

  private static long number(JsonNode node, String path) {
    try {
      return Long.parseLong(text(node, path).trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static ObjectNode parentOf(ObjectNode node, String path) {
    String[] keys = keys(path);
    for (int i = 0; i < keys.length - 1; i++) {
      JsonNode child = node.get(keys[i]);
      node = (child instanceof ObjectNode) ? (ObjectNode) child : node.putObject(keys[i]);
    }
    return node;
  }

  private static String lastKey(String path) {
    String[] keys = keys(path);
    return keys[keys.length - 1];
  }

  private static void put(ObjectNode node, String path, String value) {
    parentOf(node, path).put(lastKey(path), value);
  }

  private static ArrayNode list(ObjectNode node, String path) {
    ObjectNode parent = parentOf(node, path);
    JsonNode list = parent.get(lastKey(path));
    return (list instanceof ArrayNode) ? (ArrayNode) list : parent.putArray(lastKey(path));
  }

  private static List<ObjectNode> objects(JsonNode node, String path) {
    List<ObjectNode> result = new ArrayList<>();
    JsonNode list = at(node, path);
    if (list != null) {
      for (JsonNode item : list) {
        if (item instanceof ObjectNode) {
          result.add((ObjectNode) item);
        }
      }
    }
    return result;
  }

  private static List<String> texts(JsonNode node, String path) {
    List<String> result = new ArrayList<>();
    JsonNode list = at(node, path);
    if (list != null) {
      for (JsonNode item : list) {
        if (!item.isContainerNode()) {
          result.add(item.asText());
        }
      }
    }
    return result;
  }

  private static ObjectNode find(JsonNode node, String path, String key, String value) {
    for (ObjectNode item : objects(node, path)) {
      if (text(item, key).equals(value)) {
        return item;
      }
    }
    return null;
  }

  private static long add(ObjectNode node, String path) {
    return NativeObjectTable.handleOf(list(node, path).addObject());
  }

  private static long iterator(List<?> items) {
    return NativeObjectTable.handleOf(new ArrayList<>(items).iterator());
  }

  @SuppressWarnings("unchecked")
  private static void fill(long vector, List<?> items) {
    ((List<Object>) NativeObjectTable.get(vector, List.class)).addAll(items);
  }

  private static void fillStrings(long vector, List<String> strings) {
    containersi.vector(vector).addAll(strings);
  }

  /**
   * The node as a property tree writes it: every value as text.
   */
  private static JsonNode asPropertyTree(JsonNode node) {
    if (node instanceof ObjectNode) {
      ObjectNode copy = JsonNodeFactory.instance.objectNode();
      node.properties().forEach(field -> copy.set(field.getKey(), asPropertyTree(field.getValue())));
      return copy;
    }
    if (node instanceof ArrayNode) {
      ArrayNode copy = JsonNodeFactory.instance.arrayNode();
      node.forEach(item -> copy.add(asPropertyTree(item)));
      return copy;
    }
    return JsonNodeFactory.instance.textNode(node.asText());
  }

  private static String write(JsonNode node) {
    try {
      return JSON.writerWithDefaultPrettyPrinter().writeValueAsString(asPropertyTree(node));
    } catch (IOException e) {
      return "";
    }
  }

  private static void toJSON(long self, long writer) {
    NativeObjectTable.get(writer, ObjectNode.class).setAll((ObjectNode) asPropertyTree(node(self)));
  }

  //======================================================================
  // Files beside the platform file
  //======================================================================
  private static File platformFile(ObjectNode doc, String relativePath) {
    File file = new File(relativePath);
    return file.isAbsolute() ? file : new File(text(doc, "directory"), relativePath);
  }

  private static boolean copyOut(ObjectNode doc, String relativePath, String destination) {
    if (relativePath.isEmpty()) {
      return false;
    }
    File source = platformFile(doc, relativePath);
    try {
      File target = new File(destination).getAbsoluteFile();
      target.getParentFile().mkdirs();
      Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  private static boolean extract(long self, String kind, String fileName) {
    ObjectNode doc = node(self);
    return copyOut(doc, text(doc, "hardwarePlatform.files." + kind), fileName);
  }

  //======================================================================
  // Object lifetimes, upcasts and JSON
  //======================================================================
  public static void delete_JSONSerializable(long self) {
    NativeObjectTable.free(self);
  }

  public static void JSONSerializable_toJSON(long self, long writer) {
    toJSON(self, writer);
  }

  public static long new_JSONObjectWriter() {
    return NativeObjectTable.handleOf(JsonNodeFactory.instance.objectNode());
  }

  public static void delete_JSONObjectWriter(long self) {
    NativeObjectTable.free(self);
  }

  public static void delete_CatalogService(long self) {
    NativeObjectTable.free(self);
  }

  /** A derived object and its base part are one Java object: the upcast address is the same. */
  public static long SDXBootImg_SWIGUpcast(long self) {
    return self;
  }

  public static long SDXSystemConfig_SWIGUpcast(long self) {
    return self;
  }

  public static long SDXPlatform_SWIGUpcast(long self) {
    return self;
  }

  public static long NativeCatalogService_SWIGUpcast(long self) {
    return self;
  }

  //======================================================================
  // SDXHardwarePlatform: the platform's description
  //======================================================================
  public static String SDXHardwarePlatform_getName(long self) {
    return text(node(self), "name");
  }

  public static String SDXHardwarePlatform_getVendor(long self) {
    return text(node(self), "vendor");
  }

  public static String SDXHardwarePlatform_getVersion(long self) {
    return text(node(self), "version");
  }

  public static String SDXHardwarePlatform_getDescription(long self) {
    return text(node(self), "description");
  }

  public static String SDXHardwarePlatform_getDetailedDescription(long self) {
    return text(node(self), "detailedDescription");
  }

  public static String SDXHardwarePlatform_getPrettyName(long self) {
    return text(node(self), "prettyName");
  }

  /**
   * The unique name that the file gives, else vendor_board_name_version.
   */
  public static String SDXHardwarePlatform_getUniqueName(long self) {
    return uniqueName(node(self));
  }

  private static String uniqueName(ObjectNode doc) {
    String name = text(doc, "hardwarePlatform.uniqueName");
    if (!name.isEmpty()) {
      return name;
    }
    return String.join("_", text(doc, "vendor"), text(doc, "hardwarePlatform.board.name"), text(doc, "name"), text(doc, "version"))
        .replace('.', '_');
  }

  public static String SDXHardwarePlatform_getBoardPart(long self) {
    return text(node(self), "hardwarePlatform.board.part");
  }

  public static String SDXHardwarePlatform_getBoardRepo(long self) {
    return text(node(self), "hardwarePlatform.board.repo");
  }

  public static String SDXHardwarePlatform_getBoardId(long self) {
    return text(node(self), "hardwarePlatform.board.id");
  }

  /** Board connections are a space-separated list. */
  public static String SDXHardwarePlatform_getBoardConnectionsString(long self) {
    return text(node(self), "hardwarePlatform.board.connections");
  }

  public static String SDXHardwarePlatform_getLockedBoardConnectionsString(long self) {
    return text(node(self), "hardwarePlatform.board.lockedConnections");
  }

  /**
   * The board connections that are not locked.
   */
  public static String SDXHardwarePlatform_getUnlockedBoardConnectionsString(long self) {
    ObjectNode doc = node(self);
    List<String> locked = List.of(text(doc, "hardwarePlatform.board.lockedConnections").trim().split("\\s+"));
    return Stream.of(text(doc, "hardwarePlatform.board.connections").trim().split("\\s+"))
        .filter(connection -> !connection.isEmpty() && !locked.contains(connection))
        .collect(Collectors.joining(" "));
  }

  public static String SDXHardwarePlatform_getPartName(long self) {
    return text(node(self), "hardwarePlatform.partName");
  }

  public static String SDXHardwarePlatform_getFpgaPart(long self) {
    return text(node(self), "hardwarePlatform.fpgaPart");
  }

  public static String SDXHardwarePlatform_getFpgaDevice(long self) {
    return text(node(self), "hardwarePlatform.fpgaDevice");
  }

  public static String SDXHardwarePlatform_getInterfaceDesc(long self) {
    return text(node(self), "hardwarePlatform.interfaceDescription");
  }

  public static String SDXHardwarePlatform_getPlatformFile(long self) {
    return text(node(self), "platformFile");
  }

  public static void SDXHardwarePlatform_setPlatformFile(long self, String platformFile) {
    put(node(self), "platformFile", platformFile);
  }

  public static String SDXHardwarePlatform_getPlatformExt(long self) {
    String file = new File(text(node(self), "platformFile")).getName();
    return file.contains(".") ? file.substring(file.lastIndexOf('.') + 1) : "";
  }

  public static String SDXHardwarePlatform_getJsonFileName(long self) {
    return text(node(self), "hardwarePlatform.files.json");
  }

  public static String SDXHardwarePlatform_getAltJsonFileName(long self) {
    return text(node(self), "hardwarePlatform.files.altJson");
  }

  public static String SDXHardwarePlatform_getXmlFileName(long self) {
    return text(node(self), "hardwarePlatform.files.xml");
  }

  public static String SDXHardwarePlatform_getHostArch(long self) {
    return text(node(self), "hostArchitecture");
  }

  public static int SDXHardwarePlatform_getNumComputeUnits(long self) {
    return (int) number(node(self), "hardwarePlatform.computeUnits");
  }

  public static void SDXHardwarePlatform_getTargetCategories(long self, long targetCategories) {
    fillStrings(targetCategories, texts(node(self), "targetCategories"));
  }

  public static void SDXHardwarePlatform_getBoardImgZipEntries(long self, long fileNames) {
    ObjectNode doc = node(self);
    String zip = text(doc, "hardwarePlatform.board.imageZip");
    if (zip.isEmpty()) {
      return;
    }
    try (ZipFile images = new ZipFile(platformFile(doc, zip))) {
      List<String> names = new ArrayList<>();
      for (Enumeration<? extends ZipEntry> it = images.entries(); it.hasMoreElements();) {
        names.add(it.nextElement().getName());
      }
      fillStrings(fileNames, names);
    } catch (IOException e) {
      return;
    }
  }

  public static void SDXHardwarePlatform_setName(long self, String name) {
    put(node(self), "name", name);
  }

  public static void SDXHardwarePlatform_setVendor(long self, String vendor) {
    put(node(self), "vendor", vendor);
  }

  public static void SDXHardwarePlatform_setDescription(long self, String description) {
    put(node(self), "description", description);
  }

  public static void SDXHardwarePlatform_setDetailedDescription(long self, String description) {
    put(node(self), "detailedDescription", description);
  }

  public static void SDXHardwarePlatform_setBoardId(long self, String boardId) {
    put(node(self), "hardwarePlatform.board.id", boardId);
  }

  public static void SDXHardwarePlatform_toJSON(long self, long writer) {
    toJSON(self, writer);
  }

  //======================================================================
  // SDXHardwarePlatform: memories
  //======================================================================
  public static int SDXHardwarePlatform_getNumDDRs(long self) {
    return (int) number(node(self), "hardwarePlatform.ddrCount");
  }

  public static String SDXHardwarePlatform_getMemType(long self) {
    return text(node(self), "hardwarePlatform.memoryType");
  }

  public static String SDXHardwarePlatform_getMemSize(long self) {
    return text(node(self), "hardwarePlatform.memorySize");
  }

  private static List<String> memoryTypes(long self) {
    return objects(node(self), "hardwarePlatform.memories").stream()
        .map(memory -> text(memory, "type")).distinct().collect(Collectors.toList());
  }

  private static List<ObjectNode> memoriesOfType(long self, String memType) {
    return objects(node(self), "hardwarePlatform.memories").stream()
        .filter(memory -> text(memory, "type").equals(memType)).collect(Collectors.toList());
  }

  private static ObjectNode memory(long self, String memType, long instance) {
    List<ObjectNode> memories = memoriesOfType(self, memType);
    return (instance >= 0 && instance < memories.size()) ? memories.get((int) instance) : null;
  }

  /** Memories are indexed when each has an index. */
  public static boolean SDXHardwarePlatform_isMemoryResourceIndexed(long self) {
    List<ObjectNode> memories = objects(node(self), "hardwarePlatform.memories");
    return !memories.isEmpty() && memories.stream().allMatch(memory -> !text(memory, "index").isEmpty());
  }

  public static boolean SDXHardwarePlatform_supportsMemoryResourceIndex(long self) {
    return flag(node(self), "hardwarePlatform.memoryResourceIndex");
  }

  public static long SDXHardwarePlatform_getUniqueMemoryTypeCount(long self) {
    return memoryTypes(self).size();
  }

  public static long SDXHardwarePlatform_getUniqueMemoryTypeStrings(long self, long memTypes) {
    List<String> types = memoryTypes(self);
    fillStrings(memTypes, types);
    return types.size();
  }

  public static long SDXHardwarePlatform_getMemoryTypeCount(long self, String memType) {
    return memoriesOfType(self, memType).size();
  }

  /** The index of the given instance of the memory type; -1 when there is no such instance. */
  public static long SDXHardwarePlatform_getMemoryIndex(long self, String memType, long instance) {
    ObjectNode memory = memory(self, memType, instance);
    return (memory == null) ? -1 : number(memory, "index");
  }

  public static String SDXHardwarePlatform_getMemorySize(long self, String memType, long instance) {
    ObjectNode memory = memory(self, memType, instance);
    return (memory == null) ? "" : text(memory, "size");
  }

  public static String SDXHardwarePlatform_getMemorySLR(long self, String memType, long instance) {
    ObjectNode memory = memory(self, memType, instance);
    return (memory == null) ? "" : text(memory, "slr");
  }

  public static void SDXHardwarePlatform_getValidSLRNames(long self, long slrNames) {
    fillStrings(slrNames, texts(node(self), "hardwarePlatform.slrs"));
  }

  //======================================================================
  // SDXHardwarePlatform: clocks
  //======================================================================
  private static List<ObjectNode> clocks(long self) {
    return objects(node(self), "hardwarePlatform.systemClocks");
  }

  private static List<String> clockNames(long self, boolean cpu) {
    return clocks(self).stream().filter(clock -> flag(clock, "cpu") == cpu)
        .map(clock -> text(clock, "name")).collect(Collectors.toList());
  }

  /** The clock whose id is the platform's default clock id, else the one marked default. */
  private static ObjectNode defaultClock(long self) {
    String id = text(node(self), "hardwarePlatform.defaultClockId");
    ObjectNode clock = id.isEmpty() ? null : find(node(self), "hardwarePlatform.systemClocks", "id", id);
    return (clock != null) ? clock : find(node(self), "hardwarePlatform.systemClocks", "default", "true");
  }

  public static void SDXHardwarePlatform_getSystemClockNames(long self, long clkNames) {
    fillStrings(clkNames, clockNames(self, false));
  }

  public static void SDXHardwarePlatform_getCpuClockNames(long self, long clkNames) {
    fillStrings(clkNames, clockNames(self, true));
  }

  public static String SDXHardwarePlatform_getClockFrequency(long self, String clkName) {
    return text(find(node(self), "hardwarePlatform.systemClocks", "name", clkName), "frequency");
  }

  /** The id of the clock of that name. */
  public static String SDXHardwarePlatform_getClockId(long self, String clkName) {
    return text(find(node(self), "hardwarePlatform.systemClocks", "name", clkName), "id");
  }

  public static String SDXHardwarePlatform_getPlatformFrequency(long self, int pcId) {
    return text(find(node(self), "hardwarePlatform.systemClocks", "id", Integer.toString(pcId)), "frequency");
  }

  public static void SDXHardwarePlatform_getAllClockFrequencies(long self, long ids, long frequencies) {
    fillStrings(ids, clocks(self).stream().map(clock -> text(clock, "id")).collect(Collectors.toList()));
    fillStrings(frequencies, clocks(self).stream().map(clock -> text(clock, "frequency")).collect(Collectors.toList()));
  }

  public static long SDXHardwarePlatform_getDefaultClock(long self) {
    return NativeObjectTable.handleOf(defaultClock(self));
  }

  public static String SDXHardwarePlatform_getDefaultClockFrequency(long self) {
    return text(defaultClock(self), "frequency");
  }

  public static String SDXHardwarePlatform_getDefaultClockId(long self) {
    return text(defaultClock(self), "id");
  }

  public static String SDXHardwarePlatform_getDefaultClockName(long self) {
    return text(defaultClock(self), "name");
  }

  public static void SDXHardwarePlatform_setDefaultClkId(long self, int id) {
    put(node(self), "hardwarePlatform.defaultClockId", Integer.toString(id));
  }

  public static long SDXHardwarePlatform_createSystemClockIter(long self) {
    return iterator(clocks(self));
  }

  public static void SDXHardwarePlatform_getSystemClocks(long self, long clocks) {
    fill(clocks, clocks(self));
  }

  public static long SDXHardwarePlatform_addSystemClock(long self) {
    return add(node(self), "hardwarePlatform.systemClocks");
  }

  //======================================================================
  // SDXHardwarePlatform: resources
  //======================================================================
  public static void SDXHardwarePlatform_getAllResources(long self, long resources, long sizes) {
    List<ObjectNode> all = objects(node(self), "hardwarePlatform.resources");
    fillStrings(resources, all.stream().map(resource -> text(resource, "type")).collect(Collectors.toList()));
    fillStrings(sizes, all.stream().map(resource -> text(resource, "count")).collect(Collectors.toList()));
  }

  private static int resourceCount(long self, String type) {
    return (int) number(find(node(self), "hardwarePlatform.resources", "type", type), "count");
  }

  private static void setResourceCount(long self, String type, int count) {
    ObjectNode resource = find(node(self), "hardwarePlatform.resources", "type", type);
    if (resource == null) {
      resource = list(node(self), "hardwarePlatform.resources").addObject().put("type", type);
    }
    resource.put("count", Integer.toString(count));
  }

  public static int SDXHardwarePlatform_getBRAMCount(long self) {
    return resourceCount(self, "BRAM");
  }

  public static int SDXHardwarePlatform_getDSPCount(long self) {
    return resourceCount(self, "DSP");
  }

  public static int SDXHardwarePlatform_getLUTCount(long self) {
    return resourceCount(self, "LUT");
  }

  public static int SDXHardwarePlatform_getFFCount(long self) {
    return resourceCount(self, "FF");
  }

  public static int SDXHardwarePlatform_getRegisterCount(long self) {
    return resourceCount(self, "REGISTER");
  }

  public static void SDXHardwarePlatform_setBRAMCount(long self, int count) {
    setResourceCount(self, "BRAM", count);
  }

  public static void SDXHardwarePlatform_setDSPCount(long self, int count) {
    setResourceCount(self, "DSP", count);
  }

  public static void SDXHardwarePlatform_setLUTCount(long self, int count) {
    setResourceCount(self, "LUT", count);
  }

  public static void SDXHardwarePlatform_setFFCount(long self, int count) {
    setResourceCount(self, "FF", count);
  }

  //======================================================================
  // SDXHardwarePlatform: design intents, state and flags
  //======================================================================
  /** An intent that the file states wins over one that was computed. */
  private static boolean designIntent(ObjectNode doc, String intent) {
    String explicit = text(doc, "designIntent." + intent);
    return explicit.isEmpty() ? flag(doc, "computedDesignIntent." + intent) : Boolean.parseBoolean(explicit);
  }

  public static boolean SDXHardwarePlatform_getDesignIntentDataCenter(long self) {
    return designIntent(node(self), "dataCenter");
  }

  public static boolean SDXHardwarePlatform_getDesignIntentEmbedded(long self) {
    return designIntent(node(self), "embedded");
  }

  public static boolean SDXHardwarePlatform_getDesignIntentExternalHost(long self) {
    return designIntent(node(self), "externalHost");
  }

  public static boolean SDXHardwarePlatform_getDesignIntentServerManaged(long self) {
    return designIntent(node(self), "serverManaged");
  }

  /** The key is a design intent's name behind its handle. */
  public static void SDXHardwarePlatform_setComputedDesignIntent(long self, long key, boolean flag) {
    put(node(self), "computedDesignIntent." + NativeObjectTable.get(key, String.class), Boolean.toString(flag));
  }

  public static void SDXHardwarePlatform_setExplicitDesignIntent(long self, long key, boolean flag) {
    put(node(self), "designIntent." + NativeObjectTable.get(key, String.class), Boolean.toString(flag));
  }

  /** The state is the index of SYNTH, IMPL, PRE_SYNTH or UNSET; UNSET when the file names none. */
  public static int SDXHardwarePlatform_getState(long self) {
    int state = List.of(PLATFORM_STATES).indexOf(text(node(self), "state"));
    return (state < 0) ? PLATFORM_STATES.length - 1 : state;
  }

  public static void SDXHardwarePlatform_setState(long self, int state) {
    put(node(self), "state", PLATFORM_STATES[state]);
  }

  public static String SDXHardwarePlatform_getPlatformState(long self) {
    return text(node(self), "platformState");
  }

  public static void SDXHardwarePlatform_setPlatformState(long self, String state) {
    put(node(self), "platformState", state);
  }

  public static boolean SDXHardwarePlatform_usesPR(long self) {
    return flag(node(self), "usesPR");
  }

  public static void SDXHardwarePlatform_setUsesPR(long self, boolean usesPR) {
    put(node(self), "usesPR", Boolean.toString(usesPR));
  }

  public static boolean SDXHardwarePlatform_usesNIFD(long self) {
    return flag(node(self), "usesNIFD");
  }

  public static void SDXHardwarePlatform_setUsesNIFD(long self, boolean usesNIFD) {
    put(node(self), "usesNIFD", Boolean.toString(usesNIFD));
  }

  public static boolean SDXHardwarePlatform_isUnifiedPlatform(long self) {
    return flag(node(self), "unified");
  }

  public static void SDXHardwarePlatform_setUnifiedPlatform(long self, boolean flag) {
    put(node(self), "unified", Boolean.toString(flag));
  }

  public static boolean SDXHardwarePlatform_isExpandable(long self) {
    return flag(node(self), "expandable");
  }

  public static void SDXHardwarePlatform_setExpandable(long self, boolean expandable) {
    put(node(self), "expandable", Boolean.toString(expandable));
  }

  public static boolean SDXHardwarePlatform_isFlatShell(long self) {
    return flag(node(self), "flatShell");
  }

  public static boolean SDXHardwarePlatform_supportsSWEmulation(long self) {
    return flag(node(self), "emulation.sw");
  }

  public static boolean SDXHardwarePlatform_supportsHWEmulation(long self) {
    return flag(node(self), "emulation.hw");
  }

  public static void SDXHardwarePlatform_setSupportsSWEmulation(long self, boolean support) {
    put(node(self), "emulation.sw", Boolean.toString(support));
  }

  public static void SDXHardwarePlatform_setSupportsHWEmulation(long self, boolean support) {
    put(node(self), "emulation.hw", Boolean.toString(support));
  }

  //======================================================================
  // SDXHardwarePlatform: generation record
  //======================================================================
  public static String SDXHardwarePlatform_getGeneratedName(long self) {
    return text(node(self), "generated.name");
  }

  public static String SDXHardwarePlatform_getGeneratedVersion(long self) {
    return text(node(self), "generated.version");
  }

  public static long SDXHardwarePlatform_getGeneratedChangeList(long self) {
    return number(node(self), "generated.changeList");
  }

  public static String SDXHardwarePlatform_getGeneratedIpChangeList(long self) {
    return text(node(self), "generated.ipChangeList");
  }

  public static String SDXHardwarePlatform_getGeneratedTimestamp(long self) {
    return text(node(self), "generated.timestamp");
  }

  public static boolean SDXHardwarePlatform_isGeneratedByLink(long self) {
    return flag(node(self), "generated.byLink");
  }

  public static void SDXHardwarePlatform_setGeneratedName(long self, String name) {
    put(node(self), "generated.name", name);
  }

  public static void SDXHardwarePlatform_setGeneratedVersion(long self, String version) {
    put(node(self), "generated.version", version);
  }

  public static void SDXHardwarePlatform_setGeneratedChangeList(long self, long changeList) {
    put(node(self), "generated.changeList", Long.toString(changeList));
  }

  public static void SDXHardwarePlatform_setGeneratedIpChangeList(long self, String ipChangeList) {
    put(node(self), "generated.ipChangeList", ipChangeList);
  }

  public static void SDXHardwarePlatform_setGeneratedTimestamp(long self, String timeStamp) {
    put(node(self), "generated.timestamp", timeStamp);
  }

  public static void SDXHardwarePlatform_setGeneratedByLink(long self, boolean link) {
    put(node(self), "generated.byLink", Boolean.toString(link));
  }

  //======================================================================
  // SDXHardwarePlatform: flash
  //======================================================================
  public static String SDXHardwarePlatform_getFlashInterfaceType(long self) {
    return text(node(self), "hardwarePlatform.flash.interfaceType");
  }

  public static String SDXHardwarePlatform_getFlashOffsetAddress(long self) {
    return text(node(self), "hardwarePlatform.flash.offsetAddress");
  }

  public static String SDXHardwarePlatform_getFlashSize(long self) {
    return text(node(self), "hardwarePlatform.flash.size");
  }

  public static void SDXHardwarePlatform_setFlashInterfaceType(long self, String flashType) {
    put(node(self), "hardwarePlatform.flash.interfaceType", flashType);
  }

  public static void SDXHardwarePlatform_setFlashOffsetAddress(long self, String flashOffset) {
    put(node(self), "hardwarePlatform.flash.offsetAddress", flashOffset);
  }

  public static void SDXHardwarePlatform_setFlashSize(long self, String flashSize) {
    put(node(self), "hardwarePlatform.flash.size", flashSize);
  }

  //======================================================================
  // SDXHardwarePlatform: parts made of lists (devices, IP parameters, buses, ROMs, instances)
  //======================================================================
  public static void SDXHardwarePlatform_getDevices(long self, long devices) {
    fill(devices, objects(node(self), "hardwarePlatform.devices"));
  }

  public static long SDXHardwarePlatform_createIPParamIter(long self) {
    return iterator(objects(node(self), "hardwarePlatform.ipParams"));
  }

  public static void SDXHardwarePlatform_getHardwareIPParams(long self, long data) {
    fill(data, objects(node(self), "hardwarePlatform.ipParams"));
  }

  public static long SDXHardwarePlatform_addHardwareIPParam(long self) {
    return add(node(self), "hardwarePlatform.ipParams");
  }

  public static long SDXHardwarePlatform_createBusInterfaceIter(long self) {
    return iterator(objects(node(self), "hardwarePlatform.busInterfaces"));
  }

  public static void SDXHardwarePlatform_getBusInterfaces(long self, long busInterfaces) {
    fill(busInterfaces, objects(node(self), "hardwarePlatform.busInterfaces"));
  }

  public static long SDXHardwarePlatform_getBusInterfaceByName(long self, String busName) {
    return NativeObjectTable.handleOf(find(node(self), "hardwarePlatform.busInterfaces", "name", busName));
  }

  /** The bus interfaces of type "memory". */
  public static void SDXHardwarePlatform_getMemoryBusInterfaces(long self, long memInterfaces) {
    fill(memInterfaces, objects(node(self), "hardwarePlatform.busInterfaces").stream()
        .filter(bus -> text(bus, "type").equals("memory")).collect(Collectors.toList()));
  }

  public static long SDXHardwarePlatform_getBusInterfaceMaxDataWidth(long self) {
    return objects(node(self), "hardwarePlatform.busInterfaces").stream()
        .mapToLong(bus -> number(bus, "dataWidth")).max().orElse(0);
  }

  public static long SDXHardwarePlatform_addBusInterface(long self) {
    return add(node(self), "hardwarePlatform.busInterfaces");
  }

  public static void SDXHardwarePlatform_getFeatureRoms(long self, long featureRoms) {
    fill(featureRoms, objects(node(self), "hardwarePlatform.featureRoms"));
  }

  public static long SDXHardwarePlatform_createFeatureRomIter(long self) {
    return iterator(objects(node(self), "hardwarePlatform.featureRoms"));
  }

  public static long SDXHardwarePlatform_addFeatureRom(long self) {
    return add(node(self), "hardwarePlatform.featureRoms");
  }

  public static long SDXHardwarePlatform_addDesignIPInstance(long self) {
    return add(node(self), "hardwarePlatform.designIPInstances");
  }

  public static long SDXHardwarePlatform_createDesignIPInstanceIter(long self) {
    return iterator(objects(node(self), "hardwarePlatform.designIPInstances"));
  }

  /** The platform's own list of instances. */
  public static long SDXHardwarePlatform_getDesignIPInstances(long self) {
    return NativeObjectTable.handleOf(list(node(self), "hardwarePlatform.designIPInstances"));
  }

  //======================================================================
  // SDXHardwarePlatform: hardware databases
  //======================================================================
  public static String SDXHardwarePlatform_getHwDbName(long self) {
    return text(node(self), "hardwarePlatform.hwDbName");
  }

  public static long SDXHardwarePlatform_getHwDb__SWIG_0(long self) {
    return SDXHardwarePlatform_getHwDb__SWIG_1(self, SDXHardwarePlatform_getHwDbName(self));
  }

  public static long SDXHardwarePlatform_getHwDb__SWIG_1(long self, String hwDbName) {
    return NativeObjectTable.handleOf(find(node(self), "hardwarePlatform.hwDbs", "name", hwDbName));
  }

  /** Makes the named database unless the platform has it already. */
  public static long SDXHardwarePlatform_createHwDb(long self, String hwDbName) {
    long hwDb = SDXHardwarePlatform_getHwDb__SWIG_1(self, hwDbName);
    if (hwDb != 0) {
      return hwDb;
    }
    return NativeObjectTable.handleOf(list(node(self), "hardwarePlatform.hwDbs").addObject().put("name", hwDbName));
  }

  //======================================================================
  // SDXHardwarePlatform: memory connectors
  //======================================================================
  private static List<ObjectNode> dimmConnectors(long self) {
    return objects(node(self), "hardwarePlatform.dimmConnectors");
  }

  private static List<String> dimmConnectorNames(long self, Predicate<ObjectNode> which) {
    return dimmConnectors(self).stream().filter(which).map(connector -> text(connector, "name")).collect(Collectors.toList());
  }

  public static boolean SDXHardwarePlatform_hasDimmConnectors(long self) {
    return !dimmConnectors(self).isEmpty();
  }

  public static void SDXHardwarePlatform_getDimmConnectors(long self, long dimmConnectors) {
    fillStrings(dimmConnectors, dimmConnectorNames(self, connector -> true));
  }

  public static void SDXHardwarePlatform_getLockedDimmConnectors(long self, long lockedDimmConnectors) {
    fillStrings(lockedDimmConnectors, dimmConnectorNames(self, connector -> flag(connector, "locked")));
  }

  /** The connected ones, and the errors that the file records for them. */
  public static void SDXHardwarePlatform_getConnectedDimmConnectors(long self, long dimmConnectors, long errors) {
    fillStrings(dimmConnectors, dimmConnectorNames(self, connector -> flag(connector, "connected")));
    fillStrings(errors, dimmConnectors(self).stream()
        .filter(connector -> flag(connector, "connected") && !text(connector, "error").isEmpty())
        .map(connector -> text(connector, "error")).collect(Collectors.toList()));
  }

  public static String SDXHardwarePlatform_getConnectorDisplayName(long self, String connectorName) {
    String name = text(find(node(self), "hardwarePlatform.dimmConnectors", "name", connectorName), "displayName");
    return name.isEmpty() ? connectorName : name;
  }

  //======================================================================
  // SDXHardwarePlatform: files of the platform
  //======================================================================
  public static String SDXHardwarePlatform_getFile(long self, String filePath) {
    try {
      return new String(Files.readAllBytes(platformFile(node(self), filePath).toPath()), StandardCharsets.UTF_8);
    } catch (IOException e) {
      return "";
    }
  }

  public static String SDXHardwarePlatform_getHpfmString(long self) {
    String hpfm = text(node(self), "hardwarePlatform.files.hpfm");
    return hpfm.isEmpty() ? "" : SDXHardwarePlatform_getFile(self, hpfm);
  }

  public static String SDXHardwarePlatform_getExtMetaJsonAsString(long self) {
    JsonNode extMeta = at(node(self), "extMeta");
    return (extMeta == null) ? "" : write(extMeta);
  }

  public static boolean SDXHardwarePlatform_extractNTSFile(long self, String fileName) {
    return extract(self, "nts", fileName);
  }

  public static boolean SDXHardwarePlatform_extractNCRFile(long self, String fileName) {
    return extract(self, "ncr", fileName);
  }

  public static boolean SDXHardwarePlatform_extractLARCHFile(long self, String fileName) {
    return extract(self, "larch", fileName);
  }

  public static boolean SDXHardwarePlatform_extractINTFCSTFile(long self, String fileName) {
    return extract(self, "intfcst", fileName);
  }

  public static boolean SDXHardwarePlatform_extractINTFSOLFile(long self, String fileName) {
    return extract(self, "intfsol", fileName);
  }

  public static boolean SDXHardwarePlatform_extractAIECSTFile(long self, String fileName) {
    return extract(self, "aiecst", fileName);
  }

  public static boolean SDXHardwarePlatform_extractAIEPRJFile(long self, String fileName) {
    return extract(self, "aieprj", fileName);
  }

  public static boolean SDXHardwarePlatform_extractDrBdFile(long self, String fileName) {
    return extract(self, "drbd", fileName);
  }

  public static boolean SDXHardwarePlatform_extractHPFMFile(long self, String fileName) {
    return extract(self, "hpfm", fileName);
  }

  public static boolean SDXHardwarePlatform_extractEmuXmlFile(long self, String fileName) {
    return extract(self, "emuXml", fileName);
  }

  public static boolean SDXHardwarePlatform_extractEmuJsonFile(long self, String fileName) {
    return extract(self, "emuJson", fileName);
  }

  public static boolean SDXHardwarePlatform_extractFileFromPlatform(long self, String src, String dst) {
    return copyOut(node(self), src, dst);
  }

  public static boolean SDXHardwarePlatform_extractFile(long self, String src, String dst) {
    return copyOut(node(self), src, dst);
  }

  public static long SDXHardwarePlatform_getValidPlatformExts() {
    return containersi.newVector(List.of(PLATFORM_EXTENSION));
  }

  public static boolean SDXHardwarePlatform_isValidPlatformExt(String ext) {
    return ext != null && (ext.startsWith(".") ? ext.substring(1) : ext).equals(PLATFORM_EXTENSION);
  }

  //======================================================================
  // SDXBootImg: a boot image of a system configuration
  //======================================================================
  public static long new_SDXBootImg() {
    return NativeObjectTable.handleOf(JsonNodeFactory.instance.objectNode());
  }

  public static String SDXBootImg_getName(long self) {
    return text(node(self), "name");
  }

  public static String SDXBootImg_getType(long self) {
    return text(node(self), "type");
  }

  public static String SDXBootImg_getBif(long self) {
    return text(node(self), "bif");
  }

  public static String SDXBootImg_getImgData(long self) {
    return text(node(self), "imageData");
  }

  public static String SDXBootImg_getBootMode(long self) {
    return text(node(self), "bootMode");
  }

  public static String SDXBootImg_getRootFS(long self) {
    return text(node(self), "rootFS");
  }

  public static String SDXBootImg_getMountPath(long self) {
    return text(node(self), "mountPath");
  }

  public static String SDXBootImg_getReadMe(long self) {
    return text(node(self), "readme");
  }

  public static String SDXBootImg_getQemuArgs(long self) {
    return text(node(self), "qemuArgs");
  }

  public static String SDXBootImg_getQemuBoot(long self) {
    return text(node(self), "qemuBoot");
  }

  public static String SDXBootImg_getQemuDevTree(long self) {
    return text(node(self), "qemuDevTree");
  }

  public static void SDXBootImg_setName(long self, String name) {
    put(node(self), "name", name);
  }

  public static void SDXBootImg_setType(long self, String type) {
    put(node(self), "type", type);
  }

  public static void SDXBootImg_setBif(long self, String bif) {
    put(node(self), "bif", bif);
  }

  public static void SDXBootImg_setImgData(long self, String imgData) {
    put(node(self), "imageData", imgData);
  }

  public static void SDXBootImg_setBootMode(long self, String bootMode) {
    put(node(self), "bootMode", bootMode);
  }

  public static void SDXBootImg_setRootFS(long self, String rootFS) {
    put(node(self), "rootFS", rootFS);
  }

  public static void SDXBootImg_setMountPath(long self, String mountPath) {
    put(node(self), "mountPath", mountPath);
  }

  public static void SDXBootImg_setReadMe(long self, String readMe) {
    put(node(self), "readme", readMe);
  }

  public static void SDXBootImg_setQemuArgs(long self, String qemuArgs) {
    put(node(self), "qemuArgs", qemuArgs);
  }

  public static void SDXBootImg_setQemuBoot(long self, String qemuBoot) {
    put(node(self), "qemuBoot", qemuBoot);
  }

  public static void SDXBootImg_setQemuDevTree(long self, String qemuDevTree) {
    put(node(self), "qemuDevTree", qemuDevTree);
  }

  public static void SDXBootImg_toJSON(long self, long writer) {
    toJSON(self, writer);
  }

  //======================================================================
  // Vectors and iterators
  //======================================================================
  @SuppressWarnings("unchecked")
  private static List<ObjectNode> nodeVector(long handle) {
    return NativeObjectTable.get(handle, List.class);
  }

  public static long new_SDXBootImgVec() {
    return NativeObjectTable.handleOf(new ArrayList<ObjectNode>());
  }

  public static void delete_SDXBootImgVec(long self) {
    NativeObjectTable.free(self);
  }

  public static void SDXBootImgVec_push_back(long self, long img) {
    nodeVector(self).add(node(img));
  }

  public static int SDXBootImgVec_size(long self) {
    return nodeVector(self).size();
  }

  public static void SDXBootImgVec_clear(long self) {
    nodeVector(self).clear();
  }

  public static long SDXBootImgVec_createIter(long self) {
    return iterator(nodeVector(self));
  }

  public static void delete_SDXBootImgIter(long self) {
    NativeObjectTable.free(self);
  }

  public static boolean SDXBootImgIter_hasNext(long self) {
    return NativeObjectTable.get(self, Iterator.class).hasNext();
  }

  /** The next image, 0 past the end. */
  public static long SDXBootImgIter_next(long self) {
    Iterator<?> images = NativeObjectTable.get(self, Iterator.class);
    return images.hasNext() ? NativeObjectTable.handleOf(images.next()) : 0;
  }

  public static long new_SDXPlatformVector() {
    return NativeObjectTable.handleOf(new ArrayList<ObjectNode>());
  }

  public static void delete_SDXPlatformVector(long self) {
    NativeObjectTable.free(self);
  }

  public static int SDXPlatformVector_size(long self) {
    return nodeVector(self).size();
  }

  public static long new_SDXProcessorGroupVec() {
    return NativeObjectTable.handleOf(new ArrayList<ObjectNode>());
  }

  public static void delete_SDXProcessorGroupVec(long self) {
    NativeObjectTable.free(self);
  }

  public static int SDXProcessorGroupVec_size(long self) {
    return nodeVector(self).size();
  }

  //======================================================================
  // SDXSystemConfig: a system configuration of a platform
  //======================================================================
  public static long new_SDXSystemConfig() {
    return NativeObjectTable.handleOf(JsonNodeFactory.instance.objectNode());
  }

  public static String SDXSystemConfig_getName(long self) {
    return text(node(self), "name");
  }

  public static String SDXSystemConfig_getDesc(long self) {
    return text(node(self), "description");
  }

  public static String SDXSystemConfig_getPrettyName(long self) {
    return text(node(self), "prettyName");
  }

  public static String SDXSystemConfig_getDefaultProcGrpName(long self) {
    return text(node(self), "defaultProcessorGroup");
  }

  public static String SDXSystemConfig_getPrebuiltData(long self) {
    return text(node(self), "prebuiltData");
  }

  public static String SDXSystemConfig_getDefaultBootImgName(long self) {
    return text(node(self), "defaultBootImage");
  }

  public static boolean SDXSystemConfig_isQemuSupported(long self) {
    return flag(node(self), "qemuSupported");
  }

  public static void SDXSystemConfig_setName(long self, String name) {
    put(node(self), "name", name);
  }

  public static void SDXSystemConfig_setDesc(long self, String desc) {
    put(node(self), "description", desc);
  }

  public static void SDXSystemConfig_setPrettyName(long self, String name) {
    put(node(self), "prettyName", name);
  }

  public static void SDXSystemConfig_setDefaultProcGrpName(long self, String name) {
    put(node(self), "defaultProcessorGroup", name);
  }

  public static void SDXSystemConfig_setDefaultBootImgName(long self, String name) {
    put(node(self), "defaultBootImage", name);
  }

  public static void SDXSystemConfig_setPrebuiltData(long self, String prebuiltData) {
    put(node(self), "prebuiltData", prebuiltData);
  }

  public static void SDXSystemConfig_setSupportsQemu(long self, boolean supported) {
    put(node(self), "qemuSupported", Boolean.toString(supported));
  }

  public static void SDXSystemConfig_getProcessorGroups__SWIG_0(long self, long processorGroups) {
    nodeVector(processorGroups).addAll(objects(node(self), "processorGroups"));
  }

  public static void SDXSystemConfig_getProcessorGroups__SWIG_1(long self, long names) {
    fillStrings(names, objects(node(self), "processorGroups").stream().map(group -> text(group, "name")).collect(Collectors.toList()));
  }

  public static long SDXSystemConfig_getProcGrpByName(long self, String name) {
    return NativeObjectTable.handleOf(find(node(self), "processorGroups", "name", name));
  }

  public static void SDXSystemConfig_addProcessorGroup__SWIG_0(long self, String name) {
    list(node(self), "processorGroups").addObject().put("name", name);
  }

  public static long SDXSystemConfig_addProcessorGroup__SWIG_1(long self) {
    return add(node(self), "processorGroups");
  }

  public static void SDXSystemConfig_getRuntimes(long self, long runtimes) {
    fillStrings(runtimes, texts(node(self), "runtimes"));
  }

  public static void SDXSystemConfig_getRuntimesByPrettyName(long self, long runtimes) {
    fillStrings(runtimes, texts(node(self), "runtimes").stream().map(platform::prettyName).collect(Collectors.toList()));
  }

  public static void SDXSystemConfig_addRuntime(long self, String runtime) {
    list(node(self), "runtimes").add(runtime);
  }

  public static void SDXSystemConfig_getBootImgs(long self, long bootImages) {
    nodeVector(bootImages).addAll(objects(node(self), "bootImages"));
  }

  public static long SDXSystemConfig_getBootImgByName(long self, String name) {
    return NativeObjectTable.handleOf(find(node(self), "bootImages", "name", name));
  }

  public static long SDXSystemConfig_addBootImg(long self) {
    return add(node(self), "bootImages");
  }

  public static void SDXSystemConfig_toJSON(long self, long writer) {
    toJSON(self, writer);
  }

  //======================================================================
  // SDXPlatformUtils: platform folders
  //======================================================================
  public static void SDXPlatformUtils_getAllFactoryPlatformDirs(long dirs) {
    fillStrings(dirs, factoryDirs());
  }

  public static void SDXPlatformUtils_getRootInstallPlatformDirs(long prefixes) {
    fillStrings(prefixes, factoryDirs());
  }

  /** The folders searched for platforms: the factory ones, then the user ones. */
  public static void SDXPlatformUtils_getUnifiedPlatformDirs(long dirs) {
    fillStrings(dirs, searchedDirs());
  }

  public static synchronized void SDXPlatformUtils_getAllUserPlatformDirs(long dirs) {
    fillStrings(dirs, userDirs);
  }

  /**
   * Sets the user platform folders, and returns them joined by the path separator.
   */
  public static synchronized String SDXPlatformUtils_setUserPlatformDirs(long dirs) {
    userDirs.clear();
    for (String dir : containersi.vector(dirs)) {
      userDirs.addAll(splitDirs(dir));
    }
    return String.join(File.pathSeparator, userDirs);
  }

  public static long SDXPlatformUtils_splitToFullDirs(String dirs) {
    return containersi.newVector(splitDirs(dirs));
  }

  public static boolean SDXPlatformUtils_isInstallPlatformDir(String dir) {
    Path path = new File(dir).getAbsoluteFile().toPath().normalize();
    return factoryDirs().stream().anyMatch(factoryDir -> path.startsWith(factoryDir));
  }

  //======================================================================
  // SDXPlatformUtils: kinds of platform
  //======================================================================
  public static boolean SDXPlatformUtils_isSDAPlatform(String platformPath) {
    return text(loadPlatform(platformPath), "productType").equalsIgnoreCase("sda");
  }

  public static boolean SDXPlatformUtils_isSDSPlatform(String platformPath) {
    return text(loadPlatform(platformPath), "productType").equalsIgnoreCase("sds");
  }

  public static boolean SDXPlatformUtils_isUnifiedPlatform(String platformPath) {
    return flag(loadPlatform(platformPath), "unified");
  }

  public static boolean SDXPlatformUtils_isExpandablePlatform(String platformPath) {
    return flag(loadPlatform(platformPath), "expandable");
  }

  public static boolean SDXPlatformUtils_isFixedPlatform(String platformPath) {
    ObjectNode doc = loadPlatform(platformPath);
    return doc != null && !flag(doc, "expandable");
  }

  public static boolean SDXPlatformUtils_isUserPlatform(String platformPath) {
    return loadPlatform(platformPath) != null && isUnderUserDir(platformPath);
  }

  public static boolean SDXPlatformUtils_supportsMultipleRuntimes(String platformPath) {
    return runtimes(loadPlatform(platformPath)).size() > 1;
  }

  private static List<String> runtimes(ObjectNode doc) {
    Set<String> runtimes = new LinkedHashSet<>();
    for (ObjectNode config : objects(doc, "systemConfigs")) {
      runtimes.addAll(texts(config, "runtimes"));
    }
    return new ArrayList<>(runtimes);
  }

  /** A lower-case type name in words: "opencl_lib" gives "Opencl Lib". */
  private static String prettyName(String type) {
    return Stream.of(type.split("[_\\-\\s]+")).filter(word -> !word.isEmpty())
        .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
        .collect(Collectors.joining(" "));
  }

  public static void SDXPlatformUtils_getAllLibraryTypes(long libTypes) {
    fillStrings(libTypes, allPlatforms().stream().flatMap(doc -> texts(doc, "libraryTypes").stream())
        .distinct().collect(Collectors.toList()));
  }

  public static String SDXPlatformUtils_getPrettyNameForLibType(String libType) {
    return prettyName(libType);
  }

  public static String SDXPlatformUtils_getPrettyNameForProductType(String productType) {
    return prettyName(productType);
  }

  /** A processor group is relevant when a platform's system configuration has one of that name. */
  public static boolean SDXPlatformUtils_isProcessorGroupRelevant(String processorGroup) {
    return processorGroup != null && !processorGroup.isEmpty() && allPlatforms().stream()
        .flatMap(doc -> objects(doc, "systemConfigs").stream())
        .anyMatch(config -> find(config, "processorGroups", "name", processorGroup) != null);
  }

  public static boolean SDXPlatformUtils_isLinuxRootFSPathRelevant(String rootFSPath) {
    return rootFSPath != null && !rootFSPath.trim().isEmpty() && new File(rootFSPath.trim()).exists();
  }

  //======================================================================
  // SDXPlatformUtils: finding platforms
  //======================================================================
  /** An empty or "*" pattern matches every value. */
  private static boolean matches(String pattern, String value) {
    return pattern == null || pattern.isEmpty() || pattern.equals("*") || pattern.equalsIgnoreCase(value);
  }

  private static boolean isVBNV(ObjectNode doc, String vendor, String board, String name, String version) {
    return matches(vendor, text(doc, "vendor")) && matches(board, text(doc, "hardwarePlatform.board.name"))
        && matches(name, text(doc, "name")) && matches(version, text(doc, "version"));
  }

  private static String vbn(ObjectNode doc) {
    return text(doc, "vendor") + ":" + text(doc, "hardwarePlatform.board.name") + ":" + text(doc, "name");
  }

  /** Versions compare by their dotted numbers: 1.10 is newer than 1.9. */
  private static int compareVersions(String left, String right) {
    String[] a = left.split("\\.");
    String[] b = right.split("\\.");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      String x = (i < a.length) ? a[i] : "0";
      String y = (i < b.length) ? b[i] : "0";
      int order;
      try {
        order = Long.compare(Long.parseLong(x.trim()), Long.parseLong(y.trim()));
      } catch (NumberFormatException e) {
        order = x.compareTo(y);
      }
      if (order != 0) {
        return order;
      }
    }
    return 0;
  }

  private static boolean isLatest(ObjectNode doc, List<ObjectNode> platforms) {
    return platforms.stream().noneMatch(other -> vbn(other).equals(vbn(doc))
        && compareVersions(text(other, "version"), text(doc, "version")) > 0);
  }

  private static List<ObjectNode> latestOnly(List<ObjectNode> platforms) {
    return platforms.stream().filter(doc -> isLatest(doc, platforms)).collect(Collectors.toList());
  }

  private static void fillPlatforms(long vector, Predicate<ObjectNode> which) {
    nodeVector(vector).addAll(allPlatforms().stream().filter(which).collect(Collectors.toList()));
  }

  private static boolean inCategoryFamilyVendor(ObjectNode doc, String category, String family, String boardVendor) {
    return (matches(category, "") || texts(doc, "targetCategories").stream().anyMatch(c -> c.equalsIgnoreCase(category)))
        && matches(family, text(doc, "hardwarePlatform.family"))
        && matches(boardVendor, text(doc, "hardwarePlatform.board.vendor"));
  }

  public static boolean SDXPlatformUtils_isLatestVersion__SWIG_0(long platform, long platforms) {
    return isLatest(node(platform), nodeVector(platforms));
  }

  public static boolean SDXPlatformUtils_isLatestVersion__SWIG_1(long platform) {
    return isLatest(node(platform), allPlatforms());
  }

  public static void SDXPlatformUtils_filterOutOldPlatforms(long platforms) {
    List<ObjectNode> all = nodeVector(platforms);
    List<ObjectNode> latest = latestOnly(all);
    all.clear();
    all.addAll(latest);
  }

  public static void SDXPlatformUtils_getSupportedFpgaParts(long fpgaParts) {
    fillStrings(fpgaParts, allPlatforms().stream().map(doc -> text(doc, "hardwarePlatform.fpgaPart"))
        .filter(part -> !part.isEmpty()).distinct().collect(Collectors.toList()));
  }

  public static void SDXPlatformUtils_getBoardsByPartAndVendor(String fpgaPart, String boardVendor, long boardNames) {
    fillStrings(boardNames, allPlatforms().stream()
        .filter(doc -> matches(fpgaPart, text(doc, "hardwarePlatform.fpgaPart")) && matches(boardVendor, text(doc, "hardwarePlatform.board.vendor")))
        .map(doc -> text(doc, "hardwarePlatform.board.name")).distinct().collect(Collectors.toList()));
  }

  public static void SDXPlatformUtils_getBoardsByCategoryFamilyAndVendor(String category, String family, String boardVendor, long boardNames) {
    fillStrings(boardNames, allPlatforms().stream()
        .filter(doc -> inCategoryFamilyVendor(doc, category, family, boardVendor))
        .map(doc -> text(doc, "hardwarePlatform.board.name")).distinct().collect(Collectors.toList()));
  }

  public static void SDXPlatformUtils_getPlatformsByPart(String fpgaPart, long matchedPlatforms) {
    fillPlatforms(matchedPlatforms, doc -> matches(fpgaPart, text(doc, "hardwarePlatform.fpgaPart")));
  }

  public static void SDXPlatformUtils_getPlatformsByVBNV(String vendor, String board, String name, String version, long matchedPlatforms) {
    fillPlatforms(matchedPlatforms, doc -> isVBNV(doc, vendor, board, name, version));
  }

  public static void SDXPlatformUtils_getLatestPlatformsByVBNV(String vendor, String board, String name, String version, long platforms) {
    nodeVector(platforms).addAll(latestOnly(allPlatforms().stream()
        .filter(doc -> isVBNV(doc, vendor, board, name, version)).collect(Collectors.toList())));
  }

  public static void SDXPlatformUtils_getPlatformsByCategoryFamilyVendorAndBoard(String category, String family, String boardVendor, String boardName, boolean userOnly, long matchedPlatforms) {
    fillPlatforms(matchedPlatforms, doc -> inCategoryFamilyVendor(doc, category, family, boardVendor)
        && matches(boardName, text(doc, "hardwarePlatform.board.name"))
        && (!userOnly || isUnderUserDir(text(doc, "platformFile"))));
  }

  /** The intent is an index of dataCenter, embedded, externalHost and serverManaged. */
  public static void SDXPlatformUtils_getPlatformsByDesignIntent(int intent, String category, String family, String boardVendor, boolean userOnly, long matchedPlatforms) {
    fillPlatforms(matchedPlatforms, doc -> designIntent(doc, DESIGN_INTENTS[intent])
        && inCategoryFamilyVendor(doc, category, family, boardVendor)
        && (!userOnly || isUnderUserDir(text(doc, "platformFile"))));
  }

  public static void SDXPlatformUtils_getPlatformsByUniqueName(String uniqueName, long matchedPlatforms) {
    fillPlatforms(matchedPlatforms, doc -> uniqueName(doc).equals(uniqueName));
  }

  public static long SDXPlatformUtils_getPlatformByFilePath(String platformFile) {
    return platformHandle(loadPlatform(platformFile));
  }

  public static long SDXPlatformUtils_getPlatform(String platformFilePath) {
    return platformHandle(loadPlatform(platformFilePath));
  }

  public static long SDXPlatformUtils_getPlatformByXpfmFileBaseName(String baseName) {
    return platformHandle(allPlatforms().stream()
        .filter(doc -> new File(text(doc, "platformFile")).getName().equals(baseName + "." + PLATFORM_EXTENSION))
        .findFirst().orElse(null));
  }

  public static long SDXPlatformUtils_getPlatformByUniqueName(String uniqueName) {
    return platformHandle(allPlatforms().stream().filter(doc -> uniqueName(doc).equals(uniqueName)).findFirst().orElse(null));
  }

  /** The first device of the platform. */
  public static long SDXPlatformUtils_getDevice(String platformFilePath) {
    List<ObjectNode> devices = objects(loadPlatform(platformFilePath), "hardwarePlatform.devices");
    return devices.isEmpty() ? 0 : NativeObjectTable.handleOf(devices.get(0));
  }

  public static String SDXPlatformUtils_getFpgaPart(String platformFilePath) {
    return text(loadPlatform(platformFilePath), "hardwarePlatform.fpgaPart");
  }

  /** The fields of the part name (device, package, speed grade, ...), separated by commas. */
  public static String SDXPlatformUtils_getFpgaPartAsFields(String platformFilePath) {
    return String.join(",", SDXPlatformUtils_getFpgaPart(platformFilePath).split("-"));
  }

  private static List<String> runtimesOfBoard(String vendor, String boardName) {
    Set<String> runtimes = new LinkedHashSet<>();
    for (ObjectNode doc : allPlatforms()) {
      if (matches(vendor, text(doc, "hardwarePlatform.board.vendor")) && matches(boardName, text(doc, "hardwarePlatform.board.name"))) {
        runtimes.addAll(runtimes(doc));
      }
    }
    return new ArrayList<>(runtimes);
  }

  public static void SDXPlatformUtils_getRuntimes(String vendor, String boardName, long runtimes) {
    fillStrings(runtimes, runtimesOfBoard(vendor, boardName));
  }

  public static void SDXPlatformUtils_getRuntimesByPrettyName(String vendor, String boardName, long runtimes) {
    fillStrings(runtimes, runtimesOfBoard(vendor, boardName).stream().map(platform::prettyName).collect(Collectors.toList()));
  }

  public static int SDXPlatformUtils_getNumRuntimes(String vendor, String boardName) {
    return runtimesOfBoard(vendor, boardName).size();
  }

  //======================================================================
  // NativeCatalogService: the catalog of the platforms in repositories
  //======================================================================
  public static long new_NativeCatalogService() {
    return NativeObjectTable.handleOf(new Service(0));
  }

  public static void delete_NativeCatalogService(long self) {
    NativeObjectTable.free(self);
  }

  /**
   * A catalog entry: the whole description when all is set, else its name, file and summary. An
   * obfuscated entry leaves out the local paths.
   */
  private static JsonNode catalogEntry(ObjectNode doc, boolean all, boolean obfuscated) {
    ObjectNode entry;
    if (all) {
      entry = (ObjectNode) asPropertyTree(doc);
    } else {
      String file = new File(text(doc, "platformFile")).getName();
      entry = JsonNodeFactory.instance.objectNode()
          .put("baseName", file.substring(0, file.length() - PLATFORM_EXTENSION.length() - 1))
          .put("platformFile", text(doc, "platformFile"))
          .put("directory", text(doc, "directory"))
          .put("name", text(doc, "name"))
          .put("vendor", text(doc, "vendor"))
          .put("board", text(doc, "hardwarePlatform.board.name"))
          .put("version", text(doc, "version"))
          .put("description", text(doc, "description"))
          .put("fpgaPart", text(doc, "hardwarePlatform.fpgaPart"));
    }
    if (obfuscated) {
      entry.remove(List.of("platformFile", "directory"));
    }
    return entry;
  }

  /** The platforms under the repository folders (joined by the path separator) as {"platforms": [...]}. */
  public static String NativeCatalogService_getAllAsJsonStr(long self, String repoPaths, boolean all, boolean obfuscated) {
    ObjectNode catalog = JsonNodeFactory.instance.objectNode();
    ArrayNode platforms = catalog.putArray("platforms");
    for (ObjectNode doc : platformsUnder(splitDirs(repoPaths))) {
      platforms.add(catalogEntry(doc, all, obfuscated));
    }
    return write(catalog);
  }

  /** The catalog entry of one platform file; "" when it is not one. */
  public static String NativeCatalogService_getAsJsonStr(long self, String platformFile, boolean all, boolean obfuscated) {
    ObjectNode doc = loadPlatform(platformFile);
    return (doc == null) ? "" : write(catalogEntry(doc, all, obfuscated));
  }

  public static String NativeCatalogService_getValue(long self, String platformFile, String key) {
    return text(loadPlatform(platformFile), key);
  }

  /**
   * A warranty is a purchase: the stand-in has no purchase records and never finds one.
   */
  public static boolean NativeCatalogService_isUnderWarranty(long self, String platformFile, long platforms, String fpgaDeviceId) {
    return false;
  }

  //======================================================================
  // NativeObjectService: the description of one platform, by path
  //======================================================================
  public static long new_NativeObjectService__SWIG_0() {
    return NativeObjectTable.handleOf(new Service(0));
  }

  public static long new_NativeObjectService__SWIG_1(long mode) {
    return NativeObjectTable.handleOf(new Service(mode));
  }

  public static void delete_NativeObjectService(long self) {
    NativeObjectTable.free(self);
  }

  public static String NativeObjectService_getAsJsonStr(long self, String platformFile) {
    ObjectNode doc = loadPlatform(platformFile);
    return (doc == null) ? "" : write(doc);
  }

  /**
   * A value at the path is its text; a list or object is given as JSON under its last key, as
   * {"systemClocks": [...]}. "" when the platform or the path is missing.
   */
  public static String NativeObjectService_getObjectsByPath(long self, String platformFile, String metaDataPath) {
    JsonNode value = at(loadPlatform(platformFile), metaDataPath);
    if (value == null) {
      return "";
    }
    if (!value.isContainerNode()) {
      return value.asText();
    }
    ObjectNode wrapped = JsonNodeFactory.instance.objectNode();
    wrapped.set(lastKey(metaDataPath), value);
    return write(wrapped);
  }

  /**
   * The node at the path, made (with the objects on its way) when it is missing and the flag at
   * createIfNoSuchNode is set; 0 otherwise.
   */
  public static long NativeObjectService_getNodeByPath(long self, String platformFile, String metaDataPath, long createIfNoSuchNode) {
    ObjectNode doc = loadPlatform(platformFile);
    JsonNode value = at(doc, metaDataPath);
    if (value == null && doc != null && Boolean.TRUE.equals(NativeObjectTable.get(createIfNoSuchNode, Boolean.class))) {
      value = parentOf(doc, metaDataPath).putObject(lastKey(metaDataPath));
    }
    return NativeObjectTable.handleOf(value);
  }
}
