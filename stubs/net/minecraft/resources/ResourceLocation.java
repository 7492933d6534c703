// Stand-in for Minecraft's resource location.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

  public ResourceLocation {
    if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
      // Throws IllegalArgumentException here, where Minecraft throws its own
      // ResourceLocationException.
      throw new IllegalArgumentException("Bad resource location: " + namespace + ":" + path);
    }
  }

  public static ResourceLocation parse(String id) {
    int colon = id.indexOf(':');
    return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
  }

  @Override
  public String toString() {
    return namespace + ":" + path;
  }
}
