// Stand-in for the base game's translator: no language files, every key translates to itself.
package net.minecraft.core.lang;

public class I18n {
    private static I18n instance = new I18n("en_US");

    public final String languageCode;

    private I18n(String languageCode) {
        this.languageCode = languageCode;
    }

    public static void initialize(String languageCode) {
        instance = new I18n(languageCode);
    }

    public static I18n getInstance() {
        return instance;
    }

    public String translateKey(String key) {
        return key;
    }

    public String translateKeyAndFormat(String key, Object... args) {
        return key;
    }
}
