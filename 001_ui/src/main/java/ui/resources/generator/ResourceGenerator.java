package ui.resources.generator;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the text table of the user interface from its sources: every constant of a text table
 * (Table.Owner_WORDS, see ui.strings.Strings2 and the others) that the code uses gets a line
 * "prefix.Owner.words=text" in the properties file, the key under which ui.resources.ResourceHelper
 * looks the text up. The text is the caption written beside the constant in the same call (as in
 * new ResourceLabel("Description: ", Strings2.CreateWaiverDialog_DESCRIPTION)), or, where there is
 * none, the words of the constant's name. The enums file lists the constants found, one a line.
 */
public final class ResourceGenerator {

    /** A constant of a text table, with the caption that may stand just before it. */
    private static final Pattern USE = Pattern.compile(
            "(?:\"((?:[^\"\\\\\\n]++|\\\\.)*+)\"\\s*,\\s*)?\\b([A-Z]\\w*)\\.([A-Za-z0-9]*[a-z][A-Za-z0-9]*)_([A-Z0-9_]+)\\b");

    private ResourceGenerator() {
    }

    /**
     * Both files are rewritten whole. Keys and names come out sorted, so the same sources always
     * give the same files.
     */
    public static void generate(File sourceDir, String prefix, File propertiesFile, File enumsFile) throws IOException {
        Map<String, String> texts = new TreeMap<String, String>();
        Set<String> enums = new TreeSet<String>();
        scan(sourceDir, prefix, texts, enums);

        // Properties files are read as ISO-8859-1 by default. Escaping keeps any other character
        // from being garbled.
        try (PrintWriter out = new PrintWriter(propertiesFile, StandardCharsets.ISO_8859_1.name())) {
            for (Map.Entry<String, String> entry : texts.entrySet()) {
                out.println(entry.getKey() + "=" + escape(entry.getValue()));
            }
        }
        try (PrintWriter out = new PrintWriter(enumsFile, StandardCharsets.UTF_8.name())) {
            for (String name : enums) {
                out.println(name);
            }
        }
    }

    private static void scan(File dir, String prefix, Map<String, String> texts, Set<String> enums) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a readable directory. Failing here, before either
        // file is written, keeps a partial table from being written.
        if (files == null) {
            throw new IOException("Cannot read the source directory " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, prefix, texts, enums);
            } else if (file.getName().endsWith(".java")) {
                String source = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                // Group 1 is a string literal standing right before the constant, with a comma
                // between them. A caption after the constant, or broken across lines, is not
                // taken. The owner needs a lowercase letter and no underscore, so it ends at the
                // first underscore, as getKey splits.
                Matcher m = USE.matcher(source);
                while (m.find()) {
                    String table = m.group(2);
                    // Other Class.member_X uses, such as ordinary constants, are skipped by their
                    // table's name.
                    if (!table.endsWith("Strings") && !table.endsWith("Strings2") && !table.endsWith("Mgr")
                            && !table.equals("Messages") && !table.equals("PACommandNames")) {
                        continue;
                    }
                    String owner = m.group(3);
                    String words = m.group(4);
                    // This must match the enums' getKey. With prefix "pa",
                    // Strings2.CreateWaiverDialog_DESCRIPTION gives
                    // "pa.CreateWaiverDialog.description".
                    String key = prefix + "." + owner + "." + words.toLowerCase();
                    enums.add(table + "." + owner + "_" + words);
                    String caption = m.group(1) != null ? clean(m.group(1)) : "";
                    // A caption always replaces what is there, so the last captioned use found
                    // wins. A text made from the name never replaces one found earlier.
                    if (!caption.isEmpty()) {
                        texts.put(key, caption);
                    } else if (!texts.containsKey(key)) {
                        texts.put(key, sentence(words));
                    }
                }
            }
        }
    }

    /** The caption without its mnemonic marker and its trailing colon or dots. */
    private static String clean(String caption) {
        String text = caption.replace("&", "").trim();
        // "Loading..." gives "Loading" and "Name :" gives "Name". A caption of only "&:" ends
        // empty, and the name's words are used instead.
        while (text.endsWith(":") || text.endsWith(".")) {
            text = text.substring(0, text.length() - 1).trim();
        }
        return text;
    }

    /** FORCE_CLOCK gives "Force clock". */
    private static String sentence(String words) {
        String text = words.replace('_', ' ').toLowerCase();
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** Escapes what a properties file would otherwise read differently. */
    private static String escape(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // '=' and ':' would end the key, '#' and '!' can start a comment, and '\' starts an
            // escape.
            if (c == '\\' || c == '=' || c == ':' || c == '#' || c == '!') {
                sb.append('\\').append(c);
            } else if (c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
