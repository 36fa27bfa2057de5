package net.obnorio.kraftcommerce.event.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.obnorio.kraftcommerce.config.KCCommonConfig;
import net.obnorio.kraftcommerce.item.KCItems;

@Mod.EventBusSubscriber(modid = "kraftcommerce")
public class LootChestEconomyHandler {

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation tableName = event.getName();
        // Intercettiamo solo le loot table dei forzieri
        if (!tableName.m_135815_().startsWith("chests/")) return;

        // Se la configurazione non è ancora caricata, l'injection viene saltata e segnalata in console.
        try {
            if (!KCCommonConfig.LOOT_CHEST_MONEY_ENABLED.get()) return;

            float chance = KCCommonConfig.LOOT_CHEST_CHANCE.get().floatValue();

            // Tag NBT che marca il sacchetto come bottino
            CompoundTag tag = new CompoundTag();
            tag.m_128379_("IsLoot", true);

            // Crea la pool minimale: chance configurata, 1 solo sacchetto al massimo
            LootPool.Builder poolBuilder = LootPool.m_79043_()
                    .name("kraftcommerce_chest_drop")
                    .m_165133_(ConstantValue.m_165692_(1.0f)) // Tenta solo 1 estrazione
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(chance)) // Rispetta la % del config
                    .m_79076_(LootItem.m_79579_(KCItems.MONEY_BAG.get())
                            .m_79078_(SetNbtFunction.m_81187_(tag))
                            .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0f))));

            event.getTable().addPool(poolBuilder.m_79082_());

        } catch (Exception e) {
            // Configurazione non ancora disponibile
            System.out.println("[KraftCommerce] Skiped loot injection for " + tableName + " - Config non pronta.");
        }
    }
}
