// The host's launcher (not Minecraft's code): boots the host with the players named on the command line (the
// first is the local player), ticks the server, runs each line of standard input as the local player's chat
// command and prints every message each player receives as "Name: text".
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Launcher {
    public static void main(String[] args) throws Exception {
        String[] names = args.length > 0 ? args : new String[] {"Alice"};
        Host host = Host.boot(names);
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("\0");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Started: " + String.join(", ", names) + ". Type commands, end with Ctrl-D.");
        while (true) {
            String line = lines.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if ("\0".equals(line)) break;
            if (line != null && !line.isBlank()) {
                try {
                    host.command(host.local, line.trim());
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
            }
            host.server.tick();
            print(host);
        }
        print(host);
        System.exit(0);
    }

    private static void print(Host host) {
        for (ServerPlayer player : host.server.m_6846_().m_11314_()) {
            List<Component> received;
            synchronized (player.messages) {
                received = new ArrayList<>(player.messages);
                player.messages.clear();
            }
            for (Component message : received) System.out.println(player.m_7755_().getString() + ": " + message.getString());
        }
    }
}
