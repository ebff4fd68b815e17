package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Watches the text change events of an {@link EditText} and runs emoji processing on the
 * changed range.
 */
final class EmojiTextWatcher implements TextWatcher {
    private final EditText editText;
    private EmojiCompat.InitCallback callback;

    private final boolean allowLegacy;
    private boolean enabled;
    private int maxEmojiCount = Integer.MAX_VALUE;
    private int emojiFlags = 0;

    /**
     * Registered with the EmojiCompat singleton; the weak reference keeps that registration from
     * holding the EditText.
     */
    private static class WeakInitCallback extends EmojiCompat.InitCallback {

        /**
         * Keeps a weak reference to the editText so the registered callback does not hold it.
         */
        private final Reference<EditText> editTextRef;

        WeakInitCallback(final EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // get returns null once the view is collected; processEditText ignores null.
            processEditText(editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }


    EmojiTextWatcher(final EditText editText, final boolean allowLegacy) {
        this.editText = editText;
        this.allowLegacy = allowLegacy;
        this.enabled = true;
    }

    /**
     * Creates the callback on first use and returns it.
     */
    @NonNull
    private EmojiCompat.InitCallback getCallback() {
        // Created once and reused, so setEnabled can unregister the same instance that was
        // registered.
        if (callback == null) {
            callback = new WeakInitCallback(editText);
        }
        return callback;
    }

    static void processEditText(final EditText editText, final int loadState) {
        // Runs only after a successful load and only on a view that still exists and is attached.
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED
                && editText != null && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            // The selection is read before o runs over the whole editable and restored afterwards.
            final int start = Selection.getSelectionStart(editable);
            final int end = Selection.getSelectionEnd(editable);
            EmojiCompat.get().o(editable);
            EmojiInputFilter.updateSelection(editable, start, end);
        }
    }

    private boolean shouldSkipProcessing() {
        // skip when disabled, or when legacy processing is not allowed and EmojiCompat is not configured.
        return !enabled || (!allowLegacy && !EmojiCompat.isConfigured());
    }


    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int before,
            final int count) {
    }

    /**
     * Process the text change events on the bound {@link EditText}.
     */
    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before,
            final int count) {

        // Skipped when before > count, which includes pure deletions, and for text that cannot
        // hold spans.
        if (editText.isInEditMode() || shouldSkipProcessing()
                || before > count || !(charSequence instanceof Spannable)) {
            return;
        }

        final Spannable spannable = (Spannable) charSequence;

        // when loaded, process the changed range; while loading or not started, wait for initialization
        switch (EmojiCompat.get().d()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                EmojiCompat.get().process(
                        spannable, start, start + count, maxEmojiCount, emojiFlags);
                return;
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                // Before loading finishes, the callback is registered so the full text is
                // processed once initialization succeeds. Any other state does nothing.
                EmojiCompat.get().s(getCallback());
                break;
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // nothing to do
    }

    public void setEnabled(final boolean enabled) {
        // Acts only on a real change. Any registered callback is removed either way; enabling then
        // reprocesses the whole text if loading has already succeeded.
        if (this.enabled != enabled) {
            // clean up
            if (callback != null) {
                EmojiCompat.get().t(callback);
            }
            this.enabled = enabled;
            if (this.enabled) {
                // reprocess the current text.
                processEditText(editText, EmojiCompat.get().d());
            }
        }
    }
}
