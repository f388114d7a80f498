package ui.utils.swing.html.fx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import netscape.javascript.JSObject;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.utils.callbacks.CallbackHandler;

/**
 * A Swing panel that shows an HTML page (a URL, a file or HTML text) in a JavaFX web view. Java
 * objects can be handed to the page's scripts under a name, and a script runs after each load.
 * A callback hears of the load's progress and of its end.
 */
public class HtmlFxViewer extends JFXPanel implements ResourceHolder {

	private static final long serialVersionUID = 1L;

	private final Resource resource;
	private final CallbackHandler callback;
	private final Map<String, Object> domObjects = new LinkedHashMap<String, Object>();
	private volatile String startupScript;
	/**
	 * Written on the JavaFX thread and read from others, hence volatile. It is null until the task
	 * queued in the constructor has run.
	 */
	private volatile WebView webView;
	private Scene scene;

	/** Shows the page at the URL. */
	public HtmlFxViewer(String url, Resource resource) throws IOException {
		this(resource, null, null);
		load(toLocation(url), null);
	}

	/** Shows the HTML file. */
	public HtmlFxViewer(File file, Resource resource) throws IOException {
		this(file, null, resource);
	}

	public HtmlFxViewer(File file, CallbackHandler callback, Resource resource) throws IOException {
		this(resource, callback, null);
		if (file == null || !file.canRead()) {
			throw new FileNotFoundException("Cannot read the HTML file " + file);
		}
		load(file.toURI().toString(), null);
	}

	/**
	 * Shows the HTML text. Relative links in it are taken from the base location when one is given,
	 * the style sheet at the given location applies over the page's own, and the startup script
	 * runs once the text is loaded.
	 */
	public HtmlFxViewer(String content, CallbackHandler callback, Resource resource, String baseLocation,
			String styleSheetLocation, String startupScript) {
		this(resource, callback, styleSheetLocation);
		this.startupScript = startupScript;
		String html = content == null ? "" : content;
		// Relative links in the text resolve against the base location. A base tag already in the
		// text is left as the only one.
		if (baseLocation != null && !html.toLowerCase().contains("<base ")) {
			html = "<base href=\"" + baseLocation + "\">" + html;
		}
		load(null, html);
	}

	private HtmlFxViewer(Resource resource, CallbackHandler callback, final String styleSheetLocation) {
		this.resource = resource;
		this.callback = callback;
		// The JavaFX runtime stays up when the last viewer closes: later viewers need it again.
		Platform.setImplicitExit(false);
		// The web view must be made on the JavaFX thread. Loads queued after this with
		// Platform.runLater run in order after it, so they find the view made.
		runOnFx(() -> {
			WebView view = new WebView();
			if (styleSheetLocation != null) {
				view.getEngine().setUserStyleSheetLocation(styleSheetLocation);
			}
			view.getEngine().getLoadWorker().stateProperty().addListener((value, oldState, newState) -> {
				// Runs on the JavaFX thread after every successful load, later ones included.
				if (newState == Worker.State.SUCCEEDED) {
					pageLoaded();
				}
			});
			view.getEngine().getLoadWorker().progressProperty().addListener((value, oldProgress, newProgress) -> {
				// The worker's progress runs from 0 to 1, and is -1 while it is unknown.
				if (this.callback != null) {
					this.callback.onProgress(newProgress);
				}
			});
			scene = new Scene(view);
			setScene(scene);
			webView = view;
		});
	}

	/** A URL as it is, or a file path made into a file URL. */
	private static String toLocation(String url) throws IOException {
		if (url == null || url.trim().isEmpty()) {
			throw new IOException("No URL to show");
		}
		try {
			URI uri = new URI(url.trim());
			// A one-letter scheme is a Windows drive, as in "C:/docs/a.html", so it is taken as a
			// file path below.
			if (uri.getScheme() != null && uri.getScheme().length() > 1) {
				return uri.toString();
			}
		} catch (URISyntaxException e) {
			// Not a URL: taken as a file path below.
		}
		File file = new File(url.trim());
		if (!file.canRead()) {
			throw new FileNotFoundException("Cannot read " + url);
		}
		return file.toURI().toString();
	}

	private void load(final String location, final String content) {
		runOnFx(() -> {
			WebEngine engine = webView.getEngine();
			if (location != null) {
				engine.load(location);
			} else {
				engine.loadContent(content);
			}
		});
	}

	/** Hands the named objects to the page, runs the startup script and tells the callback. */
	private void pageLoaded() {
		WebEngine engine = webView.getEngine();
		// A new page has a new window object, so the members are set again after each load.
		Object window = engine.executeScript("window");
		if (window instanceof JSObject) {
			// addDomObject writes the map from other threads, so it is read under the same lock.
			synchronized (domObjects) {
				for (Map.Entry<String, Object> entry : domObjects.entrySet()) {
					((JSObject) window).setMember(entry.getKey(), entry.getValue());
				}
			}
		}
		// The field is read once, so a concurrent setStartupScript cannot change it between the
		// check and the run.
		String script = startupScript;
		if (script != null) {
			engine.executeScript(script);
		}
		if (callback != null) {
			callback.taskCompleted(this);
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** The web view; null until the JavaFX thread has made it. */
	public WebView getWebView() {
		return webView;
	}

	/**
	 * Makes the object a member of the page's window under the name, now and after each load, so
	 * that the page's scripts can call its public methods.
	 */
	public void addDomObject(final String name, final Object object) {
		synchronized (domObjects) {
			domObjects.put(name, object);
		}
		runOnFx(() -> {
			// Before a page has loaded, only the map entry is made; pageLoaded sets the member
			// later.
			if (webView.getEngine().getLoadWorker().getState() == Worker.State.SUCCEEDED) {
				Object window = webView.getEngine().executeScript("window");
				if (window instanceof JSObject) {
					((JSObject) window).setMember(name, object);
				}
			}
		});
	}

	/** A script that runs after each load of the page (and now, when a page is loaded already). */
	public void setStartupScript(final String script) {
		startupScript = script;
		runOnFx(() -> {
			if (script != null && webView.getEngine().getLoadWorker().getState() == Worker.State.SUCCEEDED) {
				webView.getEngine().executeScript(script);
			}
		});
	}

	/** Runs the script in the page and returns its result; the caller waits for the JavaFX thread. */
	public Object executeScript(final String script) {
		// The caller blocks until the JavaFX thread has run the script. Script errors come back as
		// IllegalStateException.
		return callOnFx(() -> webView.getEngine().executeScript(script));
	}

	/** Runs the script in the page later, on the JavaFX thread; the caller does not wait for it. */
	public void executeScript_later(final String script) {
		// Queued even on the JavaFX thread, so it runs after the current JavaFX task.
		Platform.runLater(() -> webView.getEngine().executeScript(script));
	}

	/**
	 * Gives the panel its scene again: after the panel was moved to another parent, the embedded
	 * scene shows again only once it is set anew.
	 */
	public void resetScene() {
		runOnFx(() -> {
			// The same scene is set only after null, so the panel attaches it anew.
			setScene(null);
			setScene(scene);
		});
	}

	// ---------------------------------------------------------------------------------------------
	// The JavaFX thread

	private static void runOnFx(Runnable runnable) {
		// On the JavaFX thread the task runs at once, so it keeps its order with the caller's own
		// code.
		if (Platform.isFxApplicationThread()) {
			runnable.run();
		} else {
			Platform.runLater(runnable);
		}
	}

	private static <T> T callOnFx(Callable<T> callable) {
		if (Platform.isFxApplicationThread()) {
			try {
				return callable.call();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		FutureTask<T> task = new FutureTask<T>(callable);
		Platform.runLater(task);
		try {
			return task.get();
		} catch (InterruptedException e) {
			// The interrupt flag is restored and null is returned. The task may still run later.
			Thread.currentThread().interrupt();
			return null;
		} catch (ExecutionException e) {
			throw new IllegalStateException(e.getCause());
		}
	}
}
