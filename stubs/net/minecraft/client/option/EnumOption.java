// Stand-in for the base game's setting holding one constant of an enum, saved by constant name.
package net.minecraft.client.option;

public class EnumOption<E extends Enum<E>> extends ToggleableOption<E> {
    public final Class<E> enumClass;
    public boolean isSlider = true;

    public EnumOption(GameSettings gameSettings, String name, Class<E> enumClass) {
        this(gameSettings, name, enumClass, enumClass.getEnumConstants()[0]);
    }

    public EnumOption(GameSettings gameSettings, String name, Class<E> enumClass, E defaultValue) {
        super(gameSettings, name, defaultValue);
        this.enumClass = enumClass;
    }

    public EnumOption<E> setIsSlider(boolean isSlider) {
        this.isSlider = isSlider;
        return this;
    }

    @Override
    public void parse(String string) {
        String s = string.trim();
        for (E constant : this.enumClass.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(s)) {
                this.value = constant;
                return;
            }
        }
        throw new IllegalArgumentException("No " + this.enumClass.getSimpleName() + " named " + string);
    }

    @Override
    public String getValueString() {
        return this.value.name();
    }

    @Override
    public void toggle() {
        E[] constants = this.enumClass.getEnumConstants();
        this.value = constants[(this.value.ordinal() + 1) % constants.length];
    }

    @Override
    public int size() {
        return this.enumClass.getEnumConstants().length;
    }

    @Override
    public int getValueIndex() {
        return this.value.ordinal();
    }

    @Override
    public void setValueWithIndex(int index) {
        this.value = this.enumClass.getEnumConstants()[Math.max(0, Math.min(index, this.size() - 1))];
    }
}
