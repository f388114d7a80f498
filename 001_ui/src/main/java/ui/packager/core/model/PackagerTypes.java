package ui.packager.core.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import ui.boards.packaging.checks.core.PackagerObjectType;

/**
 * The kinds of objects of a packaged IP component, as the packager's events name them.
 */
public final class PackagerTypes {

  /**
   * The kinds whose deletion reaches every object that the views show, not only the objects of
   * the deleted one's name: the component itself and the containers of its parts (file groups,
   * address spaces, memory maps).
   */
  public static final Set<PackagerObjectType> GLOBAL_TYPES = Collections.unmodifiableSet(EnumSet.of(
      PackagerObjectType.COMPONENT, PackagerObjectType.FILE_GROUP, PackagerObjectType.ADDRESS_SPACE,
      PackagerObjectType.MEMORY_MAP));

  /**
   * Not to be instantiated. GLOBAL_TYPES is an unmodifiable view, so callers can't add kinds to
   * it.
   */
  private PackagerTypes() {
  }
}
