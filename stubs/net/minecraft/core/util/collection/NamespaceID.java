// Stand-in for the base game's "namespace:value" identifier, usable as a map key.
package net.minecraft.core.util.collection;

import java.util.Objects;

import net.minecraft.core.util.HardIllegalArgumentException;

public class NamespaceID implements Comparable<NamespaceID> {
    public final String namespace;
    public final String value;

    public NamespaceID(String namespace, String value) {
        this.namespace = namespace;
        this.value = value;
    }

    public NamespaceID(String key) throws HardIllegalArgumentException {
        int colon = key == null ? -1 : key.indexOf(':');
        if (colon < 0 || key.indexOf(':', colon + 1) >= 0) {
            throw new HardIllegalArgumentException("Invalid namespace id '" + key + "'");
        }
        this.namespace = key.substring(0, colon);
        this.value = key.substring(colon + 1);
    }

    @Override
    public int compareTo(NamespaceID o) {
        return this.toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamespaceID other && this.namespace.equals(other.namespace) && this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.namespace, this.value);
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.value;
    }
}
