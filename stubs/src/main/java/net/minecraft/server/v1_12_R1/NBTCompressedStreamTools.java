// Stand-in: writes and reads tags in the stand-in's own byte form (Java serialization), not the game's.
package net.minecraft.server.v1_12_R1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

public class NBTCompressedStreamTools {
    private static void a(NBTBase tag, DataOutput output) throws IOException {
        byte[] bytes = write(tag);
        output.writeInt(bytes.length);
        output.write(bytes);
    }

    /**
     * Depth is ignored, though the server caps nesting at 512, and the limiter is charged once for
     * the whole byte length.
     */
    private static NBTBase a(DataInput input, int depth, NBTReadLimiter limiter) throws IOException {
        byte[] bytes = new byte[input.readInt()];
        limiter.a(bytes.length);
        input.readFully(bytes);
        return read(bytes);
    }

    static byte[] write(NBTBase tag) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream output = new ObjectOutputStream(bytes)) {
            output.writeObject(tag);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return bytes.toByteArray();
    }

    static NBTBase read(byte[] bytes) {
        try (ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (NBTBase) input.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException("Unreadable tag", ex);
        }
    }
}
