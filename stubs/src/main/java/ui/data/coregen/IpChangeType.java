package ui.data.coregen;

/**
 * Stand-in for the native design database: the ip change type values of the database.
 */
public enum IpChangeType {

  PART_CHANGE,
  IPDEF_NOT_FOUND,
  MAJOR_VERS_CHANGE,
  MINOR_VERS_CHANGE,
  REV_CHANGE,
  UP_TO_DATE,
  UNLOCKED_NEWER_AVAIL,
  UNLOCKED_MISSING_SUBCORE_IPDEF;
}
