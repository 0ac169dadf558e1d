/*
 * On click, gets a code from MainActivity.activatePromo, copies it to the clipboard and confirms
 * with a toast. It then opens a redemption page whose language path follows the device locale.
 */
package app.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melmeria.gipn.MainActivity;

import java.util.Locale;

public class CopyAndRedeemListener implements View.OnClickListener
{
    private final MainActivity activity;

    public CopyAndRedeemListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The returned text serves as both the clip's label and its content.
        String text = MainActivity.activatePromo(activity);

        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(text, text);
        clipboard.setPrimaryClip(clip);

        MainActivity.showToast(activity, text + " copied!");

        final String redeemBaseUrl = "https://genshin.mihoyo.com/";

        String lang = Locale.getDefault().getLanguage();
        String redeemUrl = redeemBaseUrl;
        // The checks use contains on the locale's language code and are tried in order. Russian,
        // Belarusian, Ukrainian and Kazakh share the ru page, and every Chinese variant gets
        // zh-tw. Any language not listed, e.g. it, falls back to en/gift.
        if(lang.contains("ru") || lang.contains("be") || lang.contains("uk") || lang.contains("kk"))
            redeemUrl += "ru/gift";
        else if(lang.contains("es"))
            redeemUrl += "es/gift";
        else if(lang.contains("pt"))
            redeemUrl += "pt/gift";
        else if(lang.contains("de"))
            redeemUrl += "de/gift";
        else if(lang.contains("zh"))
            redeemUrl += "zh-tw/gift";
        else if(lang.contains("fr"))
            redeemUrl += "fr/gift";
        else if(lang.contains("ja"))
            redeemUrl += "ja/gift";
        else if(lang.contains("id"))
            redeemUrl += "id/gift";
        else if(lang.contains("ko"))
            redeemUrl += "ko/gift";
        else if(lang.contains("th"))
            redeemUrl += "th/gift";
        else if(lang.contains("vi"))
            redeemUrl += "vi/gift";
        else
            redeemUrl += "en/gift";

        MainActivity.openPromoUrl(activity, redeemUrl, "Genshin Impact Code Redemption page");
    }
}
