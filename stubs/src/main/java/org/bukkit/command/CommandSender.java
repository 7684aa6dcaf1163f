// Stand-in: the server console as a command sender; it prints what it is sent to standard output.
package org.bukkit.command;

public class CommandSender {
    public boolean isOp() {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
