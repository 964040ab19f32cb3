/*
 * Width and height key with value equality and a matching hash, so equal sizes find the same
 * hash-map slot.
 */
package app.util;

public final class SizeKey {
    public final int height;
    public final int type;
    public final int width;

    public SizeKey(int width, int height) {
        // This constructor always sets type to 0, so type never tells apart keys made here.
        this.type = 0;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizeKey)) {
            return false;
        }
        SizeKey other = (SizeKey) obj;
        return this.type == other.type && this.width == other.width && this.height == other.height;
    }

    @Override
    public final int hashCode() {
        // For example, width 2 and height 3 give (527*31+2)*31+3 = 506512.
        return this.height + ((this.width + ((this.type + 527) * 31)) * 31);
    }
}
