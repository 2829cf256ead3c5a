package com.welriro.minecraft.rainbowtext;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RainbowText extends JavaPlugin
{
    /**
     * This is assigned only in onEnable, and onDisable relies on it being set by then.
     */
    Logger log;
    
    @Override
    public void onEnable()
    {
        log = getLogger();
        
        log.info("[RainbowText] hello my name is rainbowtext.");
    }
    
    public void onDisable()
    {
        log.info("[RainbowText] rainbow hater! ):");
    }
    
    /**
     * Every path returns true, so Bukkit never shows the command's usage text, even for rejected
     * calls.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // If no args, they're smarty pants trying to send no message.
        if(args.length == 0)
        {
            sender.sendMessage(ChatColor.RED +"Way to give an empty message, smarty. It's /rainbow [message].");
            return true;
        }
        
        // Only players can send rainbow chat.
        if(!(sender instanceof Player))
        {
            sender.sendMessage(ChatColor.RED +"You must be a player to rainbow the world, mannnn.");
            return true;
        }
        // The cast comes after the instanceof check, so it cannot throw.
        Player player = (Player)sender;
        
        // If they don't have permission, let them know
        if(!player.hasPermission("rainbowtext.run"))
        {
            player.sendMessage(ChatColor.RED +"You do not have permission to use RainbowText, mannnn!");
            return true;
        }
        
        // Start an iterator and the rainbow text string
        int currentColor = 0;
        // The result keeps a trailing space after the last word, because a space is appended after
        // every word.
        String rainbowText = "";
        
        // Build the string with the color codes added in
        // TODO: Make sure this isn't going to overflow chat
        for(String word: args)
        {
            // Each character gets "\u00a7" plus one hex digit from (counter % 15) + 1, so the digits
            // cycle 1 to f and never produce 0. For example, counter 14 gives "f" and counter 15
            // wraps back to "1". The counter carries across words and skips spaces.
            for(char letter: word.toCharArray())
            {
                // Add in the color code and our letter.
                // Add in our modulo 15 + 1 color based on iterator
                rainbowText = rainbowText + "\u00a7" + Integer.toString(currentColor % 15 + 1, 16) + letter;
                
                // Increment iterator
                currentColor++;
            }
            
            // Add a space at the end of the word
            rainbowText = rainbowText + " ";
        }
        
        // Finally, just make the player send their own string in to the game, as if they had chatted it
        // themselves.
        player.chat(rainbowText);
        
        return true;
    }
}
