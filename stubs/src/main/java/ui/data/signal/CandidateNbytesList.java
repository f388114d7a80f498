package ui.data.signal;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the candidate nbytes list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CandidateNbytesList extends NativeObject {

  public CandidateNbytesList(long handle) {
    super(handle);
  }

  public CandidateNbytesList(long candidateNbytes, boolean flag) {
    this(candidateNbytes);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CandidateNbytesList");
  }

  /** The candidate bytes (the list "items"), as a new list. */
  public List createList() {
    return new java.util.ArrayList<>(record().list("items"));
  }
}
