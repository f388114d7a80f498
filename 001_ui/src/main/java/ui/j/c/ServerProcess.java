package ui.j.c;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CompletableFuture;

/**
 * Contains the process and streams of a separate language server process.
 */
public abstract class ServerProcess {
  /** The underlying process */
  protected Process process;

  /**
   * Starts the server process
   */
  public abstract void startProcess();

  /**
   * Asynchronously creates and returns the {@linkplain LanguageServerWrapper}
   *
   * @param creator the {@linkplain ServerStarter} that creates the
   *          {@linkplain LanguageServerWrapper}
   *
   * @param <T> The inheriting {@linkplain ServerProcess} type
   * @param <R> The associated {@linkplain LanguageServerWrapper}
   *
   * @return a {@linkplain CompletableFuture} for {@linkplain LanguageServerWrapper}
   */
  protected abstract <T extends ServerProcess, R extends LanguageServerWrapper> CompletableFuture<R> startServer(ServerStarter<T,R> creator);

  /**
   * Terminates the server process
   */
  public abstract void terminate();

  /**
   * Returns the underlying process' output stream
   *
   * @return the underlying process' output stream
   */
  public InputStream getInputStream() {
    // Fails with a NullPointerException until startProcess has set process; the same holds for the
    // getters below.
    return process.getInputStream();
  }

  /**
   * Returns the underlying process' input stream
   *
   * @return the underlying process' input stream
   */
  public OutputStream getOutputStream() {
    return process.getOutputStream();
  }

  /**
   * Returns the underlying process' error stream
   * @return the underlying process' error stream
   */
  public InputStream getErrorStream() {
    return process.getErrorStream();
  }

  /**
   * Returns the underlying process
   *
   * @return the underlying process
   */
  public Process getProcess() {
    return process;
  }
}
