/*
 * Counts the followed pairs in a list and writes a count into a TextView.
 */
package tr.com.jalratro.coinpush.util;

import android.widget.TextView;

import java.util.ArrayList;

import tr.com.jalratro.coinpush.model.SymbolItem;

public class SubCountUtil {

    /**
     * Counts the followed pairs; null slots (left by a drag) are skipped.
     */
    public static int showSubCount(ArrayList<SymbolItem> items) {
        // An empty list gives 0; a null list throws NullPointerException.
        int count = 0;
        for (SymbolItem item : items) {
            if (item != null && item.isSub()) {
                count++;
            }
        }
        return count;
    }

    public static void changeSubCountOnUI(TextView active_sub_count, int subCount) {
        // String.valueOf matters here: setText(int) would treat the number as a string resource
        // id.
        active_sub_count.setText(String.valueOf(subCount));
    }
}
