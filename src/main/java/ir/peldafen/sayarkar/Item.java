package ir.peldafen.sayarkar;

/**
 * Wraps a single name string exposed through getName and setName.
 */
public class Item {
    private String tvName;

    public Item(String tvName) {
        this.tvName = tvName;
    }

    public String getName() {
        return this.tvName;
    }

    public void setName(String tvName) {
        this.tvName = tvName;
    }
}
