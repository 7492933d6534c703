// Stand-in for the launcher's class loader, which weaves the mixin.
package launcher;

import java.io.IOException;
import java.io.InputStream;

public class MixinClassLoader extends ClassLoader {

  // Made by the JVM, as -Djava.system.class.loader names it
  public MixinClassLoader(ClassLoader parent) {
    super(parent);
  }

  @Override
  protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    if (!name.matches("(net\\.minecraft(forge)?|com\\.mojang|com\\.solrovex)\\..*")) {
      return super.loadClass(name, resolve);
    }
    Class<?> loaded = findLoadedClass(name);
    if (loaded == null) {
      try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
        if (in == null) {
          throw new ClassNotFoundException(name);
        }
        byte[] bytes = MixinService.transformer().transformClassBytes(name, name, in.readAllBytes());
        loaded = defineClass(name, bytes, 0, bytes.length);
      } catch (IOException e) {
        throw new ClassNotFoundException(name, e);
      }
    }
    return loaded;
  }
}
