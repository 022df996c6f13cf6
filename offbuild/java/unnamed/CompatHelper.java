/*
 * Two static pass-throughs. One writes a color mode into a Configuration's public field; the other
 * moves a file with Files.move using the given options and lets its IOException propagate.
 */
package unnamed;

import android.content.res.Configuration;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CompatHelper {
    public static  void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static  void moveFile(Path source, Path target, CopyOption[] options) throws IOException {
        Files.move(source, target, options);
    }
}
