// Stand-in for Minecraft's CommandSourceStack (not the real class): who runs a command (a player, or the
// server itself), with its permission level; feedback goes to that player.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandSourceStack {
    private static final Logger LOGGER = LoggerFactory.getLogger("Server");
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permission;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission) {
        this.server = server;
        this.player = player;
        this.permission = permission;
    }

    // Plain: the source of a player's own commands.
    public static CommandSourceStack of(ServerPlayer player) {
        return new CommandSourceStack(player.m_20194_(), player, player.permissionLevel);
    }

    public boolean m_6761_(int level) { return permission >= level; }

    public MinecraftServer m_81377_() { return server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { tell(message.get()); }

    public void m_81352_(Component message) {
        tell(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    private void tell(Component message) {
        if (player != null) player.m_213846_(message);
        else LOGGER.info(message.getString());
    }
}
