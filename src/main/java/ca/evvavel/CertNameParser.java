package ca.evvavel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads certificate distinguished names such as "CN=Zhang San,O=Acme,C=CN" (RFC 4514 escapes and
 * spaces around separators allowed) and gives the name to show for a certificate.
 */
public class CertNameParser {

    /**
     * The attributes in order, keyed by their upper-case type ("CN", "O", "OU", ...); a type seen
     * twice keeps its first value. Empty for a null or empty DN, null when the DN does not parse.
     */
    public static Map<String, String> parseDn(String dn) {
        Map<String, String> map = new LinkedHashMap<>();
        if (dn == null || dn.trim().isEmpty()) {
            return map;
        }
        StringBuilder type = new StringBuilder();
        StringBuilder value = new StringBuilder();
        boolean inValue = false;
        boolean quoted = false;
        for (int i = 0; i < dn.length(); i++) {
            char c = dn.charAt(i);
            if (inValue && c == '\\' && i + 1 < dn.length()) {
                value.append(dn.charAt(++i));
            } else if (inValue && c == '"') {
                quoted = !quoted;
            } else if (!quoted && (c == ',' || c == ';' || c == '+')) {
                if (!put(map, type, value, inValue)) {
                    return null;
                }
                type.setLength(0);
                value.setLength(0);
                inValue = false;
            } else if (!inValue && c == '=') {
                inValue = true;
            } else if (inValue) {
                value.append(c);
            } else {
                type.append(c);
            }
        }
        return put(map, type, value, inValue) ? map : null;
    }

    private static boolean put(Map<String, String> map, StringBuilder type, StringBuilder value, boolean inValue) {
        String t = type.toString().trim().toUpperCase();
        if (!inValue || t.isEmpty()) {
            return false;
        }
        if (!map.containsKey(t)) {
            map.put(t, value.toString().trim());
        }
        return true;
    }

    /**
     * The common name (CN) of the DN; null when it has none or does not parse.
     */
    public static String getCommonName(String dn) {
        Map<String, String> map = parseDn(dn);
        return map == null ? null : map.get("CN");
    }

    /**
     * The name to show for a certificate: its common name, else its organisation, else the DN as
     * given ("" for null).
     */
    public static String parseName(String dn) {
        Map<String, String> map = parseDn(dn);
        if (map != null) {
            if (map.get("CN") != null && !map.get("CN").isEmpty()) {
                return map.get("CN");
            }
            if (map.get("O") != null && !map.get("O").isEmpty()) {
                return map.get("O");
            }
        }
        return dn == null ? "" : dn;
    }

    public static String parse(String dn) {
        return parseName(dn);
    }

    public static String parseCertName(String dn) {
        return parseName(dn);
    }

    public static String formatName(String dn) {
        return parseName(dn);
    }
}
