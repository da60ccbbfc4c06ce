/*
 * Wraps a single mutable name, read with getName and replaced with setName.
 */
package ir.peldafen.sayarkar;

public class Item {
    private String name;

    public Item(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
