/*
 * On long press, copies the code currently shown in textExpandedCode to the clipboard and confirms
 * it with a toast.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melmeria.gipn.MainActivity;

public class CopyLongClickListener implements View.OnLongClickListener
{
    private final MainActivity activity;

    public CopyLongClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v)
    {
        String text = activity.textExpandedCode.getText().toString();

        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(text, text);
        clipboard.setPrimaryClip(clip);

        MainActivity.showToast(activity, text + " copied!");

        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click to the view.
        return true;
    }
}
