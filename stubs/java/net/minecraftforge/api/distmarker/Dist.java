// Stand-in for Forge's Dist (not the real class): the sides a class may load on; this host is CLIENT.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
