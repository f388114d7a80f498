package ui.views;

import java.util.List;

/**
 * Receives a list of objects together with the project view they belong to.
 */
public interface ObjectListConsumer<T> {

    public void accept(List<T> list, ProjectView view);

    /** Gives the editor the objects that it edits, in the view: the same as accept. */
    default void setEditedObjects(List<T> list, ProjectView view) {
        accept(list, view);
    }
}
