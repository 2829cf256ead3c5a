// Stand-in for a Minecraft server running Bukkit: it runs the plug-in on the lines typed.
package stubs;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    public static void main(String[] permissions) throws Exception
    {
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
        CommandSender console = System.out::println;
        Player player = new Player()
        {
            public void sendMessage(String message)
            {
                System.out.println(message);
            }

            public boolean hasPermission(String permission)
            {
                return Arrays.asList(permissions).contains(permission);
            }

            public void chat(String message)
            {
                // Printed once with a fixed name; the message is not broadcast to anyone.
                System.out.println("<player> " + message);
            }
        };
        plugin.onEnable();
        Scanner input = new Scanner(System.in);
        while(input.hasNextLine())
        {
            String line = input.nextLine();
            boolean typedByPlayer = line.startsWith("/");
            String[] words = line.substring(typedByPlayer ? 1 : 0).split(" +");
            if(((Map<?, ?>)description.get("commands")).containsKey(words[0]))
            {
                // The boolean that onCommand returns is ignored here, whereas Bukkit sends the
                // command's usage message when it is false.
                plugin.onCommand(typedByPlayer ? player : console, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        plugin.onDisable();
    }
}
