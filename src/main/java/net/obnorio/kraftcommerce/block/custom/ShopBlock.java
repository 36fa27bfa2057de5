/*
 * Defines the shop block: a horizontally facing block that carries a ShopBE, opens either the
 * shop's own menu or the merchant GUI when used, records whoever places it as owner, and on
 * removal drops its stored items and turns its coin balance back into coin items. The block keeps
 * no shop data itself; every interaction looks up the ShopBE at the position and does nothing if
 * none is there. Ownership recorded in m_6402_ is what m_6227_ later compares against, so a shop
 * with no recorded owner treats every player as a customer.
 */
package net.obnorio.kraftcommerce.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.container.custom.KCMerchantGUI;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.utils.KCEconomy;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public class ShopBlock extends BaseEntityBlock {

    // Set the direction the block is facing

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public ShopBlock()
    {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(1.2F, 0.8F));
        // The default state sets FACING to NORTH, so a state built without placement context still
        // has a valid facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));

    }


    @Override
    public RenderShape m_7514_(BlockState pState) {
        // Returning MODEL keeps the block's own model visible in addition to any block entity
        // renderer.
        return RenderShape.MODEL;
    }

    // Creating the BlockState and adding the property FACING to the BlockState
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING);
    }

    // Places the block in the direction the player is looking and then sets State to change it.
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // Only FACING changes here, since no other property exists to transform.
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }


    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The body runs only when f_46443_ is false, and the ServerPlayer casts below depend on
        // that.
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ShopBE shopBE) {
                // UUID.equals(null) is false, so if getOwnerUUID returns null every player,
                // including whoever placed the block, is treated as a non-owner.
                boolean isOwner = player.m_20148_().equals(shopBE.getOwnerUUID());
                boolean isSneaking = player.m_6144_();

                // The owner reaches the shop's own menu only while not sneaking; sneaking gives
                // the owner the same merchant GUI that non-owners get.
                if (isOwner && !isSneaking) {
                    // NetworkHooks.openScreen also writes pos to the client, where the menu's
                    // client-side constructor can read it to find the same ShopBE.
                    NetworkHooks.openScreen((ServerPlayer) player, shopBE, pos);
                } else {
                    KCMerchantGUI.openMerchantGui((ServerPlayer) player,shopBE);
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }


    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        super.m_6402_(pLevel, pPos, pState, pPlacer, pStack);

        // Ownership is set only for a Player placer; a null placer or a non-player entity leaves
        // the shop with no owner.
        if (!pLevel.f_46443_ && pPlacer instanceof Player player) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof ShopBE shopBE) {
                shopBE.setOwner(player);
            }
        }
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // The drops and the superclass call run only when the old state fails the m_60713_ test
        // against the new state's block; otherwise the method does nothing.
        if (!pState.m_60713_(pNewState.m_60734_())) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);

            if (blockEntity instanceof ShopBE shopBE) {
                // Droppa gli item salvati in tutti gli slot
                for (int i = 0; i < 27; i++) { // Assuming 27 slots
                    // getSlotData may return null for an index, and such slots are skipped; for
                    // the rest, every non-empty stack in the slot's ItemStackHandler is dropped at
                    // the block position.
                    ShopSlotStorage slotData = shopBE.getSlotData(i);
                    if (slotData != null) {
                        ItemStackHandler storage = slotData.getStorageItems();

                        // Iterate through each item in the storage
                        for (int s = 0; s < storage.getSlots(); s++) {
                            ItemStack stack = storage.getStackInSlot(s);

                            // Drop the item if it's not empty
                            if (!stack.m_41619_()) {
                                Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), stack);
                            }
                        }
                    }
                }

                // The balance is split greedily from the largest coin down: each division takes as
                // many of one coin as fit and passes the remainder on, so
                // netherite*NETHERITE_VALUE + diamond*DIAMOND_VALUE + gold*GOLD_VALUE +
                // silver*SILVER_VALUE + bronze always equals totalCoins. All four divisor
                // constants must be nonzero, and a balance of zero or less drops no coins.
                int totalCoins = shopBE.getCoins();
                if (totalCoins > 0) {
                    int netherite = totalCoins / KCEconomy.NETHERITE_VALUE;
                    int remainder = totalCoins % KCEconomy.NETHERITE_VALUE;
                    int diamond = remainder / KCEconomy.DIAMOND_VALUE;
                    remainder = remainder % KCEconomy.DIAMOND_VALUE;
                    int gold = remainder / KCEconomy.GOLD_VALUE;
                    remainder = remainder % KCEconomy.GOLD_VALUE;
                    int silver = remainder / KCEconomy.SILVER_VALUE;
                    // Bronze is the raw remainder below SILVER_VALUE, so each bronze coin stands
                    // for one unit of the balance.
                    int bronze = remainder % KCEconomy.SILVER_VALUE;

                    // Drop the items based on the calculated values
                    if (netherite > 0) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(KCItems.NETHERITE_COIN.get(), netherite));
                    }
                    // A denomination with a count of zero is skipped, so no empty coin stacks are
                    // created.
                    if (diamond > 0) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(KCItems.DIAMOND_COIN.get(), diamond));
                    }
                    if (gold > 0) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(KCItems.GOLD_COIN.get(), gold));
                    }
                    if (silver > 0) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(KCItems.SILVER_COIN.get(), silver));
                    }
                    if (bronze > 0) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(KCItems.BRONZE_COIN.get(), bronze));
                    }
                }
                pLevel.m_46717_(pPos, this);
            }
            // The superclass call sits after the drops inside the outer guard, so the ShopBE's
            // slots and coins are read before BaseEntityBlock handles the removal.
            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }



    // Creates the blockentity for the block
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed shop gets its own ShopBE; m_6227_, m_6402_ and m_6810_ find it by position
        // and ignore any position whose entity is not a ShopBE.
        return new ShopBE(pPos, pState);
    }
}
