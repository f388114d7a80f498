package ui.j.c;

/**
 * Generates a {@linkplain ServerProcess server process} for the given
 * {@linkplain Language}
 */
public class ServerProcessFactory {

  /**
   * Generates a {@linkplain ServerProcess server process} for the given
   * {@linkplain Language}
   *
   * @param type the type of language in the {@linkplain LanguageServerWrapper}
   * @return the generated {@linkplain ServerProcess server process}
   */
  public static ServerProcess create(Language type) {
    // HDL and C each have their own process type; other languages throw.
    switch (type) {
    // Other languages fall through to the exception below.
    case HDL:
      return new LspProcessHost();
 
    case C:
      return new ClangdProcess();

    default:
      throw new IllegalStateException("unsupported language server type");
    }
}
}
