/*
 * Registers the shop block entity type under the mod id and ties ShopBE to the shop block;
 * KraftCommerce attaches BLOCK_TILES to the mod event bus.
 */
package net.obnorio.kraftcommerce.blockTile;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.obnorio.kraftcommerce.KraftCommerce;
import net.obnorio.kraftcommerce.block.KCBlocks;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;

public class KCBlockTiles {

    // This class registers the block entities to the mod.
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, KraftCommerce.MOD_ID);


    /**
     * The builder runs inside the supplier, so KCBlocks.SHOP.get() is resolved only at
     * registration time, after blocks exist; SHOP is the only block listed for this type.
     */
    public static final RegistryObject<BlockEntityType<ShopBE>> SHOP_BE = BLOCK_TILES.register("shop_be",
            () -> BlockEntityType.Builder.m_155273_(ShopBE::new, KCBlocks.SHOP.get())
                    .m_58966_(null));

}
