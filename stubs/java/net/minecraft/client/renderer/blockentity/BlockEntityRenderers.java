// Stand-in for Minecraft's BlockEntityRenderers (not the real class): the renderer built for each block entity
// type, and a plain render call the host uses to draw one block entity.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

@SuppressWarnings("unchecked")
public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        RENDERERS.put(type, provider.create(new BlockEntityRendererProvider.Context()));
    }

    public static <T extends BlockEntity> BlockEntityRenderer<T> get(BlockEntityType<?> type) {
        return (BlockEntityRenderer<T>) RENDERERS.get(type);
    }

    // Renders the block entity with its type's renderer; false when the type has none.
    public static <T extends BlockEntity> boolean render(BlockEntityType<?> type, T blockEntity, float partialTick) {
        BlockEntityRenderer<T> renderer = get(type);
        if (renderer != null) renderer.m_6922_(blockEntity, partialTick, new PoseStack(), MultiBufferSource.NONE, LevelRenderer.FULL_BRIGHT, 0);
        return renderer != null;
    }
}
