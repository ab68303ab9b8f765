/*
 * Holds one slide's text and an int array; the array is stored and returned without copying, so
 * changes made through either reference show in both.
 */
package tr.com.jalratro.coinpush.model;

public class SlideItemModel {

    private String text;
    private int[] imgs;

    public SlideItemModel(String text, int[] imgs) {
        this.text = text;
        this.imgs = imgs;
    }


    public int[] getImgs() {
        return imgs;
    }

    public String getText() {
        return text;
    }
}
