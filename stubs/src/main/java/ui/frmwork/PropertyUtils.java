package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: which properties the database keeps read-only, for an
 * object of a project (by the project's id and the object's target id) and for a property of a
 * hierarchy (by the hierarchy's id and the property's spec id). It answers from the read-only marks
 * it was given, kept in Java.
 */
public final class PropertyUtils {

  private static final DbObject READ_ONLY = DbObject.create("PropertyReadOnly");

  private PropertyUtils() {
  }

  /** Whether the properties of the object of the project are read-only. */
  public static boolean isReadOnlyObj(long projectId, int targetId) {
    return READ_ONLY.getBoolean(DbObject.key("object", projectId, targetId));
  }

  /** Whether the property of the spec is read-only in the hierarchy. */
  public static boolean isReadOnly(int hierarchyId, int specId) {
    return READ_ONLY.getBoolean(DbObject.key("spec", hierarchyId, specId));
  }
}
