/*
 * Reads the text of the first clipboard item, falling back to an empty string when there is no
 * clipboard service or no clip at all.
 */
package com.calrovo.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    /** 剪切板第一条的文字, 没有时为 "" */
    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        // getText can be any CharSequence, such as styled text; toString keeps only the
        // characters.
        return clip.getItemAt(0).getText().toString();
    }
}
