/*
 * Holds two text views from one layout as final fields set once through the constructor; it has no
 * inflate or lookup code.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings("ALL")
public final class TextPairBinding {
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public TextPairBinding(@NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
