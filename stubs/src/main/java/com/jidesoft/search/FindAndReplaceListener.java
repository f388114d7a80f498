/*
 * Replaces JIDE's com.jidesoft.search.FindAndReplaceListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.search;

import java.util.EventListener;

/**
 * Hears how a find or replace goes.
 */
public interface FindAndReplaceListener extends EventListener {

    void statusChanged(FindAndReplaceEvent event);
}
