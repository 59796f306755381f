/*
 * Stand-in for the outside JPS credential store: password credentials read from a plain text
 * file. One entry a line, "<map> <key> <password>", fields separated by spaces or tabs; the
 * password is the rest of the line, trimmed. Blank lines and lines starting with '#' are skipped.
 * Example: "OAMAgent TestAgent_Key 00112233445566778899aabbccddeeff".
 */
package oracle.security.jps.service.credstore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import oracle.security.jps.JpsException;

public class CredentialStore {

    /** Passwords by "<map>\n<key>". */
    private final Map<String, char[]> m_entries;

    private CredentialStore(Map<String, char[]> entries) {
        m_entries = entries;
    }

    public static CredentialStore load(File file) throws JpsException {
        Map<String, char[]> entries = new HashMap<String, char[]>();
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            String line;
            int lineNo = 0;
            while ((line = reader.readLine()) != null) {
                lineNo++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\\s+", 3);
                if (fields.length < 3) {
                    throw new JpsException(file + " line " + lineNo + ": expected <map> <key> <password>");
                }
                entries.put(fields[0] + "\n" + fields[1], fields[2].trim().toCharArray());
            }
        } catch (IOException e) {
            throw new JpsException("cannot read credential store " + file, e);
        }
        return new CredentialStore(entries);
    }

    /**
     * Gives null when the map holds no such key.
     */
    public Credential getCredential(String mapName, String key) {
        char[] password = m_entries.get(mapName + "\n" + key);
        return password == null ? null : new PasswordCredential(password);
    }
}
