// Stand-in: the server's cap on how many bytes a tag read may take.
package net.minecraft.server.v1_12_R1;

public class NBTReadLimiter {
    private final long limit;
    private long read;

    public NBTReadLimiter(long limit) {
        this.limit = limit;
    }

    public void a(long bytes) {
        read += bytes;
        if (read > limit) {
            throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + read + " bytes where max allowed: " + limit);
        }
    }
}
