// Stand-in for Forge's paths.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
  CONFIGDIR;

  /**
   * Forge uses a GAMEDIR constant instead.
   */
  public static Path gameDir = Paths.get("").toAbsolutePath();

  public Path get() {
    return gameDir.resolve("config");
  }
}
