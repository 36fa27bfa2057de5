// The host's part of the stand-in (not Minecraft's code): boots the game as the launcher does. It loads the
// mod once per JVM, starts a fresh integrated server, joins the named players (the first is the local player,
// with the client) and runs their chat commands.
package host;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public class Host {
    private static boolean loaded;

    public final MinecraftServer server;
    public final ServerPlayer local;

    private Host(MinecraftServer server, ServerPlayer local) {
        this.server = server;
        this.local = local;
    }

    public static synchronized Host boot(String... names) {
        if (!loaded) {
            ModLoader.load();
            loaded = true;
        }
        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerPlayer local = null;
        for (String name : names) {
            ServerPlayer player = server.m_6846_().join(name);
            if (local == null) local = player;
        }
        return new Host(server, local);
    }

    public ServerPlayer player(String name) {
        return server.m_6846_().m_11255_(name);
    }

    public Minecraft client() {
        return Minecraft.m_91087_();
    }

    // Runs one chat line (with or without its slash) as the player's command, then ticks once.
    public int command(ServerPlayer player, String line) {
        int result = server.runCommand(player, line);
        server.tick();
        return result;
    }
}
