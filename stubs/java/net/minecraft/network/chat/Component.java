// Stand-in for Minecraft's Component (not the real class): a piece of chat text (literal or translated with
// arguments), its style and the pieces appended after it.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    // Plain: the text as the game shows it, translations resolved from the lang files.
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    static MutableComponent m_237119_() { return m_237113_(""); }
}
