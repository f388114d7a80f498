/*
 * Replaces JIDE's com.jidesoft.swing.AbstractLayoutPersistence, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.swing;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Base of the layout persistences: a layout is a set of properties that the subclass writes and
 * reads, stored after a two-byte version, in the file "profile key.layout" of the layout
 * directory or in the user preferences. The bounds and state of the window are kept too when
 * asked for.
 */
public abstract class AbstractLayoutPersistence implements LayoutPersistence {

    private static final String FRAME_BOUNDS = "frame.bounds";
    private static final String FRAME_STATE = "frame.state";

    private boolean _usePref = true;
    private String _layoutDirectory;
    private String _profileKey = "default";
    private short _version;
    private boolean _useFrameBounds;
    private boolean _useFrameState;
    private Rectangle _initBounds;
    private boolean _loadDataSuccessful;

    /** Puts the layout into the properties. */
    protected abstract void writeLayoutData(Properties properties);

    /** Puts back the layout that the properties hold. */
    protected abstract void readLayoutData(Properties properties);

    /** The window whose bounds and state are kept, or null. */
    protected RootPaneContainer getRootPaneContainerForLayout() {
        return null;
    }

    @Override
    public boolean isUsePref() {
        return _usePref;
    }

    @Override
    public void setUsePref(boolean usePref) {
        _usePref = usePref;
    }

    @Override
    public String getLayoutDirectory() {
        return _layoutDirectory;
    }

    @Override
    public void setLayoutDirectory(String layoutDirectory) {
        _layoutDirectory = layoutDirectory;
    }

    @Override
    public String getProfileKey() {
        return _profileKey;
    }

    @Override
    public void setProfileKey(String profileKey) {
        _profileKey = profileKey;
    }

    @Override
    public short getVersion() {
        return _version;
    }

    @Override
    public void setVersion(short version) {
        _version = version;
    }

    @Override
    public void setUseFrameBounds(boolean useFrameBounds) {
        _useFrameBounds = useFrameBounds;
    }

    @Override
    public void setUseFrameState(boolean useFrameState) {
        _useFrameState = useFrameState;
    }

    @Override
    public void setInitBounds(Rectangle initBounds) {
        _initBounds = initBounds;
    }

    @Override
    public void beginLoadLayoutData() {
        _loadDataSuccessful = false;
    }

    @Override
    public boolean isLoadDataSuccessful() {
        return _loadDataSuccessful;
    }

    @Override
    public void resetToDefault() {
        readLayoutData(new Properties());
        Window window = getWindow();
        if (window != null && _initBounds != null) {
            window.setBounds(_initBounds);
        }
    }

    private Window getWindow() {
        RootPaneContainer container = getRootPaneContainerForLayout();
        if (container instanceof Window) {
            return (Window) container;
        }
        return container == null ? null : SwingUtilities.getWindowAncestor(container.getRootPane());
    }

    private File getLayoutFile(String profileKey) {
        String directory = _layoutDirectory == null ? System.getProperty("user.home") : _layoutDirectory;
        return new File(directory, profileKey + ".layout");
    }

    @Override
    public void loadLayoutData() {
        loadLayoutDataFrom(_profileKey);
    }

    @Override
    public void loadLayoutDataFrom(String profileKey) {
        if (_usePref) {
            String saved = Preferences.userNodeForPackage(AbstractLayoutPersistence.class).get(profileKey, null);
            _loadDataSuccessful = saved != null && load(new ByteArrayInputStream(Base64.getDecoder().decode(saved)));
        }
        else {
            _loadDataSuccessful = loadLayoutDataFromFile(getLayoutFile(profileKey).getPath());
        }
        if (!_loadDataSuccessful) {
            resetToDefault();
        }
    }

    @Override
    public boolean loadLayoutDataFromFile(String fileName) {
        File file = new File(fileName);
        if (!file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            _loadDataSuccessful = load(in);
        }
        catch (IOException e) {
            _loadDataSuccessful = false;
        }
        return _loadDataSuccessful;
    }

    /** Reads a layout written by {@link #save}; false when it is of another version or unreadable. */
    protected boolean load(InputStream stream) {
        try {
            DataInputStream in = new DataInputStream(stream);
            short version = in.readShort();
            if (version != _version) {
                return false;
            }
            Properties properties = new Properties();
            properties.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
            readLayoutData(properties);
            Window window = getWindow();
            if (window != null) {
                String bounds = properties.getProperty(FRAME_BOUNDS);
                if (_useFrameBounds && bounds != null) {
                    String[] b = bounds.split(",");
                    window.setBounds(Integer.parseInt(b[0]), Integer.parseInt(b[1]), Integer.parseInt(b[2]), Integer.parseInt(b[3]));
                }
                String state = properties.getProperty(FRAME_STATE);
                if (_useFrameState && state != null && window instanceof Frame) {
                    ((Frame) window).setExtendedState(Integer.parseInt(state));
                }
            }
            return true;
        }
        catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Writes the version, then the layout as properties. */
    protected void save(OutputStream stream) throws IOException {
        Properties properties = new Properties();
        writeLayoutData(properties);
        Window window = getWindow();
        if (window != null) {
            Rectangle bounds = window instanceof Frame ? ((Frame) window).getBounds() : window.getBounds();
            properties.setProperty(FRAME_BOUNDS, bounds.x + "," + bounds.y + "," + bounds.width + "," + bounds.height);
            if (window instanceof Frame) {
                properties.setProperty(FRAME_STATE, String.valueOf(((Frame) window).getExtendedState()));
            }
        }
        DataOutputStream out = new DataOutputStream(stream);
        out.writeShort(_version);
        java.io.Writer writer = new java.io.OutputStreamWriter(out, java.nio.charset.StandardCharsets.UTF_8);
        properties.store(writer, null);
        writer.flush();
    }

    @Override
    public void saveLayoutData() {
        saveLayoutDataAs(_profileKey);
    }

    @Override
    public void saveLayoutDataAs(String profileKey) {
        if (_usePref) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                save(bytes);
            }
            catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Preferences.userNodeForPackage(AbstractLayoutPersistence.class).put(profileKey,
                    Base64.getEncoder().encodeToString(bytes.toByteArray()));
        }
        else {
            saveLayoutDataToFile(getLayoutFile(profileKey).getPath());
        }
    }

    @Override
    public void saveLayoutDataToFile(String fileName) {
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            save(out);
        }
        catch (IOException e) {
            throw new IllegalStateException("Cannot save the layout to " + fileName + ": " + e.getMessage(), e);
        }
    }
}
