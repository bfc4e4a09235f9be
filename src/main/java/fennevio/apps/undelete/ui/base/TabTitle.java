/*
 * Wraps a title as a CharSequence whose styled text is rebuilt on each setCount; every
 * CharSequence method reads from that cached text.
 */
package fennevio.apps.undelete.ui.base;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A tab's title followed by its item count in the given colour, e.g. "Images (12)". Mask bit 8:
 * the count starts at 0.
 */
public final class TabTitle implements CharSequence {
    private final CharSequence title;
    private final int color;
    private int count;
    private CharSequence text;

    public TabTitle(Context context, CharSequence title, int color, Integer count, int mask) {
        this.title = title;
        this.color = color;
        // A null count also starts at 0; for example, count 5 with mask 8 gives "Title (0)".
        setCount((mask & 8) != 0 || count == null ? 0 : count);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        SpannableStringBuilder builder = new SpannableStringBuilder(title).append(" (");
        // start is taken after " (" so the colour span covers only the digits. For "Images" and 12
        // it spans indices 8 to 10, which leaves the brackets in the default colour.
        int start = builder.length();
        builder.append(String.valueOf(count));
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text = builder.append(")");
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
