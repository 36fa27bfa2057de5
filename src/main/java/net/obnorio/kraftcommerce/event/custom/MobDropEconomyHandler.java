/*
 * Adds a chance-based currency drop to hostile mobs. It acts only on Monster entities, only when
 * the feature is enabled and only when m_5776_ on the mob's level is false. A config roll decides
 * whether anything drops. The amount is split into silver and bronze using KCEconomy.SILVER_VALUE,
 * and the loot is either a single stack of one coin type or a money bag carrying the whole amount.
 */
package net.obnorio.kraftcommerce.event.custom;

import java.util.Random;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.obnorio.kraftcommerce.config.KCServerConfig;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.utils.KCEconomy;

@Mod.EventBusSubscriber(modid = "kraftcommerce")
public class MobDropEconomyHandler {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onMobDrops(LivingDropsEvent event) {
        // Se l'opzione è disabilitata o se l'entità uccisa non è un mostro ostile (Monster), fermiamo tutto.
        if (!KCServerConfig.MOB_DROP_ENABLED.get()) return;
        if (!(event.getEntity() instanceof Monster) || event.getEntity().m_9236_().m_5776_()) return;

        Level level = event.getEntity().m_9236_();

        // Tiro casuale contro la probabilità di drop del config
        double dropChance = KCServerConfig.MOB_DROP_CHANCE.get();
        // nextFloat is in [0,1), so a chance of 0.25 lets rolls of 0.25 or below through, about a
        // quarter of kills, and 1.0 lets every kill through.
        if (RANDOM.nextFloat() > dropChance) {
            return; // Non droppa monete
        }

        // Calcola l'importo in monete di rame puro (Bronzo)
        int maxDropValue = KCServerConfig.MAX_MOB_DROP_VALUE.get();
        // nextInt throws unless the configured maximum is positive; otherwise the value runs from
        // 1 to the maximum inclusive.
        int rawValue = RANDOM.nextInt(maxDropValue) + 1;

        // For example, if SILVER_VALUE is 100, a rawValue of 250 gives silver 2 and bronze 50,
        // while a rawValue of 300 gives silver 3 and bronze 0.
        int silver = rawValue >= KCEconomy.SILVER_VALUE ? rawValue / KCEconomy.SILVER_VALUE : 0;
        int bronze = rawValue % KCEconomy.SILVER_VALUE;

        int coinTypesCount = 0;
        if (silver > 0) coinTypesCount++;
        if (bronze > 0) coinTypesCount++;

        boolean useMoneyBag = true; // Di default usa il sacchetto

        // Loose coins are used only when exactly one type is non-zero with a count of at most 99;
        // so 300 drops as 3 silver coins, while 250, which mixes two types, goes into a bag.
        if (coinTypesCount == 1) {
            if (bronze > 0 && bronze <= 99) {
                useMoneyBag = false;
            } else if (silver > 0 && silver <= 99) {
                useMoneyBag = false;
            }
        }

        ItemStack payment;
        if (useMoneyBag) {
            payment = new ItemStack(KCItems.MONEY_BAG.get());
            // The bag stores the full rawValue under the "Coins" integer tag, not the
            // silver/bronze split.
            payment.m_41784_().m_128405_("Coins", rawValue);
        } else {
            if (silver > 0) {
                payment = new ItemStack(KCItems.SILVER_COIN.get(), silver);
            } else {
                payment = new ItemStack(KCItems.BRONZE_COIN.get(), bronze);
            }
        }

        // Aggiunge la valuta ai drop del mob
        ItemEntity dropEntity = new ItemEntity(level,
                event.getEntity().m_20185_(),
                event.getEntity().m_20186_(),
                event.getEntity().m_20189_(),
                payment);

        // The ItemEntity is built at the mob's m_20185_/m_20186_/m_20189_ coordinates and joins
        // the event's drop list with the rest of the loot.
        event.getDrops().add(dropEntity);
    }
}
