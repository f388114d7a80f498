/*
 * Gates the base present-file marker on a supplier of an optional language server wrapper. Each
 * method calls the supplier afresh, so a server that appears or goes away takes effect on the next
 * call. With no server, nothing is tokenized and findToken yields null.
 */
package app.editor.highlight;

import com.jidesoft.editor.tokenmarker.Token;

import java.io.File;
import java.util.Optional;
import java.util.function.Supplier;

import javax.swing.text.Segment;

import ui.j.c.LanguageServerWrapper;
import ui.views.editor.actions.BasePresentFileTokenMarker;

public class PresentFileTokenMarker extends BasePresentFileTokenMarker {
  private Supplier<Optional<? extends LanguageServerWrapper>> sourceSupplier;

  public PresentFileTokenMarker(Supplier<Optional<? extends LanguageServerWrapper>> sourceSupplier,
      File file) {
    super(file);
    this.sourceSupplier = sourceSupplier;
  }

  @Override
  protected boolean isSourceAvailable() {
    return sourceSupplier.get().isPresent();
  }

  @Override
  protected boolean tokenizeSegment(Segment segment, int offset, int length, int state) {
    if (sourceSupplier.get().isPresent()) {
      canTokenize(segment, offset, length, state);
      return true;
    }
    return false;
  }

  @Override
  protected boolean canTokenize(Segment segment, int offset, int length, int state) {
    // Segments beginning with '-' are refused even when a server is present, so "-x" yields false
    // without reaching the base check.
    return (sourceSupplier.get().isPresent()
        /* skip lines starting with '-' */
        && !segment.toString().startsWith("-")) ? super.canTokenize(segment, offset, length, state)
        : false;
  }

  @Override
  protected Token findToken(File file, int offset, int length) {
    return sourceSupplier.get().map(s -> s.getToken(file, offset, length))
      .orElse(null);
  }

}
