/*
 * Static string helpers. They append a resource string or a RecyclerView's toString() to a builder
 * and return the builder's full text. They also do plain concatenations and make a verbose log
 * call that joins message and value.
 */
package app.text;

import android.content.res.Resources;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class StringAppender {

    public static String appendResourceString(Resources resources, int resId, StringBuilder sb) {
        String str = resources.getString(resId);
        sb.append(str);
        // Returns the whole builder content, not just the appended part; a builder holding "ab"
        // plus "c" gives "abc".
        return sb.toString();
    }

    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.toString());
        return sb.toString();
    }

    public static String concat(String prefix, Object value) {
        // String concatenation turns a null value into the text "null".
        return prefix + value;
    }


    public static String concatThree(String first, Object middle, String last) {
        return first + middle + last;
    }

    public static String concatStrings(String left, String right) {
        return left + right;
    }

    public static StringBuilder startBuilder(String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        return sb;
    }

    public static void logVerbose(String message, Object value, String tag) {
        // Message and value are joined before logging under the given tag.
        Log.v(tag, message + value);
    }
}
