/*
 * Reads a whole file into memory as bytes; an IOException is rethrown unchecked, so callers
 * declare nothing.
 */
package dravimex.llib.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class FileUtil {
    public static byte[] readBytes(File file){
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
