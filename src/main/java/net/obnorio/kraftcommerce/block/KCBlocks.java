package net.obnorio.kraftcommerce.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.obnorio.kraftcommerce.KraftCommerce;
import net.obnorio.kraftcommerce.block.custom.ShopBlock;
import net.obnorio.kraftcommerce.item.KCItems;

public class KCBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, KraftCommerce.MOD_ID);

    public static final RegistryObject<Block> SHOP = registerBlock("shop", ShopBlock::new);

    // Registers the block and, under the same name, its BlockItem in KCItems.ITEMS, so the block
    // can be placed and listed in the creative tab.
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> registered = BLOCKS.register(name, block);
        KCItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }
}
