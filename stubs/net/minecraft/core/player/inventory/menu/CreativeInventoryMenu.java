// Stand-in for the base game's creative inventory menu: page and search text as plain state.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.Container;

public class CreativeInventoryMenu extends ContainerMenu {
    public int page;
    public int maxPage;
    public String searchText = "";

    public CreativeInventoryMenu(Container inventory) {
        super(inventory);
    }

    public void lastPage() {
        if (this.page > 0) {
            this.page--;
        }
    }

    public void nextPage() {
        if (this.page < this.maxPage) {
            this.page++;
        }
    }

    public void searchPage(String text) {
        this.searchText = text;
        this.page = 0;
    }
}
