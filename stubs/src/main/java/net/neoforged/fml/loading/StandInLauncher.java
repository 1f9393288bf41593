// Stand-in for the Minecraft dedicated server's main class: loads the mod, starts the server, logs in one player and reads typed lines.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;

/**
 * Usage: StandInLauncher [playerName] [opLevel] [serverDir]. Ticks 20 times a second. Each line on
 * standard input is run as the player: "/..." as a command, "stop" stops, anything else is chat.
 * Every message a player receives is printed to standard output.
 */
public final class StandInLauncher {
    private static final String EOF = "\u0000eof";

    private StandInLauncher() {
    }

    public static void main(String[] args) throws InterruptedException {
        String name = args.length > 0 ? args[0] : "Steve";
        int opLevel = args.length > 1 ? Integer.parseInt(args[1]) : 4;
        Path dir = Path.of(args.length > 2 ? args[2] : "run");

        StandInLoader.loadMod(Dist.DEDICATED_SERVER);
        MinecraftServer server = StandInLoader.startServer(dir);
        ServerPlayer player = server.login(name, opLevel);
        System.out.println("Server started in " + dir.toAbsolutePath() + "; " + name + " joined (op level " + opLevel + ").");

        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            input.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime();
        while (true) {
            String line = input.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line != null) {
                if (line.equals(EOF) || line.trim().equals("stop")) break;
                // A dead player comes back before acting, as a client would press "Respawn".
                if (!player.isAlive()) player = server.respawn(player);
                if (line.startsWith("/")) server.runCommand(player, line);
                else if (!line.isBlank()) server.chat(player, line);
                continue;
            }
            server.tickServer();
            next += 50_000_000L;
        }
        server.halt(true);
        System.out.println("Server stopped.");
    }
}
