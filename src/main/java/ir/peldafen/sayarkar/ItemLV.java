/*
 * Holds one list row's name, count and avatar, all as strings, read and replaced through plain
 * getters and setters.
 */
package ir.peldafen.sayarkar;

public class ItemLV
{
    private String imgAvatar;
    private String name;
    private String count;


    /**
     * Takes its arguments as name, count, imgAvatar, not in the order the fields are declared.
     */
    public ItemLV(String name, String count, String imgAvatar)
    {
        this.imgAvatar = imgAvatar;
        this.name = name;
        this.count = count;
    }

    public String getCount()
    {
        return count;
    }

    public String getImgAvatar()
    {
        return imgAvatar;
    }

    public String getName()
    {
        return name;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    public void setImgAvatar(String imgAvatar)
    {
        this.imgAvatar = imgAvatar;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
