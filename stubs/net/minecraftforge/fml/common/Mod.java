// Stand-in for Forge's mod annotations.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

  String value();

  @interface EventBusSubscriber {

    String modid();

    Bus bus();

    enum Bus {
      /**
       * Forge also has FORGE.
       */
      MOD
    }
  }
}
