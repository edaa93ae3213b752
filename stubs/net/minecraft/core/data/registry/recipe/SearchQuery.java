// Stand-in for the base game's guidebook search query: holds the query text.
package net.minecraft.core.data.registry.recipe;

public class SearchQuery {
    public final String query;

    public SearchQuery(String query) {
        this.query = query;
    }

    public static SearchQuery resolve(String query) {
        return new SearchQuery(query);
    }
}
