/*
 * Wraps the base default token marker for a file, handing the file to the base class and keeping a
 * supplier of an optional language server wrapper alongside it.
 */
package app.editor.highlight;

import java.io.File;
import java.util.Optional;
import java.util.function.Supplier;

import ui.j.c.LanguageServerWrapper;
import ui.views.editor.actions.BaseDefaultTokenMarker;

public class DefaultTokenMarker extends BaseDefaultTokenMarker {
  private Supplier<Optional<? extends LanguageServerWrapper>> sourceSupplier;

  public DefaultTokenMarker(Supplier<Optional<? extends LanguageServerWrapper>> sourceSupplier,
      File file) {
    super(file);
    this.sourceSupplier = sourceSupplier;
  }
}
