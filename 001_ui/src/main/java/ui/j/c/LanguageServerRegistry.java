package ui.j.c;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ui.utils.AppEnvironment;
import ui.utils.files.ProjectFileView;

/**
 * Starts, tracks and shuts down language servers of varying
 * {@linkplain Language type}
 */
public class LanguageServerRegistry {
  /** Static instance of this registry */
  private static LanguageServerRegistry         instance;
  /** Current running server service wrappers */
  private Map<Language, Map<Object, CompletableFuture<? extends LanguageServerWrapper>>> servers;

  private LanguageServerRegistry() {
    this.servers = new HashMap<>();
  }

  /**
   * The pair of type and uid identifies a server; a repeated call returns the same future without
   * starting another.
   */
  public static CompletableFuture<? extends LanguageServerWrapper> getOrStart(Language type, Object uid, ProjectProvider context) {
    // The maps are plain HashMaps, so concurrent callers could start duplicate servers.
    return getInstance().servers.computeIfAbsent(type, t -> new HashMap<>()).computeIfAbsent(uid,
        key -> ServerLauncher.startServer(type, context));
  }

  /** Starts the server of the type for the project, or returns the one running for it (see getOrStart). */
  public static CompletableFuture<? extends LanguageServerWrapper> start(Language type, Object uid, ProjectProvider context) {
    return getOrStart(type, uid, context);
  }

  /** Shuts the server down (see shutdownServer). */
  public static void stop(CompletableFuture<? extends LanguageServerWrapper> server) {
    shutdownServer(server);
  }

  public static CompletableFuture<? extends LanguageServerWrapper> getServerForFile(File file) {
    URI uri = DocumentUtils.toUri2(file);

    /* If the current server supplies the file, return that server */
    Optional<CompletableFuture<? extends LanguageServerWrapper>> server = findServerFor(uri);
    // A running server that already lists the file is reused no matter what the file's language
    // is.
    if (server.isPresent()) return server.get();

    try {
      Language type = resolveType(null, null, uri);
      // Files with no matching server share the server stored under the null key for their type.
      return getInstance().servers.computeIfAbsent(type, t -> new HashMap<>()).computeIfAbsent(null,
          k -> ServerLauncher.startServer(type, createContext(List.of(uri))));

      /* If we cannot determine which language server to use, don't start one */
    } catch (IllegalArgumentException e) {
      // Returns null when the file's extension maps to no language.
      return null;
    }
  }

  /**
   * Shuts the given server down if it's running
   *
   * @param server the separate-process adapter to shutdown
   */
  public static void shutdownServer(CompletableFuture<? extends LanguageServerWrapper> server) {
    try {
      // Waits only 100 ms; a server still starting is terminated once it has started, and is
      // still removed in the finally block.
      LanguageServerWrapper wrapper = server.get(100, TimeUnit.MILLISECONDS);
      wrapper.terminate();
    } catch (InterruptedException | ExecutionException | TimeoutException e) {
      if (e instanceof TimeoutException) server.thenAccept(LanguageServerWrapper::terminate);
      if (AppEnvironment.isAlwaysFalseC()) AppEnvironment.logError(e);
    } finally {
      // Drops every key that maps to this future, and any language left with no servers.
      getInstance().servers.entrySet().removeIf(entry -> {
        /* Remove the entries that map to this server */
        entry.getValue().entrySet().removeIf(e -> e.getValue().equals(server));

        /* Only keep types that have associated servers running */
        return entry.getValue().isEmpty();
      });
    }
  }

  /**
   * Shuts all running servers down
   */
  public static void shutdownAll() {
    try {
      // Copies the futures into a list first, because shutdownServer changes the maps being
      // walked.
      getInstance().servers.values().stream().map(Map::values).flatMap(Collection::stream).collect(Collectors.toList())
          .forEach(LanguageServerRegistry::shutdownServer);
    } finally {
      // Clears the registry even if a shutdown throws.
      getInstance().servers.clear();
    }
  }

  /**
   * Finds a stored server that supplies the given {@linkplain URI}
   *
   * @param uri the file to find a connected server for
   * @return present {@linkplain Optional} if file is
   *         supplied to an active
   *         server, otherwise empty
   */
  private static Optional<CompletableFuture<? extends LanguageServerWrapper>> findServerFor(URI uri) {
    return getInstance().servers.values()
        .stream()
        .map(Map::values)
        .flatMap(Collection::parallelStream)
        .filter(future -> {
          try {
            // Can block for up to 200 seconds for each server that is still starting.
            return future.get(200, TimeUnit.SECONDS).getFiles().contains(uri);
          } catch (InterruptedException | ExecutionException | TimeoutException e) {
            AppEnvironment.log(e.getMessage());
            return false;
          }
        })
        .findAny();
  }

  private static ProjectProvider createContext(List<URI> files) {
    return new SingleFileContext(files);
  }

  /**
   * Order of precedence: an explicit type, then any file of the context, then the given file.
   */
  private static Language resolveType(Language type, ProjectProvider context, URI file) {
    if (type != null) return type;

    if (context != null) {
      Optional<Language> opt = context.getProjects()
          .stream()
          .flatMap(project -> project.files.stream())
          .map(src -> DocumentUtils.toFile(src.uri))
          .map(LanguageServerRegistry::typeForFile)
          .filter(Optional::isPresent)
          .map(Optional::get)
          .findAny();

      if (opt.isPresent()) return opt.get();
    }

    if (file != null) {
      Optional<Language> opt = typeForFile(DocumentUtils.toFile(file));

      if (opt.isPresent()) return opt.get();
    }

    // getServerForFile catches this and returns null.
    throw new IllegalArgumentException("could not find LanguageServerType");
  }

  private static Optional<Language> typeForFile(File file) {
    // Picks any language whose extensions match; if extensions overlap, the choice is not fixed.
    return Arrays.stream(Language.values())
        .filter(type -> Stream.of(file).anyMatch(f -> ProjectFileView.hasExtension(f, Language.getFileExtensions(type))))
        .findAny();
  }

  private static LanguageServerRegistry getInstance() {
    // Creation is lazy and not synchronized.
    if (instance == null) {
      instance = new LanguageServerRegistry();
    }
    return instance;
  }

}
