/*
 * Turns a server process into a future language server wrapper; apply delegates to startServer, so
 * a starter also works as a Function.
 */
package ui.j.c;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

@FunctionalInterface
public interface ServerStarter<T extends ServerProcess, R extends LanguageServerWrapper> extends Function<T, CompletableFuture<R>> {
  public CompletableFuture<R> startServer(T process);

  @Override
  public default CompletableFuture<R> apply(T serverProcess) {
    return startServer(serverProcess);
  }
}
