// Stand-in for JEI's runtime (not JEI's class): builds the mods' @JeiPlugin classes, lets them register their
// screen handlers, then answers for a screen its extra areas and its ghost-ingredient drop targets.
package mezz.jei.api.runtime;

import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JeiRuntime implements IGuiHandlerRegistration {
    private record Handler(Class<?> screenClass, Object handler) {}

    public final List<IModPlugin> plugins = new ArrayList<>();
    private final List<Handler> containerHandlers = new ArrayList<>();
    private final List<Handler> ghostHandlers = new ArrayList<>();

    // Scans the class roots holding a META-INF/mods.toml for @JeiPlugin classes and registers their handlers.
    public static JeiRuntime start() {
        JeiRuntime runtime = new JeiRuntime();
        ClassLoader loader = JeiRuntime.class.getClassLoader();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = toml.getProtocol().equals("jar")
                        ? FileSystems.newFileSystem(toml.toURI(), java.util.Map.of()).getPath("/")
                        : Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.').replace(".class", "");
                        // As JEI reads the annotation from the scan data: only classes carrying it are loaded (mixins may not be).
                        if (name.endsWith("-info") || !new String(Files.readAllBytes(file), "ISO-8859-1").contains("Lmezz/jei/api/JeiPlugin;")) continue;
                        Class<?> c = Class.forName(name, false, loader);
                        if (c.isAnnotationPresent(JeiPlugin.class)) runtime.plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            // One failing class aborts the whole scan; JEI logs a plugin that fails to load and
            // goes on with the others.
            throw new IllegalStateException("JEI plugin loading failed", e);
        }
        // A plugin that throws here stops registration for those after it; JEI catches and logs
        // each plugin's error.
        runtime.plugins.forEach(p -> p.registerGuiHandlers(runtime));
        return runtime;
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> screenClass, IGuiContainerHandler<T> handler) {
        containerHandlers.add(new Handler(screenClass, handler));
    }

    @Override
    public <T extends Screen> void addGhostIngredientHandler(Class<T> screenClass, IGhostIngredientHandler<T> handler) {
        ghostHandlers.add(new Handler(screenClass, handler));
    }

    public List<Rect2i> extraAreas(Screen screen) {
        List<Rect2i> areas = new ArrayList<>();
        for (Handler h : containerHandlers) {
            if (h.screenClass().isInstance(screen)) areas.addAll(((IGuiContainerHandler) h.handler()).getGuiExtraAreas((AbstractContainerScreen) screen));
        }
        return areas;
    }

    public <I> List<IGhostIngredientHandler.Target<I>> ghostTargets(Screen screen, I ingredient) {
        List<IGhostIngredientHandler.Target<I>> targets = new ArrayList<>();
        ITypedIngredient<I> typed = () -> ingredient;
        for (Handler h : ghostHandlers) {
            if (h.screenClass().isInstance(screen)) targets.addAll(((IGhostIngredientHandler) h.handler()).getTargetsTyped(screen, typed, true));
        }
        return targets;
    }

    // A drag from JEI dropped at a point: the first target there accepts it, then the handlers complete.
    public <I> boolean dropGhost(Screen screen, I ingredient, double x, double y) {
        // Targets are fetched afresh at the drop with doStart true, and onComplete runs only after
        // a hit; in JEI a drag fetches targets when it starts and calls onComplete whenever it
        // ends.
        for (IGhostIngredientHandler.Target<I> target : ghostTargets(screen, ingredient)) {
            if (!target.getArea().contains(x, y)) continue;
            target.accept(ingredient);
            for (Handler h : ghostHandlers) {
                if (h.screenClass().isInstance(screen)) ((IGhostIngredientHandler) h.handler()).onComplete();
            }
            return true;
        }
        return false;
    }
}
