/*
 * Replaces JIDE's com.jidesoft.grid.IndexChangeListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.EventListener;

/**
 * Hears a wrapper model change the order of the rows it shows.
 */
public interface IndexChangeListener extends EventListener {

    void indexChanged(IndexChangeEvent event);
}
