package app.emoji.widget;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;

/**
 * Helper class for {@code EditText}. Wraps the key listener and the input connection of the
 * {@code EditText} and attaches a text watcher that runs emoji processing.
 */
public final class EmojiEditTextHelper {

    private final EditTextHelperBase helper;

    /**
     * Construct a new instance used to enhance the {@link EditText}.
     *
     * @param editText target EditText
     * @param enableEmojiForDownloadableFont passed to the text watcher; when {@code true},
     *                                       processing also runs while EmojiCompat is not
     *                                       configured
     *
     * @see #setEnabled(boolean)
     */
    public EmojiEditTextHelper(@NonNull EditText editText, boolean enableEmojiForDownloadableFont) {
        Preconditions.checkNotNull(editText, "editText cannot be null");
        // Always the enabled helper; the flag only reaches the text watcher.
        helper = new EnabledEditTextHelper(editText, enableEmojiForDownloadableFont);

    }

    private int maxLength = Integer.MAX_VALUE;
    private int minLength = 0;

    /**
     * @param keyListener key listener to be set, can be {@code null}
     * @return wrapped key listener
     */
    @Nullable
    public KeyListener filterKeyListener(@Nullable final KeyListener keyListener) {
        return helper.wrapKeyListener(keyListener);
    }

    /**
     * @param inputConnection input connection to be wrapped
     * @param outAttrs extra info to be consumed by {@link InputConnection}
     *
     * @return wrapped {@code InputConnection}, or {@code null} if {@code inputConnection} is null
     */
    @Nullable
    public InputConnection wrapInputConnection(@Nullable InputConnection inputConnection,
            @NonNull EditorInfo outAttrs) {
        // A null connection is returned as null before the helper is reached.
        if (inputConnection == null) {
            return null;
        }
        return helper.wrapConnection(inputConnection, outAttrs);
    }

    /**
     * Enables or disables the emoji processing on the EditText.
     *
     * @see #EmojiEditTextHelper(EditText, boolean)
     *
     * @param enabled when {@code false} the call to this method will prevent the emoji processing
     *                on the editText.
     */
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    @RequiresApi(19)
    abstract static class EditTextHelperBase {

        abstract KeyListener wrapKeyListener(KeyListener keyListener);

        abstract InputConnection wrapConnection(InputConnection inputConnection, EditorInfo editorInfo);

        abstract void setEnabled(boolean enabled);
    }

    @RequiresApi(19)
    private static class EnabledEditTextHelper extends EditTextHelperBase {

        private final EditText editText;
        private final EmojiTextWatcher watcher;

        EnabledEditTextHelper(EditText editText, boolean enableEmoji) {
            this.editText = editText;
            watcher = new EmojiTextWatcher(editText, enableEmoji);
            // The watcher is attached here, so processing runs from construction on, until
            // setEnabled(false).
            editText.addTextChangedListener(watcher);
            editText.setEditableFactory(EmojiEditableFactory.getInstance());
        }

        /**
         * Adds {@code EmojiKeyListener} once
         *
         * @param keyListener key listener to be wrapped, can be {@code null}
         *
         * @return input / {@code null} or {@code EmojiKeyListener} if {@code keyListener} is not
         * already a {@code EmojiKeyListener}
         */
        @Override
        KeyListener wrapKeyListener(KeyListener keyListener) {
            // An existing EmojiKeyListener is returned as is, so repeated calls never stack
            // wrappers.
            if (keyListener instanceof EmojiKeyListener) {
                return keyListener;
            } else if (keyListener == null) {
                return null;
            } else {
                return new EmojiKeyListener(keyListener);
            }
        }

        @Override
        InputConnection wrapConnection(InputConnection inputConnection,
                EditorInfo outAttrs) {
            // Same rule as the key listener: wrap at most once.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            } else {
                return new EmojiInputConnection(editText, inputConnection, outAttrs);
            }
        }

        @Override
        void setEnabled(boolean enabled) {
            // Only the watcher is toggled; key listeners and connections already wrapped stay
            // wrapped.
            watcher.setEnabled(enabled);
        }
    }
}
