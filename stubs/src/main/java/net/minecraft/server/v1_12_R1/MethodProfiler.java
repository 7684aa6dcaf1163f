// Stand-in: the server's profiler, which the stand-in's selectors take but do not use.
package net.minecraft.server.v1_12_R1;

public class MethodProfiler {
}
