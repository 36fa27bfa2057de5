// Stand-in for Minecraft's language table (not the real class): en_us.json of "minecraft" and every loaded mod,
// read from the classpath; fills "%s" / "%1$s" arguments.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraftforge.fml.ModLoader;

final class Translations {
    private static List<String> namespaces;
    private static Map<String, String> table = new HashMap<>();

    private Translations() { }

    static synchronized String get(String key) {
        List<String> ns = new ArrayList<>();
        ns.add("minecraft");
        ns.addAll(ModLoader.modIds());
        if (!ns.equals(namespaces)) load(ns);
        return table.get(key);
    }

    private static void load(List<String> ns) {
        Map<String, String> map = new HashMap<>();
        ClassLoader loader = Translations.class.getClassLoader();
        for (String n : ns) {
            // Reads only the classpath assets, with no resource packs over them, unlike the game's
            // language loading.
            try (InputStream in = loader.getResourceAsStream("assets/" + n + "/lang/en_us.json")) {
                if (in == null) continue;
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                    map.put(e.getKey(), e.getValue().getAsString());
            } catch (Exception e) {
                throw new IllegalStateException("Bad lang file of " + n, e);
            }
        }
        table = map;
        namespaces = ns;
    }

    static String format(String key, Object[] args) {
        String pattern = get(key);
        if (pattern == null) return key;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            char d = pattern.charAt(i + 1);
            if (d == '%') { out.append('%'); i++; continue; }
            int index = -1, end = i + 1;
            if (d == 's') index = next++;
            else {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && pattern.startsWith("$s", j)) { index = Integer.parseInt(pattern.substring(i + 1, j)) - 1; end = j + 1; }
            }
            if (index < 0) { out.append(c); continue; }
            // An argument index past the end becomes empty text, so "%s" with no arguments gives
            // "". The game's translatable text shows the whole pattern unformatted instead.
            out.append(index < args.length ? text(args[index]) : "");
            i = end;
        }
        return out.toString();
    }

    private static String text(Object arg) {
        return arg instanceof Component c ? c.getString() : String.valueOf(arg);
    }
}
