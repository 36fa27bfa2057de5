// Stand-in for Minecraft's MinecraftServer (not the real class): the integrated server: one level, the player
// list, the commands, the loot tables it loaded and a queue of tasks (any thread may add one) run each tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private static volatile MinecraftServer current;

    public boolean singleplayer = true;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();

    public MinecraftServer() {
        overworld = new ServerLevel(this);
        playerList = new PlayerList(this);
        current = this;
    }

    // Plain: the server running in this JVM (the newest one).
    public static MinecraftServer current() { return current; }

    // Registers the commands, loads the loot tables (each through LootTableLoadEvent), then ServerStartingEvent.
    public void start() {
        current = this;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        for (Map.Entry<ResourceLocation, LootTable> e : LootTable.hostTables().entrySet()) {
            LootTableLoadEvent event = new LootTableLoadEvent(e.getKey(), e.getValue());
            MinecraftForge.EVENT_BUS.post(event);
            lootTables.put(e.getKey(), event.getTable());
        }
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public ServerLevel m_129783_() { return overworld; }

    public PlayerList m_6846_() { return playerList; }

    public boolean m_129792_() { return singleplayer; }

    // Plain: a loaded loot table, by name.
    public LootTable lootTable(ResourceLocation name) { return lootTables.get(name); }

    public void execute(Runnable task) { tasks.add(task); }

    // One server tick: the queued tasks, the level, then each player's connection and menus.
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        overworld.tick();
        for (ServerPlayer player : playerList.m_11314_()) {
            if (player.f_8906_ != null) player.f_8906_.tick();
            player.tick();
        }
    }

    // Plain: runs a command line as this player (a parse error reaches the player as a red message).
    public int runCommand(ServerPlayer player, String line) {
        return commands.run(CommandSourceStack.of(player), line);
    }
}
