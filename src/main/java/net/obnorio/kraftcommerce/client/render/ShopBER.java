package net.obnorio.kraftcommerce.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;

public class ShopBER implements BlockEntityRenderer<ShopBE> {
    public ShopBER(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(ShopBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        // 1. Check if we are in a valid level
        if (blockEntity.m_58904_() == null) return;

        // 2. Collect valid items
        List<ItemStack> validStacks = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            ShopSlotStorage slotData = blockEntity.getSlotData(i);
            if (slotData != null) {
                ItemStack stack = slotData.getDisplayItem().getStackInSlot(0);
                if (!stack.m_41619_()) {
                    validStacks.add(stack);
                }
            }
        }

        if (validStacks.isEmpty()) return;

        // 3. Cycle through the items, switching every 60 ticks
        long gameTime = blockEntity.m_58904_().m_46467_();
        int index = (int) ((gameTime / 60L) % validStacks.size());
        ItemStack stackToShow = validStacks.get(index);

        // 4. Calculate Light Logic
        BlockPos posAbove = blockEntity.m_58899_().m_7494_();
        int lightAbove = LevelRenderer.m_109541_(blockEntity.m_58904_(), posAbove);

        // 5. Render Logic
        poseStack.m_85836_();

        // Move to center of the block, slightly up (1.2 Y offset)
        poseStack.m_85837_(0.5, 1.2, 0.5);

        // Add simple bobbing effect based on game time
        float hover = (float) Math.sin((gameTime + partialTick) / 10f) * 0.05f;
        poseStack.m_85837_(0, hover, 0);

        // Rotate space based on game time
        float rotation = (gameTime + partialTick) * 2.0f;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));

        // Scale it down a bit
        poseStack.m_85841_(0.8f, 0.8f, 0.8f);

        // Get Model
        BakedModel bakedModel = Minecraft.m_91087_().m_91291_()
                .m_174264_(stackToShow, blockEntity.m_58904_(), null, 0);

        // Render Item
        Minecraft.m_91087_().m_91291_().m_115143_(
                stackToShow, ItemDisplayContext.GROUND, false,
                poseStack, bufferSource, lightAbove, combinedOverlay, bakedModel);

        poseStack.m_85849_();
    }
}
