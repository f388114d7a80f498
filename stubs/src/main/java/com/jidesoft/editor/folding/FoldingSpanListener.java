/*
 * Replaces JIDE's com.jidesoft.editor.folding.FoldingSpanListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.folding;

import java.util.EventListener;

/**
 * Hears the folding spans of a folding model change.
 */
public interface FoldingSpanListener extends EventListener {

    void foldingSpansChanged(FoldingModel model);
}
