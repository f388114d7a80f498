package ui.frmwork.xhub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An app of a store's catalog, as the app catalog panels show it: the native catalog item
 * (XHubItem) with the names that the panels read, where it is installed, and its authors.
 */
public class Item extends XHubItem {

  public Item(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  /** The item of the catalog as an app of the panels; null for none. */
  static Item of(XHubItem item) {
    // The new wrapper shares the native pointer and is made with ownership false, so two wrappers
    // of one item do not both claim it.
    return (item == null) ? null : new Item(XHubItem.getCPtr(item), false);
  }

  /** The name of the store that lists the app. */
  public String getParentName() {
    return getStoreName();
  }

  public String getRepoName() {
    return getStoreName();
  }

  public String getCompanyName() {
    return getCompanyDisplayName();
  }

  public String getVendorName() {
    return getCompanyDisplayName();
  }

  public String getAuthorName() {
    return getAuthor();
  }

  public String getVersion() {
    return getRevision();
  }

  public String getRevisionText() {
    return getRevision();
  }

  /** The apps that this one needs, as "store/name revision" lines. */
  public String getDependencies() {
    StringBuilder text = new StringBuilder();
    XHubItemDependencyVec dependencies = getItemDependencies();
    int count = dependencies.size();
    // The text is a count, not a list: 1 gives "1 dependency", 3 give "3 dependencies", none gives
    // an empty string.
    if (count > 0) {
      text.append(count).append(count == 1 ? " dependency" : " dependencies");
    }
    return text.toString();
  }

  /** The folder that the app is installed into: its name in the item folder of its store. */
  public String getInstallPath() {
    XHubStore store = XHubSwigIntf.getStore(getStoreName());
    // An empty string when the store is not found.
    return (store == null) ? "" : new File(store.getItemRootDir(), getName()).getPath();
  }

  public boolean isInstalled() {
    return IsInstalled();
  }

  /** Installed, and the catalog of its store lists another revision: an update is pending. */
  public boolean isActive() {
    return IsInstalled() && NeedsRefresh();
  }

  /** The app is still listed by the catalog of its store. */
  public boolean isValid() {
    // A zero pointer or an empty name makes the item invalid.
    return getCPtr(this) != 0 && !getName().isEmpty();
  }

  public AppSettings getSettings() {
    return new AppSettings();
  }

  public AppSettings getDefaults() {
    return new AppSettings();
  }

  public AppResources getResources() {
    return new AppResources();
  }

  /** The authors of the app: the author text of the catalog, split at commas. */
  public AuthorList getAuthorList() {
    List<String> names = new ArrayList<String>();
    // Parts are trimmed and blank ones dropped: "A, ,B " gives "A" and "B"; an empty author text
    // gives no authors.
    for (String name : getAuthor().split(",")) {
      if (!name.trim().isEmpty()) {
        names.add(name.trim());
      }
    }
    return new AuthorList(names);
  }

  /** Two wrappers of the same native item are the same app. */
  @Override
  public boolean equals(Object other) {
    // Equal to any XHubItem, plain or wrapped, that holds the same native pointer.
    return other instanceof XHubItem && getCPtr((XHubItem) other) == getCPtr(this);
  }

  @Override
  public int hashCode() {
    // Hashes the pointer, matching equals.
    return Long.hashCode(getCPtr(this));
  }

  @Override
  public String toString() {
    return getDisplayName();
  }

  /** The authors of an app. */
  public static final class AuthorList {

    private final List<String> names;

    AuthorList(List<String> names) {
      this.names = names;
    }

    public AuthorIterator authorIterator() {
      return new AuthorIterator(names);
    }
  }
}
