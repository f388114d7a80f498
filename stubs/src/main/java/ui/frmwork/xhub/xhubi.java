package ui.frmwork.xhub;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import ui.data.common.TaskStatus;
import ui.data.containers.NativeObjectTable;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database's app-catalog module: the stores of apps, their
 * catalogs, and the download, install, update and removal of apps, over folders on this machine.
 *
 * The stores are listed in "xstores.json" in the stores folder, which the system property
 * "xhub.stores.path", else the environment variable XHUB_STORES_PATH, names (setXStoresPath
 * changes it): {"stores": [{"name", "displayName", "url", "branch", "description", "metadataFile",
 * "supportUrl", "storeType", "root", "localRootDir", "userRepository"}]}. A store's "url" is its
 * repository: a folder (a file: URL, or a path from the stores folder) that holds, under the
 * store's "root", the catalog file "metadataFile" (by default "catalog.json"): {"categories":
 * [{"name", "displayName"}], "items": [{"name", "displayName", "description", "company",
 * "companyDisplayName", "author", "revision", "commitId", "logo", "website", "history", "root",
 * "metadataFile", "url", "categories": [...], "keywords": [...], "dependencies": [{"name", "store",
 * "revision"}]}]}, and each item's files in the folder that the item's "root" names. Refreshing
 * copies the catalog into the store's local folder ("localRootDir", by default the store's name in
 * the stores folder); the items listed are those of that copy. Installing copies an item's folder
 * into the local folder's "items" folder and notes its revision in "installed.json" there. A
 * native object is a JSON node behind a handle of NativeObjectTable.
 */
public class xhubi {

  private static final ObjectMapper JSON = new ObjectMapper();
  private static final String STORES_FILE = "xstores.json";
  private static final String INSTALLED_FILE = "installed.json";

  private static String storesPath;
  private static String httpProxy = "";
  private static ArrayNode stores;
  private static final Map<JsonNode, ObjectNode> catalogs = new IdentityHashMap<>();
  private static final Map<JsonNode, Long> catalogTimes = new IdentityHashMap<>();
  private static final Map<JsonNode, Long> stringLists = new IdentityHashMap<>();

  //======================================================================
  // The stores folder and its list of stores
  //======================================================================
  private static synchronized String storesPath() {
    if (storesPath == null) {
      String path = System.getProperty("xhub.stores.path", System.getenv("XHUB_STORES_PATH"));
      storesPath = (path == null) ? "" : new File(path).getAbsolutePath();
    }
    return storesPath;
  }

  /** The stores folder; a store can be added or changed only when a setting names one. */
  private static File storesFolder() throws IOException {
    if (storesPath().isEmpty()) {
      throw new IOException("no stores folder: set xhub.stores.path or XHUB_STORES_PATH");
    }
    return new File(storesPath());
  }

  private static synchronized ArrayNode stores() {
    if (stores == null) {
      JsonNode read = storesPath().isEmpty() ? null : readJson(new File(storesPath(), STORES_FILE));
      JsonNode list = (read == null) ? null : read.get("stores");
      stores = (list instanceof ArrayNode) ? (ArrayNode) list : JsonNodeFactory.instance.arrayNode();
    }
    return stores;
  }

  private static synchronized void saveStores() throws IOException {
    ObjectNode root = JsonNodeFactory.instance.objectNode();
    root.set("stores", stores());
    writeJson(new File(storesFolder(), STORES_FILE), root);
  }

  private static ObjectNode storeNamed(String name) {
    for (JsonNode store : stores()) {
      if (text(store, "name").equals(name)) {
        return (ObjectNode) store;
      }
    }
    return null;
  }

  private static JsonNode readJson(File file) {
    try {
      return file.isFile() ? JSON.readTree(file) : null;
    } catch (IOException e) {
      return null;
    }
  }

  private static void writeJson(File file, JsonNode json) throws IOException {
    file.getAbsoluteFile().getParentFile().mkdirs();
    JSON.writerWithDefaultPrettyPrinter().writeValue(file, json);
  }

  private static String text(JsonNode node, String key) {
    JsonNode value = (node == null) ? null : node.get(key);
    return (value == null || value.isContainerNode()) ? "" : value.asText();
  }

  private static ObjectNode node(long handle) {
    return NativeObjectTable.get(handle, ObjectNode.class);
  }

  //======================================================================
  // A store's folders and catalog
  //======================================================================
  private static String metadataFile(JsonNode store) {
    String file = text(store, "metadataFile");
    return file.isEmpty() ? "catalog.json" : file;
  }

  private static File localRoot(JsonNode store) {
    String dir = text(store, "localRootDir");
    return dir.isEmpty() ? new File(storesPath(), text(store, "name")) : new File(dir);
  }

  private static File itemRoot(JsonNode store) {
    return new File(localRoot(store), "items");
  }

  private static File localCatalog(JsonNode store) {
    return new File(localRoot(store), metadataFile(store));
  }

  /** The repository folder: the url as a file: URL, or a path (taken from the stores folder when relative). */
  private static File repository(JsonNode store) {
    String url = text(store, "url");
    File folder = new File(url.startsWith("file:") ? URI.create(url).getPath() : url);
    return folder.isAbsolute() ? folder : new File(storesPath(), url);
  }

  private static File repositoryFile(JsonNode store, String path) {
    return new File(new File(repository(store), text(store, "root")), path);
  }

  /** The catalog of the store as last refreshed; the items know their store by name. */
  private static synchronized ObjectNode catalog(ObjectNode store) {
    File file = localCatalog(store);
    ObjectNode catalog = catalogs.get(store);
    if (catalog == null || catalogTimes.get(store) != file.lastModified()) {
      JsonNode read = readJson(file);
      catalog = (read instanceof ObjectNode) ? (ObjectNode) read : JsonNodeFactory.instance.objectNode();
      for (JsonNode item : catalog.withArray("items")) {
        ((ObjectNode) item).put("storeName", text(store, "name"));
      }
      catalogs.put(store, catalog);
      catalogTimes.put(store, file.lastModified());
    }
    return catalog;
  }

  private static List<ObjectNode> items(ObjectNode store) {
    List<ObjectNode> items = new ArrayList<>();
    for (JsonNode item : catalog(store).withArray("items")) {
      items.add((ObjectNode) item);
    }
    return items;
  }

  private static ObjectNode installed(JsonNode store) {
    JsonNode read = readJson(new File(itemRoot(store), INSTALLED_FILE));
    return (read instanceof ObjectNode) ? (ObjectNode) read : JsonNodeFactory.instance.objectNode();
  }

  private static boolean isInstalled(ObjectNode item) {
    JsonNode store = storeNamed(text(item, "storeName"));
    return store != null && installed(store).has(text(item, "name")) && new File(itemRoot(store), text(item, "name")).isDirectory();
  }

  private static boolean needsRefresh(ObjectNode item) {
    JsonNode store = storeNamed(text(item, "storeName"));
    return isInstalled(item) && !text(installed(store), text(item, "name")).equals(text(item, "revision"));
  }

  /** A list of strings of the node, as a string vector that the node keeps. */
  private static synchronized long stringList(ObjectNode node, String key) {
    JsonNode list = node.withArray(key);
    Long vector = stringLists.get(list);
    if (vector == null) {
      List<String> strings = new ArrayList<>();
      list.forEach(value -> strings.add(value.asText()));
      vector = containersi.newVector(strings);
      stringLists.put(list, vector);
    }
    return vector;
  }

  //======================================================================
  // Running a task: its status, and its failure in the caller's exception record
  //======================================================================
  private interface Work {
    void run() throws IOException;
  }

  private static boolean run(long status, long exception, String message, Work work) {
    TaskStatus task = NativeObjectTable.get(status, TaskStatus.class);
    if (task != null) {
      task.setMessage(message);
      task.setState(TaskStatus.RUNNING);
    }
    try {
      work.run();
      if (task != null) {
        task.setState(TaskStatus.DONE);
      }
      return true;
    } catch (IOException e) {
      StringBuilder record = NativeObjectTable.get(exception, StringBuilder.class);
      if (record != null) {
        record.setLength(0);
        record.append(e.getMessage());
      }
      if (task != null) {
        task.setMessage(e.getMessage());
        task.setState(TaskStatus.FAILED);
      }
      return false;
    }
  }

  private static void copyFolder(File from, File to) throws IOException {
    Path source = from.toPath();
    try (Stream<Path> files = Files.walk(source)) {
      for (Path file : (Iterable<Path>) files::iterator) {
        Path target = to.toPath().resolve(source.relativize(file).toString());
        if (Files.isDirectory(file)) {
          Files.createDirectories(target);
        } else {
          Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  private static void deleteFolder(File folder) throws IOException {
    if (!folder.exists()) {
      return;
    }
    try (Stream<Path> files = Files.walk(folder.toPath())) {
      for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
        Files.delete(file);
      }
    }
  }

  private static void refresh(ObjectNode store) throws IOException {
    File source = repositoryFile(store, metadataFile(store));
    if (!source.isFile()) {
      throw new IOException("cannot access the catalog of store " + text(store, "name") + " at " + source);
    }
    File target = localCatalog(store);
    target.getAbsoluteFile().getParentFile().mkdirs();
    Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    synchronized (xhubi.class) {
      catalogs.remove(store);
    }
  }

  private static void install(ObjectNode item) throws IOException {
    ObjectNode store = storeNamed(text(item, "storeName"));
    if (store == null) {
      throw new IOException("no store " + text(item, "storeName"));
    }
    File source = repositoryFile(store, text(item, "root"));
    if (!source.isDirectory()) {
      throw new IOException("cannot access app " + text(item, "name") + " at " + source);
    }
    File target = new File(itemRoot(store), text(item, "name"));
    deleteFolder(target);
    copyFolder(source, target);
    ObjectNode installed = installed(store);
    installed.put(text(item, "name"), text(item, "revision"));
    writeJson(new File(itemRoot(store), INSTALLED_FILE), installed);
  }

  private static void uninstall(ObjectNode item) throws IOException {
    ObjectNode store = storeNamed(text(item, "storeName"));
    if (store == null || !isInstalled(item)) {
      throw new IOException("app " + text(item, "name") + " is not installed");
    }
    deleteFolder(new File(itemRoot(store), text(item, "name")));
    ObjectNode installed = installed(store);
    installed.remove(text(item, "name"));
    writeJson(new File(itemRoot(store), INSTALLED_FILE), installed);
  }

  private static ObjectNode userStore(String name) throws IOException {
    ObjectNode store = storeNamed(name);
    if (store == null || !Boolean.parseBoolean(text(store, "userRepository"))) {
      throw new IOException("no user store " + name);
    }
    return store;
  }

  private static void setStoreFields(ObjectNode store, String url, String branch, String displayName, String description, String metadataFile, String supportURL) {
    store.put("url", url).put("branch", branch).put("displayName", displayName).put("description", description)
        .put("metadataFile", metadataFile).put("supportUrl", supportURL);
  }

  //======================================================================
  // XHubSwigIntf
  //======================================================================
  public static String XHubSwigIntf_getXStoresPath() {
    return storesPath();
  }

  /** Reads the stores of another folder; false when it is not a folder. */
  public static synchronized boolean XHubSwigIntf_setXStoresPath(String xstoreRootDir) {
    if (!new File(xstoreRootDir).isDirectory()) {
      return false;
    }
    storesPath = new File(xstoreRootDir).getAbsolutePath();
    stores = null;
    return true;
  }

  public static synchronized String XHubSwigIntf_getHttpProxy() {
    return httpProxy;
  }

  public static synchronized void XHubSwigIntf_setHttpProxy(String proxy) {
    httpProxy = proxy;
  }

  public static long XHubSwigIntf_getStore(String storeName) {
    return NativeObjectTable.handleOf(storeNamed(storeName));
  }

  public static long XHubSwigIntf_getStores() {
    return NativeObjectTable.handleOf(stores());
  }

  /** The items of the store's catalog; 0 for an unknown store. */
  public static long XHubSwigIntf_getItems(String storeName) {
    ObjectNode store = storeNamed(storeName);
    return (store == null) ? 0 : NativeObjectTable.handleOf(items(store).iterator());
  }

  public static boolean XHubSwigIntf_install(long item, long status, long exception) {
    return run(status, exception, "Installing " + text(node(item), "displayName"), () -> install(node(item)));
  }

  public static boolean XHubSwigIntf_update(long item, long status, long exception) {
    return run(status, exception, "Updating " + text(node(item), "displayName"), () -> {
      if (!isInstalled(node(item))) {
        throw new IOException("app " + text(node(item), "name") + " is not installed");
      }
      install(node(item));
    });
  }

  public static boolean XHubSwigIntf_uninstall(long item, long status, long exception) {
    return run(status, exception, "Uninstalling " + text(node(item), "displayName"), () -> uninstall(node(item)));
  }

  public static boolean XHubSwigIntf_refreshCatalog(long store, long status, long exception) {
    return run(status, exception, "Refreshing the catalog of " + text(node(store), "displayName"), () -> refresh(node(store)));
  }

  /** Installs every item of the store's catalog. */
  public static boolean XHubSwigIntf_downloadAll(long store, long status, long exception) {
    return run(status, exception, "Downloading " + text(node(store), "displayName"), () -> {
      for (ObjectNode item : items(node(store))) {
        install(item);
      }
    });
  }

  /** Installs again the installed items whose revision in the catalog changed. */
  public static boolean XHubSwigIntf_updateAll(long store, long status, long exception) {
    return run(status, exception, "Updating " + text(node(store), "displayName"), () -> {
      for (ObjectNode item : items(node(store))) {
        if (needsRefresh(item)) {
          install(item);
        }
      }
    });
  }

  /** Refreshes the catalog, then tells whether an installed item has a new revision. */
  public static boolean XHubSwigIntf_hasUpdate(long store, long status, long exception) {
    boolean[] update = new boolean[1];
    boolean done = run(status, exception, "Checking " + text(node(store), "displayName") + " for updates", () -> {
      refresh(node(store));
      update[0] = items(node(store)).stream().anyMatch(xhubi::needsRefresh);
    });
    return done && update[0];
  }

  public static boolean XHubSwigIntf_addUserStore(String name, String url, String branch, String displayName, String description, String metadataFile, String supportURL, String localRootDir, long status, long exception) {
    return run(status, exception, "Adding store " + name, () -> {
      storesFolder();
      if (storeNamed(name) != null) {
        throw new IOException("a store named " + name + " exists");
      }
      ObjectNode store = stores().addObject().put("name", name);
      setStoreFields(store, url, branch, displayName, description, metadataFile, supportURL);
      store.put("localRootDir", localRootDir).put("userRepository", "true");
      saveStores();
    });
  }

  public static boolean XHubSwigIntf_updateUserStore(String name, String url, String branch, String displayName, String description, String metadataFile, String supportURL, long status, long exception) {
    return run(status, exception, "Updating store " + name, () -> {
      setStoreFields(userStore(name), url, branch, displayName, description, metadataFile, supportURL);
      saveStores();
    });
  }

  public static boolean XHubSwigIntf_removeUserStore(String name, long status, long exception) {
    return run(status, exception, "Removing store " + name, () -> {
      ObjectNode store = userStore(name);
      for (int i = 0; i < stores().size(); i++) {
        if (stores().get(i) == store) {
          stores().remove(i);
          break;
        }
      }
      saveStores();
    });
  }

  public static boolean XHubSwigIntf_setXStoreLocalRootDir(long store, String rootDir, long exception) {
    return run(0, exception, "", () -> {
      node(store).put("localRootDir", new File(rootDir).getAbsolutePath());
      saveStores();
    });
  }

  /** A store is installed once its local folder holds installed items. */
  public static boolean XHubSwigIntf_isInstalled(long store) {
    return installed(node(store)).size() > 0;
  }

  public static boolean XHubSwigIntf_isRefreshed(long store) {
    return localCatalog(node(store)).isFile();
  }

  /** The time of the last refresh, in seconds since 1970; 0 when never refreshed. */
  public static int XHubSwigIntf_getLastRefreshTime(long store) {
    return (int) (localCatalog(node(store)).lastModified() / 1000);
  }

  public static boolean XHubSwigIntf_canAccessRepo(long store) {
    return repositoryFile(node(store), metadataFile(node(store))).isFile();
  }

  //======================================================================
  // XHubStore
  //======================================================================
  public static String XHubStore_getName(long self) {
    return text(node(self), "name");
  }

  public static String XHubStore_getDisplayName(long self) {
    return text(node(self), "displayName");
  }

  public static String XHubStore_getUrl(long self) {
    return text(node(self), "url");
  }

  public static String XHubStore_getRoot(long self) {
    return text(node(self), "root");
  }

  public static String XHubStore_getBranch(long self) {
    return text(node(self), "branch");
  }

  public static String XHubStore_getMetadataFile(long self) {
    return metadataFile(node(self));
  }

  public static String XHubStore_getLocalRootDir(long self) {
    return localRoot(node(self)).getAbsolutePath();
  }

  public static String XHubStore_getItemRootDir(long self) {
    return itemRoot(node(self)).getAbsolutePath();
  }

  public static String XHubStore_getDescription(long self) {
    return text(node(self), "description");
  }

  public static String XHubStore_getStoreType(long self) {
    return text(node(self), "storeType");
  }

  public static boolean XHubStore_isUserRepository(long self) {
    return Boolean.parseBoolean(text(node(self), "userRepository"));
  }

  public static String XHubStore_getSupportUrl(long self) {
    return text(node(self), "supportUrl");
  }

  public static void XHubStore_setUrl(long self, String url) {
    node(self).put("url", url);
  }

  public static void XHubStore_setBranch(long self, String branch) {
    node(self).put("branch", branch);
  }

  public static void XHubStore_setDisplayName(long self, String name) {
    node(self).put("displayName", name);
  }

  public static void XHubStore_setDescription(long self, String description) {
    node(self).put("description", description);
  }

  public static long XHubStore_getItems(long self) {
    return NativeObjectTable.handleOf(catalog(node(self)).withArray("items"));
  }

  public static long XHubStore_getCategories(long self) {
    return NativeObjectTable.handleOf(catalog(node(self)).withArray("categories"));
  }

  //======================================================================
  // XHubItem
  //======================================================================
  public static String XHubItem_getName(long self) {
    return text(node(self), "name");
  }

  public static String XHubItem_getDisplayName(long self) {
    return text(node(self), "displayName");
  }

  public static String XHubItem_getStoreName(long self) {
    return text(node(self), "storeName");
  }

  public static String XHubItem_getDescription(long self) {
    return text(node(self), "description");
  }

  public static String XHubItem_getCompanyDisplayName(long self) {
    return text(node(self), "companyDisplayName");
  }

  public static String XHubItem_getCompany(long self) {
    return text(node(self), "company");
  }

  public static String XHubItem_getAuthor(long self) {
    return text(node(self), "author");
  }

  public static String XHubItem_getRevision(long self) {
    return text(node(self), "revision");
  }

  public static String XHubItem_getCommitId(long self) {
    return text(node(self), "commitId");
  }

  public static String XHubItem_getLogo(long self) {
    return text(node(self), "logo");
  }

  public static String XHubItem_getWebsite(long self) {
    return text(node(self), "website");
  }

  public static String XHubItem_getHistory(long self) {
    return text(node(self), "history");
  }

  public static String XHubItem_getRoot(long self) {
    return text(node(self), "root");
  }

  public static String XHubItem_getMetadataFile(long self) {
    return text(node(self), "metadataFile");
  }

  public static String XHubItem_getUrl(long self) {
    return text(node(self), "url");
  }

  public static boolean XHubItem_IsInstalled(long self) {
    return isInstalled(node(self));
  }

  /** An installed item needs a refresh when the catalog has another revision than the one installed. */
  public static boolean XHubItem_NeedsRefresh(long self) {
    return needsRefresh(node(self));
  }

  public static long XHubItem_getCategories(long self) {
    return stringList(node(self), "categories");
  }

  public static long XHubItem_getItemSearchKeywords(long self) {
    return stringList(node(self), "keywords");
  }

  public static long XHubItem_getItemDependencies(long self) {
    return NativeObjectTable.handleOf(node(self).withArray("dependencies"));
  }

  //======================================================================
  // Iterators, vectors and exception records
  //======================================================================
  public static boolean XHubItemIter_hasNext(long self) {
    return NativeObjectTable.get(self, Iterator.class).hasNext();
  }

  /** The next item, 0 past the end. */
  public static long XHubItemIter_next(long self) {
    Iterator<?> items = NativeObjectTable.get(self, Iterator.class);
    return items.hasNext() ? NativeObjectTable.handleOf(items.next()) : 0;
  }

  public static void delete_XHubItemIter(long self) {
    NativeObjectTable.free(self);
  }

  private static int size(long vector) {
    return NativeObjectTable.get(vector, ArrayNode.class).size();
  }

  public static int XHubItemVec_size(long self) {
    return size(self);
  }

  public static int XHubXStoreVec_size(long self) {
    return size(self);
  }

  public static long XHubXStoreVec_get(long self, int index) {
    return NativeObjectTable.handleOf(NativeObjectTable.get(self, ArrayNode.class).get(index));
  }

  public static int XHubCategoryVec_size(long self) {
    return size(self);
  }

  public static int XHubItemDependencyVec_size(long self) {
    return size(self);
  }

  public static void delete_XHubItemVec(long self) {
    NativeObjectTable.free(self);
  }

  public static void delete_XHubXStoreVec(long self) {
    NativeObjectTable.free(self);
  }

  public static void delete_XHubCategoryVec(long self) {
    NativeObjectTable.free(self);
  }

  public static void delete_XHubItemDependencyVec(long self) {
    NativeObjectTable.free(self);
  }

  /** An exception record is the message of the last failure. */
  public static long new_XHubException() {
    return NativeObjectTable.handleOf(new StringBuilder());
  }

  public static void delete_XHubException(long self) {
    NativeObjectTable.free(self);
  }

  public static String XHubException_getMessage(long self) {
    return NativeObjectTable.get(self, StringBuilder.class).toString();
  }
}
