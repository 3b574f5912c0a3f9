// Stand-in for Forge's loader and its mod launcher. As a Java agent (-javaagent:loader.jar=<mod jar>) it applies the
// mixin configs that the mod jar's manifest names, through the Mixin library, before any target class loads. launch()
// then builds the mod list (management_wanted at the version the setting mw.version names, "none" for absent), sets
// the side the setting side names (client or server), constructs each @Mod class and registers each
// @Mod.EventBusSubscriber class; main() does so and says what it loaded.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.service.mojang.LoggerAdapterLog4j2;
import org.spongepowered.asm.util.IConsumer;

public class FMLLoader {
    /** The management_wanted stand-in's own version, installed unless the setting names another. */
    private static final String MW_VERSION = "1.3.3";
    private static String modJar;
    private static IConsumer<MixinEnvironment.Phase> phases;

    public static void premain(String jar, Instrumentation instrumentation) throws IOException {
        modJar = jar;
        try (JarFile file = new JarFile(jar)) {
            instrumentation.appendToSystemClassLoaderSearch(file);
            MixinBootstrap.init();
            for (String config : file.getManifest().getMainAttributes().getValue("MixinConfigs").split(","))
                Mixins.addConfiguration(config.trim());
        }
        MixinEnvironment.getDefaultEnvironment().setSide(side() == Dist.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = Service.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Forge applies mixins through its ModLauncher class loader rather than a Java
                // agent; here only classes under net/ from a non-bootstrap loader go through
                // Mixin, and returning null leaves a class unchanged.
                if (loader == null || !name.startsWith("net/"))
                    return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    t.printStackTrace(); // the JVM would swallow it silently
                    throw t;
                }
            }
        });
    }

    private static Dist side() {
        // Forge takes the side from its launch target; here any side value other than exactly
        // client gives the dedicated server.
        return System.getProperty("side", "client").equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
    }

    /** Loads the mod, as Forge does at start; later calls do nothing. */
    public static synchronized void launch() throws ReflectiveOperationException, IOException {
        if (ModList.get() != null)
            return;
        FMLEnvironment.dist = side();
        try (JarFile jar = new JarFile(modJar)) {
            List<ModContainer> mods = new ArrayList<>();
            try (InputStream toml = jar.getInputStream(jar.getEntry("META-INF/mods.toml"))) {
                // Forge parses mods.toml as TOML; this regex instead pairs each modId with the
                // first version key that follows it.
                Matcher mod = Pattern.compile("modId\\s*=\\s*\"(.+)\"[\\s\\S]*?version\\s*=\\s*\"(.+)\"").matcher(new String(toml.readAllBytes()));
                while (mod.find())
                    mods.add(new ModContainer(mod.group(1), new DefaultArtifactVersion(mod.group(2))));
            }
            String mwVersion = System.getProperty("mw.version", MW_VERSION);
            // Unlike Forge, which lists only the mods it found, this adds management_wanted unless
            // mw.version is none.
            if (!mwVersion.equals("none"))
                mods.add(new ModContainer("management_wanted", new DefaultArtifactVersion(mwVersion)));
            ModList.of(mods);
            // Forge finds annotated classes in its scan data; here each class entry of the jar is
            // read with ASM, skipping method code.
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (!entry.getName().endsWith(".class"))
                    continue;
                ClassNode node = new ClassNode();
                try (InputStream in = jar.getInputStream(entry)) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                String className = Type.getObjectType(node.name).getClassName();
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    // Forge builds each mod in its own container and registers a subscriber only
                    // for its chosen sides and bus; here a @Mod class is just instantiated through
                    // its public no-argument constructor, and every subscriber class goes on
                    // MinecraftForge.EVENT_BUS whatever the side.
                    if (annotation.desc.equals(Type.getDescriptor(Mod.class)))
                        Class.forName(className).getConstructor().newInstance();
                    else if (annotation.desc.equals(Type.getDescriptor(Mod.EventBusSubscriber.class)))
                        MinecraftForge.EVENT_BUS.register(Class.forName(className));
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        launch();
        for (ModContainer mod : ModList.get().getMods())
            System.out.println("Loaded mod " + mod.getModId() + " " + mod.getVersion());
        System.out.println("Side: " + FMLEnvironment.dist);
        System.out.println("Listeners registered: " + MinecraftForge.EVENT_BUS.listenerCount());
    }

    /** The Mixin service of this loader: classes and their bytes come from the system class loader. */
    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        static IMixinTransformerFactory transformerFactory;

        @Override
        public void offer(org.spongepowered.asm.service.IMixinInternal internal) {
            super.offer(internal);
            if (internal instanceof IMixinTransformerFactory factory)
                transformerFactory = factory;
        }

        @Override
        public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
            super.wire(phase, phaseConsumer);
            phases = phaseConsumer;
        }

        @Override
        protected ILogger createLogger(String name) {
            return new LoggerAdapterLog4j2(name);
        }

        @Override public String getName() { return "FMLLoader stand-in"; }
        @Override public boolean isValid() { return true; }
        @Override public IClassProvider getClassProvider() { return this; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

        @Override public URL[] getClassPath() { return new URL[0]; }
        @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, ClassLoader.getSystemClassLoader()); }
        @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }

        @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }
        @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null)
                    throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }
    }

    /** Mixin's global properties, kept in a map. */
    public static class Properties implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {
        }

        private final Map<IPropertyKey, Object> values = new HashMap<>();

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
        @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = values.get(key);
            return value != null ? value.toString() : defaultValue;
        }
    }
}
