package ixrenex.freesmstextingworldwide.app;

/** One row of the contacts list: its text and its image. */
public class MyListData {
    private final String description;
    private final int imgId;

    public MyListData(String description, int imgId) {
        this.description = description;
        this.imgId = imgId;
    }

    public String getDescription() {
        return description;
    }

    public int getImgId() {
        return imgId;
    }
}
