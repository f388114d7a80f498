package app.editor.highlight;

import com.jidesoft.editor.tokenmarker.Token;

import java.io.File;
import java.util.Optional;
import java.util.function.Supplier;

import javax.swing.text.Segment;

import ui.j.c.LanguageServerWrapper;
import ui.views.editor.actions.BaseTokenMarker;

public class HighlightTokenMarker extends BaseTokenMarker {
  private Supplier<Optional<? extends LanguageServerWrapper>> sourceSupplier;
  /** The index of the line being marked; the server looks a token up by line and column. */
  private int lineIndex;

  public HighlightTokenMarker(Supplier<Optional<? extends LanguageServerWrapper>> sourceSupplier,
      File file) {
    super(file);
    this.sourceSupplier = sourceSupplier;
  }

  @Override
  protected byte markTokensImpl(byte token, Segment line, int lineIndex) {
    this.lineIndex = lineIndex;
    return super.markTokensImpl(token, line, lineIndex);
  }

  @Override
  protected byte getTokenId(Segment segment, int offset, int length) {
    // The supplier is queried on every call, so a language server that appears or goes away takes
    // effect on the next segment without rebuilding this marker.
    return sourceSupplier.get()
      .filter(s -> getDocument() != null)
      /* lines starting with '-' are left to the default tokenizer */
      .filter(s -> !segment.toString().startsWith("-"))
      /* offset relative to the segment start */
      .map(s -> {
        int relativeOffset = offset -segment.offset;
        Token token = s.getToken(file, lineIndex, relativeOffset);
        // A null or zero-length token turns the Optional empty, so the base tokenizer's id is used
        // instead.
        return token == null || token.length == 0 ? null : token;
        })
      .map(token -> token.id)
      .orElse(super.getTokenId(segment, offset, length));
  }
}
