// Stand-in for Minecraft's Connection (not the real class): a player's link to the server. What is sent on the
// local client's connection ("local") is handled by the client; any other keeps it in "received" for a run to read.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Connection {
    public boolean local;
    public final List<Object> received = Collections.synchronizedList(new ArrayList<>());

}
