/*
 * Holds one gallery photo record parsed from a server reply: its own id, the id of the repairman
 * it belongs to, and its photo string.
 */
package ir.peldafen.sayarkar;

public class Gallery {
    private int id;
    private int id_repairman;
    private String photo;

    public Gallery(int id, int id_repairman, String photo) {
        this.id = id;
        this.id_repairman = id_repairman;
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public int getId_repairman() {
        return id_repairman;
    }

    public String getPhoto() {
        return photo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_repairman(int id_repairman) {
        this.id_repairman = id_repairman;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
