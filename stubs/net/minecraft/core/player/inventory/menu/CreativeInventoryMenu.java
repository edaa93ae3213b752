// Stand-in for the base game's creative inventory menu: the player menu plus a 6 x 6 page of the items of Items, filtered by the search text.
package net.minecraft.core.player.inventory.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.inventory.ContainerSimple;
import net.minecraft.core.player.inventory.PlayerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

public class CreativeInventoryMenu extends ContainerPlayer {
    public static final int PAGE_SIZE = 36;
    public final List<ItemStack> creativeItems = new ArrayList<>();
    public final ContainerSimple pageSlots = new ContainerSimple(PAGE_SIZE);
    private final List<ItemStack> found = new ArrayList<>();
    public int page;
    public int maxPage;
    public String searchText = "";

    public CreativeInventoryMenu(PlayerInventory inventory) {
        super(inventory);
        // Menu slots 45-80, right of the player's slots.
        for (int i = 0; i < PAGE_SIZE; ++i) {
            addSlot(new Slot(this.pageSlots, i, 184 + i % 6 * 18, 26 + i / 6 * 18));
        }
        for (Item item : new Item[] {Items.BOAT, Items.BOOK, Items.FLAG, Items.PAINTING, Items.RECORD_CAT, Items.TOOL_CALENDAR, Items.TOOL_CLOCK, Items.TOOL_COMPASS}) {
            this.creativeItems.add(new ItemStack(item));
        }
        searchPage("");
    }

    public void lastPage() {
        if (this.page > 0) {
            this.page--;
            fillPage();
        }
    }

    public void nextPage() {
        if (this.page < this.maxPage) {
            this.page++;
            fillPage();
        }
    }

    // Keeps the items whose name holds the text, ignoring case, and goes back to the first page.
    public void searchPage(String text) {
        this.searchText = text;
        this.found.clear();
        for (ItemStack stack : this.creativeItems) {
            if (stack.getDisplayName().toLowerCase().contains(text.toLowerCase())) {
                this.found.add(stack);
            }
        }
        this.maxPage = Math.max(0, (this.found.size() - 1) / PAGE_SIZE);
        this.page = 0;
        fillPage();
    }

    private void fillPage() {
        for (int i = 0; i < PAGE_SIZE; ++i) {
            int n = this.page * PAGE_SIZE + i;
            this.pageSlots.setItem(i, n < this.found.size() ? this.found.get(n).copy() : null);
        }
    }
}
