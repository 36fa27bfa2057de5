// Stand-in for Forge's mixin launch (not the real launcher): a java agent that applies the mod's mixin
// configs with the real Mixin library before the game's classes load.
package host.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {

    // args: the mixin configs, comma separated (e.g. "kraftcommerce.mixins.json").
    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        for (String config : (args == null ? "" : args).split(",")) {
            if (!config.isBlank()) Mixins.addConfiguration(config.trim());
        }
        // The host is a client with an integrated server.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StandaloneMixinService service = (StandaloneMixinService) MixinService.getService();
        service.enterDefaultPhase();
        IMixinTransformer transformer = service.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefining,
                                    ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefining != null || name.startsWith("org/spongepowered/")) {
                    return null;
                }
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM would swallow the error and load the class unmixed: fail the load instead.
                    System.err.println("Mixin failed on " + dotted);
                    t.printStackTrace();
                    return new byte[4];
                }
            }
        });
    }
}
