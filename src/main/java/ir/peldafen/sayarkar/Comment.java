package ir.peldafen.sayarkar;

/**
 * One comment left on a repairman, built from an entry of the "comments" array returned by
 * get_comment. id_comment is the id of the repairman that it is about.
 */
public class Comment {
    private int id;
    private int id_comment;
    private String name;
    private String comment;

    public Comment(int id, int id_comment, String name, String comment) {
        this.id = id;
        this.id_comment = id_comment;
        this.name = name;
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }
}
