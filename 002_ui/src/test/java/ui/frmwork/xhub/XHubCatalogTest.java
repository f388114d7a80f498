/*
 * Builds a store list and a one-item catalog on disk, then takes the item through refresh,
 * install, update detection, update and uninstall with XHubSwigIntf, sharing one TaskStatus and
 * one XHubException across every step.
 */
package ui.frmwork.xhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.data.common.TaskStatus;

class XHubCatalogTest {

  @TempDir
  Path folder;

  /**
   * The revision is a parameter so that the catalog can be rewritten later, making the installed
   * item out of date.
   */
  private void writeCatalog(Path repository, String revision) throws Exception {
    Files.writeString(repository.resolve("catalog.json"), "{\"items\": [{\"name\": \"blinky\", \"displayName\": \"Blinky\","
        + " \"revision\": \"" + revision + "\", \"root\": \"apps/blinky\", \"categories\": [\"demo\", \"led\"]}]}");
  }

  @Test
  void aCatalogItemIsReadBackInstalledAndUpdated() throws Exception {
    Path stores = Files.createDirectories(folder.resolve("stores"));
    Path repository = Files.createDirectories(folder.resolve("repository"));
    Files.createDirectories(repository.resolve("apps/blinky"));
    Files.writeString(repository.resolve("apps/blinky/README"), "blinks");
    writeCatalog(repository, "1.0");
    // The store's url is the repository folder as a file URI, so the catalog is read from the
    // folder written above.
    Files.writeString(stores.resolve("xstores.json"), "{\"stores\": [{\"name\": \"apps\", \"displayName\": \"Apps\", \"url\": \""
        + repository.toUri() + "\"}]}");
    assertTrue(XHubSwigIntf.setXStoresPath(stores.toString()));

    // An unknown store name gives null for both the store and its items.
    assertNull(XHubSwigIntf.getStore("none"));
    assertNull(XHubSwigIntf.getItems("none"));
    XHubStore store = XHubSwigIntf.getStore("apps");
    TaskStatus status = new TaskStatus("catalog");
    XHubException error = new XHubException();
    assertTrue(XHubSwigIntf.refreshCatalog(store, status, error));
    assertEquals(TaskStatus.DONE, status.getState());

    // next returns null once the catalog's only item has been taken.
    XHubItemIter items = XHubSwigIntf.getItems("apps");
    XHubItem item = items.next();
    assertNull(items.next());
    assertEquals("Blinky", item.getDisplayName());
    assertEquals("apps", item.getStoreName());
    assertEquals("1.0", item.getRevision());
    assertEquals(2, item.getCategories().size());
    assertFalse(item.IsInstalled());

    assertTrue(XHubSwigIntf.install(item, status, error));
    assertTrue(item.IsInstalled());
    // Install copies the catalog root apps/blinky into the store's item root, under the item's
    // name.
    assertEquals("blinks", Files.readString(Path.of(store.getItemRootDir(), "blinky", "README")));

    // Bumping the revision to 1.1 makes hasUpdate true, and a freshly fetched item then needs a
    // refresh until updateAll runs.
    writeCatalog(repository, "1.1");
    assertTrue(XHubSwigIntf.hasUpdate(store, status, error));
    XHubItem refreshed = XHubSwigIntf.getItems("apps").next();
    assertTrue(refreshed.NeedsRefresh());
    assertTrue(XHubSwigIntf.updateAll(store, status, error));
    assertFalse(refreshed.NeedsRefresh());

    assertTrue(XHubSwigIntf.uninstall(refreshed, status, error));
    // A second uninstall returns false instead of throwing, sets the status to FAILED and leaves
    // the reason in the error record.
    assertFalse(XHubSwigIntf.uninstall(refreshed, status, error));
    assertEquals(TaskStatus.FAILED, status.getState());
    assertEquals("app blinky is not installed", error.getMessage());
  }
}
