// Stand-in for the launcher's Mixin service: the smallest one that weaves.
package launcher;

import java.io.InputStream;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class MixinService extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {

  // Shared by the two instances ServiceLoader makes
  private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
  private static IMixinTransformer transformer;
  private static IConsumer<Phase> phaseConsumer;

  private record Key(String name) implements IPropertyKey {
  }

  // Started on first use, not while the JVM makes the class loader
  static synchronized IMixinTransformer transformer() {
    if (transformer == null) {
      MixinBootstrap.init();
      Mixins.addConfiguration("higher_enchantments.mixins.json");
      MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
      phaseConsumer.accept(Phase.DEFAULT);
    }
    return transformer;
  }

  public void offer(IMixinInternal internal) {
    if (internal instanceof IMixinTransformerFactory factory) {
      transformer = factory.createTransformer();
    }
    super.offer(internal);
  }

  public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
    super.wire(phase, phaseConsumer);
    MixinService.phaseConsumer = phaseConsumer;
  }

  public String getName() {
    return "Stand-in launcher";
  }

  public boolean isValid() {
    return true;
  }

  public IClassProvider getClassProvider() {
    return null;
  }

  public IClassBytecodeProvider getBytecodeProvider() {
    return this;
  }

  public ITransformerProvider getTransformerProvider() {
    return null;
  }

  public IClassTracker getClassTracker() {
    return null;
  }

  public IMixinAuditTrail getAuditTrail() {
    return null;
  }

  public Collection<String> getPlatformAgents() {
    return List.of();
  }

  public IContainerHandle getPrimaryContainer() {
    return new ContainerHandleVirtual(getName());
  }

  public InputStream getResourceAsStream(String name) {
    return MixinService.class.getClassLoader().getResourceAsStream(name);
  }

  public ClassNode getClassNode(String name) throws ClassNotFoundException {
    return getClassNode(name, true, 0);
  }

  public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
    return getClassNode(name, runTransformers, 0);
  }

  public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
    try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
      ClassNode node = new ClassNode();
      new ClassReader(in).accept(node, readerFlags);
      return node;
    } catch (Exception e) {
      throw new ClassNotFoundException(name, e);
    }
  }

  public IPropertyKey resolveKey(String name) {
    return new Key(name);
  }

  @SuppressWarnings("unchecked")
  public <T> T getProperty(IPropertyKey key) {
    return (T) PROPERTIES.get(key);
  }

  public void setProperty(IPropertyKey key, Object value) {
    PROPERTIES.put(key, value);
  }

  public <T> T getProperty(IPropertyKey key, T defaultValue) {
    return PROPERTIES.containsKey(key) ? getProperty(key) : defaultValue;
  }

  public String getPropertyString(IPropertyKey key, String defaultValue) {
    return Objects.toString(getProperty(key), defaultValue);
  }
}
